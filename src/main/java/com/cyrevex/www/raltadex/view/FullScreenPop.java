/*
 * Shows a full-screen popup listing strings in a RecyclerView, with a cancel button that closes
 * it. The constructor builds the PopupWindow and its views once; setData then installs a new
 * adapter over the given list, and setItemClickListener attaches to that adapter, so it must
 * follow setData. showDropMenu, dismiss and destroy manage the window, and after destroy the popup
 * reference is null.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏pop
 */
public class FullScreenPop {

    private static final String TAG = "FullScreenPop";
    private Context context;
    private PopupWindow popupWindow;
    private List<String> items;
    private CommonAdapter<String> commonAdapter;
    private RecyclerView text_rv;

    public FullScreenPop(Context context) {
        // The context must be stored before initDropMenu, because inflating the popup layout uses
        // it.
        initData();
        this.context = context;
        initDropMenu();
    }

    private void initDropMenu() {
        // 构建PopupWindow内容
        View view = LayoutInflater.from(context).inflate(R.layout.full_screen_pop, null);
        // 设置宽高
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Outside touches do not close the popup; the cancel button or the dismiss and destroy
        // calls do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        text_rv = view.findViewById(R.id.text_rv);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FullScreenPop.this.popupWindow != null && FullScreenPop.this.popupWindow.isShowing()) {
                    FullScreenPop.this.popupWindow.dismiss();
                }
            }
        });
    }

    public void setData(List<String> items) {
        this.items = items;
        text_rv.setLayoutManager(new LinearLayoutManager(context));
        // Each call creates a new layout manager and adapter over the passed list, so a click
        // listener set on an earlier adapter is dropped.
        commonAdapter = new CommonAdapter<String>(context, R.layout.simple_text, this.items) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                View view = holder.getView(R.id.view_line);
                // Hides the divider on the last row, e.g. with 3 items only position 2 has no
                // line.
                view.setVisibility(FullScreenPop.this.items.size() - 1 == position ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_title, o);
                Log.d(TAG, "convert: " + o);
            }
        };
        text_rv.setAdapter(commonAdapter);
    }

    private void initData() {
        items = new ArrayList<>();
    }


    /**
     * Offsets of 1000 px right and 15 px up are applied relative to the anchor's bottom-left
     * corner.
     */
    public void showDropMenu(View anchor) {
        //以anchor为参照物，在anchor的X轴方向偏移xoff，Y轴方向偏移yoff显示popLayout布局
        popupWindow.showAsDropDown(anchor, 1000, -15);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Unlike dismiss, this drops the window reference, so showDropMenu cannot be used afterwards.
     */
    public void destroy() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    public void setItemClickListener(MultiItemTypeAdapter.OnItemClickListener itemClickListener) {
        // commonAdapter is created only by setData, so this needs setData to have run first.
        commonAdapter.setOnItemClickListener(itemClickListener);
    }
}
