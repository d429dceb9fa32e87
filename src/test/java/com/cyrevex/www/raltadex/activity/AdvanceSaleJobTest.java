/*
 * Checks the presale order list and its detail screen on the mine tab's 预售 entry. setUp resets
 * Server and logs in. Each test registers one /app/make/order reply, opens the presale screen,
 * finds the AdvanceSaleFragment whose TYPE argument is 1 and waits for its RecyclerView to hold
 * one order. It then taps the first product inside that order's nested list and checks the started
 * detail screen. One test covers a succeeded presale with its progress, layout and scrolling, the
 * other a failed presale with no time left.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Rows;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.fragment.AdvanceSaleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presale orders: mine tab → 预售 → a presale order → its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AdvanceSaleJobTest {

    /**
     * Reset comes before login, so the login's own traffic is not wiped after it happens.
     */
    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    /** On a 360x640 dp phone; drawn natively, the screens open in touch mode as on a phone (where a list can take the first focus). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPresaleOrderShowsItsStateAndProgress() throws Exception {
        // One order, contract P-1, of 1200 with 240 already paid; both products are in presale
        // state "1" with 37 of 120 sold.
        Server.answer("mallapi.store.example", "/app/make/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"TotalNumber\":1,\"Orders\":["
                + "{\"ContractNo\":\"P-1\",\"StoreName\":\"Shop P\",\"IsIncludeTax\":\"1\",\"GoodsAddValue\":\"13%\",\"ContractAmount\":1200,"
                + "\"HasPayFee\":240,\"InDate\":\"2026-12-01\",\"ProductList\":[{\"GoodsTitle\":\"Lathe\",\"GoodsExplain\":\"CNC\",\"GoodsNumber\":2,"
                + "\"PresellState\":\"1\",\"PresellNum\":120,\"HasPresellNum\":37,\"MainProductPrice\":600,\"Day\":\"2\",\"Hour\":\"03:04:05\",\"GoodsSeriesPhotos\":\"\"},"
                + "{\"GoodsTitle\":\"Drill\",\"GoodsExplain\":\"Bench\",\"GoodsNumber\":1,\"PresellState\":\"1\",\"PresellNum\":120,"
                + "\"HasPresellNum\":37,\"MainProductPrice\":300,\"Day\":\"2\",\"Hour\":\"03:04:05\",\"GoodsSeriesPhotos\":\"\"}]}]}}");
        // open returns the intent that 预售 starts, and show builds that screen from it.
        final AdvanceSaleActivity screen = MineTab.show(MineTab.open("预售"));
        RecyclerView found = null;
        // The screen holds several AdvanceSaleFragments, and only the one with TYPE 1 is used; if
        // none matched, found would stay null and the wait below would fail.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdvanceSaleFragment && fragment.getArguments().getInt(AdvanceSaleFragment.TYPE) == 1) {
                found = (RecyclerView) fragment.getView().findViewById(R.id.rv);
            }
        }
        final RecyclerView list = found;
        // The list fills after the reply arrives, so the rows are read only once it holds exactly
        // the one order.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The TYPE 1 list loads with PresellState=2 in its query.
        assertTrue(Server.requests("GET http://mallapi.store.example/app/make/order?PresellState=2&").size() > 0);
        View row = Rows.of(list, 0);
        assertEquals("预售成功", Rows.text(row, R.id.tv_sale_type));
        assertEquals("付预付款", Rows.text(row, R.id.tv_button));
        // ContractAmount 1200 shows as "¥1200.0", a decimal number with one fraction digit.
        assertEquals("¥1200.0", Rows.text(row, R.id.tv_price));
        assertEquals("P-1", Rows.text(row, R.id.tv_order_num));

        // Each order row holds its own RecyclerView of products, and tapping a product opens the
        // detail.
        RecyclerView products = (RecyclerView) row.findViewById(R.id.rv);
        Views.tap(Rows.of(products, 0), "Lathe");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        AdvanceSaleDetailActivity shown = MineTab.show(detail);
        View root = shown.getWindow().getDecorView();
        // 37 of 120 is 30.8%, and the text expected is "30%", with the fraction dropped.
        assertEquals("30%", Rows.text(root, R.id.tv_progress));
        // the bar keeps the amount: 37 of 120
        android.widget.ProgressBar bar = (android.widget.ProgressBar) root.findViewById(R.id.progress_bar);
        assertEquals(120, bar.getMax());
        assertEquals(37, bar.getProgress());
        assertEquals("已抢购37件", Rows.text(root, R.id.tv_sale_count));
        assertEquals("预售成功", Rows.text(root, R.id.tv_sale_type));
        // The earnest money is HasPayFee, 240, shown as "¥240.0".
        assertEquals("¥240.0", Rows.text(root, R.id.tv_earnest_money));
        // the presale's goods show as tall as their rows, and 付预付款 can be scrolled onto the screen
        RecyclerView goods = (RecyclerView) root.findViewById(R.id.rv_sale);
        // Both products are laid out as children, and the list is at least twice one row's height,
        // so neither row is clipped.
        assertEquals(2, goods.getChildCount());
        assertTrue(Views.withText(goods, "Lathe") != null && Views.withText(goods, "Drill") != null
                && goods.getChildAt(0).getHeight() > 0 && goods.getHeight() >= 2 * goods.getChildAt(0).getHeight());
        View pay = Views.withText(root, "付预付款");
        View scroller = pay;
        // Climbs from the pay button through its parents to the first view that can scroll either
        // way; it ends at null once a parent is not a View.
        while (scroller != null && !scroller.canScrollVertically(1) && !scroller.canScrollVertically(-1)) {
            scroller = scroller.getParent() instanceof View ? (View) scroller.getParent() : null;
        }
        assertTrue("付预付款 lies below the screen in nothing that scrolls", scroller != null);
        assertEquals("the detail opens at its top", 0, scroller.getScrollY());
        // Scrolling by the height of the scroller's first child moves to the bottom, where the pay
        // button must then be visible.
        scroller.scrollTo(0, ((android.view.ViewGroup) scroller).getChildAt(0).getHeight());
        assertTrue(pay.getGlobalVisibleRect(new android.graphics.Rect()));
        // the succeeded presale's button tells where its deposit is paid
        Views.tap(root, "付预付款");
        // A succeeded presale's pay button opens a dialog pointing to where the deposit is paid,
        // instead of paying here.
        assertEquals("请到我的订单-待付款-付预付款",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A failed presale has no time left; its detail still fills in the order and its refund button. */
    @Test
    public void aFailedPresaleWithNoTimeLeftShowsItsOrder() throws Exception {
        // Presale state "-1" with empty Day and Hour is a presale that failed with no time left;
        // order P-2 carries its own number and creation date.
        Server.answer("mallapi.store.example", "/app/make/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"TotalNumber\":1,\"Orders\":["
                + "{\"ContractNo\":\"P-2\",\"StoreName\":\"Shop P\",\"IsIncludeTax\":\"1\",\"GoodsAddValue\":\"13%\",\"ContractAmount\":600,\"HasPayFee\":120,\"InDate\":\"2026-12-02\","
                + "\"ProductList\":[{\"GoodsTitle\":\"Lathe\",\"GoodsExplain\":\"CNC\",\"GoodsNumber\":1,\"PresellState\":\"-1\","
                + "\"PresellNum\":120,\"HasPresellNum\":37,\"MainProductPrice\":600,\"Day\":\"\",\"Hour\":\"\",\"GoodsSeriesPhotos\":\"\"}]}]}}");
        // Finds the list the same way as the test above, without the phone qualifiers or native
        // graphics.
        final AdvanceSaleActivity screen = MineTab.show(MineTab.open("预售"));
        RecyclerView found = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdvanceSaleFragment && fragment.getArguments().getInt(AdvanceSaleFragment.TYPE) == 1) {
                found = (RecyclerView) fragment.getView().findViewById(R.id.rv);
            }
        }
        final RecyclerView list = found;
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Opens the detail through the first product of the first order, as the first test does.
        Views.tap(Rows.of((RecyclerView) Rows.of(list, 0).findViewById(R.id.rv), 0), "Lathe");
        View root = MineTab.show(shadowOf(screen).getNextStartedActivity()).getWindow().getDecorView();
        assertEquals("预售失败", Rows.text(root, R.id.tv_sale_type));
        assertEquals("P-2", Rows.text(root, R.id.tv_order_num));
        assertEquals("2026-12-02", Rows.text(root, R.id.tv_create_time));
        // A failed presale offers 退款 in place of paying.
        assertTrue(Views.withText(root, "退款") != null);
    }
}
