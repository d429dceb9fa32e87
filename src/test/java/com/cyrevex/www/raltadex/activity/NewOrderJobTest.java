/*
 * Tests the older order list and its order fragments in Robolectric. A canned reply fills them: a
 * Data object holding an index of order numbers plus one entry per number, sorted into the
 * all-orders fragment and the per-state fragments. The tests open an order's detail and, from it,
 * the insurance policy. They also restore a closed order and check that the list is fetched again,
 * delete expired orders one after another, and check that the server's reason shows when a load is
 * refused. Each test starts from a reset Server and a logged-in mine tab, and finds the fragments
 * through the activity's fragment manager.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.MineTab;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Rows;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.fragment.NewAllOrderFragment;
import com.cyrevex.www.raltadex.fragment.NewWaitPaymentFragment;
import com.cyrevex.www.raltadex.model.OrederInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older order lists: NewOrderActivity (nothing opens it) with its five order fragments, and the
 * order detail they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NewOrderJobTest {

    /**
     * Host the order list is loaded from; restore and delete requests go to a different host,
     * answered separately.
     */
    private static final String HOST = "api.shop.example";
    /**
     * Builds one entry of the Data object, keyed by the order number, for an order whose contract
     * number equals it. The day digit of InDate is the number's third character, so N-1 gets day
     * 01. Every order shares the same amounts, insurance and payment info, and one product of 3
     * pumps at 350, which matches ContractAmount: 3 × 350 = 1050.
     */
    private static String order(String no, String state, String isOut, String name) {
        return "\"" + no + "\":{\"OrderNo\":\"" + no + "\",\"ContractNo\":\"" + no + "\",\"OrderState\":\"" + state + "\",\"IsOut\":\"" + isOut
                + "\",\"OrderStateName\":\"" + name + "\",\"InDate\":\"2026-12-0" + no.charAt(2) + "\",\"ContractAmount\":1050,"
                + "\"HasPayFee\":0,\"InsurdAmount\":20000,\"ContractQuantity\":3,\"TaxPrice\":0,\"GoodsAddValue\":\"13%\",\"RemainInvoiceAmount\":200,"
                + "\"Insurance\":{\"InsurdAmount\":20000},\"PaymentInfo\":{\"NameOfPartyA\":\"Acme\",\"BankOfPartyA\":\"ICBC\","
                + "\"AccountOfPartyA\":\"6222\"},\"Goods\":[{\"GoodsTitle\":\"Pump\",\"GoodsNumber\":3,\"MainProductPrice\":350}],"
                + "\"ProductList\":[{\"GoodsTitle\":\"Pump\",\"GoodsNumber\":3,\"MainProductPrice\":350}]}";
    }
    /**
     * Three orders, all with IsOut 1: N-1 unpaid (state 0), N-2 in production (1) and N-3 closed
     * (-1). The index array lists the keys in the order the rows show.
     */
    private static final String ORDERS = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"index\":[\"N-1\",\"N-2\",\"N-3\"],"
            + order("N-1", "0", "1", "待付款") + "," + order("N-2", "1", "1", "生产中") + "," + order("N-3", "-1", "1", "已关闭") + "}}";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    /**
     * Registers the reply before building, because the fragments load during setup. It returns
     * once the all-orders list has an adapter.
     */
    private static NewOrderActivity open() throws Exception {
        Server.answer(HOST, "/user/order", ORDERS);
        final NewOrderActivity screen = Robolectric.buildActivity(NewOrderActivity.class).setup().get();
        Server.waitFor(() -> list(screen, NewAllOrderFragment.class, R.id.all_order_rv).getAdapter() != null);
        return screen;
    }

    /**
     * Returns the list view of the first attached fragment of the given type, so that fragment's
     * view must already exist. If no such fragment is attached, it fails with the type's name.
     */
    private static RecyclerView list(NewOrderActivity screen, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void theOrdersAreSortedIntoTheTabsAndOpenTheirDetail() throws Exception {
        // Stores is_store 0, which marks a buyer, before opening, so the rows and the detail show
        // the buyer's view.
        com.cyrevex.www.raltadex.utils.SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "is_store", "0");
        NewOrderActivity screen = open();
        RecyclerView all = list(screen, NewAllOrderFragment.class, R.id.all_order_rv);
        assertEquals(3, all.getAdapter().getItemCount());
        // Only N-1 has state 0, so the wait-payment tab holds exactly one order.
        assertEquals(1, list(screen, NewWaitPaymentFragment.class, R.id.wait_payment_rv).getAdapter().getItemCount());
        View unpaid = Rows.of(all, 0);
        assertEquals("合同号：N-1", Rows.text(unpaid, R.id.order_num));
        assertEquals("待付款", Rows.text(unpaid, R.id.order_status));
        assertEquals("2026-12-01", Rows.text(unpaid, R.id.order_date));
        // the stored business category 001-001 shows the insurance: 0.5% of 20000
        assertEquals("人保保费0.5%: ￥100.00", Rows.text(unpaid, R.id.tv_baofei));
        assertEquals("生产中", Rows.text(Rows.of(all, 1), R.id.order_status));

        Views.tap(Rows.of(all, 0), "订单详情");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The detail receives the whole order as the serializable orederInfo extra.
        assertEquals("N-1", ((OrederInfoModel) next.getSerializableExtra("orederInfo")).getOrderNo());
        OrderDetailActivity detail = MineTab.show(next);
        View root = detail.getWindow().getDecorView();
        assertEquals("待付款", Rows.text(root, R.id.tv_status));
        // The 3 items and the total of 1050 come from ContractQuantity and ContractAmount.
        assertEquals("共3件商品 合计:￥1050", Rows.text(root, R.id.good_all_number));

        // a buyer's (is_store 0) detail shows the policy row, which opens the insurance policy of this contract
        Server.answer("mall.example", "/web/insurance/photo", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"InsuranceNo\":\"PN-1\","
                + "\"AddWhen\":\"2026-12-01\",\"InsurancePhoto\":\"[\\\"http://img.shop.example/p1.jpg\\\",\\\"http://img.shop.example/p2.jpg\\\"]\"}}");
        // The policy screen is expected to receive the contract number as ContractNo.
        Views.tap(root, "查看保单");
        Intent policyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("N-1", policyIntent.getStringExtra("ContractNo"));
        final InsurancePolicyActivity policy = MineTab.show(policyIntent);
        final RecyclerView photos = (RecyclerView) policy.findViewById(R.id.rv_photo);
        // InsurancePhoto is a JSON array encoded inside a string; its two addresses should give
        // two photo cells.
        Server.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals("保单号: PN-1", Rows.text(policy.getWindow().getDecorView(), R.id.tv_baodan));
        assertEquals("合同号: N-1", Rows.text(policy.getWindow().getDecorView(), R.id.tv_hetong));
    }

    @Test
    public void aClosedOrderIsRecoveredAndTheListReloaded() throws Exception {
        NewOrderActivity screen = open();
        // The restore's PUT is answered on its own host; the list host keeps the three-order
        // reply.
        Server.answer("api.orders.example", "/user/order", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        // Counts the list fetches already made, so the wait below is satisfied only by the fetch
        // after the restore.
        int loads = Server.requests("GET https://" + HOST + "/user/order").size();
        RecyclerView all = list(screen, NewAllOrderFragment.class, R.id.all_order_rv);
        // Row 2 is N-3, the closed order, which offers 恢复订单 (restore order).
        Views.tap(Rows.of(all, 2), "恢复订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Views.tap(dialog.getWindow().getDecorView(), "确定");
        Server.waitFor(() -> Server.requests("GET https://" + HOST + "/user/order").size() > loads);
        List<String> puts = Server.requests("PUT https://api.orders.example/user/order");
        String body = puts.get(puts.size() - 1);
        // The last PUT must carry N-3 with state 0, that is, back to unpaid.
        assertTrue(body, body.contains("\"OrderNo\":\"N-3\"") && body.contains("\"OrderState\":\"0\""));
    }

    @Test
    public void expiredOrdersAreDeletedInTurnAfterTheirConfirmation() throws Exception {
        // N-1 and N-2 are unpaid with IsOut 0, which the list is expected to show as 已失效
        // (expired); N-3 is in production.
        Server.answer(HOST, "/user/order", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"index\":[\"N-1\",\"N-2\",\"N-3\"],"
                + order("N-1", "0", "0", "待付款") + "," + order("N-2", "0", "0", "待付款") + "," + order("N-3", "1", "1", "生产中") + "}}");
        Server.answer("api.orders.example", "/user/order", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        final NewOrderActivity screen = Robolectric.buildActivity(NewOrderActivity.class).setup().get();
        Server.waitFor(() -> list(screen, NewAllOrderFragment.class, R.id.all_order_rv).getAdapter() != null);
        final RecyclerView all = list(screen, NewAllOrderFragment.class, R.id.all_order_rv);
        View expired = Rows.of(all, 0);
        assertEquals("已失效", Rows.text(expired, R.id.order_status));

        Views.tap(expired, "删除订单");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The row disappears only after the delete succeeds, so 3 rows become 2.
        Server.waitFor(() -> all.getAdapter().getItemCount() == 2);
        // Exactly one DELETE must name N-1, so the tap did not send duplicates.
        assertEquals(1, Server.requests("DELETE https://api.orders.example/user/order?ContractNo=N-1").size());

        // the order that was below the deleted one is deleted next, not the one below it
        View next = Rows.of(all, 0);
        assertEquals("合同号：N-2", Rows.text(next, R.id.order_num));
        Views.tap(next, "删除订单");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Server.waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals(1, Server.requests("DELETE https://api.orders.example/user/order?ContractNo=N-2").size());
        // N-3 must stay untouched and now be the only row left.
        assertEquals(0, Server.requests("DELETE https://api.orders.example/user/order?ContractNo=N-3").size());
        assertEquals("合同号：N-3", Rows.text(Rows.of(all, 0), R.id.order_num));
    }

    @Test
    public void aRefusedLoadShowsTheServersReason() throws Exception {
        // A ResultCode of 1 refuses the load, and its ResultInfo is expected to reach the user as
        // a toast.
        Server.answer(HOST, "/user/order", "{\"ResultCode\":1,\"ResultInfo\":\"请先登录\"}");
        Robolectric.buildActivity(NewOrderActivity.class).setup();
        Server.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
