/*
 * Shows the detail screen for one store order that arrives as a serialized "storebean" intent
 * extra, and drives the follow-up actions for that order. Init reads the order into the dataBean
 * field once, then fills the header, the four-step progress row, the totals, the receiver address
 * and a product list whose rows each hold a nested list of add-on services. onViewClicked
 * dispatches taps to navigation, clipboard copy, a store chat, payment, invoice and delete flows,
 * all of which read dataBean, so Init must have run first. LoadInvoice and LoadVersion share one
 * progress HUD, and the payment and invoice screens they open report back through onActivityResult
 * under request code 3.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppVersionBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.NoScrollLinearLayoutManager;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  店铺订单详情
 */

public class StoreOrderDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills every annotated view field from its layout id when ButterKnife.bind(this)
     * runs in onCreate; until then these fields hold null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_store_status)
    TextView tvStoreStatus;
    @BindView(R.id.lay_store)
    LinearLayout layStore;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_baofei)
    TextView tvBaofei;
    @BindView(R.id.lay_baodan)
    LinearLayout layBaodan;
    @BindView(R.id.tv_feilv_price)
    TextView tvFeilvPrice;
    @BindView(R.id.tv_suilv)
    TextView tvSuilv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.good_all_number)
    TextView goodAllNumber;
    @BindView(R.id.tv_payment_progress)
    TextView tvPaymentProgress;
    @BindView(R.id.payment_progress)
    ProgressBar paymentProgress;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.lay_yifu)
    LinearLayout layYifu;
    @BindView(R.id.lay_jindu)
    LinearLayout layJindu;
    @BindView(R.id.v_type1)
    View vType1;
    @BindView(R.id.v_type2)
    View vType2;
    @BindView(R.id.v_type3)
    View vType3;
    /**
     * Declared as a CheckBox although it acts as the logistics button; Init sets it visible only
     * for order states 3 and 4, and a tap opens the logistics screen.
     */
    @BindView(R.id.tv_see_logistics)
    CheckBox tvSeeLogistics;
    @BindView(R.id.tv_qita)
    TextView tvQita;
    @BindView(R.id.btn_kefu)
    LinearLayout btnKefu;
    @BindView(R.id.lay_fapiao)
    LinearLayout layFapiao;
    @BindView(R.id.lay_contract)
    LinearLayout layContract;
    @BindView(R.id.btn_fapiao)
    TextView btnFapiao;
    @BindView(R.id.btn_hetong)
    TextView btnHetong;
    /**
     * Tapping this image opens InsuranceActivity through the btn_baoe case of onViewClicked.
     */
    @BindView(R.id.btn_baoe)
    ImageView btnBaoe;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_right_contract)
    ImageView ivRightContract;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_right_fapiao)
    ImageView ivRightFapiao;
    @BindView(R.id.lay_date)
    LinearLayout layDate;
    /**
     * Replaced in Init by the order's own product list, so the goods adapter binds that list and
     * not this initial empty one.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodslist = new ArrayList<>();
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodsadapter;
    private NoScrollLinearLayoutManager goodsmanger;
    /**
     * Holds the order's remaining invoice amount. At state 4 a value of zero or less hides the
     * invoice row, and the invoice click sends the user to the invoice records instead of calling
     * LoadInvoice.
     */
    private double priceT = 0;
    /**
     * Contract number copied from the order in Init; LoadInvoice passes it to the invoice screens
     * and stops with a toast when it is empty.
     */
    private String OrderNo = "";
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();
    /**
     * Created in Init; its item listener maps position 0 to MainActivity and position 1 to
     * MessageActivity, and it is shown under ivXiala.
     */
    private DropMenu dropMenu;
    /**
     * Rebuilt on every call to showBankInfoPopWindow; kept as a field so the close icon's listener
     * can reach the current window.
     */
    private PopupWindow bankInfoPopupWindow;
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();
    /**
     * Filled from the stored "vip_bean" JSON in the state -2 chat branch of onViewClicked and
     * scanned for a category matching the first product.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        // Layout inflated for this screen; its ids must match every @BindView and @OnClick id used
        // in this class.
        return R.layout.activity_store_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs before the views are bound; the bind call comes second so the fields
        // are ready before initView touches them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Overwritten by each goods row as it binds, so after a full bind it holds the standard flag
     * of the last row bound.
     */
    private String IsStandard = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the activity with AppManger, then Init builds the whole screen from the intent
        // data.
        AppManger.getAppManager().addActivity(this);
        this.Init();
    }

    /**
     * Runs once from initView and fills every part of the screen in order: menu, order bean,
     * insurance fee, store header, status steps, invoice row, totals, payment progress, address
     * and product list. Later click handlers depend on the fields it sets, mainly dataBean,
     * decimalFormat, priceT, OrderNo and dropMenu.
     */
    private void Init() {
        // Status label shown in tvStoreStatus; it stays empty when the order state matches none of
        // the switch cases below.
        String gwstate = "";
        tvTitle.setText("订单详情");
        ivXiala.setVisibility(View.VISIBLE);
        // Pattern "0.##" keeps at most two decimals and drops trailing zeros, so 1120.0 prints as
        // "1120" and 12.5 prints as "12.5"; every price on this screen goes through it.
        decimalFormat = new DecimalFormat("0.##");
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra "data" = 0, position 1 opens
                // MessageActivity, and any other position only dismisses the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                // Runs after the switch, so the menu closes on every item tap, including positions
                // without a case.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        Intent intent = getIntent();
        // Every later step and every click handler reads this bean. Parsing its order state with
        // Integer.parseInt throws when the state is not a whole number.
        dataBean = (StoreOrderBean.DataBean.OrdersBean) intent.getSerializableExtra("storebean");

        // Read as a string from SPUtils with "" as the default, so an unset flag matches neither
        // "0" nor "1" below.
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();

        // For is_store "0" the insured amount drives the fee line, e.g. 3000 is above 2000 so the
        // policy row is shown, and the fee is 3000 * 0.005 = 15 before
        // CommonUtils.PriceRoundingDown formats it. For 2000 or less the fee text is still set but
        // the row stays as the layout left it.
        double insurd = dataBean.getInsurdAmount();
        if ("0".equals(is_store)) {

            if (insurd > 2000) {
                layBaodan.setVisibility(View.VISIBLE);
            }
            insurd = insurd * 0.005;
            tvBaofei.setText("人保保费0.5%: ¥" + CommonUtils.PriceRoundingDown(insurd));
        }

        tvStoreName.setText(dataBean.getStoreName());

        // GoodsKind "0" hides tvTeam and tvPay here, while the goods rows show their subtotal only
        // for that same kind "0".
        if ("0".equals(dataBean.getGoodsKind())) {
            tvTeam.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        } else {
            tvTeam.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
        }

        String IsIncludeTax = dataBean.getIsIncludeTax();
        // The remaining invoice amount is captured before the switch because the state 4 check and
        // the lay_fapiao click both rely on it.
        priceT = dataBean.getRemainInvoiceAmount();
        // The tax label is only made visible when both the store flag and the tax-included flag
        // are "1"; otherwise the layout's default stays.
        if ("1".equals(is_store) && "1".equals(IsIncludeTax)) {
            tvTax.setVisibility(View.VISIBLE);
        }

        // Glide loads the store photo and shows the dianpuicon drawable if the load fails.
        Glide.with(this).load(dataBean.getStorePhoto()).error(R.drawable.dianpuicon).crossFade().into(ivLogo);

        //订单状态：-2=已失效或待签订,0=待付款,1和2=备货中,3=发货中,4=已完成
        int status = Integer.parseInt(dataBean.getOrderState());
        // Reset before the switch: the policy row is disabled for every state and the right arrow
        // is hidden.
        layBaodan.setEnabled(false);
        ivRight.setVisibility(View.GONE);
        // Each case fills gwstate and tvQita's action text, then colors the four step dots and
        // three connectors blue up to the reached step: none for 0, two dots for 1 and 2, three
        // for 3, all four for 4. State -2 instead hides the paid amount and progress sections.
        switch (status) {
            case -2:
                // IsOut "0" turns the order into an expired one whose action deletes it; any other
                // value makes it a pending-signature order whose action starts the contract chat,
                // with the service button hidden.
                if ("0".equals(dataBean.getIsOut())) {
                    gwstate = "已失效";
                    tvQita.setText("删除订单");
                } else {
                    gwstate = "待签订";
                    btnKefu.setVisibility(View.GONE);
                    tvQita.setText("合同洽谈");
                }
                tvFeilvPrice.setVisibility(View.GONE);
                layYifu.setVisibility(View.GONE);
                layJindu.setVisibility(View.GONE);
                ivRightContract.setVisibility(View.GONE);
                // The contract row is disabled and its arrow hidden for state -2.
                layContract.setEnabled(false);
                break;
            case 0:
                gwstate = "待付款";
                tvQita.setText("付预付款");
                ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                tvType1.setTextColor(getResources().getColor(R.color.text_attribute));
                tvType2.setTextColor(getResources().getColor(R.color.text_attribute));
                tvType3.setTextColor(getResources().getColor(R.color.text_attribute));
                tvType4.setTextColor(getResources().getColor(R.color.text_attribute));
                vType1.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                vType2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                vType3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                break;
            case 1:
            case 2:
                gwstate = "备货中";
                tvQita.setText("  付尾款  ");
                // The final-payment button hides once the paid fee reaches the contract amount,
                // e.g. 1000 paid of 1000 hides it while 600 of 1000 keeps it shown.
                if (dataBean.getHasPayFee() >= dataBean.getContractAmount()) {
                    tvQita.setVisibility(View.GONE);
                } else {
                    tvQita.setVisibility(View.VISIBLE);
                }
                ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                tvType1.setTextColor(getResources().getColor(R.color.text_blue));
                tvType2.setTextColor(getResources().getColor(R.color.text_blue));
                tvType3.setTextColor(getResources().getColor(R.color.text_attribute));
                tvType4.setTextColor(getResources().getColor(R.color.text_attribute));
                vType1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                vType2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                vType3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                break;
            case 3:
                gwstate = "发货中";
                tvQita.setText("  付尾款  ");
                if (dataBean.getHasPayFee() >= dataBean.getContractAmount()) {
                    tvQita.setVisibility(View.GONE);
                } else {
                    tvQita.setVisibility(View.VISIBLE);
                }
                tvSeeLogistics.setVisibility(View.VISIBLE);
                ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                tvType1.setTextColor(getResources().getColor(R.color.text_blue));
                tvType2.setTextColor(getResources().getColor(R.color.text_blue));
                tvType3.setTextColor(getResources().getColor(R.color.text_blue));
                tvType4.setTextColor(getResources().getColor(R.color.text_attribute));
                vType1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                vType2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                vType3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                break;
            case 4:
                gwstate = "已完成";
                tvSeeLogistics.setVisibility(View.VISIBLE);
                // The text is set but the view is hidden, so a finished order offers no action
                // button.
                tvQita.setText("确认收货");
                tvQita.setVisibility(View.GONE);
                ivImg1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                ivImg4.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                tvType1.setTextColor(getResources().getColor(R.color.text_blue));
                tvType2.setTextColor(getResources().getColor(R.color.text_blue));
                tvType3.setTextColor(getResources().getColor(R.color.text_blue));
                tvType4.setTextColor(getResources().getColor(R.color.text_blue));
                vType1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                vType2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                vType3.setBackgroundColor(getResources().getColor(R.color.text_blue));
                break;
        }
        // The invoice row is decided only for finished orders: it shows when the order includes
        // tax and some invoice amount remains, and is hidden otherwise; for other states the
        // layout's default stays.
        if (status == 4) {
            if ("1".equals(IsIncludeTax)) {
                if (priceT <= 0) {
                    layFapiao.setVisibility(View.GONE);
                } else {
                    layFapiao.setVisibility(View.VISIBLE);
                }
            } else {
                layFapiao.setVisibility(View.GONE);
            }

        }

        OrderNo = dataBean.getContractNo();
        tvStoreStatus.setText(gwstate);

        // The adapter below binds this same list, so the loop that follows and the rows read the
        // same product entries.
        goodslist = dataBean.getProductList();

        double allshipFee = 0;//计算总运费
        int allcount = 0;//计算总数量
        // Sums shipping fees and item counts across products, e.g. two products with fees 50 and
        // 30 and counts 2 and 3 give 80 and 5.
        for (int i = 0; i < dataBean.getProductList().size(); i++) {
            allshipFee += dataBean.getProductList().get(i).getTotalShippingFee();
            allcount += goodslist.get(i).getGoodsNumber();
        }
        double payprice = 0;
        // For state -2 the shipping total is taken off the contract amount, e.g. 1200 - 80 = 1120
        // shown as "¥1120"; every other state shows the contract amount unchanged.
        if (status == -2) {
            payprice = dataBean.getContractAmount() - allshipFee;
        } else {
            payprice = dataBean.getContractAmount();
        }

        // Hidden unconditionally here, which also overrides the state -2 branch above.
        tvFeilvPrice.setVisibility(View.GONE);

        // The text is cleared first because the following lines append styled spans onto it.
        goodAllNumber.setText("");
        goodAllNumber.append("共" + allcount + "件商品  合计");
        Log.e("======","========allprice"+payprice);
        //设置价格字体颜色
        if (!TextUtils.isEmpty(dataBean.getSuperGroupDetailId())) {
            goodAllNumber.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" (拼团价) ", mContext.getResources().getColor(R.color.red_app), 1));
        }
        goodAllNumber.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(": ", mContext.getResources().getColor(R.color.text_title), 1));
        goodAllNumber.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("¥" + decimalFormat.format(payprice), mContext.getResources().getColor(R.color.text_blue), 1));


        tvSuilv.setText("(" + dataBean.getGoodsAddValue() + ")");
        // Shows paid/total with the same format, e.g. "300/1000".
        tvPaymentProgress.setText(decimalFormat.format(dataBean.getHasPayFee()) + "/" + decimalFormat.format(dataBean.getContractAmount()));
        double has = dataBean.getHasPayFee();
        int progress = 0;
        // Skipped when nothing is paid; otherwise Arith.div and Arith.mul give the percentage,
        // e.g. 300 of 1000 gives 0.3 * 100 = 30, rounded to a progress of 30.
        if (has > 0) {
            progress = (int) Math.round(Arith.mul(Arith.div(has, dataBean.getContractAmount()), 100));
        }
        paymentProgress.setProgress(progress);
        tvContract.setText("订单号: " + dataBean.getContractNo());
        tvTime.setText("创建时间: " + dataBean.getInDate());

        //设置发送到的收货地址
        String address = dataBean.getAddress();
        // The address comes from the order's JSON Address string when present. Otherwise the first
        // ShippingInfo entry supplies receiver, phone and address, and with neither the whole
        // address row is hidden.
        if (TextUtils.isEmpty(address)) {
            if (dataBean.getShippingInfo() != null && dataBean.getShippingInfo().size() > 0) {
                tvName.setText(dataBean.getShippingInfo().get(0).getReceiver());
                tvPhone.setText(dataBean.getShippingInfo().get(0).getReceiverPhone());
                tvAddress.setText(dataBean.getShippingInfo().get(0).getReceiverAddress());
            } else {
                layAddress.setVisibility(View.GONE);
            }
        } else {
            try {
                // Parsing goes through CommonUtils.jsonToBean; any exception is only logged,
                // leaving the address views with whatever they held before.
                AddressListModel.DataBean addressBean = CommonUtils.jsonToBean(address, AddressListModel.DataBean.class);
                tvName.setText(addressBean.getUserName());
                tvPhone.setText(addressBean.getMobileNumber());
                String sheng = addressBean.getProvince();
                String shi = addressBean.getCity();
                String quxian = addressBean.getCounty();
                String phone2 = addressBean.getDistrict();
                String lou = addressBean.getAddress();
                StringBuffer stringBuffer = new StringBuffer();
                // Province, city, county, district and street are joined with no separator between
                // them.
                stringBuffer.append(sheng).append(shi).append(quxian).append(phone2).append(lou);
                tvAddress.setText(stringBuffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Scrolling is turned off on this manager for the goods list.
        goodsmanger = new NoScrollLinearLayoutManager(this);
        goodsmanger.setScrollEnabled(false);
        goodsadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.order_goods_item, goodslist) {
            @Override
            protected void convert(BaseViewHolder holder, StoreOrderBean.DataBean.OrdersBean.ProductListBean item, int pos) {
                TextView product_name = holder.getView(R.id.product_name);
                TextView tv_params = holder.getView(R.id.tv_params);
                TextView goods_price = holder.getView(R.id.goods_price);
                TextView tv_count = holder.getView(R.id.tv_count);
                TextView tv_xiaoji_price = holder.getView(R.id.tv_xiaoji_price);
                TextView tv_yunfei = holder.getView(R.id.tv_yunfei);
                ImageView order_icon = holder.getView(R.id.order_icon);
                TextView tvLeibie = holder.getView(R.id.tv_leibie);
                RecyclerView rvAccessaries = holder.getView(R.id.rv_accessaries);

                // Standard flag "1" labels the row with the blue standard tag; any other value
                // gets the yellow design tag.
                IsStandard = item.getIsStandard();
                if ("1".equals(item.getIsStandard())) {
                    tvLeibie.setText("标准品");
                    tvLeibie.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                } else {
                    tvLeibie.setText("设计品");
                    tvLeibie.setBackground(getResources().getDrawable(R.drawable.bg_yellow_all));
                }

                if ("0".equals(dataBean.getGoodsKind())) {
                    tv_xiaoji_price.setVisibility(View.VISIBLE);
                } else {
                    tv_xiaoji_price.setVisibility(View.GONE);
                }

                goods_price.setText("¥" + decimalFormat.format(item.getMainProductPrice()));
                // The picture is the first URL in the GoodsSeriesPhotos JSON array; an empty
                // string, an empty array or a parse error falls back to GoodsSeriesIcon.
                String jsonSerias = item.getGoodsSeriesPhotos();
                if (TextUtils.isEmpty(jsonSerias)) {
                    Glide.with(StoreOrderDetailActivity.this).load(item.getGoodsSeriesIcon()).crossFade().into(order_icon);
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(jsonSerias);
                        if (jsonArray.length() > 0) {
                            Glide.with(StoreOrderDetailActivity.this).load(jsonArray.getString(0)).crossFade().into(order_icon);
                        } else {
                            Glide.with(StoreOrderDetailActivity.this).load(item.getGoodsSeriesIcon()).crossFade().into(order_icon);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Glide.with(StoreOrderDetailActivity.this).load(item.getGoodsSeriesIcon()).crossFade().into(order_icon);
                    }

                }


                if ("1".equals(item.getIsStandard())) {
                    tvLeibie.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                } else {
                    tvLeibie.setBackground(getResources().getDrawable(R.drawable.bg_yellow_all));
                }

                product_name.setText(item.getGoodsTitle());
                tv_params.setText(item.getGoodsExplain());
                tv_count.setText("x" + item.getGoodsNumber());
                //获取每一个商品的小计价格
                tv_xiaoji_price.setText(String.format(getString(R.string.product_total_price), item.getTotalProductGroupPrice()));
                tv_yunfei.setText("运费: ¥" + decimalFormat.format(item.getTotalShippingFee()));
                // State -2 hides each row's shipping fee, matching the total above that leaves
                // shipping out for that state.
                if (status == -2) {
                    tv_yunfei.setVisibility(View.GONE);
                }

                //设置所有的商品服务信息数据
                serviceBeanList = item.getAddServiceInfo();
                if (serviceBeanList != null && serviceBeanList.size() > 0) {
                    rvAccessaries.setVisibility(View.VISIBLE);
                    NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(mContext);
                    manager.setScrollEnabled(false);
                    // A new adapter and layout manager are made on every bind, so a recycled row
                    // always shows the services of the product it now holds.
                    BaseQuickRecycleAdapter serviceAdapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean>(R.layout.item_car_accessaries, serviceBeanList) {
                        @Override
                        protected void convert(BaseViewHolder holder, StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean item, int pos) {
                            TextView tv_name = holder.getView(R.id.tv_name);
                            TextView tv_jiage = holder.getView(R.id.tv_jiage);
                            // Among type "2" services only the first one carries the type-name
                            // prefix. Later ones are indented with spaces so titles line up under it.
                            if ("2".equals(item.getGoodsType())) {
                                // Scans only the rows before pos, e.g. types [1, 2, 2] give a
                                // prefixed title at positions 0 and 1 and an indented title at
                                // position 2.
                                boolean first = true;
                                for (int i = 0; i < pos; i++) {
                                    if ("2".equals(getData().get(i).getGoodsType())) first = false;
                                }
                                if (first) {
                                    tv_name.setText(item.getGoodsTypeName() + ": " + item.getGoodsTitle());
                                } else {
                                    tv_name.setText("           " + item.getGoodsTitle());
                                }
                            } else {
                                tv_name.setText(item.getGoodsTypeName() + ": " + item.getGoodsTitle());
                            }
                            // Each service price uses the same "0.##" format as the product price.
                            tv_jiage.setText("¥" + decimalFormat.format(item.getGoodsPrice()));

                        }
                    };

                    rvAccessaries.setLayoutManager(manager);
                    rvAccessaries.setAdapter(serviceAdapter);

                } else {
                    rvAccessaries.setVisibility(View.GONE);
                }
            }
        };
        goodsRv.setLayoutManager(goodsmanger);
        goodsRv.setAdapter(goodsadapter);

    }

    /**
     * Written by each goods row bind; read only inside that bind.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean> serviceBeanList;

    /**
     * Created in Init and created again with the same pattern in LoadService; every price string
     * on the screen and in the chat message uses it.
     */
    private DecimalFormat decimalFormat;

    /**
     * One handler for all listed ids. lay_baodan and lay_contract have no case in the switch, so
     * taps on them do nothing here.
     */
    @OnClick({R.id.btn_baoe, R.id.btn_kefu, R.id.img_back, R.id.iv_xiala, R.id.tv_copy, R.id.tv_qita, R.id.tv_see_logistics, R.id.lay_fapiao, R.id.lay_date, R.id.lay_baodan, R.id.lay_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                // Opens the drop menu anchored under the arrow icon.
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_baoe://查看保单
                startActivity(new Intent(mContext, InsuranceActivity.class));
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the contract number to the clipboard and confirms with a long toast.
                cmb.setText(dataBean.getContractNo());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.btn_kefu://客服
                LoadService(dataBean);
                break;
            // Both event names are passed to CommonUtils.umeng before choosing a route: with
            // nothing left to invoice the user goes to InvoiceRecordActivity, otherwise
            // LoadInvoice fetches invoice data first.
            case R.id.lay_fapiao: //发票
                CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderApplyInvoice", "ConsumerMyOrderApplyInvoice", "", "");
                if (priceT <= 0) {
                    startActivity(new Intent(mContext, InvoiceRecordActivity.class));
                } else {
                    LoadInvoice();
                }
                break;
            case R.id.lay_date:
                // The whole order bean goes along as a serializable extra.
                startActivity(new Intent(mContext, DeliveryDateDetailActivity.class).putExtra("dataBean", dataBean));
                break;
            case R.id.tv_see_logistics:
                //物流
                CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderAddressDetail", "ConsumerMyOrderAddressDetail", "", "");
                // The logistics screen receives the contract number and contract quantity.
                startActivity(new Intent(this, NewLogisticsDetailsActivity.class)
                        .putExtra("ContractNo", dataBean.getContractNo())
                        .putExtra("ContractQuantity", dataBean.getContractQuantity())
                );
                break;
            case R.id.tv_qita:
                // The state is parsed again from the bean, the same way Init does it, so the
                // action matches the label Init showed.
                int status = Integer.parseInt(dataBean.getOrderState());
                //订单状态：-2=已失效或待签订,0=待付款,1和2=备货中,3=发货中,4=已完成
                switch (status) {
                    case -2:
                        // Expired orders ask for delete confirmation; pending-signature orders
                        // build an order message and open the store chat room.
                        if ("0".equals(dataBean.getIsOut())) {
                            showDeleteDialog();
                        } else {
                            CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");

                            // User id, nickname, icon and store flag come from SPUtils; an unset
                            // key yields "".
                            String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                            String user_nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                            String user_icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                            String is_store2 = SPUtils.get(getApplicationContext(), "is_store", "").toString();
                            JSONObject jsonObject = new JSONObject();
                            String quantity = String.valueOf(dataBean.getContractQuantity());
                            String ContractAmount = decimalFormat.format(dataBean.getContractAmount());
                            String GoodsSeriesIcon = "";
                            // The first product picks its picture the same way a goods row does:
                            // the first photo in the JSON array, else GoodsSeriesIcon.
                            String jsonSerias = dataBean.getProductList().get(0).getGoodsSeriesPhotos();
                            if (TextUtils.isEmpty(jsonSerias)) {
                                GoodsSeriesIcon = dataBean.getProductList().get(0).getGoodsSeriesIcon();
                            } else {
                                try {
                                    JSONArray jsonArray = new JSONArray(jsonSerias);
                                    if (jsonArray.length() > 0) {
                                        GoodsSeriesIcon = jsonArray.getString(0);
                                    } else {
                                        GoodsSeriesIcon = dataBean.getProductList().get(0).getGoodsSeriesIcon();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    GoodsSeriesIcon = dataBean.getProductList().get(0).getGoodsSeriesIcon();
                                }

                            }
                            ImMessageBean imMessageBean = new ImMessageBean();
                            imMessageBean.setContractAmount(ContractAmount);
                            imMessageBean.setContractNo(dataBean.getContractNo());
                            imMessageBean.setContractQuantity(quantity);
                            imMessageBean.setGoodsTitle(dataBean.getProductList().get(0).getGoodsTitle());
                            imMessageBean.setGoodsExplain(dataBean.getProductList().get(0).getGoodsExplain());
                            imMessageBean.setGoodsSeriesIcon(GoodsSeriesIcon);
                            // The message text is this JSON of the first product and contract
                            // fields; a put failure is only logged and leaves the keys written
                            // before it.
                            try {
                                jsonObject.put("ContractNo", dataBean.getContractNo());
                                jsonObject.put("GoodsTitle", dataBean.getProductList().get(0).getGoodsTitle());
                                jsonObject.put("ContractAmount", ContractAmount);
                                jsonObject.put("ContractQuantity", quantity);
                                jsonObject.put("GoodsSeriesIcon", GoodsSeriesIcon);
                                jsonObject.put("GoodsExplain", dataBean.getProductList().get(0).getGoodsExplain());
                                jsonObject.put("IsStore", is_store2);
                                jsonObject.put("IsStandard", dataBean.getProductList().get(0).getIsStandard());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String orderjson = jsonObject.toString();

                            MqttMessageModel messageModel = new MqttMessageModel();
                            MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                            fromBean.setUserId(userId);//当前登录用户的id
                            fromBean.setDisplayName(user_nickname);
                            fromBean.setAvatar(user_icon);
                            messageModel.setFrom(fromBean);

                            MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
                            messageBodyBean.setType("Order");
                            messageBodyBean.setText(orderjson);
                            messageModel.setMessageBody(messageBodyBean);
                            String toUserId = dataBean.getStoreOwner().getUserId();


                            // The chat entry is a group named after the store, using the stored
                            // "category_aid" as CategoryId.
                            String categoryaid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                            Members friend = new Members();
                            friend.setUserId("");

                            JSONObject group = new JSONObject();
                            try {
                                group.put("GroupName", dataBean.getStoreName());
                                group.put("GroupPhoto", dataBean.getStorePhoto());
                                group.put("CategoryId", categoryaid);
                                friend.setGroup(group.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The client id is "user/" followed by the current user id.
                            friend.setClientID("user/" + userId);
                            friend.setAvatar(dataBean.getStorePhoto());
                            friend.setPhoneNumber("");

                            // The user type starts at "0" and becomes "2" when any identity
                            // category in the stored VIP JSON has the first product's CategoryBId;
                            // each match also saves that category's discount under "vip_zk", so
                            // the last match wins.
                            String isVip = "0";
                            String beanVip = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();

                            Log.e("========", "========vipbean" + beanVip);
                            if (!TextUtils.isEmpty(beanVip)) {
                                try {
                                    UserInfoModel bean = CommonUtils.jsonToBean(beanVip, UserInfoModel.class);
                                    beanList = bean.getData().getIdentityCategorys();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (beanList != null && beanList.size() > 0) {
                                    isVip = "0";
                                    for (int i = 0; i < beanList.size(); i++) {
                                        if (beanList.get(i).getCategoryBId().equals(dataBean.getProductList().get(0).getCategoryBId())) {
                                            isVip = "2";
                                            SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                                        }
                                    }
                                }
                            }
                            friend.setUserType(isVip);
                            final Members finalFriend = friend;
                            List<Members> membersList = new ArrayList<Members>() {{
                                add(finalFriend);
                            }};
                            // The chat list entry is saved for the current user before the chat
                            // room opens.
                            ChatDBManager.getInstance().putChatListItem(userId, membersList, null);

                            SPUtils.put(getApplicationContext(), "CategoryBId", dataBean.getProductList().get(0).getCategoryBId());
                            // The chat room receives the prepared message, the order summary bean,
                            // the first product's category id and name, and the computed user
                            // type.
                            startActivity(new Intent(this, ChatRoomActivity.class)
                                    .putExtra("ChatroomId", userId)
                                    .putExtra("ChatroomMessage", messageModel)
                                    .putExtra("ImMessageBean", imMessageBean)
                                    .putExtra("bid", dataBean.getProductList().get(0).getCategoryBId())
                                    .putExtra("title", dataBean.getProductList().get(0).getCategoryBName())
                                    .putExtra("type", isVip)
                            );
                        }
                        break;
                    case 0:
                        CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderPrepayment", "ConsumerMyOrderPrepayment", "", "");
                        // Prepayment and final payment (states 0 to 3) open the same payment
                        // screen with PayClass "3", the order's minimum pay amount formatted with
                        // "0.##" and the contract number, under request code 3 so onActivityResult
                        // can react.
                        startActivityForResult(new Intent(this, WXPayEntryActivity.class)
                                .putExtra("PayClass", "3")
                                .putExtra("price", decimalFormat.format(dataBean.getMinPayAmount()))
                                .putExtra("ContractNo", dataBean.getContractNo()), 3);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderTailPayment", "ConsumerMyOrderTailPayment", "", "");
                        startActivityForResult(new Intent(this, WXPayEntryActivity.class)
                                .putExtra("PayClass", "3")
                                .putExtra("price", decimalFormat.format(dataBean.getMinPayAmount()))
                                .putExtra("ContractNo", dataBean.getContractNo()), 3);
                        break;
                }

                break;
        }
    }

    private KProgressHUD hud;

    /**
     * Shows the HUD, fetches the invoice list and chooses a screen: a non-empty list opens
     * InvoiceManagementActivity; an empty list opens AddInvoiceActivity with type 3 unless OrderNo
     * is empty. A non-zero ResultCode opens nothing. Both screens use request code 3.
     */
    private void LoadInvoice() {
        if (hud == null) {
            // The HUD is created once and shared with LoadVersion, so its label is whichever of
            // the two methods created it first.
            hud = KProgressHUD.create(this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
        String url = "https://mallapi.shop.example/user/invoice/manage";
        OkGo.get(url).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("==========", "=======信息列表" + res);
                try {
                    InvoiceManagementBean bean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                    if (bean.getResultCode() == 0) {
                        list = bean.getData();
                        if (list != null && list.size() > 0) {
                            startActivityForResult(new Intent(StoreOrderDetailActivity.this, InvoiceManagementActivity.class)
                                    .putExtra("ContractNo", OrderNo), 3);
                        } else {
                            // With no contract number the flow stops here, dismissing the HUD
                            // itself because the shared dismiss below is skipped by the return.
                            if (TextUtils.isEmpty(OrderNo)) {
                                toast("合同号错误");
                                hud.dismiss();
                                return;
                            }
                            startActivityForResult(new Intent(StoreOrderDetailActivity.this, AddInvoiceActivity.class)
                                    .putExtra("type", 3)
                                    .putExtra("ContractNo", OrderNo), 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or navigation exception ends in this toast; the HUD is still
                    // dismissed below.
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

    private StoreOrderBean.DataBean.OrdersBean dataBean;

    /**
     * Builds a full-screen focusable popup on a translucent backdrop listing payee, bank and
     * account; the close icon dismisses it, and it is shown centered over the given view.
     */
    private void showBankInfoPopWindow(View view, String NameOfPartyA, String BankOfPartyA, String AccountOfPartyA) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.bank_info_pop, null);
        bankInfoPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        // The popup resizes for the soft keyboard.
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tv_company = (TextView) inflate.findViewById(R.id.tv_company);
        TextView tv_bank_name = (TextView) inflate.findViewById(R.id.tv_bank_name);
        TextView tv_bank_number = (TextView) inflate.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = (ImageView) inflate.findViewById(R.id.image_dismiss);

        tv_company.setText("收款方:" + NameOfPartyA);
        tv_bank_name.setText("开户行：" + BankOfPartyA);
        tv_bank_number.setText("开户账号:" + AccountOfPartyA);
        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        bankInfoPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private AlertDialog deleteDialog;

    /**
     * Builds a confirm dialog: the negative button just closes it, the neutral one sends a DELETE
     * with the contract number. ResultCode 0 finishes the activity; the dialog is dismissed after
     * both success and error.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StoreOrderDetailActivity.this);
        builder.setTitle("确认删除订单？");
        builder.setNegativeButton("取消", null);
        deleteDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteRequest<String> deleteRequest = OkGo.<String>delete("https://mallapi.shop.example/app/user/order")
                        .params("ContractNo", dataBean.getContractNo());
                deleteRequest.execute(new MyStringCallBack(StoreOrderDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.d("=======", "onSuccess: " + result);
                        try {
                            JSONObject resObj = new JSONObject(result);
                            // getInt and getString throw JSONException when a key is missing,
                            // which lands in the catch and shows the error toast.
                            int resultCode = resObj.getInt("ResultCode");
                            String resultInfo = resObj.getString("ResultInfo");
                            if (resultCode == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException--服务器返回数据异常");
                        }
                        // Reached after both a successful delete and a parse failure, so the
                        // dialog never stays open after a response.
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        deleteDialog.dismiss();
                    }
                });
            }
        }).create();
        deleteDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 covers the payment, bank-card and invoice screens; result code 2 passes
        // their ContractNo back to this screen's caller with the same code and closes this screen.
        if (requestCode == 3 && resultCode == 2) {
            String conNo = data.getStringExtra("ContractNo");
            Intent intent2 = new Intent();
            intent2.putExtra("ContractNo",conNo);
            setResult(2, intent2);
            finish();
        }
    }

    /**
     * Entries returned by the version endpoint; LoadVersion replaces this list on each successful
     * response.
     */
    private List<AppVersionBean.DataBean> listHaier = new ArrayList<>();

    /**
     * @description 转账
     */
    private void LoadVersion(final StoreOrderBean.DataBean.OrdersBean item, final String ContractNo, final View view) {
        if (hud == null) {
            hud = KProgressHUD.create(StoreOrderDetailActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String version = "";
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            // versionName from the package manager becomes the app_version parameter of the
            // request.
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("=======", "========versionName" + version);
        String url = "https://mallapi.shop.example/web/app/version";
        OkGo.get(url)
                .params("app_type", "2")
                .params("app_version", version)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=======", "========res" + res);
                        try {
                            AppVersionBean bean = CommonUtils.jsonToBean(res, AppVersionBean.class);
                            if (bean.getResultCode() == 0) {
                                listHaier = bean.getData();
                                if (listHaier != null && listHaier.size() > 0) {
                                    // Every matching entry triggers its own action, so more than
                                    // one app_type "2" entry opens more than one popup or screen.
                                    for (int i = 0; i < listHaier.size(); i++) {
                                        if ("2".equals(listHaier.get(i).getApp_type())) {
                                            if ("0".equals(listHaier.get(i).getHaier_switch())) {
                                                showBankInfoPopWindow(view, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                            } else {
                                                if ("1".equals(item.getIsIncludeTax())) {
                                                    showBankInfoPopWindow(view, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                                } else {
                                                    startActivityForResult(new Intent(StoreOrderDetailActivity.this, BankCardPayActivity.class)
                                                            .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                            .putExtra("ContractNo", item.getContractNo())
                                                            .putExtra("Code", ContractNo), 3);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showBankInfoPopWindow(view, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The HUD is dismissed after any successful response, including a non-zero
                        // ResultCode or a parse error.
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

    /**
     * @description 进入与店铺的聊天并发送订单信息
     */
    private void LoadService(StoreOrderBean.DataBean.OrdersBean bean) {
        decimalFormat = new DecimalFormat("0.##");
        CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");

        SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String user_nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        String user_icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        JSONObject jsonObject = new JSONObject();
        String quantity = String.valueOf(bean.getContractQuantity());
        double total = 0;
        // As in Init, state -2 leaves shipping out of the amount, e.g. contract 1200 with fees 50
        // and 30 sends "1120"; any other state sends the contract amount.
        if (Integer.parseInt(bean.getOrderState()) == -2) {
            double alldate = 0;
            for (int i = 0; i < bean.getProductList().size(); i++) {//计算总运费
                alldate += bean.getProductList().get(i).getTotalShippingFee();
            }
            total = bean.getContractAmount() - alldate;
        } else {
            total = bean.getContractAmount();
        }
        String ContractAmount = decimalFormat.format(total);
        Log.e("=========", "======ContractAmount" + ContractAmount);
        String GoodsSeriesIcon = "";
        // The first product's picture is chosen the same way as in the goods rows, with
        // GoodsSeriesIcon as the fallback.
        String jsonSerias = bean.getProductList().get(0).getGoodsSeriesPhotos();
        if (TextUtils.isEmpty(jsonSerias)) {
            GoodsSeriesIcon = bean.getProductList().get(0).getGoodsSeriesIcon();
        } else {
            try {
                JSONArray jsonArray = new JSONArray(jsonSerias);
                if (jsonArray.length() > 0) {
                    GoodsSeriesIcon = jsonArray.getString(0);
                } else {
                    GoodsSeriesIcon = bean.getProductList().get(0).getGoodsSeriesIcon();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                GoodsSeriesIcon = bean.getProductList().get(0).getGoodsSeriesIcon();
            }

        }
        ImMessageBean imMessageBean = new ImMessageBean();
        imMessageBean.setContractAmount(ContractAmount);
        imMessageBean.setContractNo(bean.getContractNo());
        imMessageBean.setContractQuantity(quantity);
        imMessageBean.setGoodsTitle(bean.getProductList().get(0).getGoodsTitle());
        imMessageBean.setGoodsExplain(bean.getProductList().get(0).getGoodsExplain());
        imMessageBean.setGoodsSeriesIcon(GoodsSeriesIcon);
        imMessageBean.setGoodsKind(bean.getGoodsKind());
        imMessageBean.setIsIncludeTax(bean.getIsIncludeTax());
        // The JSON keys match those read back from ImMessageBean, plus GoodsKind and IsIncludeTax;
        // a put failure only logs and leaves the earlier keys.
        try {
            jsonObject.put("ContractNo", bean.getContractNo());
            jsonObject.put("GoodsTitle", bean.getProductList().get(0).getGoodsTitle());
            jsonObject.put("ContractAmount", ContractAmount);
            jsonObject.put("ContractQuantity", quantity);
            jsonObject.put("GoodsSeriesIcon", GoodsSeriesIcon);
            jsonObject.put("GoodsExplain", bean.getProductList().get(0).getGoodsExplain());
            jsonObject.put("IsStore", is_store);
            jsonObject.put("IsStandard", bean.getProductList().get(0).getIsStandard());
            jsonObject.put("GoodsKind", bean.getGoodsKind());
            jsonObject.put("IsIncludeTax", bean.getIsIncludeTax());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderjson = jsonObject.toString();

        MqttMessageModel messageModel = new MqttMessageModel();
        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
        fromBean.setUserId(userId);//当前登录用户的id
        fromBean.setDisplayName(user_nickname);
        fromBean.setAvatar(user_icon);
        messageModel.setFrom(fromBean);

        // One clock reading supplies both fields: the update time in milliseconds as a string and
        // the timestamp in whole seconds, e.g. 1500000000123 gives "1500000000123" and 1500000000.
        long time = System.currentTimeMillis();
        messageModel.setUpdateTime(time + "");
        messageModel.setTimestamp(time / 1000);
        MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
        messageBodyBean.setType("Order");
        messageBodyBean.setText(orderjson);

        messageModel.setMessageBody(messageBodyBean);
        Log.e("==========", "=======orderjson" + orderjson);
        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

        String categoryaid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        Members friend = new Members();
        friend.setUserId("");


        JSONObject group = new JSONObject();
        try {
            group.put("GroupName", bean.getStoreName());
            group.put("GroupPhoto", bean.getStorePhoto());
            group.put("CategoryId", categoryaid);
            friend.setGroup(group.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        friend.setClientID("user/" + userId);
        Log.e("========", "=======getStoreId" + bean.getStoreId());
        friend.setAvatar(bean.getStorePhoto());
        friend.setPhoneNumber("");
        // Unlike the state -2 chat branch, no VIP lookup runs here; the type stays "0" and the
        // intent's "type" extra is "0" too.
        friend.setUserType("0");
        final Members finalFriend1 = friend;
        List<Members> membersList = new ArrayList<Members>() {{
            add(finalFriend1);
        }};
        // The first product's category id is saved under "CategoryBId" before the chat entry is
        // stored and the chat room opens.
        SPUtils.put(getApplicationContext(), "CategoryBId", bean.getProductList().get(0).getCategoryBId());
        ChatDBManager.getInstance().putChatListItem(userId, membersList, null);
        Intent intent = new Intent(this, ChatRoomActivity.class);
        intent.putExtra("ChatroomId", userId);
        intent.putExtra("ChatroomMessage", messageModel);
        intent.putExtra("ImMessageBean", imMessageBean);
        intent.putExtra("bid", bean.getProductList().get(0).getCategoryBId());
        intent.putExtra("title", bean.getProductList().get(0).getCategoryBName());
        intent.putExtra("type", "0");
        startActivity(intent);
    }
}
