/*
 * Shows the details of one order: the store header, the product rows with their add-on services,
 * the item count, the amount due and, for some users, an insurance premium. initView registers the
 * activity with AppManger and runs Init. Init reads the order number from the intent, sets up the
 * drop-down menu and calls LoadOrder. LoadOrder fetches the order with OkGo while a progress HUD
 * shows, parses it into StoreOrderBean and fills the views and a goods adapter. Each goods row
 * builds its own nested adapter for add-on services. The decimalFormat and dataBean fields are set
 * first and read later inside the adapters' convert methods.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.NoScrollLinearLayoutManager;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 订单详情
 */

public class OrderMessageActivity extends BaseActivity {

    /**
     * These fields are injected by ButterKnife.bind in onCreate. Init calls tvTitle and ivXiala
     * directly, so binding must be done before initView runs.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.good_all_number)
    TextView goodAllNumber;
    @BindView(R.id.tv_suilv)
    TextView tvSuilv;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_baofei)
    TextView tvBaofei;
    @BindView(R.id.btn_baoe)
    ImageView btnBaoe;
    @BindView(R.id.tv_feilv_price)
    TextView tvFeilvPrice;
    @BindView(R.id.lay_baodan)
    LinearLayout layBaodan;
    @BindView(R.id.lay_store)
    LinearLayout layStore;
    /**
     * Starts empty and is replaced in Init by the launching intent's "ContractNo" extra, which
     * LoadOrder sends as the OrderNo parameter.
     */
    private String ContractNo = "";
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();
    private KProgressHUD hud;
    private DropMenu dropMenu;
    /**
     * The adapter and layout manager for the product list. LoadOrder creates them again on every
     * successful response.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodsadapter;
    private NoScrollLinearLayoutManager goodsmanger;
    /**
     * The first order of the response. The goods adapter reads its GoodsKind for every row, so
     * this field must be set before the adapter is attached.
     */
    private StoreOrderBean.DataBean.OrdersBean dataBean;
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodslist = new ArrayList<>();
    /**
     * Overwritten by each product row's convert with that row's add-on services.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean> serviceBeanList;//附加服务
    /**
     * Created in Init. The pattern always prints two decimals and at least one integer digit, so
     * 12.5 becomes "12.50" and 0.3 becomes "0.30".
     */
    private DecimalFormat decimalFormat;
    /**
     * Overwritten in each goods row's convert with that item's IsStandard value. It holds the
     * value of whichever row was bound last.
     */
    private String IsStandard = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout that getContentLayoutId supplies.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adds this screen to AppManger's activity list before the order is loaded.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("订单详情");
        ContractNo = getIntent().getStringExtra("ContractNo");
        Log.e("==========", "============OrderMessageActivityContractNo" + ContractNo);
        // Every price shown on this screen goes through this one formatter, including prices
        // inside the nested adapters.
        decimalFormat = new DecimalFormat("###############0.00");
        dropMenu = new DropMenu(mContext);

        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with the "data" extra set to 0. Position 1 opens
                // messages. Any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        //跳转消息
                        String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                        // An empty or missing stored user_phone counts as logged out, so the user
                        // is sent to LoginActivity instead of MessageActivity.
                        if (TextUtils.isEmpty(user_phone))
                            startActivity(new Intent(OrderMessageActivity.this
                                    , com.cyrevex.www.raltadex.activity.LoginActivity.class));
                        else
                            startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                // The menu is dismissed after every item click, including positions that start
                // nothing.
                dropMenu.dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        ivXiala.setVisibility(View.VISIBLE);
        LoadOrder();
    }


    /**
     * All three ids go to this one method, and it branches on the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_baoe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                //下拉菜单
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_baoe:
                // Opens InsuranceActivity with no extras. The btn_baoe button sits inside
                // layBaodan.
                startActivity(new Intent(OrderMessageActivity.this, InsuranceActivity.class));
                break;
        }
    }

    /**
     * 店铺订单详情
     */
    private void LoadOrder() {
        String url = "http://mallapi.shop.example/app/make/order";
        // The HUD is created once and reused when LoadOrder runs again.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Read once per request. "0" shows the insurance premium line, and "1" together with
        // IsIncludeTax "1" shows the tax label.
        String isStore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        OkGo.<String>get(url)
                .params("RequestType", "1")
                .params("OrderNo", ContractNo)
                .execute(new MyStringCallBack(OrderMessageActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole parse is inside a try, so a missing field or an empty order
                        // list is caught below and shown as a load-failure toast.
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("========", "=========订单详情消息" + body);
                        try {
                            StoreOrderBean storeOrderBean = CommonUtils.jsonToBean(body, StoreOrderBean.class);
                            if (storeOrderBean.getResultCode() == 0) {
                                // Only the first order is displayed. An empty orders list throws
                                // IndexOutOfBoundsException here, which goes to the catch block.
                                dataBean = storeOrderBean.getData().getOrders().get(0);
                                double insurdAmount = dataBean.getInsurdAmount();
                                if ("0".equals(isStore)) {
                                    // The insurance block is only ever made visible here, and only
                                    // when the insured amount is over 2000.
                                    if (insurdAmount > 2000) {
                                        layBaodan.setVisibility(View.VISIBLE);
                                    }
                                    // Premium is 0.5% of the insured amount. For example, 3000 ×
                                    // 0.005 = 15.0, which is passed to PriceRoundingDown before
                                    // display.
                                    double baofei = insurdAmount * 0.005;
                                    tvBaofei.setText("人保保费0.5%: ￥" + CommonUtils.PriceRoundingDown(baofei));
                                }
                                tvStoreName.setText(dataBean.getStoreName());
                                String isIncludeTax = dataBean.getIsIncludeTax();
                                if ("1".equals(isStore) && "1".equals(isIncludeTax)) {
                                    tvTax.setVisibility(View.VISIBLE);
                                }
                                // GoodsKind "1" shows the team label. The goods rows also check it
                                // to hide their subtotal.
                                if ("1".equals(dataBean.getGoodsKind())) {
                                    tvTeam.setVisibility(View.VISIBLE);
                                }
                                // If the store photo fails to load, Glide falls back to the
                                // dianpuicon drawable.
                                Glide.with(OrderMessageActivity.this)
                                        .load(dataBean.getStorePhoto())
                                        .error(R.drawable.dianpuicon)
                                        .crossFade()
                                        .into(ivLogo);
                                goodslist = dataBean.getProductList();
                                double totalMoney = 0;
                                int count = 0;
                                // Counts pieces and adds up shipping fees over all products. For
                                // example, quantities 2 and 3 with fees 20 and 30 give count 5 and
                                // totalMoney 50.
                                for (int i = 0; i < goodslist.size(); i++) {
                                    count += goodslist.get(i).getGoodsNumber();
                                    totalMoney += goodslist.get(i).getTotalShippingFee();
                                }
                                // The amount shown is the contract amount minus the summed
                                // shipping fees. With a contract amount of 1000 and fees of 50, it
                                // shows "￥950.00".
                                double needPay = dataBean.getContractAmount() - totalMoney;
                                // The text is cleared before appending, so a reload does not add
                                // to the old summary.
                                goodAllNumber.setText("");
                                goodAllNumber.append("共" + count + "件商品  合计:");
                                // This is the app's own TextUtils, not the android.text.TextUtils
                                // imported above. It supplies a styled span in the text_blue
                                // colour for the amount.
                                goodAllNumber.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("￥" +
                                        decimalFormat.format(needPay), mContext.getResources().getColor(R.color.text_blue), 1));
                                tvSuilv.setText("(" + dataBean.getGoodsAddValue() + ")");

                                goodsmanger = new NoScrollLinearLayoutManager(OrderMessageActivity.this);
                                goodsmanger.setScrollEnabled(false);
                                // The adapter uses the same product list object that came from
                                // dataBean. convert runs once for each visible row.
                                goodsadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.order_goods_item, goodslist) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, StoreOrderBean.DataBean.OrdersBean.ProductListBean item, int position) {
                                        TextView good_name = helper.getView(R.id.product_name);
                                        TextView tv_params = helper.getView(R.id.tv_params);
                                        TextView goods_price = helper.getView(R.id.goods_price);
                                        TextView tv_count = helper.getView(R.id.tv_count);
                                        TextView tv_xiaoji_price = helper.getView(R.id.tv_xiaoji_price);
                                        TextView tv_yunfei = helper.getView(R.id.tv_yunfei);
                                        TextView tv_leibie = helper.getView(R.id.tv_leibie);
                                        ImageView order_icon = helper.getView(R.id.order_icon);
                                        RecyclerView rvAccessaries = helper.getView(R.id.rv_accessaries);
                                        IsStandard = item.getIsStandard();

                                        // Only the value "1" is a standard product. Any other
                                        // value, including null, is shown as a design product with
                                        // the yellow background.
                                        if ("1".equals(item.getIsStandard())) {
                                            tv_leibie.setText("标准品");
                                            tv_leibie.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                                        } else {
                                            tv_leibie.setText("设计品");
                                            tv_leibie.setBackground(getResources().getDrawable(R.drawable.bg_yellow_all));
                                        }

                                        goods_price.setText("￥" + decimalFormat.format(item.getMainProductPrice()));
                                        // The first entry of the photo JSON array is used. An
                                        // empty string, an empty array or text that is not valid
                                        // JSON all fall back to GoodsSeriesIcon. For example,
                                        // ["a.jpg","b.jpg"] loads a.jpg.
                                        String goodsSeriesPhotos = item.getGoodsSeriesPhotos();
                                        if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                                if (jsonArray.length() > 0) {
                                                    String url = jsonArray.getString(0);
                                                    Glide.with(OrderMessageActivity.this).load(url).crossFade().into(order_icon);
                                                } else {
                                                    Glide.with(OrderMessageActivity.this).load(item.getGoodsSeriesIcon()).crossFade().into(order_icon);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Glide.with(OrderMessageActivity.this).load(item.getGoodsSeriesIcon()).crossFade().into(order_icon);
                                            }

                                        } else {
                                            Glide.with(OrderMessageActivity.this).load(item.getGoodsSeriesIcon()).crossFade().into(order_icon);
                                        }
                                        good_name.setText(item.getGoodsTitle());
                                        tv_params.setText(item.getGoodsExplain());
                                        tv_count.setText("x" + item.getGoodsNumber());
                                        // The subtotal is only hidden, never made visible again
                                        // here. Every row reads the same dataBean, so GoodsKind is
                                        // the same for the whole list.
                                        if ("1".equals(dataBean.getGoodsKind())) {
                                            tv_xiaoji_price.setVisibility(View.GONE);
                                        }
                                        tv_xiaoji_price.setText("小计: ￥" + decimalFormat.format(item.getTotalProductGroupPrice()));
                                        // The freight line is always hidden, even though its text
                                        // is still filled in on the next line.
                                        tv_yunfei.setVisibility(View.GONE);
                                        tv_yunfei.setText("运费: ￥" + decimalFormat.format(item.getTotalShippingFee()));
                                        serviceBeanList = item.getAddServiceInfo();
                                        // A null or empty service list hides the nested list and
                                        // returns early, so no nested adapter is built for that
                                        // row.
                                        if (serviceBeanList != null && serviceBeanList.size() > 0) {
                                            rvAccessaries.setVisibility(View.VISIBLE);
                                        } else {
                                            rvAccessaries.setVisibility(View.GONE);
                                            return;
                                        }
                                        // Each row that has services gets a new layout manager and
                                        // a new adapter for them.
                                        NoScrollLinearLayoutManager manager3 = new NoScrollLinearLayoutManager(mContext);
                                        manager3.setScrollEnabled(false);

                                        BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean> carItemAdapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean>
                                                (R.layout.item_car_accessaries, serviceBeanList) {
                                            @Override
                                            protected void convert(BaseViewHolder helper, StoreOrderBean.DataBean.OrdersBean.ProductListBean.AddServiceInfoBean bean, int position) {
                                                TextView tvName = helper.getView(R.id.tv_name);
                                                TextView tv_jiage = helper.getView(R.id.tv_jiage);
                                                // For GoodsType "2", only the first such entry
                                                // shows the type name. Later entries are indented
                                                // with spaces to line up beneath it.
                                                if ("2".equals(bean.getGoodsType())) {
                                                    // Scans the entries before this position for an
                                                    // earlier GoodsType "2". For example, with types 1,
                                                    // 2, 2, position 1 keeps first true and shows the
                                                    // type name, while position 2 finds index 1 and is
                                                    // indented. Each bind scans up to position entries.
                                                    boolean first = true;
                                                    for (int i = 0; i < position; i++) {
                                                        if ("2".equals(getData().get(i).getGoodsType())) first = false;
                                                    }
                                                    if (first) {
                                                        tvName.setText(bean.getGoodsTypeName() + ": " + bean.getGoodsTitle());
                                                    } else {
                                                        tvName.setText("           " + bean.getGoodsTitle());
                                                    }
                                                } else {
                                                    tvName.setText(bean.getGoodsTypeName() + ": " + bean.getGoodsTitle());
                                                }
                                                // The service price uses the shared two-decimal
                                                // formatter, so 8 is shown as "￥8.00".
                                                tv_jiage.setText("￥" + decimalFormat.format(bean.getGoodsPrice()));
                                            }
                                        };
                                        rvAccessaries.setLayoutManager(manager3);
                                        rvAccessaries.setAdapter(carItemAdapter);
                                    }
                                };
                                goodsRv.setLayoutManager(goodsmanger);
                                goodsRv.setAdapter(goodsadapter);
                            } else {
                                // A nonzero ResultCode shows the server's ResultInfo text, and the
                                // screen's views are left as they were.
                                toast(storeOrderBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("订单详情加载失败");
                        }
                        // Runs after success, a server error code or a caught exception alike, so
                        // the HUD is closed on every onSuccess path.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures only close the HUD here. Any message to the
                        // user is left to MyStringCallBack's onError.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
