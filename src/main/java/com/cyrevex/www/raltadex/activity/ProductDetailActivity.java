/*
 * Shows one product series passed in by the previous screen and lets the user pick a value for
 * each of its specifications before adding it to the shopping cart. A first request loads the list
 * of specifications into data. getGoodsParamsDetails then posts the current selected and
 * unselected specs, and each reply fills in the price, the product id and the option lists of the
 * specs not yet chosen. The list adapter and the option popup both read and edit the same data
 * items in place, and each pick in the popup starts a new details request. The progress HUD shown
 * in initData is closed on errors, or once the adapter is first attached.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.GoodsParamsBean;
import com.cyrevex.www.raltadex.bean.GoodsParamsItemBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.ProductListModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.CustomToast;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity {

    private static final String TAG = "ProductDetailActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_shopping_cart)
    ImageView imageShoppingCart;
    @BindView(R.id.product_iamge_banner)
    ImageView productIamgeBanner;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.cb_follow)
    CheckBox cbFollow;
    @BindView(R.id.btn_add_shopping_cart)
    Button btnAddShoppingCart;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_service)
    Button btnService;
    /**
     * Item passed from the list screen; its ParamValue is sent as GoodsSeriesCode both when
     * loading specs and when adding to the cart.
     */
    private ProductListModel.DataBean goodsData;
    private String categoryId;
    int shoppingCartCount;
    private KProgressHUD hud;
    /**
     * Product id from the latest pulldown reply; addShoppingCart sends it as GoodsCode, so it
     * follows the last completed selection.
     */
    private String productId;
    @BindView(R.id.specification_lv)
    MyListView specificationLv;
    /**
     * Spec list shared by the requests, the list adapter and the popup; items are edited in place
     * to record selections. It stays null until the first params request succeeds, and while it is
     * null add-to-cart does nothing.
     */
    private List<GoodsParamsBean.DataBean> data;
    /**
     * Created once, on the first successful pulldown reply; later replies only refresh it.
     */
    private CommonAdapter commonAdapter;
    /**
     * Holds the most recently shown option popup so dismissSpecificationPop can close it.
     */
    private PopupWindow specificationPopupWindow;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers with AppManger so the back button can finish this screen through it.
        AppManger.getAppManager().addActivity(this);
        //标题不显示
        tvTitle.setVisibility(View.GONE);
        //初始化网络数据
        initData();
    }

    private void initData() {
        // 获取上个页面传过来的数据
        goodsData = getIntent().getParcelableExtra("data");
        // CategoryId may be null; it is forwarded unchanged as a query parameter.
        categoryId = getIntent().getStringExtra("CategoryId");
        // Without the Parcelable extra no request is made, no loading HUD is shown and the spec
        // list stays empty.
        if (goodsData != null) {
            tvProductName.setText(goodsData.getParamName());
            Glide.with(this).load(goodsData.getImageUrl()).crossFade().into(productIamgeBanner);
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100)
                    .show();
            getGoodsParams();
        }
    }

    //关闭加载框
    private void dismissLoading() {
        // The null and isShowing checks let the many error and success paths call this whether the
        // HUD was never created or is already closed.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //获取产品参数
    private void getGoodsParams() {
        // Loads the spec list for this category and series. A ResultCode of 0 hands off to
        // getGoodsParamsDetails, which keeps the HUD up until the adapter is set. Any other code,
        // or a parse failure, shows the server message or an error toast and closes the HUD.
        OkGo.<String>get("http://api.store.example/shopping/good/params")
                .params("CategoryId", categoryId)
                .params("GoodsSeriesCode", goodsData.getParamValue())
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String result = response.body().toString();
                        Log.d(TAG, "getGoodsParams ---onSuccess: " + result);
                        try {
                            GoodsParamsBean goodsParamsBean = CommonUtils.jsonToBean(result, GoodsParamsBean.class);
                            if (goodsParamsBean.getResultCode() == 0) {
                                //正常
                                data = goodsParamsBean.getData();
                                //获取产品参数详情
                                getGoodsParamsDetails();
                            } else {
                                toast(goodsParamsBean.getResultInfo());
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            toast("JSONException 服务器返回数据异常");
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    //获取产品参数详情
    private void getGoodsParamsDetails() {
        // Builds a body such as
        // {"selected":[{"ParamSpecId":..,"ParamValue":..}],"unselected":[specId,...]} from the
        // current state of data, so the reply can carry an option list for each spec not yet
        // chosen.
        if (data != null) {
            try {
                JSONObject param = new JSONObject();
                int n = data.size();
                JSONObject jsonObject;
                //已选中的产品参数数组
                JSONArray selected = new JSONArray();
                //未选中的产品参数数组
                JSONArray unselected = new JSONArray();
                // Each spec goes into exactly one of the two arrays, according to its selected
                // flag.
                for (int i = 0; i < n; i++) {
                    GoodsParamsBean.DataBean dataBean = data.get(i);
                    if (dataBean.isSelected()) {
                        //选中的产品参数
                        jsonObject = new JSONObject();
                        jsonObject.put("ParamSpecId", dataBean.getSpecId());
                        jsonObject.put("ParamValue", dataBean.getSelectedParamValue());
                        selected.put(jsonObject);
                    } else {
                        //未选中的产品参数
                        unselected.put(dataBean.getSpecId());
                    }
                }
                param.put("selected", selected);
                param.put("unselected", unselected);
                // When every spec is chosen, requests still tagged with this activity are
                // cancelled first. The new request is created and tagged after the cancel, so only
                // earlier in-flight requests are dropped.
                if (unselected.length() < 1) {
                    //OkGo取消本页面的网络请求
                    OkGo.getInstance().cancelTag(this);
                }
                Log.d(TAG, "getGoodsParamsDetails: " + param.toString());
                OkGo.<String>post("http://api.store.example/shopping/good/pulldown")
                        .tag(this)
                        .upJson(param)
                        .execute(new MyStringCallBack(this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                String result = response.body().toString();
                                Log.d(TAG, "getGoodsParamsDetails   onSuccess: " + result);
                                try {
                                    JSONObject resulObject = new JSONObject(result);
                                    int resultCode = resulObject.getInt("ResultCode");
                                    if (resultCode == 0) {
                                        //请求成功
                                        JSONObject dataObject = resulObject.getJSONObject("Data");
                                        if (data != null) {
                                            //产品ID
                                            productId = dataObject.getString("ProductId");
                                            //最终的单价
                                            String productPrice = dataObject.getString("ProductPrice");
                                            // An empty price string is displayed as 0.
                                            tvFinalPrice.setText(TextUtils.isEmpty(productPrice) ? "0" : productPrice);
                                            JSONObject dropDownObject = dataObject.getJSONObject("DropDown");
                                            if (data != null) {
                                                int dataSize = data.size();
                                                for (int i = 0; i < dataSize; i++) {
                                                    GoodsParamsBean.DataBean dataBean = data.get(i);
                                                    if (!dataBean.isSelected()) {
                                                        //如果该详情没有处于选中状态，则为其赋值
                                                        JSONObject specIdObject = dropDownObject.getJSONObject(dataBean.getSpecId());
                                                        try {
                                                            GoodsParamsItemBean sonBean = CommonUtils.jsonToBean(specIdObject.toString(), GoodsParamsItemBean.class);
                                                            dataBean.setGoodsParamsItemBean(sonBean);
                                                        } catch (Exception e) {
                                                            dismissLoading();
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                // The first reply attaches the adapter, which also
                                                // closes the loading HUD; later replies only redraw
                                                // the existing rows.
                                                if (commonAdapter == null) {
                                                    initAdapter();
                                                } else {
                                                    commonAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    } else {
                                        // A non-zero ResultCode closes the HUD without any toast.
                                        dismissLoading();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    toast("JSONException 服务器返回数据异常");
                                    dismissLoading();
                                }

                            }
                        });

            } catch (JSONException e) {
                // Covers failures while building the request body; no request is sent in that
                // case.
                e.printStackTrace();
                toast("JSONException 服务器返回数据异常");
            }

        }
    }


    private void initAdapter() {
        // Each row shows a spec name and its chosen value. Rows read the GoodsParamsItemBean
        // filled in by the pulldown reply, which is why the adapter is only created after a reply.
        commonAdapter = new CommonAdapter<GoodsParamsBean.DataBean>(this, R.layout.product_specification_parent_item, data) {
            @Override
            protected void convert(ViewHolder holder, GoodsParamsBean.DataBean dataBean, int position) {
                Log.d(TAG, "convert: " + dataBean.isSelected());
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSpecification = holder.getView(R.id.tv_specification);
                ImageView imgDirection = holder.getView(R.id.img_direction);
                tvTitle.setText(dataBean.getSpecName());
                tvSpecification.setText( dataBean.isSelected() ? dataBean.getSelectedParamName(): "" );
                GoodsParamsItemBean detailsBean = dataBean.getGoodsParamsItemBean();
                final List<GoodsParamsItemBean.DropListBean> drop_list = detailsBean.getDrop_list();
                if (dataBean.isSelected()) {
                    tvSpecification.setText(dataBean.getSelectedParamName());
                }
                // With more than one option, the value is left empty with a prompt hint, and the
                // arrow is shown so that a tap opens the popup.
                if (drop_list != null) {
                    if (drop_list.size() > 1) {
                        tvSpecification.setHint("请选择" + dataBean.getSpecName());
                        imgDirection.setVisibility(View.VISIBLE);
                    } else {
                        // A single option is chosen automatically. During binding the data item is
                        // marked selected with that option's name and value, so the add-to-cart
                        // check passes and the next details request sends it under selected.
                        GoodsParamsItemBean.DropListBean dropListBean = drop_list.get(0);
                        tvSpecification.setText(dropListBean.getParamName());
                        GoodsParamsBean.DataBean detailsData=data.get(position);
                        detailsData.setSelected(true);
                        detailsData.setSelectedParamName(dropListBean.getParamName());
                        detailsData.setSelectedParamValue(dropListBean.getParamValue());
                        imgDirection.setVisibility(View.GONE);
                    }
                } else {
                    // With no option list, the row shows 无 and hides the arrow, and tapping it
                    // does nothing.
                    tvSpecification.setText("无");
                    imgDirection.setVisibility(View.GONE);
                }
                // A tap opens the popup only when there is a real choice, that is, more than one
                // option.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: " + position);
                        if (drop_list != null) {
                            if (drop_list.size() > 1) {
                                showCheckedSpecificationPop(position, v);
                            }
                        }

                    }
                });
            }
        };
        specificationLv.setAdapter(commonAdapter);
        // Closes the HUD shown in initData once the rows are attached.
        dismissLoading();
    }

    //展示选中产品参数规格
    private void showCheckedSpecificationPop(final int position, View view) {
        Log.d(TAG, "showCheckedSpecificationPop: " + position);
        View contentView = LayoutInflater.from(this).inflate(R.layout.specification_popupwindow, null);
        // Full-screen focusable popup listing the options of the spec at position. The activity
        // behind it is dimmed to half alpha while it is open, and full alpha comes back on
        // dismiss.
        specificationPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        specificationPopupWindow.setTouchable(true);
        specificationPopupWindow.setOutsideTouchable(true);
        // Gives the popup a background drawable, which PopupWindow needs on older platform
        // versions before outside touches and back presses can dismiss it.
        specificationPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        CommonUtils.setBackgroundAlpha(this, 0.5f);
        specificationPopupWindow.getContentView().setFocusableInTouchMode(true);
        specificationPopupWindow.getContentView().setFocusable(true);
        TextView tvSpecificationDetail = contentView.findViewById(R.id.tv_specification_detail);
        ImageView imgClose = contentView.findViewById(R.id.img_close);
        ListView specificationDetailLv = contentView.findViewById(R.id.specification_detail_lv);
        GoodsParamsBean.DataBean detailsData = data.get(position);
        GoodsParamsItemBean goodsItemBean = detailsData.getGoodsParamsItemBean();
        final List<GoodsParamsItemBean.DropListBean> drop_list = goodsItemBean.getDrop_list();
        tvSpecificationDetail.setText(detailsData.getSpecName());
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSpecificationPop();
            }
        });
        CommonAdapter specificationDetailAdapter = new CommonAdapter<GoodsParamsItemBean.DropListBean>(this, R.layout.product_specification_child_item, drop_list) {
            @Override
            protected void convert(ViewHolder holder, final GoodsParamsItemBean.DropListBean dataBean, int specificationDetailPosition) {
                TextView specificationDetailName = holder.getView(R.id.tv_specification_detail);
                specificationDetailName.setText(dataBean.getParamName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GoodsParamsBean.DataBean detailsData = data.get(position);
                        // Records whether the spec already had a value before it is overwritten
                        // with the tapped option.
                        boolean selected = detailsData.isSelected();
                        detailsData.setSelected(true);
                        detailsData.setSelectedParamName(dataBean.getParamName());
                        detailsData.setSelectedParamValue(dataBean.getParamValue());
                        // Changing an existing choice clears every other spec, so the next request
                        // sends only this one as selected. Example: specs A, B and C are all
                        // chosen and the user changes B; A and C are reset, and the request
                        // carries selected=[B], unselected=[A, C], which fetches fresh option
                        // lists for both. A first-time choice leaves the others as they are.
                        if (selected) {
                            int allCurrentSize = data.size();
                            //重置其他所有详情
                            for (int i = 0; i < allCurrentSize; i++) {
                                if (i != position) {
                                    //除当前项外的其他所有详情重置为初始值
                                    GoodsParamsBean.DataBean data = ProductDetailActivity.this.data.get(i);
                                    data.setSelected(false);
                                    data.setSelectedParamName("");
                                    data.setSelectedParamValue("");
                                }
                            }
                        }
                        // Redraws before the reply arrives so the new value shows at once;
                        // getGoodsParamsDetails then refreshes the price and option lists
                        // asynchronously.
                        commonAdapter.notifyDataSetChanged();
                        getGoodsParamsDetails();
                        dismissSpecificationPop();

                        if (commonAdapter != null) {

                            commonAdapter.notifyDataSetChanged();
                        }

                    }

                });

            }
        };
        // Restores the dimmed background however the popup closes, including outside touches.
        specificationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(ProductDetailActivity.this, 1f);
            }
        });
        specificationDetailLv.setAdapter(specificationDetailAdapter);
        specificationPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    public void dismissSpecificationPop() {
        // Does nothing when no popup has been shown or it is already closed; the alpha reset
        // repeats what the dismiss listener does.
        if (specificationPopupWindow != null && specificationPopupWindow.isShowing()) {
            specificationPopupWindow.dismiss();
            CommonUtils.setBackgroundAlpha(ProductDetailActivity.this, 1f);
        }

    }

    @OnClick({R.id.img_back, R.id.image_shopping_cart, R.id.btn_add_shopping_cart, R.id.btn_service, R.id.cb_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.image_shopping_cart:
                //跳转到购物车详情
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.btn_add_shopping_cart:
                // Adding requires every spec to have a value: the first unselected one is named in
                // a toast and nothing is sent.
                if (data != null) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        GoodsParamsBean.DataBean bean = data.get(i);
                        if (!bean.isSelected()) {
                            toast("请选择" + bean.getSpecName());
                            return;
                        }
                    }
                    addShoppingCart();
                }
                break;
            case R.id.btn_service:
                startActivity(new Intent(this, IMActivity.class));
                break;
        }
    }

    //添加购物车
    private void addShoppingCart() {
        //产品规格参数
        JSONObject specification = new JSONObject();
        try {
            // Always adds a quantity of 1 of the product given by the latest pulldown reply.
            specification.put("GoodsSeriesCode", goodsData.getParamValue())
                    .put("GoodsCode", productId)
                    .put("GoodsNumber", 1);
            OkGo.<String>post("http://api.store.example/app/user/shopping")
                    .upJson(specification)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            try {
                                JSONObject object = new JSONObject(response.body().toString());
                                int ResultCode = object.getInt("ResultCode");
                                // Success shows a custom-layout toast at the top of the screen;
                                // any other code shows the server's ResultInfo.
                                if (ResultCode == 0) {
                                    // 添加购物车成功
                                    CustomToast customToast = new CustomToast(getApplicationContext(),
                                            R.layout.add_shopping_cart_success_toast);
                                    customToast.setGravity(Gravity.TOP);
                                    customToast.showToast();
                                } else {
                                    toast(object.getString("ResultInfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("JSONException 服务器返回数据异常");

                            }
                        }
                    });
        } catch (JSONException e) {
            // A failure while building the body is only logged, and no request is sent.
            e.printStackTrace();
        }
    }


}
