/*
 * Income detail list with two tabs: team commission (type "1") and invite income (type "2").
 * initView registers with AppManger and calls Init, which sets the title, shows the drop-down
 * button, builds the drop-down menu and does the first LoadIncome. The radio buttons change type
 * and call LoadIncome again. LoadIncome shows a HUD and the empty view, captures the current type,
 * and requests the user's cash-in log through OkGo. A successful response with result code 0 and a
 * non-empty list gets a new adapter whose rows are laid out for the captured type. Responses for a
 * type that is no longer selected are dropped.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.cyrevex.www.raltadex.bean.MyCountBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 收入明细
 */
public class IncomeDetailsActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_team)
    RadioButton rbTeam;
    @BindView(R.id.rb_yaoqing)
    RadioButton rbYaoqing;
    @BindView(R.id.rg_all)
    RadioGroup rgAll;
    @BindView(R.id.rv_income)
    RecyclerView rvIncome;
    @BindView(R.id.lay_null)
    LinearLayout layNull;
    /**
     * Replaced by each successful response; the adapter built in that response is given this list.
     */
    private List<MyCountBean.DataBean.ResultListBean> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private BaseQuickRecycleAdapter<MyCountBean.DataBean.ResultListBean> recycleAdapter;
    /**
     * "1" selects team commission income and "2" invite income. The list rows use the type
     * that their request was sent with.
     */
    private String type = "1";
    private DecimalFormat decimalFormat;
    private DropMenu dropMenu;
    /**
     * Created on the first LoadIncome and reused afterwards; each response or error dismisses it.
     */
    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_income_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();

    }

    private void Init() {
        tvTitle.setText("收入明细");
        ivXiala.setVisibility(View.VISIBLE);
        // At most two decimals and no trailing zeros: 12.5 gives "12.5", 3.456 gives "3.46", and
        // 7.0 gives "7".
        decimalFormat = new DecimalFormat("0.##");


        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with a "data" extra of 0, and position 1 opens
                // MessageActivity. Every position, including any other, dismisses the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(IncomeDetailsActivity.this, MainActivity.class).putExtra("data", 0));
                        break;

                    case 1:
                        startActivity(new Intent(IncomeDetailsActivity.this, MessageActivity.class));
                        break;

                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        LoadIncome();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.rb_team, R.id.rb_yaoqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The back button finishes with finish() directly rather than through AppManger.
                finish();
                break;
            case R.id.iv_xiala:

                dropMenu.showDropMenu(ivXiala);

                break;
            case R.id.rb_team:
                // Each tab click reloads, even when the tab that is already selected is tapped
                // again.
                type = "1";
                LoadIncome();
                break;
            case R.id.rb_yaoqing:
                type = "2";
                LoadIncome();
                break;
        }
    }

    private void LoadIncome() {

        if (hud == null) {
            hud = KProgressHUD.create(IncomeDetailsActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // The empty view is shown and the list hidden before the request. A failed request, a
        // non-zero result code or an empty list therefore leaves the empty view on screen.
        layNull.setVisibility(View.VISIBLE);
        rvIncome.setVisibility(View.GONE);


        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        // Captured so the callback and the row binder see the type the request was sent with,
        // while the field may change before the response arrives.
        final String requestType = type;


        OkGo.<String>get("https://mallapi.vendor.example/console/getusercashinlog")
                .params("UserId",user_id)
                .params("IncomeType", requestType)
                .execute(new MyStringCallBack(IncomeDetailsActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Example: tap team, then invite. The team response has requestType "1"
                        // but type is now "2", so it is dropped here. The HUD stays up until the
                        // invite response dismisses it.
                        if (!requestType.equals(type)) {
                            return;
                        }

                        String body = response.body().toString();
                        Log.e("=======", "========收入明细" + body);
                        try {
                            // Parsing happens inside the try, so a malformed body is caught below
                            // and the HUD is still dismissed.
                            MyCountBean my = CommonUtils.jsonToBean(body, MyCountBean.class);

                            // Only result code 0 fills the list; any other code leaves the empty
                            // view from LoadIncome.
                            if (my.getResultCode() == 0) {
                                list = my.getData().getResultList();

                                // A null or empty result keeps the empty view and does not touch
                                // the adapter.
                                if (list != null && list.size() > 0) {
                                    layNull.setVisibility(View.GONE);
                                    rvIncome.setVisibility(View.VISIBLE);


                                    // A new layout manager and adapter are created on every
                                    // successful load, replacing those from the previous tab.
                                    layoutManager = new LinearLayoutManager(IncomeDetailsActivity.this);
                                    recycleAdapter = new BaseQuickRecycleAdapter<MyCountBean.DataBean.ResultListBean>(R.layout.item_income_detail, list) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, MyCountBean.DataBean.ResultListBean item, int position) {

                                            TextView tvName = holder.getView(R.id.tv_name);
                                            TextView tvType = holder.getView(R.id.tv_type);
                                            TextView tvTime = holder.getView(R.id.tv_time);
                                            TextView tvPrice = holder.getView(R.id.tv_price);

                                            TextView tvNikeName = holder.getView(R.id.tv_nike_name);
                                            TextView tvTypeName = holder.getView(R.id.tv_type_name);


                                            // Uses the type this request was sent with, so rows
                                            // keep the layout that matches their data.
                                            if ("1".equals(requestType)) {

                                                tvNikeName.setText("订单:"+item.getContractNo());
                                                tvName.setText(item.getRealName());

                                                String CreateTime = item.getCreateTime();
                                                // Splits on single spaces: "d t" gives ["d", "t"]
                                                // and shows "d". A value with no space, or with more
                                                // than one space, is shown whole.
                                                String[] times = CreateTime.split(" ");

                                                if (times.length == 2) {
                                                    tvType.setText(times[0]);
                                                } else {
                                                    tvType.setText(CreateTime);
                                                }

                                                tvType.setTextColor(getResources().getColor(R.color.text_attribute));

                                                // In team rows the date goes in tvType, so tvTime is
                                                // cleared. Each branch sets all six text views, so a
                                                // reused row shows nothing left from an earlier
                                                // item.
                                                tvTime.setText("");

                                                tvTypeName.setText("+" + decimalFormat.format(item.getContractAmount()) + "元");

                                                // Cleared first because the next two lines append;
                                                // without this a reused row would add text to what
                                                // it already showed.
                                                tvPrice.setText("");

                                                // The rate is a fraction scaled by 100: 0.125
                                                // becomes 12.5 and shows "提成12.5%:".
                                                tvPrice.append(TextUtils.setTextStyle("提成" + decimalFormat.format(item.getPercentRate()*100) + "%:"
                                                        , getResources().getColor(R.color.text_attribute), 1f)
                                                );

                                                tvPrice.append(decimalFormat.format(item.getMoney()) + "元");

                                            } else {

                                                tvName.setText(item.getMobileNumber());
                                                tvNikeName.setText(item.getRealName());

                                                tvType.setText(item.getCategoryName());

                                                String CreateTime = item.getCreateTime();
                                                String[] times = CreateTime.split(" ");

                                                if (times.length == 2) {
                                                    tvTime.setText(times[0]);
                                                } else {
                                                    tvTime.setText(CreateTime);
                                                }

                                                tvTime.setTextColor(getResources().getColor(R.color.text_attribute));

                                                // Invite rows show the amount with a currency sign
                                                // in front, and the date goes in tvTime instead of
                                                // tvType.
                                                tvPrice.setText("￥" + decimalFormat.format(item.getMoney()));
                                                tvTypeName.setText("[会员收益]");
                                            }
                                        }
                                    };

                                    rvIncome.setLayoutManager(layoutManager);
                                    rvIncome.setAdapter(recycleAdapter);


                                }
                            }


                        } catch (Exception e) {
                            // Any exception from parsing is only printed; the list and the empty
                            // view stay as LoadIncome left them.
                            e.printStackTrace();
                        }

                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request only the HUD is dismissed, so the empty view shown
                        // by LoadIncome stays.
                        super.onError(response);

                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
