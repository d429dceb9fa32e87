/*
 * Shows one super-group deal passed in as a parcelable: its name, struck-through old price, photo
 * banner, keyword chips, and either a start time or a live countdown. On every resume it loads the
 * deal's sub-groups from the server and lists them with join buttons. initView reads the intent
 * first so that Init and initData can use dataBean. A row's tap reaches the order screen only for
 * an in-progress, unfilled, unjoined sub-group. Toolbar actions open an explanation page, a
 * ShareSDK share sheet, or a chat with the store. LoadType, used by the banner and chat paths,
 * reads cached membership JSON and stores the matching discount under vip_zk as a side effect.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.SuperGroupBean;
import com.cyrevex.www.raltadex.bean.SuperGroupChildBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SuperGroupDetailActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView    imgBack;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.iv_logo)
    FlyBanner    ivLogo;
    @BindView(R.id.tv_name)
    TextView     tvName;
    @BindView(R.id.tv_price)
    TextView     tvPrice;
    @BindView(R.id.tv_old_price)
    TextView     tvOldPrice;
    @BindView(R.id.tv_time)
    TextView     tvTime;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_suilv)
    TextView     tvSuilv;
    @BindView(R.id.tv_yaoqing)
    TextView     tvYaoqing;
    @BindView(R.id.tv_gengai)
    TextView     tvGengai;

    /**
     * Rebuilt on each successful detail load and backed by list, which the response replaces.
     */
    private BaseQuickRecycleAdapter<SuperGroupChildBean.DataBean> recycleAdapter;

    private PopupWindow sharepopupWindow;

    private SuperGroupBean.DataBean dataBean;

    private List<SuperGroupChildBean.DataBean> list = new ArrayList<>();

    private LinearLayoutManager layoutManager;


    /**
     * Shared by LoadSuperGroupDetail and LoadPay and created on first use, so both calls show and
     * dismiss the same dialog.
     */
    private KProgressHUD hud;

    private PopupWindow popupWindow;


    /**
     * Pay channel sent as PayType. The wx_check box sets "2", which is also the default, and the
     * zfb_check box sets "1". The value stays as it was if both boxes end up unchecked.
     */
    String typepay = "2";


    /**
     * Holds the H:M:S parts of dataBean.getHour(). It stays null when that string is empty, which
     * sends initData to its time-error branch.
     */
    private String[] timelist;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer1;
    /**
     * Remaining-time parts, all in seconds, summed into allI. Each stays 0 if its source part is
     * missing.
     */
    private long dayI = 0;
    private long hourI = 0;
    private long minI = 0;
    private long sonI = 0;

    /**
     * Total seconds left. Only a positive value starts the countdown, and because CountDownTimer
     * takes milliseconds it is multiplied by 1000 there.
     */
    private long allI = 0;

    /**
     * The pattern 0.## drops trailing zeros and keeps at most two decimals, so 12.0 shows as 12
     * and 9.5 as 9.5.
     */
    private DecimalFormat decimalFormat;                                            //商品单价格式化

    /**
     * Keyword chips split from the goods keywords, at most four.
     */
    private List<String> stringList = new ArrayList<>();

    private BaseQuickRecycleAdapter<String> recycleAdapterstring;

    private LinearLayoutManager gridLayoutManager;


    /**
     * Intent extra key for the parcelable SuperGroupBean.DataBean this screen needs. The order
     * screen is launched with the same key string.
     */
    public static final String KEY_SUPER_GROUP_DATA = "SuperGroupData";

    /**
     * The deal's store, copied from dataBean in initData. It is compared with the logged-in user's
     * store_id so a seller cannot open a chat with their own store.
     */
    private String StoreID     = "";
    @BindView(R.id.lay_kefu)
    LinearLayout layKefu;

    /**
     * Share link built when the invite button is tapped. showShare reads it as the title, target
     * and site URL.
     */
    private String url = "";

    private List<VipBean.DataBean.IdentifyCategorysBean> mylist     = new ArrayList<>();
    private List<VipBean.DataBean.CategorysBean>         openlist   = new ArrayList<>();
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();


    /**
     * Prefix drawn before every time display. initData switches it between the start-time label
     * and the remaining-time label before the timer reads it.
     */
    private String typeName = "距离结束 ";

    /**
     * Launch-source marker from the intent. When it is empty, back simply finishes; otherwise back
     * opens MainActivity instead.
     */
    private String name = "";

    @BindView(R.id.rv_comdetail)
    RecyclerView rvComdetail;

    /**
     * Last list parsed from the new_vip_bean preference, refilled by each LoadType call.
     */
    private List<AppIdBean.DataBean> listID = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_super_group_detail;
    }


    /**
     * Order matters here: dataBean must be read before Init and initData, since both dereference
     * it. If the extra is missing, dataBean stays null and both would throw.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        dataBean = getIntent().getParcelableExtra(KEY_SUPER_GROUP_DATA);
        Init();
        initData();
    }

    /**
     * Fills the static header from dataBean once per creation: prices, time line, photo banner and
     * keyword chips.
     */
    private void initData() {
        tvName.setText(dataBean.getGroupName());

        // The whole formatted old price is wrapped in one strikethrough span, from index 0 to its
        // length.
        String original_price = String.format(getString(R.string.original_price), dataBean.getOldPrice());
        SpannableString spannedText = new SpannableString(original_price);
        spannedText.setSpan(new StrikethroughSpan(), 0, original_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(String.format(getString(R.string.group_price), dataBean.getGroupPrice()));
        // The unit is appended at 0.6 scale after the group price as "/unit". It is skipped when
        // the unit is empty.
        if (!TextUtils.isEmpty(dataBean.getUnit())) {
            tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("/" + dataBean.getUnit(), 0.6f));
        }
        tvOldPrice.setText(spannedText);

        StoreID = dataBean.getStoreId();


        // Not-started groups show a fixed start time. Every other state, ended ones included, goes
        // to the countdown branch.
        if ("1".equals(dataBean.getGroupState())) {                                 //1：未开始
            typeName = "开始时间 ";

            tvTime.setText(typeName);
            String beginAt = dataBean.getBeginAt();                                 //yyyy-MM-dd HH:mm:ss
            if (!TextUtils.isEmpty(beginAt)) {
                // Needs both the date half and the time half, separated by a space; otherwise only
                // the label is shown. The year is dropped. Month and day come from the date half,
                // and hour, minute and second from the time half, each tinted red.
                String[] split = beginAt.split(" ");
                if (split.length > 1) {
                    String[] split1 = split[0].split("-");          //年月日
                    if (split1.length > 2) {
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(split1[1], getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("月");
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(split1[2], getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("日");
                    }

                    String[] split2 = split[1].split(":");      //时分秒
                    if (split2.length > 2) {
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(split2[0], getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("时");
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(split2[1], getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("分");
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(split2[2], getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("秒");
                    }

                }
            }
        } else {
            typeName = "距离结束 ";

            // Integer.parseInt throws NumberFormatException on an empty or non-numeric day string,
            // and this method does not catch it.
            dayI = Integer.parseInt(dataBean.getDay()) * 60 * 60 * 24;            //得到过多少秒---先把天转换成秒

            String hour = dataBean.getHour();                                 //时分秒
            if (!TextUtils.isEmpty(hour)) {
                timelist = hour.split(":");
            }
            // Exactly three parts are required. Any other shape shows a toast and leaves hour,
            // minute and second at 0, so only the days count.
            if (timelist != null && timelist.length == 3) {
                hourI = Integer.parseInt(timelist[0]) * 60 * 60;                  //时
                minI = Integer.parseInt(timelist[1]) * 60;               //分
                sonI = Integer.parseInt(timelist[2]);                          //秒
            } else {
                toast("时间异常");
            }
            // Worked example: day "1" and hour "02:03:04" give 86400 + 7200 + 180 + 4 = 93784
            // seconds.
            allI = dayI + hourI + minI + sonI;

            if (allI > 0) {                                                         //确定有剩余时间写定时器
                // Ticks once per second. onTick splits the remaining milliseconds back into days,
                // hours, minutes and seconds, subtracting each larger unit first.
                countDownTimer = new CountDownTimer(allI * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For 93,784,000 ms this yields day 1, ho 2, min 3 and s 4, shown as
                        // 01天02时03分04秒. Values under 10 get a leading zero; larger values print as
                        // they are.
                        long day = millisUntilFinished / 1000 / 60 / 60 / 24;
                        long ho = (millisUntilFinished - day * 1000 * 60 * 60 * 24) / 1000 / 60 / 60;
                        long min = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - ho * 1000 * 60 * 60) / 1000 / 60;
                        long s = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - ho * 1000 * 60 * 60 - min * 1000 * 60) / 1000;

                        String dayS = day < 10 ? "0" + day : day + "";
                        String hourS = ho < 10 ? "0" + ho : ho + "";
                        String minS = min < 10 ? "0" + min : min + "";
                        String son = s < 10 ? "0" + s : s + "";


                        // The text is rebuilt from typeName on every tick rather than appended to,
                        // so the line never grows.
                        tvTime.setText(typeName);
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(dayS, getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("天");
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(hourS, getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("时");
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(minS, getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("分");
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(son, getResources().getColor(R.color.red_app), 1.0f));
                        tvTime.append("秒");

                    }

                    @Override
                    public void onFinish() {

                        tvTime.setText(typeName);
                        tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00", getResources().getColor(R.color.red_app), 1.0f));


                    }
                };

                // The timer is cancelled in onDestroy, so ticks stop touching views once the
                // screen is gone.
                countDownTimer.start();
            } else {
                // Zero or negative remaining time skips the timer and shows a zero clock at once.
                tvTime.setText(typeName);
                tvTime.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("00:00:00", getResources().getColor(R.color.red_app), 1.0f));

            }


        }


        String goodsSeriesPhotos = dataBean.getGoodsSeriesPhotos();                 //图片地址URL

        /**
         * 将json转成字符串集合
         */
        try {
            // The photos field is parsed as a JSON array of URL strings. A parse failure only
            // prints the stack trace and leaves the banner without images, but the click listener
            // below is still attached.
            List<String> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
            ivLogo.setImagesUrl(list, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any banner tap, at any position, opens the commodity detail for the whole goods series
        // of this store. It passes the member type from LoadType.
        ivLogo.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(SuperGroupDetailActivity.this, CommodityDetailActivity.class);
                intent.putExtra("type", "goods");
                intent.putExtra("Store", "store");
                intent.putExtra("StoreName", dataBean.getStoreName());
                intent.putExtra("CategoryId", dataBean.getGoodsSeriesCode());
                intent.putExtra("StoreId", dataBean.getStoreId());
                intent.putExtra("title", dataBean.getStoreName());
                intent.putExtra("photo", dataBean.getStorePhoto());
                intent.putExtra("mtype", LoadType());
                startActivity(intent);

            }
        });


        String goodsSeriesKeywords = dataBean.getGoodsSeriesKeywords();     //关键字
        if (!TextUtils.isEmpty(goodsSeriesKeywords)) {
            // Takes at most four bar-separated pieces. "a|b|c|d|e" yields a, b, c, d and drops e.
            // "a|b" yields a, then b through the else branch. A trailing bar, as in "a|", adds an
            // empty last keyword.
            for (int i = 0; i < 4; i++) {                                           //最多取4个
                if (!(goodsSeriesKeywords.indexOf("|") == -1)) {
                    stringList.add(goodsSeriesKeywords.substring(0, goodsSeriesKeywords.indexOf("|")));
                    goodsSeriesKeywords = goodsSeriesKeywords.substring(goodsSeriesKeywords.indexOf("|") + 1);
                } else {
                    stringList.add(goodsSeriesKeywords);
                    break;
                }
            }
        }
        // The chip list is shown only when at least one keyword was found; otherwise rvComdetail
        // keeps its layout visibility.
        if (stringList != null && stringList.size() > 0) {
            rvComdetail.setVisibility(View.VISIBLE);
            gridLayoutManager = new LinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleAdapterstring = new BaseQuickRecycleAdapter<String>(R.layout.item_keyword, stringList) {
                @Override
                protected void convert(BaseViewHolder helper, String item, int position) {
                    TextView tv = helper.getView(R.id.tv_neirong);
                    tv.setText(item);
                }
            };
            rvComdetail.setLayoutManager(gridLayoutManager);
            rvComdetail.setAdapter(recycleAdapterstring);


        }
    }

    /**
     * Cancels both timers so no callback touches the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
    }

    /**
     * Sets the fixed title and explanation button, reads the name extra, and prepares
     * decimalFormat, which the sub-group rows use later. Must run after dataBean is set.
     */
    private void Init() {

        tvTitle.setText("超级团");
        tvGengai.setVisibility(View.VISIBLE);
        tvGengai.setText("超级团说明");

        name = getIntent().getStringExtra("name");

        tvGengai.setTextColor(getResources().getColor(R.color.red_app));
        tvGengai.setBackground(getResources().getDrawable(R.drawable.bg_red_yuan));
        decimalFormat = new DecimalFormat("0.##");


        tvSuilv.setText(dataBean.getGoodsAddValue());


    }

    /**
     * Reloads the sub-group list on every resume, so returning from the order screen shows fresh
     * join and success states.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        LoadSuperGroupDetail();

    }

    /**
     * Handles the four toolbar and footer taps. The back arrow and the back key share the same
     * name-based rule.
     */
    @OnClick({R.id.img_back, R.id.tv_gengai, R.id.tv_yaoqing, R.id.lay_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (TextUtils.isEmpty(name)) {
                    finish();
                } else {
                    // This path starts MainActivity without finishing this screen.
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                }
                break;

            case R.id.tv_gengai:
                startActivity(new Intent(this, WebActivity.class).putExtra("name", "超级团说明").putExtra("url", "https://web.shop.example/supergroup"
                ));
                break;

            case R.id.tv_yaoqing:
                // The stored user id is appended after the group id so the shared link carries
                // both. It is an empty string when absent.
                String userid = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                url = "https://web.shop.example/supergroupshare/" + dataBean.getSuperGroupId() + "/" + userid;
                Log.e("========", "=======url" + url);
                SharePop();

                break;
            case R.id.lay_kefu:

                String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                String store_id = SPUtils.get(getApplicationContext(), "store_id", "").toString();

                // A missing stored phone is treated as logged out and sends the user to login
                // instead of chat.
                if (TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Blocks chatting with one's own store by comparing the deal's store with the
                    // stored store_id.
                    if (StoreID.equals(store_id)) {
                        toast("不能对自己的店铺发起聊天");
                    } else {

                        // Builds the chat-list entry for the store side: empty user id and phone,
                        // group JSON holding the store name and photo, and a client id of the form
                        // customer/<StoreID>/.
                        Members myself = new Members();
                        myself.setUserId("");
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("GroupName", dataBean.getStoreName());               //店铺名称
                            obj.put("GroupPhoto", dataBean.getStorePhoto());               //店铺头像
                            myself.setGroup(obj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        myself.setClientID("customer/" + StoreID + "/");
                        myself.setAvatar(dataBean.getStorePhoto());
                        myself.setPhoneNumber("");
                        // LoadType also writes the matching discount to vip_zk, so calling it here
                        // refreshes that preference before the chat opens.
                        String type = LoadType();
                        myself.setUserType(type);                                                                //组装用户


                        // Double-brace initialisation creates an anonymous ArrayList subclass
                        // holding just the store member.
                        ArrayList<Members> members = new ArrayList<Members>() {{
                            add(myself);
                        }};                                          //将用户放到集合中

                        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                        // The room id joins the store id and the user id with a slash. The same
                        // string is registered in ChatDBManager and passed to ChatRoomActivity, so
                        // both sides must match.
                        String mChatRoom = StoreID + "/" + user_id;                                       //店铺ID/用户ID


                        ChatDBManager.getInstance().putChatListItem(mChatRoom, members, null);                      //放入聊天列表


                        startActivity(new Intent(this, ChatRoomActivity.class)
                                .putExtra("ChatroomId", mChatRoom)
                                .putExtra("type", type));

                    }
                }
                break;


        }

    }

    /**
     * Shows the hud and fetches the sub-groups of dataBean's SuperGroupId. On result code 0 with a
     * non-empty list, it replaces list and installs a new adapter. The hud is dismissed on both
     * success and error.
     */
    private void LoadSuperGroupDetail() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://mallapi.shop.example/app/super/group/detail")
                .params("SuperGroupId", dataBean.getSuperGroupId())
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=====", "====超级团小团" + body);
                        try {
                            // Any parse or binding exception is caught below and only printed, so
                            // the hud is still dismissed afterwards.
                            SuperGroupChildBean childBean = CommonUtils.jsonToBean(body, SuperGroupChildBean.class);
                            if (childBean.getResultCode() == 0) {
                                list = childBean.getData();

                                // An empty or null list leaves whatever adapter rvGroup had from
                                // an earlier load.
                                if (list != null && list.size() > 0) {
                                    layoutManager = new LinearLayoutManager(SuperGroupDetailActivity.this);
                                    recycleAdapter = new BaseQuickRecycleAdapter<SuperGroupChildBean.DataBean>(R.layout.item_min_group, list) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, SuperGroupChildBean.DataBean item, int position) {

                                            TextView tvName = helper.getView(R.id.tv_name);
                                            TextView tvPrice = helper.getView(R.id.tv_price);
                                            TextView tvTime = helper.getView(R.id.tv_time);
                                            TextView tvNumber = helper.getView(R.id.tv_number);
                                            TextView btn_enter = helper.getView(R.id.btn_enter);
                                            LinearLayout tv_enter = helper.getView(R.id.tv_enter);


                                            tvName.setText(item.getPeopleNumber() + "人团");
                                            tvPrice.setText("");
                                            // The price uses decimalFormat, so 12.0 prints as ￥12.
                                            // The delivery date follows at 0.8 scale.
                                            tvPrice.append("￥" + decimalFormat.format(item.getGroupPrice()));
                                            tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("       交货期: " + item.getDeliveryDate(), 0.8f));
                                            // Places still needed, clamped at zero: 5 people with
                                            // 3 ready shows 2, and with 7 ready shows 0.
                                            tvTime.setText("还差" + (item.getPeopleNumber() > item.getPeopleReadyNumber() ? (item.getPeopleNumber() - item.getPeopleReadyNumber()) : 0) + "人拼成");
                                            tvNumber.setText("  每人限购: " + item.getSetNum());

                                            if (!TextUtils.isEmpty(dataBean.getUnit())) {
                                                tvNumber.append(dataBean.getUnit());
                                            }

                                            // The state comes from the parent group, not the row.
                                            // The same value drives both the label and the tap
                                            // rule below.
                                            String groupstate = dataBean.getGroupState();


                                            // Label matrix: not started shows 即将开始. In progress
                                            // shows 立即拼团 or 拼团成功, depending on isSuccess. Any
                                            // other state shows 拼团失败 or 拼团结束, depending on
                                            // isSuccess.
                                            if ("1".equals(groupstate)) {                       //拼团状态   1：未开始

                                                btn_enter.setText("即将开始");
                                                tvNumber.setTextColor(getResources().getColor(R.color.yellow));
                                                tv_enter.setBackground(getResources().getDrawable(R.drawable.bg_right_blue_all));

                                            } else if ("0".equals(groupstate)) {                //拼团进行中   isSuccess (分团是否成功   0：否   1：是)

                                                if ("0".equals(item.getIsSuccess())) {          //正在开团中的状态

                                                    btn_enter.setText("立即拼团");
                                                    tvNumber.setTextColor(getResources().getColor(R.color.yellow));

                                                    tv_enter.setBackground(getResources().getDrawable(R.drawable.bg_right_red_all));
                                                } else {
                                                    btn_enter.setText("拼团成功");
                                                    tvNumber.setTextColor(getResources().getColor(R.color.yellow));

                                                    tv_enter.setBackground(getResources().getDrawable(R.drawable.bg_right_red_all));
                                                }
                                            } else {                                        //拼团结束

                                                if ("0".equals(item.getIsSuccess())) {

                                                    btn_enter.setText("拼团失败");
                                                    tvNumber.setTextColor(getResources().getColor(R.color.yellow));

                                                    tv_enter.setBackground(getResources().getDrawable(R.drawable.bg_right_line_all));

                                                } else {
                                                    btn_enter.setText("拼团结束");
                                                    tvNumber.setTextColor(getResources().getColor(R.color.yellow));

                                                    tv_enter.setBackground(getResources().getDrawable(R.drawable.bg_right_red_all));

                                                }

                                            }


                                            // Only an in-progress group whose sub-group has not
                                            // succeeded and has not been joined opens the order
                                            // screen, carrying the parent bean and this row. Every
                                            // other case only shows a toast.
                                            tv_enter.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("1".equals(groupstate)) {       //未开始
                                                        toast("该团未开始");
                                                    } else if ("0".equals(groupstate)) {        //拼团进行中

                                                        if ("0".equals(item.getIsSuccess())) {      //若是分团未完成的状态

                                                            if ("0".equals(item.getIsJoin())) {     //0：未参 1：已参
                                                                // The literal extra key here equals the value of
                                                                // KEY_SUPER_GROUP_DATA.
                                                                startActivity(new Intent(SuperGroupDetailActivity.this, SuperGroupConOrderActivity.class).putExtra("SuperGroupData", dataBean).putExtra("ChildBean", item));
                                                            } else {
                                                                toast("您已参加过该团，请勿重复加入");
                                                            }
                                                        } else {
                                                            toast("该团人数已满");
                                                        }


                                                    } else {        //其他情况为拼团结束
                                                        toast("该团已结束");
                                                    }
                                                }
                                            });

                                        }
                                    };
                                    rvGroup.setLayoutManager(layoutManager);
                                    rvGroup.setAdapter(recycleAdapter);
                                }
                            } else {
                                toast(childBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after the try block so both the success path and the
                        // failed-parse path close it.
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
     * Posts the chosen pay type and sub-group id as JSON. On success the body is only logged and
     * the hud closed; the result is not parsed.
     */
    private void LoadPay(String SuperGroupDetailId) {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        JSONObject obj = new JSONObject();

        try {
            obj.put("SuperGroupDetailId", SuperGroupDetailId);
            // typepay is read at call time, so it reflects whichever checkbox was last ticked in
            // PopPay.
            obj.put("PayType", typepay);
            obj.put("PayAccount", "111111111111");
            obj.put("MobileNumber", "111111111");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://mallapi.shop.example/app/super/group/pay")
                .upJson(obj)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("======", "======支付信息" + body);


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
     * Shows a full-screen bottom pay sheet with the goods text and the submitted quantity. The two
     * checkboxes act as a radio pair by unchecking each other. Confirm calls LoadPay without
     * closing the sheet.
     */
    private void PopPay(int number, String SuperGroupDetailId) {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_group_pay, null);

        popupWindow = PopupWindowFactory.getPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvNumberCount = view.findViewById(R.id.tv_number_count);
        CheckBox wx_check = view.findViewById(R.id.wx_check);
        CheckBox zfb_check = view.findViewById(R.id.zfb_check);
        Button btnEnter = view.findViewById(R.id.btn_enter);
        ImageView iv_finish = view.findViewById(R.id.iv_finish);

        tvName.setText(dataBean.getGoodsExplain());
        tvNumberCount.setText(number + "");                                                         //提交的数量


        wx_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check event changes typepay; unchecking keeps the previous value.
                if (isChecked) {
                    typepay = "2";
                    zfb_check.setChecked(false);
                }

            }
        });

        zfb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    typepay = "1";
                    wx_check.setChecked(false);
                }

            }
        });

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoadPay(SuperGroupDetailId);

            }
        });

    }

    //  ============================分享面板相关============================================

    int[] shareIcon = {R.drawable.wode_wechat, R.drawable.wode_pengyouquan, R.drawable.wode_qq, R.drawable.wode_kongjian};


    /**
     * Shows the share sheet. Each of the four entries calls showShare with its position, and
     * cancel closes the sheet.
     */
    private void SharePop() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_share_found, null);
        sharepopupWindow = PopupWindowFactory.getPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharepopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        sharepopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RecyclerView shareRv = view.findViewById(R.id.share_rv);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);


        // The order of these labels must match shareIcon and the cases in showShare, since all
        // three are indexed by the same position.
        List<String> share = new ArrayList<>();
        share.add("微信好友");
        share.add("微信朋友圈");
        share.add("QQ好友");
        share.add("QQ空间");

        // Four columns, so all entries sit on one row.
        shareRv.setLayoutManager(new GridLayoutManager(this, 4));
        shareRv.setAdapter(new CommonAdapter<String>(this, R.layout.share_item, share) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                View itemView = holder.getConvertView();
                AutoUtils.autoSize(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(position);

                    }
                });

                holder.setText(R.id.tv_share_name, s);
                holder.setImageResource(R.id.img_share_icon, shareIcon[position]);
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharepopupWindow != null && sharepopupWindow.isShowing()) {
                    sharepopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Maps positions 0 to 3 to WeChat friends, WeChat Moments, QQ and QZone. Any other index
     * leaves po null, so OnekeyShare opens without a preset platform.
     */
    private void showShare(int i) {

        Platform po = null;
        switch (i) {
            case 0:
                po = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1:
                po = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2:
                po = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3:
                po = ShareSDK.getPlatform(QZone.NAME);
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        if (po != null) {
            oks.setPlatform(po.getName());
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("优品商城");

        // The same share URL serves as the title link, the page link and the site link.
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(dataBean.getGroupName());
        oks.setImageUrl("https://img.shop.example//images/icons/96.png");    //分享的网络图片
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);


        // The share sheet closes after the OnekeyShare UI is launched.
        if (sharepopupWindow != null && sharepopupWindow.isShowing()) {
            sharepopupWindow.dismiss();
        }

    }


    /**
     * Fetches the membership categories and sets iskaitong to 1 on each offered category whose id
     * matches one the user holds. Results stay in mylist and openlist; no view is updated here.
     */
    private void LoadVip() {

        OkGo.<String>get("http://mallapi.shop.example/app/user/vip").execute(new MyStringCallBack(this) {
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

                        // Matching is a nested scan, one pass over openlist per held category. If
                        // either list is empty, nothing is flagged.
                        if (mylist != null && mylist.size() > 0 && openlist != null && openlist.size() > 0) {

                            for (int j = 0; j < mylist.size(); j++) {

                                for (int i = 0; i < openlist.size(); i++) {

                                    if (mylist.get(j).getCategoryBId().equals(openlist.get(i).getCategoryId())) {

                                        VipBean.DataBean.CategorysBean categorysBean = openlist.get(i);
                                        categorysBean.setIskaitong(1);
                                        openlist.set(i, categorysBean);

                                    }

                                }

                            }
                        }


                    } else {
                        toast(vipBean.getResultInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("网络走丢了，请稍后重试。");
                }
            }

        });
    }

    /**
     * Returns "2" when the cached vip_bean lists the deal's CategoryBId, otherwise "0". No other
     * value is returned.
     */
    private String LoadType() {                                                                  //判断自己是VIP  还是普通会员

        String type = "0";

        // First source: new_vip_bean, parsed as AppIdBean. A matching category writes its discount
        // to vip_zk but does not change the type.
        String vip_id_bean = SPUtils.get(getApplicationContext(), "new_vip_bean", "").toString();
        if (!TextUtils.isEmpty(vip_id_bean)) {
            try {
                AppIdBean appIdBean = CommonUtils.jsonToBean(vip_id_bean, AppIdBean.class);
                listID = appIdBean.getData();

                if (listID != null && listID.size() > 0) {

                    for (int i = 0; i < listID.size(); i++) {
                        if (listID.get(i).getCategoryBId().equals(dataBean.getCategoryBId())) {
                            SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(i).getDisCount()));    //得到拼团的折扣明细

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Second source: vip_bean, parsed as UserInfoModel. When it also matches, its discount
        // overwrites the one stored above, and a later match in the list overwrites an earlier
        // one.
        String vip_bean = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
        Log.e("========", "========vipbean" + vip_bean);

        if (!TextUtils.isEmpty(vip_bean)) {
            try {
                UserInfoModel userInfoModel = CommonUtils.jsonToBean(vip_bean, UserInfoModel.class);
                // On a parse failure beanList keeps whatever an earlier call put there, so that
                // list still decides the type.
                beanList = userInfoModel.getData().getIdentityCategorys();

            } catch (Exception e) {
                e.printStackTrace();
            }


            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getCategoryBId().equals(dataBean.getCategoryBId())) {                         //相同  则为VIP 特殊

                        type = "2";

                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));    //得到拼团的折扣明细

                    }
                }

            }
        }

        Log.e("========", "===type" + type);

        return type;
    }


    /**
     * Consumes the back key and applies the same rule as the back arrow. Other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (TextUtils.isEmpty(name)) {
                finish();
            } else {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
