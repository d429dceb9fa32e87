/*
 * Shows a list of orders awaiting receipt and turns each row's buttons into follow-up actions. The
 * caller hands the orders to initData, which toggles an empty placeholder and binds a RecyclerView
 * whose rows show contract totals, payment progress, invoice state, insurance and tax text for
 * each order. Every row click goes through adapterClick, which picks an action by the clicked
 * view's id and reads the order from the stored list by row position. LoadInvoice fetches invoice
 * records with OkGo behind a progress HUD, then opens either the invoice-management or the
 * add-invoice screen. initData must run after onCreateView and before onDestroyView, because it
 * uses the bound views.
 */
package com.cyrevex.www.raltadex.fragment;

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
import android.view.Window;
import android.view.WindowManager;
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
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AddInvoiceActivity;
import com.cyrevex.www.raltadex.activity.IMActivity;
import com.cyrevex.www.raltadex.activity.InsuranceActivity;
import com.cyrevex.www.raltadex.activity.InvoiceManagementActivity;
import com.cyrevex.www.raltadex.activity.MyContractActivity;
import com.cyrevex.www.raltadex.activity.OrderDetailActivity;
import com.cyrevex.www.raltadex.adapter.OrderGoodsAdapter;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * description：待收货fragment
 */
public class NewWaitProductReceiptFragment extends BaseFragment {

