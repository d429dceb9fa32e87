/*
 * Drives the cart tab under Robolectric against the stub server's cart answer. Each test resets
 * the server, logs in, starts MainActivity and opens the cart through CartFlow. It then taps rows
 * and the bottom bar and checks two things: what the page shows, and the requests the server
 * recorded. Totals, row sums and amounts are checked as shown text, while PUT and DELETE bodies
 * show what reached the server. Those request checks poll with Server.waitFor, since a request may
 * be recorded after the tap returns.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.activity.ConfirmOrderActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart tab of the program, against the committed cart answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShoppingCartFragmentTest {

    /**
     * Cart endpoint for every test. The list load is recorded with the ?CategoryAId=002 query,
     * while the amount PUT and the DELETE are looked up under the bare URL.
     */
    private static final String CART = "http://mallapi.shop.example/app/user/shopping";

    @Before
    public void setUp() throws Exception {
        // Server.reset runs before CartFlow.login, so the login goes through the freshly reset
        // server.
        Server.reset();
        CartFlow.login();
    }

    /**
     * Reads the text of the view with this id under root. The cast requires a TextView or a
     * subclass such as EditText, and an id missing from root fails with a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aStoreTickedInTheCartGoesToTheOrderConfirmationWithItsTotal() throws Exception {
        // Counting the cart loads first lets the last assertion prove that checking out causes at
        // least one more load.
        int loads = Server.requests("GET " + CART + "?CategoryAId=002").size();
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);
        View page = cart.getView();

        // rows grouped by store: SC-1 and SC-3 of 一号店, then SC-2 of 二号店
        assertEquals("一号店", text(CartFlow.row(cart, 0), R.id.tv_main_type));
        // The store header shows only on the first row of a store's group: row 0 shows it, and row
        // 1 of the same store hides it.
        assertEquals(View.VISIBLE, CartFlow.row(cart, 0).findViewById(R.id.rl_main_type).getVisibility());
        assertEquals(View.GONE, CartFlow.row(cart, 1).findViewById(R.id.rl_main_type).getVisibility());
        assertEquals("平垫圈", text(CartFlow.row(cart, 1), R.id.product_type));
        assertEquals("合计:￥25.00", text(CartFlow.row(cart, 0), R.id.tv_sale_price));
        // Row sums are shown to the cent: SC-3 at 3.333 x 3 = 9.999 shows as 10.00.
        assertEquals("合计:￥10.00", text(CartFlow.row(cart, 1), R.id.tv_sale_price));
        assertEquals("二号店", text(CartFlow.row(cart, 2), R.id.tv_main_type));
        assertEquals("含税商品( 6 )", text(page, R.id.bt_commodity));

        // Ticking the first store selects SC-1 and SC-3, so the total is 25 + 9.999 = 34.999,
        // shown as 35.00. The returned intent carries the extras checked below.
        Intent next = CartFlow.checkOutFirstStore(main, cart);

        // 12.5 x 2 + 3.333 x 3
        assertEquals("35.00", text(page, R.id.tv_total_price));
        // The dataList extra holds only the ticked store's two lines, in row order SC-1 then SC-3,
        // and leaves out SC-2.
        @SuppressWarnings("unchecked")
        List<ShoppingCartModel.DataBean> lines = (List<ShoppingCartModel.DataBean>) next.getSerializableExtra("dataList");
        assertEquals(2, lines.size());
        assertEquals("SC-1", lines.get(0).getOrderNo());
        assertEquals("SC-3", lines.get(1).getOrderNo());
        // A cart checkout sets type to the int 0 and IsCheck to the string "0".
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals("0", next.getStringExtra("IsCheck"));
        // Strictly more loads than before: the cart reloads after handing its lines on.
        assertTrue(Server.requests("GET " + CART + "?CategoryAId=002").size() > loads);
    }

    @Test
    public void aLineAddedToSendsItsAmountAndChangesTheTotalOfTheTickedLines() throws Exception {
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);
        int before = Server.requests("PUT " + CART).size();

        // Ticking row 0 alone (SC-1, 12.5 x 2) makes the total 25.00 before the amount changes.
        CartFlow.tap(CartFlow.row(cart, 0), "选择商品");
        assertEquals("25.00", text(cart.getView(), R.id.tv_total_price));
        // Adding one raises SC-1 to 3, so both the row sum and the ticked total become 12.5 x 3 =
        // 37.50.
        CartFlow.tap(CartFlow.row(cart, 0), "添加");

        assertEquals("37.50", text(cart.getView(), R.id.tv_total_price));
        assertEquals("合计:￥37.50", text(CartFlow.row(cart, 0), R.id.tv_sale_price));
        Server.waitFor(() -> Server.requests("PUT " + CART).size() > before);
        List<String> puts = Server.requests("PUT " + CART);
        String put = puts.get(puts.size() - 1);
        // The body is passed as the failure message so it is shown on failure. It must carry the
        // new amount 3 for order SC-1.
        assertTrue(put, put.contains("\"GoodsNumber\":3") && put.contains("\"OrderNo\":\"SC-1\""));
    }

    @Test
    public void aLineCannotGoBelowItsMinimumOrder() throws Exception {
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);
        int before = Server.requests("PUT " + CART).size();

        // SC-1's minimum order is 2: typing 1 into the amount popup is refused
        CartFlow.tap(CartFlow.row(cart, 0), "2");
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_number)).setText("1");
        CartFlow.tap(pop.getContentView(), "确认");

        assertTrue(ShadowToast.showedToast("不能低于起订量2"));
        // After the refusal the row still shows 2 and no PUT was recorded, so a refused amount is
        // neither shown nor sent.
        assertEquals("2", text(CartFlow.row(cart, 0), R.id.et_number));
        assertEquals(before, Server.requests("PUT " + CART).size());
    }

    @Test
    public void confirmingWithNoLineTickedOpensNothing() throws Exception {
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);

        // The bottom bar's confirm with nothing ticked must toast and start no
        // ConfirmOrderActivity.
        CartFlow.tap(cart.getView(), "确定");

        assertTrue(ShadowToast.showedToast("请先选择商品"));
        assertNull(CartFlow.started(main, ConfirmOrderActivity.class));
    }

    @Test
    public void theEditModeDeletesTheTickedLines() throws Exception {
        MainActivity main = CartFlow.startProgram();
        ShoppingCartFragment cart = CartFlow.openCart(main);
        View page = cart.getView();

        // Edit mode relabels the bottom bar's button to 删除, and only row 2 (SC-2 of the second
        // store) is then ticked.
        CartFlow.tap(page, "编辑");
        assertEquals("删除", text(page, R.id.btn_negotiate));
        CartFlow.tap(CartFlow.row(cart, 2), "选择商品");
        // the bar's 删除, not a row's swipe-menu 删除
        CartFlow.tap(page.findViewById(R.id.lay_bottom), "删除");

        // Waits for the success toast before reading the recorded DELETE.
        Server.waitFor(() -> ShadowToast.showedToast("删除成功"));
        List<String> deletes = Server.requests("DELETE " + CART);
        // The order numbers travel URL-encoded, so the last DELETE is decoded first. It must then
        // list only SC-2 as a JSON array.
        String delete = java.net.URLDecoder.decode(deletes.get(deletes.size() - 1), "UTF-8");
        assertTrue(delete, delete.contains("OrderNos=[\"SC-2\"]"));
    }
}
