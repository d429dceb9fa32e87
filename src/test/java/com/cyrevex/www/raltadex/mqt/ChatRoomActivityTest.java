package com.cyrevex.www.raltadex.mqt;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.jiguang.imui.commons.models.IMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33: the customer-service room from the main screen's 客服 button: the history of GET /app/chat/recode,
 * and a text sent through POST /app/customer/jmsg.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatRoomActivityTest {

    @Before
    public void logIn() throws Exception {
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        // The chat singleton keeps the DAOs of the application that first made it; hand it this one's.
        com.cyrevex.www.raltadex.gen.DaoSession session = ((MyApplication) app).getDaoSession();
        for (java.lang.reflect.Field field : ChatDBManager.class.getDeclaredFields()) {
            for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
                if (field.getType() == dao.getClass()) {
                    field.setAccessible(true);
                    field.set(ChatDBManager.getInstance(), dao);
                }
            }
        }
        SPUtils.put(app, "user_id", "16");
        SPUtils.put(app, "user_type", "1");
        SPUtils.put(app, "user_realName", "张三");
        SPUtils.put(app, "user_phone", "13800000016");
    }

    @Test
    public void showsTheHistoryAndSendsText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_switch).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());

        final ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, next).setup().get();
        assertEquals("都市智造客服", activity.titleTv.getText().toString());
        Server.waitFor(() -> shown(activity, "在吗") != null && shown(activity, "您好，请问有什么可以帮您？") != null);
        assertEquals(IMessage.MessageType.SEND_TEXT, shown(activity, "在吗").getType());
        assertEquals(IMessage.MessageType.RECEIVE_TEXT, shown(activity, "您好，请问有什么可以帮您？").getType());
        assertTrue(Server.requests("GET http://mallapi.store.example/app/chat/recode?").get(0).contains("RaltadexUserId=16"));
        Server.waitFor(() -> "客服工作时间：周一至周五 8:00-20:00".equals(activity.tvWorktime.getText().toString()));

        EditText input = activity.chatInput.getInputView();
        input.setText("我想问一下发货时间");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
        Server.waitFor(() -> shown(activity, "我想问一下发货时间") != null
                && shown(activity, "我想问一下发货时间").getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        List<String> sent = Server.requests("POST http://mallapi.store.example/app/customer/jmsg");
        assertEquals(1, sent.size());
        JSONObject body = new JSONObject(sent.get(0).substring(sent.get(0).indexOf('{')));
        assertEquals("我想问一下发货时间", body.getString("MsgContent"));
        assertEquals("Text", body.getString("MsgType"));
        assertEquals("0", body.getString("ChatType"));
    }

    @SuppressWarnings("unchecked")
    static MyMessage shown(ChatRoomActivity activity, String text) {
        for (MyMessage message : (List<MyMessage>) activity.getMsgListAdapter().getMessageList()) {
            if (text.equals(message.getText())) {
                return message;
            }
        }
        return null;
    }
}
