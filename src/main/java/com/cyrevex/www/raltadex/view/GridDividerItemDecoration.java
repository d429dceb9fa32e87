/*
 * Adds space between grid items and paints it in one color. getItemOffsets reserves a strip to the
 * sides of and below each item, and onDraw fills a strip under and to the right of each visible
 * child. The column count comes from a GridLayoutManager, or is 1 for any other layout manager.
 */
package com.cyrevex.www.raltadex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * description:GridLayoutManager的分割线，条目之间和每行下面画一条指定宽度和颜色的线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerWidth;
    private Paint mPaint;

    /**
     * @param dividerWidth 分割线宽度(px)
     * @param color        分割线颜色
     */
    public GridDividerItemDecoration(int dividerWidth, int color) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // The column is derived from the adapter position, e.g. with 3 spans position 7 is in
        // column 1.
        int column = position % spanCount;
        // 每列分到相同的宽度：左边 column*w/spanCount，右边 w - (column+1)*w/spanCount
        outRect.left = column * mDividerWidth / spanCount;
        // With width 9 and 3 spans, columns get left/right 0/6, 3/3 and 6/0, so every item gives
        // up 6 px and columns stay equally wide.
        outRect.right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
        outRect.bottom = mDividerWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下边
            c.drawRect(left - mDividerWidth, bottom, right + mDividerWidth, bottom + mDividerWidth, mPaint);
            // 右边
            c.drawRect(right, top, right + mDividerWidth, bottom, mPaint);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager is treated as a single column, so the item gets no left or
        // right space.
        return 1;
    }
}
