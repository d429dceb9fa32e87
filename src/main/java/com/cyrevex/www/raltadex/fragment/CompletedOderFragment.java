/*
 * Shows the user's completed orders as a scrolling list and routes taps on each card to the
 * detail, contract, insurance, chat, logistics and invoice screens. The host passes orders in
 * through initData, which must run after onCreateView has bound the views. The list is kept in the
 * data field, and both the card binder and adapterClick read it by position. Each card computes a
 * payment progress percentage and an invoice button state, and for one business category it also
 * computes an insurance premium. Applying for an invoice first fetches the user's saved invoice
 * details over the network, then opens either the invoice list or the add-invoice form.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AddInvoiceActivity;
import com.cyrevex.www.raltadex.activity.IMActivity;
import com.cyrevex.www.raltadex.activity.InsuranceActivity;
import com.cyrevex.www.raltadex.activity.InvoiceManagementActivity;
import com.cyrevex.www.raltadex.activity.LogisticsDetailsActivity;
import com.cyrevex.www.raltadex.activity.MyContractActivity;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单界面
 */
public class CompletedOderFragment extends BaseFragment {

    /**
     * Empty-state layout, shown when initData receives a null or empty list; ButterKnife binds it
     * in onCreateView.
     */
    @BindView(R.id.enmpty_rl)
    RelativeLayout enmptyRl;
    @BindView(R.id.completed_rv)
    RecyclerView completedRv;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which sets the bound view fields
     * back to null.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Orders passed to initData. The adapter, adapterClick and LoadInvoice all index into this
     * list by position, so it must stay the same list the adapter was built with.
     */
    private List<OrederInfoModel> data;
    /**
     * Replaced with the server's invoice entries on each successful fetch in LoadInvoice; only
     * whether it is empty decides which invoice screen opens.
     */
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onDestroyView later detaches it from whatever parent it was
        // attached to.
        view = inflater.inflate(R.layout.completed_order_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        decimalFormat = new DecimalFormat("0.00");
        initView();
        return view;
    }

    /**
     * Two-decimal money format, created in onCreateView, so the card binder and adapterClick must
     * not run before that.
     */
    private DecimalFormat decimalFormat;

