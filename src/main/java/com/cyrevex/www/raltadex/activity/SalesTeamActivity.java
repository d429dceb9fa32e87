/*
 * Shows the user's distributor team: on every resume it fetches the team summary over HTTP, parses
 * it into SalesTeamBean, and fills the header (avatar, name, phone, balance, order totals, a
 * 5,000,000-per-round progress bar, a bonus hint) and a RecyclerView of members. The intent extra
 * "type", read once in Init, picks the layout: 2 shows the empty layout instead of the team, 1
 * hides the progress and order-total views, and any other value shows them. Clicks on the bound
 * views lead to other screens, and a DropMenu opened from ivXiala leads to MainActivity or
 * MessageActivity. One lazily created KProgressHUD is shared by all loads and is dismissed in each
 * callback branch.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.SalesTeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * des:我的团队 分销团队
 */

public class SalesTeamActivity extends BaseActivity {
    @BindView(R.id.lay_geren)
    LinearLayout layGeren;
    @BindView(R.id.tv_geren_jine)
    TextView tvGerenJine;
    @BindView(R.id.lay_account)
    LinearLayout layAccount;
    @BindView(R.id.lay_team)
    LinearLayout layTeam;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.bt_enter)
    Button btEnter;
    @BindView(R.id.lay_null)
    LinearLayout layNull;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.rv_salesteam)
    RecyclerView rvSalesteam;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_pirce)
    TextView tvPirce;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_team_jine)
    TextView tvTeamJine;
    @BindView(R.id.tv_tihsi)
    TextView tvTihsi;
    @BindView(R.id.pb_dingdan)
    ProgressBar pbDingdan;
    @BindView(R.id.tv_start_price)
    TextView tvStartPrice;
    @BindView(R.id.tv_end_price)
    TextView tvEndPrice;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.lay_guize)
    LinearLayout layGuize;
    /**
     * Created on the first LoadSalesTeam call and reused on later resumes; it is dismissed in the
     * result-code, success and error branches, each time only if it is showing.
     */
    private KProgressHUD mHud;
    /**
     * Replaced by the members list of each successful response; the adapter is built over whatever
     * list is held here at that moment.
     */
    private List<SalesTeamBean.DataBean.MembersBean> dataBeanList = new ArrayList<>();
    /**
     * Result of the latest parse; it is overwritten on each successful HTTP response, and dataBean
     * below is its Data part.
     */
    private SalesTeamBean salesTeamBean;
    private SalesTeamBean.DataBean dataBean;
    private LinearLayoutManager layoutManager;
    /**
     * Rebuilt on each load that returns at least one member; a load with a null or empty member
     * list leaves the previous adapter in place.
     */
    private BaseQuickRecycleAdapter<SalesTeamBean.DataBean.MembersBean> recycleAdapter;
    /**
     * Intent extra "type", defaulting to 0; read in Init for layout choices and again in each row
     * bind, where 1 adds the belong-username label for user type "3".
     */
    private int type = 0;
    private DropMenu dropMenu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sales_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Reloading here, not only at creation, refreshes the figures and member list when the user
     * comes back from any screen started by this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoadSalesTeam();
    }

    /**
     * Sets the title, records the MyTeam analytics event, chooses the layout from the intent extra
     * "type" and prepares the drop-down menu; it does not load data, which onResume does.
     */
    private void Init() {
        tvTitle.setText("我的团队");
        MobclickAgent.onEvent(this, "MyTeam");
        type = getIntent().getIntExtra("type", 0);
        // Type 2 swaps the whole team area for the empty layout, whose bt_enter button leads to
        // certification; the data request still runs on resume, so hidden views get filled as
        // well.
        if (type == 2) {
            layAll.setVisibility(View.GONE);
            layNull.setVisibility(View.VISIBLE);

            Log.e("=========", "==========2" + type);
        } else {
            layAll.setVisibility(View.VISIBLE);
            layNull.setVisibility(View.GONE);
            Log.e("=========", "==========其他" + type);
            // Type 1 hides the progress bar, its two labels, the bonus hint and the order total,
            // though LoadSalesTeam still writes text and progress into them.
            if (type == 1) {
                tvTihsi.setVisibility(View.GONE);
                tvStartPrice.setVisibility(View.GONE);
                tvEndPrice.setVisibility(View.GONE);
                pbDingdan.setVisibility(View.GONE);
                tvAllPrice.setVisibility(View.GONE);
            } else {
                tvTihsi.setVisibility(View.VISIBLE);
                tvStartPrice.setVisibility(View.VISIBLE);
                tvEndPrice.setVisibility(View.VISIBLE);
                pbDingdan.setVisibility(View.VISIBLE);
                tvAllPrice.setVisibility(View.VISIBLE);
            }
        }
        dropMenu = new DropMenu(mContext);
        //加号下拉显示
        ivXiala.setVisibility(View.VISIBLE);
        // Menu position 0 opens MainActivity with extra "data" set to 0 and position 1 opens
        // MessageActivity; the menu is dismissed after any tap, including positions that match no
        // case.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(SalesTeamActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(SalesTeamActivity.this, MessageActivity.class));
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
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after super.onCreate, so the @BindView fields are null until this
        // line has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({2131296423, 2131296945, 2131296889, 2131296725, 2131296452, 2131296836, 2131296771, 2131297516,
            2131296892, 2131296848, 2131297708, 2131297502})
    public void onViewClicked(View view) {
        // btn_enter and iv_add share one branch that records the AddMembers analytics event and
        // opens AddMemberActivity.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_enter:
            case R.id.iv_add:
                MobclickAgent.onEvent(this, "AddMembers");
                startActivity(new Intent(mContext, AddMemberActivity.class));
                break;
            case R.id.lay_account:
                startActivity(new Intent(mContext, AccountActivity.class));
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            // Only the certification button closes this screen after starting the next one, and it
            // passes type 1 to CertificationActivity.
            case R.id.bt_enter:
                startActivity(new Intent(mContext, CertificationActivity.class)
                        .putExtra("type", 1));
                finish();
                break;
            case R.id.lay_guize:
            case R.id.tv_guize:
                // The rules page path ends with the stored user_type (default "0") and then "/1"
                // when the stored business_category is "001-001", otherwise "/2"; for example
                // user_type "2" with category "001-001" ends in "/2/1".
                String url = "https://web.shop.example/redpacket/" + SPUtils.get(this, "user_type", "0").toString()
                        + ("001-001".equals(SPUtils.get(getApplicationContext(), "business_category", "").toString()) ? "/1"
                        : "/2");
                Log.e("===========", "=============url" + url);
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("name", "活动规则")
                        .putExtra("url", url));
                break;
            case R.id.lay_geren:
                //个人金额
                startActivity(new Intent(mContext, OrderAmountDetailActivity.class));
                break;
            case R.id.lay_team:
                //团队贡献
                startActivity(new Intent(mContext, TeamContributiondetailsActivity.class));
                break;

        }
    }

    /***
     * 加载分销商团队
     */
    private void LoadSalesTeam() {
        // The HUD is built once; setMaxProgress has no visible effect here because no progress
        // value is ever set on it.
        if (null == mHud) {
            mHud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        mHud.show();
        // GET request for the team summary; the result arrives through the callback below, which
        // also does all the view updates.
        OkGo.<String>get("http://api.shop.example/user/distributor/team")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String json = response.body().toString();
                        Log.e("=======", "onSuccess" + json);
                        try {
                            // Any exception from parsing or from binding views, such as a null
                            // Data object, is caught below, and the following separate try still
                            // dismisses the HUD.
                            salesTeamBean = CommonUtils.jsonToBean(json, SalesTeamBean.class);
                            // A non-zero result code shows the server's ResultInfo and returns
                            // early, leaving every view and the member list as they were after the
                            // previous load.
                            if (salesTeamBean.getResultCode() != 0) {
                                toast(salesTeamBean.getResultInfo());
                                if (null != mHud && mHud.isShowing()) {
                                    mHud.dismiss();
                                }
                                return;
                            }
                            dataBean = salesTeamBean.getData();
                            //我的团队头布局
                            Glide.with(mContext).
                                    load(dataBean.getHeadImageUrl())
                                    .crossFade().error(R.drawable.tuanzhang)
                                    .into(ivHead);
                            //名字
                            tvName.setText(dataBean.getRealName());
                            //手机号码
                            tvCall.setText(dataBean.getMobileNumber());
                            //账户余额
                            double balance = dataBean.getAccountAmount();
                            // The "0.##" pattern keeps at most two decimals and drops trailing
                            // zeros, so 1234.5 shows as "1234.5", 100.0 as "100" and 12.345 as
                            // "12.34" or "12.35" depending on DecimalFormat rounding.
                            String ns = new DecimalFormat("0.##").format(balance);
                            tvPirce.setText(ns);
                            tvPirce.append("元");
                            //订单金额
                            String dingdanPrice = CommonUtils.doubleFormatString(dataBean.getTotalContractAmount());
                            tvAllPrice.setText("订单总额");
                            tvAllPrice.append(TextUtils.setTextStyle(dingdanPrice, mContext.getResources().getColor(R.color.text_blue), 1.2f));
                            //进度条
                            double dou = dataBean.getTotalContractAmount();
                            // Each 5,000,000 of contract amount is one lap of the bar and each
                            // 50,000 is one step, so a lap is 100 steps; for 12,300,000, count =
                            // ceil(2.46) = 3, the labels read 1000万 and 1500万 and the progress is
                            // (12,300,000 − 10,000,000) / 50,000 = 46.
                            if (dou > 5000000) {
                                int count = (int) Math.ceil(dou / 5000000);//合同金额每500万进度条一轮
                                tvEndPrice.setText(count * 500 + "万");
                                tvStartPrice.setText((count - 1) * 500 + "万");
                                pbDingdan.setProgress((int) ((dou - (count - 1) * 5000000) / 50000));//每个小格50000
                            } else {
                                tvStartPrice.setText("0");
                                tvEndPrice.setText("500万");
                                pbDingdan.setProgress((int) (dou / 50000));//每个小格50000
                            }
                            //距离额外奖励
                            String jiangl = CommonUtils.doubleFormatString(dataBean.getExtraBonus());
                            //还差
                            String cha = CommonUtils.doubleFormatString(dataBean.getExtraContractAmount());
                            // Only users whose stored business_category is "001-001" see the bonus
                            // and remaining-amount sentence, with both numbers styled orange;
                            // others see a fixed invitation sentence.
                            if ("001-001".equals(SPUtils.get(getApplicationContext(), "business_category", "").toString())) {
                                tvTihsi.setText("距离额外奖励");
                                tvTihsi.append(TextUtils.setTextStyle(jiangl, mContext.getResources().getColor(R.color.orange), 1));
                                tvTihsi.append("还差");
                                tvTihsi.append(TextUtils.setTextStyle(cha, mContext.getResources().getColor(R.color.orange), 1));
                                tvTihsi.append("订单额");
                            } else {
                                tvTihsi.setText(TextUtils.setTextStyle("邀请好友越多,提成奖励越多",
                                        mContext.getResources().getColor(R.color.text_attribute), 1));
                            }
                            //团队金额
                            String tuduiPrice = CommonUtils.doubleFormatString(dataBean.getTeamContractAmount());
                            tvTeamJine.setText(tuduiPrice);
                            //个人金额
                            String gerenPrice = CommonUtils.doubleFormatString(dataBean.getSelfContractAmount());
                            tvGerenJine.setText(gerenPrice);
                            // When the list is null or empty no adapter is built, so the previous
                            // load's rows, if any, stay on screen.
                            dataBeanList = dataBean.getMembers();
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                // A new layout manager and adapter are created on each load
                                // instead of updating the existing adapter.
                                layoutManager = new LinearLayoutManager(SalesTeamActivity.this);
                                recycleAdapter = new BaseQuickRecycleAdapter<SalesTeamBean.DataBean.MembersBean>(R.layout.item_sales_team,
                                        dataBeanList) {
                                    @Override
                                    protected void convert(BaseViewHolder holder, final SalesTeamBean.DataBean.MembersBean dataBean, int position) {
                                        ImageView ivUserHeadIcon = holder.getView(R.id.img_team_member_icon);
                                        TextView tvMemberName = holder.getView(R.id.tv_name);
                                        TextView tvMemberNamePhone = holder.getView(R.id.tv_phone);
                                        TextView tvMemberJine = holder.getView(R.id.tv_geren_jine);
                                        TextView tvHuoBan = holder.getView(R.id.tv_huoban_count);
                                        String userType = dataBean.getUserType();
                                        // User type "3" hides the recruit count and, in type 1
                                        // mode, adds "(belongUsername)  B端用户"; "2" adds a
                                        // distributor label and shows the count; "4" adds a B端用户
                                        // label and hides the count; any other value shows the
                                        // count next to the plain name.
                                        if ("3".equals(userType)) {
                                            tvHuoBan.setVisibility(View.GONE);
                                            if (type == 1) {
                                                //我的团队
                                                tvMemberName.setText("");
                                                tvMemberName.append(dataBean.getRealName());
                                                tvMemberName.append(TextUtils.setTextStyle("(" + dataBean.getBelongUsername() + ")  B端用户",
                                                        mContext.getResources().getColor(R.color.text_attribute), 0.8f));//用户类型
                                            } else {
                                                tvMemberName.setText(dataBean.getRealName());
                                            }
                                        } else if ("2".equals(userType)) {

                                            tvMemberName.setText("");
                                            tvMemberName.append(dataBean.getRealName());
                                            tvMemberName.append(TextUtils.setTextStyle("    分销商", mContext.getResources().getColor(R.color.text_attribute), 0.8f));//用户类型
                                            tvHuoBan.setVisibility(View.VISIBLE);
                                        } else if ("4".equals(userType)) {
                                            tvHuoBan.setVisibility(View.GONE);
                                            tvMemberName.setText("");
                                            tvMemberName.append(dataBean.getRealName());
                                            tvMemberName.append(TextUtils.setTextStyle("    B端用户", mContext.getResources().getColor(R.color.text_attribute), 0.8f));
                                        } else {
                                            tvHuoBan.setVisibility(View.VISIBLE);
                                            tvMemberName.setText(dataBean.getRealName());
                                        }
                                        String mGeren = CommonUtils.doubleFormatString(dataBean.getContractAmount());
                                        tvMemberJine.setText("订单金额");
                                        tvMemberJine.append(TextUtils.setTextStyle(mGeren, mContext.getResources().getColor(R.color.text_blue), 1f));
                                        // The recruit count becomes "已召集", then an orange "<n>个",
                                        // then "B端用户"; it is set for every row, even rows where
                                        // the view is hidden.
                                        String couunt = dataBean.getJingxiaoCount() + "个";
                                        tvHuoBan.setText("已召集");
                                        tvHuoBan.append(TextUtils.setTextStyle(couunt, mContext.getResources().getColor(R.color.orange), 1f));
                                        tvHuoBan.append("B端用户");
                                        Glide.with(mContext).load(dataBean.getHeadImageUrl())
                                                .crossFade()
                                                .error(R.drawable.tuanyuan_1).into(ivUserHeadIcon);
                                        tvMemberNamePhone.setText(dataBean.getMobileNumber());
                                        String geren = CommonUtils.doubleFormatString(dataBean.getContractAmount());
                                        tvMemberJine.setText("订单金额");
                                        tvMemberJine.append(TextUtils.setTextStyle(geren, mContext.getResources().getColor(R.color.text_blue), 1f));
                                    }
                                };
                                rvSalesteam.setLayoutManager(layoutManager);
                                rvSalesteam.setAdapter(recycleAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Kept in its own try so that a failure while filling views still
                        // dismisses the HUD.
                        try {
                            if (null != mHud && mHud.isShowing()) {
                                mHud.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("=======", "onError" + response.message());
                        toast(response.message());
                        if (null != mHud && mHud.isShowing()) {
                            mHud.dismiss();
                        }
                    }
                });
    }

}
