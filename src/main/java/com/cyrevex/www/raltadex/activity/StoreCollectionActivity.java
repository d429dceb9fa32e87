/*
 * Shows the user's saved goods, and in a parallel path saved stores, as lists fetched from the
 * shop API, and lets the user cancel a saved entry or open its detail screen. Each load or cancel
 * shows one shared progress HUD, sends an OkGo request and parses the JSON body in the callback.
 * The callback then switches between a RecyclerView and the empty-state layout. Goods are fetched
 * again in onResume, so the list refreshes every time the screen comes back to the front. The
 * goods list object lives as long as the activity and is refilled in place, so its adapter is
 * built once and afterwards only notified. Opening a goods item calls LoadType, which reads cached
 * membership JSON from SharedPreferences, stores a discount and passes a type flag on to the
 * detail screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.StoreCollectBean;
import com.cyrevex.www.raltadex.bean.StoreCollectGoodBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from getContentLayoutId. The bound views cover a title bar, two radio buttons
 * that both reload goods, two RecyclerViews sharing one area, and an empty-state block whose texts
 * are reused for both goods and stores.
 */
public class StoreCollectionActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;//返回
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;
    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    /**
     * InitGood hands this same list instance to the goods adapter. Loadgood clears and refills it
     * rather than replacing it, so the adapter keeps seeing current data.
     */
    private List<StoreCollectGoodBean.DataBean> goodlist = new ArrayList<>();

    private LinearLayoutManager goodsmanager;//线性布局
    private BaseQuickRecycleAdapter<StoreCollectGoodBean.DataBean> goodadapter;//适配器
    /**
     * Unlike goodlist, this reference is replaced by each store response and a new adapter is
     * built around it. Cancels remove entries from it by row position.
     */
    private List<StoreCollectBean.DataBean> storelist = new ArrayList<>();
    private LinearLayoutManager storesmanager;//线性布局
    private BaseQuickRecycleAdapter<StoreCollectBean.DataBean> storeadapter;//适配器
    /**
     * Holds the RefNo of the store or goods row whose cancel button was tapped last. The cancel
     * request reads the field when the request is built, so the field must be set just before the
     * cancel method is called.
     */
    private String RefNo = "",RefNoGoods = "";
    private boolean ischeck = true;
    private DropMenu dropMenu;

    /**
     * Filled only by LoadVip from the membership response. Entries in openlist get marked when a
     * matching identified category exists in this list.
     */
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();
    /**
     * Filled by LoadType from cached JSON. If parsing fails, the previous contents stay in place
     * and are searched again.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private List<AppIdBean.DataBean> listID = new ArrayList<>();
    /**
     * Read from SharedPreferences in Init, with an empty default. It is sent with the goods
     * request and decides which price field each goods row shows.
     */
    private String CategoryAId = "";
    /**
     * Built in Init with the pattern "0.00", so every price has exactly two fraction digits; for
     * example, 12.5 becomes "12.50".
     */
    private DecimalFormat decimalFormat;
    /**
     * One HUD serves every request. Whichever request runs first creates it, and all later
     * requests reuse it, so its label is the one set at that first creation.
     */
    private KProgressHUD hud;
    private String IsPresell = "1";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_collection;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        AppManger.getAppManager().addActivity(this);

        Init();

    }

    /**
     * Sets the fixed title and the goods wording and image for the empty state, reads CategoryAId
     * and wires the drop menu. Both lists and the empty block start hidden; the Loadgood call from
     * onResume then decides which one to show.
     */
    private void Init() {
        tvTitle.setText("我的收藏");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        decimalFormat = new DecimalFormat("0.00");

        tvContentNull.setText("亲，您还没有收藏的商品~");
        tvEnterNull.setText("去逛逛");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wushoucang));

        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();

        // Position 0 opens MainActivity with "data" 0 and position 1 opens MessageActivity. Any
        // other position only closes the menu, which is dismissed after every tap.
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
                    default:
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvGoods.setVisibility(View.GONE);
        layNullNetwork.setVisibility(View.GONE);
        rvStore.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity once the base
        // onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Both radio buttons follow the same path: set IsPresell, hide the store list, show the goods
     * list and fetch again. The empty-state button instead opens MainActivity with "data" 1.
     */
    @OnClick({R.id.iv_xiala, R.id.img_back,R.id.tv_enter_null,R.id.bt_commodity, R.id.all_mark_my_middle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_enter_null:
                startActivity(new Intent(mContext,MainActivity.class).putExtra("data", 1));
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.bt_commodity:
                IsPresell = "1";
                rvStore.setVisibility(View.GONE);
                rvGoods.setVisibility(View.VISIBLE);
                Loadgood();
                break;
            case R.id.all_mark_my_middle:
                IsPresell = "0";
                rvStore.setVisibility(View.GONE);
                rvGoods.setVisibility(View.VISIBLE);
                Loadgood();
                break;
        }
    }

    /**
     * Fetches saved stores. With ResultCode 0 and a non-empty list, it writes the count into the
     * second radio button, so three stores give "店铺( 3 )", then builds a new layout manager and
     * adapter over the new list. An empty or null list switches to the empty block with store
     * wording. A non-zero ResultCode changes nothing on screen.
     */
    private void LoadStore() {
        if (hud == null)
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        OkGo.<String>get("http://api.shop.example/app/collect/store")
                .execute(new MyStringCallBack(this) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 super.onSuccess(response);
                                 String body = response.body().toString();
                                 Log.e("==========", "=========店铺列表" + body);

                                 try {
                                     StoreCollectBean bean = CommonUtils.jsonToBean(body, StoreCollectBean.class);
                                     if (bean.getResultCode() == 0) {
                                         storelist = bean.getData();
                                         if (storelist!=null && storelist.size()>0){
                                             allMarkMyMiddle.setText("店铺( "+storelist.size()+" )");
                                             layNullNetwork.setVisibility(View.GONE);
                                             storesmanager = new LinearLayoutManager(StoreCollectionActivity.this);
                                             // Each row shows the store's photo, name, sales and
                                             // order count. Its cancel button stores that row's
                                             // RefNo and position, and LoadCancleCollectStore
                                             // removes the row from storelist once the server
                                             // confirms.
                                             storeadapter = new BaseQuickRecycleAdapter<StoreCollectBean.DataBean>(R.layout.item_store_collection,storelist) {
                                                 @Override
                                                 protected void convert(BaseViewHolder helper, StoreCollectBean.DataBean item, int position) {
                                                     TextView tvName = helper.getView(R.id.tv_name);
                                                     TextView tvAmount = helper.getView(R.id.tv_amount);
                                                     TextView tvCount = helper.getView(R.id.tv_count);
                                                     TextView tvCancle = helper.getView(R.id.tv_cancle);
                                                     ImageView ivLogo = helper.getView(R.id.iv_logo);

                                                     Glide.with(StoreCollectionActivity.this).load(item.getStorePhoto()).crossFade().into(ivLogo);
                                                     tvName.setText(item.getStoreName());
                                                     tvAmount.setText("订单额: "+item.getStoreSales());
                                                     tvCount.setText("订单数: "+item.getStoreOrders()+"单");

                                                     tvCancle.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             RefNo = item.getRefNo();
                                                             LoadCancleCollectStore(position);
                                                         }
                                                     });

                                                 }
                                             };
                                             rvStore.setLayoutManager(storesmanager);
                                             rvStore.setAdapter(storeadapter);

                                             // A row tap opens StoreDetailActivity with that row's
                                             // StoreId and name, looked up in storelist at the
                                             // moment of the tap.
                                             storeadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                 @Override
                                                 public void onItemClick(View view, int position) {
                                                     startActivity(new Intent(StoreCollectionActivity.this,StoreDetailActivity.class).
                                                             putExtra("StoreId",storelist.get(position).getStoreId()).
                                                             putExtra("name",storelist.get(position).getStoreName()));
                                                 }
                                             });
                                         }else {
                                             tvContentNull.setText("亲，您没有收藏相关店铺");
                                             rvStore.setVisibility(View.GONE);
                                             layNullNetwork.setVisibility(View.VISIBLE);
                                         }

                                     }

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }

                                 // Runs after the try/catch, so the HUD closes even when parsing
                                 // throws.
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
                         }
                );
    }

    /**
     * Fetches saved goods filtered by CategoryAId. With ResultCode 0, the adapter is created on
     * the first non-empty result and only notified after that. An empty result also notifies any
     * existing adapter so removed rows do not linger, then shows the empty block. A non-zero
     * ResultCode toasts ResultInfo and shows the empty block, and so does a network error.
     */
    private void Loadgood() {
        if (hud == null)
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        OkGo.<String>get("http://api.shop.example/app/collect/make")
                .params("CategoryAId",CategoryAId)
                .execute(new MyStringCallBack(this) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 super.onSuccess(response);
                                 String body = response.body().toString();
                                 Log.e("==========", "=========商品列表" + body);

                                 try {
                                     StoreCollectGoodBean bean = CommonUtils.jsonToBean(body, StoreCollectGoodBean.class);
                                     if (bean.getResultCode() == 0) {
                                         // The list is cleared before the null check, so a success
                                         // response without data empties the screen instead of
                                         // keeping the old rows.
                                         goodlist.clear();

                                         if (bean.getData() != null)
                                             goodlist.addAll(bean.getData());
                                         if (goodlist!=null && goodlist.size()>0){
                                             layNullNetwork.setVisibility(View.GONE);
                                             rvGoods.setVisibility(View.VISIBLE);
                                             if (goodadapter == null) {
                                                 InitGood();

                                             } else {
                                                 goodadapter.notifyDataSetChanged();

                                             }
                                         }else {
                                             if (goodadapter != null)
                                                 goodadapter.notifyDataSetChanged();
                                             rvGoods.setVisibility(View.GONE);
                                             layNullNetwork.setVisibility(View.VISIBLE);
                                         }

                                     } else {
                                         toast(bean.getResultInfo());
                                         rvGoods.setVisibility(View.GONE);
                                         layNullNetwork.setVisibility(View.VISIBLE);
                                     }

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }

                                 // Placed after the try/catch so the HUD closes even when the body
                                 // fails to parse.
                                 if (hud != null && hud.isShowing()) {
                                     hud.dismiss();

                                 }

                             }

                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                                 rvGoods.setVisibility(View.GONE);
                                 layNullNetwork.setVisibility(View.VISIBLE);

                                 if (hud != null && hud.isShowing()) {
                                     hud.dismiss();
                                 }

                             }
                         }
                );

    }

    /**
     * Builds the goods adapter over goodlist itself, which is why Loadgood can refresh it with
     * notifyDataSetChanged alone. It runs once, on the first non-empty load.
     */
    private void InitGood() {
        goodsmanager = new LinearLayoutManager(this);
        goodadapter = new BaseQuickRecycleAdapter<StoreCollectGoodBean.DataBean>(R.layout.item_goods_collection,goodlist) {
            @Override
            protected void convert(BaseViewHolder helper, StoreCollectGoodBean.DataBean item, int position) {
                TextView tvname = helper.getView(R.id.tv_name);
                TextView tvCancle = helper.getView(R.id.tv_cancle);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvNumber = helper.getView(R.id.tv_number);
                TextView tvXiajia = helper.getView(R.id.tv_xiajia);
                TextView tv_leibie = helper.getView(R.id.tv_leibie);
                TextView tv_unit = helper.getView(R.id.tv_unit);
                ImageView ivLogo = helper.getView(R.id.iv_logo);

                // The photo field holds a JSON array string, and only element 0 is loaded. An
                // empty array or malformed text throws JSONException, which is caught, and Glide
                // is then not called for this row.
                String goodsSeriesPhotos = item.getGoodsSeriesPhotos();
                if (!TextUtils.isEmpty(goodsSeriesPhotos)){
                        //取goodsSeriesPhotos中的第一张图
                        try {
                            JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                            Glide.with(StoreCollectionActivity.this).load(jsonArray.getString(0)).crossFade().into(ivLogo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                }

                // Visibility is set in both branches because rows are recycled; setting it in only
                // one branch would let a previous row's state carry over. The same applies to
                // tv_leibie below.
                if ("0".equals(item.getGoodsSeriesState()))
                    tvXiajia.setVisibility(View.VISIBLE);
                else
                    tvXiajia.setVisibility(View.GONE);

                String price;
                // CategoryAId "002" selects NowMarketNoTaxMin. Any other value, including an empty
                // one, selects GoodsPriceMin.
                if (CategoryAId.equals("002"))
                    price = decimalFormat.format(item.getNowMarketNoTaxMin());
                else
                    price = decimalFormat.format(item.getGoodsPriceMin());

                if ("1".equals(item.getGoodsKind()))
                    tv_leibie.setVisibility(View.VISIBLE);
                else
                    tv_leibie.setVisibility(View.GONE);
                // The formatted price is split at the decimal point so the fraction can be styled
                // smaller: "12.50" becomes "¥12." followed by "50" scaled by 0.8. DecimalFormat
                // uses the default locale's separator. If that separator is not a dot, the split
                // yields one part and the whole string is shown plainly after "¥".
                String[] split = price.split("\\.");
                if(split.length == 2) {
                    tvPrice.setText("¥");
                    tvPrice.append(split[0] + ".");
                    tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(split[1], 0.8f));
                }else {
                    tvPrice.setText("¥"+price);
                }

                tv_unit.setText("/"+item.getGoodsSeriesUnit());
                tvname.setText(item.getGoodsSeriesName());
                tvNumber.setText("销量: "+item.getGoodsSale()+"笔");
                // The listener is rebound on every bind so that it captures this row's RefNo and
                // position. The request method reads RefNoGoods, so that field is set first.
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消收藏
                        RefNoGoods = item.getRefNo();
                        LoadCancleCollectGood(position);
                    }
                });
            }
        };
        rvGoods.setLayoutManager(goodsmanager);
        rvGoods.setAdapter(goodadapter);

        // Item taps read goodlist at the tapped position and pass store and goods identifiers on.
        // The "mtype" value comes from LoadType, which also writes the discount preference before
        // the detail screen starts.
        goodadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StoreCollectionActivity.this, CommodityDetailActivity.class);
                intent.putExtra("GoodsSeriesName",goodlist.get(position).getGoodsSeriesName());
                intent.putExtra("type","goods");
                intent.putExtra("Store","store");
                intent.putExtra("StoreName", goodlist.get(position).getStoreName());
                intent.putExtra("CategoryId",goodlist.get(position).getGoodsSeriesCode());
                intent.putExtra("StoreId",goodlist.get(position).getStoreId());
                intent.putExtra("title", goodlist.get(position).getStoreName());
                intent.putExtra("photo", goodlist.get(position).getStorePhoto());
                intent.putExtra("mtype", LoadType(goodlist.get(position).getCategoryBId()));
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on first start and on every return to this screen, so changes made on detail
        // screens are visible when the user comes back.
        Loadgood();
    }

    /**
     * Deletes the saved store by RefNo. Only when ResultCode is 0 does it remove the row at the
     * given position and refresh the label, for example from "店铺( 3 )" to "店铺( 2 )". A body
     * without a ResultCode key throws JSONException, which is caught, and the list stays
     * unchanged.
     */
    private void LoadCancleCollectStore(int position) {
        if (hud == null)
            hud = KProgressHUD.create(this).setLabel("加载中").setMaxProgress(100);
        hud.show();

        OkGo.<String>delete("http://api.shop.example/app/collect/store")
                .params("RefNo",RefNo)
                .execute(new MyStringCallBack(this) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 super.onSuccess(response);
                                 String body = response.body().toString();

                                 try {
                                     JSONObject jsonObject = new JSONObject(body);
                                     int resultCode = jsonObject.getInt("ResultCode");
                                     if (resultCode == 0){
                                         // The position is the row index captured when that row
                                         // was bound. storelist is the list this adapter was built
                                         // with, so removing from it and notifying keeps the data
                                         // and the display in step.
                                         storelist.remove(position);
                                         storeadapter.notifyDataSetChanged();
                                         allMarkMyMiddle.setText("店铺( "+ storelist.size()+" )");
                                         if (storelist.size()==0){
                                             tvContentNull.setText("亲，您没有收藏相关店铺");
                                             rvStore.setVisibility(View.GONE);
                                             layNullNetwork.setVisibility(View.VISIBLE);
                                         }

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
                         }
                );
    }

    /**
     * Follows the same flow for goods: the row at the position is removed only after the server
     * answers ResultCode 0. When the list reaches zero, the empty text is reset to the goods
     * wording, because the store path may have replaced it.
     */
    private void LoadCancleCollectGood(int position) {
        if (hud == null)
            hud = KProgressHUD.create(this).setLabel("加载中").setMaxProgress(100);
        hud.show();

        OkGo.<String>delete("http://api.shop.example/app/collect/make")
                .params("RefNo",RefNoGoods)
                .execute(new MyStringCallBack(this) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 super.onSuccess(response);
                                 String body = response.body().toString();

                                 try {
                                     JSONObject jsonObject = new JSONObject(body);
                                     int resultCode = jsonObject.getInt("ResultCode");
                                     if (resultCode == 0){
                                         goodlist.remove(position);
                                         goodadapter.notifyDataSetChanged();
                                         if (goodlist.size()==0){
                                             tvContentNull.setText("亲，您还没有收藏的商品~");
                                             rvGoods.setVisibility(View.GONE);
                                             layNullNetwork.setVisibility(View.VISIBLE);
                                         }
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
                         }
                );
    }

    /**
     * Skips the request when no phone number is stored. With ResultCode 0, it compares every
     * identified category with every open category, so 2 identified and 5 open entries mean 10
     * comparisons. Any exception, including a missing data object, toasts a retry message.
     */
    private void LoadVip() {
        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString()))
            return;

        OkGo.<String>get("http://api.shop.example/app/user/vip")
                .execute(new MyStringCallBack(this) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 super.onSuccess(response);
                                 String body = response.body().toString();
                                 Log.e("========", "=========vip" + body);
                                 try {
                                     VipBean vipBean = CommonUtils.jsonToBean(body, VipBean.class);
                                     if (vipBean.getResultCode() == 0) {
                                         mylist = vipBean.getData().getIdentifyCategorys();
                                         openlist = vipBean.getData().getCategorys();

                                         if (mylist != null && mylist.size() > 0 && openlist != null && openlist.size() > 0) {

                                             for (int i = 0; i < mylist.size(); i++) {

                                                 for (int j = 0; j < openlist.size(); j++) {
                                                     // Every open category whose CategoryId equals an
                                                     // identified CategoryBId gets iskaitong set to 1.
                                                     // Several matches for the same entry simply set it
                                                     // again.
                                                     if (mylist.get(i).getCategoryBId().equals(openlist.get(j).getCategoryId())) {
                                                         VipBean.DataBean.CategorysBean categorysBean = openlist.get(j);
                                                         categorysBean.setIskaitong(1);
                                                         // Writes back the same object that was just changed,
                                                         // so the list keeps its order and size.
                                                         openlist.set(j,categorysBean);
                                                     }
                                                 }

                                             }

                                         }

                                     } else
                                         toast(vipBean.getResultInfo());

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     toast("网络走丢了，请稍后重试。");
                                 }
                             }
                         }
                );

    }

    // 返回 "2" 表示该分类已认证，否则 "0"；同时保存匹配分类的折扣
    private String LoadType(String CategoryBId){
        // This "0" is returned when the "vip_bean" preference is empty or holds no matching
        // category.
        String iskaitong = "0";

        // The first source is the "new_vip_bean" JSON. Each entry whose CategoryBId matches writes
        // its discount to "vip_zk", so with several matches the last one wins. This pass never
        // changes the return value.
        String json = SPUtils.get(getApplicationContext(), "new_vip_bean", "").toString();
        // An empty cache skips this pass and leaves "vip_zk" as it was stored before.
        if (TextUtils.isEmpty(json)){

        }else {
            try {
                AppIdBean appIdBean = CommonUtils.jsonToBean(json, AppIdBean.class);
                listID = appIdBean.getData();

                if (listID != null && listID.size() > 0) {
                    for (int j = 0; j < listID.size(); j++) {
                        if (listID.get(j).getCategoryBId().equals(CategoryBId)) {
                            SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(j).getDisCount()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The second source is the "vip_bean" JSON. A match here sets the result to "2" and
        // overwrites "vip_zk", so this source's discount takes precedence over the first pass.
        String vipjson = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
        Log.e("========", "========vipbean"+vipjson);
        if (!TextUtils.isEmpty(vipjson)) {
            try {
                UserInfoModel infoModel = CommonUtils.jsonToBean(vipjson, UserInfoModel.class);
                beanList = infoModel.getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when parsing above failed; in that case beanList still holds the result of
            // an earlier call, or the initial empty list.
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getCategoryBId().equals(CategoryBId)){
                        iskaitong = "2";
                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));

                    }
                }
            }
        }

        return iskaitong;
    }
}