    /**
     * Needs the ButterKnife-bound views, so call it only between onCreateView and onDestroyView. A
     * null list shows the empty view and sets no adapter; an empty list shows the empty view and
     * installs an adapter with no rows.
     */
    public void initData(List<OrederInfoModel> data) {
        this.data = data;
        enmptyRl.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
        if (null != data) {
            completedRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            completedRv.setAdapter(new CommonAdapter<OrederInfoModel>(getActivity(), R.layout.new_completed_order_item, data) {
                @Override
                protected void convert(final ViewHolder holder, final OrederInfoModel dataBean, final int position) {
                    isSHowLine(holder, dataBean, position);
                    //已付金额
                    double hasPayFee = dataBean.getHasPayFee();
                    //合同金额
                    double goodsTotalPrice = dataBean.getContractAmount();
                    // Progress stays 0 when nothing has been paid and the two amounts differ.
                    int percentInt = 0;
                    // Exact double comparison: equal amounts, including both being zero, give 100.
                    if (hasPayFee == goodsTotalPrice) {
                        //如果相等进度就是100
                        percentInt = 100;
                    }
                    // Partial payment, e.g. 300 paid of 1200 gives 0.25, times 100 is 25.0,
                    // rounded to 25; 333.33 of 1000 gives 33.333, rounded to 33.
                    if (hasPayFee > 0 && hasPayFee != goodsTotalPrice) {
                        double percent = Arith.div(hasPayFee, goodsTotalPrice);
                        double percen2 = Arith.mul(percent, 100);
                        percentInt = (int) Math.round(percen2);
                    }

                    TextView tviinvoice = holder.getView(R.id.tv_apply_invoice);

                    double price_invoice = dataBean.getRemainInvoiceAmount();
                    priceT = Double.valueOf(price_invoice);
                    // Rounds the remaining invoiceable amount to cents with half-even rounding,
                    // e.g. 0.004 becomes 0.00, so the button is disabled and labelled as already
                    // invoiced.
                    priceT = new BigDecimal(priceT).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
                    if (priceT <= 0) {
                        tviinvoice.setEnabled(false);
                        tviinvoice.setText("已开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tviinvoice.setEnabled(true);
                        tviinvoice.setText("申请开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }

                    // Every card button goes through adapterClick, which dispatches on the clicked
                    // view's id; position is this card's binding position.
                    tviinvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });
                    holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });
                    // Nested goods list for this order, given a new adapter on every bind.
                    MyListView lv = holder.getView(R.id.goods_lv);
                    List<OrederInfoModel.GoodsBean> goods = dataBean.getGoods();
                    OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getActivity(), goods);
                    lv.setAdapter(orderGoodsAdapter);
                    holder.setText(R.id.order_status, dataBean.getOrderStateName());
                    holder.setText(R.id.order_num, "合同号：" + dataBean.getOrderNo());
                    holder.setText(R.id.order_date, dataBean.getInDate());
                    holder.setText(R.id.tv_feilv, dataBean.getGoodsAddValue());
                    TextView tv_contract = holder.getView(R.id.tv_contract);
                    String isIncludeTax = dataBean.getIsIncludeTax();
                    if ("0".equals(isIncludeTax)) {
                        tv_contract.setText("销售合同");
                    } else {
                        tv_contract.setText("销售合同");
                    }
                    LinearLayout laybaodan = holder.getView(R.id.lay_baodan);
                    // The insurance block is filled only for business category 001-001, read from
                    // shared preferences on each bind; every other category hides it.
                    String business_category = SPUtils.get(getActivity(), "business_category", "").toString();
                    if ("001-001".equals(business_category)) {
                        TextView tv_baofei = holder.getView(R.id.tv_baofei);
                        TextView tv_toubaoe = holder.getView(R.id.tv_toubaoe);

                        double baoe = dataBean.getInsurance().getInsurdAmount();
                        // The block is visible only when the insured amount is positive.
                        if (baoe > 0) {
                            laybaodan.setVisibility(View.VISIBLE);
                        } else {
                            laybaodan.setVisibility(View.GONE);
                        }

                        // Premium is 0.5% of the insured amount, e.g. 200000 gives 1000, which
                        // then goes through CommonUtils.PriceRoundingDown before display.
                        double baofei = baoe * 0.005;
                        tv_baofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(baofei));
                        // Cleared first because the holder is recycled, and append would otherwise
                        // add to the previous card's text.
                        tv_toubaoe.setText("");
                        tv_toubaoe.append(TextUtils.setTextStyle("投保金额:￥" + decimalFormat.format(baoe), getActivity().getResources().getColor(R.color.text_attribute), 1));

                    } else {
                        laybaodan.setVisibility(View.GONE);
                    }


                    holder.setText(R.id.tv_describe_count, "共" + dataBean.getContractQuantity() + "件商品");
                    holder.setText(R.id.tv_total_price, "￥" + decimalFormat.format(dataBean.getContractAmount()));
                    // Shows paid over contract amount, e.g. 300.00/1200.00, matching the
                    // percentage computed above.
                    holder.setText(R.id.tv_payment_progress, decimalFormat.format(hasPayFee) + "/" + decimalFormat.format(goodsTotalPrice));
                    ProgressBar payment_progress = holder.getView(R.id.payment_progress);
                    payment_progress.setProgress(percentInt);

                    // Logistics entries for this order; tapping a child opens
                    // LogisticsDetailsActivity with the shipping number at that index of
                    // shippingInfo.
                    final NestedExpandableListView expandableListView = holder.getView(R.id.logistics_el);
                    final List<OrederInfoModel.ShippingInfoBean> shippingInfo = dataBean.getShippingInfo();
                    final NewOrderLogisticsAdapter newOrderLogisticsAdapter = new NewOrderLogisticsAdapter(getActivity(), shippingInfo);
                    expandableListView.setAdapter(newOrderLogisticsAdapter);
                    expandableListView.setGroupIndicator(null);
                    newOrderLogisticsAdapter.setExpandableListViewClickListener(new NewOrderLogisticsAdapter.ExpandableListViewClickListener() {
                        @Override
                        public void childClick(View view, int i) {
                            Intent intent = new Intent(getActivity(), LogisticsDetailsActivity.class);
                            intent.putExtra("shippingNo", shippingInfo.get(i).getShippingNo());
                            startActivity(intent);
                        }
                    });
                    final CheckBox seeLogisticsCb = holder.getView(R.id.tv_see_logistics);
                    // Toggles group 0 of the logistics list between expanded and collapsed.
                    holder.setOnClickListener(R.id.tv_see_logistics, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (expandableListView.isGroupExpanded(0)) {
                                expandableListView.collapseGroup(0);
                            } else {
                                expandableListView.expandGroup(0);
                            }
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
        }
    }

    /**
     * Shows the separator above every card except the first.
     */
    private void isSHowLine(ViewHolder holder, OrederInfoModel dataBean, int Possion) {
        holder.getView(R.id.tv_line).setVisibility(Possion == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches a card click by view id. Cases that build an Intent leave it for the single
     * startActivity at the end. The insurance case starts its screen directly and the invoice case
     * starts an asynchronous fetch, so both leave intent null. Unmatched ids do nothing.
     */
    private void adapterClick(View view, int position) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_btn:                              //到订单详情
            case R.id.btn_item:
                // An order without insurance opens the detail screen with an insured amount of 0.
                OrederInfoModel orederInfoModel = data.get(position);
                List<OrederInfoModel.GoodsBean> goods = orederInfoModel.getGoods();
                String orderStateName = orederInfoModel.getOrderStateName();
                double baoe = orederInfoModel.getInsurance() != null ? orederInfoModel.getInsurance().getInsurdAmount() : 0;
                double allp = orederInfoModel.getContractAmount();
                String OrderNo = orederInfoModel.getOrderNo();
                String time = orederInfoModel.getInDate();
                double price_invoice = orederInfoModel.getRemainInvoiceAmount();
                String isIncludeTax = orederInfoModel.getIsIncludeTax();
                String goodsAddValue = orederInfoModel.getGoodsAddValue();
                // The tax amount is sent as a formatted two-decimal string, while the other
                // amounts go as doubles.
                String suifei = decimalFormat.format(orederInfoModel.getTaxPrice());
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orederInfo", orederInfoModel);
                // The goods list is cast to Serializable for putExtra, so the list object itself
                // must be serializable.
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
                break;
            case R.id.btn_baoe://投保单按钮
                startActivity(new Intent(getActivity(), InsuranceActivity.class));
                break;
            case R.id.tv_service://到在线客服
                intent = new Intent(getActivity(), IMActivity.class);
                break;
            case R.id.tv_contract://到合同
                intent = new Intent(getActivity(), MyContractActivity.class);
                // The order number serves as the contract number and also builds the web page and
                // PDF addresses passed to the contract screen.
                String contractNumber = data.get(position).getOrderNo();
                String isIncludeTax2 = data.get(position).getIsIncludeTax();
                intent.putExtra("contractNumber", contractNumber);
                intent.putExtra("url", "http://www.shop.example:5000/contract/" + contractNumber);
                intent.putExtra("Pdf", "https://api.shop.example/static/contractpdf/" + contractNumber + ".pdf");
                intent.putExtra("IsIncludeTax", isIncludeTax2);
                break;
            case R.id.tv_apply_invoice:       //申请开票 到开票信息
                LoadInvoice(position);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Scratch value overwritten on every card bind; it holds the rounded remaining invoice amount
     * of the last card bound.
     */
    private double priceT = 0;

    private void initView() {
    }


    /**
     * Detaches the inflated view from its parent, cancels pending OkGo requests tagged with this
     * fragment, and unbinds ButterKnife, after which the bound view fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) view.getParent()).removeView(view);
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Progress dialog created on the first invoice request and reused after that.
     */
    private KProgressHUD hud;

    // 获取发票信息
    private void LoadInvoice(final int position) {
        // The dialog is shown before the request. It is dismissed on success, on the
        // empty-contract-number return and on error.
        if (null == hud)
            hud = KProgressHUD.create(getActivity())
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        hud.show();
        // Tagged with this fragment so onDestroyView can cancel it.
        OkGo.get("https://api.shop.example/user/invoice/manage").tag(this).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("==========", "=======信息列表" + res);
                // Parsing or data-access failures are caught and reported with a toast; the dialog
                // is still dismissed after the catch.
                try {
                    InvoiceManagementBean invoiceManagementBean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                    int resultCode = invoiceManagementBean.getResultCode();
                    // Only result code 0 navigates; any other code just dismisses the dialog.
                    if (resultCode == 0) {
                        list = invoiceManagementBean.getData();
                        // Reads the order at the position captured at click time, so the data list
                        // must still hold that order when the response arrives.
                        OrederInfoModel orederInfoModel = data.get(position);
                        //只要有一条开票信息就跳转到发票列表界面, 没有添加发票信息再跳转到添加发票界面
                        if (null != list && list.size() > 0) {
                            //我的发票
                            Intent intent = new Intent(getActivity(), InvoiceManagementActivity.class);
                            intent.putExtra("ContractNo", orederInfoModel.getOrderNo());
                            // Request code 3 is used for both invoice screens.
                            startActivityForResult(intent, 3);
                        } else {
                            //添加发票
                            if (android.text.TextUtils.isEmpty(orederInfoModel.getOrderNo())) {
                                toast("合同号错误");
                                if (null != hud && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                // Returns before the shared dismissal below, which is why the
                                // dialog is dismissed just above.
                                return;
                            }
                            startActivityForResult(new Intent(getActivity(), AddInvoiceActivity.class)
                                    .putExtra("type", 3)
                                    .putExtra("ContractNo", orederInfoModel.getOrderNo()), 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("JSONException---服务器返回数据异常..");
                }
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }

}
