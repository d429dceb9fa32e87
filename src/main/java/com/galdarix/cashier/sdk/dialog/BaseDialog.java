package com.galdarix.cashier.sdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the cashier's dialogs: a DialogFragment whose content is the layout intLayoutId()
 * names, handed to convertView through a ViewHolder each time the view is created. The window
 * settings below are chained after the subclass's own setters and applied when the dialog shows.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    protected int layoutId;
    /** 背景昏暗度 */
    private float dimAmount = 0.5f;
    /** 是否在底部显示 (全宽) */
    private boolean showBottom;
    /** 高度 dp, 0 为内容高度 */
    private int height;
    /** 点击外部是否关闭 */
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.height = height > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())
                : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(outCancel);
        setCancelable(outCancel);
    }

    /**
     * @param dimAmount 0 (no dimming) to 1 (black) behind the dialog
     */
    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * true shows the dialog at the bottom of the screen across its full width.
     */
    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * @param height the dialog height in dp
     */
    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * false keeps the dialog open on a tap outside it or on the back key.
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
    }
}
