/*
 * Checks the message centre and the service room's order card against replies stored through
 * Server, after ChatLogin.logIn has prepared a logged-in user. Each started activity is built from
 * the intent captured with shadowOf. Rows are read only after an explicit measure and layout at
 * 720 by 1280, because the RecyclerView creates child views only when laid out. The tests cover
 * the room list, an order card leading to OrderMessageActivity, the empty page, and accepting an
 * entry on the 邀请 tab.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.ChatLogin;
import com.cyrevex.www.raltadex.MallShell;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre, from the home tab's message icon: the rooms of GET /app/chat/mymsg with their
 * unread counts, and a row opening the service room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MessageActivityTest {

    @Before
    public void logIn() throws Exception {
        Server.reset();
        // Runs after the reset, so whatever it stores is still in place when the test starts.
        ChatLogin.logIn();
    }

    @Test
    public void listsTheRoomsWithTheirUnreadCountsAndOpensTheServiceRoom() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(MallShell.home(main), "消息");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records started activities, so the test builds MessageActivity from the
        // captured intent itself.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_invitation);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A fixed 720 by 1280 measure and layout makes the list create its rows, so getChildAt(0)
        // and getChildAt(1) return views.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View service = list.getChildAt(0);
        View complaints = list.getChildAt(1);
        assertEquals("示例商城客服", text(service, R.id.tv_name));
        assertEquals("您好，请问有什么可以帮您？", text(service, R.id.tv_content));
        // The stored no_read_count of 3 equals the service row's badge, while the complaints row
        // hides its badge.
        assertEquals("3", text(service, R.id.shuliang_mode));
        assertEquals("投诉与建议", text(complaints, R.id.tv_name));
        assertEquals("[图片]", text(complaints, R.id.tv_content));
        assertEquals(View.GONE, complaints.findViewById(R.id.shuliang_mode).getVisibility());
        assertEquals(3, SPUtils.get(activity, "no_read_count", 0));

        Views.tap(list, "示例商城客服");
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // Tapping the service row opens ChatRoomActivity with room id 16, bid 3, title 钢材 and
        // chatType false.
        assertEquals("16", room.getStringExtra("ChatroomId"));
        assertEquals("3", room.getStringExtra("bid"));
        assertEquals("钢材", room.getStringExtra("title"));
        assertFalse(room.getBooleanExtra("chatType", true));
    }

    /**
     * An order card in the service room opens OrderMessageActivity, which shows the first order of
     * GET /app/make/order: its store, its goods count and the contract amount less the shipping fees.
     */
    @Test
    public void anOrderCardOfTheServiceRoomOpensTheOrderWithItsTotal() throws Exception {
        // The card's message content is this JSON text itself, which is also the text the test
        // later taps in the list.
        String order = new org.json.JSONObject().put("GoodsTitle", "螺纹钢").put("ContractAmount", "1050")
                .put("ContractQuantity", "3").put("GoodsSeriesIcon", "").put("GoodsExplain", "HRB400")
                .put("ContractNo", "C9").put("GoodsKind", "0").put("IsIncludeTax", "0").toString();
        // The room history, served from mallapi.store.example, holds one message of type Order
        // whose content is the order JSON above.
        Server.answer("mallapi.store.example", "/app/chat/recode", new org.json.JSONObject().put("ResultCode", 0)
                .put("Data", new org.json.JSONObject().put("ChatGroupId", "g16").put("Msgs", new org.json.JSONArray()
                        .put(new org.json.JSONObject().put("MsgCreateTime", "2026-12-15 10:00:00").put("MsgContent", order)
                                .put("MsgId", "o1").put("SenderId", "16").put("MsgType", "Order")
                                .put("SenderInfo", new org.json.JSONObject().put("UserId", "16").put("RealName", "张三")))))
                .toString());
        // Order detail with ContractAmount 1050 and two products: 2 pieces with shipping fee 30,
        // and 1 piece with shipping fee 20.
        Server.answer("mallapi.shop.example", "/app/make/order", new org.json.JSONObject().put("ResultCode", 0)
                .put("Data", new org.json.JSONObject().put("Orders", new org.json.JSONArray().put(new org.json.JSONObject()
                        .put("StoreName", "示例钢材店").put("ContractAmount", 1050).put("GoodsAddValue", "13%")
                        .put("IsIncludeTax", "0").put("GoodsKind", "0").put("InsurdAmount", 0)
                        .put("ProductList", new org.json.JSONArray()
                                .put(new org.json.JSONObject().put("GoodsTitle", "螺纹钢").put("GoodsNumber", 2)
                                        .put("TotalShippingFee", 30).put("MainProductPrice", 300).put("IsStandard", "1"))
                                .put(new org.json.JSONObject().put("GoodsTitle", "盘螺").put("GoodsNumber", 1)
                                        .put("TotalShippingFee", 20).put("MainProductPrice", 400).put("IsStandard", "1"))))))
                .toString());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("ChatroomId", "16").putExtra("type", "0").putExtra("bid", "").putExtra("title", "");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        final RecyclerView list = (RecyclerView) room.findViewById(R.id.msg_list);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // the card shows the order it carries
        Views.tap(list, order);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(OrderMessageActivity.class.getName(), next.getComponent().getClassName());
        // The card passes on the ContractNo from its content; the order screen then asks for that
        // order as OrderNo=C9.
        assertEquals("C9", next.getStringExtra("ContractNo"));

        final OrderMessageActivity activity = Robolectric.buildActivity(OrderMessageActivity.class, next).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.good_all_number);
        Server.waitFor(() -> total.length() > 0);
        // Worked from the reply: the goods count is 2 + 1 = 3, and the total is 1050 - 30 - 20 =
        // 1000.00.
        assertEquals("共3件商品  合计:￥1000.00", total.getText().toString());
        assertEquals("示例钢材店", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        // The GoodsAddValue rate is shown in parentheses.
        assertEquals("(13%)", ((TextView) activity.findViewById(R.id.tv_suilv)).getText().toString());
        List<String> asked = Server.requests("GET http://mallapi.shop.example/app/make/order?");
        // Only the most recent recorded order request is checked, since earlier entries may come
        // from other screens.
        assertTrue(asked.get(asked.size() - 1).contains("OrderNo=C9"));
    }

    /** No rooms: the empty page, whose button leads back to the home tab; no unread messages are stored. */
    @Test
    public void noRoomsShowTheEmptyPageLeadingHome() throws Exception {
        // An empty Data array leads to the empty page.
        Server.answer("mallapi.shop.example", "/app/chat/mymsg", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[]}");
        // A nonzero count is seeded first, so the wait can tell when the activity overwrites it
        // with 0; the default -1 keeps a missing key from passing.
        SPUtils.put(RuntimeEnvironment.getApplication(), "no_read_count", 5);
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Server.waitFor(() -> (Integer) SPUtils.get(activity, "no_read_count", -1) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_null_network).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_invitation).getVisibility());
        TextView enter = (TextView) activity.findViewById(R.id.tv_enter_null);
        assertEquals("去首页逛逛", enter.getText().toString());
        Views.tap(activity.getWindow().getDecorView(), "去首页逛逛");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The button opens MainActivity with data 0, the page index that the data extra selects.
        assertEquals(0, home.getIntExtra("data", -1));
    }

    /** The 邀请 tab lists the invitations of GET /user/market/invite/log; 同意 accepts one by its phone. */
    @Test
    public void theInvitationTabListsTheInvitationsAndAcceptsOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.cyrevex.www.raltadex.Views.tap(main.getWindow().getDecorView(), "消息");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_invitation);
        // The room list loads first; the 邀请 tab then shows the invitations in this same
        // RecyclerView.
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        com.cyrevex.www.raltadex.Views.tap(activity.getWindow().getDecorView(), "邀请");
        // Measure and layout run inside the wait, so each poll sees rows bound from the newest
        // data, until a row shows the expected inviter.
        Server.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return com.cyrevex.www.raltadex.Views.withText(list, "钱七") != null;
        });
        com.cyrevex.www.raltadex.Views.tap(list, "同意");
        // Accepting sends a GET to /user/market/invite with the invitee's MobileNumber, and
        // afterwards user_type is expected to change to "2".
        Server.waitFor(() -> !Server.requests("GET http://mallapi.shop.example/user/market/invite?MobileNumber=13900000031").isEmpty());
        Server.waitFor(() -> "2".equals(SPUtils.get(activity, "user_type", "")));
    }

    /**
     * Reads the text of the TextView with this id in the row; it throws if the row has no such
     * view or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
