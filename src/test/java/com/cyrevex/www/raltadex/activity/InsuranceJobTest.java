/*
 * Follows an insured order from the mine tab to its policy icon, the insurance product list and a
 * product's terms page, all fed by Server answers. It also drives AddForeheadActivity directly.
 * That screen takes the order amount, derives the premium from the typed insured amount, and
 * returns the amount or refuses one below the order. Each step waits for asynchronous loads before
 * reading views.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Rows;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Insurance: mine tab → all orders → an order → 查看保单 → the insurance list → a product's terms;
 * and the insured amount that ConfirmOrder asks AddForehead for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InsuranceJobTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    @Test
    public void theInsuranceProductsAndTheirTermsAreShown() throws Exception {
        // a buyer (is_store 0) sees the policy row of an order insured above 2000, with its PICC icon
        com.cyrevex.www.raltadex.utils.SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "is_store", "0");
        // A text replace adds InsurdAmount 3000 to the C-100 order; if ORDERS changes that key, no
        // amount is added and the icon check fails.
        Server.answer("mall.example", "/app/make/order",
                OrderListActivityTest.ORDERS.replace("\"ContractNo\":\"C-100\",", "\"ContractNo\":\"C-100\",\"InsurdAmount\":3000,"));
        Server.answer("api.example", "/user/insurance", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"InsuranceId\":3,"
                + "\"InsuranceCompanyName\":\"PICC\",\"CategoryName\":\"货运险\",\"Rate\":0.5,\"Excess\":80,\"InsuranceValidity\":\"1年\","
                + "\"Remark\":\"按合同金额投保\"}]}");
        Server.answer("api.example", "/user/insurance/content/3", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"InsuranceContent\":\"<p>条款</p>\"}}");
        final OrderListActivity orders = MineTab.show(MineTab.open("全部订单"));
        final RecyclerView rows = (RecyclerView) orders.findViewById(R.id.rv_order);
        // Both orders must be bound before the first row is tapped.
        Server.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        Views.tap(Rows.of(rows, 0), "订单详情");
        StoreOrderDetailActivity detail = MineTab.show(shadowOf(orders).getNextStartedActivity());

        // the icon is art only: found by its id once it shows its art
        Views.tapArt(detail.getWindow().getDecorView(), R.id.btn_baoe);
        final InsuranceActivity list = MineTab.show(shadowOf(detail).getNextStartedActivity());
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_ins);
        Server.waitFor(() -> rv.getAdapter() != null);
        View row = Rows.of(rv, 0);
        assertEquals("PICC", Rows.text(row, R.id.tv_name));
        assertEquals("投保产品类型: 货运险", Rows.text(row, R.id.tv_leixing));
        // Rate 0.5 is shown as given with % appended, and Excess 80 likewise becomes "80%".
        assertEquals("保险费率: 0.5%", Rows.text(row, R.id.tv_feilv));
        assertEquals("赔付金额: 80%", Rows.text(row, R.id.tv_jine));

        Views.tap(row, "PICC");
        Intent next = shadowOf(list).getNextStartedActivity();
        // InsuranceId 3 travels as the string "3", and the terms screen uses it to request
        // /user/insurance/content/3.
        assertEquals("3", next.getStringExtra("id"));
        final InsuranceDetailActivity terms = MineTab.show(next);
        assertEquals("PICC", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
        final WebView web = (WebView) terms.findViewById(R.id.wv_detail);
        Server.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The terms HTML is loaded through loadDataWithBaseURL, so the shadow's last data is the
        // answered content.
        assertEquals("<p>条款</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Builds the screen with the order amount as the string extra "goodprice", as ConfirmOrder
     * would pass it.
     */
    private static AddForeheadActivity forehead(String orderAmount) {
        return Robolectric.buildActivity(AddForeheadActivity.class,
                new Intent().setClassName("com.cyrevex.www.raltadex", AddForeheadActivity.class.getName())
                        .putExtra("goodprice", orderAmount)).setup().get();
    }

    @Test
    public void theInsuredAmountComesBackWithItsPremium() throws Exception {
        AddForeheadActivity screen = forehead("2000");
        TextView premium = (TextView) screen.findViewById(R.id.tv_feilv);
        // With no amount typed, the premium is the order's: 2000 × 0.5% = 10.00, shown with ￥.
        assertEquals("保费0.5%: ￥10.00", premium.getText().toString());
        ((EditText) screen.findViewById(R.id.et_jine)).setText("3000.456");
        // The input keeps two decimals by cutting, not rounding: "3000.456" becomes "3000.45".
        assertEquals("3000.45", ((EditText) screen.findViewById(R.id.et_jine)).getText().toString());
        // 3000.45 × 0.5% = 15.00225, shown as "15.00" and this time without ￥.
        assertEquals("保费0.5%: 15.00", premium.getText().toString());
        Views.tap(screen.getWindow().getDecorView(), "确认");
        assertTrue(screen.isFinishing());
        // Result code 2 with the amount as the string extra "out" is the return ConfirmOrder
        // reads.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("3000.45", shadowOf(screen).getResultIntent().getStringExtra("out"));
    }

    @Test
    public void anAmountBelowTheOrderIsRefused() throws Exception {
        AddForeheadActivity screen = forehead("2000");
        ((EditText) screen.findViewById(R.id.et_jine)).setText("1999.99");
        Views.tap(screen.getWindow().getDecorView(), "确认");
        // 1999.99 is below the order's 2000, so the screen toasts and stays open.
        assertEquals("投保额必须大于等于订单额", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
