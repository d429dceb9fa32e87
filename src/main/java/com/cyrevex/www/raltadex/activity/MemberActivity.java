/*
 * Shows a member's group-contribution screen. initView registers the activity with AppManger,
 * builds a one-entry DropMenu for the top-right icon, and calls loadMemberInfo. loadMemberInfo
 * fetches group info with OkGo, parses it into a MemberBean, and fills the contribution amounts,
 * group progress bar and partner list. The contribution row's click listener is attached only
 * after that data arrives. AppManger keeps the activity from initView until onDestroy, or until
 * the back button asks it to finish the activity.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.MemberBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberActivity extends BaseActivity {
    private static final String TAG = "MemberActivity";
    /**
     * Created in initView and shown from onViewClicked, anchored to ivXiala, when that icon is
     * tapped.
     */
    private DropMenu dropMenu;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.tv_my_moeny)
    TextView tvMyMoeny;
    @BindView(R.id.tv_partner_money)
    TextView tvPartnerMoney;
    @BindView(R.id.partners_rv)
    RecyclerView partnersRv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.money_progress)
    ProgressBar moneyProgress;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;
    @BindView(R.id.img_dir)
    ImageView imgDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //添加到activity管理类中
        AppManger.getAppManager().addActivity(this);
        // The iv_xiala icon is the only way to open dropMenu, so it is made visible here.
        ivXiala.setVisibility(View.VISIBLE);
        //右边弹出菜单
        dropMenu = new DropMenu(this);
        // Each map is one menu entry holding an "icon" drawable id and a "title" string; a single
        // entry is added.
        List<Map<String, Object>> maps = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("icon", R.drawable.huodongguize);
        map1.put("title", "活动规则");
        maps.add(map1);
        dropMenu.addData(maps);
        //  右上角按钮的监听
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra "data" 0, 1 opens MessageActivity, and
                // 2 opens WebActivity with a name and url. Any other position only closes the
                // menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(MemberActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(MemberActivity.this, MessageActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("name", "活动规则").putExtra("url", "https://www.mall-app.example/redpacket"));
                        break;
                }
                // The menu is dismissed after every tap, whatever the position.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        loadMemberInfo();
    }

    /*
       会员拼团记录列表
     */
    private void loadMemberInfo() {
        // Starts one GET per initView. onSuccess calls super first, then parses the body and
        // updates the views only when resultCode is 0; any other code leaves the layout as it was.
        OkGo.get("http://api.mall-app.example/user/group/info").execute(new MyStringCallBack(MemberActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.d(TAG, "onSuccess: " + result);
                try {
                    // Parsing and every view update share one try block. A failure part-way, such
                    // as a null data or group, stops the remaining updates, and the exception is
                    // only printed.
                    final MemberBean bean = CommonUtils.jsonToBean(result, MemberBean.class);
                    if (bean.getResultCode() == 0) {
                        final MemberBean.DataBean data = bean.getData();
                        // Kept final because the llMyMoney click listener below captures it
                        // together with data.
                        final double commitMoney = data.getCommitMoney();
                        //我的贡献
                        String commitValue = CommonUtils.doubleFormatString(commitMoney);
                        tvMyMoeny.setText(commitValue + "元");
                        // The arrow shows only for a positive contribution, which matches the
                        // click guard below. With zero or a negative amount the arrow is hidden
                        // and tapping the row does nothing.
                        imgDir.setVisibility(commitMoney > 0 ? View.VISIBLE : View.INVISIBLE);
                        llMyMoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens ContributeOrderActivity only when the amount is positive
                                // and data has a group; the group's id is passed as the "GroupId"
                                // extra.
                                if (commitMoney > 0) {
                                    //查看我的贡献 记录
                                    MemberBean.DataBean.GroupBean group = data.getGroup();
                                    if (group != null) {
                                        Intent i = new Intent(MemberActivity.this, ContributeOrderActivity.class);
                                        i.putExtra("GroupId", group.getGroupId());
                                        startActivity(i);
                                    }
                                }
                            }
                        });
                        //合作伙伴
                        String value = CommonUtils.doubleFormatString(data.getBuddyMoney());
                        tvPartnerMoney.setText(value + "元");
                        if (data != null) {
                            MemberBean.DataBean.GroupBean group = data.getGroup();
                            if (group != null) {
                                double completeMoney = group.getCompleteMoney();
                                String totalValue = CommonUtils.doubleFormatString(completeMoney);
                                tvTotalPrice.setText(totalValue);
                                double currentMoney = group.getCurrentMoney();
                                String currentValue = CommonUtils.doubleFormatString(currentMoney);
                                tvPrice.setText(currentValue + "元");
                                tvTitle.setText(group.getGroupName());

                                // ProgressBar takes ints, so both amounts are truncated. For
                                // example, a completeMoney of 1000.9 and a currentMoney of 250.6
                                // give max 1000 and progress 250.
                                moneyProgress.setMax((int) completeMoney);
                                moneyProgress.setProgress((int) currentMoney);
                            }
                            final List<MemberBean.DataBean.BuddyListBean> listBoo = data.getBuddy_list();
                            // The empty-state text shows when the partner list is null or has no
                            // items. The layout manager and adapter are set only in the other
                            // case.
                            tvEmpty.setVisibility(listBoo != null && listBoo.size() > 0 ? View.GONE : View.VISIBLE);
                            if (listBoo != null && listBoo.size() > 0) {
                                partnersRv.setLayoutManager(new LinearLayoutManager(MemberActivity.this));
                                partnersRv.setAdapter(new CommonAdapter<MemberBean.DataBean.BuddyListBean>(
                                        MemberActivity.this, R.layout.contribute_partner_item, listBoo) {
                                    @Override
                                    protected void convert(ViewHolder holder, MemberBean.DataBean.BuddyListBean listBean, int position) {
                                        holder.setText(R.id.tv_name, listBean.getRealName());
                                        holder.setText(R.id.tv_phone, listBean.getMobileNumber());
                                        holder.setText(R.id.tv_company, listBean.getCompany());
                                        holder.setText(R.id.tv_address, listBean.getAddress());

                                        CircleImageView icon = holder.getView(R.id.img_team_member_icon);
                                        TextView money = holder.getView(R.id.tv_money);
                                        Glide.with(MemberActivity.this)
                                                .load(listBean.getHeadImageUrl())
                                                .asBitmap().fitCenter()
                                                .error(R.drawable.tuanyuan_1)
                                                .into(icon);
                                        double moneyValue = listBean.getBuddyOrderAmount();
                                        String valueCount = "";
                                        // The raw double is kept only when the quotient is
                                        // negative, that is, for a negative amount. Zero and
                                        // positive amounts go through doubleFormatString instead.
                                        if (moneyValue / 10000 < 0) {
                                            valueCount = moneyValue + "元";
                                        } else {
                                            valueCount = CommonUtils.doubleFormatString(moneyValue) + "元";
                                        }

                                        SpannableString string = new SpannableString("已贡献" + valueCount + "金额");
                                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.app_main_btn_color));
                                        // The span starts at 3, the length of the prefix 已贡献, and
                                        // runs for valueCount's length, covering the amount and 元.
                                        // With a 6-character valueCount it colours indices 3 to 9
                                        // and leaves 金额 uncoloured.
                                        string.setSpan(span, 3, valueCount.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        money.setText(string);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in initView, handing this activity to AppManger's
        // finishActivity as it is destroyed.
        AppManger.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.iv_gouwuche, R.id.img_dir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The back arrow closes the screen through AppManger rather than calling finish
                // directly.
                AppManger.getAppManager().finishActivity(this);
                break;
            // The cart icon and the img_dir arrow are bound for clicks but do nothing here. The
            // contribution records open from the llMyMoney row listener instead.
            case R.id.iv_gouwuche:
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.img_dir:
                break;
        }
    }
}
