package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.listener.ScrollViewListener;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.MyImageSpan;
import com.cyrevex.www.raltadex.utils.ObservableScrollView;
import com.cyrevex.www.raltadex.utils.OnClickWebviewUtil;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityDetailActivity extends BaseActivity {

    @BindView(R.id.fr_layout)
    FrameLayout frLayout;
    @BindView(R.id.iv_xiangqing)
    OnClickWebviewUtil ivXiangqing;

    @BindView(R.id.banner)
    FlyBanner banner;

    @BindView(R.id.sc_view)
    ObservableScrollView mRootScrollView;
    @BindView(R.id.webview)
    OnClickWebviewUtil webview;
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    @BindView(R.id.all_mark_my_bad)
    RadioButton allMarkMyBad;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.tv_result)
    TextView tvResult;

    private Map<String, List<GoodsBean.SpecBean>> allSpecListMap;

    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;

    private Map<String, String> checkSpecVlue;

    private List<String> clickSequence;
	
    private boolean isPreSell;

    @BindView(R.id.ll_pre_sell)
    LinearLayout llPreSell;

    @BindView(R.id.ll_formal)
    LinearLayout llFormal;

    /**
     * 抢购进度
     */
    @BindView(R.id.pb_sale)
    ProgressBar pbSale;

    /**
     * 秒杀进行中
     */
    @BindView(R.id.cv_countdown)
    CountdownView cvCountdown;

    @BindView(R.id.tv_price_sale)
    TextView tvPriceSale;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_pre_sell_rate)
    TextView tvPreSellRate;

    @BindView(R.id.tv_pre_sell_count)
    TextView tvPreSellCount;
	
	WebSettings settingcanshu;
    WebSettings settings;

    private DecimalFormat decimalFormat;
    private DropMenu dropMenu;
    private ImageView imageView;
    private String mGood_id;
    private MqttMessageReceiver mqttMessageReceiver;
    private String mtype;

    List<ImagePreviewBean> imagePreviewList = new ArrayList<>();
    List<ImagePreviewBean> LoadImage = new ArrayList<>();
    /**
     * 规格名称
     */
    private String spacName = "";

    private int offset = 0;
    private int offsetdetail = 0;
    /**
     * rootscrollview 滚动距离
     */
    private int hight = -1;
    private Handler handler;

    private String type;

    private String store;
    private String shareurl;
    private String urldetail;

    double VIP_ZK;
    private CommodityBean.DataBean detailsdataBean;

    private String name;

    private String CategoryAId;

    private boolean Isclick;
    private boolean IsADDS;
    private MqttMessageReceiver.CallBack callBack;

    @Override
    protected void initView(Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Makes the banner frame square, its height equal to the screen width.
        frLayout.getLayoutParams().height = width;
        // Defaults to "0" when unset; a stored value that is not a number throws here.
        VIP_ZK = Double.parseDouble(SPUtils.get(getApplicationContext(), "vip_zk", "0").toString());
        Intent intent = getIntent();
        mtype = intent.getStringExtra("mtype");
        name = intent.getStringExtra("name");
        mGood_id = intent.getStringExtra("CategoryId");
        type = intent.getStringExtra("type");
        store = intent.getStringExtra("Store");
        isPreSell = intent.getBooleanExtra("KEY_IS_PRE_SELL", false);
        // Third tab stays disabled until Init's delayed task enables it.
        allMarkMyBad.setEnabled(false);
        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();


        initBadge();
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://消息
                        // An empty stored phone means no login, so the login screen opens instead
                        // of messages.
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                // Dismissed for every position, including ones with no action.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        MyImageSpan imageSpan = new MyImageSpan(this, R.drawable.picc_small);
        String text = "PICC提供1年期产品质量保险，产品1年内出现质量问题，人保按保额赔付90%。";
        SpannableString ss = new SpannableString(text);
        ss.setSpan(imageSpan, 0, "PICC".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//0, "PICC".length()指的是“PICC”四个字符，下标从0开始，到3为前闭后闭区间
        shareurl = shareurl + mGood_id;
        urldetail = urldetail + mGood_id;
        // At most two decimals, halves rounded up, trailing zeros dropped: 7.125 becomes "7.13",
        // 3.0 becomes "3".
        decimalFormat = new DecimalFormat("0.##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        settingcanshu = ivXiangqing.getSettings();
        settings = webview.getSettings();
        LoadGoodsDetail();
        // Brand data is loaded only for category "002".
        if (CategoryAId.equals("002")) {
            LoadBrand();
        }
        AppManger.getAppManager().addActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.raltadex.www.mqtt");
        mqttMessageReceiver = new MqttMessageReceiver();
        mContext.registerReceiver(mqttMessageReceiver, filter);
        mqttMessageReceiver.setCallBack(callBack);
        //设置点击某个item上的监听器--广告
        banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Preview opens only once banner images exist; the tapped index selects the
                // starting image.
                if (LoadImage != null && LoadImage.size() > 0) {
                    Intent intent = new Intent(CommodityDetailActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("list", (Serializable) LoadImage);
                    intent.putExtra("i", i);
                    intent.putExtra("IsShowLoad", "1");
                    startActivity(intent);
                }
            }
        });
    }

    private void initUI() {
        // Exactly one of the pre-sell and regular layouts is visible.
        llPreSell.setVisibility(isPreSell ? View.VISIBLE : View.GONE);
        llFormal.setVisibility(isPreSell ? View.GONE : View.VISIBLE);
    }

    /**
     * 预售商品正在预售中
     */
    private void renderPreSellUI() {
        tvPriceSale.setText(String.format(getString(R.string.price), detailsdataBean.getGoodsPriceMin()));
        tvUnit.setText("/" + detailsdataBean.getGoodsSeriesUnit());
        cvCountdown.setTimeStep(new CountdownView.TimeStep() {
            @Override
            public void step(String time) {
                cvCountdown.setText(time);
            }

            @Override
            public void over() {

            }
        });

        long during = 0;
        String day = detailsdataBean.getDay();
        String hour = detailsdataBean.getHour();
        // Converts the remaining time to milliseconds. Day is whole days and hour must read
        // "H:M:S"; fewer than three parts or a non-number throws. Example: day "1", hour
        // "02:03:04" gives 86,400,000 + 7,200,000 + 180,000 + 4,000 = 93,784,000 ms.
        long d = Long.parseLong(day) * 24 * 60 * 60 * 1000;
        String[] strings = hour.split(":");
        long h = Long.parseLong(strings[0]) * 60 * 60 * 1000;
        long min = Long.parseLong(strings[1]) * 60 * 1000;
        long ss = Long.parseLong(strings[2]) * 1000;
        during = during + d + h + min + ss;
        // A remaining time of zero or less shows the ended text instead of starting the countdown.
        if (during > 0) {
            cvCountdown.start(during);
        } else {
            tvResult.setText("已结束");
        }
        // 总库存为0Toast提示
        if(!TextUtils.isEmpty(detailsdataBean.getPresellNum()) && Integer.parseInt(detailsdataBean.getPresellNum()) == 0){
            toast("预售总数量不能为0");
        }
        else{
            double hasRushBuy = Double.parseDouble(detailsdataBean.getHasPresellNum());
            int processRate = 0;
            if (hasRushBuy > 0)
                processRate = (int) Math.round(Arith.mul(Arith.div(hasRushBuy, Double.parseDouble(detailsdataBean.getPresellNum())), 100));

            pbSale.setProgress(processRate);
            tvPreSellRate.setText(processRate + "%");
            tvPreSellCount.setText("已抢购" + detailsdataBean.getHasPresellNum() + detailsdataBean.getGoodsSeriesUnit());
        }
    }

    private void Init() {
        // Posted so the web view is laid out before its screen position is read.
        mRootScrollView.post(new Runnable() {
            @Override
            public void run() {
                int location[] = new int[2];
                webview.getLocationOnScreen(location);
                // The detail tab switches 150 px before the web view reaches the top, never below
                // 0.
                offsetdetail = location[1] - 150;
                if (offsetdetail < 0) {
                    offsetdetail = 0;
                }
            }
        });
        mRootScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Isclick stays false until the delayed task below, so early scroll events do not
                // move the tabs.
                if (Isclick) {
                    if (y >= offset && y < offsetdetail) {
                        hight = offset;
                    } else if (y >= offsetdetail) {
                        hight = offsetdetail;
                    } else {
                        hight = 0;
                    }
                    // hight == 0 is tested before hight == offset, so while offset is 0 the middle
                    // tab is never checked.
                    if (hight == 0) {
                        allMarkRadioGroup.check(R.id.bt_commodity);
                    } else if (hight == offset) {
                        allMarkRadioGroup.check(R.id.all_mark_my_middle);
                    } else {
                        allMarkRadioGroup.check(R.id.all_mark_my_bad);
                    }
                }
            }
        });
        loadGoodsData();
        // After 200 ms this shows the top button, enables the third tab and turns on scroll-to-tab
        // syncing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivTop.setVisibility(View.VISIBLE);
                allMarkMyBad.setEnabled(true);
                Isclick = true;
            }
        }, 200);
    }

    private void initCheckList() {
        if (goodsparamsList != null) {
            int size = goodsparamsList.size();
            for (int k = 0; k < size; k++) {
                String specId = goodsparamsList.get(k).getSpecId();
                // 查找最底层列表
                List<GoodsBean.SpecBean> specBeanList = allSpecListMap.get(specId);
                // One-shot flag, cleared on the first pass, so preview images are collected once
                // per time it is set, only from the first spec's options that have an icon.
                if (IsADDS) {
                    IsADDS = false;
                    if (k == 0 && specBeanList != null && specBeanList.size() > 0) {
                        for (int i = 0; i < specBeanList.size(); i++) {
                            if (!TextUtils.isEmpty(specBeanList.get(i).getParamOptionalIcon())) {
                                ImagePreviewBean imagePreviewBean = new ImagePreviewBean();
                                imagePreviewBean.setUrl(specBeanList.get(i).getParamOptionalIcon());
                                imagePreviewBean.setName(specBeanList.get(i).getParamName());
                                imagePreviewList.add(imagePreviewBean);
                            }
                        }
                    }
                }
                if (specBeanList != null) {
                    /*直接将size为1的设为已选中,增加到列表*/
                    if (specBeanList.size() == 1) {
                        if (clickSequence != null) {
                            if (!clickSequence.contains(specId)) {
                                clickSequence.add(specId);//map没有顺序，用list描述位置
                            }
                        }
                        if (checkSpecVlue == null) {
                            checkSpecVlue = new HashMap<String, String>();
                        }
                        if (!checkSpecVlue.containsKey(specId)) {
                            GoodsBean.SpecBean paramOptional = specBeanList.get(0);
                            // paramId holds the option's name, not an id; that name is what gets
                            // stored per spec.
                            String paramId = paramOptional.getParamName();
                            checkSpecVlue.put(specId, paramId);
                            // Only an option with orderTag 1 and an icon sets spacName and
                            // replaces the image.
                            if (paramOptional.getOrderTag() == 1 && !TextUtils.isEmpty(paramOptional.getParamOptionalIcon())) {
                                spacName = paramId;
                                Glide.with(this).load(paramOptional.getParamOptionalIcon()).crossFade().into(imageView);
                            }

                        }
                    }
                }
            }
        }
    }
}
