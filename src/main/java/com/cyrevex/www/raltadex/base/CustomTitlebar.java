/*
 * Builds a title bar in code as a RelativeLayout with three children: a centered single-line
 * title, a left text view that can carry a back icon, and a right image. Every setter returns
 * this, so calls can be chained. All dp sizes go through dp2px, which depends on the screen
 * density.
 */
package com.cyrevex.www.raltadex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomTitlebar extends RelativeLayout {
    private TextView tvCenter;
    private TextView tvLeft;
    private ImageView ivRight;

    public CustomTitlebar(Context context) {
        this(context, null);
    }

    public CustomTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs once for each instance however it is
     * created.
     */
    public CustomTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context, AttributeSet attrs) {
        tvCenter = new TextView(context);
        tvLeft = new TextView(context);
        ivRight = new ImageView(context);

        tvLeft.setTextColor(Color.parseColor("#000000"));
        tvCenter.setTextColor(Color.parseColor("#000000"));



        // setTextSize(float) reads its value in sp, so the title is 18 sp and the left text is 15
        // sp.
        tvCenter.setTextSize(18);
        tvLeft.setTextSize(15);
        tvCenter.setIncludeFontPadding(false);
        tvLeft.setIncludeFontPadding(false);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A 50 dp margin on both sides keeps the centered title clear of the left and right views.
        // At density 2.0 that is 100 px a side. A longer title is cut with an ellipsis at the end.
        int padding50 = dp2px(context, 50);
        centerParams.setMargins(padding50, 0, padding50, 0);

        tvCenter.setSingleLine();
        tvCenter.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvCenter, centerParams);

        // MATCH_PARENT height makes the left view as tall as the bar, so the whole left strip is
        // tappable.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        int padding10 = dp2px(context, 10);
        int padding20 = dp2px(context, 20);
        tvLeft.setSingleLine();
        tvLeft.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 10 dp on the left and 20 dp on the right, which widens the tap area toward
        // the title.
        tvLeft.setPadding(padding10, 0, padding20, 0);
        addView(tvLeft, leftParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivRight.setPadding(padding10, 0, padding10, 0);
        addView(ivRight, rightParams);

    }


    /**
     * Null or empty text is ignored and the current title stays. Any other text replaces it and
     * switches the title to bold.
     */
    public CustomTitlebar setCenterText(String text) {

        if (isEmpty(text)) {
            return this;
        }

        tvCenter.setText(text);
        tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        return this;
    }

    public String getCenterText() {

        return tvCenter.getText().toString().trim();
    }

    /**
     * The int goes to TextView.setTextSize(float), which reads it as sp.
     */
    public CustomTitlebar setCenterTextSize(int px) {
        tvCenter.setTextSize(px);

        return this;
    }


    public TextView getLeftView() {
        return tvLeft;
    }

    public ImageView getRightView() {
        return ivRight;
    }

    public CustomTitlebar setLeftImage(@DrawableRes int resID, @ColorInt int tintColor) {

        // DrawableCompat.wrap makes tinting work on older platforms. Both states of the tint list
        // use tintColor, so the icon looks the same whether or not it is checked.
        // setCompoundDrawables uses the drawable's own bounds, which is why they are set to 23 by
        // 20 dp first.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(resID));
        DrawableCompat.setTintList(drawable, createColorStateList(tintColor, tintColor));
        drawable.setBounds(0, 0, dp2px(tvLeft.getContext(), 23), dp2px(tvLeft.getContext(), 20));
        tvLeft.setCompoundDrawables(drawable, null, null, null);
        // Leaves an 8 dp gap between the icon and any left text.
        tvLeft.setCompoundDrawablePadding(dp2px(getContext(), 8));
        return this;
    }

    /**
     * Unlike setCenterText, null or empty input is turned into a single space, so the old text is
     * always replaced.
     */
    public CustomTitlebar setLeftText(String text) {

        if (isEmpty(text)) {
            text = " ";
        }

        tvLeft.setText(text);

        return this;
    }


    public CustomTitlebar setLeftTextSize(int px) {
        tvLeft.setTextSize(px);
        return this;
    }


    public CustomTitlebar setRightImage(@DrawableRes int resID) {

        ivRight.setImageResource(resID);
        return this;
    }

    /**
     * init has already given ivRight RelativeLayout params, so this reuses them and keeps the
     * vertical-center and right-align rules. New params are made only if none exist. For example,
     * 24 by 24 dp at density 3.0 becomes 72 by 72 px.
     */
    public CustomTitlebar setRightImage(@DrawableRes int resID, int widthDP, int heightDP) {

        ivRight.setImageResource(resID);

        ViewGroup.LayoutParams layoutParams = ivRight.getLayoutParams();
        int width = dp2px(getContext(), widthDP);
        int height = dp2px(getContext(), heightDP);
        layoutParams = layoutParams == null ? new RelativeLayout.LayoutParams(width, height) : layoutParams;
        layoutParams.width = width;
        layoutParams.height = height;
        ivRight.setLayoutParams(layoutParams);
        return this;
    }

    public CustomTitlebar setLeftClickLisenter(@NonNull OnClickListener lisenter) {
        tvLeft.setOnClickListener(lisenter);
        return this;
    }

    public CustomTitlebar setRightClickLisenter(@NonNull OnClickListener lisenter) {
        ivRight.setOnClickListener(lisenter);
        return this;
    }

    public CustomTitlebar setCenterClickLisenter(@NonNull OnClickListener lisenter) {
        tvCenter.setOnClickListener(lisenter);
        return this;
    }

    public CustomTitlebar setLeftColor(@ColorInt int color) {

        tvLeft.setTextColor(color);

        return this;
    }

    public CustomTitlebar setCenterColor(@ColorInt int color) {

        tvCenter.setTextColor(color);

        return this;
    }

    private boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The cast truncates. At density 1.5, 23 dp is 34.5 and becomes 34 px.
     */
    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 创建颜色状态 ColorStateList
     * 状态 checked 选中
     *
     * @param primary          常态颜色
     * @param pressed          checked为true的颜色
     * @return
     */
    private ColorStateList createColorStateList(int primary, int pressed) {
        // Each colors entry pairs with the states entry at the same index. The empty state set
        // matches any state, so it must come last or it would shadow the checked entry.
        int[] colors = new int[]{pressed, primary};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
