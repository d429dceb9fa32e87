/*
 * Clips the image to a rounded rectangle the size of the view whenever a positive radius is set,
 * using one path and one rectangle reused on every draw.
 */
package cn.jiguang.imui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose corners are rounded by the border radius (px).
 */
public class RoundImageView extends ImageView {

    private int mBorderRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * invalidate redraws with the new radius; a radius of 0 or less draws square corners.
     */
    public void setBorderRadius(int borderRadius) {
        mBorderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBorderRadius > 0) {
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            // Both corner radii are equal, so a 100x100 view with a radius of 10 gets
            // quarter-circle corners of 10 px.
            mPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }
}
