package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.allen.apputils.Arith;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsAddServeBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.OnClickWebviewUtil;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.CustomToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    OnClickWebviewUtil webview;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    private String isstore;
    private boolean iscollcation;
    PopupWindow popupWindow;
    private MqttMessageReceiver mqttMessageReceiver;
    private PopupWindow paramsPopupWindow;
    @BindView(R.id.iv_xiangqing)
    OnClickWebviewUtil ivXiangqing;

    private String StoreId;

    double VIP_ZK;
    private String name;
    private String urlTitle;
    private DecimalFormat decimalFormat;


    private BadgeView serverBadgeView;





    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList;
    private List<AppIdBean.DataBean> listID;

    private void addShoppingCart(JSONObject object) {

        Log.d("CommodityDetailActivity", "addShoppingCart: " + object.toString());

        String storeID = isstore;
        if ("0".equals(storeID)) {
        }


        OkGo.<String>post("http://mallapi.shop.example/app/user/shopping").upJson(object).execute(new MyStringCallBack(this) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String data = response.body().toString();
                Log.d("CommodityDetailActivity", "  ADD_SHOPPING_CART onSuccess: " + data);


                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int ResultCode = jsonObject.getInt("ResultCode");
                    String ResultInfo = jsonObject.getString("ResultInfo");
                    if (ResultCode == 0) {
                        if (btntype == 1) {
                            // 订单号
                            String ShoppingNo = jsonObject.getString("Data");
                            LoadShoppingCart(ShoppingNo);
                        } else {

                            CustomToast customToast =
                                    new CustomToast(getApplicationContext(), R.layout.add_shopping_cart_success_toast);
                            customToast.setGravity(Gravity.TOP);
                            customToast.showToast();
                        }
                        if (paramsPopupWindow != null) {
                            if (paramsPopupWindow.isShowing()) {
                                paramsPopupWindow.dismiss();
                            }
                        }
                    } else {
                        toast(ResultInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("JSONException_服务器返回数据异常");
                }


            }
        });
    }


    /**
     * 价格计算
     *
     * @param price    价格
     * @param costAll  基数
     * @param costVlue 参数值
     * @param soultion 计算方式
     * @return 计算结果
     */
    private Double GoodsPriceArith(double price, double costAll, Double costVlue, int soultion) {
        switch (soultion) {
            case 1:
                //+
                return price + costVlue;

            case 2:
                // price + costAll * costVlue
                return price + Arith.mul(costAll, costVlue);
            case 3:
                //-
                return price - costVlue;
            case 4:
                // /
                return Arith.div(costAll, costVlue);
            default:
                return 0.0;

        }

    }


    private Double addServePriceArith(double price, Double value, String rule) {
        switch (Integer.parseInt(rule)) {
            case 1:
                //  - *-1
                return -value;
            case 2:
                //+
                return value;
            case 3:
                // *
                return Arith.mul(price, value);
            case 4:
                // /
                return Arith.div(price, value);
            default:
                return 0.0;
        }
    }


    private void initAllallSpecListMap() {

        int checksize = goodsparamsList.size();

        for (int j = 0; j < checksize; j++) {
            String SpecId = goodsparamsList.get(j).getSpecId();
            if (!clickSequence.contains(SpecId)) {
                List<GoodsBean.SpecBean> list = allSpecListMap.get(SpecId);
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    list.get(i).setEnabled(true);
                }
            }

        }

    }


    /****
     * 再次刷新 参数面板的不可点击模块
     * @param allSpecListMap
     * @param listMapGoods
     */

    private void refreshUnCheckedMap(Map<String, List<GoodsBean.SpecBean>> allSpecListMap, Map<String, List<GoodsBean.SpecBean>> listMapGoods) {
        if (allSpecListMap != null && listMapGoods != null) {

            if (goodsparamsList == null) {
                return;
            }
            int checksize = goodsparamsList.size();

            for (int j = 0; j < checksize; j++) {
                String SpecId = goodsparamsList.get(j).getSpecId();
                if (!clickSequence.contains(SpecId)) {
                    List<GoodsBean.SpecBean> list = allSpecListMap.get(SpecId);
                    int count = list.size();
                    for (int i = 0; i < count; i++) {
                        list.get(i).setEnabled(false);
                    }


                    List<GoodsBean.SpecBean> tempBeanList = listMapGoods.get(SpecId);
                    int tempBeanListCount = tempBeanList.size();

                    for (int k = 0; k < tempBeanListCount; k++) {
                        String paramValue = tempBeanList.get(k).getParamValue();
                        for (int q = 0; q < count; q++) {
                            GoodsBean.SpecBean specBean = list.get(q);
                            if (specBean.getParamValue().equals(paramValue)) {
                                specBean.setEnabled(true);
                                break;
                            }
                        }
                    }

                    if (tempBeanListCount == 1) {
                        if (!checkSpecVlue.containsKey(SpecId)) {
                            checkSpecVlue.put(SpecId, tempBeanList.get(0).getParamName());                                 //填充map
                        }

                        if (!clickSequence.contains(SpecId)) {
                            clickSequence.add(SpecId);        //选中序列有参数
                        }
                    }
                }
            }
        }

    }

    /***
     * 过滤货品集合
     * @param bean 货品集合
     * @return  过滤筛选的货品集合
     */

    private List<GoodsBean> filterGoodsBean(List<GoodsBean> bean) {
        List<GoodsBean> filterListGoods = new ArrayList<>();
        if (goodsparamsList != null && bean != null) {

            int size = bean.size();
            for (int i = 0; i < size; i++) {
                GoodsBean goodsbean = bean.get(i);
                Map<String, GoodsBean.SpecBean> beanMap = goodsbean.getSpecBeanList();
                int checksize = goodsparamsList.size();
                boolean iscreach = false;
                for (int j = 0; j < checksize; j++) {
                    String SpecId = goodsparamsList.get(j).getSpecId();  //参数Id
                    if (checkSpecVlue.containsKey(SpecId)) {
                        if (!TextUtils.isEmpty(checkSpecVlue.get(SpecId))) {
                            String paramName = checkSpecVlue.get(SpecId);
                            if (!beanMap.get(SpecId).getParamName().equals(paramName)) {
                                iscreach = false;
                                break;
                            } else {
                                iscreach = true;
                            }
                        }
                    }
                }
                if (iscreach) {
                    filterListGoods.add(goodsbean);
                }
            }
        }
        return filterListGoods;
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mqttMessageReceiver);

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        if (webview != null) {
            webview.destroy();
            webview = null;
        }

        if (ivXiangqing != null) {
            ivXiangqing.destroy();
            ivXiangqing = null;
        }

    }


    public String getGoodsPriceInterval() {
        double priceMin = detailsdataBean.getGoodsPriceMin();
        double priceMax = detailsdataBean.getGoodsPriceMax();
        if (priceMax == priceMin) {
            return "￥" + decimalFormat.format(priceMin);
        } else {
            return "￥" + decimalFormat.format(priceMin) + "-" + "￥" + decimalFormat.format(priceMax);
        }
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);



    }

    private int btntype;


    /**
     * 刷新消息个数
     */

    private void refreshServerunreadCount() {
        int unread = (int) SPUtils.get(mContext.getApplicationContext(), SPNameConstant.SP_NAME,
                "unread_message", 0);
        setServerBadge(unread);
        Log.e("======", "=========" + unread);
    }

    /**
     * 改变小红点个数
     *
     * @param count 未读数量
     */
    public void setServerBadge(int count) {
        Log.e("======", "=========" + count);
        // 要显示的数字
        serverBadgeView.setText(count > 99 ? "99+" : count + "");
        if (count <= 0) {
            // 隐藏
            Log.e("======", "=========隐藏");
            serverBadgeView.setHideOnNull(true);
        } else {
            Log.e("======", "=========显示");
            serverBadgeView.setHideOnNull(false);
        }
    }


    private void initBadge() {
        serverBadgeView = new BadgeView(mContext);
        // 圆角大小
        serverBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
        // 显示位置
        serverBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        //间距
        serverBadgeView.setBadgeMargin(10, 0, 0, 0);
        serverBadgeView.setTargetView(ivKefu);

        refreshServerunreadCount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshServerunreadCount();
    }

    PopupWindow sharepopupWindow;
    int[] shareIcon;

    private void SharePop() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share_found, null);
        sharepopupWindow = PopupWindowFactory.getPopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharepopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        sharepopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.share_rv);
        TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        List<String> shareText = new ArrayList<>();
        shareText.add("微信好友");
        shareText.add("微信朋友圈");
        shareText.add("QQ好友");
        shareText.add("QQ空间");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        recyclerView.setAdapter(new CommonAdapter<String>(this, R.layout.share_item, shareText) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                View convertView = holder.getConvertView();
                AutoUtils.autoSize(convertView);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(position);
                    }
                });
                holder.setText(R.id.tv_share_name, s);
                holder.setImageResource(R.id.img_share_icon, shareIcon[position]);

            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharepopupWindow != null) {
                    if (sharepopupWindow.isShowing()) {
                        sharepopupWindow.dismiss();
                    }
                }
            }
        });

    }

    private String shareurl;


    private void showShare(int id) {
        Platform plat = null;
        switch (id) {
            case 0:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1:
                plat = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2:
                plat = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3:
                plat = ShareSDK.getPlatform(QZone.NAME);
                break;
        }
        OnekeyShare oks = new OnekeyShare();

        if (plat != null) {
            oks.setPlatform(plat.getName());
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle("示例商城");
        // 标题链接
        oks.setTitleUrl(shareurl);
        // 分享文本
        oks.setText(urlTitle + "商品详情");
        // 分享网络图片
        oks.setImageUrl("https://img.shop.example//images/icons/96.png");
        oks.setUrl(shareurl);
        oks.setComment("");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(shareurl);
        // 启动分享GUI
        oks.show(this);
        if (sharepopupWindow != null) {
            if (sharepopupWindow.isShowing()) {
                sharepopupWindow.dismiss();
            }

        }

    }






    private String RefNo;

    // 加入收藏
    private void LoadCollectStoreGoods() {

        if (hud == null) {
            hud = KProgressHUD.create(CommodityDetailActivity.this)
                    .setLabel("加载中")
                    .setMaxProgress(100);
        }
        hud.show();

        JSONObject object = new JSONObject();
        try {
            object.put("StoreId", StoreId);
            object.put("GoodsSeriesCode", mGood_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post("http://mallapi.shop.example/app/collect/make").upJson(object).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String data = response.body().toString();

                Log.e("=======", "=======re" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int ResultCode = jsonObject.getInt("ResultCode");
                    if (ResultCode == 0) {
                        JSONObject dataJson = jsonObject.getJSONObject("Data");
                        RefNo = dataJson.getString("RefNo");
                        toast("已收藏");
                        iscollcation = true;
                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_s));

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

    // 取消收藏
    private void LoadCancleCollectStore() {
        if (hud == null) {
            hud = KProgressHUD.create(CommodityDetailActivity.this)
                    .setLabel("加载中")
                    .setMaxProgress(100);

        }
        hud.show();


        OkGo.<String>delete("http://mallapi.shop.example/app/collect/make").params("RefNo", RefNo).execute(new MyStringCallBack(this) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String data = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int ResultCode = jsonObject.getInt("ResultCode");

                    if (ResultCode == 0) {
                        toast("取消成功");
                        iscollcation = false;
                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.shangpinxiangqing_shoucang));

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(name)) {
                finish();
            } else {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private String LoadType(String goodsscode) {
        String disType = "0";
        Object o = SPUtils.get(getApplicationContext(), "new_vip_bean", "");

        if (!TextUtils.isEmpty(o.toString())) {
            try {
                listID = ((AppIdBean) CommonUtils.jsonToBean(o.toString(), AppIdBean.class)).getData();
                if (listID != null && listID.size() > 0) {
                    for (int i = 0; i < listID.size(); i++) {
                        if (listID.get(i).getCategoryBId().equals(goodsscode)) {
                            SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(i).getDisCount()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Object object = SPUtils.get(getApplicationContext(), "vip_bean", "");

        Log.e("========", "========vipbean" + object.toString());
        if (!TextUtils.isEmpty(object.toString())) {
            try {
                beanList = ((UserInfoModel) CommonUtils.jsonToBean(object.toString(), UserInfoModel.class)).getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {

                    if (beanList.get(i).getCategoryBId().equals(goodsscode)) {
                        disType = "2";
                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                    }
                }
            }
        }


        VIP_ZK = Double.parseDouble(SPUtils.get(getApplicationContext(), "vip_zk", "0").toString());

        return disType;
    }


    private CommodityBean.DataBean detailsdataBean;

    private String mGood_id;

    private Map<String, String> checkSpecVlue;//传入商品参数名
    private List<String> clickSequence;  //点击顺序

    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;

    private Map<String, List<GoodsBean.SpecBean>> allSpecListMap;

    private KProgressHUD hud;


    private Map<String, List<GoodsAddServeBean.DataBean.GoodsListBean>> checkAddServeMap;



    private boolean ischeckServe(String Event, String ItemCode) {
        boolean isadd = false;
        if (checkAddServeMap.containsKey(ItemCode)) {
            List<GoodsAddServeBean.DataBean.GoodsListBean> tempList = checkAddServeMap.get(ItemCode);
            int size = tempList.size();
            for (int i = 0; i < size; i++) {
                if (Event.equals(tempList.get(i).getGoodsTitle())) {
                    isadd = true;
                    break;
                }
            }
        }

        return isadd;
    }

}
