/*
 * Drives ChatRoomActivity under Robolectric against the answers Server gives. Each test logs in
 * first, opens the room through the main screen's 客服 tab or a hand-built intent, waits for the
 * message list to fill, and then checks what is shown and what the app sent. The shown helper
 * finds a message in the adapter by its text. The unread helper reads a room's unread count from
 * ChatDBManager's chat list. To check a sent message, the tests parse the JSON body out of the
 * last POST that Server recorded.
 */
package com.cyrevex.www.raltadex.mqt;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cyrevex.www.raltadex.ChatLogin;
import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.utils.SPUtils;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer-service room from the main screen's 客服 button: the history of GET /app/chat/recode,
 * and a text sent through POST /app/customer/jmsg.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatRoomActivityTest {

    @Before
    public void logIn() throws Exception {
        // Server is reset before ChatLogin logs in, so the login is made after the reset and not
        // undone by it.
        Server.reset();
        ChatLogin.logIn();
    }

    @Test
    public void showsTheHistoryAndSendsText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab tap is expected to start ChatRoomActivity. Its intent is reused below, so the
        // room gets the extras the app itself chose.
        MallShell.tab(main, "客服");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());

        final ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, next).setup().get();
        assertEquals("都市智造客服", activity.titleTv.getText().toString());
        // The history answer arrives asynchronously, so the test polls until both messages are in
        // the adapter before it reads their types.
        Server.waitFor(() -> shown(activity, "在吗") != null && shown(activity, "您好，请问有什么可以帮您？") != null);
        // The user's own line comes back as a sent text, and the service's reply as a received
        // one.
        assertEquals(IMessage.MessageType.SEND_TEXT, shown(activity, "在吗").getType());
        assertEquals(IMessage.MessageType.RECEIVE_TEXT, shown(activity, "您好，请问有什么可以帮您？").getType());
        // the time labels read each message's own date and time, a picture's as a text's
        Server.waitFor(() -> Views.withText(activity.getWindow().getDecorView(), "2026-12-15 09:59") != null);
        // The row for position 2 has no view until it is scrolled to and the main looper idles to
        // bind it. Only then can its time label be found.
        activity.msgList.scrollToPosition(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "2026-12-14 17:45"));
        List<String> asked = Server.requests("GET http://mallapi.store.example/app/chat/recode?");
        // The last recorded request is the one this room made; earlier ones may exist. The user id
        // is expected to come from the login.
        assertTrue(asked.get(asked.size() - 1).contains("RaltadexUserId=16"));
        Server.waitFor(() -> "客服工作时间：周一至周五 8:00-20:00".equals(activity.tvWorktime.getText().toString()));

        // Text goes into the chat input's own EditText and is sent by tapping 发送, as a user does.
        EditText input = activity.chatInput.getInputView();
        input.setText("我想问一下发货时间");
        Views.tap(activity.chatInput, "发送");
        // The message shows in the list before the server answers, so the test waits for
        // SEND_SUCCEED rather than for the message to appear.
        Server.waitFor(() -> shown(activity, "我想问一下发货时间") != null
                && shown(activity, "我想问一下发货时间").getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        List<String> sent = Server.requests("POST http://mallapi.store.example/app/customer/jmsg");
        String last = sent.get(sent.size() - 1);
        // The recorded request has text before its JSON body. Cutting at the first '{' leaves only
        // the body.
        JSONObject body = new JSONObject(last.substring(last.indexOf('{')));
        assertEquals("我想问一下发货时间", body.getString("MsgContent"));
        assertEquals("Text", body.getString("MsgType"));
        assertEquals("0", body.getString("ChatType"));
    }

    /**
     * A technical agreement (contract type 2) opens in WebActivity for a result; when its page reports
     * "提交成功" the agreement is sent back to the room as confirmed.
     */
    @Test
    public void aTechnicalAgreementConfirmedOnItsPageIsSentBackConfirmed() throws Exception {
        // The contract travels as a JSON string inside the message's MsgContent. ContractType 2
        // and ContractState 0 make it an agreement that is not yet confirmed.
        String contract = new JSONObject().put("Url", "https://web.store.example/agreement/C2").put("ContractType", "2")
                .put("ContractState", "0").put("Contract", "C2").put("ImageUrl", "").toString();
        // This overrides the history with a single MutilePart message from sender 7 that carries
        // the contract.
        Server.answer("mallapi.store.example", "/app/chat/recode", new JSONObject().put("ResultCode", 0)
                .put("Data", new JSONObject().put("ChatGroupId", "g16").put("Msgs", new org.json.JSONArray()
                        .put(new JSONObject().put("MsgCreateTime", "2026-12-15 10:00:00").put("MsgContent", contract)
                                .put("MsgId", "k1").put("SenderId", "7").put("MsgType", "MutilePart")
                                .put("SenderInfo", new JSONObject().put("UserId", "7").put("RealName", "客服7")))))
                .toString());
        // The room is opened directly with room id 16. The empty bid and title extras leave the
        // room to choose its own title.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        final ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        // The list is measured and laid out at 720×1280, so its rows have real bounds before the
        // card is tapped.
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) room.findViewById(R.id.msg_list);
        Server.waitFor(() -> shown(room, "您有合同需要确认!") != null);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        Views.tap(list, "您有合同需要确认!");
        org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(room).getNextStartedActivityForResult();
        // Request code 3 is how the room will recognise this result. Type 2 is the contract's type
        // passed on to the page.
        assertEquals(3, page.requestCode);
        assertEquals(com.cyrevex.www.raltadex.activity.WebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("https://web.store.example/agreement/C2", page.intent.getStringExtra("url"));
        assertEquals(2, page.intent.getIntExtra("type", 0));

        com.cyrevex.www.raltadex.activity.WebActivity web = Robolectric.buildActivity(
                com.cyrevex.www.raltadex.activity.WebActivity.class, page.intent).setup().get();
        android.webkit.WebView webView = (android.webkit.WebView) web.findViewById(R.id.webview);
        // The anonymous receiver can't assign a local variable, so it sets the only element of a
        // final array, which the test reads afterwards.
        final boolean[] confirmed = new boolean[1];
        android.webkit.JsResult result = new android.webkit.JsResult(new android.webkit.JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(android.webkit.JsResult r) {
                confirmed[0] = true;
            }
        });
        // The page's alert is played by calling the WebChromeClient directly with 提交成功. A true
        // return means the client shows its own dialog instead of the default.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "https://web.store.example/agreement/C2", "提交成功", result));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog should complete the JsResult and finish WebActivity with result
        // code 2.
        Views.tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(confirmed[0]);
        assertTrue(web.isFinishing());
        assertEquals(2, shadowOf(web).getResultCode());

        // Result code 2 is delivered to the room as the framework would deliver it after
        // WebActivity finishes. The room then sends the confirmation.
        shadowOf(room).receiveResult(page.intent, 2, null);
        Server.waitFor(() -> shown(room, "C2技术协议已确认") != null
                && shown(room, "C2技术协议已确认").getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED);
        List<String> sent = Server.requests("POST http://mallapi.store.example/app/customer/jmsg");
        // The body is cut out as above. Its MsgContent is itself a JSON string and is parsed a
        // second time below.
        JSONObject body = new JSONObject(sent.get(sent.size() - 1).substring(sent.get(sent.size() - 1).indexOf('{')));
        assertEquals("MutilePart", body.getString("MsgType"));
        JSONObject content = new JSONObject(body.getString("MsgContent"));
        assertEquals("C2", content.getString("Contract"));
        assertEquals("2", content.getString("ContractType"));
        assertEquals("https://web.store.example/agreement/C2", content.getString("Url"));
    }

    /** The server refuses the message: it stays in the list marked failed. An empty input sends nothing. */
    @Test
    public void aRefusedMessageIsMarkedFailedAndAnEmptyOneIsNotSent() throws Exception {
        // The ".POST" key answers only the POST to jmsg, and it answers with ResultCode 1, a
        // refusal.
        Server.answer("mallapi.store.example", "/app/customer/jmsg.POST", "{\"ResultCode\":1,\"ResultInfo\":\"失败\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        final ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        Server.waitFor(() -> shown(room, "在吗") != null);
        // Counting the POSTs made so far means only the ones from the taps below are compared.
        int before = Server.requests("POST http://mallapi.store.example/app/customer/jmsg").size();
        EditText input = room.chatInput.getInputView();
        // This first tap comes with an empty input and must add no request.
        Views.tap(room.chatInput, "发送");
        input.setText("还在吗");
        Views.tap(room.chatInput, "发送");
        Server.waitFor(() -> shown(room, "还在吗").getMessageStatus() == IMessage.MessageStatus.SEND_FAILED);
        // Exactly one more POST: the empty tap sent nothing, and the refused text was tried once.
        assertEquals(before + 1, Server.requests("POST http://mallapi.store.example/app/customer/jmsg").size());
    }

    /** The title bar's drop-down arrow has no menu in the room: tapping it leaves the room open. */
    @Test
    public void theDropDownArrowLeavesTheRoomOpen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        room.findViewById(R.id.iv_xiala).performClick();
        assertTrue(!room.isFinishing());
    }

    /** Leaving the room marks it read: the stored unread total and the room's unread count go to 0. */
    @Test
    public void leavingTheRoomClearsItsUnreadCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A chatroom message from customer/7 is fed straight into ChatDBManager, so room 16 has an
        // unread message before it opens.
        ChatDBManager.getInstance().handleMessage("chatroom/16", new JSONObject().put("MessageId", "u1")
                .put("MessageID", 1).put("Timestamp", 100).put("MessageType", "chatroom")
                .put("From", new JSONObject().put("ClientID", "customer/7").put("UserId", "7").put("DisplayName", "客服7"))
                .put("MessageBody", new JSONObject().put("Type", "Text").put("Text", "新消息")).toString());
        // A nonzero stored total lets the test see it drop to 0 when the room is left.
        SPUtils.put(app, "no_read_count", 4);
        Intent open = new Intent(app, ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        org.robolectric.android.controller.ActivityController<ChatRoomActivity> room =
                Robolectric.buildActivity(ChatRoomActivity.class, open).setup();
        assertTrue(unread("16") > 0);
        // Pausing and then stopping the controller is how the test leaves the room.
        room.pause().stop();
        assertEquals(0, SPUtils.get(app, "no_read_count", -1));
        assertEquals(0, unread("16"));
        // Leaving the room also reports it as read to the server, which is awaited here.
        Server.waitFor(() -> !Server.requests("POST http://mallapi.store.example/app/chat/read").isEmpty());
    }

    /**
     * Returns -1 when user 16's chat list has no entry for the room, so a missing room is not
     * mistaken for a count of 0.
     */
    private static int unread(String room) {
        for (com.cyrevex.www.raltadex.chat.OBChatListBean item : ChatDBManager.getInstance().getChatList("user/16")) {
            if (room.equals(item.getChatroomId())) {
                return item.getUnreadCount();
            }
        }
        return -1;
    }

    /**
     * The cast is unchecked because the adapter's list is not typed as MyMessage here. The first
     * message whose text matches is returned, or null if there is none.
     */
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
