package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CommodityAddServeDescribeBean;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsAddServeBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.bean.NoPriceBrandBean;
import com.cyrevex.www.raltadex.utils.AutofitViewPager;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.AmountView;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Product detail screen. showSelectPop builds the spec-selection popup with a parameter page and
 * an add-on service page, and keeps the normal and member price labels in step with the chosen
 * spec, tax mode, insurance and add-ons.
 */
public class CommodityDetailActivity extends BaseActivity {


    private CommodityBean.DataBean detailsdataBean;
    List<ImagePreviewBean> imagePreviewList = new ArrayList<>();
    private TextView tv_jiage;
    private TextView tvputong;
    private TextView tvSince;
    private Button popBtnEnter;
    private Button popBtnOrder;
    private Button btok;
    private Button btback;
    private AutofitViewPager vp;

    private List<Integer> views;
    private String spacName = "";

    private String spacName1 = "";
    private LinearLayout laypingpai;
    private RelativeLayout layfujian;
    private ImageView imageView;
    /**
     * ammont is the current purchase amount. number is the minimum passed to the edit-number
     * popup.
     */
    private double ammont = 1;
    private int number;
    private double prodectprice;
    private boolean issuccess;
    private TextView tv_insurance_price;
    /**
     * TaxRate is a fraction; the taxed price is price × (TaxRate + 1). For example, 0.13 turns 100
     * into 113.
     */
    private double TaxRate;
    private GoodsBean goodsBean;
    private int btntype;
    /**
     * addtype is the add-on charge as a factor of prodectprice. Values of 0 or below add nothing
     * in the tax toggles.
     */
    private double addtype;
    private String addname;
    private String typename;
    /**
     * "0" means untaxed and "1" means taxed. It is null until set, and null is treated as taxed.
     */
    private String istax;
    private boolean IsBack;
    private String mtype;
    /**
     * VIP_ZK is the factor applied to a normal price to get the member price. For example, 0.9
     * turns 113 into 101.7.
     */
    double VIP_ZK;
    private List<NoPriceBrandBean.DataBean> nopricelist;
    private LinearLayout layTwo;
    /**
     * maxCount is the upper limit for the insurance amount.
     */
    private double maxCount;

    private void showSelectPop(View view) {

        // These values are cleared each time the popup is built, so a previous visit's image
        // choice and base price do not carry over.
        if (isInit) {
            spacName = "";
            spacName1 = "";
            prodectprice = 0;
            Log.e("======", "========2");
            View inflate = LayoutInflater.from(this).inflate(R.layout.goods_select_params_pop, null);
            AutoUtils.autoSize(inflate);

            paramsPopupWindow = PopupWindowFactory.getPopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            paramsPopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);

            vp = (AutofitViewPager) inflate.findViewById(R.id.vp);
            imageView = (ImageView) inflate.findViewById(R.id.iv_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImagePreviewBean> list = new ArrayList<>();
                    list.clear();
                    int i1 = 0;
                    // The preview opens on the entry named spacName, or on spacName1 when spacName
                    // is empty. The last matching entry wins, and index 0 is used when nothing
                    // matches. Nothing opens when the preview list is empty.
                    if (imagePreviewList != null && imagePreviewList.size() > 0) {
                        for (int i = 0; i < imagePreviewList.size(); i++) {
                            list.add(imagePreviewList.get(i));
                            if (TextUtils.isEmpty(spacName)) {
                                if (spacName1.equals(imagePreviewList.get(i).getName())) {
                                    i1 = i;
                                }
                            } else {
                                if (spacName.equals(imagePreviewList.get(i).getName())) {
                                    i1 = i;
                                }
                            }
                        }
                    }
                    if (list.size() > 0) {
                        Intent intent = new Intent(CommodityDetailActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("i", i1);
                        startActivity(intent);
                    }


                }
            });
            ImageView finish = (ImageView) inflate.findViewById(R.id.iv_finish);
            TextView name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_jiage = (TextView) inflate.findViewById(R.id.tv_jiage);
            tvputong = (TextView) inflate.findViewById(R.id.tv_putong);
            tvSince = (TextView) inflate.findViewById(R.id.tv_since);
            popBtnEnter = (Button) inflate.findViewById(R.id.btn_enter);
            popBtnOrder = (Button) inflate.findViewById(R.id.btn_order);
            layTwo = (LinearLayout) inflate.findViewById(R.id.lay_two);
            btback = (Button) inflate.findViewById(R.id.btn_back);
            btok = (Button) inflate.findViewById(R.id.btn_ok);

            //判断是否预售商品
            if (detailsdataBean.getGoodsKind().equals("1")) {
                mtype = "6";
                popBtnEnter.setVisibility(View.GONE);
                popBtnOrder.setText("确认预订");
                tvputong.setVisibility(View.GONE);
                tvSince.setVisibility(View.VISIBLE);
                tvSince.setText(detailsdataBean.getMinSetNum() + detailsdataBean.getGoodsSeriesUnit() + "起订");
            } else {
                tvputong.setVisibility(View.VISIBLE);
                tvSince.setVisibility(View.GONE);
            }
            LinearLayout layHuiyuan = (LinearLayout) inflate.findViewById(R.id.lay_huiyuan);
            if ("2".equals(mtype) || "6".equals(mtype)) {
                layHuiyuan.setVisibility(View.GONE);
            } else {
                layHuiyuan.setVisibility(View.VISIBLE);
            }

            layHuiyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                        startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(CommodityDetailActivity.this, MembersDetailActivity.class));
                    }
                    if (paramsPopupWindow != null) {
                        paramsPopupWindow.dismiss();
                    }
                }
            });
            TextView feilv = (TextView) inflate.findViewById(R.id.tv_goods_feilv);
            name.setText(detailsdataBean.getGoodsSeriesName());
            if ("1".equals(detailsdataBean.getIsPriceTax())) {
                feilv.setText(detailsdataBean.getGoodsAddValue());
            } else {
                feilv.setText(detailsdataBean.getGoodsAddValue2());
            }
            // The photos field is a JSON array string, and only its first entry is loaded. A
            // malformed or empty array throws JSONException, which is caught here and leaves the
            // image unset.
            String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
            if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                try {
                    JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                    String string = jsonArray.getString(0);
                    Glide.with(CommodityDetailActivity.this).load(string).crossFade().into(imageView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Three price layouts are used everywhere in this popup. Presale shows only the normal
            // figure. mtype "2" shows the member price as the main label and the normal price as
            // the secondary line. Any other mtype swaps them and tags the member price in red.
            // Every price refresh below repeats this split, so the copies must be changed
            // together.
            if (detailsdataBean.getGoodsKind().equals("1")) {
                tv_jiage.setText(detailsdataBean.getPriceRange());
            } else {
                if ("2".equals(mtype)) {
                    tvputong.setText(detailsdataBean.getPriceRange() + " " + "普通价");
                    tv_jiage.setText(detailsdataBean.getVipPriceRange());
                    tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));

                } else {
                    tvputong.setText(detailsdataBean.getVipPriceRange());
                    tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                    tv_jiage.setText(detailsdataBean.getPriceRange());
                    tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                }

            }

            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paramsPopupWindow != null) {
                        paramsPopupWindow.dismiss();
                    }
                }
            });

            // The layout list is created once and then reused by later popups.
            if (views == null) {
                views = new ArrayList<>();
                views.add(R.layout.goods_params_vp_item);
                views.add(R.layout.goods_addserver_vp_item);
            }


            // The pager has exactly two pages: parameters first, add-on services second. getCount
            // must match the size of views.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    int layoutId = views.get(position);
                    View inflate = LayoutInflater.from(CommodityDetailActivity.this).inflate(layoutId, null);
                    if (position == 0) {
                        RecyclerView goods_params_rv = (RecyclerView) inflate.findViewById(R.id.goods_params_rv);
                        pingpaiParamsLv = (RecyclerView) inflate.findViewById(R.id.rv_pingpai);
                        laypingpai = (LinearLayout) inflate.findViewById(R.id.lay_pingpai);
                        if (nopricelist != null && nopricelist.size() > 0) {
                            laypingpai.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(1111);
                        }
                        LinearLayout laytax = (LinearLayout) inflate.findViewById(R.id.lay_tax);
                        TextView tvistax = (TextView) inflate.findViewById(R.id.tv_istax);
                        TextView tvnotax = (TextView) inflate.findViewById(R.id.tv_notax);
                        // Only goods whose IsPriceTax is "0" force the untaxed state here. In
                        // every other case istax keeps its previous value, which starts as null.
                        // The checks !"0".equals(istax) and "0".equals(istax) then treat null as
                        // tax-included.
                        if ("0".equals(detailsdataBean.getIsPriceTax())) {
                            laytax.setVisibility(View.GONE);
                            tvistax.setSelected(false);
                            tvnotax.setSelected(true);
                            istax = "0";
                            tvistax.setBackground(getResources().getDrawable(R.drawable.bg_iv_black));
                            tvnotax.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                        }
                        tvistax.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                // Tax-included branch. The base becomes prodectprice × (1 +
                                // TaxRate), computed through BigDecimal built from Double.toString
                                // so that binary double error does not creep in. For example,
                                // prodectprice 100 and TaxRate 0.13 give 113.0. The add-on charge
                                // in this handler is still prodectprice × addtype on the untaxed
                                // base. Each part is passed through PriceRoundingDown on its own
                                // before the parts are added. The shown total is therefore the sum
                                // of rounded parts, not a rounding of the raw sum.
                                tvistax.setSelected(true);
                                tvistax.setSelected(true);
                                tvnotax.setSelected(false);
                                istax = "1";
                                String no_price_vip = "0";
                                String ok_price = "0";
                                BigDecimal b1 = new BigDecimal(Double.toString(prodectprice));
                                BigDecimal b2 = new BigDecimal(Double.toString(TaxRate + 1));
                                double price = b1.multiply(b2).doubleValue();
                                Log.e("==========", "===========addtype" + addtype);
                                Log.e("===========", "==========prodectprice" + prodectprice);
                                Log.e("============", "============price" + price);
                                if (addtype > 0) {
                                    BigDecimal b3 = new BigDecimal(Double.toString(prodectprice));
                                    BigDecimal b4 = new BigDecimal(Double.toString(addtype));
                                    double vip = b3.multiply(b4).doubleValue();
                                    no_price_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(vip)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                    ok_price = CommonUtils.PriceRoundingDown(vip);
                                }
                                String no_price = CommonUtils.PriceRoundingDown(price);
                                String ok_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(price)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                // v is the member total (base × VIP_ZK plus add-on × VIP_ZK). v1
                                // is the normal total (base plus add-on). With price 113, addtype
                                // 0.05 on prodectprice 100 and VIP_ZK 0.9, the parts before
                                // rounding are 101.7 + 4.5 = 106.2 for v and 113 + 5 = 118 for v1.
                                double v = new BigDecimal(ok_vip).add(new BigDecimal(no_price_vip)).doubleValue();
                                double v1 = new BigDecimal(no_price).add(new BigDecimal(ok_price)).doubleValue();
                                if (detailsdataBean.getGoodsKind().equals("1")) {
                                    tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));

                                } else {
                                    if ("2".equals(mtype)) {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v1) + " 普通价");
                                    } else {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));

                                    }
                                }
                                // This replaces whatever the OK button built with a single row for
                                // addname/typename. "无" gives price "0". Both rows use type 0, so
                                // the describe adapter hides their price.
                                if (listAddServeDescribe != null) {
                                    listAddServeDescribe.clear();
                                    if ("无".equals(addname)) {
                                        CommodityAddServeDescribeBean bean = new CommodityAddServeDescribeBean();
                                        bean.setName(typename);
                                        bean.setTitile(addname);
                                        bean.setType(0);
                                        bean.setPrice("0");
                                        bean.setIsneed(1);
                                        listAddServeDescribe.add(bean);
                                    } else {
                                        String price1 = CommonUtils.PriceRoundingDown(prodectprice * addtype);
                                        CommodityAddServeDescribeBean mbean = new CommodityAddServeDescribeBean();
                                        mbean.setName(typename);
                                        mbean.setTitile(addname);
                                        mbean.setType(0);
                                        mbean.setIsneed(1);
                                        mbean.setPrice(price1);
                                        listAddServeDescribe.add(mbean);
                                    }
                                    if (addServeDescribeAdapter != null) {
                                        addServeDescribeAdapter.notifyDataSetChanged();
                                    }

                                }
                                feilv.setText(detailsdataBean.getGoodsAddValue());
                                tvistax.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                                tvnotax.setBackground(getResources().getDrawable(R.drawable.bg_iv_black));
                            }
                        });
                        tvnotax.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                // Tax-excluded branch. The base is prodectprice itself. The
                                // add-on, member factor and per-part rounding follow the same
                                // rules as the tax-included handler above, and the two must be
                                // kept in step.
                                tvistax.setSelected(false);
                                tvnotax.setSelected(true);
                                istax = "0";
                                String no_price_vip = "0";
                                String ok_price = "0";
                                if (addtype > 0) {
                                    BigDecimal b3 = new BigDecimal(Double.toString(prodectprice));
                                    BigDecimal b4 = new BigDecimal(Double.toString(addtype));
                                    double vip = b3.multiply(b4).doubleValue();
                                    no_price_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(vip)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                    ok_price = CommonUtils.PriceRoundingDown(vip);
                                }
                                double price = prodectprice;
                                String no_price = CommonUtils.PriceRoundingDown(price);
                                String ok_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(price)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                double v = new BigDecimal(ok_vip).add(new BigDecimal(no_price_vip)).doubleValue();
                                double v1 = new BigDecimal(no_price).add(new BigDecimal(ok_price)).doubleValue();
                                if (detailsdataBean.getGoodsKind().equals("1")) {
                                    tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));

                                } else {
                                    if ("2".equals(mtype)) {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v1) + " 普通价");
                                    } else {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                                    }
                                }
                                if (listAddServeDescribe != null) {
                                    listAddServeDescribe.clear();
                                    if ("无".equals(addname)) {
                                        CommodityAddServeDescribeBean bean = new CommodityAddServeDescribeBean();
                                        bean.setName(typename);
                                        bean.setTitile(addname);
                                        bean.setType(0);
                                        bean.setIsneed(1);
                                        bean.setPrice("0");
                                        listAddServeDescribe.add(bean);
                                    } else {
                                        String price1 = CommonUtils.PriceRoundingDown(prodectprice * addtype);
                                        CommodityAddServeDescribeBean mbean = new CommodityAddServeDescribeBean();
                                        mbean.setName(typename);
                                        mbean.setTitile(addname);
                                        mbean.setType(0);
                                        mbean.setIsneed(1);
                                        mbean.setPrice(price1);
                                        listAddServeDescribe.add(mbean);
                                    }
                                    if (addServeDescribeAdapter != null) {
                                        addServeDescribeAdapter.notifyDataSetChanged();
                                    }

                                }
                                feilv.setText(detailsdataBean.getGoodsAddValue2());
                                tvistax.setBackground(getResources().getDrawable(R.drawable.bg_iv_black));
                                tvnotax.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                            }
                        });
                        add_serve_describe_lv = (MyListView) inflate.findViewById(R.id.add_serve_describe_lv);

                        layfujian = (RelativeLayout) inflate.findViewById(R.id.lay_fujian);
                        tv_insurance_price = (TextView) inflate.findViewById(R.id.tv_insurance_price);
                        RelativeLayout insurance_rl = (RelativeLayout) inflate.findViewById(R.id.insurance_rl);
                        insuranceAmountView = (AmountView) inflate.findViewById(R.id.insurance_amount_view);
                        // The insurance amount is kept between 1 and maxCount, and it restarts at
                        // 1 whenever page 0 is built.
                        insuranceAmountView.setMinimun(1);
                        insuranceAmount = 1;
                        insuranceAmountView.setMax(maxCount);
                        insuranceAmountView.setAmountChangedListener(new AmountView.AmountChangedListener() {
                            @Override
                            public void onAnountChaged(double amount) {
                                insuranceAmount = amount;
                                // The amount is always stored. The price is recomputed only while
                                // goodsBean is set, because goodsBean is cleared on dismiss.
                                // getProductPrice must hold text Double.valueOf accepts.
                                if (goodsBean != null) {
                                    Double productPrice = Double.valueOf(goodsBean.getProductPrice());
                                    double totalInsurancePrice = getTotalInsurancePrice(productPrice, amount);
                                    tv_insurance_price.setText("￥" + decimalFormat.format(totalInsurancePrice));
                                    double noPriceTotalPrice = productPrice;
                                    String addServer3VipTotalPrice = "0";//会员vip总价
                                    String addServer3NoPriceTotalPrice = "0";//普通会员总价
                                    String addServerVipTotalPrice = "0";//会员VIP附加服务总价
                                    String addServerNoPriceTotalPrice = "0";//普通会员附加服务总价
                                    if (add_service != null) {
                                        if (checkAddServeMap != null) {
                                            Set<String> goodsTypeSet = checkAddServeMap.keySet();
                                            int goodsTypeCount = add_service.size();
                                            // Service totals are added only when every service
                                            // type has a selection, that is, when the map key
                                            // count equals the type count. Otherwise only product
                                            // plus insurance is shown.
                                            if (goodsTypeCount == goodsTypeSet.size()) {
                                                double serve2vip = 0;//VIP附加服务
                                                double serve2price = 0;//普通价附加服务
                                                for (String s : goodsTypeSet) {
                                                    List<GoodsAddServeBean.DataBean.GoodsListBean> listBeans = checkAddServeMap.get(s);
                                                    int p_size = listBeans.size();
                                                    for (int j = 0; j < p_size; j++) {
                                                        GoodsAddServeBean.DataBean.GoodsListBean serviceBean = listBeans.get(j);
                                                        String goodsType = add_service.get(j).getGoodsType();
                                                        Double goodsPrice = serviceBean.getGoodsPrice();
                                                        // decimalFormat output is parsed back with
                                                        // Double.valueOf. Its pattern must therefore yield
                                                        // plain numeric text with no grouping marks.
                                                        Double aDouble = Double.valueOf(decimalFormat.format(addServePriceArith(productPrice, goodsPrice, goodsType)));
                                                        if ("3".equals(add_service.get(j).getGoodsType())) {
                                                            serve2vip += Double.parseDouble(CommonUtils.PriceRoundingDown(new BigDecimal(aDouble.doubleValue()).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue()));
                                                            addServer3VipTotalPrice = CommonUtils.PriceRoundingDown(0);
                                                            addServer3NoPriceTotalPrice = CommonUtils.PriceRoundingDown(aDouble);
                                                        } else {
                                                            serve2vip += Double.parseDouble(CommonUtils.PriceRoundingDown(new BigDecimal(aDouble.doubleValue()).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue()));
                                                            serve2price += aDouble;
                                                        }
                                                    }
                                                    addServerVipTotalPrice = CommonUtils.PriceRoundingDown(serve2vip);
                                                    addServerNoPriceTotalPrice = CommonUtils.PriceRoundingDown(serve2price);
                                                }
                                            }
                                        }
                                    }

                                    // The normal total is product price plus insurance. The member
                                    // price is that sum × VIP_ZK, rounded on its own. For example,
                                    // 200 + 10 = 210 and 0.95 gives 199.5 before rounding. The
                                    // service totals are then added to each side.
                                    double NoPriceTotal = noPriceTotalPrice + totalInsurancePrice;
                                    String noPriceTotalPrice1 = CommonUtils.PriceRoundingDown(NoPriceTotal);
                                    String vipPrice = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(NoPriceTotal)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                    double vipTotalPrice = new BigDecimal(vipPrice).add(new BigDecimal(addServer3VipTotalPrice)).add(new BigDecimal(addServerVipTotalPrice)).doubleValue();
                                    double noPriceTotal1 = new BigDecimal(noPriceTotalPrice1).add(new BigDecimal(addServer3NoPriceTotalPrice)).add(new BigDecimal(addServerNoPriceTotalPrice)).doubleValue();
                                    if (detailsdataBean.getGoodsKind().equals("1")) {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(noPriceTotal1));
                                    } else {
                                        if ("2".equals(mtype)) {
                                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(vipTotalPrice));
                                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(noPriceTotal1) + " 普通价");
                                        } else {
                                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(noPriceTotal1));
                                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(vipTotalPrice));
                                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                                        }
                                    }
                                }

                            }

                            @Override
                            public void amountNumberClick(View etAmount) {
                                showEditNumberPop(insuranceAmountView, 1, 2);
                            }
                        });
                        if (checkSpecVlue == null) {
                            checkSpecVlue = new HashMap<>();
                        }
                        initCheckList();
                        paramsAdapter = new CommonAdapter<GoodsDetialsParamsBean.DataBean>(CommodityDetailActivity.this, R.layout.goods_params_item, goodsparamsList) {


                            @Override
                            protected void convert(ViewHolder holder, final GoodsDetialsParamsBean.DataBean item, final int position) {
                                holder.setText(R.id.tv_title, item.getSpecName());
                                RecyclerView params_details_rv = (RecyclerView) holder.getView(R.id.params_details_rv);
                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(CommodityDetailActivity.this);
                                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                params_details_rv.setLayoutManager(flexboxLayoutManager);
                                List<GoodsBean.SpecBean> list = allSpecListMap.get(item.getSpecId());

                                item.getCheckedId();
                                CommonAdapter<GoodsBean.SpecBean> adapter = new CommonAdapter<GoodsBean.SpecBean>(CommodityDetailActivity.this.getBaseContext(), R.layout.goods_detail_spec_item, list) {
                                    @Override
                                    protected void convert(ViewHolder holder, final GoodsBean.SpecBean itemc, final int positionc) {

                                        final String paramName = itemc.getParamName();
                                        TextView cb_title = (TextView) holder.getView(R.id.cb_title);
                                        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
                                        LinearLayout lay_all = (LinearLayout) holder.getView(R.id.lay_all);
                                        cb_title.setText(paramName);

                                        //初始化图片
                                        if (itemc.getOrderTag() == 1) {//有图片
                                            if (!TextUtils.isEmpty(itemc.getParamOptionalIcon())) {
                                                iv_logo.setVisibility(View.VISIBLE);
                                                Glide.with(CommodityDetailActivity.this).load(itemc.getParamOptionalIcon()).crossFade().into(iv_logo);
                                            } else {
                                                iv_logo.setVisibility(View.GONE);
                                            }


                                        } else {
                                            iv_logo.setVisibility(View.GONE);
                                        }


                                        //初始化按钮状态
                                        final boolean enabled = itemc.isEnabled();
                                        final String cSpecId = item.getSpecId();


                                        // Disabled options are drawn grey and ignore clicks.
                                        // Enabled options in a group with a pick are drawn as
                                        // selected or unselected by comparing their paramName with
                                        // the stored value.
                                        if (!enabled) {
                                            lay_all.setBackgroundResource(R.drawable.ract_line_shape);
                                            cb_title.setTextColor(getResources().getColor(R.color.lineColor));
                                        }

                                        /**
                                         * 根据已选中的值设置按钮样式
                                         */
                                        if (checkSpecVlue != null) {
                                            if (enabled) {
                                                if (checkSpecVlue.containsKey(cSpecId) && !TextUtils.isEmpty(checkSpecVlue.get(cSpecId))) {
                                                    String s = checkSpecVlue.get(cSpecId);
                                                    lay_all.setBackgroundResource(paramName.equals(s) ? R.drawable.ract_main_stroke_radius_shape : R.drawable.ract_dark_line_radius_shape);
                                                    cb_title.setTextColor(getResources().getColor(paramName.equals(s) ? R.color.app_main_btn_color : R.color.app_black_color));
                                                }
                                            }
                                            Log.d("CommodityDetailActivity", "convert: " + enabled +
                                                    "---" + itemc.getParamName());
                                        }
                                        List<GoodsBean> beanList = filterGoodsBean(goodsBeanList);

                                        // This is repeated on every option bind, so a complete
                                        // selection is pushed to notiflyData again whenever the
                                        // list rebinds.
                                        if (clickSequence.size() == goodsparamsList.size()) {
                                            List<GoodsBean> beanList1 = filterGoodsBean(beanList);
                                            Log.d("CommodityDetailActivity", "onClick:beanList1--- " + beanList1);
                                            notiflyData(beanList1);
                                        }
                                        //规格点击事件->需要
                                        //1:已选中的移除
                                        //2:需要刷新的
                                        lay_all.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (enabled) {
                                                    GoodsDetialsParamsBean.DataBean pBean = goodsparamsList.get(position);
                                                    String pSpecId = pBean.getSpecId();
                                                    List<GoodsBean.SpecBean> specBeans = allSpecListMap.get(pSpecId);
                                                    String paramName = specBeans.get(positionc).getParamName();
                                                    String checked_paramName = checkSpecVlue.get(pBean.getSpecId());
                                                    // Clicking the option that is already selected
                                                    // returns before any state changes. This keeps later
                                                    // groups from being cleared.
                                                    if (checkSpecVlue.containsKey(pBean.getSpecId()) && paramName.equals(checked_paramName)) {
                                                        //选中的按钮再次点击，不执行后续代码
                                                        return;
                                                    }
                                                    GoodsDetialsParamsBean.DataBean dataBean = goodsparamsList.get(position);
                                                    List<GoodsBean.SpecBean> list = allSpecListMap.get(dataBean.getSpecId());


                                                    /**
                                                     * 点击事件执行完,需要做的操作
                                                     * 1.移除点击顺序中已选中的
                                                     * 2.将选中的值放入 checkSpecVlue对应的key中
                                                     * 将clickSequence的数据重新拼接
                                                     */

                                                    if (clickSequence.contains(dataBean.getSpecId())) {
                                                        int indexOf = clickSequence.indexOf(dataBean.getSpecId());
                                                        int size = clickSequence.size() - 1;
                                                        for (int i = size; i > indexOf; i--) {
                                                            String s = clickSequence.get(i);
                                                            // 移除之后点击的规格
                                                            checkSpecVlue.remove(s);
                                                            clickSequence.remove(i);
                                                            tv_insurance_price.setText("");
                                                        }
                                                    } else {
                                                        clickSequence.add(dataBean.getSpecId());
                                                    }
                                                    // While any group is still unpicked, the add-on
                                                    // summary is hidden. A presale amount drops back to
                                                    // MinSetNum, and the price label reverts to the
                                                    // range text.
                                                    if (clickSequence.size() < goodsparamsList.size()) {
                                                        if (listAddServeDescribe != null) {
                                                            listAddServeDescribe.clear();
                                                            layfujian.setVisibility(View.GONE);
                                                            if (addServeDescribeAdapter != null) {
                                                                addServeDescribeAdapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                        if (detailsdataBean.getGoodsKind().equals("1")) {
                                                            if (amountView != null) {
                                                                amountView.setMinimun(detailsdataBean.getMinSetNum());
                                                                amountView.setAmount(detailsdataBean.getMinSetNum());
                                                            }
                                                            ammont = detailsdataBean.getMinSetNum();
                                                            number = detailsdataBean.getMinSetNum();
                                                        }
                                                        if (detailsdataBean.getGoodsKind().equals("1")) {
                                                            tv_jiage.setText(detailsdataBean.getPriceRange());
                                                        } else {
                                                            if ("2".equals(mtype)) {
                                                                tvputong.setText(detailsdataBean.getPriceRange() + " " + "普通价");
                                                                tv_jiage.setText(detailsdataBean.getVipPriceRange());
                                                                tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));

                                                            } else {
                                                                tvputong.setText(detailsdataBean.getVipPriceRange());
                                                                tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                                                                tv_jiage.setText(detailsdataBean.getPriceRange());
                                                                tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                                            }

                                                        }
                                                    }
                                                    //将选中的值放入 checkSpecVlue对应的key中
                                                    checkSpecVlue.put(dataBean.getSpecId(), list.get(positionc).getParamName());
                                                    if (list.get(positionc).getOrderTag() == 1 && !TextUtils.isEmpty(list.get(positionc).getParamOptionalIcon())) {
                                                        spacName = list.get(positionc).getParamName();
                                                        Glide.with(CommodityDetailActivity.this).load(list.get(positionc).getParamOptionalIcon()).crossFade().into(imageView);

                                                    }

                                                    /**
                                                     *  此处逻辑
                                                     *  1:通过筛选得到新的beanlist
                                                     *   2:通过新的beanlist 判断那些当前点击Id 的同级的元素需要重新刷新
                                                     *   3.将需要刷新的集合中对应的数据刷新状态
                                                     */
                                                    //初始化  allSpecListMap， 游览完成checkSpecVlue和goodsBeanList状态后初始化
                                                    initAllallSpecListMap();
                                                    List<GoodsBean> beanList1 = filterGoodsBean(goodsBeanList);
                                                    //跟踪谁变了
                                                    Log.d("CommodityDetailActivity", "onClick: SpecId-- " + dataBean.getSpecId());
                                                    Log.d("CommodityDetailActivity", "onClick: " + beanList1);
                                                    Log.d("CommodityDetailActivity", "onClick: clickSequence--" + clickSequence);
                                                    Log.d("CommodityDetailActivity", "onClick: checkSpecVlue--" + checkSpecVlue);
                                                    Map<String, List<GoodsBean.SpecBean>> stringListMap = initSpecData(beanList1);
                                                    Log.d("CommodityDetailActivity", "onClick: stringListMap--" + stringListMap);
                                                    refreshUnCheckedMap(allSpecListMap, stringListMap);
                                                    Log.d("CommodityDetailActivity", "onClick: allSpecListMap--" + allSpecListMap);

                                                    paramsAdapter.notifyDataSetChanged();

                                                    // Only once every spec group has a pick, meaning the
                                                    // sequence length equals the group count, is the
                                                    // matching goods list passed to notiflyData.
                                                    if (clickSequence.size() == goodsparamsList.size()) {
                                                        List<GoodsBean> beanList2 = filterGoodsBean(beanList1);
                                                        Log.d("CommodityDetailActivity", "onClick:beanList1--- " + beanList2);
                                                        notiflyData(beanList2);
                                                    }

                                                }


                                            }
                                        });

                                    }
                                };

                                params_details_rv.setAdapter(adapter);

                            }
                        };
                        goods_params_rv.setLayoutManager(new LinearLayoutManager(CommodityDetailActivity.this));
                        goods_params_rv.setAdapter(paramsAdapter);
                        amountView = (AmountView) inflate.findViewById(R.id.amount_view);

                        // Presale goods start at, and may not go below, MinSetNum. Others use
                        // GoodsSeriesSetNum. number keeps this minimum for the edit-number popup,
                        // and ammont tracks the current amount.
                        if (detailsdataBean.getGoodsKind().equals("1")) {
                            amountView.setMinimun(detailsdataBean.getMinSetNum());
                            amountView.setAmount(detailsdataBean.getMinSetNum());
                            ammont = detailsdataBean.getMinSetNum();
                            number = detailsdataBean.getMinSetNum();
                        } else {
                            amountView.setMinimun(detailsdataBean.getGoodsSeriesSetNum());
                            amountView.setAmount(detailsdataBean.getGoodsSeriesSetNum());
                            ammont = detailsdataBean.getGoodsSeriesSetNum();
                            number = detailsdataBean.getGoodsSeriesSetNum();
                        }

                        amountView.setAmountChangedListener(new AmountView.AmountChangedListener() {
                            @Override
                            public void onAnountChaged(double amount) {
                                ammont = amount;
                            }

                            @Override
                            public void amountNumberClick(View v) {
                                showEditNumberPop(amountView, number, 2);
                            }

                        });

                    } else {
                        addServeLv = (RecyclerView) inflate.findViewById(R.id.add_serve_lv);
                    }
                    // The same view is returned as the page key. isViewFromObject matches by
                    // identity, and destroyItem removes that view.
                    container.addView(inflate);
                    return inflate;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            };

            vp.setAdapter(pagerAdapter);

            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            btok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The OK button builds the add-on summary only from the add-on page (index 1).
                    // It then returns to the parameter page and restores the bottom buttons.
                    int currentItem = vp.getCurrentItem();
                    listAddServeDescribe = new ArrayList<>();

                    if (currentItem > 0) {//附加服务
                        List<GoodsAddServeBean.DataBean.GoodsListBean> beanList = new ArrayList<>();
                        if (add_service != null) {
                            if (checkAddServeMap != null) {
                                int size = add_service.size();
                                // goodsBean is read without a null check. This page therefore
                                // needs a complete spec choice to have set goodsBean, and
                                // goodsBean goes back to null on dismiss.
                                String price = goodsBean.getProductPrice();
                                Double aDouble = Double.valueOf(price);
                                // A null or "1" istax counts as tax-included here. For example,
                                // price 100 with TaxRate 0.13 becomes 113 before the add-on
                                // service prices are derived from it.
                                if (!"0".equals(istax)) {
                                    aDouble = Double.valueOf(CommonUtils.PriceRoundingDown(aDouble * (TaxRate + 1)));
                                }
                                for (int i = 0; i < size; i++) {
                                    GoodsAddServeBean.DataBean dataBean = add_service.get(i);
                                    String goodsTypeName = dataBean.getGoodsTypeName();
                                    // Every service type must have an entry in checkAddServeMap,
                                    // keyed by type name. The first type without one stops the
                                    // build with a toast. Rows already added stay in the new list,
                                    // and the describe adapter is not rebuilt.
                                    if (!checkAddServeMap.containsKey(goodsTypeName)) {
                                        toast("请选择" + goodsTypeName);
                                        return;
                                    } else {
                                        List<GoodsAddServeBean.DataBean.GoodsListBean> listBeans = checkAddServeMap.get(goodsTypeName);
                                        beanList.addAll(listBeans);
                                        int lsize = listBeans.size();
                                        for (int j = 0; j < lsize; j++) {
                                            CommodityAddServeDescribeBean mbean = new CommodityAddServeDescribeBean();
                                            GoodsAddServeBean.DataBean.GoodsListBean listBean = listBeans.get(j);
                                            Double goodsPrice = listBean.getGoodsPrice();
                                            mbean.setName(goodsTypeName);
                                            mbean.setTitile(listBean.getGoodsTitle());
                                            if (!"无".equals(listBean.getGoodsTitle())) {
                                                String price1 = CommonUtils.PriceRoundingDown(addServePriceArith(aDouble, goodsPrice, add_service.get(i).getGoodsType()));
                                                mbean.setPrice(price1);
                                                mbean.setType(1);
                                            } else {
                                                mbean.setPrice("0");
                                                mbean.setType(0);
                                            }

                                            // For type "2" services, several rows can come from
                                            // one type. Only the first row (j == 0) gets isneed 1
                                            // and so shows the type name. The describe adapter
                                            // indents the rest with blanks so that they line up
                                            // under it.
                                            if ("2".equals(add_service.get(i).getGoodsType())) {
                                                if (j == 0) {
                                                    mbean.setIsneed(1);
                                                } else {
                                                    mbean.setIsneed(0);
                                                }
                                            } else {
                                                mbean.setIsneed(1);
                                            }

                                            listAddServeDescribe.add(mbean);
                                        }
                                    }
                                }
                            }
                        }
                        vp.setCurrentItem(0);
                        IsBack = false;
                        popBtnEnter.setVisibility(View.VISIBLE);
                        popBtnOrder.setVisibility(View.VISIBLE);
                        layTwo.setVisibility(View.GONE);
                        addServeDescribeAdapter = new com.zhy.adapter.abslistview.CommonAdapter<CommodityAddServeDescribeBean>(CommodityDetailActivity.this, R.layout.list_item_2, listAddServeDescribe) {
                            @Override
                            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final CommodityAddServeDescribeBean item, int position) {
                                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                                TextView tv_describe = (TextView) holder.getView(R.id.tv_describe);
                                TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                                // isneed 1 rows show "name:". Other rows get blanks of similar
                                // width so that their titles line up. Only type 1 rows show a
                                // price.
                                if (item.getIsneed() == 1) {
                                    tv_describe.setText(item.getName() + ":  ");
                                } else {
                                    tv_describe.setText("          ");
                                }
                                tv_title.setText(item.getTitile());
                                if (item.getType() == 1) {
                                    tv_price.setVisibility(View.VISIBLE);
                                    tv_price.setText("￥" + item.getPrice());
                                } else {
                                    tv_price.setVisibility(View.GONE);
                                }
                                Log.e("+======", "=========item" + item);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a summary row reopens the add-on page and swaps
                                        // the bottom buttons for the back/OK row.
                                        vp.setCurrentItem(1);
                                        popBtnEnter.setVisibility(View.GONE);
                                        popBtnOrder.setVisibility(View.GONE);
                                        layTwo.setVisibility(View.VISIBLE);
                                        IsBack = false;
                                    }
                                });
                            }
                        };
                        layfujian.setVisibility(View.VISIBLE);
                        add_serve_describe_lv.setAdapter(addServeDescribeAdapter);
                    }
                }
            });
            //返回按钮
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back leaves the add-on page and resets the price labels to the base price
                    // alone, taxed unless istax is "0", with no add-on. For example, 100 with
                    // TaxRate 0.13 and VIP_ZK 0.9 shows 113 and 101.7 before rounding.
                    vp.setCurrentItem(0);
                    IsBack = true;
                    popBtnEnter.setVisibility(View.VISIBLE);
                    popBtnOrder.setVisibility(View.VISIBLE);
                    layTwo.setVisibility(View.GONE);
                    double price = 0;
                    if ("0".equals(istax)) {
                        price = prodectprice;
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(prodectprice));
                        BigDecimal b2 = new BigDecimal(Double.toString(TaxRate + 1));
                        price = b1.multiply(b2).doubleValue();
                    }
                    double vipPrice = new BigDecimal(Double.toString(price)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue();
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(price));

                    } else {
                        if ("2".equals(mtype)) {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(vipPrice));
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(price) + " 普通价");
                        } else {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(price));
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(vipPrice));
                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                        }
                    }
                }
            });

            //加入购物车
            popBtnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // btntype 0 marks add to cart (popBtnEnter) and 1 marks order now
                    // (popBtnOrder). It is set before InitCar runs.
                    btntype = 0;
                    InitCar();
                }
            });
            //立即下单
            popBtnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btntype = 1;
                    InitCar();
                }
            });

            paramsPopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
            paramsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing clears every pick and re-enables all options. Every specId in
                    // goodsparamsList must have a list in allSpecListMap, or the loop fails on a
                    // missing entry. Insurance goes back to 1, and presale amounts go back to
                    // MinSetNum.
                    if (clickSequence != null) {
                        clickSequence.clear();
                    }
                    if (checkSpecVlue != null) {
                        checkSpecVlue.clear();
                    }
                    goodsBean = null;
                    ammont = 1;
                    int size = goodsparamsList.size();
                    for (int i = 0; i < size; i++) {
                        GoodsDetialsParamsBean.DataBean dataBean = goodsparamsList.get(i);
                        String specId = dataBean.getSpecId();
                        List<GoodsBean.SpecBean> list = allSpecListMap.get(specId);
                        int g_size = list.size();
                        for (int j = 0; j < g_size; j++) {
                            GoodsBean.SpecBean specBean = list.get(j);
                            specBean.setEnabled(true);
                        }
                    }
                    insuranceAmount = 1;
                    tv_insurance_price.setText("");
                    insuranceAmountView.setAmount(1);
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        if (amountView != null) {
                            amountView.setMinimun(detailsdataBean.getMinSetNum());
                            amountView.setAmount(detailsdataBean.getMinSetNum());
                        }
                        ammont = detailsdataBean.getMinSetNum();
                        number = detailsdataBean.getMinSetNum();
                    }
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        tv_jiage.setText(detailsdataBean.getPriceRange());
                    } else {

                        if ("2".equals(mtype)) {
                            tvputong.setText(detailsdataBean.getPriceRange() + " " + "普通价");
                            tv_jiage.setText(detailsdataBean.getVipPriceRange());
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));

                        } else {
                            tvputong.setText(detailsdataBean.getVipPriceRange());
                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                            tv_jiage.setText(detailsdataBean.getPriceRange());
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                        }

                    }
                }
            });
        } else {
            // When isInit is false, no popup is built. issuccess is set before loadGoodsData is
            // called instead.
            issuccess = true;
            loadGoodsData();
            Log.e("=========", "========1");
        }
    }


    private CommonAdapter<GoodsDetialsParamsBean.DataBean> paramsAdapter;
    private DecimalFormat decimalFormat;

    private PopupWindow paramsPopupWindow;
    /**
     * 点击的顺序
     */
    private List<String> clickSequence;

    /**
     * 记录选中的值
     * key 对应的specId
     * value 对应的paramName
     */
    private Map<String, String> checkSpecVlue;
    private RecyclerView pingpaiParamsLv;
    private boolean isInit;

    private List<GoodsAddServeBean.DataBean> add_service;

    /**
     * Keyed by service type name, matching getGoodsTypeName in the OK handler.
     */
    private Map<String, List<GoodsAddServeBean.DataBean.GoodsListBean>> checkAddServeMap;
    private Handler handler;
    private AmountView amountView;

    private AmountView insuranceAmountView;
    private double insuranceAmount;

    private RecyclerView addServeLv;
    /**
     * 附加服务
     */
    private MyListView add_serve_describe_lv;
    private com.zhy.adapter.abslistview.CommonAdapter<CommodityAddServeDescribeBean> addServeDescribeAdapter;
    private List<CommodityAddServeDescribeBean> listAddServeDescribe;

    /**
     * Maps specId to that group's options. Each option's enabled flag is rewritten after every
     * pick.
     */
    private Map<String, List<GoodsBean.SpecBean>> allSpecListMap;
    private List<GoodsBean> goodsBeanList;
    /**
     * One entry per spec group. A selection is complete when clickSequence reaches this size.
     */
    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;


}
