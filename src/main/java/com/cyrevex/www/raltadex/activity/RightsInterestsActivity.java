/*
 * Shows the signed-in user's teams in a two-column grid and reloads them from the server on every
 * onResume through getMyTeam. The response is parsed into MyTeamBean, entries whose completeTag is
 * "2" are dropped, and the rest are copied into the shared beanList that both the adapter and the
 * row click handler read. A fresh layout manager and adapter are built on each successful load. A
 * progress HUD covers each request and is dismissed on success, server error, parse failure and
 * network error. A title-bar drop menu and an entry row lead to other screens.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.MyTeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RightsInterestsActivity extends BaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rights_interests;
    }

    @BindView(R.id.rv_my_team)
    RecyclerView rvMyTeam;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lay_enter)
    LinearLayout layEnter;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    /**
     * Loading indicator for the current request; replaced on each getMyTeam call.
     */
    private KProgressHUD hud;
    GridLayoutManager layoutManager;
    MyTeamBean myTeamBean;
    /**
     * Rebuilt on every successful load, so row bindings always reflect the latest response.
     */
    BaseQuickRecycleAdapter<MyTeamBean.DataBean> recycleAdapter;
    private DropMenu dropMenu;
    /**
     * Filtered rows shown in the grid; the row click listener indexes into it by position, so it
     * must keep the same order as the adapter's rows.
     */
    List<MyTeamBean.DataBean> beanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this screen with the app-wide activity manager before the menu is set up.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Sets the title, reveals the drop-down arrow and builds the menu that the iv_xiala click
     * later shows.
     */
    private void Init() {
        tvTitle.setText("我的任务");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with "data" set to 0 and position 1 opens
                // MessageActivity; any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(RightsInterestsActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(RightsInterestsActivity.this, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation means the grid is refreshed each time the user
        // returns from a team or entry screen.
        getMyTeam();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.lay_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.lay_enter:
                // The "AT" extra with value "MAX" is passed to SixTeamActivity alongside the
                // launch.
                startActivity(new Intent(mContext, SixTeamActivity.class).putExtra("AT", "MAX"));
                break;
        }
    }


    /**
     * 获取我的战队
     */
    private void getMyTeam() {
        // Dismisses any HUD still showing from an earlier call so repeated resumes do not stack
        // spinners.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        hud = KProgressHUD.create(this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        OkGo.get("http://mallapi.shop.example/user/group")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The raw body is logged before parsing.
                        String t = response.body().toString();
                        Log.e("========", "======我的团队" + t);
                        try {
                            // Any parse failure or null field access from here on is caught below,
                            // where the HUD is still dismissed.
                            myTeamBean = CommonUtils.jsonToBean(t, MyTeamBean.class);
                            // A resultCode of 0 marks success; any other code shows the server's
                            // resultInfo as a toast instead.
                            if (myTeamBean.getResultCode() == 0) {
                                List<MyTeamBean.DataBean> myTeamList = myTeamBean.getData();
                                // beanList is cleared only when data is present; when data is null
                                // it keeps whatever the previous load put there.
                                if (myTeamList != null) {
                                    int myTeamSize = myTeamList.size();
                                    beanList.clear();
                                    for (int i = 0; i < myTeamSize; i++) {
                                        MyTeamBean.DataBean dataBean = myTeamList.get(i);
                                        // Keeps tags "0", "1" and any other value, dropping only
                                        // "2"; for example tags 0, 2, 1 leave two rows.
                                        if (!"2".equals(dataBean.getCompleteTag())) {
                                            beanList.add(dataBean);
                                        }
                                    }
                                }
                                if (beanList != null && beanList.size() > 0) {
                                    rvMyTeam.setVisibility(View.VISIBLE);
                                    // Two columns per row; each load creates a new manager because
                                    // a RecyclerView takes a layout manager that is not attached
                                    // elsewhere.
                                    layoutManager = new GridLayoutManager(mContext, 2);
                                    recycleAdapter = new BaseQuickRecycleAdapter<MyTeamBean.DataBean>(R.layout.item_my_team, beanList) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, MyTeamBean.DataBean item, int position) {
                                            TextView tvName = helper.getView(R.id.tv_name);
                                            ProgressBar pbTeam = helper.getView(R.id.team_pb);
                                            TextView tvRenshu = helper.getView(R.id.tv_renshu);
                                            Button btStart = helper.getView(R.id.bt_enter);
                                            Button btEnter = helper.getView(R.id.btn_enter);
                                            TextView tvGongxian = helper.getView(R.id.tv_gongxian);
                                            TextView tvTeamJine = helper.getView(R.id.tv_team_jine);

                                            tvTeamJine.setText(item.getGroupDescription());
                                            tvName.setText(item.getGroupName());
                                            tvGongxian.setText(CommonUtils.doubleFormatString(item.getCurrentMoney()));
                                            // The bar's maximum is the completeMoney target and
                                            // its progress is currentMoney truncated to an int, so
                                            // 37.9 against a target of 100 draws 37 of 100.
                                            pbTeam.setMax(item.getCompleteMoney());
                                            pbTeam.setProgress((int) item.getCurrentMoney());

                                            // Clears the recycled text before appending, then
                                            // builds current/max in two colours, e.g. 3 and 10
                                            // give "3/10人".
                                            tvRenshu.setText("");
                                            tvRenshu.append(TextUtils.setTextStyle(item.getCurrentNumber() + "", mContext.getResources().getColor(R.color.text_or), 1f));
                                            tvRenshu.append("/");
                                            tvRenshu.append(TextUtils.setTextStyle(item.getMaxLimitNumber() + "人", mContext.getResources().getColor(R.color.text_blue), 1f));


                                            // completeTag "0", "1" and "2" each set both buttons'
                                            // labels and the status background; a row with another
                                            // tag keeps whatever a recycled view last showed.
                                            if ("0".equals(item.getCompleteTag())) {
                                                btStart.setText("未启动");
                                                btEnter.setText("去拉人");
                                                btStart.setBackground(getResources().getDrawable(R.drawable.bg_qidong_type));
                                            }
                                            if ("1".equals(item.getCompleteTag())) {
                                                btStart.setText("已启动");
                                                btEnter.setText("去贡献");
                                                btStart.setBackground(getResources().getDrawable(R.drawable.bg_qidong_type_one));
                                            }
                                            if ("2".equals(item.getCompleteTag())) {
                                                btStart.setText("已完成");
                                                btEnter.setText("去看看");
                                                btStart.setBackground(getResources().getDrawable(R.drawable.bg_qidong_type_two));
                                            }

                                            btEnter.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The enter button currently only shows the group id
                                                    // as a toast.
                                                    CommonUtils.showToast(mContext, item.getGroupId());
                                                }
                                            });
                                        }
                                    };
                                    rvMyTeam.setLayoutManager(layoutManager);
                                    rvMyTeam.setAdapter(recycleAdapter);
                                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Looks up the tapped row in beanList and opens
                                            // TeamActivity with that row's GroupId.
                                            MyTeamBean.DataBean dataBean = beanList.get(position);
                                            startActivity(new Intent(mContext, TeamActivity.class)
                                                    .putExtra("GroupId", dataBean.getGroupId()));
                                        }
                                    });
                                } else {
                                    // With no rows left after filtering the grid is hidden.
                                    rvMyTeam.setVisibility(View.GONE);
                                }
                            } else {
                                toast(myTeamBean.getResultInfo());
                            }
                            // The HUD is dismissed after both the success and the server-error
                            // branches.
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the grid keeps its previous contents; only the HUD
                        // is closed.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
