/*
 * Shows one super group order in detail, with a live countdown and a share panel. Init reads
 * OrderNo and SuperGroupDetailId from the Intent and calls LoadDetail. LoadDetail fills the store,
 * delivery address, goods, price and member grid, then shows either the success state or a
 * countdown. Only while that countdown is positive does LoadLike fetch one recommended group and
 * run a second timer for it. The fields superGroupBean (share link) and dataBean (recommendation
 * click) carry response data to the click handlers. The hud is shared by both loads, and both
 * countdown setups write the same dayI..allI fields.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.MySuperGroupDetailBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.bean.SuperGroupBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity whose views are injected by ButterKnife; onDestroy cancels both timers this class
 * starts.
 */
public class MySuperGroupDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_main_type)
    TextView tvMainType;
    @BindView(R.id.tv_super_group)
    TextView tvSuperGroup;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_suilv_text)
    TextView tvSuilvText;
    @BindView(R.id.tv_suilv)
    TextView tvSuilv;
    @BindView(R.id.rv_logo)
    RecyclerView rvLogo;
    @BindView(R.id.tv_need_people)
    TextView tvNeedPeople;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.lay_like)
    LinearLayout layLike;
    @BindView(R.id.tv_time_fahuo)
    TextView tvTimeFahuo;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_shouhuo_name)
    TextView tvShouhuoName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_number_like)
    TextView tvNumberLike;
    @BindView(R.id.tv_logo)
    ImageView tvLogo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shuxing)
    TextView tvShuxing;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_price_like)
    TextView tvPriceLike;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_suilv_like)
    TextView tvSuilvLike;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    /**
     * Sent as a parameter to both the detail request and the order request, so it must be read
     * from the Intent before either one runs.
     */
    private String SuperGroupDetailId="";//超级团详情Id
    private BaseQuickRecycleAdapter<String> adapter;
    private GridLayoutManager gridLayoutManager;
    private KProgressHUD hud;
    /**
     * One entry per member slot of the group: "1" for each member who has joined, then "0" for
     * each place still open.
     */
    private List<String> logolist=new ArrayList<>();
    /**
     * Set only when the detail response succeeds; the share button reads getSuperGroupId from it
     * to build the share link.
     */
    private MySuperGroupDetailBean.DataBean.SuperGroupBean superGroupBean; //超级团
    /**
     * Holds per-order values: success flag, remaining time, price, quantity, delivery date and
     * member counts.
     */
    private MySuperGroupDetailBean.DataBean.SuperGroupDetailBean superGroupDetailBean;//超级团详情
    /**
     * Replaced by the list from the recommendation response; only its first element is ever
     * displayed.
     */
    private List<SuperGroupBean.DataBean> grouplist=new ArrayList<>();
    /**
     * Read from the Intent inside LoadLike, not in Init, so it is filled only when LoadLike runs.
     */
    private String SuperGroupId="";
    /**
     * Countdown for this order. It is cancelled in onDestroy so it stops ticking once the activity
     * is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown for the recommended group, also cancelled in onDestroy.
     */
    private CountDownTimer likeCountDownTimer;//猜你喜欢的团
    /**
     * Remaining time split into seconds per unit: days, hours, minutes, seconds, and their sum in
     * allI. LoadDetail fills these first and LoadLike then overwrites them. A timer already
     * started keeps the duration it was built with.
     */
    private long dayI=0,hourI=0,minI=0,sonI=0,allI=0;
    /**
     * First recommended group. Its ticking timer writes the remaining time back into it, and the
     * lay_like click passes it to the next screen.
     */
    private SuperGroupBean.DataBean dataBean;
    /**
     * Result of splitting an "H:M:S" string. It is kept between calls, so a later call with an
     * empty hour string sees the previous split.
     */
    private String[] timelist;
    /**
     * Orders returned by the order request; only index 0 is opened.
     */
    private List<StoreOrderBean.DataBean.OrdersBean> orderbean=new ArrayList<>();
    /**
     * Read from the Intent in Init and sent with the detail request.
     */
    private String OrderNo;
    /**
     * Pattern "0.##" prints at most two decimals and drops trailing zeros: 12.0 gives "12", 12.5
     * gives "12.5", 3.456 gives "3.46".
     */
    private DecimalFormat decimalFormat;
    private DropMenu dropMenu;
    /**
     * Kept as a field so the cancel button and showShare can close the popup after it has been
     * shown.
     */
    private PopupWindow sharepopupWindow;
    /**
     * Built on each share click and read by showShare for the title link, the link and the site
     * link.
     */
    private String url="";
    /**
     * Set from the group name when the detail loads and used as the share text.
     */
    private String sharename="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Layout the base class inflates for this screen.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_super_group_detail;
    }

    /**
     * Registers the activity with the app-wide AppManger stack before building the screen.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Order matters here: decimalFormat and SuperGroupDetailId must both be set before LoadDetail,
     * because its callback formats prices and its request sends the id.
     */
    private void Init() {
        tvTitle.setText("拼团详情");
        ivXiala.setVisibility(View.VISIBLE);
        OrderNo = getIntent().getStringExtra("OrderNo");
        decimalFormat = new DecimalFormat("0.##");
        dropMenu=new DropMenu(mContext);
        // Position 0 opens MainActivity with extra data 0. Position 1 opens messages, or the login
        // screen if no phone number is stored. The menu is dismissed after any position.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data",0));
                        break;
                    case 1://我的消息
                        // An empty stored user_phone is treated as "not logged in", so the user is
                        // sent to LoginActivity instead.
                        String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                        if (TextUtils.isEmpty(user_phone)){
                            startActivity(new Intent(MySuperGroupDetailActivity.this, LoginActivity.class));
                        }else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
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
        // The request parameter for LoadDetail, so this line must stay before the call.
        SuperGroupDetailId = getIntent().getStringExtra("SuperGroupDetailId");
        LoadDetail();
    }

    /**
     * The progress HUD is created once and reused; LoadOrderDetail also shows and dismisses this
     * same instance.
     */
    private void LoadDetail() {
        if (hud==null){
            hud=KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        // GET request with SuperGroupDetailId and OrderNo. onSuccess builds the whole screen from
        // the response, and onError only hides the HUD.
        OkGo.<String>get("http://api.mall.example/app/super/group/detail/pay")
                .params("SuperGroupDetailId",SuperGroupDetailId)
                .params("OrderNo",OrderNo)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=====","=======超级团详情"+res);
                        try {
                            // Only resultCode 0 fills the screen; any other code leaves the views
                            // empty and shows no message.
                            MySuperGroupDetailBean bean = CommonUtils.jsonToBean(res, MySuperGroupDetailBean.class);
                            if (bean.getResultCode()==0){
                                superGroupBean = bean.getData().getSuperGroup();
                                superGroupDetailBean = bean.getData().getSuperGroupDetail();
                                Glide.with(mContext).load(superGroupBean.getStorePhoto()).crossFade()
                                        .into(ivLogo);//店铺logo
                                tvMainType.setText(superGroupBean.getStoreName());//店铺名称
                                sharename = superGroupBean.getGroupName();
                                //收货人地址
                                String address = bean.getData().getAddress();
                                Log.e("======","=========address"+address);
                                if (!TextUtils.isEmpty(address)){
                                    layAddress.setVisibility(View.VISIBLE);
                                    // A separate try keeps a bad address from stopping the rest of
                                    // the screen from filling.
                                    try {
                                        AddressListModel.DataBean databean = CommonUtils.jsonToBean(address, AddressListModel.DataBean.class);
                                        tvShouhuoName.setText(databean.getUserName());//姓名
                                        tvPhone.setText(databean.getMobileNumber());//电话号码
                                        String province = databean.getProvince();
                                        String city = databean.getCity();
                                        String county = databean.getCounty();
                                        String district = databean.getDistrict();
                                        String address1 = databean.getAddress();
                                        StringBuffer sb=new StringBuffer();
                                        // Province, city, county, district and street are joined
                                        // with no separators into one line.
                                        sb.append(province).append(city).append(county).append(district).append(address1);
                                        tvAddress.setText(sb);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                //含税
                                if ("含税".equals(superGroupBean.getTaxDesc())){
                                    tvSuilv.setVisibility(View.VISIBLE);
                                }
                                //成功状态
                                if ("1".equals(superGroupDetailBean.getIsSuccess())){//成功
                                    btnOrder.setVisibility(View.VISIBLE);
                                    btnEnter.setVisibility(View.GONE);
                                    ivSuccess.setVisibility(View.VISIBLE);
                                    layLike.setVisibility(View.GONE);
                                    tvEndTime.setText("还剩");
                                    tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00",getResources().getColor(R.color.red_app),1f));
                                    tvEndTime.append("结束");
                                }else {//未成功
                                    btnOrder.setVisibility(View.GONE);
                                    btnEnter.setVisibility(View.VISIBLE);
                                    ivSuccess.setVisibility(View.GONE);
                                    //团详情
                                    dayI= Integer.parseInt(superGroupDetailBean.getDay())*60*60*24;//秒
                                    String hour = superGroupDetailBean.getHour();
                                    if (!TextUtils.isEmpty(hour)){
                                        timelist = hour.split(":");
                                    }
                                    // Only a string with exactly three parts is used. Otherwise a
                                    // toast reports the bad time, and hourI, minI and sonI keep
                                    // whatever they held before.
                                    if (timelist != null && timelist.length==3){
                                        String str1 = timelist[0];
                                        hourI=Integer.parseInt(str1)*60*60;//时
                                        String str2 = timelist[1];
                                        minI=Integer.parseInt(str2)*60;//分
                                        String str3 = timelist[2];
                                        sonI=Integer.parseInt(str3);//秒
                                    }else {
                                        toast("时间异常");
                                    }
                                    allI = dayI+hourI+minI+sonI;
                                    // The recommendation is loaded only while this group still has
                                    // time left.
                                    if (allI>0){
                                        LoadLike();
                                        // Total milliseconds with a one-second tick; 93784 seconds
                                        // becomes 93784000 ms.
                                        countDownTimer=new CountDownTimer(allI*1000,1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                long days=0,hours=0,minutes=0,seconds=0;
                                                // Splits the remaining milliseconds by unit. For
                                                // 93784000: days 1; 7384000/3600000 gives 2 hours;
                                                // 184000/60000 gives 3 minutes; 4000/1000 gives 4
                                                // seconds. The result shows "01天02:03:04".
                                                days = millisUntilFinished / (1000 * 60 * 60 * 24);
                                                hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                                minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                                                seconds = (millisUntilFinished % (1000 * 60)) / 1000;
                                                String daylast = "";
                                                String hourlast = "";
                                                String minuslast = "";
                                                String secondlast = "";
                                                // Pads each unit below 10 with a leading zero.
                                                // Larger values print as they are, so 100 or more
                                                // days shows three digits.
                                                if (days<10){
                                                    daylast = "0"+days;
                                                }else {
                                                    daylast = ""+days;
                                                }
                                                if (hours<10){
                                                    hourlast = "0"+hours;
                                                }else {
                                                    hourlast = ""+hours;
                                                }
                                                if (minutes<10){
                                                    minuslast = "0"+minutes;
                                                }else {
                                                    minuslast = ""+minutes;
                                                }
                                                if (seconds<10){
                                                    secondlast = "0"+seconds;
                                                }else {
                                                    secondlast = ""+seconds;
                                                }
                                                // setText clears the view before the coloured time
                                                // is appended, so each tick replaces the last one
                                                // instead of adding to it.
                                                tvEndTime.setText("还剩 ");
                                                tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(daylast+"天"+hourlast+":"+minuslast+":"+secondlast,getResources().getColor(R.color.red_app),1f));
                                                tvEndTime.append(" 结束");
                                            }

                                            @Override
                                            public void onFinish() {
                                                tvEndTime.setText("还剩 ");
                                                tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00",getResources().getColor(R.color.red_app),1f));
                                                tvEndTime.append(" 结束");
                                                btnEnter.setVisibility(View.GONE);
                                            }
                                        };
                                        countDownTimer.start();

                                    }else {
                                        tvEndTime.setText("还剩 ");
                                        tvEndTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00",getResources().getColor(R.color.red_app),1f));
                                        tvEndTime.append(" 结束");
                                        btnEnter.setVisibility(View.GONE);
                                    }
                                }

                                //商品信息
                                String goodsSeriesPhotos = superGroupBean.getGoodsSeriesPhotos();//商品图片
                                try {
                                    JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                    if (jsonArray.length()>0){
                                        Glide.with(mContext).load(jsonArray.getString(0)).crossFade().into(ivIcon);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                tvName.setText(superGroupBean.getGroupName());
                                // Unit price formatted with "0.##", e.g. 12.5 shows "￥12.5".
                                String s1 = decimalFormat.format(superGroupDetailBean.getGroupPrice());
                                tvPrice.setText("￥"+s1);//商品价格
                                tvNumber.setText("x"+superGroupDetailBean.getSetNum());//商品数量
                                // Total is unit price times quantity: 12.5 × 3 gives "￥37.5".
                                String allPrice="￥"+decimalFormat.format(superGroupDetailBean.getGroupPrice()*superGroupDetailBean.getSetNum());//商品总价格
                                // Cleared first because the lines below append to any earlier
                                // text.
                                tvAllPrice.setText("");
                                tvAllPrice.append("共"+superGroupDetailBean.getSetNum()+"件商品   合计: ");
                                tvAllPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(allPrice,getResources().getColor(R.color.text_blue),1f));
                                tvSuilvText.setText("("+superGroupBean.getGoodsAddValue() +")");//增值税率
                                String deliveryDate = superGroupDetailBean.getDeliveryDate();
                                // Keeps only the first ten characters of a longer delivery date;
                                // shorter or empty values are shown unchanged.
                                if (!TextUtils.isEmpty(deliveryDate) && deliveryDate.length()>10){
                                    deliveryDate = deliveryDate.substring(0,10);
                                }
                                tvTimeFahuo.setText("交货期: "+deliveryDate);//交货期
                                // Open places are clamped at zero. Needing 5 with 3 ready gives 2;
                                // with 6 ready it gives 0, not -1.
                                int peopleNumber=0;
                                if (superGroupDetailBean.getPeopleNumber()>superGroupDetailBean.getPeopleReadyNumber()){
                                    peopleNumber = superGroupDetailBean.getPeopleNumber()-superGroupDetailBean.getPeopleReadyNumber();
                                }
                                String need = ""+peopleNumber;
                                tvNeedPeople.setText("还差"+need+"人拼团成功");
                                // Joined members come first and open places after: 3 ready and 2
                                // open gives 1,1,1,0,0.
                                for (int i=0;i<superGroupDetailBean.getPeopleReadyNumber();i++){
                                    logolist.add("1");
                                }
                                for (int i=0;i<peopleNumber;i++){
                                    logolist.add("0");
                                }
                                if (logolist!=null && logolist.size()>0){
                                    // Fewer than five entries get that many columns so they fill a
                                    // single row. Five or more wrap at five columns, so 7 entries
                                    // show 5 then 2.
                                    if (logolist.size()<5){
                                        gridLayoutManager = new GridLayoutManager(MySuperGroupDetailActivity.this, logolist.size());
                                    }else {
                                        gridLayoutManager = new GridLayoutManager(MySuperGroupDetailActivity.this, 5);
                                    }
                                    adapter = new BaseQuickRecycleAdapter<String>(R.layout.item_logo,logolist) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, final String item, final int position) {
                                            CircleImageView imageView = helper.getView(R.id.user_icon);
                                            // Entries of "1" get the tuanzhang drawable and all
                                            // others get tuanyuan_1.
                                            if ("1".equals(item)){
                                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.tuanzhang));
                                            }else {
                                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.tuanyuan_1));
                                            }
                                        }
                                    };
                                    rvLogo.setLayoutManager(gridLayoutManager);
                                    rvLogo.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after the response is handled, whether or not resultCode was
                        // 0.
                        if (hud!=null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud!=null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Cancelling stops both timers from updating views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        if (likeCountDownTimer!=null){
            likeCountDownTimer.cancel();
        }
    }

    /**
     * Runs without a HUD. The section stays hidden until a non-empty list arrives.
     */
    private void LoadLike() {
        layLike.setVisibility(View.GONE);
        SuperGroupId = getIntent().getStringExtra("SuperGroupId");
        OkGo.<String>get("http://api.mall.example/app/super/group/like")
                .params("SuperGroupId",SuperGroupId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=====","======猜你喜欢"+res);
                        try {
                            // On success only the first group is shown; an empty list leaves the
                            // section hidden.
                            SuperGroupBean bean = CommonUtils.jsonToBean(res, SuperGroupBean.class);
                            if (bean.getResultCode()==0){
                                grouplist = bean.getData();
                                if (grouplist!=null && grouplist.size()>0){
                                    layLike.setVisibility(View.VISIBLE);
                                    dataBean = grouplist.get(0);
                                    tvAttribute.setText(dataBean.getGroupName());
                                    String s1 = decimalFormat.format(dataBean.getGroupPrice());
                                    tvPriceLike.setText("￥"+s1);
                                    if (!TextUtils.isEmpty(dataBean.getUnit())){
                                        // The unit is appended after the price at 0.6 scale, e.g.
                                        // "￥12" followed by a smaller "/kg" when Unit is "kg".
                                        tvPriceLike.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("/"+dataBean.getUnit(),0.6f));
                                    }
                                    String s2 = decimalFormat.format(dataBean.getOldPrice());
                                    tvOldPrice.setText("￥"+s2+" 原价");
                                    // Adds the strike-through bit with OR so the paint's other
                                    // flags are kept.
                                    tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvSuilvLike.setText(dataBean.getGoodsAddValue());
                                    String goodsSeriesPhotos = dataBean.getGoodsSeriesPhotos();//商品图片
                                    // Unlike in LoadDetail, a photo parse error here goes to the
                                    // outer catch. That skips the countdown and the state button
                                    // below.
                                    JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                    if (jsonArray.length()>0){
                                        Glide.with(MySuperGroupDetailActivity.this).load(jsonArray.getString(0)).crossFade().into(tvLogo);
                                    }
                                    // Same day-plus-"H:M:S" calculation as the detail countdown.
                                    // It overwrites the shared fields, but the detail timer
                                    // already holds its own duration.
                                    dayI= Integer.parseInt(dataBean.getDay())*60*60*24;//秒
                                    String hour = dataBean.getHour();
                                    if (!TextUtils.isEmpty(hour)){
                                        timelist = hour.split(":");
                                    }
                                    if (timelist != null && timelist.length==3){
                                        String str1 = timelist[0];
                                        hourI=Integer.parseInt(str1)*60*60;//时
                                        String str2 = timelist[1];
                                        minI=Integer.parseInt(str2)*60;//分
                                        String str3 = timelist[2];
                                        sonI=Integer.parseInt(str3);//秒
                                    }else {
                                        toast("时间异常");
                                    }
                                    allI = dayI+hourI+minI+sonI;
                                    if (allI>0){
                                        likeCountDownTimer=new CountDownTimer(allI*1000,1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                long days=0,hours=0,minutes=0,seconds=0;
                                                days = millisUntilFinished / (1000 * 60 * 60 * 24);
                                                hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                                minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                                                seconds = (millisUntilFinished % (1000 * 60)) / 1000;
                                                String daylast = "";
                                                String hourlast = "";
                                                String minuslast = "";
                                                String secondlast = "";
                                                if (days<10){
                                                    daylast = "0"+days;
                                                }else {
                                                    daylast = ""+days;
                                                }
                                                if (hours<10){
                                                    hourlast = "0"+hours;
                                                }else {
                                                    hourlast = ""+hours;
                                                }
                                                if (minutes<10){
                                                    minuslast = "0"+minutes;
                                                }else {
                                                    minuslast = ""+minutes;
                                                }
                                                if (seconds<10){
                                                    secondlast = "0"+seconds;
                                                }else {
                                                    secondlast = ""+seconds;
                                                }
                                                // Each tick writes the remaining days and "hh:mm:ss"
                                                // back into dataBean, so the lay_like click passes
                                                // on the current remaining time.
                                                dataBean.setDay(daylast);
                                                dataBean.setHour(hourlast+":"+minuslast+":"+secondlast);

                                                // Shows each unit in red with its own label, e.g.
                                                // 距离结束 01天02时03分04秒.
                                                tvTime.setText("距离结束 ");
                                                tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(daylast,getResources().getColor(R.color.red_app),1f));
                                                tvTime.append("天");
                                                tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(hourlast,getResources().getColor(R.color.red_app),1f));
                                                tvTime.append("时");
                                                tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(minuslast,getResources().getColor(R.color.red_app),1f));
                                                tvTime.append("分");
                                                tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(secondlast,getResources().getColor(R.color.red_app),1f));
                                                tvTime.append("秒");

                                            }

                                            @Override
                                            public void onFinish() {
                                                tvTime.setText("距离结束 ");
                                                tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00",getResources().getColor(R.color.red_app),1f));
                                            }
                                        };
                                        likeCountDownTimer.start();

                                    }else {
                                        tvTime.setText("距离结束 ");
                                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00",getResources().getColor(R.color.red_app),1f));

                                    }
                                    // GroupState "1" shows 即将开始 in blue and "0" shows 去拼团 in pink;
                                    // any other value, including null, shows 拼团结束.
                                    String groupState = dataBean.getGroupState();
                                    if ("1".equals(groupState)){
                                        tvEnter.setText("即将开始");
                                        tvEnter.setBackground(getResources().getDrawable(R.drawable.bg_blue_yuan));
                                    }else  if ("0".equals(groupState)){
                                        tvEnter.setText("去拼团");
                                        tvEnter.setBackground(getResources().getDrawable(R.drawable.bg_pink_yuan));
                                    }else {
                                        tvEnter.setText("拼团结束");
                                        tvEnter.setBackground(getResources().getDrawable(R.drawable.bg_text_yuan));
                                    }
                                }
                            }else{
                                // For a non-zero resultCode, the server's ResultInfo is shown as a
                                // toast.
                                toast(bean.getResultInfo());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One handler for all bound clickable views, chosen by view id.
     */
    @OnClick({R.id.img_back, R.id.btn_order, R.id.lay_like, R.id.iv_xiala, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_order:
                LoadOrderDetail();
                break;
            case R.id.lay_like:
                // Only group states "1" and "0" open SuperGroupDetailActivity, with dataBean
                // passed as "SuperGroupData"; any other state shows a toast saying the group has
                // ended.
                String str = dataBean.getGroupState();
                if ("1".equals(str) || "0".equals(str) ){
                    startActivity(new Intent(this,SuperGroupDetailActivity.class).putExtra("SuperGroupData",dataBean));
                }else {
                    toast("该团已结束");
                }
                break;
            case R.id.iv_xiala:
                // Opens the menu anchored below the arrow icon.
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_enter://分享
                // The link combines the super group id from the loaded detail with the stored
                // user_id, which is an empty string when none is saved.
                String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                url = "https://web.mall.example/supergroupshare/"+superGroupBean.getSuperGroupId()+"/"+user_id;//分享链接
                SharePop();
                break;
        }
    }


    /**
     * GET with the SuperGroupDetailId, RequestType "1" and PageSize "3". Only the first returned
     * order opens StoreOrderDetailActivity; an empty list does nothing.
     */
    private void LoadOrderDetail() {
        if (hud==null){
            hud= KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://api.mall.example/app/make/order")
                .params("SuperGroupDetailId",SuperGroupDetailId)
                .params("RequestType","1")
                .params("PageSize","3")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=========","=======res"+res);
                        try {
                            StoreOrderBean bean = CommonUtils.jsonToBean(res, StoreOrderBean.class);
                            if (bean.getResultCode()==0){
                                // Orders are passed as a single "storebean" extra to the order
                                // detail screen.
                                orderbean = bean.getData().getOrders();
                                if (orderbean!=null && orderbean.size()>0){
                                    StoreOrderBean.DataBean.OrdersBean ordersBean = orderbean.get(0);
                                    Intent intent = new Intent(MySuperGroupDetailActivity.this, StoreOrderDetailActivity.class);
                                    intent.putExtra("storebean",ordersBean);
                                    startActivity(intent);
                                }
                            }else{
                                toast(bean.getResultInfo());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The shared HUD is dismissed after handling, whatever the result code.
                        if (hud!=null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud!=null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * 分享
     */
    private void SharePop() {
        //加载布局
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_share_found, null);
        // Full-width, wrap-height popup with a bottom slide animation, shown at the bottom of the
        // window.
        sharepopupWindow = PopupWindowFactory.getPopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        sharepopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        sharepopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        RecyclerView rv = (RecyclerView) popupView.findViewById(R.id.share_rv);
        TextView tv_cancle = (TextView) popupView.findViewById(R.id.tv_cancle);
        // The order of these labels must match shareIcon and the cases in showShare, because all
        // three are looked up by the same position 0 to 3.
        List<String> list=new ArrayList<>();
        list.add("微信好友");
        list.add("微信朋友圈");
        list.add("QQ好友");
        list.add("QQ空间");
        rv.setLayoutManager(new GridLayoutManager(this,4));
        rv.setAdapter(new CommonAdapter<String>(this,R.layout.share_item,list) {
            @Override
            protected void convert(final ViewHolder holder, final String item, final int position) {
                View itemView = holder.getConvertView();
                // AutoUtils.autoSize rescales the item view for the screen before it is shown.
                AutoUtils.autoSize(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is passed as the platform index, e.g. position 2 is
                        // QQ.
                        showShare(position);
                    }
                });
                holder.setText(R.id.tv_share_name,item);
                holder.setImageResource(R.id.img_share_icon,shareIcon[position]);
            }
        });
        // Cancel only closes the popup, and only if it is still showing.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharepopupWindow!=null && sharepopupWindow.isShowing()){
                    sharepopupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Icons in the same order as the share labels, indexed by adapter position.
     */
    int [] shareIcon={R.drawable.wode_wechat,R.drawable.wode_pengyouquan,R.drawable.wode_qq,
            R.drawable.wode_kongjian};
    /**
     * Maps index 0 to 3 to WeChat friends, WeChat Moments, QQ and QZone. Any other index leaves
     * plat null, and setPlatform is then skipped.
     */
    private void showShare(int p) {
        Platform plat = null;
        switch (p){
            case 0: //微信好友
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1: //微信朋友圈
                plat = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2: //qq好友
                plat = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3: //qq空间
                plat = ShareSDK.getPlatform(QZone.NAME);
                break;
            default:
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        if (plat!=null){
            oks.setPlatform(plat.getName());
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("优品商城");
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(sharename);
        // The same fixed image is used for every share; only the text and link change per group.
        oks.setImageUrl("https://img.mall.example//images/icons/96.png");//网络图片
        // url分享链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
        // The share popup is closed once the share panel has been launched.
        if (sharepopupWindow!=null && sharepopupWindow.isShowing()){//分享弹窗
            sharepopupWindow.dismiss();
        }
    }
}
