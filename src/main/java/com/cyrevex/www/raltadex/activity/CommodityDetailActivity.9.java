package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CommodityAddServeDescribeBean;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsAddServeBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.bean.NoPriceBrandBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.utils.AutofitViewPager;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页面
 */
public class CommodityDetailActivity extends BaseActivity {

    private ImageView imageView;

    private CommodityBean.DataBean detailsdataBean;
    private int btntype;
    private String mGood_id;
    List<ImagePreviewBean> imagePreviewList = new ArrayList<>();


    private Button popBtnEnter;
    private Button popBtnOrder;
    private LinearLayout layTwo;
    private AddressListModel.DataBean dataBean;
    private RelativeLayout layfujian;
    private boolean isLingqu;
    private boolean IsBack;
    private List<ShoppingCartModel.DataBean> dataCartList;
    private KProgressHUD hud;

    private com.zhy.adapter.abslistview.CommonAdapter<CommodityAddServeDescribeBean> addServeDescribeAdapter;
    private MyListView add_serve_describe_lv;
    private List<GoodsAddServeBean.DataBean> add_service;
    private PopupWindow addressPop;
    private Map<String, List<GoodsAddServeBean.DataBean.GoodsListBean>> checkAddServeMap;
    private Map<String, String> checkSpecVlue;
    private GoodsBean goodsBean;
    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;
    private List<CommodityAddServeDescribeBean> listAddServeDescribe;
    private PopupWindow paramsPopupWindow;
    private RecyclerView pingpaiParamsLv;
    private AutofitViewPager vp;
    private String spacName = "";
    private String spacName1 = "";
    private double ammont = 1.0;
    private double TaxRate;
    private String isstore;
    private String istax;
    private String StoreId;
    private String mproductId;
    private boolean IsADD;

