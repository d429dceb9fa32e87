package com.galdarix.cashier.sdk.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * The loading indicator of the cashier: a small dialog with a spinning progress wheel over the
 * current cashier page. It takes no Context: BaseTitleActivity records each page as it comes to
 * the front, and the dialog is made for the latest one.
 */
public class HttpLoading {

    /**
     * Weak, so a closed page is not kept alive by the record.
     */
    private static WeakReference<Activity> sActivity;

    private HttpLoading() {
    }

    /**
     * Records the page that loading dialogs are shown over.
     */
    static void setActivity(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }

    /**
     * Creates (does not show) a loading dialog over the current page. It cannot be cancelled by
     * the user; the caller dismisses it. Returns null when no page is open.
     */
    public static Dialog createAnimationDailog() {
        Activity activity = sActivity == null ? null : sActivity.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
