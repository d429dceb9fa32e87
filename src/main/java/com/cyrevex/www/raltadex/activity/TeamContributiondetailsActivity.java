/*
 * Loads the team's order-amount records from the server and lists each one as a row in a
 * RecyclerView. Init sets the title, the drop-down navigation menu, the number format and the
 * viewer's stored user type, then calls LoadDetail. LoadDetail shows a progress HUD and issues a
 * GET request. On success it parses the body, and only when the result code is 0 and the data list
 * is non-empty does it build an adapter and attach it. The adapter's row binding reads the shared
 * decimalFormat and userTypeStr fields, so Init must set both before the response arrives.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cyrevex.www.raltadex.bean.TeamOrderAmountBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TeamContributiondetailsActivity extends BaseActivity {
    /**
     * Set in Init to pattern "0.##": at most two decimals and no trailing zeros, so 12.5 prints as
     * "12.5" and 10.0 as "10".
     */
    private DecimalFormat decimalFormat;
    private LinearLayoutManager layoutManager;
    private BaseQuickRecycleAdapter<TeamOrderAmountBean.DataBean> adapter;
    /**
     * Replaced by the parsed server list on success; the adapter is built over that replacement,
     * not over this initial empty list.
     */
    private List<TeamOrderAmountBean.DataBean> list = new ArrayList<>();
    /**
     * Created on the first LoadDetail call and reused after that; both callbacks dismiss it.
     */
    private KProgressHUD hud;
    private TeamOrderAmountBean teamOrderAmountBean;
    /**
     * The viewer's own user type, read from shared preferences with "0" as the default. It decides
     * whether rows of type "3" get the extra owner label.
     */
    private String userTypeStr;


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private DropMenu dropMenu;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tema_contribution_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("团队订单金额明细");
        dropMenu = new DropMenu(mContext);
        // Read once here, before LoadDetail runs, because the row binding compares each row
        // against this value.
        userTypeStr = SPUtils.get(getApplicationContext(), "user_type", "0").toString();

        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens the main screen with extra "data" set to 0, and position 1
                // opens messages. Any position dismisses the menu afterwards.
                switch (position) {
                    case 0:
                        //首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        //我的消息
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
        ivXiala.setVisibility(View.VISIBLE);

        decimalFormat = new DecimalFormat("0.##");


        LoadDetail();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }


    private void LoadDetail() {
        if (hud == null) {
            hud = KProgressHUD.create(TeamContributiondetailsActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // The request takes no parameters. Everything shown comes from this single response.
        OkGo.<String>get("http://mallapi.shopdemo.example/user/team/market/contract")
                .execute(new MyStringCallBack(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("==========", "========res" + res);

                        try {
                            // A parse failure or a null body lands in the catch below, which shows
                            // a "data parse failed" toast. A non-zero result code shows nothing
                            // and just falls through to the HUD dismissal.
                            teamOrderAmountBean = CommonUtils.jsonToBean(res, TeamOrderAmountBean.class);

                            if (teamOrderAmountBean.getResultCode() == 0) {
                                list = teamOrderAmountBean.getData();
                                // When the list is null or empty, no adapter is set, so the screen
                                // stays blank with no message.
                                if (list != null && list.size() > 0) {
                                    layoutManager = new LinearLayoutManager(TeamContributiondetailsActivity.this);

                                    adapter = new BaseQuickRecycleAdapter<TeamOrderAmountBean.DataBean>(R.layout.item_team_con_detail, list) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, final TeamOrderAmountBean.DataBean mCreatebean, int position) {

                                            TextView tvOrder = helper.getView(R.id.tv_order);
                                            TextView tvJine = helper.getView(R.id.tv_jine);
                                            TextView tvName = helper.getView(R.id.tv_name);
                                            TextView tvJiangjin = helper.getView(R.id.tv_jiangjin);
                                            TextView tvTime = helper.getView(R.id.tv_time);
                                            tvOrder.setText("订单" + mCreatebean.getContractNo());
                                            tvTime.setText(mCreatebean.getAddWhen());
                                            // The contract amount is shown with a leading "+",
                                            // formatted by CommonUtils.doubleFormatString.
                                            tvJine.setText("+" + CommonUtils.doubleFormatString(mCreatebean.getContractAmount()));
                                            double rate = mCreatebean.getRate();
                                            double bonusAmount = mCreatebean.getBonusAmount();
                                            // The rate is stored as a fraction and shown as a
                                            // percent. For example, 0.125 × 100 = 12.5 gives
                                            // "提成12.5%:  ", and a bonus of 3.456 gives "3.46元".
                                            String text1 = "提成" + decimalFormat.format(rate * 100.00) + "%:  ";
                                            String text2 = decimalFormat.format(bonusAmount) + "元";
                                            // Cleared first because row views are recycled and the
                                            // text below is appended; without this, labels from an
                                            // earlier row would pile up.
                                            tvJiangjin.setText("");
                                            tvJiangjin.append(TextUtils.setTextStyle(text1,mContext.getResources().getColor(R.color.text_attribute),0.8f));
                                            tvJiangjin.append(text2);



                                            // Row user type "3" shows the real name, and the
                                            // owner's username plus a styled "B端用户" label only
                                            // when the viewer's type is "1". Type "2" adds a
                                            // styled distributor label, type "4" adds the "B端用户"
                                            // label, and any other type shows the bare name.
                                            String userType = mCreatebean.getUserType();
                                            if ("3".equals(userType)) {
                                                if ("1".equals(userTypeStr)) {

                                                    // Cleared before appending for the same recycling
                                                    // reason as the bonus text.
                                                    tvName.setText("");
                                                    tvName.append(mCreatebean.getRealName());
                                                    tvName.append(TextUtils.setTextStyle("("+mCreatebean.getBelongUsername()+")  B端用户",mContext.getResources().getColor(R.color.text_attribute),0.8f));
                                                }else{
                                                    tvName.setText(mCreatebean.getRealName());
                                                }


                                            } else if ("2".equals(userType)) {
                                                //分销商



                                                tvName.setText("");
                                                tvName.append(mCreatebean.getRealName());
                                                tvName.append(TextUtils.setTextStyle("    分销商",mContext.getResources().getColor(R.color.text_attribute),0.8f));


                                            } else if ("4".equals(userType)) {
                                                //B端用户



                                                tvName.setText("");
                                                tvName.append(mCreatebean.getRealName());
                                                tvName.append(TextUtils.setTextStyle("    B端用户",mContext.getResources().getColor(R.color.text_attribute),0.8f));

                                            } else {
                                                tvName.setText(mCreatebean.getRealName());
                                            }


                                        }


                                    };
                                    rvDetail.setLayoutManager(layoutManager);
                                    rvDetail.setAdapter(adapter);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(TeamContributiondetailsActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                        }

                        // Placed after the try/catch so the HUD closes on a successful load, a
                        // non-zero code and a parse failure alike.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }


}
