/*
 * Confirms a purchase of cart items passed in the intent, or shows an already placed order when
 * the extra "type" is 1. initView reads the items, sums goods, tax-inclusive and add-on prices,
 * and adds a 0.5% insurance fee for consumer accounts (is_store "0"). It also builds per-row store
 * header and footer flags and binds a RecyclerView that shows items grouped by adjacent StoreId
 * with per-store totals. Checkbox listeners, dialogs and activity results all write the shared
 * price strings and tvTotalPrice, so whichever ran last decides the shown total. Submitting builds
 * one JSON entry per store for createOrderStore, whose reply leads to WXPayEntryActivity or the
 * order list; initView must run first because decimalFormat, dataList and maps are only set there.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.MyTeamBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen layout comes from getContentLayoutId; views are bound in onCreate, and all setup work
 * happens in initView.
 */
public class ConfirmOrderActivity extends BaseActivity {
    static final String TAG = "ConfirmOrderActivity";
    LinearLayoutManager layoutManager;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.ordr_rv)
    RecyclerView ordrRv;
    @BindView(R.id.team_rv)
    RecyclerView teamRv;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.lay_add)
    LinearLayout layAdd;
    @BindView(R.id.xinxi_all)
    TextView xinxiAll;//订单总额
    @BindView(R.id.iv_baoe)
    ImageView ivBaoe;
    @BindView(R.id.tv_baoer)
    TextView tvBaoer;
    @BindView(R.id.iv_notax)
    ImageView ivNotax;//不含增值税
    @BindView(R.id.iv_yestax)
    ImageView ivYestax;
    @BindView(R.id.tv_price_tax)
    TextView tvPriceTax;//增值税税费
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//含税总金额
    @BindView(R.id.cb_baoxian)
    CheckBox cbBaoxian;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.lay_enter)
    LinearLayout layEnter;
    @BindView(R.id.good_all_number)
    TextView goodAllNumber;
    BaseQuickRecycleAdapter<MyTeamBean.DataBean> recycleAdapter;
    MyTeamBean myTeamBean;
    List<MyTeamBean.DataBean> beanList = new ArrayList<>();
    @BindView(R.id.lay_tax)
    LinearLayout layTax;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.lay_order_btn)
    LinearLayout layOrderBtn;
    @BindView(R.id.lay_sale_btn)
    LinearLayout laySaleBtn;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.view_line)
    View viewLine;
    private int cbPotion = 0;
    private String GroupId = "";

    List<ShoppingCartModel.DataBean.AddServiceInfoBean> serviceBeanList = new ArrayList<>();

    public ConfirmOrderActivity() {

    }

    private BaseQuickRecycleAdapter<ShoppingCartModel.DataBean> adapter;
    private ArrayList<ShoppingCartModel.DataBean> dataList;
    BaseQuickRecycleAdapter<ShoppingCartModel.DataBean.AddServiceInfoBean> recycleAdapter1;

    /**
     * Address returned by ChooseAddressActivity under result code 3; it stays null until then, and
     * submission then sends an empty Address string.
     */
    private AddressListModel.DataBean dataBean;
    /**
     * Read from the intent extra "type"; 1 makes initView show an existing order with the editing
     * rows hidden, while any other value runs the confirmation flow.
     */
    private int typeo = 0;
    //总件数
    private int totalNumber = 0;
    /**
     * Total currently committed for the order and handed to IMActivity; the invoice checkbox, the
     * insurance checkbox and the insured-amount result each overwrite it, so the last one to run
     * wins.
     */
    private String mtotalPrice = "";
    /**
     * Goods total plus the 0.5% insurance fee as a "0.##" string; it is recomputed when
     * AddForeheadActivity returns a new insured amount.
     */
    private String mtotalPriceN = "";
    /**
     * Goods total without any fee; the per-store fee added by the row checkbox and by DialogBaofei
     * is added onto this value, not onto the current total.
     */
    private String mtotalPriceO = "";
    /**
     * Sent to the server as IsInvoice; "1" stands for tax-inclusive pricing, "0" for the default.
     */
    private String IsIncludeTax = "0";
    private String IsCheck = "0";
    /**
     * mAllpr and inallpr are filled only by DialogInvoice, so until that runs both stay "0" and
     * toggling cbInvoice would show 0.
     */
    private String mAllpr = "0";
    private String inallpr = "0";
    private DecimalFormat decimalFormat;
    /**
     * Goods total built from per-unit group prices (tax or no-tax per item), formatted with
     * "0.##"; later fee totals are this value plus the fee.
     */
    private String heji = "";

    private String hejio = "";//原始价格
    /**
     * Progress overlay created lazily and shared by createOrder, createOrderStore and
     * LoadOrderDetail, so each call reuses the same instance.
     */
    private KProgressHUD hud;
    /**
     * Fee string, 0.5% of the insured value, as returned by CommonUtils.PriceRoundingDown.
     */
    private String baoxianprice = "";
    /**
     * baoep is the insured value currently offered; baoepAmount is what createOrder sends, "0"
     * while insurance is unchecked.
     */
    private String baoep = "";
    private String baoepAmount = "0";

    /**
     * Scratch holder for each item's add-on list while initView sums prices.
     */
    private List<ShoppingCartModel.DataBean.AddServiceInfoBean> list = new ArrayList<>();
    /**
     * Copied from the SharedPreferences key "is_store"; "0" turns on the insurance rows and the
     * consumer analytics and chat path.
     */
    private String isstore = "";
    /**
     * Intent extra "orders"; when non-empty, leaving the screen first deletes those cart entries,
     * and a successful submit goes on to LoadOrderDetail.
     */
    private String orders = "";

    /**
     * Totals rounded half-up to two decimals; the tax toggle shows one or the other and takes
     * their difference as the tax.
     */
    private double priceHejiNotax = 0, priceHejiTax = 0;
    /**
     * One map per dataList row holding "isShowHeader" and "isShowFooter", indexed the same as
     * dataList.
     */
    private List<Map<String, Boolean>> maps;

    /**
     * dialog is built once and reused by DialogInvoice; baofeidialog is replaced by a new dialog
     * on every DialogBaofei call.
     */
    private Dialog dialog;
    private Dialog baofeidialog;


    private List<StoreOrderBean.DataBean.OrdersBean> orderbean = new ArrayList<>();
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanListCategory = new ArrayList<>();

    //预定订货单
    private String isSale = ""; //是否是预订单  1 是 0 否
    /**
     * Read from the intent; shown on the presale button and passed as the payment price after a
     * presale order is created.
     */
    private String SalePrice = "0";//预定金额

    private DropMenu dropMenu;
    @BindView(R.id.lay_invoice_cb)
    LinearLayout layInvoiceCb;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.btn_baoe)
    TextView btnBaoe;
    @BindView(R.id.lay_baoe)
    LinearLayout layBaoe;
    @BindView(R.id.btn_negotiate)
    Button btnNegotiate;
    @BindView(R.id.v_tax)
    View vTax;
    @BindView(R.id.tv_toubaoe)
    TextView tvToubaoe;
    @BindView(R.id.v_cb)
    View vCb;
    @BindView(R.id.tv_suilv)
    TextView tvSuilv;
    @BindView(R.id.tv_invoice_message)
    TextView tvInvoiceMessage;
    @BindView(R.id.lay_invoice_order_message)
    LinearLayout layInvoiceOrderMessage;
    @BindView(R.id.v_line_message)
    View vLineMessage;
    @BindView(R.id.tv_price_invoice)
    TextView tvPriceInvoice;
    @BindView(R.id.tv_title_team)
    TextView tvTitleTeam;
    @BindView(R.id.tv_baoe)
    TextView tvBaoe;
    @BindView(R.id.tv_edit)
    TextView tvEdit;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_cb)
    LinearLayout layCb;
    @BindView(R.id.tv_tax_text)
    TextView tvTaxText;
    @BindView(R.id.lay_heji)
    LinearLayout layHeji;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering with AppManger lets finishActivity(this) close this screen, as the back
        // button and result code 4 do.
        AppManger.getAppManager().addActivity(this);

        ivXiala.setVisibility(View.VISIBLE);

        // A null or empty value means the items did not come with cart order numbers, which
        // changes back handling and the post-submit route.
        orders = getIntent().getStringExtra("orders");


        ///增加预定订货功能
        isSale = getIntent().getStringExtra("IsSale");
        SalePrice = getIntent().getStringExtra("SalePrice");
        // Menu position 0 opens MainActivity with data 0 and position 1 opens MessageActivity; any
        // position, including others, then dismisses the menu.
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


        // Presale mode shows the deposit button; in every other case, null included, isSale is
        // normalised to "0" so it can be sent as IsPresell.
        if (!TextUtils.isEmpty(isSale) && isSale.equals("1")) {
            tvSalePrice.setText("预订金¥" + SalePrice);
            laySaleBtn.setVisibility(View.VISIBLE);
        } else {
            isSale = "0";
            layOrderBtn.setVisibility(View.VISIBLE);
            btnNegotiate.setVisibility(View.VISIBLE);
        }


        // Disabled until cbBaoxian is checked, so the insured amount can only be raised once
        // insurance is on.
        btnBaoe.setEnabled(false);


        // The "dataList" extra must be present and non-empty: its size is read just below and its
        // first item is used for the tax labels.
        dataList = (ArrayList<ShoppingCartModel.DataBean>) getIntent().getSerializableExtra("dataList");

        typeo = getIntent().getIntExtra("type", 0);
        IsCheck = getIntent().getStringExtra("IsCheck");

        ShoppingCartModel.DataBean bean;
        int good = 0;
        int ppr = 0;


        int size1 = dataList.size();
        double price = 0;
        double pprice = 0;
        // Example with two items: A is tax-priced with group price 100, main price 90, one type
        // "2" add-on at 10 and quantity 2; B is not tax-priced with no-tax group price 50, tax
        // group price 58, main price 55 and quantity 1. This gives price 250, pprice 255,
        // priceHejiTax 258 and ppr 3.
        for (int l = 0; l < size1; l++) {
            bean = dataList.get(l);
            list = bean.getAddServiceInfo();
            double addPrice = 0;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Only add-ons of GoodsType "2" go into pprice, the insured-value base; the
                    // tax total below counts every add-on of a tax-priced item.
                    if ("2".equals(list.get(i).getGoodsType())) {
                        addPrice = addPrice + list.get(i).getGoodsPrice();
                    }

                }
            }
            int goodNumbers = bean.getGoodsNumber();
            double priceTaxs = 0;
            if ("1".equals(bean.getIsPriceTax())) {
                priceTaxs = bean.getProductGroupPrice();
            } else {
                priceTaxs = bean.getProductGroupNoTax();
            }
            price = price + priceTaxs * goodNumbers;

            double taxPrice = 0;
            // A tax-priced item's tax price is rebuilt as main price plus all its add-on prices;
            // otherwise the server's ProductGroupTax is used.
            if ("1".equals(bean.getIsPriceTax())) {
                List<ShoppingCartModel.DataBean.AddServiceInfoBean> addList = bean.getAddServiceInfo();
                double jjprice = 0;
                if (addList != null && addList.size() > 0) {

                    for (int i = 0; i < addList.size(); i++) {
                        jjprice = jjprice + bean.getAddServiceInfo().get(i).getGoodsPrice();
                    }
                }
                taxPrice = bean.getMainProductPrice() + jjprice;
            } else {

                taxPrice = bean.getProductGroupTax();
            }
            Log.e("=========", "==========taxprice" + bean.getProductGroupTax());
            ppr = ppr + goodNumbers;

            pprice = pprice + (bean.getMainProductPrice() + addPrice) * goodNumbers;
            priceHejiTax = priceHejiTax + taxPrice * goodNumbers;

        }


        // BigDecimal of a double keeps its exact binary value, and HALF_UP to two places then
        // yields a value such as 258.0 or 12.35.
        priceHejiTax = new BigDecimal(priceHejiTax).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // "0.##" drops trailing zeros, so 250.0 formats as "250" and 12.5 as "12.5"; the row
        // adapter uses "0.00" instead.
        decimalFormat = new DecimalFormat("0.##");
        heji = decimalFormat.format(price);
        //含保费的合计，heji 保持不含保费
        String allHeji = heji;
        mtotalPrice = heji;
        mtotalPriceO = heji;
        // Starts from the unrounded group-price sum and is rounded on the next line, so it matches
        // heji up to formatting.
        priceHejiNotax = price;

        priceHejiNotax = new BigDecimal(priceHejiNotax).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Insured-value base from main prices plus type "2" add-ons; it is also the starting point
        // passed to AddForeheadActivity.
        hejio = decimalFormat.format(pprice);
        baoep = hejio;


        isstore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        // For consumers the fee is 0.5% of hejio; with hejio "255" that is 1.275 before
        // PriceRoundingDown, and allHeji becomes heji plus the fee.
        if ("0".equals(isstore)) {
            double tbprice = Double.parseDouble(hejio) * 0.005;
            tvToubaoe.setText("");
            tvToubaoe.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("投保金额:￥" + hejio, mContext.getResources().getColor(R.color.text_attribute), 1.0f));
            baoxianprice = CommonUtils.PriceRoundingDown(tbprice);
            double allPr = Double.parseDouble(heji) + Double.parseDouble(baoxianprice);
            allHeji = decimalFormat.format(allPr);

            tvBaoe.setVisibility(View.VISIBLE);
            tvBaoer.setVisibility(View.GONE);
            tvBaoe.setText("人保保费0.5% :  ￥" + baoxianprice);


        }

        // Tax-rate text is taken from the first item only, even when several stores are listed.
        if (!TextUtils.isEmpty(dataList.get(0).getGoodsAddValue())) {
            tvSuilv.setText("(" + dataList.get(0).getGoodsAddValue() + ")");
        }

        //判断是否属于免税品  不含税价格  不含运费


        if ("0".equals(dataList.get(0).getIsPriceTax())
                && "0".equals(dataList.get(0).getIsInvoice())) {
            // Only when the first item is neither tax-priced nor invoiceable does the with/without
            // tax choice appear, and it starts labelled as tax-exclusive.
            vCb.setVisibility(View.VISIBLE);
            layTax.setVisibility(View.VISIBLE);
            tvTaxText.setText("(不含税价格，不含运费)");
        }


        // Adjacent rows with the same StoreId form one group: store ids [A, A, B] give headers
        // [true, false, true] and footers [false, true, true]. Non-adjacent rows of one store
        // would form two groups, so the list is expected to be ordered by store.
        maps = new ArrayList<>();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            Map<String, Boolean> map = new HashMap<>();
            String availId = dataList.get(i).getStoreId();
            if (i == 0) {
                map.put("isShowHeader", true);
            } else {
                String preAvailId = dataList.get(i - 1).getStoreId();
                map.put("isShowHeader", !availId.equals(preAvailId));
            }
            if (i < size - 1) {
                String nextAvailId = dataList.get(i + 1).getStoreId();
                map.put("isShowFooter", !availId.equals(nextAvailId));
            } else {
                map.put("isShowFooter", true);
            }

            maps.add(map);
        }


        // mtotalPriceO is shown first, while the summary line shows allHeji, which includes the
        // fee for consumers.
        tvTotalPrice.setText(mtotalPriceO);
        xinxiAll.setText("合计: ");
        xinxiAll.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("￥" + allHeji, mContext.getResources().getColor(R.color.text_blue), 1.0f));


        goodAllNumber.setText("");
        goodAllNumber.setText("共" + ppr + "件商品 合计:");
        goodAllNumber.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("￥" + heji, mContext.getResources().getColor(R.color.text_blue), 1.0f));

        // The fee-inclusive total is kept so that checking cbBaoxian can restore it.
        mtotalPriceN = allHeji; //带保费全部价格  默认是带保费的

        // Existing-order view: totals come from the intent rather than from the sums above, and
        // the editing controls are hidden.
        if (typeo == 1) {
            //我的订单
            String totalPrice = getIntent().getStringExtra("totalPrice");
            // InsurdAmount must be a numeric string, because Double.parseDouble throws on null or
            // on text that is not a number.
            String InsurdAmount = getIntent().getStringExtra("InsurdAmount");

            double tbprice = Double.parseDouble(InsurdAmount) * 0.005;


            // The insured-amount row appears only above 2000; with 3000 the fee line shows 0.5% of
            // 3000, which is 15.
            if (Double.parseDouble(InsurdAmount) > 2000) {
                layBaoe.setVisibility(View.VISIBLE);
            } else {
                layBaoe.setVisibility(View.GONE);
            }

            tvToubaoe.setText("");
            tvToubaoe.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("投保金额:￥" + InsurdAmount, mContext.getResources().getColor(R.color.text_attribute), 1.0f));
            baoxianprice = CommonUtils.PriceRoundingDown(tbprice);


            // Consumer accounts are labelled tax-inclusive and all others tax-exclusive, replacing
            // the rate text set earlier.
            if ("0".equals(isstore)) {
                tvSuilv.setText("(含增值税，不含运费)");
            } else {
                tvSuilv.setText("(不含增值税，不含运费)");
            }

            tvBaoe.setVisibility(View.GONE);
            tvBaoer.setVisibility(View.VISIBLE);
            tvBaoer.setText("人保保费0.5% :  ￥" + baoxianprice);

            tvTotalPrice.setText(totalPrice);
            xinxiAll.setText("合计: ");
            xinxiAll.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("￥" + totalPrice, mContext.getResources().getColor(R.color.text_blue), 1.0f));
            layEnter.setVisibility(View.GONE);
            btnBaoe.setVisibility(View.GONE);
            layAll.setVisibility(View.VISIBLE);
            tvTitle.setText("订单信息");
            layAdd.setVisibility(View.GONE);
            cbBaoxian.setVisibility(View.GONE);

            // For an order with invoicing requested, VAT is fixed at 0.00, so the invoice total
            // equals the goods sum; the invoice row is shown only for non-consumer accounts.
            if ("1".equals(IsCheck)) {
                String priceInva = decimalFormat.format(0.00);
                tvPriceInvoice.setText("￥" + priceInva);
                double priceAa = 0 + price;
                String allpr = decimalFormat.format(priceAa);
                tvAllPrice.setText("");
                tvAllPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("合计: ", mContext.getResources().getColor(R.color.text_title), .8f));
                tvAllPrice.append("￥" + allpr);

                if (!"0".equals(isstore)) {
                    layInvoiceOrderMessage.setVisibility(View.VISIBLE);
                    tvAllPrice.setVisibility(View.VISIBLE);
                }

                vLineMessage.setVisibility(View.GONE);

            }

        } else {
            // Confirmation flow: the title follows presale mode, and an IsCheck of "1" opens the
            // invoice dialog right away.
            layEnter.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(isSale) && isSale.equals("1")) {
                tvTitle.setText("确认预售");
            } else {
                tvTitle.setText("确认订单");
            }

            // Analytics event names differ only by account type.
            if ("0".equals(isstore)) {
                MobclickAgent.onEvent(ConfirmOrderActivity.this, "ConfirmOrderA");
            } else {
                MobclickAgent.onEvent(ConfirmOrderActivity.this, "ConfirmOrder");
            }

            if ("1".equals(IsCheck)) {
                //申请开票
                DialogInvoice();
            }


        }


        // Switches the committed total between the invoice total and the plain total, both filled
        // by DialogInvoice.
        cbInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                 @Override
                                                 public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                     if (b) {
                                                         IsIncludeTax = "1";
                                                         tvTotalPrice.setText(inallpr);
                                                         mtotalPrice = inallpr;
                                                     } else {
                                                         IsIncludeTax = "0";

                                                         tvTotalPrice.setText(mAllpr);
                                                         mtotalPrice = mAllpr;
                                                     }
                                                 }
                                             }
        );

        // Checking insurance enables the add-amount button and commits the fee-inclusive total
        // with baoep as the insured amount; unchecking commits the plain total and an insured
        // amount of "0".
        cbBaoxian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btnBaoe.setEnabled(true);
                    btnBaoe.setTextColor(getResources().getColor(R.color.text_title));
                    btnBaoe.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yuan_blue));

                    mtotalPrice = mtotalPriceN;
                    baoepAmount = baoep;
                } else {
                    //不保险
                    btnBaoe.setEnabled(false);
                    btnBaoe.setTextColor(getResources().getColor(R.color.text_attribute));
                    btnBaoe.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_xuxian_yuanx));
                    mtotalPrice = mtotalPriceO;
                    baoepAmount = "0";

                }

                tvTotalPrice.setText(mtotalPrice);

            }
        });

        //判断是否开票
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The negotiate button stays usable only while this checkbox is checked; both tax
                // choices check it.
                if (b) {
                    btnNegotiate.setEnabled(true);
                    btnNegotiate.setBackground(getResources().getDrawable(R.drawable.btn_color_selector));
                } else {
                    btnNegotiate.setEnabled(false);
                    btnNegotiate.setBackgroundColor(getResources().getColor(R.color.app_gary_color));

                }
            }
        });

        //购物车购买
        layoutManager = new LinearLayoutManager(this);


        // Binds each cart row and, in footer rows, the store's insurance and total lines; row
        // state such as Ischeck, Forehead and OldForehead lives in the dataList beans, so every
        // notifyDataSetChanged recomputes them.
        adapter = new BaseQuickRecycleAdapter<ShoppingCartModel.DataBean>(R.layout.comfirm_order_item, dataList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final ShoppingCartModel.DataBean bean, final int position) {
                RelativeLayout rlView = baseViewHolder.getView(R.id.rl_main_type);
                LinearLayout llView = baseViewHolder.getView(R.id.price_ll);
                LinearLayout layBb = baseViewHolder.getView(R.id.lay_baoe);
                //保险图标
                ImageView ivBaoe = baseViewHolder.getView(R.id.iv_baoe);
                ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
                ImageView iv_logo = baseViewHolder.getView(R.id.iv_logo);
                //保险复选框
                CheckBox cbBaoe = baseViewHolder.getView(R.id.cb_baoxian);
                TextView etjine = baseViewHolder.getView(R.id.et_jine);

                TextView tvName = baseViewHolder.getView(R.id.tv_name);
                TextView tvSuilv = baseViewHolder.getView(R.id.tv_suilv);
                TextView tvshuxing = baseViewHolder.getView(R.id.tv_shuxing);
                TextView tvshuliang = baseViewHolder.getView(R.id.tv_shuliang);
                TextView tvMoney = baseViewHolder.getView(R.id.tv_money);
                TextView tvAllPrice = baseViewHolder.getView(R.id.tv_all_price);
                RecyclerView rvAccessaries = baseViewHolder.getView(R.id.rv_accessaries);
                TextView tvnumber = baseViewHolder.getView(R.id.tv_num);
                TextView tvprice = baseViewHolder.getView(R.id.tv_price);
                TextView tvFeilv = baseViewHolder.getView(R.id.tv_feilv);
                TextView tvBaoe = baseViewHolder.getView(R.id.tv_baoe);
                TextView tvleibie = baseViewHolder.getView(R.id.tv_leibie);
                TextView tvstorePrice = baseViewHolder.getView(R.id.tv_store_price);


                final LinearLayout layaddbaoe = baseViewHolder.getView(R.id.lay_etbaoe);


                // The row adapter formats with "0.00", so prices here always show two decimals,
                // for example 250 becomes "250.00".
                final DecimalFormat df = new DecimalFormat("0.00");
                int dnumber = bean.getGoodsNumber();
                double allprappr = 0, dprice = 0;
                // A tax-priced row shows its main price and group price times quantity; any other
                // row uses the no-tax prices.
                if ("1".equals(bean.getIsPriceTax())) {
                    allprappr = bean.getMainProductPrice();
                    dprice = Arith.mul(bean.getProductGroupPrice(), dnumber);
                } else {
                    allprappr = bean.getMainNowMarketNoTax();
                    dprice = Arith.mul(bean.getProductGroupNoTax(), dnumber);
                }
                tvAllPrice.setText("￥" + df.format(allprappr));
                String p = "￥" + df.format(dprice);

                tvprice.setText("");
                tvprice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("小计：", mContext.getResources().getColor(R.color.text_attribute), 1.0f));
                tvprice.append(p);

                // In presale mode the subtotal line is hidden, because only the deposit is paid.
                if (!TextUtils.isEmpty(isSale) && isSale.equals("1")) {
                    tvprice.setVisibility(View.GONE);
                } else {
                    tvprice.setVisibility(View.VISIBLE);
                }


                // The old listener is removed before setChecked so that restoring a recycled row's
                // state does not fire the previous row's handler.
                cbBaoe.setOnCheckedChangeListener(null);

                if (bean.getIscheck() == 0) {
                    layaddbaoe.setEnabled(false);
                    cbBaoe.setChecked(false);
                } else {
                    layaddbaoe.setEnabled(true);
                    cbBaoe.setChecked(true);
                }

                // Toggling writes Ischeck back into the bean and rebinds every row, so the footer
                // recomputes the store insurance line from the new state.
                cbBaoe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            //            限制可以添加
                            layaddbaoe.setEnabled(true);
                            bean.setIscheck(1);
                            dataList.set(position, bean);
                            adapter.notifyDataSetChanged();

                            // The fee is added to the plain total: with mtotalPriceO "250" and
                            // OldForehead 2500, 12.5 is added and "262.50" is shown.
                            double oldprice = bean.getOldForehead() * 0.005;

                            double aprice = Double.parseDouble(mtotalPriceO) + oldprice;
                            tvTotalPrice.setText(df.format(aprice));


                        } else {
                            layaddbaoe.setEnabled(false);
                            bean.setIscheck(0);
                            dataList.set(position, bean);
                            adapter.notifyDataSetChanged();
                            tvTotalPrice.setText(mtotalPriceO);

                        }
                    }
                });

                // Tapping the insured-amount row opens DialogBaofei with the store's OldForehead
                // as the minimum insured amount.
                layaddbaoe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogBaofei(bean.getOldForehead(), position, bean);
                    }
                });


                ivBaoe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ConfirmOrderActivity.this, InsuranceActivity.class));
                    }
                });
                tvnumber.setText("x" + bean.getGoodsNumber());
                tvName.setText(bean.getGoodsTitle());
                tvMoney.setText("￥" + bean.getMainProductPrice());
                tvshuliang.setText(" x" + bean.getGoodsNumber());
                tvFeilv.setText("(" + bean.getGoodsAddValue() + ")");
                tvshuxing.setText(bean.getGoodsExplain());

                // Photos come as a JSON array string; only its first entry is loaded, and a parse
                // error is just logged.
                String goodsSeriesPhotos = bean.getGoodsSeriesPhotos();
                if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(goodsSeriesPhotos);
                        Glide.with(ConfirmOrderActivity.this).load(array.getString(0)).crossFade().into(ivIcon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                String goodsSeriesCode = bean.getGoodsSeriesCode();

                // A new nested adapter is built on each bind from this row's add-on list; the
                // field only keeps the latest row's list.
                serviceBeanList = bean.getAddServiceInfo();

                if (serviceBeanList != null && serviceBeanList.size() > 0) {
                    rvAccessaries.setVisibility(View.VISIBLE);
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    recycleAdapter1 = new BaseQuickRecycleAdapter<ShoppingCartModel.DataBean.AddServiceInfoBean>(R.layout.item_car_accessaries, serviceBeanList) {
                        @Override
                        protected void convert(BaseViewHolder baseViewHolder, ShoppingCartModel.DataBean.AddServiceInfoBean serviceBean, int p) {

                            TextView tvName = baseViewHolder.getView(R.id.tv_name);
                            TextView tvPrice = baseViewHolder.getView(R.id.tv_jiage);

                            // Only the first type "2" add-on shows its type name; later ones are
                            // indented. With types [1, 2, 2], rows 1 and 2 read "Name: title" and
                            // the third shows only the indented title.
                            if ("2".equals(serviceBean.getGoodsType())) {
                                boolean first = true;
                                for (int i = 0; i < p; i++) {
                                    if ("2".equals(getData().get(i).getGoodsType())) first = false;
                                }
                                if (first) {
                                    tvName.setText(serviceBean.getGoodsTypeName() + ": " + serviceBean.getGoodsTitle());
                                } else {
                                    tvName.setText("           " + serviceBean.getGoodsTitle());
                                }
                            } else {
                                tvName.setText(serviceBean.getGoodsTypeName() + ": " + serviceBean.getGoodsTitle());
                            }

                            DecimalFormat df = new DecimalFormat("0.00");
                            double price = 0;
                            // Add-on prices follow the parent item's IsPriceTax, the same rule the
                            // parent row uses.
                            if ("1".equals(bean.getIsPriceTax())) {
                                price = serviceBean.getGoodsPrice();
                            } else {
                                price = serviceBean.getNowMarketNoTax();
                            }
                            tvPrice.setText("￥" + df.format(price));
                        }
                    };

                    rvAccessaries.setNestedScrollingEnabled(false);
                    rvAccessaries.setLayoutManager(linearLayoutManager);
                    rvAccessaries.setAdapter(recycleAdapter1);
                } else {
                    rvAccessaries.setVisibility(View.GONE);
                }

                if (position > 0) {
                    String preCode = dataList.get(position - 1).getGoodsSeriesCode();
                }

                if (position < dataList.size() - 1) {
                    String nextCode = dataList.get(position + 1).getGoodsSeriesCode();
                    boolean equalsNext = goodsSeriesCode.equals(nextCode);
                }


                // Walks back from this row while GoodsSeriesCode matches and sums main price times
                // quantity: with codes [X, X, Y] at position 1, rows 1 and 0 are summed. The count
                // is also added to totalNumber, which is sent to IMActivity.
                if (llView.getVisibility() == View.GONE) {
                    int number = 0;
                    double price = 0;
                    int buNumber;
                    for (int i = position; i >= 0; i--) {
                        ShoppingCartModel.DataBean dataBean = dataList.get(i);
                        if (goodsSeriesCode.equals(dataBean.getGoodsSeriesCode())) {
                            double goodsPrice = dataBean.getMainProductPrice();
                            buNumber = dataBean.getGoodsNumber();
                            price = price + goodsPrice * buNumber;
                            number = buNumber + number;
                        } else {
                            break;
                        }
                    }
                    baseViewHolder.setText(R.id.tv_series_total_price, "￥" + df.format(price));
                    baseViewHolder.setText(R.id.tv_goods_num, "共" + number + "件商品");

                    totalNumber = number + totalNumber;
                }
                // The header flags computed in initView decide whether this row starts a store
                // block with name and logo.
                Map<String, Boolean> map = maps.get(position);
                if (map.get("isShowHeader")) {
                    rlView.setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_main_type, bean.getStoreName());
                    Glide.with(ConfirmOrderActivity.this).load(bean.getStorePhoto()).error(R.drawable.dianpuicon).crossFade().into(iv_logo);

                    // The tax-rate label is shown for tax-priced rows, or for invoiceable ones
                    // when they are not tax-priced.
                    if ("1".equals(bean.getIsPriceTax())) {
                        tvSuilv.setVisibility(View.VISIBLE);
                    } else {
                        if ("1".equals(bean.getIsInvoice())) {
                            tvSuilv.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    rlView.setVisibility(View.GONE);
                }


                // Only the last row of a store block shows the fee-rate text and the store total.
                if (map.get("isShowFooter")) {
                    tvFeilv.setVisibility(View.VISIBLE);
                    tvstorePrice.setVisibility(View.VISIBLE);
                } else {

                    tvFeilv.setVisibility(View.GONE);
                    tvstorePrice.setVisibility(View.GONE);
                }

                // For consumer accounts the insurance row follows the footer flag; for other
                // accounts it is left untouched here.
                if ("0".equals(isstore)) {
                    if (map.get("isShowFooter")) {
                        layBb.setVisibility(View.VISIBLE);
                    } else {
                        layBb.setVisibility(View.GONE);
                    }
                }


                // The store total scans every row with this StoreId, adjacent or not: storePrice
                // is main price plus type "2" add-ons times quantity (the insured-value base), and
                // klprice is the group price times quantity (the amount payable).
                if (tvstorePrice.getVisibility() == View.VISIBLE) {
                    String storeId = bean.getStoreId();
                    int storeNum = 0;
                    double storePrice = 0;
                    double klprice = 0;

                    for (int i = 0; i < dataList.size(); i++) {
                        if (storeId.equals(dataList.get(i).getStoreId())) {
                            storeNum = storeNum + dataList.get(i).getGoodsNumber();
                            double addPrice = 0;
                            if (dataList.get(i).getAddServiceInfo() != null
                                    && dataList.get(i).getAddServiceInfo().size() > 0) {
                                for (int j = 0; j < dataList.get(i).getAddServiceInfo().size(); j++) {
                                    if (dataList.get(i).getAddServiceInfo().get(j).getGoodsType().equals("2")) {
                                        addPrice = addPrice + dataList.get(i).getAddServiceInfo().get(j).getGoodsPrice();
                                    }
                                }
                            }

                            double storePr = dataList.get(i).getMainProductPrice() + addPrice;

                            storePrice = storePrice + storePr * dataList.get(i).getGoodsNumber();


                            if ("1".equals(dataList.get(i).getIsPriceTax())) {
                                klprice = klprice + dataList.get(i).getGoodsNumber() * dataList.get(i).getProductGroupPrice();

                            } else {
                                klprice = klprice + dataList.get(i).getGoodsNumber() * dataList.get(i).getProductGroupNoTax();
                            }

                        }
                    }

                    // A store whose insured-value base is at most 2000 gets no insurance row.
                    if (storePrice <= 2000) {
                        layBb.setVisibility(View.GONE);
                    }

                    String baopr = "";
                    String ff = "";

                    // A checked store insured above its minimum shows the entered Forehead and its
                    // fee; otherwise the base storePrice and its fee are shown.
                    if (bean.getForehead() > bean.getOldForehead() && bean.getIscheck() == 1) {
                        double bb = bean.getForehead();
                        baopr = df.format(bb);

                        ff = CommonUtils.PriceRoundingDown(bean.getForehead() * 0.005);

                    } else {
                        baopr = df.format(storePrice);
                        ff = CommonUtils.PriceRoundingDown(storePrice * 0.005);
                    }

                    tvBaoe.setText("人保保费0.5% :  ￥" + ff);

                    String ppr = "";
                    // Unchecked stores reset Forehead to 0 and set OldForehead to storePrice; this
                    // is where the minimum used by DialogBaofei and the checkbox fee comes from.
                    if (bean.getIscheck() == 0) {
                        bean.setForehead(0);
                        bean.setOldForehead(storePrice);
                        etjine.setText(baopr);
                        etjine.setTextColor(getResources().getColor(R.color.text_attribute));
                        dataList.set(position, bean);

                        ppr = "￥" + df.format(klprice);

                    } else {
                        etjine.setText(baopr);
                        etjine.setTextColor(getResources().getColor(R.color.text_blue));

                        // Checked store total is klprice plus 0.5% of the insured amount: with
                        // klprice 2400 and Forehead 3000 it shows 2415.00. Without a higher entry,
                        // Forehead is set to storePrice so that submission sends the base value.
                        if (bean.getForehead() > bean.getOldForehead()) {
                            Log.e("======", "==========1" + bean.getForehead());

                            double po = klprice + bean.getForehead() * 0.005;
                            ppr = "￥" + df.format(po);
                        } else {
                            bean.setForehead(storePrice);
                            Log.e("======", "==========2" + storePrice);

                            double po = klprice + bean.getOldForehead() * 0.005;
                            ppr = "￥" + df.format(po);

                        }


                    }

                    // The footer reads "共<n>件商品 合计:" followed by the store total in blue.
                    tvstorePrice.setText("");
                    tvstorePrice.setText("共" + storeNum + "件商品  合计:  ");
                    tvstorePrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(ppr, mContext.getResources().getColor(R.color.text_blue), 1.0f));

                }

            }
        };

        // The adapter is set only after all listeners exist, so rows bound here can already use
        // them.
        ordrRv.setLayoutManager(layoutManager);
        ordrRv.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and the @OnClick handler to this activity's
        // views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定ButterKnife
    }

    /**
     * Sums main price times quantity without add-ons, with VAT fixed at 0.00, so mAllpr and
     * inallpr carry the same amount; for example, two units at 90 give "180" for both.
     */
    private void DialogInvoice() {

        int size = dataList.size();
        double price = 0;
        for (int l = 0; l < size; l++) {
            ShoppingCartModel.DataBean bean = dataList.get(l);
            int goodNumbers = bean.getGoodsNumber();
            double priceTaxs = bean.getMainProductPrice();
            price = price + priceTaxs * goodNumbers;
        }


        // Formatting 0.00 with "0.##" yields "0".
        String vatprice = decimalFormat.format(0.00);
        mAllpr = decimalFormat.format(price);
        inallpr = decimalFormat.format(price + 0.00);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_invoice_apply, null);
        TextView tvGoodPrice = (TextView) dialogView.findViewById(R.id.tv_goods_price);
        TextView tvGodsInvoice = (TextView) dialogView.findViewById(R.id.tv_goods_invoice);
        TextView tvAllPrice = (TextView) dialogView.findViewById(R.id.tv_all_price);
        Button enter = (Button) dialogView.findViewById(R.id.alert_btn_enter);
        Button cancle = (Button) dialogView.findViewById(R.id.alert_btn_cancle);

        tvGoodPrice.setText("");
        tvGoodPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("商品总额:    ", mContext.getResources().getColor(R.color.text_attribute), 1.0f));
        tvGoodPrice.append("￥" + mAllpr);
        tvGodsInvoice.setText("");
        tvGodsInvoice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("增值税:    ", mContext.getResources().getColor(R.color.text_attribute), 1.0f));
        tvGodsInvoice.append("￥" + vatprice);
        tvAllPrice.setText("");
        tvAllPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("订单总额:    ", mContext.getResources().getColor(R.color.text_title), 1.0f));
        tvAllPrice.append("￥" + inallpr);
        // The dialog is created once; later calls show the same dialog again.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.show();
        }

        // Confirming checks cbInvoice, whose listener also commits inallpr, then sets the same
        // values directly.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbInvoice.setChecked(true);
                IsIncludeTax = "1";
                tvTotalPrice.setText(inallpr);
                mtotalPrice = inallpr;
                dialog.dismiss();
            }
        });

        // Cancelling unchecks cbInvoice and commits the plain total with IsIncludeTax "0".
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbInvoice.setChecked(false);
                IsIncludeTax = "0";
                tvTotalPrice.setText(mAllpr);
                mtotalPrice = mAllpr;
                dialog.dismiss();
            }
        });

        // The invoice line and its checkbox row are shown whichever button the user picks.
        tvInvoiceMessage.setText("");
        tvInvoiceMessage.setText("开票");
        tvInvoiceMessage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("含增值税", mContext.getResources().getColor(R.color.orange), .9f));
        tvInvoiceMessage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("(我的订单中申请开票)", mContext.getResources().getColor(R.color.text_attribute), .9f));

        layInvoiceCb.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 is shared by the address picker, AddForeheadActivity and
        // WXPayEntryActivity; the result code tells them apart, and other codes are ignored.
        if (requestCode == 3) {
            switch (resultCode) {
                case 3://选择地址
                    layAdd.setVisibility(View.GONE);
                    // Result code 3 must carry a Parcelable "Address" extra, or the getters below
                    // throw.
                    dataBean = (AddressListModel.DataBean) data.getParcelableExtra("Address");
                    layAddress.setVisibility(View.VISIBLE);
                    tvName.setText(dataBean.getUserName());
                    tvPhone.setText(dataBean.getMobileNumber());
                    String province = dataBean.getProvince();
                    String city = dataBean.getCity();
                    String county = dataBean.getCounty();
                    String district1 = dataBean.getDistrict();
                    String address = dataBean.getAddress();
                    // The parts are joined with no separators, and a null part is appended as the
                    // text "null" by StringBuffer.
                    StringBuffer buffer = new StringBuffer().append(province).append(city).append(county).append(district1).append(address);
                    tvAddress.setText(buffer);

                    break;
                case 2://新增投保额
                    //修改投保额  和价格
                    String ofterp = data.getStringExtra("out");

                    // A new insured amount replaces baoep and is committed at once as baoepAmount.
                    baoep = ofterp;
                    baoepAmount = baoep;

                    tvToubaoe.setText("");
                    tvToubaoe.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("投保金额:￥" + ofterp, mContext.getResources().getColor(R.color.text_attribute), 1.0f));
                    // With "out" = "3000" the fee is 15, and with heji "250" both the shown and
                    // committed totals become "265".
                    baoxianprice = CommonUtils.PriceRoundingDown(Double.parseDouble(ofterp) * 0.005);
                    tvBaoe.setText("人保保费0.5% :  ￥" + baoxianprice);
                    double allPr = Double.parseDouble(heji) + Double.parseDouble(baoxianprice);
                    tvTotalPrice.setText(decimalFormat.format(allPr));
                    mtotalPriceN = decimalFormat.format(allPr); //带保费
                    mtotalPrice = mtotalPriceN;

                    break;
                // Result code 4 closes this screen through AppManger.
                case 4:
                    AppManger.getAppManager().finishActivity(this);
                    break;
            }
        }
    }

    /**
     * All three submit controls, including the presale button and its price text, share the submit
     * path below.
     */
    @OnClick({R.id.img_back, R.id.lay_address, R.id.lay_add, R.id.iv_baoe, R.id.iv_notax
            , R.id.iv_xiala, R.id.btn_baoe, R.id.tv_sale_price, R.id.iv_yestax, R.id.lay_sale_btn, R.id.btn_negotiate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_negotiate:
            case R.id.lay_sale_btn:
            case R.id.tv_sale_price://合同

                // Analytics events are sent before any order data is built, so they fire even if
                // the submit later fails.
                CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerOrderSubmit", "", "");

                // The event name depends on the stored business_category value.
                String category_id = SPUtils.get(ConfirmOrderActivity.this, "business_category", "").toString();
                if ("001-001".equals(category_id)) {
                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "ContractNegotiationA");
                } else if ("002-003".equals(category_id)) {
                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "ContractNegotiationB");
                } else {
                    MobclickAgent.onEvent(ConfirmOrderActivity.this, "ContractNegotiation");
                }


                if ("0".equals("1")) {
                    if (dataList != null && dataList.size() > 0) {
                        JSONObject object = new JSONObject();
                        try {
                            JSONArray array = new JSONArray();
                            int size = dataList.size();
                            for (int i = 0; i < size; i++) {
                                array.put(dataList.get(i).getOrderNo());
                                object.put("OrderNos", array);
                            }
                            String address = "";
                            if (dataBean != null) {
                                address = CommonUtils.bean2Json(dataBean);
                            }

                            Log.e("=========", "========Address" + address);

                            object.put("Address", address);//地址信息
                            object.put("IsInvoice", IsIncludeTax);
                            if (Double.parseDouble(baoepAmount) > 2000 || "001-001".equals(category_id)) {
                                object.put("InsurdAmount", baoepAmount);
                            } else {
                                //人保保费金额
                                object.put("InsurdAmount", "0");
                            }
                            createOrder(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // availIds gets one StoreId per header row and InsurdAmounts one Forehead per
                    // footer row, so index j pairs each store block with its insured amount. With
                    // stores [A, A, B], availIds is [A, B] and the amounts come from rows 1 and 2.
                    List<String> availIds = new ArrayList<>();
                    List<String> InsurdAmounts = new ArrayList<>();
                    availIds.clear();
                    InsurdAmounts.clear();

                    for (int i = 0; i < dataList.size(); i++) {
                        Map<String, Boolean> map = maps.get(i);
                        if (map.get("isShowHeader")) {
                            availIds.add(dataList.get(i).getStoreId());
                        }

                        if (map.get("isShowFooter")) {
                            // An unchecked store has Forehead reset to 0 by the adapter, so its
                            // amount is the formatted 0.
                            String fore = CommonUtils.PriceRoundingDown(dataList.get(i).getForehead());
                            Log.e("====", "==========InsurdAmount" + fore);

                            InsurdAmounts.add(fore);

                        }
                    }


                    if (dataList != null && dataList.size() > 0) {
                        JSONObject object = new JSONObject();
                        try {
                            JSONArray array = new JSONArray();
                            int size = dataList.size();
                            String CategoryBId = "";
                            String IsPriceTax = "";
                            // One MakeOrders entry is built per store block; all rows with that
                            // StoreId contribute their OrderNo, and CategoryBId and IsPriceTax
                            // come from the last matching row.
                            for (int j = 0; j < availIds.size(); j++) {
                                JSONObject object1 = new JSONObject();
                                JSONArray array1 = new JSONArray();
                                String sid = availIds.get(j);
                                object1.put("StoreId", sid);

                                if (InsurdAmounts.size() > 0) {
                                    object1.put("InsurdAmount", InsurdAmounts.get(j));//人保保费金额
                                } else {
                                    object1.put("InsurdAmount", "0");//人保保费金额
                                }

                                // This scan is not limited to the block, so a store split into two
                                // blocks would send its order numbers in both entries.
                                for (int i = 0; i < size; i++) {
                                    ShoppingCartModel.DataBean data = dataList.get(i);
                                    if (sid.equals(data.getStoreId())) {
                                        String orderNo = data.getOrderNo();
                                        CategoryBId = data.getCategoryBId();
                                        IsPriceTax = data.getIsPriceTax();
                                        array1.put(orderNo);
                                    }

                                }
                                object1.put("CategoryBId", CategoryBId);//类目id
                                object1.put("OrderNos", array1);

                                String address = "";
                                if (dataBean != null) {
                                    address = CommonUtils.bean2Json(dataBean);
                                }

                                Log.e("=========", "========Address" + address);

                                object1.put("Address", address);//地址信息

                                // Once any store is tax-priced, IsIncludeTax becomes "1" and stays
                                // so for the stores after it, because the field is not reset
                                // inside the loop.
                                if ("1".equals(IsPriceTax)) {
                                    IsIncludeTax = "1";
                                }


                                object1.put("IsInvoice", IsIncludeTax);
                                object1.put("SuperGroupDetailId", ""); //拼团
                                object1.put("IsPresell", isSale);//是否预定
                                array.put(object1);

                            }

                            // The body has the shape {"MakeOrders": [{"StoreId", "InsurdAmount",
                            // "CategoryBId", "OrderNos", "Address", "IsInvoice",
                            // "SuperGroupDetailId", "IsPresell"}, ...]}.
                            object.put("MakeOrders", array);


                            createOrderStore(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            // The current insured-value base is passed as "goodprice"; the result comes back under
            // request 3 with result code 2.
            case R.id.btn_baoe://增加投保额
                startActivityForResult(new Intent(this, AddForeheadActivity.class).putExtra("goodprice", hejio), 3);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            // When cart order numbers came with the intent, those cart entries are deleted first
            // and the screen closes only after the server agrees.
            case R.id.img_back:
                if (TextUtils.isEmpty(orders)) {
                    AppManger.getAppManager().finishActivity(this);
                } else {
                    //购物车够买
                    LoadDeleteGoods();
                }
                break;
            case R.id.iv_baoe:
                //保全入口
                startActivity(new Intent(this, InsuranceActivity.class));
                break;
            // Tax-exclusive choice: the total shows the rounded no-tax sum, and checking the
            // checkbox enables the negotiate button.
            case R.id.iv_notax://不含税
                ivYestax.setImageDrawable(getResources().getDrawable(R.drawable.select_no));
                ivNotax.setImageDrawable(getResources().getDrawable(R.drawable.select_yes));
                tvPriceTax.setVisibility(View.GONE);
                vTax.setVisibility(View.VISIBLE);
                checkbox.setChecked(true);
                tvTaxText.setText("(不含税价格，不含运费)");
                IsIncludeTax = "0";
                tvTotalPrice.setText(CommonUtils.PriceRoundingDown(priceHejiNotax));

                break;
            // Tax-inclusive choice shows tax as the rounded tax sum minus the rounded no-tax sum;
            // with the sums 258 and 250 from initView the tax is 8.
            case R.id.iv_yestax://含增值税
                ivNotax.setImageDrawable(getResources().getDrawable(R.drawable.select_no));
                ivYestax.setImageDrawable(getResources().getDrawable(R.drawable.select_yes));
                tvPriceTax.setVisibility(View.VISIBLE);
                tvPriceTax.setText("");
                tvPriceTax.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("税费: ", getResources().getColor(R.color.orange), 1.0f));
                BigDecimal b = new BigDecimal(CommonUtils.PriceRoundingDown(priceHejiTax));
                BigDecimal a = new BigDecimal(CommonUtils.PriceRoundingDown(priceHejiNotax));
                Log.e("==========", "============priceHejiTax" + priceHejiTax);
                Log.e("==========", "============priceHejiNotax" + priceHejiNotax);
                // Subtracting BigDecimals built from the formatted strings avoids binary leftovers
                // such as 7.999999; the result is rounded half-up to two places again.
                double i = b.subtract(a).doubleValue();
                Log.e("========", "=========priceTax" + i);
                BigDecimal aa = new BigDecimal(i);
                i = aa.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvPriceTax.append("￥" + CommonUtils.PriceRoundingDown(i));
                vTax.setVisibility(View.GONE);
                checkbox.setChecked(true);
                IsIncludeTax = "1";
                String price = CommonUtils.PriceRoundingDown(priceHejiTax);
                tvTotalPrice.setText(price);
                tvTaxText.setText("(含税价格，不含运费)");
                break;
            // Both the add-address and the address rows open the picker, which answers with result
            // code 3.
            case R.id.lay_add:
            case R.id.lay_address:
                MobclickAgent.onEvent(ConfirmOrderActivity.this, "MyAddress");
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), 3);
                break;
        }
    }

    /**
     * 生成订单
     *
     * @param object
     */
    public void createOrder(JSONObject object) {
        // The overlay is created on first use and shown again on later calls.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        Log.e("==========", "========参数" + object);

        // Posts the JSON body to the server's order endpoint; every outcome has to dismiss the
        // overlay, since the success path also finishes the screen.
        OkGo.<String>post("http://mallapi.shop.example/app/user/order")
                .upJson(object)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.d(TAG, "onSuccess: " + data);

                        Log.e("=======", "=======data" + data);
                        try {
                            JSONObject object1 = new JSONObject(data);
                            int ResultCode = object1.getInt("ResultCode");
                            String ResultInfo = object1.getString("ResultInfo");
                            // ResultCode 0 is success; otherwise ResultInfo is shown as a toast.
                            if (ResultCode == 0) {

                                JSONObject obj = object1.getJSONObject("Data");
                                if (obj != null) {
                                    String OrderNo = obj.getString("OrderNo");
                                    JSONArray MainProductIds = obj.getJSONArray("MainProductIds");
                                    int size = MainProductIds.length();
                                    // Server product ids are matched to dataList by position, so
                                    // the reply must not hold more ids than there are rows.
                                    for (int i = 0; i < size; i++) {
                                        dataList.get(i).setMainProductId(MainProductIds.getString(i));
                                    }

                                    String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();

                                    // An insured amount of 2000 or less is replaced by "1000", and
                                    // non-consumer accounts always send "0".
                                    double disPrice = Double.parseDouble(baoepAmount);
                                    if (disPrice <= 2000) {
                                        baoepAmount = "1000";

                                    }
                                    if (!"0".equals(is_store)) {
                                        //工业品  投保额0
                                        baoepAmount = "0";
                                    }

                                    Log.e("==============", "+========mtotalPrice" + baoepAmount);

                                    // Consumers continue in IMActivity with the order data; other
                                    // accounts set the "ordertishi" flag and open the order list.
                                    if ("0".equals(is_store)) {
                                        //消费者进入聊天界面
                                        Intent intent = new Intent(ConfirmOrderActivity.this, IMActivity.class);
                                        intent.putExtra("orderData", OrderNo);
                                        intent.putExtra("list", dataList);
                                        intent.putExtra("totalNumber", totalNumber);
                                        intent.putExtra("totalPrice", mtotalPrice);
                                        intent.putExtra("IsIncludeTax", IsIncludeTax);
                                        intent.putExtra("ServiceId", "");
                                        intent.putExtra("InsurdAmount", baoepAmount);
                                        startActivity(intent);

                                    } else {
                                        SPUtils.put(getApplicationContext(), "ordertishi", "1");
                                        //商家提醒
                                        startActivity(new Intent(mContext, OrderListActivity.class).putExtra("TYPE", 1));
                                    }
                                    // The screen finishes before the overlay is dismissed, in
                                    // every success branch.
                                    finish();
                                    if (hud != null && hud.isShowing()) {
                                        hud.dismiss();
                                    }
                                } else {
                                    if (hud != null && hud.isShowing()) {
                                        hud.dismiss();
                                    }
                                }


                            } else {
                                toast(ResultInfo);
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON, missing keys included, lands here and shows a
                            // parse-error toast.
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            CommonUtils.showToast(getApplicationContext(), "数据解析异常");
                        }


                    }

                    // On network errors only the overlay is dismissed here.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * 生成订单
     *
     * @param object
     */
    public void createOrderStore(JSONObject object) {

        // Same overlay handling as createOrder, but the overlay is dismissed as soon as a reply
        // arrives.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        Log.e("==========", "========参数" + object);

        // Posts the MakeOrders body to the server's make-order endpoint.
        OkGo.<String>post("http://mallapi.shop.example/app/make/order")
                .upJson(object)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.d(TAG, "onSuccess: " + data);
                        Log.e("=======", "=======data" + data);

                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }

                        try {
                            JSONObject object1 = new JSONObject(data);
                            int ResultCode = object1.getInt("ResultCode");
                            String ResultInfo = object1.getString("ResultInfo");
                            if (ResultCode == 0) {

                                // Every pass reads element 0 of Data, so OrderNo ends up as the
                                // first entry's OrderNo whatever the array length.
                                JSONArray obj = object1.getJSONArray("Data");
                                String OrderNo = "";
                                for (int i = 0; i < obj.length(); i++) {
                                    JSONObject obj1 = obj.getJSONObject(0);
                                    OrderNo = obj1.getString("OrderNo");
                                    JSONArray MainProductIds = obj1.getJSONArray("MainProductIds");
                                }
                                // Presale orders go straight to payment of SalePrice under request
                                // 3, so a result code 4 from there closes this screen.
                                if (!TextUtils.isEmpty(isSale) && isSale.equals("1")) {
                                    //直接进入支付
                                    if (!TextUtils.isEmpty(OrderNo)) {
                                        startActivityForResult(
                                                new Intent(ConfirmOrderActivity.this, WXPayEntryActivity.class)
                                                        .putExtra("PayClass", "3")
                                                        .putExtra("price", SalePrice)
                                                        .putExtra("ContractNo", OrderNo)
                                                        .putExtra("Sale", "Sale")
                                                , 3);
                                    }

                                } else {
                                    // Orders that came with cart order numbers go to
                                    // LoadOrderDetail for the first OrderNo.
                                    if (!TextUtils.isEmpty(orders)) {
                                        //购物车够买生成订单  跳转合同

                                        if (!TextUtils.isEmpty(OrderNo)) {
                                            LoadOrderDetail(OrderNo);
                                        }
                                    } else {
                                        //跳入我的订单界面
                                        if (obj.length() > 0) {
                                            // Without cart order numbers, a single created order
                                            // goes to payment; several orders set the "ordertishi"
                                            // and "is_pay" flags and open the order list.
                                            if (obj.length() == 1) {
                                                if (!TextUtils.isEmpty(OrderNo)) {
                                                    LoadOrderDetail(OrderNo);
                                                }
                                            } else {
                                                SPUtils.put(getApplicationContext(), "ordertishi", "1");
                                                SPUtils.put(getApplicationContext(), "is_pay", "0");
                                                startActivity(new Intent(mContext, OrderListActivity.class).putExtra("TYPE", 1));
                                                finish();
                                            }
                                        }
                                    }
                                }


                            } else {
                                toast(ResultInfo);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonUtils.showToast(getApplicationContext(), "数据解析异常");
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


    //投保额弹窗
    private void DialogBaofei(final double fore, final int position, final ShoppingCartModel.DataBean bean) {
        // The dialog edits one store's insured amount: fore is its minimum and also the fallback
        // for unparsable input.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.pop_forehead, null);
        final EditText etbaoe = (EditText) dialogView.findViewById(R.id.et_jine);
        TextView tvcancle = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tventer = (TextView) dialogView.findViewById(R.id.tv_enter);
        final TextView tvbaofei = (TextView) dialogView.findViewById(R.id.tv_feilv);

        // A new dialog is built and shown on every call, and baofeidialog points to the newest
        // one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        baofeidialog = builder.create();
        baofeidialog.show();
        baofeidialog.setCanceledOnTouchOutside(false);
        etbaoe.setText("");

        etbaoe.setHint("最低投保金额: " + decimalFormat.format(fore));
        // The starting fee is 0.5% of the minimum: with fore 2500 it shows 12.5.
        final String baofeii = decimalFormat.format(0.005 * fore);

        tvbaofei.setText("人保保费0.5%:  ￥" + baofeii);

        etbaoe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The fee preview follows the typed text; text that cannot be parsed, such as ".",
            // falls back to the minimum, and empty text shows the starting fee.
            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                if (!TextUtils.isEmpty(code)) {
                    double allPrice;
                    try {
                        allPrice = Double.parseDouble(code);
                    } catch (NumberFormatException e) {
                        allPrice = fore;
                    }
                    double d = allPrice * 0.005;
                    String baofeii = decimalFormat.format(d);
                    tvbaofei.setText("人保保费0.5%:  ￥" + baofeii);
                } else {
                    tvbaofei.setText("人保保费0.5%:  ￥" + baofeii);
                }
            }
        });

        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baofeidialog.dismiss();
            }
        });
        // Accepts an amount from fore up to 999999999.99; empty input and smaller amounts only
        // show a toast and keep the dialog open.
        tventer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jine = etbaoe.getText().toString();

                if (!TextUtils.isEmpty(jine)) {
                    double jjprice;
                    try {
                        jjprice = Double.parseDouble(jine);
                    } catch (NumberFormatException e) {
                        // NaN fails the >= check below, so text that cannot be parsed gets the
                        // minimum-amount toast.
                        jjprice = Double.NaN;
                    }
                    if (jjprice >= fore) {
                        if (jjprice > 999999999.99) {
                            toast("投保额已超上限");
                        } else {
                            // Writing Forehead and rebinding lets the store footer show the new
                            // amount, because the adapter then finds Forehead above OldForehead;
                            // an entry equal to the minimum falls into the adapter's other branch.
                            bean.setForehead(jjprice);
                            dataList.set(position, bean);
                            adapter.notifyDataSetChanged();
                            View view1 = ConfirmOrderActivity.this.getWindow().peekDecorView();
                            if (view1 != null) {
                                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                            }
                            // The shown total is the plain total plus this fee: mtotalPriceO "250"
                            // with 3000 entered shows "265".
                            double oldprice = jjprice * 0.005;

                            double aprice = Double.parseDouble(mtotalPriceO) + oldprice;
                            tvTotalPrice.setText(decimalFormat.format(aprice));
                            baofeidialog.dismiss();
                        }
                    } else {
                        toast("投保额必须大于最低投保金额" + decimalFormat.format(fore));
                    }

                } else {
                    toast("投保额不能为空，请输入投保额");
                }


            }
        });
    }


    /**
     * The orders string is wrapped in a one-element JSON array, so "A1" is sent as ["A1"] in the
     * OrderNos parameter.
     */
    private void LoadDeleteGoods() {
        JSONArray report = new JSONArray();
        report.put(orders);
        String s1 = report.toString();
        // Deletes those cart entries; the screen finishes only when ResultCode is 0.
        OkGo.<String>delete("http://mallapi.shop.example/app/user/shopping")
                .params("OrderNos", s1)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.d(TAG, "onSuccess: " + data);
                        try {
                            JSONObject object = new JSONObject(data);
                            int ResultCode = object.getInt("ResultCode");
                            String ResultInfo = object.getString("ResultInfo");
                            // On other result codes the server message is shown and the screen
                            // stays open; a parse failure is only logged.
                            if (ResultCode == 0) {
                                finish();
                            } else {
                                toast(ResultInfo);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Back press follows the back icon's rule: finish directly, or first delete the cart entries
     * named in orders.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (TextUtils.isEmpty(orders)) {
            finish();
        } else {
            LoadDeleteGoods();
        }

    }

    //合同
    private void LoadService(StoreOrderBean.DataBean.OrdersBean ordersBean) {
        // Builds a contract message for the order's first product and opens ChatRoomActivity with
        // the store as the group; ProductList must be non-empty and OrderState must be an integer
        // string.
        CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");


        // The sender's id, nickname, avatar and account type all come from SharedPreferences.
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        String uid = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String name = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        String icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();

        String pp = "";
        JSONObject object = new JSONObject();
        String numb = String.valueOf(ordersBean.getContractQuantity());
        double contractAmount = 0;
        double totalPrice = ordersBean.getContractAmount();
        // For OrderState -2 the shipping fees are taken off: ContractAmount 1000 with fees 20 and
        // 10 becomes 970.
        if (Integer.parseInt(ordersBean.getOrderState()) == -2) {
            //扣除运费
            double freightTotal = 0;
            for (int i = 0; i < ordersBean.getProductList().size(); i++) {
                freightTotal += ordersBean.getProductList().get(i).getTotalShippingFee();
            }
            contractAmount = totalPrice - freightTotal;
        } else {
            contractAmount = totalPrice;
        }
        String priceO = decimalFormat.format(contractAmount);
        pp = "" + priceO;

        Log.e("=========", "======ContractAmount" + pp);

        String icon1 = "";
        // The icon is the first photo in the JSON array, falling back to GoodsSeriesIcon when the
        // string is empty, the array is empty or it fails to parse.
        String goodsSeriesPhotos = ordersBean.getProductList().get(0).getGoodsSeriesPhotos();
        if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
            try {
                JSONArray arrayPhoto = new JSONArray(goodsSeriesPhotos);
                if (arrayPhoto.length() > 0) {
                    icon1 = arrayPhoto.getString(0);
                } else {
                    icon1 = ordersBean.getProductList().get(0).getGoodsSeriesIcon();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                icon1 = ordersBean.getProductList().get(0).getGoodsSeriesIcon();
            }
        } else {
            icon1 = ordersBean.getProductList().get(0).getGoodsSeriesIcon();
        }

        // The same contract fields go into the ImMessageBean and into the JSON text of the "Order"
        // message body.
        ImMessageBean messageBeani = new ImMessageBean();
        messageBeani.setContractAmount(pp);//合同金额
        messageBeani.setContractNo(ordersBean.getContractNo());
        messageBeani.setContractQuantity(numb);
        messageBeani.setGoodsTitle(ordersBean.getProductList().get(0).getGoodsTitle());
        messageBeani.setGoodsExplain(ordersBean.getProductList().get(0).getGoodsExplain());
        messageBeani.setGoodsSeriesIcon(icon1);

        try {
            object.put("ContractNo", ordersBean.getContractNo());
            object.put("GoodsTitle", ordersBean.getProductList().get(0).getGoodsTitle());
            object.put("ContractAmount", pp);
            object.put("ContractQuantity", numb);
            object.put("GoodsSeriesIcon", icon1);
            object.put("GoodsExplain", ordersBean.getProductList().get(0).getGoodsExplain());
            object.put("IsStore", is_store);
            object.put("IsStandard", ordersBean.getProductList().get(0).getIsStandard());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ordermessage = object.toString();

        MqttMessageModel messageModel = new MqttMessageModel();
        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
        fromBean.setUserId(uid);//头像  昵称
        fromBean.setDisplayName(name);
        fromBean.setAvatar(icon);

        messageModel.setFrom(fromBean);
        // One clock reading gives both UpdateTime in milliseconds and Timestamp in seconds.
        long l = System.currentTimeMillis();

        messageModel.setUpdateTime(l + "");
        messageModel.setTimestamp(l / 1000);
        MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
        messageBodyBean.setType("Order");
        messageBodyBean.setText(ordermessage);
        messageModel.setMessageBody(messageBodyBean);

        String modeljson = ordermessage;
        Log.e("==========", "=======orderjson" + modeljson);
        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

        String aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        // The store appears as a chat member whose Group field is a JSON string with name, photo
        // and the stored category_aid.
        final Members members = new Members();
        members.setUserId("");
        try {
            members.setGroup(new JSONObject()
                    .put("GroupName", ordersBean.getStoreName())
                    .put("GroupPhoto", ordersBean.getStorePhoto())
                    .put("CategoryId", aid)
                    .toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        members.setClientID("user/" + uid);
        Log.e("========", "=======getStoreId" + ordersBean.getStoreId());
        members.setAvatar(ordersBean.getStorePhoto());//头像
        members.setPhoneNumber("");
        String type = "0";
        // The user type becomes "2" when one of the user's identity categories matches the
        // product's CategoryBId, and that category's discount is stored as "vip_zk"; otherwise it
        // stays "0".
        String vipbeann = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
        Log.e("========", "========vipbean" + vipbeann);
        if (!TextUtils.isEmpty(vipbeann)) {
            try {
                UserInfoModel userBean = CommonUtils.jsonToBean(vipbeann, UserInfoModel.class);
                beanListCategory = userBean.getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (beanListCategory != null && beanListCategory.size() > 0) {
                for (int i = 0; i < beanListCategory.size(); i++) {
                    if (beanListCategory.get(i).getCategoryBId().equals(ordersBean.getProductList().get(0).getCategoryBId())) {
                        type = "2";
                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanListCategory.get(i).getDisCount()));
                    }
                }
            }
        }
        members.setUserType(type);

        // A one-element list built with an instance initializer holds the store member.
        List<Members> list = new ArrayList<Members>() {
            {
                add(members);
            }
        };
        SPUtils.put(getApplicationContext(), "CategoryBId", ordersBean.getProductList().get(0).getCategoryBId());

        // The chat list entry is stored under the user's id before the chat room opens with that
        // same id.
        ChatDBManager.getInstance().putChatListItem(uid, list, null);
        Intent intent = new Intent(ConfirmOrderActivity.this, ChatRoomActivity.class);
        intent.putExtra("ChatroomId", uid); //用户在线   id
        intent.putExtra("ChatroomMessage", messageModel);
        intent.putExtra("ImMessageBean", messageBeani);
        intent.putExtra("bid", ordersBean.getProductList().get(0).getCategoryBId());
        intent.putExtra("title", ordersBean.getProductList().get(0).getCategoryBName());
        intent.putExtra("type", type);//客户类型   是否免税
        startActivity(intent);
        finish();
    }

    /**
     * The parameter holds an order number; the first order returned goes to payment of its
     * MinPayAmount, and this screen finishes right after starting it.
     */
    private void LoadOrderDetail(String bean) {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Query fields are OrderNo, RequestType "1" and PageSize "3".
        OkGo.<String>get("http://mallapi.shop.example/app/make/order")
                .params("OrderNo", bean)
                .params("RequestType", "1")
                .params("PageSize", "3")
                .execute(new MyStringCallBack(ConfirmOrderActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String result = response.body().toString();
                        Log.e("=========", "=======res" + result);

                        try {
                            StoreOrderBean bean = CommonUtils.jsonToBean(result, StoreOrderBean.class);
                            if (bean.getResultCode() == 0) {
                                orderbean = bean.getData().getOrders();
                                // An empty Orders list does nothing and leaves the screen open.
                                if (orderbean != null && orderbean.size() > 0) {
                                    StoreOrderBean.DataBean.OrdersBean order = orderbean.get(0);
                                    startActivityForResult(
                                            new Intent(ConfirmOrderActivity.this, WXPayEntryActivity.class)
                                                    .putExtra("PayClass", "3")
                                                    .putExtra("price", decimalFormat.format(order.getMinPayAmount()))
                                                    .putExtra("ContractNo", order.getContractNo())
                                                    .putExtra("ContextType", "Confirm")
                                            , 3);
                                    finish();
                                }

                            } else {
                                toast(bean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The overlay is dismissed after both success and failure, including
                        // exceptions thrown while parsing.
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
