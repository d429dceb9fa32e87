/*
 * Shows the details of one order passed in through the intent extra "orederInfo" and routes the
 * user to related screens. Init, called from initView, reads the serialized OrederInfoModel and
 * fills in the status, delivery address, goods list with item count and total, insured amount and
 * premium, contract number and a payment progress bar, with no network request. Clicks go through
 * onViewClicked. The invoice row either opens the invoice record screen or calls LoadInvoice,
 * which fetches the user's invoice entries and starts either the invoice-management or the
 * add-invoice screen with request code 3. When that child returns result 3, onActivityResult
 * passes 3 back to this screen's caller and finishes.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.OrderGoodsAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_toubaoe)
    TextView tvToubaoe;
    @BindView(R.id.tv_feilv_price)
    TextView tvFeilvPrice;
    @BindView(R.id.good_all_number)
    TextView goodAllNumber;
    @BindView(R.id.goods_lv)
    MyListView goodsLv;
    @BindView(R.id.iv_right_contract)
    ImageView ivRightContract;
    @BindView(R.id.lay_contract)
    LinearLayout layContract;
    @BindView(R.id.iv_right_fapiao)
    ImageView ivRightFapiao;
    @BindView(R.id.lay_fapiao)
    LinearLayout layFapiao;
    @BindView(R.id.lay_goods)
    LinearLayout layGoods;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_suilv)
    TextView tvSuilv;
    @BindView(R.id.tv_store_status)
    TextView tvStoreStatus;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.btn_baoe)
    ImageView btnBaoe;
    @BindView(R.id.btn_fapiao)
    TextView btnFapiao;
    @BindView(R.id.btn_hetong)
    TextView btnHetong;
    @BindView(R.id.btn_kefu)
    TextView btnKefu;
    @BindView(R.id.lay_baodan)
    LinearLayout layBaodan;
    @BindView(R.id.tv_baofei)
    TextView tvBaofei;
    @BindView(R.id.lay_store)
    LinearLayout layStore;
    @BindView(R.id.tv_payment_progress)
    TextView tvPaymentProgress;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.payment_progress)
    ProgressBar paymentProgress;
    @BindView(R.id.tv_contract)
    TextView tvOrder;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Replaced in Init by the model's product list; OrderGoodsAdapter is given that same list.
     */
    private List<OrederInfoModel.ProductListBean> goods = new ArrayList<>();
    private OrderGoodsAdapter orderGoodsAdapter;
    private OrederInfoModel orederInfoModel;
    /**
     * Set in Init from the model; used by the policy, contract and invoice navigation.
     */
    private String OrderNo;//合同号
    private DropMenu dropMenu;
    private String time;
    private KProgressHUD hud;
    private String type = "";
    /**
     * Insured amount; a value above zero makes the policy row visible, and 0.5% of it is shown as
     * the premium.
     */
    private double baoe = 0.00;//保额
    /**
     * Contract total; shown as the order total and used as the denominator of the payment
     * progress.
     */
    private double allp = 0.00;//合同总额
    /**
     * Amount paid so far, the numerator of the payment progress.
     */
    private double yifu;
    private String isIncludeTax = "";//是否含税
    /**
     * Remaining invoice amount; the invoice-row click rounds it to two decimals to choose a
     * screen.
     */
    private double priceinvoice = 0.00;
    /**
     * Built with Locale.US so the separator is always '.', which matters because its output is
     * read back with Double.parseDouble.
     */
    private DecimalFormat decimalFormat;
    /**
     * Invoice entries from the latest LoadInvoice response; a non-empty list decides which invoice
     * screen opens.
     */
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();
    private String mTaxPrice = "";
    private String goodsAddValue = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }


    /**
     * Requires the launching intent to carry an OrederInfoModel under "orederInfo"; without it,
     * getProductList is called on null.
     */
    private void Init() {
        ivXiala.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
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
                return false;
            }
        });
        // Store flag read from SPUtils with "" as the default; only the value "0" shows the goods
        // and insurance section.
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        orederInfoModel = (OrederInfoModel) getIntent().getSerializableExtra("orederInfo");
        goods = orederInfoModel.getProductList();
        orderGoodsAdapter = new OrderGoodsAdapter(mContext, goods);
        goodsLv.setAdapter(orderGoodsAdapter);
        // orderState is a string parsed to int, so a non-numeric value throws
        // NumberFormatException. Values outside 0-3 leave type as "", which leaves the status text
        // blank.
        int state = Integer.parseInt(orederInfoModel.getOrderState());
        switch (state) {
            case 0:
                type = "待付款";
                break;
            case 1:
                type = "生产中";
                break;
            case 2:
                type = "生产完成";
                break;
            case 3:
                type = "已发货";
                break;
        }
        baoe = orederInfoModel.getInsurdAmount();
        allp = orederInfoModel.getContractAmount();
        yifu = orederInfoModel.getHasPayFee();
        tvStatus.setText(type);
        String address = orederInfoModel.getAddress();
        // The address field holds a JSON object string; a parse failure is caught and leaves the
        // name, phone and address views unchanged.
        if (!TextUtils.isEmpty(address)) {
            try {
                AddressListModel.DataBean address1 = CommonUtils.jsonToBean(address, AddressListModel.DataBean.class);
                tvName.setText(address1.getUserName());
                tvPhone.setText(address1.getMobileNumber());
                String province = address1.getProvince();
                String city = address1.getCity();
                String county = address1.getCounty();
                String district = address1.getDistrict();
                String add = address1.getAddress();
                // Parts are joined with no separator, and StringBuffer appends a null part as the
                // text "null".
                StringBuffer sb = new StringBuffer();
                tvAddress.setText(sb.append(province).append(city).append(county).append(district).append(add));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        goodsAddValue = orederInfoModel.getGoodsAddValue();
        mTaxPrice = "";
        if (!TextUtils.isEmpty(mTaxPrice)) {
            double taxPrice = Double.parseDouble(mTaxPrice);
            if (taxPrice <= 0) {
                tvSuilv.setVisibility(View.VISIBLE);
                tvFeilvPrice.setVisibility(View.GONE);
                tvSuilv.setText("(" + goodsAddValue + ")");
            } else {
                tvSuilv.setVisibility(View.GONE);
                tvFeilvPrice.setVisibility(View.VISIBLE);
                tvFeilvPrice.setText("");
                tvFeilvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("增值税: ", mContext.getResources().getColor(R.color.text_attribute), 1.0f));
                tvFeilvPrice.append("￥" + taxPrice);
            }
        }
        if ("0".equals(is_store)) {
            layGoods.setVisibility(View.VISIBLE);
            // The policy row is only made visible here; with an insured amount of zero it keeps
            // its layout visibility.
            if (baoe > 0) {
                layBaodan.setVisibility(View.VISIBLE);
            }
            // Premium is 0.5% of the insured amount, for example 20000 gives 100.0, and
            // CommonUtils.PriceRoundingDown produces the displayed value.
            double p = baoe * 0.005;
            tvBaofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(p));
            tvToubaoe.setText("");
            tvToubaoe.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("投保金额:￥" + decimalFormat.format(baoe), mContext.getResources().getColor(R.color.text_attribute), 1.0f));
        } else {
            layGoods.setVisibility(View.GONE);
        }
        // Sums getGoodsNumber over all products: quantities 2 and 3 give "共5件商品 合计:", followed by
        // the total in text_blue.
        int allNumber = 0;
        for (int i = 0; i < goods.size(); i++) {
            allNumber += (goods.get(i).getGoodsNumber());
        }
        goodAllNumber.setText("");
        goodAllNumber.setText("共" + allNumber + "件商品 合计:");
        goodAllNumber.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("￥" + decimalFormat.format(allp), mContext.getResources().getColor(R.color.text_blue), 1.0f));
        OrderNo = orederInfoModel.getContractNo();
        time = orederInfoModel.getAddWhen();
        tvOrder.setText("合同号: " + OrderNo);
        tvTime.setText(time);
        priceinvoice = orederInfoModel.getRemainInvoiceAmount();
        isIncludeTax = "1";
        if (!"1".equals(isIncludeTax)) {
            double remainInvoiceAmount = Double.valueOf(priceinvoice);
            if (Double.parseDouble(decimalFormat.format(remainInvoiceAmount)) <= 0) {
                layFapiao.setVisibility(View.GONE);
            } else {
                layFapiao.setVisibility(View.VISIBLE);
            }
        } else {
            layFapiao.setVisibility(View.GONE);
        }
        // Shows paid and total without trailing zeros, for example 1500.0 and 6000.0 give
        // "1500/6000".
        tvPaymentProgress.setText(decimalFormat.format(yifu) + "/" + decimalFormat.format(allp));
        // Stays 0 unless something is paid. Otherwise Arith.div and Arith.mul give the percentage
        // and Math.round makes it whole: 1500/6000 gives 0.25, then 25.0, then 25.
        int percent = 0;
        if (yifu > 0) {
            double dev1 = Arith.div(yifu, allp);
            double mul1 = Arith.mul(dev1, 100);
            percent = (int) Math.round(mul1);
        }
        paymentProgress.setProgress(percent);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_kefu, R.id.lay_contract, R.id.btn_baoe, R.id.lay_baodan, R.id.lay_fapiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_baoe:
                startActivity(new Intent(mContext, InsuranceActivity.class));
                break;
            case R.id.lay_baodan:
                startActivity(new Intent(mContext, InsurancePolicyActivity.class).putExtra("ContractNo", OrderNo));
                break;
            case R.id.lay_fapiao:
                // The remaining amount is rounded to two decimals before the test: 0.004 formats
                // as "0" and opens the invoice records, while 12.3 loads invoices instead.
                double remainInvoiceAmount = Double.valueOf(priceinvoice);
                if (Double.parseDouble(decimalFormat.format(remainInvoiceAmount)) <= 0) {
                    startActivity(new Intent(mContext, InvoiceRecordActivity.class));
                } else {
                    LoadInvoice();
                }
                break;
            case R.id.lay_contract:
                // The contract screen receives the contract number, a page URL and a PDF URL both
                // built from OrderNo, and the tax flag.
                Intent intent = new Intent(mContext, MyContractActivity.class);
                intent.putExtra("contractNumber", OrderNo);
                intent.putExtra("url", "http://git.shop.example:5000/contract/" + OrderNo);
                intent.putExtra("Pdf", "http://git.shop.example:3000/static/contractpdf/" + OrderNo + ".pdf");
                intent.putExtra("IsIncludeTax", isIncludeTax);
                startActivity(intent);
                break;
            case R.id.btn_kefu:
                startActivity(new Intent(mContext, IMActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 matches the startActivityForResult calls in LoadInvoice; result 3 is handed on to
        // this screen's caller before it closes.
        if (requestCode == 3 && resultCode == 3) {
            setResult(3);
            finish();
        }
    }

    /*** 获取发票信息 * *
     */
    private void LoadInvoice() {
        // Created on first use and reused by later invoice clicks.
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();

        OkGo.get("http://mallapi.shop.example/user/invoice/manage")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("==========", "=======信息列表" + res);
                        try {
                            InvoiceManagementBean invoiceManagementBean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                            // A non-zero result code opens nothing; the HUD is still dismissed
                            // below.
                            if (invoiceManagementBean.getResultCode() == 0) {
                                list = invoiceManagementBean.getData();
                                // Existing invoice entries lead to the management screen; with
                                // none, the add-invoice screen opens with type 3, but only if
                                // OrderNo is non-empty.
                                if (list != null && list.size() > 0) {
                                    Intent intent = new Intent(OrderDetailActivity.this, InvoiceManagementActivity.class);
                                    intent.putExtra("ContractNo", OrderNo);
                                    startActivityForResult(intent, 3);
                                } else {
                                    if (TextUtils.isEmpty(OrderNo)) {
                                        toast("合同号错误");
                                        // This early return skips the shared dismissal after the
                                        // try block, so the HUD is dismissed here.
                                        if (null != hud && hud.isShowing()) {
                                            hud.dismiss();
                                        }
                                        return;
                                    }
                                    Intent intent = new Intent(OrderDetailActivity.this, AddInvoiceActivity.class);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("ContractNo", OrderNo);
                                    startActivityForResult(intent, 3);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException---服务器返回数据异常..");
                        }
                        // Runs after success, a non-zero result and a caught exception alike, so
                        // the HUD never stays up on those paths.
                        if (null != hud && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only closes the HUD; no invoice screen is opened.
                        if (null != hud && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });

    }

}
