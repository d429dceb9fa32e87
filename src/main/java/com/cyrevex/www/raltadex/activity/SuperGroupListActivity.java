/*
 * Shows a tabbed screen of group offers, each with a group price, an original price and a state,
 * for one business category at a time. Init restores the last tab index and calls LoadAPPID, which
 * turns the category response into tabs and, 200 ms later, selects the saved tab, calls
 * LoadSuperList and starts the countdown runnable. The runnable ticks once a second on the shared
 * handler, re-requests the current category without a progress dialog when it runs out, and then
 * restarts itself. The tab listener, onResume and both request callbacks share businessCategoryId,
 * list, countDownNum, inOne and issuccess. Navigating away from a list item or the drop menu's
 * second entry stops the countdown, and onResume restarts it.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.SuperGroupBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SuperGroupListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_meiy)
    TextView tvMeiy;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    /**
     * Rows shown by the current adapter, replaced by reference on each successful load; both item
     * click listeners index this field rather than holding their own copy.
     */
    private List<SuperGroupBean.DataBean> list = new ArrayList<>();
    /**
     * Rebuilt from scratch on every successful response instead of being updated in place.
     */
    private BaseQuickRecycleAdapter<SuperGroupBean.DataBean> recycleAdapter;
    private LinearLayoutManager layoutManager;
    private DropMenu dropMenu;
    /**
     * Sent as the CategoryBId request parameter; set from listID on tab selection and in
     * LoadAPPID, and filled from SPUtils by LoadSuperList when it is still empty.
     */
    private String businessCategoryId = "";
    /**
     * Pattern "0.##" drops trailing zeros and keeps at most two decimals: 12.50 becomes "12.5",
     * 12.00 becomes "12", 3.456 becomes "3.46".
     */
    private DecimalFormat decimalFormat;
    /**
     * One progress dialog, created lazily by whichever of LoadAPPID or LoadSuperList runs first,
     * then reused.
     */
    private KProgressHUD hud;
    /**
     * Seconds left before the silent refresh; every path that restarts the countdown resets it to
     * 60 before posting runnable.
     */
    private int countDownNum = 60;
    /**
     * Tab index to select once categories arrive; read from the "selected_item" preference and
     * reset to 0 if it is past the end of listID.
     */
    private int cbposition = 0;
    /**
     * Set only when LoadAPPID receives a non-empty category list; until then onResume does
     * nothing, so the first resume does not request a list before any category is known.
     */
    private boolean issuccess = false;
    /**
     * Stays false until the first LoadSuperList response, success or error, and is never reset.
     * While false, tab selection is ignored, so the selection events caused by adding tabs and by
     * the programmatic select in LoadAPPID do not start a second request.
     */
    private boolean inOne = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("超级团");
        // Shows the drop-menu trigger and turns tv_gengai into a red button; its click is handled
        // in onViewClicked.
        ivXiala.setVisibility(View.VISIBLE);
        tvMeiy.setText("亲，紧急备货中，客官稍候~");
        tvGengai.setVisibility(View.VISIBLE);
        tvGengai.setText("超级团说明");
        tvGengai.setTextColor(getResources().getColor(R.color.red_app));
        tvGengai.setBackground(getResources().getDrawable(R.drawable.bg_red_yuan));
        decimalFormat = new DecimalFormat("0.##");
        // SPUtils.get returns an Object here, cast to int; the default 0 selects the first tab
        // when nothing was saved.
        cbposition = (int) SPUtils.get(this.getApplicationContext(), "selected_item", 0);
        // Only starts the category request; the response is delivered later, after the drop menu
        // and tab listener below are wired.
        LoadAPPID();
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions other than 0 and 1 do nothing but still reach the dismiss call.
                switch (position) {
                    case 0:
                        // Opens MainActivity with extra "data" set to 0; the countdown is left
                        // running in this case.
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        // An empty stored "user_phone" is treated as not logged in, so the login
                        // screen opens instead of the message screen.
                        if (android.text.TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(SuperGroupListActivity.this, LoginActivity.class));
                        } else
                            startActivity(new Intent(mContext, MessageActivity.class));
                        // Stops the countdown only for this entry; onResume restarts it when the
                        // user comes back.
                        handler.removeCallbacks(runnable);
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Guards against selection events fired before the first list response.
                if (inOne) {
                    // The null check covers the handler being cleared in onDestroy.
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                    int mPosition = tab.getPosition();
                    // Tabs were added in listID order, so the tab position indexes listID
                    // directly.
                    businessCategoryId = listID.get(mPosition).getCategoryBId();
                    // Persists the index so the next Init restores this tab.
                    SPUtils.put(getApplicationContext(), "selected_item", mPosition);
                    // Loads the new category and restarts the countdown from 60, posting runnable
                    // at once so the first tick runs immediately.
                    LoadSuperList();
                    countDownNum = 60;
                    handler.post(runnable);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list and restarts the countdown on every return to the foreground once
        // categories are known, which also resumes a countdown stopped by an item click.
        if (issuccess) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            LoadSuperList();
            countDownNum = 60;
            handler.post(runnable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_super_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so anything that touches them must run
        // after it.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_gengai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                // The drop menu is anchored to the arrow icon; its item handling is set up in
                // Init.
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.tv_gengai:
                // Opens WebActivity with a page title in "name" and the page address in "url".
                startActivity(new Intent(this, WebActivity.class).putExtra("name", "超级团说明").putExtra("url", "https://web.shop.example/supergroup"));
                break;
        }
    }

    private void LoadSuperList() {
        // Fallback when no tab has set a category: "c_type" equal to "0" picks
        // "industrial_category_id"; any other value, including a missing one read as "", picks
        // "food_category_id".
        if (android.text.TextUtils.isEmpty(businessCategoryId)) {
            if ("0".equals(SPUtils.get(getApplicationContext(), "c_type", "").toString())) {
                businessCategoryId = SPUtils.get(getApplicationContext(), "industrial_category_id", "").toString();
            } else
                businessCategoryId = SPUtils.get(getApplicationContext(), "food_category_id", "").toString();

        }
        // Reuses the dialog created by LoadAPPID when it exists.
        if (hud == null)
            hud = KProgressHUD.create(SuperGroupListActivity.this).setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        // The list starts hidden behind the empty-state layout; only a successful, non-empty
        // response reverses this, so errors and empty data leave the empty state showing.
        rvGroup.setVisibility(View.GONE);
        layoutMeiyN.setVisibility(View.VISIBLE);
        OkGo.<String>get("http://api.shop.example/app/super/group")
                .params("CategoryBId", businessCategoryId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        super.onSuccess(response);
                        // Marks the first response so tab selection becomes active from now on.
                        inOne = true;
                        String s = response.body().toString();
                        Log.e("-======", "=====超级团列表" + s);
                        try {
                            // Any parse or null failure below lands in the catch, leaving the
                            // empty state visible; the dialog is still dismissed afterwards.
                            SuperGroupBean bean = CommonUtils.jsonToBean(s, SuperGroupBean.class);
                            // Result code 0 means success; any other code shows the server's
                            // resultInfo as a toast.
                            if (bean.getResultCode() == 0) {
                                list = bean.getData();
                                if (list != null && list.size() > 0) {
                                    rvGroup.setVisibility(View.VISIBLE);
                                    layoutMeiyN.setVisibility(View.GONE);
                                    // A new layout manager and adapter are built for each
                                    // response, so old rows are dropped rather than merged.
                                    layoutManager = new LinearLayoutManager(SuperGroupListActivity.this);
                                    recycleAdapter = new BaseQuickRecycleAdapter<SuperGroupBean.DataBean>(R.layout.item_super_group, list) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, SuperGroupBean.DataBean bean, int position) {
                                            TextView name = holder.getView(R.id.tv_attribute);
                                            TextView tv_price = holder.getView(R.id.tv_price);
                                            TextView tv_old_price = holder.getView(R.id.tv_old_price);
                                            TextView suilv = holder.getView(R.id.tv_suilv);
                                            TextView tv_number = holder.getView(R.id.tv_number);
                                            TextView tv_time = holder.getView(R.id.tv_time);
                                            TextView enter = holder.getView(R.id.tv_enter);
                                            ImageView tv_logo = holder.getView(R.id.tv_logo);
                                            name.setText(bean.getGroupName());
                                            String goodsSeriesPhotos = bean.getGoodsSeriesPhotos();
                                            try {
                                                // goodsSeriesPhotos holds a JSON array of image
                                                // addresses; only the first is loaded, with a
                                                // cross-fade. A malformed string throws
                                                // JSONException, which is logged and leaves the logo
                                                // unchanged.
                                                JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                                if (jsonArray.length() > 0) {
                                                    Glide.with(mContext)
                                                            .load(jsonArray.getString(0))
                                                            .crossFade()
                                                            .into(tv_logo);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // Price example: 9.90 with unit "kg" shows "￥9.9"
                                            // followed by "/kg", which TextUtils.setTextStyle
                                            // styles with 0.6f.
                                            String s = decimalFormat.format(bean.getGroupPrice());
                                            tv_price.setText("");
                                            tv_price.append("￥" + s);
                                            if (!android.text.TextUtils.isEmpty(bean.getUnit())) {
                                                tv_price.append(TextUtils.setTextStyle("/" + bean.getUnit(), 0.6f));
                                            }
                                            tv_old_price.setText("￥" + decimalFormat.format(bean.getOldPrice()) + " 原价");
                                            // ORs the strike-through flag into the existing paint
                                            // flags so the original price is crossed out without
                                            // clearing other flags.
                                            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            suilv.setText(bean.getGoodsAddValue());
                                            String groupState = bean.getGroupState();
                                            // Three display states: "1" shows the begin time in
                                            // blue, "0" shows the remaining time in pink, and any
                                            // other value, including null, shows an ended label
                                            // with the remaining time.
                                            if ("1".equals(groupState)) {
                                                enter.setText("即将开始");
                                                tv_time.setText("");
                                                tv_time.append("开始时间");
                                                enter.setBackground(getResources().getDrawable(R.drawable.bg_blue_yuan));
                                                // begin time is "yyyy-MM-dd HH:mm:ss", shown as month, day, hour and minute
                                                String beginAt = bean.getBeginAt();
                                                if (!android.text.TextUtils.isEmpty(beginAt)) {
                                                    // Splits date and time at the space; with no space,
                                                    // only the label is shown and no month, day, hour or
                                                    // minute follows it.
                                                    String[] parts = beginAt.split(" ");
                                                    if (parts.length > 1) {
                                                        String[] dates = parts[0].split("-");
                                                        // Needs year, month and day pieces; the year is
                                                        // dropped and month and day are styled with the
                                                        // red_app color.
                                                        if (dates.length > 2) {
                                                            tv_time.append(TextUtils.setTextStyle(dates[1], getResources().getColor(R.color.red_app), 1));
                                                            tv_time.append("月");
                                                            tv_time.append(TextUtils.setTextStyle(dates[2], getResources().getColor(R.color.red_app), 1));
                                                            tv_time.append("日");
                                                        }
                                                        // For a time part such as "09:30:00", times[0] "09"
                                                        // is shown as the hour and times[1] "30" as the
                                                        // minute; seconds are dropped.
                                                        String[] times = parts[1].split(":");
                                                        if (times.length > 2) {
                                                            tv_time.append(TextUtils.setTextStyle(times[0], getResources().getColor(R.color.red_app), 1));
                                                            tv_time.append("时");
                                                            tv_time.append(TextUtils.setTextStyle(times[1], getResources().getColor(R.color.red_app), 1));
                                                            tv_time.append("分");
                                                        }
                                                    }
                                                }
                                            } else if ("0".equals(groupState)) {
                                                //进行中
                                                enter.setText("去拼团");
                                                // The day count from getDay is appended as-is, then
                                                // the hour string is split for hours and minutes.
                                                enter.setBackground(getResources().getDrawable(R.drawable.bg_pink_yuan));
                                                tv_time.setText("");
                                                tv_time.append("距离结束");
                                                tv_time.append(TextUtils.setTextStyle(bean.getDay(), getResources().getColor(R.color.red_app), 1));
                                                tv_time.append("天");
                                                String day = bean.getHour();
                                                // getHour is expected as "HH:mm:ss": "05:12:40" is
                                                // longer than 5 characters and gives days[0] "05"
                                                // for hours and days[1] "12" for minutes.
                                                if (!android.text.TextUtils.isEmpty(day) && day.length() > 5) {
                                                    String[] days = day.split(":");
                                                    if (days.length > 2) {
                                                        tv_time.append(TextUtils.setTextStyle(days[0], getResources().getColor(R.color.red_app), 1));
                                                    }
                                                    tv_time.append("时");
                                                    tv_time.append(TextUtils.setTextStyle(days[1], getResources().getColor(R.color.red_app), 1));
                                                    tv_time.append("分");
                                                }
                                            } else {
                                                // Same day and hour text as the running state; only
                                                // the button label and background differ.
                                                enter.setText("拼团结束");
                                                tv_time.setText("");
                                                tv_time.append("距离结束");
                                                enter.setBackground(getResources().getDrawable(R.drawable.bg_text_yuan));
                                                tv_time.append(TextUtils.setTextStyle(bean.getDay(), getResources().getColor(R.color.red_app), 1));
                                                tv_time.append("天");
                                                String day = bean.getHour();
                                                if (!android.text.TextUtils.isEmpty(day) && day.length() > 5) {
                                                    String[] days = day.split(":");
                                                    if (days.length > 2) {
                                                        tv_time.append(TextUtils.setTextStyle(days[0], getResources().getColor(R.color.red_app), 1));
                                                    }
                                                    tv_time.append("时");
                                                    tv_time.append(TextUtils.setTextStyle(days[1], getResources().getColor(R.color.red_app), 1));
                                                    tv_time.append("分");
                                                }
                                            }


                                        }
                                    };
                                    rvGroup.setLayoutManager(layoutManager);
                                    rvGroup.setAdapter(recycleAdapter);
                                    // Registered after setAdapter, on the adapter built for this
                                    // response.
                                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            SuperGroupBean.DataBean dataBean = list.get(position);
                                            String groupState = dataBean.getGroupState();
                                            // States "1" and "0" open details; any other state
                                            // only shows a toast.
                                            if ("1".equals(groupState) || "0".equals(groupState)) {
                                                if (android.text.TextUtils.isEmpty(SPUtils.get(SuperGroupListActivity.this.getApplicationContext(), "user_phone", "").toString())) {
                                                    startActivity(new Intent(SuperGroupListActivity.this, LoginActivity.class));
                                                } else {
                                                    // Passes the whole DataBean as the "SuperGroupData"
                                                    // extra.
                                                    startActivity(new Intent(SuperGroupListActivity.this, SuperGroupDetailActivity.class).putExtra("SuperGroupData", dataBean));
                                                }
                                            } else toast("该团已结束");
                                            // Stops the countdown whatever the branch; onResume
                                            // restarts it when this activity comes back to the
                                            // foreground.
                                            handler.removeCallbacks(runnable);
                                        }
                                    });

                                }
                            } else toast(bean.getResultInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after success, server error and parse failure alike, so the dialog
                        // never stays up after a response.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Even a failed first load enables tab selection, so the user can retry by
                        // switching tabs.
                        inOne = true;
                        if (hud != null && hud.isShowing())
                            hud.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending tick and delayed task, then clears the field; the handler != null
        // checks elsewhere depend on this.
        if (handler != null) {
            //移除所有的数据
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Returning true consumes any Message without action; the handler is used only for posted
     * Runnables.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };
    /**
     * Created during construction, so it is available before initView runs and is shared by the
     * countdown, the tab listener, onResume and LoadAPPID.
     */
    private Handler handler = new WeakRefHander(callback);
    // counts down once a second and reloads the list when it runs out
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the first run happens at once and decrements to 59, each later run
            // follows 1000 ms after the previous one, and the run that finds 2 takes the refresh
            // branch, about 58 seconds after the start.
            if (countDownNum > 2) {
                countDownNum--;
                Log.e("=======", "=======countDownNum" + countDownNum);
                handler.postDelayed(this, 1000);
            } else {
                if (handler != null) {
                    // Removes any other queued copy of this runnable before the refresh so two
                    // countdowns do not run side by side.
                    handler.removeCallbacks(runnable);
                }
                // Silent refresh for the current category: no progress dialog, no pre-hiding of
                // the list, and inOne is left unchanged.
                OkGo.<String>get("http://api.shop.example/app/super/group")
                        .params("CategoryBId", businessCategoryId)
                        .execute(new MyStringCallBack(SuperGroupListActivity.this) {
                            @Override
                            public void onSuccess(final Response<String> response) {
                                super.onSuccess(response);
                                String s = response.body().toString();
                                Log.e("-======", "=====超级团列表" + s);
                                try {
                                    SuperGroupBean bean = CommonUtils.jsonToBean(s, SuperGroupBean.class);
                                    if (bean.getResultCode() == 0) {
                                        // Same success handling as LoadSuperList: the list and
                                        // adapter are replaced, and the click listener reads the
                                        // new list.
                                        list = bean.getData();
                                        if (list != null && list.size() > 0) {
                                            rvGroup.setVisibility(View.VISIBLE);
                                            layoutMeiyN.setVisibility(View.GONE);
                                            layoutManager = new LinearLayoutManager(SuperGroupListActivity.this);
                                            recycleAdapter = new BaseQuickRecycleAdapter<SuperGroupBean.DataBean>(R.layout.item_super_group, list) {
                                                @Override
                                                protected void convert(BaseViewHolder holder, SuperGroupBean.DataBean bean, int position) {
                                                    TextView name = holder.getView(R.id.tv_attribute);
                                                    TextView tv_price = holder.getView(R.id.tv_price);
                                                    TextView tv_old_price = holder.getView(R.id.tv_old_price);
                                                    TextView suilv = holder.getView(R.id.tv_suilv);
                                                    TextView tv_number = holder.getView(R.id.tv_number);
                                                    TextView tv_time = holder.getView(R.id.tv_time);
                                                    TextView enter = holder.getView(R.id.tv_enter);
                                                    ImageView tv_logo = holder.getView(R.id.tv_logo);
                                                    name.setText(bean.getGroupName());
                                                    String goodsSeriesPhotos = bean.getGoodsSeriesPhotos();
                                                    try {
                                                        JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                                        if (jsonArray.length() > 0) {
                                                            Glide.with(mContext)
                                                                    .load(jsonArray.getString(0))
                                                                    .crossFade()
                                                                    .into(tv_logo);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    String s = decimalFormat.format(bean.getGroupPrice());
                                                    tv_price.setText("");
                                                    tv_price.append("￥" + s);
                                                    if (!android.text.TextUtils.isEmpty(bean.getUnit())) {
                                                        tv_price.append(TextUtils.setTextStyle("/" + bean.getUnit(), 0.6f));
                                                    }
                                                    tv_old_price.setText("￥" + decimalFormat.format(bean.getOldPrice()) + " 原价");
                                                    tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                    suilv.setText(bean.getGoodsAddValue());
                                                    String groupState = bean.getGroupState();
                                                    // Unlike LoadSuperList, state "1" here shows a
                                                    // countdown label with day and hour values instead
                                                    // of the parsed begin time.
                                                    if ("1".equals(groupState)) {
                                                        enter.setText("即将开始");
                                                        tv_time.setText("");
                                                        tv_time.append("距离开始");
                                                        enter.setBackground(getResources().getDrawable(R.drawable.bg_blue_yuan));
                                                    } else if ("0".equals(groupState)) {
                                                        //进行中
                                                        enter.setText("去拼团");
                                                        enter.setBackground(getResources().getDrawable(R.drawable.bg_pink_yuan));
                                                        tv_time.setText("");
                                                        tv_time.append("距离结束");
                                                    } else {
                                                        tv_time.setText("");
                                                        tv_time.append("距离结束");
                                                        enter.setText("拼团结束");
                                                        enter.setBackground(getResources().getDrawable(R.drawable.bg_text_yuan));
                                                    }
                                                    // Shared by all three states: the day count, then
                                                    // hours and minutes from getHour when it is longer
                                                    // than 5 characters.
                                                    tv_time.append(TextUtils.setTextStyle(bean.getDay(), getResources().getColor(R.color.red_app), 1));
                                                    tv_time.append("天");
                                                    String day = bean.getHour();
                                                    if (!android.text.TextUtils.isEmpty(day) && day.length() > 5) {
                                                        String[] days = day.split(":");
                                                        if (days.length > 2) {
                                                            tv_time.append(TextUtils.setTextStyle(days[0], getResources().getColor(R.color.red_app), 1));
                                                        }
                                                        tv_time.append("时");
                                                        tv_time.append(TextUtils.setTextStyle(days[1], getResources().getColor(R.color.red_app), 1));
                                                        tv_time.append("分");
                                                    }


                                                }
                                            };
                                            rvGroup.setLayoutManager(layoutManager);
                                            rvGroup.setAdapter(recycleAdapter);
                                            // Same click rules as in LoadSuperList, including
                                            // stopping the countdown.
                                            recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    SuperGroupBean.DataBean dataBean = list.get(position);
                                                    String groupState = dataBean.getGroupState();
                                                    if ("1".equals(groupState) || "0".equals(groupState)) {
                                                        if (android.text.TextUtils.isEmpty(SPUtils.get(SuperGroupListActivity.this.getApplicationContext(), "user_phone", "").toString())) {
                                                            startActivity(new Intent(SuperGroupListActivity.this, LoginActivity.class));
                                                        } else {
                                                            startActivity(new Intent(SuperGroupListActivity.this, SuperGroupDetailActivity.class).putExtra("SuperGroupData", dataBean));
                                                        }
                                                    } else toast("该团已结束");
                                                    handler.removeCallbacks(runnable);
                                                }
                                            });

                                        } else {
                                            // Needed here because this path does not hide the list
                                            // before the request, so an empty or null result must
                                            // switch to the empty state itself.
                                            rvGroup.setVisibility(View.GONE);
                                            layoutMeiyN.setVisibility(View.VISIBLE);
                                        }
                                    } else toast(bean.getResultInfo());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }
                        });
                // Restarts the countdown right after sending the request, without waiting for its
                // response, so the next refresh is about 58 seconds after this one.
                countDownNum = 60;
                handler.post(runnable);
            }
        }
    };
    /**
     * Categories in tab order; read by tab position in onTabSelected and by cbposition in
     * LoadAPPID.
     */
    List<AppIdBean.DataBean> listID = new ArrayList<>();

    /**
     * Requests the category list that drives the tabs, then schedules the first list load. It runs
     * once, from Init.
     */
    private void LoadAPPID() {
        if (hud == null)
            hud = KProgressHUD.create(SuperGroupListActivity.this).setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        OkGo.<String>get("http://api.shop.example/app/category_b")
                .execute(new MyStringCallBack(SuperGroupListActivity.this) {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        super.onSuccess(response);
                        // The dialog is dismissed before parsing, so LoadSuperList shows it again
                        // for the list request.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        String s = response.body().toString();
                        Log.e("=========", "======数据" + s);
                        try {
                            AppIdBean idBean = CommonUtils.jsonToBean(s, AppIdBean.class);
                            if (idBean.getResultCode() == 0) {
                                // Stores the raw response text under "new_vip_bean" for other code
                                // to read.
                                SPUtils.put(SuperGroupListActivity.this.getApplicationContext(), "new_vip_bean", s);
                                listID = idBean.getData();
                                if (listID != null && listID.size() > 0) {
                                    // Set before the tabs exist, so onResume may reload from here
                                    // on.
                                    issuccess = true;
                                    for (int i = 0; i < listID.size(); i++) {
                                        // TabLayout selects the first tab added, but inOne is
                                        // still false, so the listener ignores that selection.
                                        tabTitle.addTab(tabTitle.newTab().setText(listID.get(i).getCategoryBName()));
                                    }
                                    // Clamp example: a saved index of 5 with 3 categories falls
                                    // back to tab 0.
                                    if (cbposition >= listID.size()) {
                                        cbposition = 0;
                                    }
                                    // The first selection and load run 200 ms later on the handler
                                    // rather than inline.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If cbposition is already selected, only
                                            // onTabReselected fires, which is empty; otherwise
                                            // onTabSelected fires but is skipped because inOne is
                                            // false. Either way, the explicit calls below do the
                                            // load.
                                            tabTitle.getTabAt(cbposition).select();
                                            businessCategoryId = listID.get(cbposition).getCategoryBId();
                                            if (handler != null) {
                                                handler.removeCallbacks(runnable);
                                            }

                                            // First list request for the restored category,
                                            // followed by a fresh 60-tick countdown.
                                            LoadSuperList();
                                            countDownNum = 60;
                                            handler.post(runnable);
                                        }
                                    }, 200);

                                } else {
                                    // An empty or missing category list adds no tabs and leaves
                                    // issuccess false.
                                    toast("经营品类异常");
                                }
                            } else {
                                toast(idBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while parsing or building the tabs shows a generic
                            // network toast.
                            toast("网络走丢了，请稍后重试。");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // After a failed request issuccess stays false, so no tabs are built and
                        // onResume never reloads.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
