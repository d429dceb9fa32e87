/*
 * Shows an image fitted and centred in the view, and lets the user zoom and pan it. Two gesture
 * detectors change mOuterMatrix, an extra scale and offset laid over the fit. applyMatrix rebuilds
 * the fit from the drawable and view sizes, appends mOuterMatrix and shifts the result so the
 * image stays centred or fills the view edge to edge. It also writes that shift back into
 * mOuterMatrix so the shift persists. A new drawable resets the extra transform, and a size change
 * re-applies it.
 */
package com.cyrevex.www.raltadex.customizeview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * description:可以双指缩放、拖动和双击放大的ImageView
 * <p>
 * The image starts fitted and centred in the view. Two fingers zoom it between 1x and
 * {@link #MAX_SCALE}, one finger moves a zoomed image, a double tap switches between 1x and 2x.
 */
public class PinchImageView extends ImageView {

    /**
     * The cap is on the outer scale, so it is four times the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * 在适配居中的基础上叠加的缩放和位移
     */
    private final Matrix mOuterMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch factor is clamped so the outer scale stays within 1 to MAX_SCALE. For
                // example, at scale 3 a factor of 1.5 would give 4.5, so the factor becomes 4/3
                // and the scale lands on 4. At scale 1.2 a factor of 0.5 would give 0.6, so the
                // factor becomes 1/1.2 and the scale lands on 1.
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the image already fits the view, so drags are ignored. The detector's
                // distances are old minus new, so they are negated to follow the finger.
                if (getCurrentScale() > 1f) {
                    mOuterMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x returns to the plain fit. At 1x the image doubles around the
                // tapped point, and applyMatrix then pulls it back within the view.
                if (getCurrentScale() > 1f) {
                    mOuterMatrix.reset();
                } else {
                    mOuterMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap is passed on as a normal click, because onTouchEvent
                // consumes every event and would otherwise swallow it.
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大后不让父控件(ViewPager)拦截拖动
        if (getParent() != null) {
            // This is decided again on every event. While zoomed, or with two or more fingers
            // down, the parent may not take the gesture. At 1x with one finger it may, so a pager
            // can still swipe.
            getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call this before field initialisers have run, and
        // mOuterMatrix is still null at that point.
        if (mOuterMatrix != null) {
            mOuterMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /**
     * Only the X scale is read. Every change posts equal X and Y scales or translations, so it
     * stands for the whole zoom.
     */
    private float getCurrentScale() {
        float[] values = new float[9];
        mOuterMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 适配居中矩阵乘以外部矩阵，并把图片限制在控件内不留空白
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // A fit cannot be computed without a drawable, a laid-out size or an intrinsic size.
        // Without them nothing is applied until a later call.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix matrix = new Matrix(fit);
        matrix.postConcat(mOuterMatrix);
        RectF bound = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bound);
        float dx = 0, dy = 0;
        // If the image is narrower than the view, it is centred. Otherwise any gap at an edge is
        // closed. For example, with a view 1000 wide, a mapped width 800 and left 50, dx = 100 -
        // 50 = 50. With width 2000 and left 30, dx = -30.
        if (bound.width() <= getWidth()) {
            dx = (getWidth() - bound.width()) / 2 - bound.left;
        } else if (bound.left > 0) {
            dx = -bound.left;
        } else if (bound.right < getWidth()) {
            dx = getWidth() - bound.right;
        }
        if (bound.height() <= getHeight()) {
            dy = (getHeight() - bound.height()) / 2 - bound.top;
        } else if (bound.top > 0) {
            dy = -bound.top;
        } else if (bound.bottom < getHeight()) {
            dy = getHeight() - bound.bottom;
        }
        // The correction goes into mOuterMatrix too, so the next gesture starts from the corrected
        // position rather than drifting back.
        mOuterMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
