package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: the message centre, from the home tab's message icon: the rooms of GET /app/chat/mymsg with their
 * unread counts, and a row opening the service room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MessageActivityTest {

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
    public void listsTheRoomsWithTheirUnreadCountsAndOpensTheServiceRoom() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.image_message).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_invitation);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View service = list.getChildAt(0);
        View complaints = list.getChildAt(1);
        assertEquals("示例商城客服", text(service, R.id.tv_name));
        assertEquals("您好，请问有什么可以帮您？", text(service, R.id.tv_content));
        assertEquals("3", text(service, R.id.shuliang_mode));
        assertEquals("投诉与建议", text(complaints, R.id.tv_name));
        assertEquals("[图片]", text(complaints, R.id.tv_content));
        assertEquals(View.GONE, complaints.findViewById(R.id.shuliang_mode).getVisibility());
        assertEquals(3, SPUtils.get(activity, "no_read_count", 0));

        service.performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("16", room.getStringExtra("ChatroomId"));
        assertEquals("3", room.getStringExtra("bid"));
        assertEquals("钢材", room.getStringExtra("title"));
        assertFalse(room.getBooleanExtra("chatType", true));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
