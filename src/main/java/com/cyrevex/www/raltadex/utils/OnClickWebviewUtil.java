/*
 * WebView that tells a listener when a finger goes down and when it lifts after a tap rather than
 * a drag. ACTION_DOWN clears the moved flag. ACTION_MOVE sets it once the finger passes the touch
 * slop. ACTION_UP reports a release only if the flag is still clear.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * 可响应点击的 WebView：按下时回调 onTouchScreen，抬起且手指没有移动（未超过系统的滑动阈值）时
 * 回调 onReleaseScreen，滑动不算点击。
 */
public class OnClickWebviewUtil extends WebView {

    private OnTouchScreenListener onTouchScreenListener;
    private float downX;
    private float downY;
    private boolean moved;

    public OnClickWebviewUtil(Context context) {
        super(context);
    }

    public OnClickWebviewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnClickWebviewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener) {
        this.onTouchScreenListener = onTouchScreenListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slop is the system distance in pixels that a finger may drift and still count as a
        // tap.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                if (onTouchScreenListener != null) {
                    onTouchScreenListener.onTouchScreen();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone marks a drag. With a slop of 16, moving 10 px across and 20 px
                // down sets moved.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && onTouchScreenListener != null) {
                    onTouchScreenListener.onReleaseScreen();
                }
                break;
            default:
                break;
        }
        // Events always go on to WebView, so scrolling, zoom and link taps keep working; the
        // listener only observes them.
        return super.onTouchEvent(event);
    }

    public interface OnTouchScreenListener {
        void onTouchScreen();

        void onReleaseScreen();
    }
}
