/*
 * Fills a flexbox with single-choice text chips built from a string list and tracks them in
 * childViews, which drives selection and lookup of the chosen label. Tapping a chip toggles it,
 * clears the others when it becomes selected, then notifies the ChildSelectListener. getSelectAttr
 * reads the selection, while setSellOut and getChildText address chips by their position among the
 * layout's children.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FlexLayout extends FlexboxLayout {
    /**
     * Chips in insertion order across all InitChildView calls, used for clearing other selections
     * and finding the selected text.
     */
    ArrayList<TextView> childViews = new ArrayList<>();
    ChildSelectListener selectListener;
    public FlexLayout(Context context) {
        super(context);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call appends chips; ids are list indexes, and the click handler identifies chips by
     * their view instance.
     */
    public void InitChildView(List<String> item){
        for (int i = 0; i < item.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ftx_layout_attr_flexbox_child, null);
            view.setId(i);
            int padding = DensityUtils.dip2px(getContext(), 10);
            view.setPadding(padding, padding, padding, padding);
            com.google.android.flexbox.FlexboxLayout.LayoutParams params = new com.google.android.flexbox.FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            // The 10 dp spacing goes to the right and top only, so chips have no gap on their left
            // or bottom edges.
            params.rightMargin = padding;
            params.topMargin = padding;
            params.bottomMargin = 0;
            view.setLayoutParams(params);
            view.setId(i);
            view.setText(item.get(i));
            final int id = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setSelected(!view.isSelected());
                    for (int j = 0; j < childViews.size(); j++) {
                        // Others are cleared only when this tap selected the chip; tapping a
                        // selected chip just deselects it, leaving none selected.
                        if (view.isSelected() && childViews.get(j) != view) {
                            childViews.get(j).setSelected(false);
                        }
                    }
                    // The listener must be set before any chip is tapped, since it is called
                    // without a null check.
                    selectListener.onChildSelect();
                }
            });
            addView(view);
            childViews.add(view);
        }
    }

    public String getSelectAttr() {
        String selectAttr = "";
        for (int i = 0; i < childViews.size(); i++) {
            if (childViews.get(i).isSelected()) {
                // The tap handler keeps at most one chip selected; if none is, the empty string is
                // returned.
                selectAttr = childViews.get(i).getText().toString();
            }
        }
        return selectAttr;
    }

    public void setChildSelectListener(ChildSelectListener listener) {
        selectListener = listener;
    }

    public void setSellOut(int index, boolean isSellOut){
        // The index counts the layout's children, which match chip order when only chips have been
        // added.
        getChildAt(index).setEnabled(!isSellOut);
    }

    public String getChildText(int index){
        return ((TextView) getChildAt(index)).getText().toString();
    }

    public interface ChildSelectListener {
        void onChildSelect();
    }
}
