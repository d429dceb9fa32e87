package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.chat.OBChatListBean;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉菜单
 */
public class DropMenu {

    private static final String TAG = "DropMenu";
    private Context context;
    private PopupWindow popupWindow;
    private List<Map<String, Object>> items;
    private CommonAdapter<Map<String, Object>> commonAdapter;
    private BadgeView badgeView;
    /*
     * 消息列表数据
     * */
    private List<OBChatListBean> chatMessageList = new ArrayList<>();

    public DropMenu(Context context) {
        // items must exist before initDropMenu builds the adapter with it; context must be set
        // before it inflates.
        initData();
        this.context = context;
        initDropMenu();
    }

    private void initDropMenu() {
        // 构建PopupWindow内容
        View view = LayoutInflater.from(context).inflate(R.layout.drop_down_menu, null);
        // 设置宽高
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RecyclerView menuRv = view.findViewById(R.id.menu_rv);
        menuRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the list instance held at this moment.
        commonAdapter = new CommonAdapter<Map<String, Object>>(context, R.layout.menu_rv_item, items) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> o, int position) {
                View view = holder.getView(R.id.view_line);
                ImageView imageView = holder.getView(R.id.img_icon);
                TextView textView = holder.getView(R.id.tv_title);
                if (o.containsKey("title")) {
                    String title = o.get("title").toString();
                    // Only the "消息" row gets the badge, created once and re-attached to whichever
                    // icon view binds this row.
                    if ("消息".equals(title)) {
                        if (badgeView == null) {
                            badgeView = new BadgeView(context);
                            badgeView.setBackground(10, context.getResources().getColor(R.color.red_app));
                            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
                            badgeView.setBadgeMargin(0, 3, 0, 0);
                        }
                        badgeView.setTargetView(imageView);
                        // The unread count shows only when a non-empty user_phone is stored.
                        if (!TextUtils.isEmpty(SPUtils.get(context, "user_phone", "").toString())) {
                            // no_read_count must be stored as an int; 150 is shown as "99+".
                            int kefuChatCount = (int) SPUtils.get(context, "no_read_count", 0);
                            badgeView.setText(kefuChatCount > 99 ? "99+" : kefuChatCount + "");
                        }
                    }
                    textView.setText(title);
                }
                if (o.containsKey("icon")) {
                    // Icon values are drawable resource ids stored as Integer.
                    Integer idIcon = (Integer) o.get("icon");
                    imageView.setImageDrawable(context.getResources().getDrawable(idIcon));
                }
                // The divider line is hidden under the last row.
                view.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        menuRv.setAdapter(commonAdapter);
    }

    public void putData(List<Map<String, Object>> items) {
        // Replaces the field only; the adapter was given the earlier list instance.
        this.items = items;
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, the one from initData unless putData replaced it.
     */
    public void addData(List<Map<String, Object>> items) {
        this.items.addAll(items);
        commonAdapter.notifyDataSetChanged();
    }

    private void initData() {
        items = new ArrayList<>();
        Map<String, Object> homeMap = new HashMap<>();
        homeMap.put("icon", R.drawable.shouye_pop);
        homeMap.put("title", "首页");

        Map<String, Object> consumeMap = new HashMap<>();
        consumeMap.put("icon", R.drawable.xiaoxi_pop);
        consumeMap.put("title", "消息");

        items.add(homeMap);
        items.add(consumeMap);
    }


    public void showDropMenu(View anchor) {
        // Rebinding before showing rereads the stored unread count.
        commonAdapter.notifyDataSetChanged();
        //以anchor为参照物，在anchor的X轴方向偏移xoff，Y轴方向偏移yoff显示popLayout布局
        popupWindow.showAsDropDown(anchor, 1000, -15);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void destroy() {
        // After this, showDropMenu and dismiss find no popup; do not show again after destroy.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    public void setItemClickListener(MultiItemTypeAdapter.OnItemClickListener itemClickListener) {
        commonAdapter.setOnItemClickListener(itemClickListener);
    }
}
