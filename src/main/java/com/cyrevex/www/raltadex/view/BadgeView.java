/*
 * A TextView styled as a small white-on-red rounded label, sized in dp through dip2Px, which
 * places itself at the top right of a FrameLayout. Its visibility follows its text through the
 * setText override. setTargetView wraps a target in a BadgeContainer only once and reuses that
 * container on later calls.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * description:未读数小红点，贴在目标控件的角上
 * <p>
 * setTargetView puts the target into a FrameLayout that takes its place in the parent, and lays
 * the badge over it. With hideOnNull set, an empty text or "0" hides the badge; otherwise the
 * badge shows its text.
 */
public class BadgeView extends TextView {

    /**
     * True by default, so an empty text or "0" hides the badge unless this is turned off.
     */
    private boolean mHideOnNull = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setBadgeGravity and setBadgeMargin cast getLayoutParams() to FrameLayout.LayoutParams,
        // so the params must remain FrameLayout ones.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // At density 2, dip2Px(5) is (int)(10 + 0.5) = 10 px horizontally and dip2Px(1) is 2 px
        // vertically.
        setPadding(dip2Px(5), dip2Px(1), dip2Px(5), dip2Px(1));
        // Default corner radius is 9 dp.
        setBackground(9, Color.RED);
    }

    /**
     * 圆角背景
     *
     * @param dipRadius 圆角半径(dp)
     * @param badgeColor 背景色
     */
    public void setBackground(int dipRadius, int badgeColor) {
        int radius = dip2Px(dipRadius);
        // Eight values, an x and y radius for each of the four corners, all the same.
        float[] radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        // Null inset and inner radii give a filled rounded rectangle.
        ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
        bgDrawable.getPaint().setColor(badgeColor);
        setBackgroundDrawable(bgDrawable);
    }

    /**
     * true: 文字为空或"0"时隐藏
     */
    public void setHideOnNull(boolean hideOnNull) {
        mHideOnNull = hideOnNull;
        // Re-applies the current text so the new rule changes the visibility at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text is trimmed first, so " 0 " is hidden, but "00" is shown.
        if (mHideOnNull && (TextUtils.isEmpty(text) || "0".equals(text.toString().trim()))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // The text is kept even while the badge is hidden, so getText still returns it.
        super.setText(text, type);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * 间距(dp)
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = dip2Px(leftDipMargin);
        params.topMargin = dip2Px(topDipMargin);
        params.rightMargin = dip2Px(rightDipMargin);
        params.bottomMargin = dip2Px(bottomDipMargin);
        setLayoutParams(params);
    }

    /**
     * 把小红点贴到target上；再次调用时先从原来的位置取下
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its old place before it is added
        // again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent targetParent = target.getParent();
        // The target is already wrapped, so the badge is only laid over it.
        if (targetParent instanceof BadgeContainer) {
            ((BadgeContainer) targetParent).addView(this);
        } else if (targetParent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) targetParent;
            // The container takes the target's index so the parent's child order is unchanged.
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);

            BadgeContainer badgeContainer = new BadgeContainer(getContext());
            // The target's own params go to the container, which takes its place, while the target
            // fills the container.
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            // Added after the target, so it is drawn on top of it.
            badgeContainer.addView(this);
        }
    }

    /**
     * 替代目标控件在父布局中的位置，装下目标和小红点
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }

    private int dip2Px(float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
