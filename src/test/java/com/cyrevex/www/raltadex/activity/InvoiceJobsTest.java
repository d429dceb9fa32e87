/*
 * Drives invoice titles and invoice records from the mine tab, and an invoice application from an
 * order's detail. AddInvoiceActivity serves all three through its "type" extra: 0 adds, 1 edits
 * and 2 applies. Each result is checked by its result code and the last recorded request body.
 * openTitles answers the title list and opens it, and most tests start from it.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invoice titles (mine tab → 发票) and invoice records (→ 开票记录).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InvoiceJobsTest {

    /**
     * One title, R-1, of InvoiceType "1". Province, City and Area are single letters, so the
     * form's region line reads "PCA".
     */
    private static final String TITLES = "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"RefNo\":\"R-1\",\"InvoiceTitle\":\"Acme Ltd\","
            + "\"CustomerTaxCode\":\"91X\",\"InvoiceType\":\"1\",\"InvoiceTypeName\":\"普通发票\",\"CustomerBankAccount\":\"ICBC 6222\","
            + "\"CustomerAddressTel\":\"Road 1 010-1\",\"Receiver\":\"Wang\",\"ReceiverPhone\":\"13800000016\",\"Province\":\"P\","
            + "\"City\":\"C\",\"Area\":\"A\",\"Street\":\"S\",\"Address\":\"No. 5\"}]}";

    @Before
    public void setUp() throws Exception {
        Server.reset();
        MineTab.logIn();
    }

    private static InvoiceManagementActivity openTitles() throws Exception {
        Server.answer("mall.example", "/user/invoice/manage", TITLES);
        Intent intent = MineTab.open("发票");
        // Opened from the mine tab, the ContractNo extra carries "MineFragment". From an order's
        // detail it carries the contract number instead.
        assertEquals("MineFragment", intent.getStringExtra("ContractNo"));
        final InvoiceManagementActivity screen = MineTab.show(intent);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_invoice_management);
        Server.waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    @Test
    public void aTitleIsShownEditedAndSentBack() throws Exception {
        InvoiceManagementActivity screen = openTitles();
        View row = Rows.of((RecyclerView) screen.findViewById(R.id.rv_invoice_management), 0);
        assertEquals("Acme Ltd", Rows.text(row, R.id.tv_company));
        // The tax code row uses an ASCII colon, while the record rows below use full-width ones.
        assertEquals("企业税号:91X", Rows.text(row, R.id.tv_leixing));

        Screens.tap(row, "Acme Ltd");
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("type", -1));
        final AddInvoiceActivity form = MineTab.show(edit);
        assertEquals("开票信息", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The region line joins Province, City and Area; Street and Address are not part of it.
        assertEquals("PCA", ((TextView) form.findViewById(R.id.tv_province)).getText().toString());
        ((TextView) form.findViewById(R.id.et_invoice_head)).setText("Acme Group");

        // The edit is sent to a different host from the one the list was read from, so it needs
        // its own answer.
        Server.answer("mallapi.shop.example", "/user/invoice/manage", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        int before = Server.requests("PUT http://mallapi.shop.example/user/invoice/manage").size();
        Screens.tap(form, "修改");
        Server.waitFor(form::isFinishing);
        // Result code 2 marks a finished edit.
        assertEquals(2, shadowOf(form).getResultCode());
        List<String> sent = Server.requests("PUT http://mallapi.shop.example/user/invoice/manage");
        assertEquals(before + 1, sent.size());
        String body = sent.get(sent.size() - 1);
        // The body keeps RefNo and the untouched fields beside the new title.
        assertTrue(body, body.contains("\"RefNo\":\"R-1\"") && body.contains("\"InvoiceTitle\":\"Acme Group\"")
                && body.contains("\"InvoiceType\":\"1\"") && body.contains("\"Street\":\"S\""));
    }

    @Test
    public void anEmptyNewTitleSendsNothing() throws Exception {
        InvoiceManagementActivity screen = openTitles();
        Screens.tap(screen, "添加发票");
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(0, add.getIntExtra("type", -1));
        AddInvoiceActivity form = MineTab.show(add);
        int before = Server.requests("POST http://mallapi.shop.example/user/invoice/manage").size();
        Screens.tap(form, "提交");
        // An empty form fails first on the invoice type, and no POST is recorded.
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Server.requests("POST http://mallapi.shop.example/user/invoice/manage").size());
    }

    @Test
    public void theRecordsListTheInvoicesAndTheirDetail() throws Exception {
        InvoiceManagementActivity titles = openTitles();
        Server.answer("mallapi.store.example", "/user/invoice", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":[{\"InvoiceNo\":\"I-1\","
                + "\"ContractNo\":\"C-9\",\"InvoiceTitle\":\"Acme Ltd\",\"InvoiceDate\":\"2026-12-01 10:00:00\",\"InvoiceState\":\"1\","
                + "\"InvoiceType\":\"1\",\"InvoiceTypeName\":\"普通发票\",\"ExpressCompany\":\"SF\",\"ExpressNo\":\"SF77\","
                + "\"InvoiceAmount\":1200.5,\"TotalTaxPrice\":1356.57,\"Goods\":[{\"GoodsName\":\"Pump\",\"GoodsNumber\":2,"
                + "\"InDate\":\"2026-11-20\"},{\"GoodsName\":\"Valve\",\"GoodsNumber\":3,\"InDate\":\"2026-11-21\"}]}]}");
        Screens.tap(titles, "开票记录");
        final InvoiceRecordActivity records = MineTab.show(shadowOf(titles).getNextStartedActivity());
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.record_rv);
        Server.waitFor(() -> list.getAdapter() != null);
        View row = Rows.of(list, 0);
        // InvoiceState "1" is shown as 已寄出.
        assertEquals("已寄出", Rows.text(row, R.id.tv_invoice_status));
        // Only the date part of InvoiceDate is shown; the time is cut off.
        assertEquals("申请时间：2026-12-01", Rows.text(row, R.id.tv_time));
        assertEquals("物流单号：SF77", Rows.text(row, R.id.tv_logistics_number));
        // InvoiceAmount 1200.5 is shown as given; TotalTaxPrice does not appear in the row.
        assertEquals("开票金额：1200.5元", Rows.text(row, R.id.tv_total_money));

        Screens.tap(row, "发票详情");
        Activity detail = MineTab.show(shadowOf(records).getNextStartedActivity());
        // The order date comes from the first good's InDate.
        assertEquals("订单时间：2026-11-20", Rows.text(detail.getWindow().getDecorView(), R.id.tv_order_date));
        assertEquals("商品名称：Pump、Valve", Rows.text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
        assertEquals("数量：Pump x2、Valve3件", Rows.text(detail.getWindow().getDecorView(), R.id.tv_goods_num));
        assertEquals("合同号：C-9", Rows.text(detail.getWindow().getDecorView(), R.id.tv_contract_num));
    }

    @Test
    public void anOrdersInvoiceIsAppliedForWithATitle() throws Exception {
        Server.answer("mall.example", "/app/make/order", OrderListActivityTest.ORDERS);
        Server.answer("mallapi.shop.example", "/user/invoice/manage", TITLES);
        // The titles list is answered on both hosts, since the order path and the mine-tab path
        // may read it from either.
        Server.answer("mall.example", "/user/invoice/manage", TITLES);
        Server.answer("mallapi.shop.example", "/user/remaininvoiceamount", "{\"ResultCode\":0,\"Data\":{\"RemainInvoiceAmount\":1050}}");
        final OrderListActivity orders = MineTab.show(MineTab.open("全部订单"));
        final RecyclerView rows = (RecyclerView) orders.findViewById(R.id.rv_order);
        Server.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        Views.tap(Rows.of(rows, 0), "订单详情");
        final StoreOrderDetailActivity detail = MineTab.show(shadowOf(orders).getNextStartedActivity());
        Screens.tap(detail, "发票");
        // The detail starts the titles screen only after an asynchronous step, so the test waits
        // for the intent.
        Server.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent titlesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("C-100", titlesIntent.getStringExtra("ContractNo"));
        final InvoiceManagementActivity titles = MineTab.show(titlesIntent);
        final RecyclerView list = (RecyclerView) titles.findViewById(R.id.rv_invoice_management);
        Server.waitFor(() -> list.getAdapter() != null);
        Screens.tap(Rows.of(list, 0), "Acme Ltd");
        Intent apply = shadowOf(titles).getNextStartedActivity();
        // Type 2 opens the form as an application for this order.
        assertEquals(2, apply.getIntExtra("type", -1));
        final AddInvoiceActivity form = MineTab.show(apply);
        final TextView amount = (TextView) form.findViewById(R.id.et_invoice_price);
        // The amount is filled asynchronously from RemainInvoiceAmount, 1050 here.
        Server.waitFor(() -> "1050".equals(amount.getText().toString()));

        Server.answer("mallapi.shop.example", "/user/invoice", "{\"ResultCode\":0,\"ResultInfo\":\"\"}");
        Screens.tap(form, "提交申请");
        Server.waitFor(form::isFinishing);
        // Result code 3 marks a submitted application.
        assertEquals(3, shadowOf(form).getResultCode());
        List<String> sent = Server.requests("POST http://mallapi.shop.example/user/invoice ");
        String body = sent.get(sent.size() - 1);
        // The body joins the contract from the detail, the chosen title's RefNo and the remaining
        // amount, sent as a number.
        assertTrue(body, body.contains("\"ContractNo\":\"C-100\"") && body.contains("\"RefNo\":\"R-1\"")
                && body.contains("\"InvoiceAmount\":1050"));
    }
}
