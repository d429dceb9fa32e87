/*
 * Wraps one inflated view and caches child lookups by id, so the setters for text, colors,
 * backgrounds and click listeners find each child once.
 */
package com.galdarix.cashier.sdk.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    private SparseArray<View> views;

    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Checks the cache first and on a miss calls findViewById and stores the result; a stored null
     * reads back as a miss, so a missing id is searched each time. The cast is unchecked, so
     * asking for the wrong type fails with ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }


    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
    }
    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }


    public void setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }
    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }
}
