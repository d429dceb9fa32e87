/*
 * Shows the user's orders in a RecyclerView, picking one of five row layouts from each order's
 * numeric state. Row taps lead to a payment-account popup, the detail, contract, service or
 * insurance screens, an invoice request, or delete and recover calls to the order API. initData
 * must run after onCreateView, because it uses the bound views and the field formatter set there,
 * and it wraps the caller's list without copying it. Every delegate fills the shared row fields
 * through initItemData, and most taps go to adapterClick with the position captured at bind time,
 * which then indexes allOrderData. A delete edits that list in place, while a recover asks the
 * host NewOrderActivity to reload every order.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.apputils.Arith;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AddInvoiceActivity;
import com.cyrevex.www.raltadex.activity.IMActivity;
import com.cyrevex.www.raltadex.activity.InsuranceActivity;
import com.cyrevex.www.raltadex.activity.InvoiceManagementActivity;
import com.cyrevex.www.raltadex.activity.LogisticsDetailsActivity;
import com.cyrevex.www.raltadex.activity.MyContractActivity;
import com.cyrevex.www.raltadex.activity.NewOrderActivity;
import com.cyrevex.www.raltadex.activity.OrderDetailActivity;
import com.cyrevex.www.raltadex.adapter.NewOrderLogisticsAdapter;
import com.cyrevex.www.raltadex.adapter.OrderGoodsAdapter;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.MyListView;
import com.cyrevex.www.raltadex.view.NestedExpandableListView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAllOrderFragment extends BaseFragment {
    private static final String TAG = "NewAllOrderFragment";
    @BindView(R.id.all_order_rv)
    RecyclerView allOrderRv;
    @BindView(R.id.enmpty_rl)
    RelativeLayout enmptyRl;
    /**
     * Set by ButterKnife in onCreateView and released at the end of onDestroyView; the two bound
     * views must not be used after that.
     */
    Unbinder unbinder;
    private MultiItemTypeAdapter<OrederInfoModel> multiItemTypeAdapter;
    /**
     * The same list object the adapter was built on, so removing an entry here and notifying the
     * adapter keeps both in step; every click handler indexes into it with a bound position.
     */
    private List<OrederInfoModel> allOrderData;
    private AlertDialog alertDialog;
    private AlertDialog recoverDialog;
    private PopupWindow bankInfoPopupWindow;
    private AlertDialog deleteDialog;
    /**
     * Pattern "0.##" drops trailing zeros, so 3.10 formats as "3.1" and 0.004 as "0"; it is used
     * for the invoice check and for the tax string sent to the detail screen.
     */
    private DecimalFormat decimalFormat;
    /**
     * Built on the first invoice request and reused by later ones, so only one progress indicator
     * exists per fragment.
     */
    private KProgressHUD hud;
    /**
     * Scratch value written by the producing, warehousing and completed delegates while binding
     * one row; it holds no meaning between binds.
     */
    private double priceT = 0.00;
    /**
     * Replaced with the invoice list from the most recent successful invoice request.
     */
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_all_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Locale.US fixes the decimal separator to a dot, which Double.parseDouble needs when the
        // formatted text is read back; a locale that writes a comma would make the parse throw.
        decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return view;
    }

    /**
     * 加载已有订单
     */

    public void initData(List<OrederInfoModel> allOrderData) {
        this.allOrderData = allOrderData;
        // The empty placeholder shows for a null list as well as an empty one, but only a non-null
        // list goes on to build an adapter.
        enmptyRl.setVisibility(allOrderData == null || allOrderData.size() == 0 ? View.VISIBLE : View.GONE);
		/*
            当orderState==0的时候（即：正在交易）

            当orderState==1的时候（生产中）

            当orderState==2的时候（入库）

            当orderState==3的时候（已完成）

            当orderState==-1的时候（订单过期）
         */
        if (allOrderData != null) {

            // A new adapter and five delegates are made on each call, and setAdapter below
            // replaces any earlier one, so calling this again with a fresh list redraws
            // everything.
            allOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            multiItemTypeAdapter = new MultiItemTypeAdapter<>(getActivity(), allOrderData);
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.new_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    // Integer.valueOf throws NumberFormatException when the state is null or not
                    // numeric, and a state other than 0, 1, 2, 3 or -1 is claimed by none of the
                    // five delegates.
                    String orderState = item.getOrderState();
                    Integer orderStateInt = Integer.valueOf(orderState);
                    return orderStateInt == 0;
                }

                @Override
                public void convert(ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    // Shared fields are bound first; this state-0 row then adds the delete and
                    // payment buttons that only it and the closed row need.
                    initItemData(holder, dataBean, position);
                    holder.setOnClickListener(R.id.tv_delete_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only trading rows and closed rows offer delete; initItemData decides
                            // whether the delete button is visible here.
                            showDeleteDialog(position);
                        }
                    });
                    // The payment button opens the bank-account popup through adapterClick, using
                    // this row's paymentInfo.
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.new_order_producing_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    String orderState = item.getOrderState();
                    Integer orderStateInt = Integer.valueOf(orderState);
                    return orderStateInt == 1;
                }

                @Override
                public void convert(ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    initItemData(holder, dataBean, position);
                    // The invoice button exists only in the producing, warehousing and completed
                    // layouts, so only those delegates look it up.
                    TextView tviinvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                    double price_invoice = dataBean.getRemainInvoiceAmount();
                    // The remaining invoice amount is rounded through the "0.##" formatter before
                    // the check, so 0.004 becomes "0" and then 0.0, which counts as fully invoiced
                    // and disables the button; 3.1 stays 3.1 and leaves it enabled.
                    priceT = Double.valueOf(price_invoice);
                    priceT = Double.parseDouble(decimalFormat.format(priceT));

                    // Both branches set enabled state, text and color, which matters because a
                    // recycled row may still carry the other branch's look.
                    if (priceT <= 0.00) {
                        tviinvoice.setEnabled(false);
                        tviinvoice.setText("已开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tviinvoice.setEnabled(true);
                        tviinvoice.setText("申请开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }


                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    // The listener is set directly on the button; while the button is disabled a
                    // tap does not fire it.
                    tviinvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.warehousing_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    String orderState = item.getOrderState();
                    Integer orderStateInt = Integer.valueOf(orderState);
                    return orderStateInt == 2;
                }

                @Override
                public void convert(ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    initItemData(holder, dataBean, position);
                    // Same invoice rule as the producing row: the remaining amount is rounded with
                    // "0.##" and a result at or below zero disables the button.
                    TextView tviinvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                    double price_invoice = dataBean.getRemainInvoiceAmount();
                    priceT = Double.valueOf(price_invoice);
                    priceT = Double.parseDouble(decimalFormat.format(priceT));
                    if (priceT <= 0.00) {
                        tviinvoice.setEnabled(false);
                        tviinvoice.setText("已开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tviinvoice.setEnabled(true);
                        tviinvoice.setText("申请开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }
                    // Unlike the trading row, this layout has no delete button, so none is wired.
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    tviinvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.new_completed_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    String orderState = item.getOrderState();
                    Integer orderStateInt = Integer.valueOf(orderState);
                    return orderStateInt == 3;
                }

                @Override
                public void convert(final ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    initItemData(holder, dataBean, position);
                    // Completed rows add a logistics list to the invoice rule shared with
                    // producing and warehousing rows.
                    final TextView tviinvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                    double price_invoice = dataBean.getRemainInvoiceAmount();
                    priceT = Double.valueOf(price_invoice);
                    priceT = Double.parseDouble(decimalFormat.format(priceT));

                    if (priceT <= 0.00) {
                        tviinvoice.setEnabled(false);
                        tviinvoice.setText("已开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tviinvoice.setEnabled(true);
                        tviinvoice.setText("申请开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }
                    // A new NewOrderLogisticsAdapter is attached on each bind, so the list always
                    // reflects this order's shippingInfo even when the row view is recycled.
                    final NestedExpandableListView expandableListView = (NestedExpandableListView) holder.getView(R.id.logistics_el);
                    final List<OrederInfoModel.ShippingInfoBean> shippingInfo = dataBean.getShippingInfo();
                    NewOrderLogisticsAdapter newOrderLogisticsAdapter = new NewOrderLogisticsAdapter(getActivity(), shippingInfo);
                    expandableListView.setAdapter(newOrderLogisticsAdapter);
                    // Passing null removes the default group arrow, leaving tv_see_logistics as
                    // the only visible toggle.
                    expandableListView.setGroupIndicator(null);
                    newOrderLogisticsAdapter.setExpandableListViewClickListener(new NewOrderLogisticsAdapter.ExpandableListViewClickListener() {
                        @Override
                        public void childClick(View v, int pos) {
                            Intent intent = new Intent(getActivity(), LogisticsDetailsActivity.class);
                            intent.putExtra("shippingNo", shippingInfo.get(pos).getShippingNo());
                            startActivity(intent);
                        }
                    });
                    CheckBox view = (CheckBox) holder.getView(R.id.tv_see_logistics);
                    holder.setOnClickListener(R.id.tv_see_logistics, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only group 0 is toggled, so the list is shown or hidden as a single
                            // group.
                            if (expandableListView.isGroupExpanded(0)) {
                                expandableListView.collapseGroup(0);
                            } else {
                                expandableListView.expandGroup(0);
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    tviinvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });

                }
            });
            multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<OrederInfoModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.transaction_closed_order_item;
                }

                @Override
                public boolean isForViewType(OrederInfoModel item, int position) {
                    String orderState = item.getOrderState();
                    Integer orderStateInt = Integer.valueOf(orderState);
                    return orderStateInt == -1;
                }

                @Override
                public void convert(final ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    // Closed (state -1) rows offer delete and recover but no payment, invoice,
                    // service or contract buttons.
                    initItemData(holder, dataBean, position);

                    holder.setOnClickListener(R.id.tv_delete_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_recover_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recover is offered only here, because it sends the order back to
                            // state "0".
                            showRecoverDialog(position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapterClick(v, position);
                        }
                    });
                }
            });


            allOrderRv.setAdapter(multiItemTypeAdapter);

        }
    }

    /**
     * 恢复订单确认框
     */
    private void showRecoverDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确恢复订单？");
        builder.setNegativeButton("取消", null);
        // The confirm action sits on the neutral button, beside a negative cancel button that has
        // no handler; the dialog is stored so both callbacks and onDestroyView can dismiss it.
        recoverDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The JSON body carries the order number under "OrderNo" and the new state as the
                // string "0".
                JSONObject params = new JSONObject();
                try {
                    params.put("OrderNo", allOrderData.get(position).getOrderNo())
                            .put("OrderState", "0");
                    PutRequest putRequest1 = (PutRequest) OkGo.put("https://api.orders.example/user/order")
                            .upJson(params);
                    putRequest1.execute(new MyStringCallBack(getActivity()) {
                        @Override

                        public void onSuccess(Response<String> response) {
                            String res = response.body().toString();
                            Log.d(TAG, "onSuccess: " + res);
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                int resultCode = jsonObject.getInt("ResultCode");
                                String resultInfo = jsonObject.getString("ResultInfo");
                                // A ResultCode of 0 counts as success; the host activity must be a
                                // NewOrderActivity, otherwise the cast throws ClassCastException,
                                // and its initOrder call supplies fresh data.
                                if (resultCode == 0) {
                                    NewOrderActivity activity = (NewOrderActivity) getActivity();
                                    activity.initOrder();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON or lacks ResultCode or ResultInfo ends
                                // here with a toast; the dialog is still dismissed below.
                                e.printStackTrace();
                                toast("JSONException--服务器返回数据异常");
                            }
                            // Dismissed on both success and error, so the dialog never stays open
                            // after the request returns.
                            recoverDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            recoverDialog.dismiss();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).create();
        recoverDialog.show();
    }

    /**
     * Binds the fields all five row layouts share: divider, payment progress, goods list,
     * insurance block, status, contract number, date, tax line and totals. Every layout must
     * therefore contain each view id used here.
     */
    private void initItemData(ViewHolder holder, final OrederInfoModel dataBean, final int position) {

        // This local "0.00" formatter hides the "0.##" field inside this method, so prices here
        // always show two decimals, for example 1200 as "1200.00".
        final DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String orderState = dataBean.getOrderState();
        Log.d(TAG, "initItemData: " + orderState);
        // The divider above a row is hidden only for the first row.
        holder.getView(R.id.tv_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //设置交易进度
        double hasPayFee = dataBean.getHasPayFee();
        double goodsTotalPrice = dataBean.getContractAmount();
        int percentInt = 0;
        // When nothing is paid, the percentage stays 0 and no division is done. Otherwise the
        // ratio from Arith.div is scaled by 100 through Arith.mul and rounded with Math.round,
        // which sends 33.5 up to 34.
        if (hasPayFee > 0) {
            double div = Arith.div(hasPayFee, goodsTotalPrice);
            double percent = Arith.mul(div, 100.0);
            percentInt = (int) Math.round(percent);

        }
        List<OrederInfoModel.GoodsBean> goods = dataBean.getGoods();
        MyListView myListView = (MyListView) holder.getView(R.id.goods_lv);
        // A new OrderGoodsAdapter is set on each bind, so a recycled row never shows another
        // order's goods.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getActivity(), goods);
        myListView.setAdapter(orderGoodsAdapter);
        LinearLayout laybaodan = (LinearLayout) holder.getView(R.id.lay_baodan);
        // The insurance block depends on a business category stored in SPUtils. Only "001-001"
        // shows it, and then only when the insured amount is above zero.
        String businessCategory = SPUtils.get(getActivity(), "business_category", "").toString();
        if ("001-001".equals(businessCategory)) {
            TextView tvBaofei = (TextView) holder.getView(R.id.tv_baofei);
            TextView tvToubaoe = (TextView) holder.getView(R.id.tv_toubaoe);
            double baoe = dataBean.getInsurance().getInsurdAmount();
            if (baoe > 0) {
                laybaodan.setVisibility(View.VISIBLE);
            }else {
                laybaodan.setVisibility(View.GONE);
            }
            // The premium is 0.5% of the insured amount, so 20000 gives 100.0 before
            // CommonUtils.PriceRoundingDown formats it.
            double baofei = baoe * 0.005;
            tvBaofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(baofei));
            tvToubaoe.setText("");
            tvToubaoe.append(TextUtils.setTextStyle("投保金额:￥" + decimalFormat.format(baoe), getActivity().getResources().getColor(R.color.text_attribute), 1.0F));
        } else {
            laybaodan.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_describe_count, "共" + dataBean.getContractQuantity() + "件商品");
        // For a trading order (state "0") with isOut "0", the status reads "已失效", the delete
        // button is shown and the payment button is hidden; any other state uses the server's
        // state name.
        if ("0".equals(orderState)) {
            String isOut = dataBean.getIsOut();
            TextView tvdelete = (TextView) holder.getView(R.id.tv_delete_order);
            TextView fukuan = (TextView) holder.getView(R.id.tv__buy_number);
            if ("0".equals(isOut)) {
                holder.setText(R.id.order_status, "已失效");
                tvdelete.setVisibility(View.VISIBLE);
                fukuan.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.order_status, dataBean.getOrderStateName());
            }
        } else {
            holder.setText(R.id.order_status, dataBean.getOrderStateName());
        }

        holder.setText(R.id.order_num, "合同号：" + dataBean.getOrderNo());
        holder.setText(R.id.order_date, dataBean.getInDate());
        decimalFormat.format(dataBean.getContractAmount());
        TextView tvfeilv = (TextView) holder.getView(R.id.tv_feilv);
        TextView tvContract = (TextView) holder.getView(R.id.tv_contract);
        String IsIncludeTax = dataBean.getIsIncludeTax();
        if ("0".equals(IsIncludeTax)) {
            tvContract.setText("销售合同");
        } else {
            tvContract.setText("销售合同");
        }
        TextView tvfeilvprice = (TextView) holder.getView(R.id.tv_feilv_price);
        // The tax amount is formatted to two decimals and parsed back, so a value under 0.005
        // counts as zero and the row shows the goods add-value text instead of a tax amount.
        double price = Double.parseDouble(decimalFormat.format(dataBean.getTaxPrice()));
        if (price <= 0.00) {
            tvfeilv.setVisibility(View.VISIBLE);
            tvfeilvprice.setVisibility(View.GONE);
            holder.setText(R.id.tv_feilv, dataBean.getGoodsAddValue());

        } else {
            tvfeilv.setVisibility(View.GONE);
            tvfeilvprice.setVisibility(View.VISIBLE);
            tvfeilvprice.setText("");
            tvfeilvprice.append(TextUtils.setTextStyle("增值税: ", getActivity().getResources().getColor(R.color.text_attribute), 1.0F));
            // The parsed double is appended as is, so 12.50 shows as "12.5" here even though the
            // other prices use two decimals.
            tvfeilvprice.append("￥" + price);

        }
        holder.setText(R.id.tv_total_price, "￥" + decimalFormat.format(dataBean.getContractAmount()));
        // Shows paid over total with two decimals each, for example 300 paid of 1200 as
        // "300.00/1200.00".
        holder.setText(R.id.tv_payment_progress, decimalFormat.format(hasPayFee) + "/" + decimalFormat.format(goodsTotalPrice));
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.payment_progress);
        // The rounded percentage computed above becomes the bar's progress, so it is 0 whenever
        // nothing has been paid.
        progressBar.setProgress(percentInt);

    }


    /**
     * Asks for confirmation and, on confirm, sends a DELETE for the order at this position; a
     * ResultCode of 0 removes the row locally with no reload.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认删除订单？");
        builder.setNegativeButton("取消", null);
        deleteDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The order number is sent as the "ContractNo" query parameter on the same
                // endpoint the recover PUT uses.
                DeleteRequest deleteRequest = OkGo.delete("https://api.orders.example/user/order");
                deleteRequest.params("ContractNo", allOrderData.get(position).getOrderNo(), new boolean[0]);
                deleteRequest.execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        Log.d(TAG, "onSuccess: " + res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");
                            if (resultCode == 0) {
                                // The list is changed first, then the adapter is notified at the
                                // same position. This keeps the row count in step with the list
                                // the adapter was built on; the rows below are bound again, as
                                // their listeners keep the position they were bound with.
                                allOrderData.remove(position);
                                multiItemTypeAdapter.notifyItemRemoved(position);
                                multiItemTypeAdapter.notifyItemRangeChanged(position, allOrderData.size() - position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException--服务器返回数据异常");
                        }
                        // onDestroyView sets deleteDialog to null, so a response that arrives
                        // after the view is gone must not dereference it.
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                    }
                });

            }
        }).create();
        deleteDialog.show();
    }

    /**
     * Routes a row tap by view id. Branches that open a screen only fill intent, and one
     * startActivity at the end launches it; branches that show a popup, start a request or start
     * their own activity leave intent null.
     */
    private void adapterClick(View v, int position) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv__buy_number: {
                //付款
                MobclickAgent.onEvent(getActivity(), "PaymentAccount");
                OrederInfoModel orederInfoModel = allOrderData.get(position);
                OrederInfoModel.PaymentInfoBean paymentInfo = orederInfoModel.getPaymentInfo();
                showBankInfoPopWindow(v, paymentInfo.getNameOfPartyA(), paymentInfo.getBankOfPartyA(), paymentInfo.getAccountOfPartyA());
            }
            break;
            case R.id.lay_btn:
            // The whole row and its item button open the same detail screen.
            case R.id.btn_item: {

                OrederInfoModel orederInfoModel = allOrderData.get(position);
                List<OrederInfoModel.GoodsBean> goods = orederInfoModel.getGoods();

                String orderStateName = orederInfoModel.getOrderStateName();
                // The insured amount falls back to 0 when the order has no insurance object.
                double baoe = orederInfoModel.getInsurance() != null ? orederInfoModel.getInsurance().getInsurdAmount() : 0;
                double allp = orederInfoModel.getContractAmount();
                String OrderNo = orederInfoModel.getOrderNo();
                String time = orederInfoModel.getInDate();
                double price_invoice = orederInfoModel.getRemainInvoiceAmount();

                String isIncludeTax = orederInfoModel.getIsIncludeTax();
                String goodsAddValue = orederInfoModel.getGoodsAddValue();
                // The tax is sent as a string built with the "0.##" field formatter, so 12.50
                // arrives as "12.5".
                String suifei = decimalFormat.format(orederInfoModel.getTaxPrice());
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The detail screen gets the whole order plus separate extras for goods, state
                // name, amounts, date, number and tax fields.
                intent.putExtra("orederInfo", orederInfoModel);
                // The cast lets the goods list go in as a Serializable extra; the list's runtime
                // type must implement Serializable, or the cast throws ClassCastException.
                intent.putExtra("GOODS", (Serializable) goods);
                intent.putExtra("type", orderStateName);
                intent.putExtra("baoe", baoe);
                intent.putExtra("ALLP", allp);
                intent.putExtra("time", time);
                intent.putExtra("OrderNo", OrderNo);
                intent.putExtra("isIncludeTax", isIncludeTax);
                intent.putExtra("priceinvoice", price_invoice);
                intent.putExtra("TaxPrice", suifei);
                intent.putExtra("GoodsAddValue", goodsAddValue);
            }
            break;
            case R.id.btn_baoe: {
                //保险
                startActivity(new Intent(getActivity(), InsuranceActivity.class));
            }
            break;
            case R.id.tv_contract: {
                //合同
                intent = new Intent(getActivity(), MyContractActivity.class);
                // The contract number is the order number; it is put in the screen's "url" and
                // "Pdf" extras, with ".pdf" appended for the second.
                String contractNumber = allOrderData.get(position).getOrderNo();
                String IsIncludeTax = allOrderData.get(position).getIsIncludeTax();
                intent.putExtra("contractNumber", contractNumber);
                intent.putExtra("url", "http://www.orders.example:5000/contract/" + contractNumber);
                intent.putExtra("Pdf", "https://api.orders.example/static/contractpdf/" + contractNumber + ".pdf");
                intent.putExtra("IsIncludeTax", IsIncludeTax);
            }
            break;
            case R.id.tv_service: {
                //在线客服
                intent = new Intent(getActivity(), IMActivity.class);
            }
            break;

            case R.id.tv_apply_invoice: {
//                申请开票
                LoadInvoice(position);
            }
            break;

            default:
                break;
        }
        // Only the detail, contract and service branches leave a non-null intent.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Builds a full-screen, focusable popup showing party A's account name, bank and account
     * number, centered over the window that holds the tapped view.
     */
    private void showBankInfoPopWindow(View v, String nameOfPartyA, String bankOfPartyA, String accountOfPartyA) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bank_info_pop, null);
        // A new popup replaces the field on each call, so onDestroyView and the close icon act
        // only on the latest one.
        bankInfoPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set together with outside-touchable, so a tap outside the
        // content can also close the popup.
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));

        TextView tvCompany = (TextView) inflate.findViewById(R.id.tv_company);
        TextView tvBankName = (TextView) inflate.findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = (TextView) inflate.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = (ImageView) inflate.findViewById(R.id.image_dismiss);

        tvCompany.setText("收款方:" + nameOfPartyA);
        tvBankName.setText("开户行：" + bankOfPartyA);
        tvBankNumber.setText("开户账号:" + accountOfPartyA);

        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check makes a second tap on the close icon harmless once the popup is
                // already gone.
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        bankInfoPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // Setting these two to null lets late request callbacks skip the dismiss, which the
            // delete callbacks check for.
            alertDialog = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        if (recoverDialog != null && recoverDialog.isShowing()) {
            recoverDialog.dismiss();
        }
        if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
            bankInfoPopupWindow.dismiss();
        }
        // Unbinding runs last, after everything that might still touch the views is closed.
        unbinder.unbind();
    }

    /**
     * Fetches the user's invoice list to pick the next screen: a non-empty list opens invoice
     * management, and an empty one opens the add-invoice screen. Both pass the order number and
     * use request code 3.
     */
    private void LoadInvoice(final int position) {
        // The progress indicator is created once and shown again on each call; every path through
        // the callbacks dismisses it.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
        GetRequest<String> get = OkGo.get("https://api.orders.example/user/invoice/manage");
        get.execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("==========", "=======信息列表" + res);
                try {
                    // Any exception during parsing or routing, including a null bean, lands in the
                    // broad catch below, which shows a toast.
                    InvoiceManagementBean invoiceManagementBean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                    int resultCode = invoiceManagementBean.getResultCode();
                    // A ResultCode other than 0 opens no screen; only the indicator is dismissed.
                    if (resultCode == 0) {
                        list = invoiceManagementBean.getData();
                        OrederInfoModel orederInfoModel2 = allOrderData.get(position);
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(getActivity(), InvoiceManagementActivity.class);
                            intent.putExtra("ContractNo", orederInfoModel2.getOrderNo());
                            startActivityForResult(intent, 3);
                        } else {
                            // An empty order number stops the add-invoice path with a toast. The
                            // indicator is dismissed before the return, because the return skips
                            // the dismiss at the end of the method.
                            if (android.text.TextUtils.isEmpty(orederInfoModel2.getOrderNo())) {
                                toast("合同号错误");
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                return;
                            }
                            // The add-invoice screen gets "type" 3 and the order number, and it is
                            // started with request code 3 like the management screen.
                            startActivityForResult(new Intent(getActivity(), AddInvoiceActivity.class).putExtra("type", 3).putExtra("ContractNo", orederInfoModel2.getOrderNo()), 3);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    toast("JSONException---服务器返回数据异常..");
                }
                // Runs after a success, a non-zero result or a caught exception, so the indicator
                // never outlives the request.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error only the indicator is dismissed; any user message comes from
                // MyStringCallBack's onError.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }
}