    private void InitCar() {
        int currentItem = vp.getCurrentItem();
        listAddServeDescribe = new ArrayList<>();
        if (currentItem > 0) {
            //初始化增值服务
            List<GoodsAddServeBean.DataBean.GoodsListBean> acceptlist = new ArrayList<>();//关联商品增值服务选中的数据


            if (add_service != null && checkAddServeMap != null) {
                int size = add_service.size();
                String productPrice = goodsBean.getProductPrice();
                Double newPrice = Double.valueOf("0".equals(istax) ? productPrice : CommonUtils.PriceRoundingDown(
                        Double.valueOf(productPrice) * (1 + TaxRate)));

                for (int i = 0; i < size; i++) {
                    String goodsTypeName = add_service.get(i).getGoodsTypeName();
                    if (!checkAddServeMap.containsKey(goodsTypeName)) {
                        toast("请选择" + goodsTypeName);
                        return;
                    }
                    List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeen = checkAddServeMap.get(goodsTypeName);
                    acceptlist.addAll(goodsListBeen);
                    int size2 = goodsListBeen.size();
                    for (int i1 = 0; i1 < size2; i1++) {
                        CommodityAddServeDescribeBean bean2 = new CommodityAddServeDescribeBean();
                        GoodsAddServeBean.DataBean.GoodsListBean goodsListBean = goodsListBeen.get(i1);
                        Double goodsPrice = goodsListBean.getGoodsPrice();
                        bean2.setName(goodsTypeName);
                        bean2.setTitile(goodsListBean.getGoodsTitle());
                        if (!"无".equals(goodsListBean.getGoodsTitle())) {
                            bean2.setPrice(CommonUtils.PriceRoundingDown(addServePriceArith(newPrice, goodsPrice, add_service.get(i).getGoodsType())));
                            bean2.setType(1);
                        } else {
                            bean2.setPrice("0");
                            bean2.setType(0);
                        }
                        if ("2".equals(add_service.get(i).getGoodsType())) {
                            if (i1 == 0) {
                                bean2.setIsneed(1);
                            } else {
                                bean2.setIsneed(0);
                            }
                        } else {
                            bean2.setIsneed(1);
                        }
                        listAddServeDescribe.add(bean2);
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
                protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, CommodityAddServeDescribeBean item, int position) {
                    TextView tv_title = ((TextView) viewHolder.getView(R.id.tv_title));
                    TextView tv_describe = ((TextView) viewHolder.getView(R.id.tv_describe));
                    TextView tv_price = ((TextView) viewHolder.getView(R.id.tv_price));
                    if (item.getIsneed() == 1) {
                        tv_describe.setText(item.getName() + ":  ");
                    } else {
                        tv_describe.setText("          ");
                    }
                    tv_title.setText(item.getTitile());
                    if (item.getType() == 1) {
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(item.getPrice());
                    } else {
                        tv_price.setVisibility(View.GONE);
                    }
                    Log.e("+======", "=========item" + item);
                    viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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


        } else {
//初始化参数
            if (IsBack) {

                layfujian.setVisibility(View.GONE);

                loadIncrementData(mproductId);

            } else {
                int size = goodsparamsList.size();
                for (int i = 0; i < size; i++) {
                    GoodsDetialsParamsBean.DataBean paramsBean = goodsparamsList.get(i);
                    String specId = paramsBean.getSpecId();
                    if (!checkSpecVlue.containsKey(specId)) {
                        toast("请选择" + paramsBean.getSpecName());
                        return;
                    }
                    if (TextUtils.isEmpty(checkSpecVlue.get(specId)))//判断是否选中
                    {
                        toast("请选择" + paramsBean.getSpecName());
                        return;
                    }
                }
                List<GoodsAddServeBean.DataBean.GoodsListBean> acceptlist = new ArrayList<>();//增值服务选中的数据
                if (add_service != null && checkAddServeMap != null) {
                    int size1 = add_service.size();
                    for (int i = 0; i < size1; i++) {
                        String goodsTypeName = add_service.get(i).getGoodsTypeName();
                        if (!checkAddServeMap.containsKey(goodsTypeName))
                        {
                            toast("请选择" + goodsTypeName);
                            return;
                        }
                        acceptlist.addAll(checkAddServeMap.get(goodsTypeName));

                    }
                }
                try {
                    JSONObject json_Add = new JSONObject();
                    JSONArray ProductInfo = new JSONArray();
//                  选中规格对应的商品
                    JSONObject jsonproduct_goods = new JSONObject();
                    if (goodsBean == null) {

                        toast("商品参数异常");
                        return;
                    }
                    jsonproduct_goods.put("ProductId", goodsBean.getProductId());
                    jsonproduct_goods.put("ProductNumber", 1);

                    ProductInfo.put(jsonproduct_goods);
                    // 关联增值服务数据
                    int siz = acceptlist.size();
                    if (siz > 0) {
                        for (int i = 0; i < siz; i++) {
                            JSONObject product_add = new JSONObject();
                            GoodsAddServeBean.DataBean.GoodsListBean dataBean = acceptlist.get(i);
                            String productId = dataBean.getProductId();
                            if (!"无".equals(dataBean.getGoodsTitle())) {
                                product_add.put("ProductId", productId);
                                product_add.put("ProductNumber", 1);
                                ProductInfo.put(product_add);
                            }
                        }
                    }
                    if (nopricelist != null && nopricelist.size() > 0) {
                        for (int i = 0; i < nopricelist.size(); i++) {
                            NoPriceBrandBean.DataBean dataBean = nopricelist.get(i);
                            if (dataBean.getIsCheck() == 1) {
                                JSONObject brandobj = new JSONObject();
                                brandobj.put("ProductId", dataBean.getProductId());
                                brandobj.put("ProductNumber",1);
                                ProductInfo.put(brandobj);

                            }
                        }
                    }
                    json_Add.put("GoodsSeriesCode", mGood_id).
                            put("GoodsNumber", ammont).
                            put("IsInvoice", istax).//是否开发票
                            put("SuperGroupDetailId", "").
                            put("ProductIds", ProductInfo);
                    if (!"0".equals(isstore)) {
                        json_Add.put("StoreId", StoreId);   //店铺ID
                    }
                    if (btntype == 1)
                        json_Add.put("OrderNow",("1"));
                    if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                        startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        if( paramsPopupWindow != null){
                            paramsPopupWindow.dismiss();
                        }
                        return;
                    }
                    String store_id = SPUtils.get(getApplicationContext(), "store_id", "").toString();
                    if (StoreId.equals(store_id)) {
                        toast("不能购买自己店铺的商品");
                        if( paramsPopupWindow != null){
                            paramsPopupWindow.dismiss();
                        }
                        return;
                    }
                        addShoppingCart(json_Add);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private CommonAdapter<NoPriceBrandBean.DataBean> COmmadApter;
    private List<NoPriceBrandBean.DataBean> nopricelist;

    private void LoadShoppingCart(final String orders) {
        if (hud==null){
            hud = KProgressHUD.create(CommodityDetailActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "002").toString();
        OkGo.<String>get("http://mallapi.shop.example/app/user/shopping")
                .params("CategoryAId", category_aid)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String s = response.body().toString();
                        try {

                            ShoppingCartModel bean = (ShoppingCartModel) CommonUtils.jsonToBean(s, ShoppingCartModel.class);
                            if (bean.getResultCode() == 0) {
                                dataCartList = bean.getData();
                                ArrayList<ShoppingCartModel.DataBean> dataBeen = new ArrayList<>();
                                if (dataCartList != null && dataCartList.size() > 0) {
                                    for (int i = 0; i < dataCartList.size(); i++) {
                                        if (orders.equals(dataCartList.get(i).getOrderNo())) {
                                            dataBeen.add(dataCartList.get(i));
                                        }
                                    }
                                }
                                if (dataBeen.size() > 0) {
                                    if (detailsdataBean.getGoodsKind().equals("1")) {
                                        if (Double.parseDouble(detailsdataBean.getDepositRate()) <= 0) {
                                            toast("定金不能为0");
                                            if (hud != null && hud.isShowing()) {
                                                hud.dismiss();
                                            }
                                            return;
                                        }
                                    }
                                    Intent intent = new Intent(CommodityDetailActivity.this, ConfirmOrderActivity.class);
                                    intent.putExtra("dataList", dataBeen);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("IsCheck", "0");
                                    intent.putExtra("orders", orders);
                                    intent.putExtra("IsSale", detailsdataBean.getGoodsKind());
                                    intent.putExtra("SalePrice", detailsdataBean.getDepositRate());
                                    startActivity(intent);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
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


    private void LoadSample() {
        String body = null;
        if (dataBean != null)
            body = CommonUtils.bean2Json(dataBean);
        if (TextUtils.isEmpty(body)) {
            toast("请编辑收货地址");
            return;
        }
        Log.e("=========", "========Address" + body);
        if (hud == null)
            hud = KProgressHUD.create(CommodityDetailActivity.this)

                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GoodsSeriesCode", mGood_id);
            jsonObject.put("Address", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://mallapi.shop.example/app/sample/make").
                upJson(jsonObject)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("ResultCode") == 0) {
                                toast("领取成功");
                                isLingqu = true;
                                if (addressPop != null && addressPop.isShowing())
                                    addressPop.dismiss();
                            } else {
                                toast(jsonObject.getString("ResultInfo"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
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

    //品牌
    private void LoadBrand() {
        OkGo.<String>get("http://mallapi.shop.example/app/make/brand")
                .params("GoodsSeriesCode", mGood_id)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("========", "=========品牌" + body);
                        try {
                            NoPriceBrandBean goodsNorms = (NoPriceBrandBean) CommonUtils.jsonToBean(body, NoPriceBrandBean.class);
                            if (goodsNorms.getResultCode() == 0) {
                                nopricelist = goodsNorms.getData();
                            } else {
                                toast(goodsNorms.getResultInfo());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void InitBrand() {
        if (IsADD) {
            IsADD = false;
            for (int i = 0; i < nopricelist.size(); i++) {
                if (!TextUtils.isEmpty(nopricelist.get(i).getGoodsIcon())) {
                    {
                        ImagePreviewBean previewBean = new ImagePreviewBean();
                        previewBean.setUrl(nopricelist.get(i).getGoodsIcon());
                        previewBean.setName(nopricelist.get(i).getGoodsTitle());
                        imagePreviewList.add(previewBean);
                    }
                }
            }
        }


        for (int i = 0; i < nopricelist.size(); i++) {//初始化品牌
            NoPriceBrandBean.DataBean dataBean = nopricelist.get(i);
            dataBean.setIsCheck(0);
            nopricelist.set(i, dataBean);

        }

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        pingpaiParamsLv.setLayoutManager(manager);
        COmmadApter = new CommonAdapter<NoPriceBrandBean.DataBean>(this, R.layout.goods_detail_spec_item, nopricelist) {

            @Override
            protected void convert(ViewHolder holder, NoPriceBrandBean.DataBean item, int position) {
                TextView cb_title = holder.getView(R.id.cb_title);
                ImageView iv_logo = holder.getView(R.id.iv_logo);
                LinearLayout lay_all = holder.getView(R.id.lay_all);
                if (TextUtils.isEmpty(item.getGoodsIcon())) {
                    iv_logo.setVisibility(View.GONE);
                } else {
                    iv_logo.setVisibility(View.VISIBLE);
                    Glide.with(CommodityDetailActivity.this).load(item.getGoodsIcon()).
                            crossFade().into(iv_logo);
                }
                cb_title.setText(item.getGoodsTitle());
                if (item.getIsCheck() == 1) {
                    lay_all.setBackgroundResource(R.drawable.ract_main_stroke_radius_shape);
                    cb_title.setTextColor(getResources().getColor(R.color.text_blue));
                } else {
                    lay_all.setBackgroundResource(R.drawable.ract_dark_line_radius_shape);
                    cb_title.setTextColor(getResources().getColor(R.color.text_attribute));

                }

                lay_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(spacName)) {
                            if (!TextUtils.isEmpty(item.getGoodsIcon())) {

                                if (item.getIsCheck() == 1) {
                                    //反选
                                    spacName1 = "";
                                    String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
                                    if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                            String url = jsonArray.getString(0);
                                            Glide.with(CommodityDetailActivity.this).load(url).
                                                    crossFade().into(imageView);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    spacName1 = item.getGoodsTitle();
                                    Glide.with(CommodityDetailActivity.this).load(item.getGoodsIcon()).
                                            crossFade().into(imageView);
                                }

                            }
                        }

                        for (int i = 0; i < nopricelist.size(); i++) {
                            NoPriceBrandBean.DataBean dataBean = nopricelist.get(i);
                            //点击的和之前点击的是一个
                            if (position == i) {
                                if (item.getIsCheck() == 1) {
                                    dataBean.setIsCheck(0);
                                } else {
                                    dataBean.setIsCheck(1);
                                }

                            } else {//单选
                                dataBean.setIsCheck(0);
                            }

                            nopricelist.set(i, dataBean);
                        }

                        COmmadApter.notifyDataSetChanged();

                    }
                });
            }
        };

        pingpaiParamsLv.setAdapter(COmmadApter);
    }

    private double getTotalInsurancePrice(Double aDouble, double aDouble1) {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_commodity_detail;
    }

}
