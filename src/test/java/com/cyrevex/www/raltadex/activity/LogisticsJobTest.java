/*
 * Follows the logistics path from the mine tab to NewLogisticsDetailsActivity and checks how that
 * screen renders the shipment reply. openLogistics logs in through MineTab in setUp, stores an
 * order list with one order in state 3, opens the 交货 entry, waits for the list to fill and taps 物流
 * on its row. It then starts the captured intent. Each test stores its SHIPPING reply before
 * calling openLogistics, because the logistics screen requests it as soon as it is built.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logistics: mine tab → 待收货 → an order being delivered → 查看物流.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LogisticsJobTest {

    /**
     * Path of the shipment endpoint on mallapi.example; the screen calls it over plain http with
     * ContractNo as the only query parameter.
     */
    private static final String SHIPPING = "/app/make/shipping/detail";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    private static NewLogisticsDetailsActivity openLogistics() throws Exception {
        // One order whose state 3 and contract number C-300 carry through the path: the list is
        // requested with OrderState=3, and the row's 物流 button passes C-300 on.
        Server.answer("mall.example", "/app/make/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"TotalNumber\":1,\"Orders\":["
                + "{\"ContractNo\":\"C-300\",\"OrderState\":\"3\",\"IsOut\":\"1\",\"StoreName\":\"Shop C\",\"GoodsKind\":\"0\","
                + "\"ContractAmount\":800,\"HasPayFee\":800,\"ContractQuantity\":5,\"ProductList\":[{\"GoodsTitle\":\"Motor\",\"GoodsNumber\":5}]}]}}");
        Intent intent = MineTab.open("交货");
        // The 交货 entry opens the order list with TYPE 3, the same value the list then sends as
        // OrderState.
        assertEquals(3, intent.getIntExtra("TYPE", -1));
        final OrderListActivity orders = MineTab.show(intent);
        final RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_order);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Every recorded GET for that path is searched for the state filter, so the check does not
        // depend on where OrderState sits in the query.
        assertTrue(Server.requests("GET https://mall.example/app/make/order?").stream().anyMatch(l -> l.contains("OrderState=3")));
        View row = Rows.of(list, 0);
        // State 3 is rendered on the row as 发货中.
        assertEquals("发货中", Rows.text(row, R.id.tv_status));
        Views.tap(row, "物流");
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals("C-300", next.getStringExtra("ContractNo"));
        return MineTab.show(next);
    }

    @Test
    public void theShipmentsOfAnOrderAreShown() throws Exception {
        Server.answer("mallapi.example", SHIPPING, "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"ContractNo\":\"C-300\","
                + "\"ContractQuantity\":5,\"ShipNum\":3,\"ShippingDate\":\"2026-12-02 09:30:00\",\"LogisticsBillNo\":\"WL-1\","
                + "\"ShippingPlate\":\"ZJ-A1\",\"ShippingPhone\":\"0571-1\",\"Goods\":[{\"GoodsReName\":\"Motor\",\"ShippingNumber\":2},"
                + "{\"GoodsReName\":\"Motor B\",\"ShippingNumber\":1}]}]}");
        final NewLogisticsDetailsActivity screen = openLogistics();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_logistics);
        Server.waitFor(() -> list.getAdapter() != null);
        assertTrue(Server.requests("GET http://mallapi.example" + SHIPPING + "?ContractNo=C-300").size() > 0);
        // The total line takes the shipment entry's ContractQuantity 5 and ShipNum 3; the two
        // Goods lines, 2 + 1, also sum to 3, so this assert alone does not show which source the
        // screen adds up.
        assertEquals("共计 5 件商品，已发货 3 件", ((TextView) screen.findViewById(R.id.tv_all_count)).getText().toString());
        View row = Rows.of(list, 0);
        // Only the date part of ShippingDate is shown; the time after the space is dropped.
        assertEquals("2026-12-02", Rows.text(row, R.id.tv_time));
        assertEquals("已发数量: 3件", Rows.text(row, R.id.tv_count));
        assertEquals("物流单号: WL-1", Rows.text(row, R.id.tv_number));
    }

    @Test
    public void aRefusalShowsTheServersReason() throws Exception {
        Server.answer("mallapi.example", SHIPPING, "{\"ResultCode\":1,\"ResultInfo\":\"暂无物流信息\",\"Data\":null}");
        final NewLogisticsDetailsActivity screen = openLogistics();
        Server.waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal no adapter is ever attached to the list, so getAdapter stays null.
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.rv_logistics)).getAdapter());
    }
}
