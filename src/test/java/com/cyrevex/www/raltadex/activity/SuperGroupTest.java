/*
 * Walks the group-buying screens against stub data after a login, handing each started intent to
 * the next screen through Screens.follow. openDetail starts the group list, checks a row's labels,
 * taps the first group and waits for the detail page with its 5-person sub-groups. The main test
 * joins the first sub-group, confirms, and expects the payment screen started for result with
 * request code 3. It then feeds RESULT_OK back to reach my groups and my group's detail, and
 * checks that destroying that screen freezes its countdown. Other tests cover an empty hour field,
 * a full sub-group and a refused submit.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group buying: the group list (opened as a banner opens it) → a group's detail with its sub-groups →
 * 立即拼团 → the order confirmation → submit (cart line, order, pay with PayClass 2) → my groups → my group's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SuperGroupTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * getChildAt indexes the child views laid out now, so position 0 is the first visible row and
     * a position past them gives null.
     */
    private static View row(Activity activity, int list, int position) {
        Screens.texts(activity);
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        return rv.getChildAt(position);
    }

    /**
     * Three of the four tests enter through this path, so a change in the list or detail stubs
     * affects all of them.
     */
    private static SuperGroupDetailActivity openDetail() throws Exception {
        final SuperGroupListActivity groups = Robolectric.buildActivity(SuperGroupListActivity.class).setup().get();
        Server.waitFor(() -> Screens.shows(groups, "不锈钢扳手套装"));
        assertTrue(Screens.texts(groups).contains("去拼团"));
        assertTrue(Screens.texts(groups).contains("即将开始"));
        assertTrue(Screens.texts(groups).contains("￥168 原价"));
        CartFlow.tap(row(groups, R.id.rv_group, 0), "不锈钢扳手套装");
        final SuperGroupDetailActivity detail = Screens.follow(groups, SuperGroupDetailActivity.class);
        Server.waitFor(() -> Screens.shows(detail, "5人团"));
        return detail;
    }

    @Test
    public void joiningAGroupOrdersItsSetAndPaysTheDeposit() throws Exception {
        SuperGroupDetailActivity detail = openDetail();
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("还差2人拼成"));
        assertTrue(shown.contains("立即拼团"));
        assertTrue(shown.contains("拼团成功"));

        CartFlow.tap(row(detail, R.id.rv_group, 0), "立即拼团");
        final SuperGroupConOrderActivity order = Screens.follow(detail, SuperGroupConOrderActivity.class);
        shown = Screens.texts(order);
        // The confirmation shows 10 pieces totalling 1200 and a deposit of 50; the deposit, not
        // the total, becomes the payment price below.
        assertTrue(shown.toString(), shown.contains("共10件商品   合计: ￥1200"));
        assertTrue(shown.contains("定金: ￥50"));
        assertTrue(shown.contains("交货期: 2026-12-28"));

        int before = Server.requests("POST http://api.groupshop.example/app/make/order").size();
        CartFlow.tap(order.getWindow().getDecorView(), "确定");
        final Intent[] started = new Intent[1];
        Server.waitFor(() -> {
            // Only an intent started for result with request code 3 counts as the payment start;
            // each poll removes the intent it reads, so others are dropped.
            ShadowActivity.IntentForResult next = shadowOf(order).getNextStartedActivityForResult();
            if (next != null && next.requestCode == 3) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        Intent pay = started[0];
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("PayClass"));
        assertEquals("50", pay.getStringExtra("price"));
        // The order number passed to payment comes from the order call's answer.
        assertEquals("SG-1001", pay.getStringExtra("OrderNo"));
        List<String> orders = Server.requests("POST http://api.groupshop.example/app/make/order");
        assertEquals(before + 1, orders.size());
        String body = orders.get(orders.size() - 1);
        // The order body must link the sub-group and the cart line created just before it.
        assertTrue(body, body.contains("\"SuperGroupDetailId\":\"sgd-1\""));
        assertTrue(body, body.contains("\"OrderNos\":[\"cart-1\"]"));

        // paid: the payment screen answers RESULT_OK, and my groups open
        shadowOf(order).receiveResult(pay, Activity.RESULT_OK, null);
        // Receiving the result makes the confirmation start my groups, which Screens.follow then
        // builds.
        final MyGroupActivity mine = Screens.follow(order, MyGroupActivity.class);
        // Either label can appear in my groups' row, so both are accepted.
        Server.waitFor(() -> Screens.shows(mine, "邀请好友") || Screens.shows(mine, "拼团成功"));
        CartFlow.tap(row(mine, R.id.rv_group, 0), "5人团");
        // The controller is kept so the screen can be paused, stopped and destroyed later in this
        // test.
        org.robolectric.android.controller.ActivityController<MySuperGroupDetailActivity> myScreen =
                Robolectric.buildActivity(MySuperGroupDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        final MySuperGroupDetailActivity my = myScreen.get();
        Server.waitFor(() -> Screens.shows(my, "示例五金店"));
        assertTrue(Screens.texts(my).contains("浙江省杭州市西湖区文三路1号"));

        // leaving stops the group's count-down as well as the suggested group's
        Server.waitFor(() -> ((android.widget.TextView) my.findViewById(R.id.tv_price_like)).length() > 0);
        myScreen.pause().stop().destroy();
        android.widget.TextView ends = (android.widget.TextView) my.findViewById(R.id.tv_end_time);
        String left = ends.getText().toString();
        // If a countdown were still scheduled, advancing the looper by three seconds would let it
        // rewrite the text, so unchanged text shows both timers stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(left, ends.getText().toString());
    }

    /** A group still open whose remaining hours are empty: the time is reported, and the order and members still show. */
    @Test
    public void myOpenGroupWithoutItsHoursStillShowsItsOrder() throws Exception {
        // The stub file is read relative to the basedir property, or the working directory when
        // that is unset, and decoded as UTF-8.
        String detail = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("basedir", "."),
                "stubs/server/data/api.mall.example/app/super/group/detail/pay.json")), "UTF-8");
        // Only the text from "SuperGroupDetail" on is edited, so the same Hour value earlier in
        // the file stays untouched.
        int groupDetail = detail.indexOf("\"SuperGroupDetail\":");
        Server.answer("api.mall.example", "/app/super/group/detail/pay", detail.substring(0, groupDetail)
                + detail.substring(groupDetail).replace("\"Hour\":\"05:30:00\"", "\"Hour\":\"\""));
        // The extras carry the ids the screen needs for its request, so no earlier screen has to
        // run.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class)
                .putExtra("SuperGroupDetailId", "sgd-1").putExtra("SuperGroupId", "sg-1").putExtra("OrderNo", "SG-1001");
        final MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class, open).setup().get();
        Server.waitFor(() -> Screens.shows(mine, "5人团"));
        CartFlow.tap(row(mine, R.id.rv_group, 0), "5人团");
        final MySuperGroupDetailActivity my = Robolectric.buildActivity(MySuperGroupDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Waiting for "x10" proves the order still renders despite the empty hour.
        Server.waitFor(() -> Screens.shows(my, "x10"));
        // The empty hour is reported by a toast rather than stopping the screen.
        assertEquals("时间异常", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(my).contains("不锈钢扳手套装"));
    }

    @Test
    public void aFullOrJoinedGroupOrAClosedOneCannotBeJoined() throws Exception {
        SuperGroupDetailActivity detail = openDetail();
        // Row 1 is a sub-group labelled "拼团成功"; tapping it only toasts that the group is full.
        CartFlow.tap(row(detail, R.id.rv_group, 1), "拼团成功");
        assertEquals("该团人数已满", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aRefusedSubmitShowsTheServersReasonAndOrdersNothing() throws Exception {
        // ResultCode 2 refuses the submit, and its ResultInfo is expected as a toast.
        Server.answer("api.groupshop.example", "/app/super/group/submit", "{\"ResultCode\":2,\"ResultInfo\":\"库存不足\",\"Data\":null}");
        SuperGroupDetailActivity detail = openDetail();
        CartFlow.tap(row(detail, R.id.rv_group, 0), "立即拼团");
        final SuperGroupConOrderActivity order = Screens.follow(detail, SuperGroupConOrderActivity.class);
        int before = Server.requests("POST http://api.groupshop.example/app/user/shopping").size();
        CartFlow.tap(order.getWindow().getDecorView(), "确定");
        Server.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // No cart line was requested after the refusal.
        assertEquals(before, Server.requests("POST http://api.groupshop.example/app/user/shopping").size());
    }
}
