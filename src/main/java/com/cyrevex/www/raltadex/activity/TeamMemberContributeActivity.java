/*
 * Opens a screen whose contribution list gets a CommonAdapter over exactly one empty string, so it
 * inflates a single contribute_partner_item row, and convert leaves that row unchanged. The
 * activity registers itself with AppManger in initView and removes itself in onDestroy. The click
 * handler is bound to five views, but only the back arrow does anything, finishing the activity
 * through AppManger.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberContributeActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_dir)
    ImageView imgDir;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.contribute_partner_lv)
    MyListView contributePartnerLv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_my_moeny)
    TextView tvMyMoeny;
    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_team_member_contribute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        // The single empty string makes the adapter produce exactly one row. The text is never
        // used, because convert sets nothing.
        List<String> strings = new ArrayList<>();
        strings.add("");
        contributePartnerLv.setAdapter(new CommonAdapter<String>(TeamMemberContributeActivity.this, R.layout.contribute_partner_item, strings) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManger stack that initView added it to.
        AppManger.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.iv_gouwuche, R.id.img_dir, R.id.ll_my_money})
    public void onViewClicked(View view) {
        // Only img_back has a case. Taps on the drop-down, cart, direction and my-money views
        // reach this method and do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
        }
    }


}
