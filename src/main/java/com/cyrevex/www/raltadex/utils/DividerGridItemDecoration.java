/*
 * Gives every grid cell the same padding on all four sides so gaps between cells are even.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每格四周留 space 像素的一半，相邻两格之间正好是 space
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerGridItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: space 5 gives 2 per side and 4 between cells; outer edges of the grid
        // also get the half gap.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
