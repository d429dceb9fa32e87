package com.galdarix.cashier.sdk.util;

import android.widget.Toast;

import com.galdarix.cashier.sdk.CashierManagerHelp;

/**
 * Toasts without a Context argument: they use the application Context kept by
 * CashierManagerHelp, which every cashier page sets when it is created. Call on the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        Toast.makeText(CashierManagerHelp.getContext(), text, duration).show();
    }
}
