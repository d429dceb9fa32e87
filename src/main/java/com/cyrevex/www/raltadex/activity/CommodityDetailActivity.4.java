package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.ObservableScrollView;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one goods series. It scrolls between the parameter and detail sections,
 * handles collecting, sharing, customer chat, cart, sample requests and customization, and loads
 * the spec menu and product table used by the selection popup.
 */
public class CommodityDetailActivity extends BaseActivity {


    @BindView(R.id.sc_view)
    ObservableScrollView mRootScrollView;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private String mGood_id;
    private String shareurl;
    private KProgressHUD hud;
    private View viewp;

    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;
    private JSONObject dataJson;

    private PopupWindow paramsPopupWindow;
    private List<GoodsBean> goodsBeanList;

    private List<String> clickSequence;
    private boolean issuccess;
    private DropMenu dropMenu;

    private CommodityBean.DataBean detailsdataBean;
    private String type;
    private boolean iscollcation;

    private int offset = 0;
    private int offsetdetail = 0;
    private String urldetail;
    private String goodsphoto = "";
    private String mtype;
    private Handler handler;
    private boolean isLingqu;
    private String isstore;
    private String StoreId;

    private String photo;
    private String name;

    @OnClick({R.id.all_mark_my_middle, R.id.all_mark_my_bad, R.id.bt_commodity, R.id.layout_back, R.id.iv_xiala, R.id.layout_collection, R.id.im_share, R.id.layout_kefu,
            R.id.layout_store, R.id.iv_shop, R.id.btn_enter, R.id.lay_guige, R.id.lay_service, R.id.lay_peitao, R.id.iv_top, R.id.iv_yangping,R.id.lay_huiyuan,R.id.btn_dingzhi})
    public void onViewClicked(View v) {
        // The stored user phone doubles as the login flag: an empty value sends every login-gated
        // action to LoginActivity.
        String isLogin = SPUtils.get(getApplicationContext(), "user_phone", "").toString();

        switch (v.getId()) {
            case R.id.all_mark_my_middle:
                Log.e("======", "=====参数" + offset);
                // offset and offsetdetail start at 0, so before they are measured both tabs scroll
                // to the top.
                mRootScrollView.scrollTo(0, offset);
                break;
            case R.id.all_mark_my_bad:
                Log.e("======", "=====详情" + offsetdetail);
                mRootScrollView.scrollTo(0, offsetdetail);
                break;
            case R.id.layout_back:
                // With no name set the screen just closes; otherwise it returns to MainActivity on
                // tab 0.
                if (TextUtils.isEmpty(name)) {
                    finish();
                } else {
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                }
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.layout_collection:
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "Collection");
                    // iscollcation picks the direction: a collected series is un-collected, any
                    // other is collected.
                    if (iscollcation) {
                        CommonUtils.umeng(getApplicationContext(), "IndustryMineCancelCollection", "ConsumerMineCancelCollection", "IndustrialDesignDetail", "CNCollection");
                        LoadCancleCollectStore();
                    } else {
                        CommonUtils.umeng(getApplicationContext(), "IndustryDetCollection", "ConsumerMainPageOrderDetail_Collection", "IndustrialDesignDetail", "CCollection");
                        LoadCollectStoreGoods();
                    }
                }
                break;
            case R.id.im_share:
                MobclickAgent.onEvent(this, "GoodsShare");
                if (!TextUtils.isEmpty(shareurl)) {
                    SharePop();
                } else {
                    toast("分享地址不存在");
                }
                break;
            case R.id.layout_kefu:
                CommonUtils.umeng(getApplicationContext(), "IndustryDetailServer", "ConsumerMainPageOrderDetail_CustomService", "IDetailService", "CDetailService");
                //客服聊天
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Only the goods and shopping types open a chat; any other type closes the
                    // screen instead.
                    if ("goods".equals(type) || "shopping".equals(type)) {

                        // These three values are the logged-in user's own id, nickname and icon,
                        // used as the message sender and as the chat key below.
                        String sellerId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                        String sellerName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                        String sellerPhoto = SPUtils.get(getApplicationContext(), "user_icon", "").toString();

                        // detailsdataBean must already be loaded here; it is dereferenced without
                        // a check.
                        String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
                        if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                            JSONArray photoArray = null;
                            try {
                                photoArray = new JSONArray(goodsSeriesPhotos);
                                // Only the first photo of the JSON array is used. An empty array
                                // or bad JSON throws, is caught, and leaves goodsphoto at its
                                // previous value, initially "".
                                goodsphoto = photoArray.getString(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //封装聊天商品消息
                        JSONObject orderJson = new JSONObject();
                        // A failing put stops the remaining keys, but the partly filled object is
                        // still serialized and sent.
                        try {
                            orderJson.put("GoodsImageUrl", goodsphoto);
                            orderJson.put("IsStandard", detailsdataBean.getIsStandard());
                            orderJson.put("GoodsPriceValue", CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                            orderJson.put("GoodsDetailUrl", urldetail);
                            orderJson.put("GoodsSeriesName", detailsdataBean.getGoodsSeriesName());
                            orderJson.put("GoodsSeriesUnit", detailsdataBean.getGoodsSeriesUnit());
                            orderJson.put("GoodsSeriesTitle", detailsdataBean.getGoodsSeriesTitle());
                            orderJson.put("GoodsKind", detailsdataBean.getGoodsKind());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String orderjson = orderJson.toString();


                        ImMessageBean bean = new ImMessageBean();
                        bean.setCategoryId(detailsdataBean.getCategoryBId());
                        bean.setGoodsPriceMin(CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                        bean.setGoodsSeriesCode(detailsdataBean.getGoodsSeriesCode());
                        bean.setGoodsSeriesIcon(detailsdataBean.getGoodsSeriesIcon());
                        bean.setGoodsSeriesName(detailsdataBean.getGoodsSeriesName());
                        bean.setGoodsSeriesTitle(detailsdataBean.getGoodsSeriesTitle());
                        bean.setGoodsSeriesUnit(detailsdataBean.getGoodsSeriesUnit());
                        bean.setGoodsKind(detailsdataBean.getGoodsKind());


                        MqttMessageModel messageModel = new MqttMessageModel();
                        MqttMessageModel.FromBean senderBean = new MqttMessageModel.FromBean();
                        senderBean.setUserId(sellerId);
                        senderBean.setDisplayName(sellerName);
                        senderBean.setAvatar(sellerPhoto);
                        messageModel.setFrom(senderBean);

                        // Timestamp is in seconds while UpdateTime is milliseconds as text, e.g.
                        // 1234567 ms gives 1234 and "1234567".
                        messageModel.setTimestamp(System.currentTimeMillis() / 1000);
                        messageModel.setUpdateTime("" + System.currentTimeMillis());

                        MqttMessageModel.MessageBodyBean messageBody = new MqttMessageModel.MessageBodyBean();
                        messageBody.setType("Goods");
                        messageBody.setText(orderjson);
                        messageModel.setMessageBody(messageBody);
                        Log.e("==========", "=======orderjson" + orderjson);
                        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));


                        String cb_CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();


                        Members member = new Members();
                        // The member carries an empty user id and phone; it is identified by
                        // ClientID, "user/" plus the id read above.
                        member.setUserId("");
                        JSONObject groupJson = new JSONObject();
                        try {
                            groupJson.put("GroupName", detailsdataBean.getStoreName());
                            groupJson.put("GroupPhoto", detailsdataBean.getStorePhoto());
                            groupJson.put("CategoryId", cb_CategoryAId);
                            member.setGroup(groupJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        member.setClientID("user/" + sellerId);
                        member.setAvatar(photo);
                        member.setPhoneNumber("");
                        member.setUserType(mtype);
                        List<Members> members = new ArrayList<Members>() {{
                            add(member);
                        }};

                        //传递聊天标题
                        String categoryName = SPUtils.get(getApplicationContext(), "cb_CategoryName", "").toString();
                        //加入聊天列表
                        ChatDBManager.getInstance().putChatListItem(sellerId, members, null);

                        // CategoryBId is stored in preferences as well as sent as the "bid" extra.
                        SPUtils.put(getApplicationContext(), "CategoryBId", detailsdataBean.getCategoryBId());
                        Intent intent = new Intent(this, ChatRoomActivity.class);
                        intent.putExtra("ChatroomId", sellerId);
                        intent.putExtra("ChatroomMessage", messageModel);
                        intent.putExtra("ImMessageBean", bean);
                        intent.putExtra("bid", detailsdataBean.getCategoryBId());

                        intent.putExtra("title", categoryName);
                        intent.putExtra("type", mtype);
                        startActivity(intent);

                    } else {
                        finish();
                    }
                }

                break;
            case R.id.layout_store:
                CommonUtils.umeng(getApplicationContext(), "IndustryDetailClassy", "ConsumerMainPageOrderDetail_Classly", "IDetailCategory", "CDetailCategory");
                startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 1));
                break;
            case R.id.iv_shop:
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // For the shopping type the screen closes rather than opening a second cart.
                    if ("shopping".equals(type)) {
                        finish();
                    } else {
                        startActivity(new Intent(mContext, ShoppingCartActivity.class));
                    }
                }
                break;
            case R.id.btn_enter:
                CommonUtils.umeng(getApplicationContext(), "IndustryDetailOrder", "ConsumerMainPageOrderDetail_PlaceOrder", "IMyBuy", "CMyBuy");

                viewp = v;
                // The selection popup needs the details, the spec menu and the product table all
                // loaded and non-empty. Otherwise issuccess marks that the reload came from this
                // button and the goods data is fetched again.
                if (detailsdataBean != null && goodsparamsList != null && dataJson != null) {
                    if (goodsparamsList.size() > 0 && dataJson.length() > 0) {
                        // This reduces to "no popup yet, or popup not showing": null shows it, a
                        // hidden popup shows it, a visible one is left alone.
                        if (paramsPopupWindow == null || !(paramsPopupWindow == null || paramsPopupWindow.isShowing())) {
                            showSelectPop(viewp);
                        }
                    } else {
                        issuccess = true;
                        loadGoodsData();
                    }

                } else {
                    issuccess = true;
                    loadGoodsData();
                }
                break;
            case R.id.lay_guige:
                CommonUtils.umeng(getApplicationContext(), "YIDetailAttribute", "ConsumerMainPageOrdDetailMoreSpec", "IDetailAttribute", "CDetailAttribute");
                GuigePop();
                break;
            case R.id.lay_service:
                CommonUtils.umeng(getApplicationContext(), "YIDetailInsurance", "ConsumerMainPageOrderDetail_Server", "IDetailInsurance", "CDetailInsurance");
                ServicePop();
                break;
            case R.id.lay_peitao:
                CommonUtils.umeng(getApplicationContext(), "YIDetailComplete", "ConsumerMainPageOrderDetail_Mach", "IDetailComplete", "CDetailComplete");
                PeitaoPop();
                break;
            case R.id.lay_huiyuan:
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, MembersDetailActivity.class));
                }
                break;
            case R.id.bt_commodity:
                mRootScrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.iv_top:
                mRootScrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.iv_yangping:
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // A series already sampled ("1") or claimed in this session gets prompt 1.
                    // Otherwise verified users (is_auth "1") go to the address form and the rest
                    // get prompt 0.
                    if ("1".equals(detailsdataBean.getSampled()) || isLingqu) {
                        PopTishi(1);
                    } else {
                        String auth = SPUtils.get(getApplicationContext(), "is_auth", "").toString();
                        if ("1".equals(auth)) {
                            EditAdress();
                        } else {
                            PopTishi(0);
                        }
                    }
                }
                break;
            case R.id.btn_dingzhi:
                String umengPageIndustry="IndustryDetailCustomize";
                String umengPageConsumer="ConsumerBeginCustom";
                String bz1="IDetailCustomize";
                String bz2="CDetailCustom";
                CommonUtils.umeng(getApplicationContext(), umengPageIndustry, umengPageConsumer, bz1,bz2);

                // Same first-photo rule as the chat path; this also overwrites the shared
                // goodsphoto field.
                String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
                if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                    JSONArray pArray = null;
                    try {
                        pArray = new JSONArray(goodsSeriesPhotos);
                        goodsphoto = pArray.getString(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                startActivity(new Intent(this, CustomActivity.class).putExtra("StoreId", StoreId)
                        .putExtra("StoreName", detailsdataBean.getStoreName())//店铺名称
                        .putExtra("StoreUrl", detailsdataBean.getStorePhoto())//店铺头像
                        .putExtra("Type", mtype)
                        .putExtra("CategoryBId", detailsdataBean.getCategoryBId())
                        .putExtra("GoodsImageUrl", goodsphoto)
                        .putExtra("GoodsPriceValue", CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()))
                        .putExtra("GoodsDetailUrl", urldetail)
                        .putExtra("GoodsSeriesName", detailsdataBean.getGoodsSeriesName())
                        .putExtra("IsStandard", detailsdataBean.getIsStandard()));
                break;

        }
    }

    /**
     * Fetches the full product table for the series and rebuilds goodsparamsList, clickSequence
     * and the dataJson field. Message 1 reports success; message 2 reports sold out or failure.
     */
    private void loadGoodsData() {
        String goodsAllurl = "http://api.mall.example/app/make/series/goodsall";
        if ("0".equals(isstore)) {
        }
        // mGood_id is sent here as GoodsSeriesCode.
        GetRequest<String> goodsRequest = OkGo.<String>get(goodsAllurl).params("GoodsSeriesCode", mGood_id);
        goodsRequest.execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.body().toString();
                Log.d("CommodityDetailActivity", "GOODS_DRAP_DOWN  onSuccess: " + body);
                Log.e("=========", "======商品" + body);
                try {
                    JSONObject dataAllJson = new JSONObject(body);

                    int resultCode = dataAllJson.getInt("ResultCode");
                    String resultInfo = dataAllJson.getString("ResultInfo");

                    if (resultCode == 0) {
                        // This local dataJson shadows the field; the field is only assigned
                        // further down through CommodityDetailActivity.this.
                        JSONObject dataJson = dataAllJson.getJSONObject("Data");

                        /*---规格和参数列表的值---*/
                        JSONArray menuListArray = dataJson.getJSONArray("menu_list");
                        // An empty menu means every product is gone: toast sold out and send the
                        // failure message, keeping the old lists.
                        if (menuListArray.length() == 0) {
                            toast("该商品系列已售完");
                            handler.sendEmptyMessage(2);
                        } else {
                            int menuLength = menuListArray.length();
                            goodsparamsList = new ArrayList<>();
                            for (int i = 0; i < menuLength; i++) {
                                JSONObject itemJson = menuListArray.getJSONObject(i);
                                String tem = itemJson.toString();
                                GoodsDetialsParamsBean.DataBean dataBean = (GoodsDetialsParamsBean.DataBean) CommonUtils.jsonToBean(tem, GoodsDetialsParamsBean.DataBean.class);
                                goodsparamsList.add(dataBean);
                            }

                            // Capacity only; the list starts empty, so each reload clears the
                            // recorded click order.
                            clickSequence = new ArrayList<>(goodsparamsList.size());

                            // product_dict becomes the source for initGoodsBean: its "index" array
                            // lists product ids that key into the same object.
                            CommodityDetailActivity.this.dataJson = dataJson.getJSONObject("product_dict");
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // A non-zero ResultCode only shows ResultInfo and sends no handler
                        // message.
                        toast(resultInfo);
                    }
                } catch (Exception e) {
                    // Any parse error, including a missing key, falls back to the failure message.
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Builds one GoodsBean per product id in dataJson's "index". It requires dataJson and
     * goodsparamsList to be set. Each product's Specs must hold every SpecId in goodsparamsList;
     * the first missing key aborts the loop, so goodsBeanList keeps only the complete products
     * read before it.
     */
    private void initGoodsBean() {
        try {
            JSONArray indexArray = dataJson.getJSONArray("index");
            goodsBeanList = new ArrayList<>();
            int indexLength = indexArray.length();
            for (int i = 0; i < indexLength; i++) {
                String productId = indexArray.getString(i);
                JSONObject jsonObject = dataJson.getJSONObject(productId);

                GoodsBean goodsBean = new GoodsBean();
                String productId1 = jsonObject.getString("ProductId");
                String goodsPrice = jsonObject.getString("GoodsPrice");
                String goodsTitle = jsonObject.getString("GoodsTitle");
                int setNum = jsonObject.getInt("SetNum");

                JSONObject specsJson = jsonObject.getJSONObject("Specs");
                Map<String, GoodsBean.SpecBean> specsMap = new HashMap<>();
                goodsBean.setProductId(productId1);
                goodsBean.setProductPrice(goodsPrice);
                goodsBean.setProductDescribe(goodsTitle);
                goodsBean.setNum(setNum);
                int goodsparamsLength = goodsparamsList.size();

                for (int g = 0; g < goodsparamsLength; g++) {
                    String specIdString = goodsparamsList.get(g).getSpecId();

                    JSONObject specIdJson = specsJson.getJSONObject(specIdString);

                    GoodsBean.SpecBean specBean = new GoodsBean.SpecBean();
                    specBean.setSpecId(specIdString);
                    specBean.setParamName(specIdJson.getString("ParamOptionalName"));
                    specBean.setParamValue(specIdJson.getString("ParamOptionalId"));
                    specBean.setParamOptionalIcon(specIdJson.getString("ParamOptionalIcon"));
                    // Only the first spec in menu order gets OrderTag 1; the others keep the
                    // default.
                    if (g == 0) {
                        specBean.setOrderTag(1);
                    }

                    specsMap.put(specIdString, specBean);
                }
                goodsBean.setSpecBeanList(specsMap);
                // A bean is added only after all its specs were read, so every listed bean has a
                // spec for every SpecId.
                goodsBeanList.add(goodsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each SpecId, collects the options offered across all products, deduplicated by ParamName
     * in first-seen order. For example, products red, blue, red give [red, blue]. A null goods
     * list yields an empty map with no keys.
     */
    private Map<String, List<GoodsBean.SpecBean>> initSpecData(final List<GoodsBean> goodsBeanList) {
        Map<String, List<GoodsBean.SpecBean>> specDataMap = new HashMap<>();
        int goodsparamsLength = goodsparamsList.size();

        for (int i = 0; i < goodsparamsLength; i++) {
            Set<String> paramValueSet = new HashSet<>();
            List<GoodsBean.SpecBean> specBeanList = new ArrayList<>();
            String specIdString = goodsparamsList.get(i).getSpecId();
            if (goodsBeanList != null) {
                int goods_length = goodsBeanList.size();

                for (int j = 0; j < goods_length; j++) {
                    GoodsBean goodsBean = goodsBeanList.get(j);
                    // Relies on every GoodsBean holding this SpecId, which initGoodsBean
                    // guarantees.
                    GoodsBean.SpecBean specBean = (GoodsBean.SpecBean) goodsBean.getSpecBeanList().get(specIdString);

                    String paramValue = specBean.getParamName();
                    int beforeSize = paramValueSet.size();
                    paramValueSet.add(paramValue);
                    int afterSize = paramValueSet.size();
                    // The set grows only for a name not seen before, so the first bean carrying
                    // each name is kept.
                    if (afterSize > beforeSize) {
                        specBeanList.add(specBean);
                    }
                }
                specDataMap.put(specIdString, specBeanList);
            }
        }
        return specDataMap;
    }

    /**
     * Loads the spec menu alone, by category, and resets clickSequence. The progress HUD is
     * created once and reused.
     */
    private void loadGoodsParams() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();

        // mGood_id is sent as CategoryId here, with an empty GoodsSeriesCode.
        GetRequest<String> paramsRequest = OkGo.<String>get("http://api.mall.example/shopping/good/menu").params("CategoryId", mGood_id)
                .params("GoodsSeriesCode", "");

        paramsRequest.execute(new MyStringCallBack(this) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.body().toString();
                Log.d("CommodityDetailActivity", " GOODS_PARAMS3 onSuccess: " + body);
                Log.e("=========", "======参数" + body);
                try {
                    GoodsDetialsParamsBean goodsDetialsParamsBean =
                            (GoodsDetialsParamsBean) CommonUtils.jsonToBean(body, GoodsDetialsParamsBean.class);
                    // A non-zero ResultCode shows ResultInfo and leaves the previous lists in
                    // place.
                    if (goodsDetialsParamsBean.getResultCode() == 0) {

                        goodsparamsList = goodsDetialsParamsBean.getData();

                        clickSequence = new ArrayList<>(goodsparamsList.size());

                        handler.sendEmptyMessage(1);
                    } else {
                        toast(goodsDetialsParamsBean.getResultInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.sendEmptyMessage(2);
            }
        });
    }

}
