/*
 * Shows a two-column grid of teams loaded from a remote endpoint with OkGo each time the screen
 * resumes. initView registers the activity with AppManger and runs Init, which sets the title,
 * builds the DropMenu and reads the "AT" extra. getMyTeam parses the response into MyTeamBean,
 * keeps in beanList the entries whose completeTag is not "2", and builds a fresh adapter over that
 * list. A KProgressHUD is shown for each request and closed on success, on an exception and on
 * error. ButterKnife's @OnClick wires click handling for the header views and the bottom button.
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

public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_my_team)
    RecyclerView rvMyTeam;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.lay_null)
    LinearLayout layNull;
    /**
     * Popup opened from ivXiala; its item clicks navigate and then close it.
     */
    private DropMenu dropMenu;
    /**
     * Loading dialog for the current getMyTeam request; each call replaces it with a new one.
     */
    private KProgressHUD hud;
    MyTeamBean myTeamBean;
    BaseQuickRecycleAdapter<MyTeamBean.DataBean> recycleAdapter;
    /**
     * Backing list for the grid adapter and for item-click lookups; the adapter is built on this
     * same list object, so a position from the adapter indexes it directly.
     */
    List<MyTeamBean.DataBean> beanList=new ArrayList<>();
    GridLayoutManager layoutManager;
    /**
     * Mode flag from the launching intent's "AT" extra; it becomes null when the extra is absent,
     * and only "MIN" changes what btn_enter does.
     */
    private String AT="";
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation, so returning from TeamActivity or
        // SixTeamActivity shows fresh data.
        getMyTeam();
    }

    private void Init() {
        tvTitle.setText("我的团队");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Menu position 0 opens MainActivity with "data" 0 and position 1 opens
                // MessageActivity; any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        // Read once here; onViewClicked later compares it against "MIN".
        AT=getIntent().getStringExtra("AT");
    }

    private void getMyTeam() {
        hud=KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100).show();
        OkGo.<String>get("http://api.shop.example/user/group")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("========", "======我的团队"+ body);
                        try{
                            // Any exception from parsing or from the view updates below lands in
                            // the catch, which only logs it and closes the HUD, leaving the screen
                            // as it was.
                            myTeamBean=CommonUtils.jsonToBean(body, MyTeamBean.class);
                            // A resultCode of 0 marks success; any other value shows resultInfo as
                            // a toast and leaves the list and views untouched.
                            if(myTeamBean.getResultCode()==0){
                                List<MyTeamBean.DataBean> data = myTeamBean.getData();
                                if(data!=null){
                                    int size=data.size();
                                    // The list is cleared only when data is present; with a null
                                    // data array the entries from the previous load remain and are
                                    // shown again.
                                    beanList.clear();
                                    for(int i=0;i<size;i++){
                                        MyTeamBean.DataBean bean = data.get(i);
                                        // Entries tagged "2" are dropped, so of three teams tagged
                                        // "0", "2", "1" the grid shows two, in server order.
                                        if(!"2".equals(bean.getCompleteTag())){
                                            beanList.add(bean);
                                        }
                                    }
                                }
                                // An empty result after filtering swaps the grid for the lay_null
                                // placeholder.
                                if(beanList!=null &&beanList.size()>0){
                                    rvMyTeam.setVisibility(View.VISIBLE);
                                    layNull.setVisibility(View.GONE);
                                    // A new layout manager and adapter are created on every load
                                    // rather than updating an existing adapter.
                                    layoutManager=new GridLayoutManager(mContext,2);
                                    recycleAdapter=new BaseQuickRecycleAdapter<MyTeamBean.DataBean>(R.layout.item_my_team,beanList) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, final MyTeamBean.DataBean item, int position) {
                                            TextView tvName=helper.getView(R.id.tv_name);
                                            ProgressBar teamPb=helper.getView(R.id.team_pb);
                                            TextView tvRenshu=helper.getView(R.id.tv_renshu);
                                            Button btEnter=helper.getView(R.id.bt_enter);
                                            Button btnEnterItem=helper.getView(R.id.btn_enter);
                                            TextView tvGongxian=helper.getView(R.id.tv_gongxian);
                                            TextView tvTeamJine=helper.getView(R.id.tv_team_jine);
                                            tvTeamJine.setText(item.getGroupDescription());
                                            tvName.setText(item.getGroupName());
                                            tvGongxian.setText(CommonUtils.doubleFormatString(item.getCurrentMoney()));
                                            // The bar's range comes from completeMoney, and
                                            // currentMoney is truncated to int for the progress,
                                            // so 12.9 of 50 shows as 12 of 50.
                                            teamPb.setMax(item.getCompleteMoney());
                                            teamPb.setProgress((int) item.getCurrentMoney());
                                            // Clearing first matters because convert runs again
                                            // for recycled rows, and the appends below would
                                            // otherwise pile up; currentNumber 3 and
                                            // maxLimitNumber 10 produce "3/10人" with the two parts
                                            // passed the text_or and text_blue colors.
                                            tvRenshu.setText("");
                                            tvRenshu.append(TextUtils.setTextStyle(""+item.getCurrentNumber(),mContext.getResources().getColor(R.color.text_or),1)); tvRenshu.append("/");
                                            tvRenshu.append(TextUtils.setTextStyle(item.getMaxLimitNumber() +"人",mContext.getResources().getColor(R.color.text_blue),1));
                                            // The tag picks the status label, the action button
                                            // label and the status background; a tag outside "0",
                                            // "1" and "2" leaves whatever the recycled row last
                                            // showed.
                                            if("0".equals(item.getCompleteTag())){
                                                btEnter.setText("未启动");
                                                btnEnterItem.setText("去拉人");
                                                btEnter.setBackground(getResources().getDrawable(R.drawable.bg_qidong_type));
                                            }else if("1".equals(item.getCompleteTag())){
                                                btEnter.setText("已启动");
                                                btnEnterItem.setText("去贡献");
                                                btEnter.setBackground(getResources().getDrawable(R.drawable.bg_qidong_type_one));
                                            }else if("2".equals(item.getCompleteTag())){
                                                btEnter.setText("已完成");
                                                btnEnterItem.setText("去看看");
                                                btEnter.setBackground(getResources().getDrawable(R.drawable.bg_qidong_type_two));
                                            }
                                            // The listener is set again on every bind so a
                                            // recycled row acts on its current item, which the
                                            // closure captures.
                                            btnEnterItem.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CommonUtils.showToast(mContext,item.getGroupId());
                                                }
                                            });
                                        }

                                    };
                                    rvMyTeam.setLayoutManager(layoutManager);
                                    rvMyTeam.setAdapter(recycleAdapter);
                                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Item clicks open TeamActivity with the tapped team's
                                            // groupId under "GroupId".
                                            MyTeamBean.DataBean bean = beanList.get(position);
                                            startActivity(new Intent(mContext, TeamActivity.class).putExtra("GroupId", bean.getGroupId()));
                                        }
                                    });
                                }else {
                                    rvMyTeam.setVisibility(View.GONE);
                                    layNull.setVisibility(View.VISIBLE);
                                }
                            }else {
                                toast(myTeamBean.getResultInfo());
                            }
                            // Closes the HUD on the non-exception path, including when resultCode
                            // is nonzero.
                            if(hud!=null && hud.isShowing()){
                                hud.dismiss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if(hud!=null && hud.isShowing()){
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the dialog is closed and the grid keeps its previous
                        // contents.
                        super.onError(response);
                        if(hud!=null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout resource for this screen, handed to BaseActivity.
        return R.layout.activity_my_team;
    }

    @OnClick({R.id.iv_xiala, R.id.img_back,R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_enter:
                // With AT "MIN" the button opens SixTeamActivity for a result with request code 3
                // and passes the same flag on; otherwise, including when AT is null, it just
                // closes this screen.
                if("MIN".equals(AT)){
                    startActivityForResult(new Intent(mContext, SixTeamActivity.class).putExtra("AT", "MIN"),3);
                }else {
                    finish();
                }
                break;
        }
    }
}
