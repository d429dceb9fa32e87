package com.cyrevex.www.raltadex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.Views;
import com.cyrevex.www.raltadex.activity.ConfirmOrderActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the cart jobs: stores what a login stores, starts the program (MainActivity), opens the
 * cart tab as a user does and follows the cart into the order confirmation.
 * The cart holds the committed stubs/server/data answer: SC-1 (store s-1, 12.5 x 2, tax price),
 * SC-2 (store s-2, 100 x 1) and SC-3 (store s-1, no-tax price 3.333 x 3).
 */
public final class CartFlow {

    private CartFlow() {
    }

    /** The keys LoginActivity stores after a login. */
    public static void login() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "access_token", "tok-14");
        SPUtils.put(app, "user_id", "u-14");
        SPUtils.put(app, "store_id", "");
        SPUtils.put(app, "user_name", "buyer14");
        SPUtils.put(app, "user_type", "1");
        SPUtils.put(app, "user_state", 3);
        SPUtils.put(app, "business_category", "002-001");
        SPUtils.put(app, "user_nickname", "Buyer");
        SPUtils.put(app, "user_phone", "13800000014");
    }

    /** Starts the program and taps the cart tab; returns the cart once its rows are shown. */
    public static ShoppingCartFragment openCart(MainActivity main) throws Exception {
        tap(main.getWindow().getDecorView(), "购物车");
        ShoppingCartFragment cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                cart = (ShoppingCartFragment) f;
            }
        }
        final RecyclerView rows = cart.getView().findViewById(R.id.shopping_cart_rv);
        Server.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        layOut(rows);
        return cart;
    }

    public static MainActivity startProgram() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 3000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of the cart list at the position. */
    public static View row(ShoppingCartFragment cart, int position) {
        RecyclerView rows = cart.getView().findViewById(R.id.shopping_cart_rv);
        layOut(rows);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text under root as a user does (see Views.tap) and lets the screen settle. */
    public static void tap(View root, String text) {
        Views.tap(root, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks store s-1 (rows SC-1 and SC-3) by its 选择本店 and taps 确定; returns the confirmation screen's intent. */
    public static Intent checkOutFirstStore(MainActivity main, ShoppingCartFragment cart) throws Exception {
        tap(row(cart, 0), "选择本店");
        tap(cart.getView(), "确定");
        return started(main, ConfirmOrderActivity.class);
    }

    /** The latest started intent for the class (earlier ones of other screens are passed over), or null. */
    public static Intent started(android.app.Activity from, Class<?> type) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }
}
