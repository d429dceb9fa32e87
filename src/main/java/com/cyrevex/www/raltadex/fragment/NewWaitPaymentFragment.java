/*
 * Shows a list of orders awaiting payment, each row with its goods, optional insurance figures,
 * tax, a payment progress bar and action buttons. onCreateView inflates the layout, binds the list
 * and the empty placeholder, and builds the shared two-decimal formatter. The host must then call
 * initData, which stores the orders and attaches an adapter whose convert fills each row. Row
 * clicks go through adapterClick, which either opens a bank-account popup or starts another
 * activity using the order at the clicked position. onDestroyView detaches the view and clears the
 * bindings.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.IMActivity;
import com.cyrevex.www.raltadex.activity.InsuranceActivity;
import com.cyrevex.www.raltadex.activity.MyContractActivity;
import com.cyrevex.www.raltadex.activity.OrderDetailActivity;
import com.cyrevex.www.raltadex.adapter.OrderGoodsAdapter;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class NewWaitPaymentFragment extends BaseFragment {

    @BindView(R.id.wait_payment_rv)
    RecyclerView waitPaymentRv;
    Unbinder unbinder;
    /**
     * The inflated root is kept so onDestroyView can remove it from its parent.
     */
    private View view;
    /**
     * The list handed to initData; click handlers index into it by adapter position, so it must
     * stay the same list the adapter was built with.
     */
    private List<OrederInfoModel> data;
    /**
     * Only the most recently opened popup is held here, and its dismiss icon closes whatever this
     * field points to.
     */
    private PopupWindow bankInfoPopupWindow;
    @BindView(R.id.enmpty_rl)
    RelativeLayout enmptyRl;
    private DecimalFormat decimalFormat;//格式化数字显示两位小数
    private AlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        view = inflater.inflate(R.layout.wait_payment_fragment, null);
        // Fills the @BindView fields, so initData must only run after this, or waitPaymentRv and
        // enmptyRl are still null.
        unbinder = ButterKnife.bind(this, view);
        decimalFormat = new DecimalFormat("0.00");   //构造方法的字符格式这里如果小数不足2位,会以0补足
        return view;
    }

    /**
     * Call after onCreateView. A null list shows the placeholder and leaves any earlier adapter in
     * place, while an empty list shows the placeholder and installs an adapter with no rows.
     */
    public void initData(List<OrederInfoModel> data) {
        this.data = data;
        boolean empty = data == null || data.size() == 0;
        enmptyRl.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (data != null) {
            waitPaymentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            waitPaymentRv.setAdapter(new CommonAdapter<OrederInfoModel>(getActivity(), R.layout.new_order_item, data) {
                @Override
                protected void convert(ViewHolder holder, OrederInfoModel dataBean, final int position) {
                    // Hides the divider on the first row only.
                    isSHowLine(holder, dataBean,position);
                    double hasPayFee = dataBean.getHasPayFee();
                    double goodsTotalPrice = dataBean.getContractAmount();
                    int percentInt = 0;// 百分比结果
                    // 进度值
                    if (hasPayFee > 0) {
                        double div = Arith.div(hasPayFee, goodsTotalPrice);
                        double percent = Arith.mul(div, 100);
                        percentInt = (int) Math.round(percent);
                    }
                    MyListView myListView = (MyListView) holder.getView(R.id.goods_lv);
                    List<OrederInfoModel.GoodsBean> goods = dataBean.getGoods();
                    OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getActivity(), goods);
                    myListView.setAdapter(orderGoodsAdapter);//加载商品数据

                    LinearLayout laybaodan = (LinearLayout) holder.getView(R.id.lay_baodan);
                    // The insurance block only appears when the stored business_category
                    // preference equals the value checked below; any other value hides it.
                    String businessCategory = SPUtils.get(getActivity(), "business_category", "").toString();
                    if ("001-001".equals(businessCategory)) {
                        TextView tvBaofei = (TextView) holder.getView(R.id.tv_baofei);
                        TextView tvToubaoe = (TextView) holder.getView(R.id.tv_toubaoe);
                        double baoe = dataBean.getInsurance().getInsurdAmount();
                        if (baoe > 0) {
                            laybaodan.setVisibility(View.VISIBLE);
                        } else {
                            laybaodan.setVisibility(View.GONE);
                        }
                        // Premium is 0.5% of the insured amount, e.g. 20000 insured gives 100.
                        double baofei = (baoe * 0.005);
                        tvBaofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(baofei));
                        tvToubaoe.setText("");
                        tvToubaoe.append(TextUtils.setTextStyle("投保金额:￥" + decimalFormat.format(baoe), getActivity().getResources().getColor(R.color.text_attribute), 1));
                    } else {
                        laybaodan.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.tv_describe_count, "共" + dataBean.getContractQuantity() + "件商品");
                    holder.setText(R.id.order_date, dataBean.getInDate());
                    holder.setText(R.id.order_num, "合同号：" + dataBean.getOrderNo());
                    // IsOut：0为失效，否则显示订单状态
                    String isOut = dataBean.getIsOut();
                    TextView tvdelete = (TextView) holder.getView(R.id.tv_delete_order);
                    TextView fukuan = (TextView) holder.getView(R.id.tv__buy_number);
                    // An expired row hides the payment-account button, so the bank popup cannot be
                    // opened for it.
                    if ("0".equals(isOut)) {
                        holder.setText(R.id.order_status, "已失效");
                        tvdelete.setVisibility(View.VISIBLE);
                        fukuan.setVisibility(View.GONE);
                    } else {
                        holder.setText(R.id.order_status, dataBean.getOrderStateName());
                        tvdelete.setVisibility(View.GONE);
                        fukuan.setVisibility(View.VISIBLE);
                    }
                    decimalFormat.format(dataBean.getContractAmount());/**合同金额*/
                    TextView tvfeilv = (TextView) holder.getView(R.id.tv_feilv);/**不含增值税*/
                    TextView tvContract = (TextView) holder.getView(R.id.tv_contract);
                    String IsIncludeTax = dataBean.getIsIncludeTax();

                    if ("0".equals(IsIncludeTax)) {/**不含税*/
                        tvContract.setText("销售合同");
                    } else {
                        tvContract.setText("销售合同");
                    }
                    TextView tvfeilvprice = (TextView) holder.getView(R.id.tv_feilv_price);/**含税*/
                    // The tax is rounded to two decimals, e.g. 45.678 becomes 45.68.
                    double price = new BigDecimal(dataBean.getTaxPrice()).setScale(2, RoundingMode.HALF_EVEN).doubleValue();/**税额*/
                    // With no positive tax, the goods add-value text is shown instead of the
                    // styled tax line.
                    if (price <= 0) {
                        tvfeilv.setVisibility(View.VISIBLE);
                        tvfeilvprice.setVisibility(View.GONE);
                        holder.setText(R.id.tv_feilv, dataBean.getGoodsAddValue());
                    } else {
                        tvfeilv.setVisibility(View.GONE);
                        tvfeilvprice.setVisibility(View.VISIBLE);
                        tvfeilvprice.setText("");
                        tvfeilvprice.append(TextUtils.setTextStyle("增值税: ", getActivity().getResources().getColor(R.color.text_attribute), 1));
                        // The rounded double is concatenated directly, so 45.6 shows as "45.6",
                        // not through the two-decimal formatter.
                        tvfeilvprice.append("￥" + price);
                    }

                    holder.setText(R.id.tv_total_price, "￥" + decimalFormat.format(dataBean.getContractAmount()));

                    // Shows paid over total, e.g. "300.00/1200.00".
                    holder.setText(R.id.tv_payment_progress, decimalFormat.format(hasPayFee) + "/" + decimalFormat.format(goodsTotalPrice));
                    ProgressBar paymentProgress = (ProgressBar) holder.getView(R.id.payment_progress);
                    // percentInt is on a 0 to 100 scale.
                    paymentProgress.setProgress(percentInt);
                    // Every button sends the position captured for this row to adapterClick, which
                    // tells the buttons apart by view id.
                    holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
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
        }
    }
    /**
     * The dataBean argument is not read; only the position decides visibility.
     */
    private  void isSHowLine(ViewHolder holder, OrederInfoModel dataBean,int position){
        View  line = holder.getView(R.id.tv_line);
        if (position==0){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Most cases build an intent that is started once at the end. The payment-account case opens a
     * popup instead, and the insurance case starts its activity itself, so intent stays null for
     * both.
     */
    private void adapterClick(View v, int position) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv__buy_number:
                MobclickAgent.onEvent(getActivity(), "PaymentAccount");
                OrederInfoModel orederInfoModel = data.get(position);//付款账号信息
                OrederInfoModel.PaymentInfoBean paymentInfo = orederInfoModel.getPaymentInfo();
                // The popup shows party A's name, bank and account number from the order's payment
                // info.
                showBankInfoPopWindow(v, paymentInfo.getNameOfPartyA(), paymentInfo.getBankOfPartyA(), paymentInfo.getAccountOfPartyA());
                break;
            case R.id.tv_service://自助服务
                intent = new Intent(getActivity(), IMActivity.class);
                break;
            // The row container and the item button open the same order detail screen.
            case R.id.lay_btn:
            case R.id.btn_item:
                OrederInfoModel orederInfoModel1 = data.get(position);
                List<OrederInfoModel.GoodsBean> goods = orederInfoModel1.getGoods();
                String orderStateName = orederInfoModel1.getOrderStateName();
                // Falls back to 0 when the order has no insurance object.
                double baoe = orederInfoModel1.getInsurance() != null ? orederInfoModel1.getInsurance().getInsurdAmount() : 0;
                double allp = orederInfoModel1.getContractAmount();
                String OrderNo = orederInfoModel1.getOrderNo();
                String time = orederInfoModel1.getInDate();
                double price_invoice = orederInfoModel1.getRemainInvoiceAmount();
                String isIncludeTax = orederInfoModel1.getIsIncludeTax();
                String goodsAddValue = orederInfoModel1.getGoodsAddValue();
                // Tax is passed as a two-decimal string, while the other amounts are passed as
                // doubles.
                String suifei = decimalFormat.format(orederInfoModel1.getTaxPrice());
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orederInfo", orederInfoModel1);
                // The cast selects the Serializable overload of putExtra; it only succeeds if the
                // list's runtime class implements Serializable.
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
            case R.id.btn_baoe:
                startActivity(new Intent(getActivity(), InsuranceActivity.class));
                break;
            // The contract screen gets the contract number plus a page address and a PDF address,
            // both built by appending that number.
            case R.id.tv_contract:
                intent = new Intent(getActivity(), MyContractActivity.class);
                String contractNumber = data.get(position).getOrderNo();
                String IsIncludeTax = data.get(position).getIsIncludeTax();
                intent.putExtra("contractNumber", contractNumber);
                intent.putExtra("url", "http://www.store.example:5000/contract/" + contractNumber);
                intent.putExtra("Pdf", "https://api.store.example/static/contractpdf/" + contractNumber + ".pdf");
                intent.putExtra("IsIncludeTax", IsIncludeTax);
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    /**
     * 显示开户账号信息
     */
    private void showBankInfoPopWindow(View parentView, String nameOfPartyA, String bankOfPartyA, String accountOfPartyA) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.bank_info_pop, null);
        // Covers the whole window and takes focus, so touches go to the popup while it is open.
        bankInfoPopupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        //要为popWindow设置一个背景，否则点击popWindow以外部分不会dismiss
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The translucent dark background dims the screen behind the bank details.
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tvCompany = (TextView) popView.findViewById(R.id.tv_company);
        TextView tvBankName = (TextView) popView.findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = (TextView) popView.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = (ImageView) popView.findViewById(R.id.image_dismiss);
        tvCompany.setText("收款方:" + nameOfPartyA);
        tvBankName.setText("开户行：" + bankOfPartyA);
        tvBankNumber.setText("开户账号:" + accountOfPartyA);
        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the popup currently held in the field, and only if it is still
                // showing.
                if (null != bankInfoPopupWindow && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        // The clicked view supplies the window to show in; the popup itself is centered.
        bankInfoPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) view.getParent()).removeView(view);
        unbinder.unbind();
    }
}
