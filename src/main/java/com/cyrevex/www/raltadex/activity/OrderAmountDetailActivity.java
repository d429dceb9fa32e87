/*
 * Displays a list of order records, each with its contract amount and commission, loaded once from
 * a remote endpoint when the screen is set up. initView sets the title, builds the drop-down menu
 * and its navigation, then calls LoadOrder. LoadOrder shows a progress HUD, issues a GET through
 * OkGo and parses the JSON into OrderAmountBean. When the result code is zero and the data list is
 * non-empty, it builds an adapter whose convert method formats each row. The row binding reads the
 * shared decimalFormat field, so initView must create it before the request is sent.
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
import com.cyrevex.www.raltadex.bean.OrderAmountBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：订单明细
 */

public class OrderAmountDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_order_amount)
    RecyclerView rvOrderAmount;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;

    /**
     * Popup anchored to ivXiala; item 0 opens MainActivity with extra "data" = 0, and item 1 opens
     * MessageActivity.
     */
    private DropMenu dropMenu;
    /**
     * Created lazily on the first LoadOrder call and then reused; every callback path dismisses it
     * if it is showing.
     */
    private KProgressHUD hud;
    private LinearLayoutManager layoutManager;
    private BaseQuickRecycleAdapter<OrderAmountBean.DataBean> recycleAdapter;
    /**
     * Pattern "0.##" drops trailing zeros and keeps at most two decimals: 12.5 gives "12.5", 3.456
     * gives "3.46" and 7.0 gives "7". The separator follows the default locale because no symbols
     * are passed.
     */
    private DecimalFormat decimalFormat;
    /**
     * Holds the last parsed response and is written only in the success callback.
     */
    private OrderAmountBean orderAmountBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_amount_detail;
    }


    /**
     * Replaced by the list from the response, and the adapter is built over that same list
     * instance.
     */
    private List<OrderAmountBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("个人订单明细");
        dropMenu = new DropMenu(mContext);
        ivXiala.setVisibility(View.VISIBLE);
        // Must exist before LoadOrder's adapter binds rows, because convert formats the rate and
        // bonus with it.
        decimalFormat = new DecimalFormat("0.##");
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any position other than 0 or 1 starts nothing, but the menu is still dismissed.
                switch (position) {
                    case 0:
                        startActivity(new Intent(OrderAmountDetailActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(OrderAmountDetailActivity.this, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LoadOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this bind runs after super.onCreate.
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

    /**
     * 获取订单信息 * *
     */
    private void LoadOrder() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();

        // GET with no parameters; each override calls its MyStringCallBack super method first so
        // the base handling still runs.
        OkGo.get("http://mallapi.shop.example/user/market/contract")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("========", "==========res" + res);
                        try {
                            orderAmountBean = CommonUtils.jsonToBean(res, OrderAmountBean.class);
                            // A result code of 0 means success; any other code shows resultInfo as
                            // a toast and leaves the list unset.
                            if (orderAmountBean.getResultCode() == 0) {
                                dataBeanList = orderAmountBean.getData();
                                // A null or empty list attaches no adapter, so the list stays
                                // blank without any message.
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    layoutManager = new LinearLayoutManager(mContext);
                                    recycleAdapter = new BaseQuickRecycleAdapter<OrderAmountBean.DataBean>(R.layout.item_order_amount, dataBeanList) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, OrderAmountBean.DataBean item, int pos) {
                                            TextView tv_hetong = holder.getView(R.id.tv_hetong);
                                            TextView tv_time = holder.getView(R.id.tv_time);
                                            TextView tv_jine = holder.getView(R.id.tv_jine);
                                            TextView tv_bili = holder.getView(R.id.tv_bili);
                                            tv_hetong.setText("订单:" + item.getContractNo());
                                            tv_time.setText(item.getAddWhen());
                                            tv_jine.setText("+" + CommonUtils.doubleFormatString(item.getContractAmount()));
                                            double rate = item.getRate();
                                            double bonusAmount = item.getBonusAmount();
                                            // Rate is a fraction: 0.035 becomes 3.5 and shows
                                            // "提成3.5%:  "; a bonus of 120.0 shows "120元".
                                            String ratePrice = "提成" + decimalFormat.format(rate * 100) + "%:  ";
                                            String bonusAmountPrice = decimalFormat.format(bonusAmount) + "元";
                                            // Cleared first because holders are recycled, and
                                            // append would otherwise stack text from a previous
                                            // row.
                                            tv_bili.setText("");
                                            // Only the rate prefix gets the text_attribute colour
                                            // at 0.8 size; the bonus amount is appended unstyled.
                                            tv_bili.append(TextUtils.setTextStyle(ratePrice, mContext.getResources().getColor(R.color.text_attribute), 0.8f));
                                            tv_bili.append(bonusAmountPrice);
                                        }
                                    };
                                    rvOrderAmount.setLayoutManager(layoutManager);
                                    rvOrderAmount.setAdapter(recycleAdapter);
                                }
                            } else {
                                toast(orderAmountBean.getResultInfo());
                            }
                            // The HUD is dismissed here and in the catch block, so a parse failure
                            // such as a null bean does not leave the spinner up.
                            if (null != hud && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != hud && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a request error this override only dismisses the HUD.
                        super.onError(response);
                        if (null != hud && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });

    }

}