    @BindView(R.id.wait_product_receipt_rv)
    RecyclerView waitProductReceiptRv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.enmpty_rl)
    RelativeLayout enmptyRl;
    private View view;
    /**
     * Kept from initData so click handlers and the invoice request can look up an order by adapter
     * position.
     */
    private List<OrederInfoModel> data;
    private KProgressHUD hud;
    /**
     * Rewritten on every row bind with that row's remaining invoice amount rounded to two
     * decimals, so it only reflects the row bound most recently.
     */
    private double priceT = 0;
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();
    private AlertDialog alertDialog;
    private PopupWindow bankInfoPopupWindow;
    /**
     * Used both for display and for rounding through a format-then-parse round trip.
     */
    private DecimalFormat decimalFormat;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied.
        view = inflater.inflate(R.layout.wait_product_receipt_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Locale.US fixes '.' as the decimal separator; under a locale using ',' the value 12.5
        // would format as "12,50", which Double.parseDouble at the rounding steps would reject.
        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        initView();
        return view;
    }

    /**
     * A null list shows the placeholder and leaves any existing adapter in place; an empty list
     * shows the placeholder and still installs an adapter with no rows.
     */
    public void initData(final List<OrederInfoModel> data) {
        this.data = data;
        enmptyRl.setVisibility((data == null || data.size() == 0) ? View.VISIBLE : View.GONE);
        if (data != null) {
            waitProductReceiptRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each row is filled by convert, which CommonAdapter calls with the order at that
            // position.
            waitProductReceiptRv.setAdapter(new CommonAdapter<OrederInfoModel>(getActivity(), R.layout.new_order_producing_item, data) {
                @Override

                protected void convert(ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    // Hides the separator only above the first row.
                    isSHowLine(holder, dataBean, position);
                    final double hasPayFee = dataBean.getHasPayFee();
                    //合同总价
                    final double goodsTotalPrice = dataBean.getContractAmount();
                    //已付/总价＝百分比
                    int percentInt = 0;
                    // No payment keeps the bar at 0; otherwise, for example, 300 paid of 1200
                    // gives 0.25, times 100 is 25, so the bar shows 25.
                    if (hasPayFee > 0) {
                        double div = Arith.div(hasPayFee, goodsTotalPrice);
                        double percent = Arith.mul(div, 100);
                        percentInt = (int) Math.round(percent);
                    }
                    //开票
                    TextView tviinvoice = holder.getView(R.id.tv_apply_invoice);
                    double price_invoice = dataBean.getRemainInvoiceAmount();
                    priceT = Double.valueOf(price_invoice);
                    // Rounding to two decimals through format and parse means a tiny remainder
                    // such as 0.004 becomes 0.0 and the row counts as fully invoiced.
                    priceT = Double.parseDouble(decimalFormat.format(priceT));
                    // A disabled view delivers no clicks, so the listener attached below only
                    // fires while an amount is left to invoice.
                    if (priceT <= 0) {
                        tviinvoice.setEnabled(false);
                        tviinvoice.setText("已开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.lineColor));
                    } else {
                        tviinvoice.setEnabled(true);
                        tviinvoice.setText("申请开票");
                        tviinvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                    }
                    // Every clickable view in the row sends its own view and the row position to
                    // adapterClick, which chooses the action by view id.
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
                    // Each order's goods are shown in a nested list, with a new adapter built on
                    // every bind.
                    MyListView myListView = holder.getView(R.id.goods_lv);
                    List<OrederInfoModel.GoodsBean> goods = dataBean.getGoods();
                    OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getActivity(), goods);
                    myListView.setAdapter(orderGoodsAdapter);
                    holder.setText(R.id.order_num, "合同号：" + dataBean.getOrderNo());
                    holder.setText(R.id.order_date, dataBean.getInDate());
                    LinearLayout laybaodan = holder.getView(R.id.lay_baodan);
                    // The business category is read from SharedPreferences on every bind, and only
                    // the "001-001" value shows the insurance block.
                    String businessCategory = SPUtils.get(getActivity(), "business_category", "").toString();

                    if ("001-001".equals(businessCategory)) {
                        TextView tvBaofei = holder.getView(R.id.tv_baofei);
                        TextView tvToubaoe = holder.getView(R.id.tv_toubaoe);
                        double baoe = dataBean.getInsurance().getInsurdAmount();
                        if (baoe > 0) {
                            laybaodan.setVisibility(View.VISIBLE);
                        } else {
                            laybaodan.setVisibility(View.GONE);
                        }
                        // The premium is 0.5% of the insured amount: 20000 insured gives 100,
                        // formatted by CommonUtils.PriceRoundingDown.
                        double baofei = baoe * 0.005;
                        tvBaofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(baofei));
                        // Cleared before appending because row views are recycled and append would
                        // otherwise add to text from an earlier order.
                        tvToubaoe.setText("");
                        tvToubaoe.append(TextUtils.setTextStyle("投保金额:￥" + decimalFormat.format(baoe), getActivity().getResources().getColor(R.color.text_attribute), 1));

                    } else {
                        laybaodan.setVisibility(View.GONE);

                    }


                    holder.setText(R.id.tv_describe_count, "共" + dataBean.getContractQuantity() + "件商品");
                    holder.setText(R.id.order_status, dataBean.getOrderStateName());
                    decimalFormat.format(dataBean.getContractAmount());

                    TextView tvfeilv = holder.getView(R.id.tv_feilv);
                    TextView tvContract = holder.getView(R.id.tv_contract);

                    String IsIncludeTax = dataBean.getIsIncludeTax();
                    if ("0".equals(IsIncludeTax)) {
                        tvContract.setText("销售合同");
                    } else {
                        tvContract.setText("销售合同");
                    }

                    TextView tvfeilvprice = holder.getView(R.id.tv_feilv_price);
                    // When the rounded tax price is zero or less, the goods add-value text is
                    // shown in place of a tax amount.
                    double price = Double.parseDouble(decimalFormat.format(dataBean.getTaxPrice()));
                    if (price <= 0) {
                        tvfeilv.setVisibility(View.VISIBLE);
                        tvfeilvprice.setVisibility(View.GONE);
                        holder.setText(R.id.tv_feilv, dataBean.getGoodsAddValue());
                    } else {
                        tvfeilv.setVisibility(View.GONE);
                        tvfeilvprice.setVisibility(View.VISIBLE);
                        // Cleared before appending for the same recycled-view reason as the
                        // insured amount.
                        tvfeilvprice.setText("");
                        tvfeilvprice.append(TextUtils.setTextStyle("增值税: ", getActivity().getResources().getColor(R.color.text_attribute), 1));
                        // Appends the parsed double rather than the formatted string, so 12.50
                        // shows as "￥12.5".
                        tvfeilvprice.append("￥" + price);

                    }

                    holder.setText(R.id.tv_total_price, "￥" + decimalFormat.format(dataBean.getContractAmount()));
                    // Shows paid over total with two decimals each, for example "300.00/1200.00".
                    holder.setText(R.id.tv_payment_progress, decimalFormat.format(hasPayFee) + "/" + decimalFormat.format(goodsTotalPrice));
                    ProgressBar payment_progress = holder.getView(R.id.payment_progress);
                    payment_progress.setProgress(percentInt);
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });

                    holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterClick(view, position);
                        }
                    });

                }
            });
        }

    }

    private void isSHowLine(ViewHolder holder, OrederInfoModel dataBean, int position) {
        holder.getView(R.id.tv_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 订单列表点击事件
     *
     * @param view
     * @param position
     */
    private void adapterClick(View view, int position) {
        // Only branches that assign intent reach the shared startActivity at the end; the invoice,
        // insurance and payment-account branches act on their own.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_apply_invoice://申请开票
                LoadInvoice(position);
                break;
            case R.id.btn_baoe://申请保险
                startActivity(new Intent(getActivity(), InsuranceActivity.class));
                break;
            // The whole row button and the item button both open the order detail, passing the
            // order and its derived fields as extras.
            case R.id.lay_btn:
            case R.id.btn_item://订单详情
                OrederInfoModel orederInfoModel1 = data.get(position);

                List<OrederInfoModel.GoodsBean> goods = orederInfoModel1.getGoods();
                String orderStateName = orederInfoModel1.getOrderStateName();
                // The insured amount falls back to 0 when the order has no insurance object.
                double baoe = orederInfoModel1.getInsurance() != null ? orederInfoModel1.getInsurance().getInsurdAmount() : 0;
                double allp = orederInfoModel1.getContractAmount();
                String OrderNo = orederInfoModel1.getOrderNo();
                String time = orederInfoModel1.getInDate();
                double price_invoice = orederInfoModel1.getRemainInvoiceAmount();
                String isIncludeTax = orederInfoModel1.getIsIncludeTax();
                String goodsAddValue = orederInfoModel1.getGoodsAddValue();
                // The tax price is passed as a two-decimal string, unlike the other amounts, which
                // go as doubles.
                String suifei = decimalFormat.format(orederInfoModel1.getTaxPrice());
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orederInfo", orederInfoModel1);
                // The cast requires the goods list's runtime class to implement Serializable.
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
            case R.id.tv__buy_number:
                // Records a Umeng analytics event before showing the payee's bank details.
                MobclickAgent.onEvent(getActivity(), "PaymentAccount");
                OrederInfoModel orederInfoModel = data.get(position);
                OrederInfoModel.PaymentInfoBean paymentInfo = orederInfoModel.getPaymentInfo();
                // Shows the payee name, bank and account from the order's payment info in a popup.
                showBankInfoPopWindow(view, paymentInfo.getNameOfPartyA(), paymentInfo.getBankOfPartyA(), paymentInfo.getAccountOfPartyA());
                break;
            case R.id.tv_service:
                intent = new Intent(getActivity(), IMActivity.class);
                break;
            case R.id.tv_contract:
                // The contract screen receives the contract number, two addresses built by
                // appending that number, and the order's tax flag.
                intent = new Intent(getActivity(), MyContractActivity.class);
                String contractNumber = data.get(position).getOrderNo();
                String IsIncludeTax = data.get(position).getIsIncludeTax();
                intent.putExtra("contractNumber", contractNumber);
                intent.putExtra("url", "http://www.vendor.example:5000/contract/" + contractNumber);
                intent.putExtra("Pdf", "https://api.vendor.example/static/contractpdf/" + contractNumber + ".pdf");
                intent.putExtra("IsIncludeTax", IsIncludeTax);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 显示popupWindow
     *
     * @param nameOfPartyA
     * @param bankOfPartyA
     * @param accountOfPartyA
     */
    private void showBankInfoPopWindow(View view, String nameOfPartyA, String bankOfPartyA, String accountOfPartyA) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.bank_info_pop, null);
        // Full-screen and focusable, so the popup covers the list and takes key events while
        // shown.
        bankInfoPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        // Touches outside the content dismiss the popup.
        bankInfoPopupWindow.setOutsideTouchable(true);
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //这个不设置背景色时不会响应返回键
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tvCompany = popView.findViewById(R.id.tv_company);
        TextView tvBankName = popView.findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = popView.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = popView.findViewById(R.id.image_dismiss);
        tvCompany.setText("公司名称:" + nameOfPartyA);
        tvBankName.setText("开户行：" + bankOfPartyA);
        tvBankNumber.setText("开户账号:" + accountOfPartyA);
        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against dismissing a popup that is already closed.
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        // Centered in the window that holds the clicked view; each click builds a new popup and
        // overwrites the field.
        bankInfoPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示diaog
     *
     * @param nameOfPartyA
     * @param bankOfPartyA
     * @param accountOfPartyA
     */
    private void showBankInfoDialog(String nameOfPartyA, String bankOfPartyA, String accountOfPartyA) {
        // show() runs before setContentView so the dialog creates its own content first, which the
        // custom layout then replaces; the views can only be looked up after that.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_bank_info);
        TextView tvCompany = window.findViewById(R.id.tv_company);
        TextView tvBankName = window.findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = window.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = window.findViewById(R.id.image_dismiss);
        tvCompany.setText("公司名称:" + nameOfPartyA);
        tvBankName.setText("开户行：" + bankOfPartyA);
        tvBankNumber.setText("开户账号:" + accountOfPartyA);
        // Lets a touch outside the dialog cancel it, in addition to the dismiss icon.
        alertDialog.setCanceledOnTouchOutside(true);
        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    private void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) view.getParent()).removeView(view);
        unbinder.unbind();
    }

    /**
     * 获取发票地址
     */
    private void LoadInvoice(final int position) {
        // The HUD is created once on first use and reused on later requests.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Fetches the user's invoice records to decide which invoice screen to open for the order
        // at this position.
        OkGo.<String>get("https://api.vendor.example/user/invoice/manage")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("==========", "=======信息列表" + res);
                        try {
                            InvoiceManagementBean invoiceManagementBean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                            int resultCode = invoiceManagementBean.getResultCode();
                            // Only result code 0 opens a screen; any other code just dismisses the
                            // HUD below.
                            if (resultCode == 0) {
                                list = invoiceManagementBean.getData();
                                OrederInfoModel orederInfoModel1 = data.get(position);

                                // Existing records open the management screen for this contract;
                                // with none, the add-invoice screen opens in type 3. Both use
                                // request code 3.
                                if (list != null && list.size() > 0) {
                                    Intent intent = new Intent(getActivity(), InvoiceManagementActivity.class);
                                    intent.putExtra("ContractNo", orederInfoModel1.getOrderNo());
                                    startActivityForResult(intent, 3);
                                } else {
                                    // An empty contract number shows a toast and returns early, so
                                    // the HUD is dismissed here because the return skips the
                                    // dismissal at the end.
                                    if (android.text.TextUtils.isEmpty(orederInfoModel1.getOrderNo())) {
                                        toast("合同号错误");
                                        if (hud != null && hud.isShowing()) {
                                            hud.dismiss();
                                        }
                                        return;
                                    }
                                    startActivityForResult(new Intent(getActivity(), AddInvoiceActivity.class)
                                            .putExtra("type", 3)
                                            .putExtra("ContractNo", orederInfoModel1.getOrderNo()), 3);
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            toast("JSONException---服务器返回数据异常..");
                        }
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
