/*
 * Shows the signed-in user's super-group orders, split into category tabs, with a live countdown
 * on each unfinished group. LoadAPPID fetches the categories, adds one tab for each and, after a
 * short delay, selects the saved tab and calls LoadSuperList, which fetches that category's groups
 * and builds the list adapter. The tab listener does nothing until isSuccess is set by the first
 * list response, so selections made while the tabs are being built do not start extra loads. Row
 * timers are kept in countDownTimers and cancelled on every reload and in onDestroy. When an
 * OrderNo extra is present, a payment-result popup opens once; a row's invite button opens a share
 * popup that passes url and sharename to OnekeyShare.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的拼团
 */
public class MyGroupActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate injects these views; only imgBack and ivXiala also receive
     * clicks through onViewClicked.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.tv_meiy)
    TextView tvMeiy;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    /**
     * Payment popup, built once in PayPop and reused; view is its inflated root and is passed to
     * showAtLocation.
     */
    private PopupWindow popupWindow;
    private View view;

    /**
     * url and sharename are set by a row's invite button just before SharePop and read later by
     * showShare, so they always describe the last row tapped.
     */
    private String url = "";
    private String sharename = "";

    /**
     * Replaced by the data of each successful list load; the item click handler indexes into it,
     * which matches the rows because the adapter is built from the same list.
     */
    private List<MyGroupBean.DataBean> list = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    /**
     * A new adapter and layout manager are created on every load that returns a non-empty list.
     */
    private BaseQuickRecycleAdapter<MyGroupBean.DataBean> recycleAdapter;
    private DecimalFormat decimalFormat;
    /**
     * countDownTimer only holds the most recently created row timer; countDownTimers holds every
     * running row timer so all of them can be cancelled together.
     */
    private CountDownTimer countDownTimer;
    private List<CountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * Holds the row's hour string split on ':' and is expected to contain hours, minutes and
     * seconds.
     */
    private String[] timelist; //时间数组
    /**
     * Sent as the CategoryBId query parameter; it is set from listID by the tab listener or the
     * delayed first selection.
     */
    private String CategoryId = "";

    /**
     * dayI through allI are scratch values in seconds that each row's convert overwrites; together
     * they form the countdown length. For example, Day "1" and Hour "02:30:15" give 86400 + 7200 +
     * 1800 + 15 = 95415 seconds.
     */
    private long dayI = 0;//天
    private long hourI = 0;//时
    private long minI = 0;//分
    private long sonI = 0;//秒


    private long allI = 0;//总共时间
    /**
     * These three values come from the intent extras and are passed on unchanged by the payment
     * popup's details button.
     */
    private String SuperGroupDetailId = "";
    private String SuperGroupId = "";
    private String OrderNo = "";
    /**
     * Cleared after the first PayPop so that later focus changes do not open the payment popup
     * again.
     */
    private boolean mIsone = true;


    private DropMenu dropMenu;

    private KProgressHUD hud;
    /**
     * Saved tab index read from "selected_item" (default 0); LoadAPPID resets it to 0 when it is
     * past the end of the new category list.
     */
    private int cbposition = 0;
    /**
     * Categories from LoadAPPID; tab i maps to listID.get(i) because tabs are added in list order.
     */
    List<AppIdBean.DataBean> listID = new ArrayList<>();
    /**
     * Stays false until the first LoadSuperList response arrives, whether success or error; only
     * after that do tab selections reload the list.
     */
    private boolean isSuccess = false;

    /**
     * Consumes every message without acting on it; the handler is used here only to post the
     * delayed first tab selection, and onDestroy clears its callbacks.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);


    //分享
    private PopupWindow sharepopupWindow;
    /**
     * Indexed by share-grid position 0 to 3, in the same order as the labels in SharePop and the
     * cases in showShare.
     */
    int[] shareIcon = {//分享图标
            R.drawable.wode_wechat,
            R.drawable.wode_pengyouquan,
            R.drawable.wode_qq,
            R.drawable.wode_kongjian};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_super_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;

            case R.id.iv_xiala:
                // dropMenu is created in Init, so this click relies on Init having run first.
                dropMenu.showDropMenu(ivXiala);
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        // Init reads the saved tab and the intent extras and starts the category request that
        // drives the first list load.
        Init();
    }

    private void Init() {
        tvTitle.setText("我的超级团");
        ivXiala.setVisibility(View.VISIBLE);
        decimalFormat = new DecimalFormat("0.##");
        // The stored value is cast to int; when nothing is stored the default is 0, the first tab.
        cbposition = (int) SPUtils.get(getApplicationContext(), "selected_item", 0);

        // Starts the asynchronous category request; tab creation and the first list load happen in
        // its callback, after the rest of Init has run.
        LoadAPPID();
        // These extras are null when the screen is not opened after a payment, and a null or empty
        // OrderNo means the payment popup is never shown.
        SuperGroupDetailId = getIntent().getStringExtra("SuperGroupDetailId");
        SuperGroupId = getIntent().getStringExtra("SuperGroupId");
        OrderNo = getIntent().getStringExtra("OrderNo");


        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Position 0 opens MainActivity with data 0; position 1 opens messages, or login
                // when no phone number is stored. Any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;


                    case 1:
                        // An empty stored phone number means there is no logged-in user, so the
                        // user is sent to the login screen.
                        String userPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                        if (TextUtils.isEmpty(userPhone)) {
                            startActivity(new Intent(MyGroupActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }

                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Adding the first tab selects it and calls this method while isSuccess is still
                // false, so that selection is ignored and the delayed selection in LoadAPPID
                // starts the first load instead.
                if (isSuccess) {
                    int position = tab.getPosition();
                    // Maps the tab index to its category, saves the index so the same tab is
                    // selected next time, and reloads.
                    CategoryId = listID.get(position).getCategoryBId();
                    SPUtils.put(getApplicationContext(), "selected_item", position);
                    LoadSuperList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * The popup is opened from the first focus change rather than from onCreate, so showAtLocation
     * runs once the window exists; mIsone keeps it to a single showing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!TextUtils.isEmpty(OrderNo)) {
            if (mIsone) {
                PayPop();
                mIsone = false;
            }
        }
    }

    /*******
     * 我的拼团数据
     */
    private void LoadSuperList() {
        // Stops the previous rows' timers before their rows are replaced, so they do not keep
        // ticking in the background.
        cancelCountDownTimers();
        // LoadAPPID and this method share the same progress HUD, which is created only by
        // whichever runs first.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        // Shows the empty-state layout before the request; only a successful, non-empty response
        // switches back, so an error, an empty result or a non-zero result code all leave the
        // empty state visible.
        rvGroup.setVisibility(View.GONE);
        layoutMeiyN.setVisibility(View.VISIBLE);
        OkGo.<String>get("https://mallapi.shop.example/app/my/super/group")
                .params("CategoryBId", CategoryId)
                .execute(new MyStringCallBack(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Enables the tab listener from the first list response on.
                        isSuccess = true;
                        String bodyString = response.body().toString();
                        Log.e("======", "=====我的超级团详情" + bodyString);

                        try {
                            MyGroupBean bean = CommonUtils.jsonToBean(bodyString, MyGroupBean.class);
                            // A result code of 0 means success; any other code shows the server's
                            // resultInfo as a toast.
                            if (bean.getResultCode() == 0) {


                                list = bean.getData();
                                if (list != null && list.size() > 0) {
                                    rvGroup.setVisibility(View.VISIBLE);
                                    layoutMeiyN.setVisibility(View.GONE);
                                    layoutManager = new LinearLayoutManager(MyGroupActivity.this);
                                    recycleAdapter = new BaseQuickRecycleAdapter<MyGroupBean.DataBean>(R.layout.item_my_group, list) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, MyGroupBean.DataBean item, int position) {

                                            TextView tvAttribute = holder.getView(R.id.tv_attribute);
                                            TextView tvPrice = holder.getView(R.id.tv_price);
                                            TextView tvName = holder.getView(R.id.tv_name);
                                            TextView tvDelivery = holder.getView(R.id.tv_jiaohuoqi);
                                            TextView tvCharen = holder.getView(R.id.tv_charen);

                                            TextView btnenter = holder.getView(R.id.btn_enter);
                                            LinearLayout tventer = holder.getView(R.id.tv_enter);

                                            TextView tvtime = holder.getView(R.id.tv_time);
                                            ImageView ivLogo = holder.getView(R.id.tv_logo);
                                            ImageView ivSuccess = holder.getView(R.id.iv_success);

                                            // Each row reads its group data from SuperGroup and
                                            // its order progress from SuperGroupDetail.
                                            final MyGroupBean.DataBean.SuperGroupBean superGroupBean = item.getSuperGroup();
                                            final MyGroupBean.DataBean.SuperGroupDetailBean superGroupDetail = item.getSuperGroupDetail();

                                            tvAttribute.setText(superGroupBean.getGroupName());
                                            String goodsSeriesPhotos = superGroupBean.getGoodsSeriesPhotos();
                                            try {
                                                // GoodsSeriesPhotos is a JSON array string; only its
                                                // first entry is loaded as the logo, and an empty
                                                // array or unparsable string leaves the image
                                                // untouched.
                                                JSONArray arrayOne = new JSONArray(goodsSeriesPhotos);
                                                if (arrayOne.length() > 0) {
                                                    Glide.with(mContext).load(arrayOne.getString(0)).crossFade().into(ivLogo);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            tvName.setText(superGroupDetail.getPeopleNumber() + "人团");
                                            // The number of people still missing is clamped at
                                            // zero: 5 needed with 3 ready shows 2, and 5 needed
                                            // with 6 ready shows 0.
                                            int i = superGroupDetail.getPeopleNumber() > superGroupDetail.getPeopleReadyNumber() ? superGroupDetail.getPeopleNumber() - superGroupDetail.getPeopleReadyNumber() : 0;
                                            tvCharen.setText("还差" + i + "人拼成");

                                            String deliveryDate = superGroupDetail.getDeliveryDate();
                                            // Keeps only the first 10 characters of the delivery
                                            // date; shorter strings are shown whole.
                                            String deliveryString = deliveryDate.length() > 10 ? deliveryDate.substring(0, 10) : deliveryDate;
                                            tvDelivery.setText("交货期: " + deliveryString);


                                            // The total is the group price times the set count,
                                            // for example 12.5 × 3 = 37.5, and
                                            // CommonUtils.PriceRoundingDown then formats it.
                                            double price = superGroupDetail.getGroupPrice() * superGroupDetail.getSetNum();
                                            String format = CommonUtils.PriceRoundingDown(price);

                                            // The text is cleared and then appended to, so the
                                            // styled price span from setTextStyle is kept
                                            // alongside the plain prefix.
                                            tvPrice.setText("");
                                            tvPrice.append("x" + superGroupDetail.getSetNum() + superGroupBean.getUnit() + "  合计:");
                                            tvPrice.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("￥" + format, mContext.getResources().getColor(R.color.text_blue), 1f));


                                            // Recycled holders keep their old timer as a tag on
                                            // tvtime; it is cancelled and removed first so two
                                            // timers never update the same view.
                                            Object oldTimer = tvtime.getTag(R.id.tv_time);
                                            if (oldTimer instanceof CountDownTimer) {
                                                ((CountDownTimer) oldTimer).cancel();
                                                countDownTimers.remove(oldTimer);
                                                tvtime.setTag(R.id.tv_time, null);
                                            }
                                            // A value of "0" runs the countdown branch; any other
                                            // value shows the success state with no timer.
                                            if ("0".equals(superGroupDetail.getIsSuccess())) {
                                                ivSuccess.setVisibility(View.GONE);
                                                // Day is a whole number of days converted to
                                                // seconds, for example "2" gives 172800.
                                                dayI = Integer.parseInt(superGroupDetail.getDay()) * 60 * 60 * 24;
                                                String hour = superGroupDetail.getHour();
                                                if (!TextUtils.isEmpty(hour)) {
                                                    timelist = hour.split(":");
                                                } else {
                                                    timelist = new String[0];
                                                }
                                                // The hour string must split into exactly three
                                                // parts; otherwise hours, minutes and seconds count
                                                // as zero, a toast is shown, and only the days are
                                                // used.
                                                if (timelist.length == 3) {
                                                    String h = timelist[0];
                                                    hourI = (Integer.parseInt(h) * 60 * 60);
                                                    String m = timelist[1];
                                                    minI = (Integer.parseInt(m) * 60);
                                                    String s = timelist[2];
                                                    sonI = Integer.parseInt(s);
                                                } else {
                                                    hourI = 0;
                                                    minI = 0;
                                                    sonI = 0;
                                                    toast("时间异常");
                                                }
                                                allI = dayI + hourI + minI + sonI;// 总秒数
                                                // A remaining time of zero or less shows the failed
                                                // state at once, without starting a timer.
                                                if (allI > 0) {
                                                    btnenter.setText("邀请好友");
                                                    tventer.setBackground(getResources().getDrawable(R.drawable.bg_right_red_all));
                                                    // The timer runs for allI seconds in milliseconds
                                                    // and ticks once a second, for example 95415 seconds
                                                    // gives 95415000 ms.
                                                    countDownTimer = new CountDownTimer((1000 * allI), 1000) {

                                                        @Override
                                                        public void onTick(long millisUntilFinished) {

                                                            // Splits the remaining milliseconds into days,
                                                            // hours, minutes and seconds: 95415000 gives 1 day,
                                                            // 9015000 left, which is 2 hours, then 30 minutes,
                                                            // then 15 seconds.
                                                            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                                                            long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                                            long min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                                            long sec = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;
                                                            // Each part is zero-padded below 10, so the example
                                                            // above shows "01天02:30:15".
                                                            String d = day < 10 ? "0" + day : day + "";
                                                            String h = hour < 10 ? "0" + hour : hour + "";
                                                            String m = min < 10 ? "0" + min : min + "";
                                                            String s = sec < 10 ? "0" + sec : sec + "";
                                                            tvtime.setText("  还剩" + d + "天" + h + ":" + m + ":" + s);

                                                        }

                                                        @Override
                                                        public void onFinish() {

                                                            // Changing the label to failed also disables
                                                            // sharing, because the click listener below acts
                                                            // only on the invite label.
                                                            btnenter.setText("拼团失败");
                                                            tventer.setBackground(getResources().getDrawable(R.drawable.bg_right_line_all));
                                                            tvtime.setText("  还剩00:00:00");
                                                        }
                                                    };
                                                    countDownTimer.start();
                                                    // The timer is tagged on the view for reuse checks
                                                    // and added to the list so reloads and onDestroy can
                                                    // cancel it.
                                                    tvtime.setTag(R.id.tv_time, countDownTimer);
                                                    countDownTimers.add(countDownTimer);
                                                } else {
                                                    btnenter.setText("拼团失败");
                                                    tventer.setBackground(getResources().getDrawable(R.drawable.bg_right_line_all));
                                                    tvtime.setText("  还剩00:00:00");

                                                }

                                            } else {
                                                btnenter.setText("拼团成功");
                                                tventer.setBackground(getResources().getDrawable(R.drawable.bg_right_red_all));
                                                ivSuccess.setVisibility(View.VISIBLE);
                                                tvtime.setText("  还剩00:00:00");
                                            }


                                            // The listener checks the current label text rather
                                            // than the group state, so only rows showing the
                                            // invite label, and still counting down, open the
                                            // share popup. The share url combines the group id
                                            // with the stored user id.
                                            btnenter.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //邀请好友
                                                    if ("邀请好友".equals(btnenter.getText().toString().trim())) {
                                                        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                                                        sharename = superGroupBean.getGroupName();
                                                        url = "https://web.shop.example/supergroupshare/" + superGroupBean.getSuperGroupId() + "/" + userId;
                                                        SharePop();
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    rvGroup.setLayoutManager(layoutManager);
                                    rvGroup.setAdapter(recycleAdapter);


                                    // Opens the detail screen with the ids and order number of the
                                    // tapped entry from list.
                                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            MyGroupBean.DataBean dataBean = list.get(position);
                                            startActivity(new Intent(MyGroupActivity.this, MySuperGroupDetailActivity.class).
                                                    putExtra("SuperGroupDetailId", dataBean.getSuperGroupDetail().getSuperGroupDetailId()).
                                                    putExtra("SuperGroupId", dataBean.getSuperGroup().getSuperGroupId()).putExtra("OrderNo", dataBean.getOrderNo()));
                                        }
                                    });

                                }


                            } else {
                                toast(bean.getResultInfo());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the HUD closes even when parsing throws.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error also sets isSuccess, so the tabs work after a failed first
                        // load.
                        isSuccess = true;
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }

                    }
                });

    }


    //支付回调
    private void PayPop() {
        // The popup is built only on the first call, and later calls show the same instance; its
        // result text and button label are fixed.
        if (popupWindow == null) {

            view = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // With outside touches and focus both off, the popup is closed only by its two
            // buttons.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            TextView tvResult = (TextView) view.findViewById(R.id.tv_result);
            ImageView ivCancel = (ImageView) view.findViewById(R.id.tv_cancel);
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);

            String resultinfo = "支付成功";

            tvResult.setText(resultinfo);
            btnEnter.setText("查看详情");

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen for the order passed in through the intent, then
                    // closes the popup.
                    startActivity(new Intent(MyGroupActivity.this, MySuperGroupDetailActivity.class).
                            putExtra("SuperGroupDetailId", SuperGroupDetailId).
                            putExtra("SuperGroupId", SuperGroupId).putExtra("OrderNo", OrderNo));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });

        }
        // Centred on the screen, using the popup's own root view as the parent argument.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    /*******
     * 标签数据
     */
    private void LoadAPPID() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        // Shown here and dismissed by this request's callbacks; LoadSuperList shows it again for
        // the list request.
        hud.show();
        OkGo.<String>get("https://mallapi.shop.example/app/category_b")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);

                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        String bodyString = response.body().toString();
                        Log.e("=========", "======数据" + bodyString);
                        try {
                            AppIdBean bean = CommonUtils.jsonToBean(bodyString, AppIdBean.class);
                            if (bean.getResultCode() == 0) {
                                // The raw response body is stored under "new_vip_bean" before the
                                // list is read from it.
                                SPUtils.put(getApplicationContext(), "new_vip_bean", bodyString);
                                listID = bean.getData();
                                if (listID != null && listID.size() > 0) {
                                    for (int i = 0; i < listID.size(); i++) {
                                        // The first addTab also selects that tab; because
                                        // isSuccess is still false, the listener ignores it.
                                        tabTitle.addTab(tabTitle.newTab().setText(listID.get(i).getCategoryBName()));
                                    }

                                    // A saved index beyond the new category count falls back to 0,
                                    // for example a saved 4 with only 3 categories.
                                    if (cbposition >= listID.size()) {
                                        cbposition = 0;
                                    }

                                    // After 200 ms, selects the saved tab and loads its list
                                    // directly, because the listener is still gated by isSuccess
                                    // and would not load it.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tabTitle.getTabAt(cbposition).select();
                                            CategoryId = listID.get(cbposition).getCategoryBId();
                                            LoadSuperList();
                                        }
                                    }, 200);

                                } else {
                                    toast("经营品类异常");
                                }

                            } else {
                                toast(bean.getResultInfo());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception here, including a response body that does not parse,
                            // is reported with the generic network-error toast.
                            toast("网络走丢了，请稍后重试。");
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
    protected void onDestroy() {
        super.onDestroy();

        // Stops the row countdowns so that they no longer tick after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        cancelCountDownTimers();
        // Closes the payment popup if it is still showing, so it does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (handler != null) {
            // Removes the pending delayed tab selection, so it cannot run after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * Cancels every registered row timer and empties the list; called at the start of each list
     * load and in onDestroy.
     */
    private void cancelCountDownTimers() {
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    //分享pop
    private void SharePop() {
        // Inflates a new share popup on every call and shows it at the bottom with the slide
        // animation style.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_share_found, null);
        sharepopupWindow = PopupWindowFactory.getPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharepopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        sharepopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RecyclerView shareRv = (RecyclerView) view.findViewById(R.id.share_rv);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        List<String> sharelist = new ArrayList<String>();
        sharelist.add("微信好友");
        sharelist.add("微信朋友圈");
        sharelist.add("QQ好友");
        sharelist.add("QQ空间");
        // Four columns put the four share targets on one row; each position indexes shareIcon and
        // is passed to showShare.
        shareRv.setLayoutManager(new GridLayoutManager(this, 4));
        shareRv.setAdapter(new CommonAdapter<String>(this, R.layout.share_item, sharelist) {
            @Override
            protected void convert(ViewHolder holder, String name, final int position) {

                View convertView = holder.getConvertView();
                AutoUtils.autoSize(convertView);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's adapter position selects the platform in showShare.
                        showShare(position);
                    }
                });
                holder.setText(R.id.tv_share_name, name);
                holder.setImageResource(R.id.img_share_icon, shareIcon[position]);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharepopupWindow != null && sharepopupWindow.isShowing()) {
                    sharepopupWindow.dismiss();
                }
            }
        });

    }


    /**
     * Maps grid positions 0 to 3 to the four platforms; any other position sets no platform on
     * OnekeyShare.
     */
    private void showShare(int pos) {
        Platform testPlatform = null;
        switch (pos) {
            case 0://微信
                testPlatform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1://朋友圈
                testPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2://QQ
                testPlatform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3://QQ空间
                testPlatform = ShareSDK.getPlatform(QZone.NAME);
                break;

        }
        final OnekeyShare oks = new OnekeyShare();

        if (testPlatform != null) {
            oks.setPlatform(testPlatform.getName());
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle("云购商城");
        // The title link, share url and site url all use the invite url, and the text is the group
        // name.
        oks.setTitleUrl(url);  // 标题的超链接
        oks.setText(sharename);

        oks.setImageUrl("https://img.shop.example//images/icons/96.png");
        oks.setUrl(url);   //网友点进链接后，可以看到分享的详情
        oks.setComment("");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(url);
        oks.show(this);
        // The share popup closes once the share has been handed to OnekeyShare.
        if (sharepopupWindow != null && sharepopupWindow.isShowing()) {
            sharepopupWindow.dismiss();
        }
    }

}
