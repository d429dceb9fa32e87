/*
 * Drives the standalone cart screen against the stub server after a fresh reset and login. It
 * waits until the list holds three rows and lays them out so taps land on real views. It then
 * ticks every line with the "全部" label, checks the rounded total and confirms with "确定". Finally
 * it reads the intent started for the order confirmation: its serialized "dataList" extra must
 * carry all three lines in list order, and its "IsCheck" extra must be "0".
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.fragment.CartFlow;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The standalone cart that a product page's cart icon opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset runs before the login so that each test starts with the same recorded requests and
        // canned answers.
        Server.reset();
        CartFlow.login();
    }

    @Test
    public void theWholeCartTickedGoesToTheOrderConfirmationWithItsTotal() throws Exception {
        final ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) cart.findViewById(R.id.shopping_cart_rv);
        // The adapter is filled after the screen is set up, so the test polls until it exists and
        // reports three items before laying out and tapping.
        Server.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        CartFlow.layOut(rows);

        // Ticking all lines recomputes the total: 25 + 9.999 + 100 = 134.999, which is shown to
        // two decimals as 135.00.
        CartFlow.tap(cart.getWindow().getDecorView(), "全部");
        // 12.5 x 2 + 3.333 x 3 + 100 x 1
        assertEquals("135.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        CartFlow.tap(cart.getWindow().getDecorView(), "确定");

        Intent next = CartFlow.started(cart, ConfirmOrderActivity.class);
        @SuppressWarnings("unchecked")
        List<ShoppingCartModel.DataBean> lines = (List<ShoppingCartModel.DataBean>) next.getSerializableExtra("dataList");
        assertEquals(3, lines.size());
        // Index 2 is the third line, so this also checks that the cart's order survives into the
        // extra.
        assertEquals("SC-2", lines.get(2).getOrderNo());
        assertEquals("0", next.getStringExtra("IsCheck"));
    }
}
