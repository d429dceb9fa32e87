/*
 * Connects the fragment's two bound fields to views looked up by id in the inflated layout and
 * sets them back to null on unbind. ButterKnife.bind creates this binding, and the fragment stores
 * it as its Unbinder.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class NewWaitProductReceiptFragment_ViewBinding implements Unbinder {
    private NewWaitProductReceiptFragment target;

    @UiThread
    public NewWaitProductReceiptFragment_ViewBinding(NewWaitProductReceiptFragment target, View source) {
        this.target = target;

        target.waitProductReceiptRv = Utils.findRequiredViewAsType(source, R.id.wait_product_receipt_rv, "field 'waitProductReceiptRv'", RecyclerView.class);
        target.enmptyRl = Utils.findRequiredViewAsType(source, R.id.enmpty_rl, "field 'enmptyRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWaitProductReceiptFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waitProductReceiptRv = null;
        target.enmptyRl = null;
    }
}
