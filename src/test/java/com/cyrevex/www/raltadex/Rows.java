package com.cyrevex.www.raltadex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** Test help: the rows of a list as the screen's adapter binds them. */
public final class Rows {

    private Rows() {
    }

    /** Lays the RecyclerView out tall enough for every row and returns row i. */
    public static View of(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(i);
    }

    /** Row i of a ListView as its adapter binds it. */
    public static View of(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
