/*
 * Drives a custom-work request from the goods detail of GS100 into CustomActivity and on into the
 * chat room, with Server answering the calls. customFromTheGoodsDetail waits for the detail to
 * load, taps 定制 and returns the CustomActivity intent that the tests build that screen from. The
 * chat tests check the goods card posted to the chat message endpoint, including a resend after a
 * refusal. The remaining tests cover a guest being sent to login and the leave prompt of
 * CustomEditorActivity opened from a home banner.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.LoggedIn;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking for custom work: from the goods detail's 定制 to the form page and the chat that carries the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CustomActivityTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Context context = RuntimeEnvironment.getApplication();
        LoggedIn.user(context);
        // The user is logged in and category_aid is set before any screen is built.
        SPUtils.put(context, "category_aid", "001");
    }

    private static Intent customFromTheGoodsDetail() throws Exception {
        // type goods and CategoryId GS100 pick the detail whose name and price later show up in
        // the chat message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("type", "goods").putExtra("CategoryId", "GS100");
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_name);
        // A non-empty name marks the detail as loaded before 定制 is tapped.
        Server.waitFor(() -> name.length() > 0);
        com.cyrevex.www.raltadex.Views.tap(detail.getWindow().getDecorView(), "定制");
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each call sees the next start.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theCustomPageOpensTheChatWithTheGoods() throws Exception {
        Intent intent = customFromTheGoodsDetail();
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
        assertEquals("我要定制", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The form page is a WebView, so the URL is read from its shadow's last load.
        assertEquals("https://web.shop.example/customdev",
                shadowOf((WebView) screen.findViewById(R.id.wb_dingzhi)).getLastLoadedUrl());

        com.cyrevex.www.raltadex.Views.tap(screen.getWindow().getDecorView(), "开始定制");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the room id, an opening tip and a prefilled message built from
        // the goods name 无缝钢管 and the price 100.00.
        assertEquals("u-17", chat.getStringExtra("ChatroomId"));
        assertEquals("请问您需要定制什么产品？", chat.getStringExtra("TIP"));
        String message = (chat.<com.cyrevex.www.raltadex.model.MqttMessageModel>getParcelableExtra("ChatroomMessage")).getMessageBody().getText();
        assertTrue(message, message.contains("无缝钢管") && message.contains("100.00"));
        // After the tap, CategoryBId holds b-1 in preferences.
        assertEquals("b-1", SPUtils.get(screen, "CategoryBId", ""));
    }

    @Test
    public void contactingSendsTheGoodsCardInTheChat() throws Exception {
        // ChatLogin.logIn runs before the chat room is built, as it does in each test here that
        // builds one.
        com.cyrevex.www.raltadex.ChatLogin.logIn();
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, customFromTheGoodsDetail()).setup().get();
        com.cyrevex.www.raltadex.Views.tap(screen.getWindow().getDecorView(), "开始定制");
        // Building ChatRoomActivity from CustomActivity's intent is enough to post the goods card;
        // no tap inside the room is needed.
        Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        Server.waitFor(() -> Server.requests("POST http://mallapi.store.example/app/customer/jmsg").size() > 0);
        String sent = Server.requests("POST http://mallapi.store.example/app/customer/jmsg").get(0);
        org.json.JSONObject body = new org.json.JSONObject(sent.substring(sent.indexOf('{')));
        assertEquals("Goods", body.getString("MsgType"));
        // The card's content is the goods id from the detail intent, not the goods name.
        assertEquals("GS100", body.getString("MsgContent"));
    }

    /** The server refuses the goods card: it is marked failed, and its resend button sends the same goods again. */
    @Test
    public void aRefusedGoodsCardIsSentAgainFromItsResendButton() throws Exception {
        com.cyrevex.www.raltadex.ChatLogin.logIn();
        // ResultCode 1 on the message endpoint is what gets the card marked as failed.
        Server.answer("mallapi.store.example", "/app/customer/jmsg.POST", "{\"ResultCode\":1,\"ResultInfo\":\"失败\"}");
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, customFromTheGoodsDetail()).setup().get();
        com.cyrevex.www.raltadex.Views.tap(screen.getWindow().getDecorView(), "开始定制");
        final ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) room.findViewById(R.id.msg_list);
        // The wait scans the adapter's messages until one has the status SEND_FAILED.
        Server.waitFor(() -> {
            for (Object message : room.getMsgListAdapter().getMessageList()) {
                if (((cn.jiguang.imui.commons.models.IMessage) message).getMessageStatus()
                        == cn.jiguang.imui.commons.models.IMessage.MessageStatus.SEND_FAILED) {
                    return true;
                }
            }
            return false;
        });
        // The refusal given for this host and path is passed to Server.forget before the resend.
        Server.forget("mallapi.store.example", "/app/customer/jmsg.POST");
        int before = Server.requests("POST http://mallapi.store.example/app/customer/jmsg").size();
        // The list is measured and laid out at 720 x 1280 so that RecyclerView creates its item
        // views; without them there is no resend button to tap.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        com.cyrevex.www.raltadex.Views.tapArt(list, R.id.aurora_ib_msgitem_resend);
        Server.waitFor(() -> Server.requests("POST http://mallapi.store.example/app/customer/jmsg").size() > before);
        // Index before is the first request recorded after the count, so it is the resend.
        String sent = Server.requests("POST http://mallapi.store.example/app/customer/jmsg").get(before);
        org.json.JSONObject body = new org.json.JSONObject(sent.substring(sent.indexOf('{')));
        assertEquals("Goods", body.getString("MsgType"));
        assertEquals("GS100", body.getString("MsgContent"));
    }

    @Test
    public void aGuestIsSentToLogin() throws Exception {
        Intent intent = customFromTheGoodsDetail();
        // The phone is emptied after the detail has been used and before CustomActivity is built,
        // so that screen sees a guest.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_phone", "");
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
        com.cyrevex.www.raltadex.Views.tap(screen.getWindow().getDecorView(), "开始定制");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCustomChoiceScreenAsksBeforeLeaving() throws Exception {
        // HomeBanner.tapOpening yields the intent for CustomEditorActivity, with an empty JSON
        // object as its data.
        Intent intent = com.cyrevex.www.raltadex.HomeBanner.tapOpening("com.cyrevex.www.raltadex.activity.CustomEditorActivity", "{}");
        CustomEditorActivity screen = Robolectric.buildActivity(CustomEditorActivity.class, intent).setup().get();
        assertEquals("定制选择", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        com.cyrevex.www.raltadex.Views.tapArt(screen.getWindow().getDecorView(), R.id.img_back);
        // backWindow is the screen's field holding the popup that the back tap opened.
        android.widget.PopupWindow leave = com.cyrevex.www.raltadex.Views.field(screen, "backWindow");
        assertEquals("确认离开定制选择？", ((TextView) leave.getContentView().findViewById(R.id.tv_result)).getText().toString());
        com.cyrevex.www.raltadex.Views.tap(leave.getContentView(), "确认离开");
        // Confirming in the popup finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
