package com.cyrevex.www.raltadex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoRecleviewutil extends RecyclerView {
    public NoRecleviewutil(Context context) {
        super(context);
    }

    public NoRecleviewutil(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecleviewutil(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

   /**
    *NestedScrollView和recycleview滑动同时存在，拦截recycleview 防止和NestedScrollView滑动冲突
    */
    private float x, y;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = e.getX();
                y = e.getY();
               return super.onTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getX();
                float moveY = e.getY();
                float dx = moveX - x;
                float dy = moveY - y;
                // The deltas are compared by absolute value. With dx 5 and dy 20, or dx 0 and
                // dy -20, the list scrolls. With dx 30 and dy 10, false is returned and the move
                // is left unconsumed.
                if (Math.abs(dx) < Math.abs(dy)) {
                    return super.onTouchEvent(e);
                } else {
                    return false;
                }
        }
        return super.onTouchEvent(e);
    }
}
