/*
 * Shows a list of contract orders passed in through initData, one RecyclerView row per order, with
 * payment progress, invoice state, optional insurance figures and a nested goods list. Every
 * clickable control in a row calls adapterClick with its row position. adapterClick chooses a
 * target activity by view id and reads the order from the data field that initData set. The
 * invoice control goes through LoadInvoice, which fetches the user's invoice records over HTTP
 * behind a progress HUD and then opens either the invoice management screen or the add-invoice
 * form. ButterKnife binds the views in onCreateView, and onDestroyView releases them.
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
 * Function:待入库
 */
public class WarehousingOrderFragment extends BaseFragment {
    @BindView(R.id.warehousing_order_rv)
    RecyclerView warehousingOrderRv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; until bind runs
     * the bound view fields are null, so initData must not be called before onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.enmpty_rl)
    RelativeLayout enmptyRl;
    private View view;
    /**
     * Order list last passed to initData; adapterClick and LoadInvoice index it by adapter
     * position, so it must be the same list the adapter shows.
     */
    private List<OrederInfoModel> data;
    /**
     * Two-decimal pattern for amounts in rows and for the tax string sent to the detail screen; it
     * is created in onCreateView, so formatting before then throws.
     */
    private DecimalFormat decimalFormat;
    /**
     * Replaced by the invoice records of each successful LoadInvoice response; only whether it is
     * empty decides which screen opens.
     */
    private List<InvoiceManagementBean.DataBean> list=new ArrayList<>();
    /**
     * Remaining invoice amount of the row being bound, rounded to two decimals and rewritten on
     * every convert call.
     */
    private double priceT=0;
    /**
     * Progress indicator built on the first invoice request and reused afterwards.
     */
    private KProgressHUD hud;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is kept in a field so onDestroyView can detach it from its parent.
        view = inflater.inflate(R.layout.fragment_warehousing_order,null);
        unbinder = ButterKnife.bind(this, view);
        decimalFormat = new DecimalFormat("0.00");
        initView();
        return view;
    }

    /**
     * Shows the empty placeholder when the list is null or empty, then, unless it is null,
     * installs a vertical layout manager and a new adapter over this same list on each call; an
     * empty list still gets an adapter, just with no rows.
     */
    public void initData(List<OrederInfoModel> data) {
        this.data=data;
        enmptyRl.setVisibility((data==null||data.size()==0)?View.VISIBLE:View.GONE);
        if (data == null){
            return;
        }
        warehousingOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert runs each time a row is bound or rebound, so every text, state and listener
        // below is set again on each call.
        CommonAdapter<OrederInfoModel> orederInfoModelCommonAdapter = new CommonAdapter<OrederInfoModel>(getActivity(),R.layout.warehousing_order_item,data) {
            @Override
            protected void convert(ViewHolder holder, OrederInfoModel dataBean, final int position) {
//                线的处理
                isSHowLine(holder,dataBean,position);
                // Payment progress: 3000 paid of a 10000 contract gives div 0.3, percent 30.0,
                // rounded to 30 for the bar; with nothing paid the division is skipped and the bar
                // shows 0.
                double hasPayFee = dataBean.getHasPayFee();
                double goodsTotalPrice = dataBean.getContractAmount();
                int percentInt = 0;
                if (hasPayFee > 0) {
                    //Arith.div(double v1,double v2)：除法运算
                    double div = Arith.div(hasPayFee, goodsTotalPrice);
                    //Arith.mul(double v1,double v2)：乘法运算
                    double percent = Arith.mul(div, 100);
                    percentInt =(int) Math.round(percent);
                }

                TextView tviinvoice = (TextView) holder.getView(R.id.tv_apply_invoice);
                TextView tvContract = (TextView) holder.getView(R.id.tv_contract);
                String IsIncludeTax=dataBean.getIsIncludeTax();
                if ("0".equals(IsIncludeTax)){
                    tvContract.setText("销售合同");
                }else {
                    tvContract.setText("销售合同");
                }
                double price_invoice =dataBean.getRemainInvoiceAmount();
                // The remaining amount goes through a US-locale "0.00" format so the decimal point
                // parses back; 0.004, for example, becomes "0.00", then 0.0, and the row counts as
                // fully invoiced.
                priceT =Double.valueOf(price_invoice);
                priceT =Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(priceT));
                // At or below zero the invoice control is disabled with the invoiced label and a
                // line-colour tint; otherwise it is enabled for a new request.
                if (priceT<=0.0){
                    tviinvoice.setEnabled(false);
                    tviinvoice.setText("已开票");
                    tviinvoice.setTextColor(getResources().getColor(R.color.lineColor));

                }else {
                    tviinvoice.setEnabled(true);
                    tviinvoice.setText("申请开票");
                    tviinvoice.setTextColor(getResources().getColor(R.color.app_black_color));
                }
                //申请开票
                tviinvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
                //保单
                holder.setOnClickListener(R.id.btn_baoe, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
                //按钮跳转详情
                holder.setOnClickListener(R.id.btn_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
                //按钮跳转详情
                holder.setOnClickListener(R.id.lay_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
                // tv__buy_number has no case in adapterClick, so its clicks leave the intent null
                // and start nothing.
                holder.setOnClickListener(R.id.tv__buy_number, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
                // Each bind builds a new OrderGoodsAdapter over this order's goods for the nested
                // list.
                MyListView myListView =(MyListView) holder.getView(R.id.goods_lv);
                List<OrederInfoModel.GoodsBean> goods = dataBean.getGoods();
                OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(getActivity(),goods);
                myListView.setAdapter(orderGoodsAdapter);
                holder.setText(R.id.order_num,"合同号："+dataBean.getOrderNo());
                holder.setText(R.id.order_date,dataBean.getInDate());
                holder.setText(R.id.order_status,dataBean.getOrderStateName());
                holder.setText(R.id.tv_feilv,dataBean.getGoodsAddValue());//附加值

                LinearLayout laybaodan =(LinearLayout) holder.getView(R.id.lay_baodan);
                // The insurance block is filled only when the stored business_category preference
                // equals "001-001"; it is visible only if the insured amount is also positive, and
                // hidden otherwise.
                String businessCategory =SPUtils.get(getActivity(),"business_category","").toString();
                if("001-001".equals(businessCategory)) {
                    //投保金额、保费计算
                    TextView tvBaofei = (TextView) holder.getView(R.id.tv_baofei);
                    TextView tvToubaoe = (TextView) holder.getView(R.id.tv_toubaoe);
                    double baoe = dataBean.getInsurance().getInsurdAmount();// 投保金额
                    if (baoe>0){
                        laybaodan.setVisibility(View.VISIBLE);
                    }else {
                        laybaodan.setVisibility(View.GONE);
                    }
                    // The premium is 0.5% of the insured amount: 200000 insured gives 1000.0,
                    // which CommonUtils.PriceRoundingDown formats for display.
                    double baofei = baoe * 0.005;
                    tvBaofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(baofei));
                    // Cleared first because the append below would otherwise add to text left over
                    // from a recycled holder.
                    tvToubaoe.setText("");
                    tvToubaoe.append(TextUtils.setTextStyle("投保金额:￥" + decimalFormat.format(baoe), getActivity().getResources().getColor(R.color.text_attribute), (float) 1));
                }else {
                    laybaodan.setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_describe_count,"共"+dataBean.getContractQuantity()+"件商品");
                holder.setText(R.id.tv_total_price,"￥"+decimalFormat.format(dataBean.getContractAmount()));
                // Pairs paid and total with two decimals each, e.g. "3000.00/10000.00".
                holder.setText(R.id.tv_payment_progress,decimalFormat.format(hasPayFee)+"/"+decimalFormat.format(goodsTotalPrice));
                ProgressBar payment_progress = (ProgressBar) holder.getView(R.id.payment_progress);
                payment_progress.setProgress(percentInt);
                //联系客服
                holder.setOnClickListener(R.id.tv_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
                holder.setOnClickListener(R.id.tv_contract, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapterClick(v,position);
                    }
                });
            }
        };
        warehousingOrderRv.setAdapter(orederInfoModelCommonAdapter);

    }

    /**
     * Hides the separator on the first row only, so the list does not start with a divider line;
     * dataBean is not read.
     */
    private void isSHowLine(ViewHolder holder, OrederInfoModel dataBean, int position) {
        View tv_line = holder.getView(R.id.tv_line);
        if (position==0) {
            tv_line.setVisibility(View.GONE);
        }else {
            tv_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The insurance control starts InsuranceActivity directly and the invoice control hands off to
     * LoadInvoice. The contract, service and detail controls build an intent that is started at
     * the end. Ids with no case leave intent null, so nothing starts.
     */
    private void adapterClick(View v,int position) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.btn_baoe://投保
                startActivity(new Intent(getActivity(),InsuranceActivity.class));
                break;
            case R.id.tv_contract://合同
                // The contract screen gets the order number, a page address and a PDF address both
                // formed by appending that number, and the tax flag.
                intent=new Intent(getActivity(),MyContractActivity.class);
                String contractNumber = data.get(position).getOrderNo();
                String IsIncludeTax =data.get(position).getIsIncludeTax();
                intent.putExtra("contractNumber", contractNumber);
                intent.putExtra("url", "http://www.shop.example:5000/contract/" + contractNumber);
                intent.putExtra("Pdf", "https://api.shop.example/static/contractpdf/"+ contractNumber+".pdf");
                intent.putExtra("IsIncludeTax",IsIncludeTax);
                break;
            case R.id.tv_service://客服

                intent =new Intent(getActivity(),IMActivity.class);
                break;
            case R.id.tv_apply_invoice://申请开票
                LoadInvoice(position);
                break;
            // The row button container and the item button both open the detail screen with the
            // whole order plus fields read from it one by one.
            case R.id.lay_btn://跳转详情
            case R.id.btn_item:
                OrederInfoModel orederInfoModel = data.get(position);
                //传商品列表
                List<OrederInfoModel.GoodsBean> goods = orederInfoModel.getGoods();
                String orderStateName = orederInfoModel.getOrderStateName();
                //投保金额
                double baoe =  orederInfoModel.getInsurance() != null ? orederInfoModel.getInsurance().getInsurdAmount() : 0;
                //总价
                double allp =   orederInfoModel.getContractAmount();
                //合同号
                String OrderNo =  orederInfoModel.getOrderNo();
                String time = orederInfoModel.getInDate();
                //可开票金额
                double price_invoice =orederInfoModel.getRemainInvoiceAmount();
                //是否含税
                String isIncludeTax = orederInfoModel.getIsIncludeTax();
                //传附加值
                String goodsAddValue = orederInfoModel.getGoodsAddValue();
                //传税费
                String suifei = decimalFormat.format(orederInfoModel.getTaxPrice());
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orederInfo", orederInfoModel);
                // The cast is needed to choose the Serializable putExtra overload; a goods list
                // that is not Serializable at runtime throws ClassCastException here.
                intent.putExtra("GOODS", (Serializable) goods);
                intent.putExtra("type",orderStateName);
                intent.putExtra("baoe",baoe);
                intent.putExtra("ALLP",allp);
                intent.putExtra("time",time);
                intent.putExtra("OrderNo", OrderNo);
                intent.putExtra("isIncludeTax", isIncludeTax);
                intent.putExtra("priceinvoice",price_invoice);
                intent.putExtra("TaxPrice",suifei);
                intent.putExtra("GoodsAddValue",goodsAddValue);
                break;
        }
        if (intent!=null)
        startActivity(intent);

    }
    private void initView() {
    }

    /**
     * Detaches the kept root view from its parent, then clears the bound view fields through the
     * unbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除布局
        ((ViewGroup) view.getParent()).removeView(view);
        unbinder.unbind();
    }
    //加载发票
    private void LoadInvoice(final int position) {
        // The HUD is created once and reused; each path below dismisses it if it is still showing.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Invoice records are requested again on every click; only a result code of 0 leads to a
        // screen opening.
        OkGo.get("https://api.shop.example/user/invoice/manage").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res=response.body().toString();
                Log.e("==========","======="+"信息列表"+res);
                try {
                    // A parse failure, or any exception while launching a screen, lands in the
                    // catch and shows a toast; the HUD is still dismissed after the block.
                    InvoiceManagementBean invoiceManagementBean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                    int resultCode = invoiceManagementBean.getResultCode();
                    if (resultCode==0) {
                        list=invoiceManagementBean.getData();
                        // The position is read when the response arrives, so data must still hold
                        // the list the row came from.
                        OrederInfoModel orederInfoModel = data.get(position);
                        // With existing records the invoice management screen opens for this
                        // contract; with none, the add-invoice form opens with type 3. Both use
                        // request code 3.
                        if (list!=null&&list.size()>0) {
                            Intent intent=new Intent(getActivity(),InvoiceManagementActivity.class);
                            intent.putExtra("ContractNo", orederInfoModel.getOrderNo());
                            startActivityForResult(intent,3);
                        }else {//无信息
                            // A blank contract number stops here with a toast, and the HUD is
                            // dismissed now because the early return skips the shared dismiss
                            // below.
                            if (android.text.TextUtils.isEmpty(orederInfoModel.getOrderNo())){
                                toast("合同号错误");
                                if (hud!=null&&hud.isShowing()){
                                    hud.dismiss();
                                }
                                return;
                            }
                            //填写发票信息界面
                            startActivityForResult(new Intent(getActivity(), AddInvoiceActivity.class).putExtra("type", 3).putExtra("ContractNo", orederInfoModel.getOrderNo()),3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("JSONException---服务器返回数据异常..");

                }
                if (hud!=null&&hud.isShowing()){
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (hud!=null&&hud.isShowing()){
                    hud.dismiss();
                }

            }
        });
    }


}
