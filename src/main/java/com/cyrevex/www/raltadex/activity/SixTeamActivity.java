/*
 * Shows team tasks fetched from the server and lets the user start one. initView sets the title, a
 * drop-down menu opened from iv_xiala, and the AT value from the launching intent. GetSixTeam then
 * requests the task list behind a progress HUD, and on result code 0 with data it fills the
 * RecyclerView. Each row's button opens TeamNameActivity for result with request code 3, passing
 * the task's id and name and an AT of MIN or MAX. When that activity returns result 2, this one
 * passes 2 on to its own caller and finishes.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.cyrevex.www.raltadex.bean.SixTeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 6人团界面
 */
public class SixTeamActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_six_team)
    RecyclerView rvSixTeam;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.tv_enter)
    Button tvEnter;

    /**
     * Created in GetSixTeam and dismissed by whichever callback path ends the request, so every
     * path checks that it is non-null and showing first.
     */
    private KProgressHUD hud;
    private DropMenu dropMenu;
    /**
     * Replaced wholesale by the response's data list on success, not merged into.
     */
    List<SixTeamBean.DataBean> beanList = new ArrayList<>();
    BaseQuickRecycleAdapter<SixTeamBean.DataBean> recycleAdapter;
    LinearLayoutManager layoutManager;
    SixTeamBean sixTeamBean;
    /**
     * Starts as "" but is overwritten in Init by the intent extra, which is null when the caller
     * sent none.
     */
    private String AT = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_six_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {

        tvTitle.setText("6人团任务");
        ivXiala.setVisibility(View.VISIBLE);
        // mContext is inherited from BaseActivity. The menu is shown from the iv_xiala click,
        // which is why Init makes that icon visible.
        dropMenu = new DropMenu(mContext);

        //条目点击事件
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra data = 0, and position 1 opens
                // MessageActivity. Any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class)
                                .putExtra("data", 0)
                        );
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                    default:
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Read before the request starts, so the row button listeners built later see the caller's
        // value.
        AT = getIntent().getStringExtra("AT");

        GetSixTeam();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_enter, R.id.tv_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            // Both the enter button and the rules text open the same WebActivity page.
            case R.id.tv_enter:
            case R.id.tv_guize:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("name", "活动规则")
                        .putExtra("url", "https://www.shop.example/redpacket")
                );
                break;
        }
    }

    private void GetSixTeam() {
        hud = KProgressHUD.create(SixTeamActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();

        // The request is asynchronous. Init returns immediately, and the list is filled later
        // inside onSuccess.
        OkGo.get("http://mallapi.shop.example/task")
                .execute(new MyStringCallBack(SixTeamActivity.this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String s = response.body().toString();
                        try {
                            // A parse failure or a null bean throws inside this try, and the catch
                            // still dismisses the HUD.
                            sixTeamBean = CommonUtils.jsonToBean(s, SixTeamBean.class);
                            if (sixTeamBean.getResultCode() == 0) {
                                beanList = sixTeamBean.getData();

                                // With a null or empty list nothing is attached, tvEnter keeps its
                                // layout visibility, and no message is shown.
                                if (beanList != null && beanList.size() > 0) {
                                    tvEnter.setVisibility(View.VISIBLE);
                                    layoutManager = new LinearLayoutManager(mContext);
                                    recycleAdapter = new BaseQuickRecycleAdapter<SixTeamBean.DataBean>(R.layout.item_six_team, beanList) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, final SixTeamBean.DataBean item, int position) {

                                            TextView tvBonus = holder.getView(R.id.tv_zjiangj);
                                            TextView tvLeaderBonus = holder.getView(R.id.tv_duizhang);
                                            TextView tvMemberBonus = holder.getView(R.id.tv_duiyuan);
                                            TextView tvTaskName = holder.getView(R.id.tv_renwu);
                                            Button btEnter = holder.getView(R.id.bt_enter);

                                            // The three bonus values are concatenated as received,
                                            // with only unit text appended. For example, a member
                                            // bonus of 50 shows "队员:50元".
                                            tvBonus.setText("奖金"+item.getTaskBonus()+"万元");
                                            tvLeaderBonus.setText("队长:"+item.getTaskBonusLeader()+"元");
                                            tvMemberBonus.setText("队员:"+item.getTaskBonusMember()+"元");
                                            tvTaskName.setText(item.getTaskName());

                                            btEnter.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Rows without a reference number cannot start a
                                                    // team, so a toast is shown instead of opening
                                                    // TeamNameActivity.
                                                    if (!TextUtils.isEmpty(item.getRefNo())) {

                                                        // Comparing with "MIN" on the left tolerates a null
                                                        // AT. Any value other than exactly "MIN" sends
                                                        // "MAX".
                                                        if ("MIN".equals(AT)){
                                                            startActivityForResult(new Intent(mContext, TeamNameActivity.class)
                                                                    .putExtra("TaskId", item.getRefNo())
                                                                    .putExtra("TaskName", item.getTaskName())
                                                                    .putExtra("AT", "MIN")
                                                                    ,3);
                                                        }else {
                                                            startActivityForResult(new Intent(mContext, TeamNameActivity.class)
                                                                    .putExtra("TaskId", item.getRefNo())
                                                                    .putExtra("TaskName", item.getTaskName())
                                                                    .putExtra("AT", "MAX")
                                                                    ,3);
                                                        }

                                                    } else {
                                                        CommonUtils.showToast(mContext, "任务异常");
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    rvSixTeam.setLayoutManager(layoutManager);
                                    rvSixTeam.setAdapter(recycleAdapter);
                                }
                            } else {
                                // A non-zero result code shows the server's resultInfo and leaves
                                // any earlier list unchanged.
                                toast(sixTeamBean.getResultInfo());
                            }
                            // Reached on both branches above, so the HUD closes whether or not the
                            // list was filled.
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
                        // A failed request dismisses the HUD and leaves the list untouched.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the row buttons. Result 2 from TeamNameActivity is forwarded
        // unchanged so that the activity which opened this one can react in turn. Any other result
        // keeps this screen open.
        if (requestCode == 3 && resultCode == 2){
            setResult(2);
            finish();
        }
    }
}
