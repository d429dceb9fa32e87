package com.galdarix.cashier.sdk.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.CashierManagerHelp;

/**
 * Base of the cashier pages: a title bar (mToolBar) above the page's own layout.
 * <p>
 * onCreate runs, in order: initData with the intent's extras (null when there are none),
 * bindLayout, initView with the inflated page layout, doBusiness. Views that get this activity as
 * click listener report to onWidgetClick. Each page is recorded with CashierManagerHelp so that
 * CashierManagerHelp.finish() can close it, and gives it the application Context that ToastUtils
 * uses.
 * <p>
 * It is a FragmentActivity (the pages show their dialogs through getSupportFragmentManager) and
 * draws its own title bar, so it needs no action bar.
 */
public abstract class BaseTitleActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The title bar. It is hidden until show() is called.
     */
    protected TitleBar mToolBar;

    /**
     * @param bundle the extras of the intent that started the page, or null
     */
    public abstract void initData(Bundle bundle);

    @LayoutRes
    public abstract int bindLayout();

    /**
     * @param contentView the page layout inflated from bindLayout()
     */
    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void doBusiness();

    public abstract void onWidgetClick(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashierManagerHelp.setContext(getApplicationContext());
        CashierManagerHelp.addToList(this);
        HttpLoading.setActivity(this);

        initData(getIntent().getExtras());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolBar = new TitleBar(this);
        root.addView(mToolBar.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48)));
        View contentView = LayoutInflater.from(this).inflate(bindLayout(), root, false);
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        initView(savedInstanceState, contentView);
        doBusiness();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading dialogs are shown over the page in front.
        HttpLoading.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        CashierManagerHelp.removeFromList(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        onWidgetClick(view);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The title bar: a back arrow on the left (shown by default; it acts as the back key), a
     * centred title, and a text button on the right (hidden by default). Its colours and the back
     * icon come from CashierConfig. Setters return the bar so calls can be chained, ending with
     * show().
     */
    public static class TitleBar {
        private final FrameLayout mLayout;
        private final ImageView mIvLeft;
        private final TextView mTvTitle;
        private final TextView mTvRight;

        TitleBar(final Activity activity) {
            CashierConfig config = CashierConfig.getConfig();
            int textColor = activity.getResources().getColor(config.toolBarTextColor);
            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (14 * density);

            mLayout = new FrameLayout(activity);
            mLayout.setBackgroundColor(activity.getResources().getColor(config.bgToolBar));
            mLayout.setVisibility(View.GONE);

            mIvLeft = new ImageView(activity);
            mIvLeft.setImageResource(config.btnBack);
            mIvLeft.setScaleType(ImageView.ScaleType.CENTER);
            mIvLeft.setPadding(padding, 0, padding, 0);
            mIvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            mLayout.addView(mIvLeft, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.START | Gravity.CENTER_VERTICAL));

            mTvTitle = new TextView(activity);
            mTvTitle.setTextColor(textColor);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvTitle.setSingleLine(true);
            mLayout.addView(mTvTitle, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            mTvRight = new TextView(activity);
            mTvRight.setTextColor(textColor);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTvRight.setGravity(Gravity.CENTER);
            mTvRight.setPadding(padding, 0, padding, 0);
            mTvRight.setVisibility(View.GONE);
            mLayout.addView(mTvRight, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }

        View getView() {
            return mLayout;
        }

        public TitleBar setTextTitle(String title) {
            mTvTitle.setText(title);
            return this;
        }

        public TitleBar setIsShowLeft(boolean isShow) {
            mIvLeft.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return this;
        }

        public TitleBar setRightText(String text) {
            mTvRight.setText(text);
            return this;
        }

        public TitleBar setIsShowRight(boolean isShow) {
            mTvRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return this;
        }

        public TitleBar setTvRightListener(View.OnClickListener listener) {
            mTvRight.setOnClickListener(listener);
            return this;
        }

        /**
         * @param color a colour value (not a resource id)
         */
        public TitleBar setRightTextColor(int color) {
            mTvRight.setTextColor(color);
            return this;
        }

        /**
         * A disabled right button ignores taps.
         */
        public void setRightTextEnabled(boolean enabled) {
            mTvRight.setEnabled(enabled);
        }

        public void show() {
            mLayout.setVisibility(View.VISIBLE);
        }
    }
}
