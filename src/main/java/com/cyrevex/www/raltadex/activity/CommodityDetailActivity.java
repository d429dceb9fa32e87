package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.CommodityAddServeDescribeBean;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsAddServeBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.bean.GuiGeBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.bean.NoPriceBrandBean;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.AutofitViewPager;
import com.cyrevex.www.raltadex.utils.ObservableScrollView;
import com.cyrevex.www.raltadex.utils.OnClickWebviewUtil;
import com.cyrevex.www.raltadex.view.AmountView;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.cyrevex.www.raltadex.view.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class CommodityDetailActivity extends BaseActivity {
    private static final String TAG = "CommodityDetailActivity";
    @BindView(R.id.sc_view)
    ObservableScrollView mRootScrollView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_baoxian)
    TextView tvBaoxian;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_leibie)
    TextView tvLeibie;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_sale)
    TextView tvPriceSale;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_peitao)
    TextView tvPeitao;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_vlue1)
    TextView tvVlue1;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.iv_xiangqing)
    OnClickWebviewUtil ivXiangqing;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.im_share)
    ImageView imShare;
    @BindView(R.id.tv_vlue2)
    TextView tvVlue2;
    @BindView(R.id.tv_vlue3)
    TextView tvVlue3;
    @BindView(R.id.webview)
    OnClickWebviewUtil webview;
    @BindView(R.id.layout_kefu)
    LinearLayout layoutKefu;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.btn_dingzhi)
    Button btnDingzhi;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.fr_layout)
    FrameLayout frLayout;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.layout_collection)
    LinearLayout layoutCollection;
    @BindView(R.id.layout_store)
    LinearLayout layoutStore;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.layout_shangping)
    LinearLayout layoutShangping;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.iv_yangping)
    ImageView ivYangping;
    @BindView(R.id.tv_group)
    TextView tvGroup;

    @BindView(R.id.ll_formal)
    LinearLayout llFormal;
    @BindView(R.id.tv_pre_sell_rate)
    TextView tvPreSellRate;
    @BindView(R.id.pb_sale)
    ProgressBar pbSale;
    @BindView(R.id.tv_pre_sell_count)
    TextView tvPreSellCount;
    @BindView(R.id.ll_pre_sell)
    LinearLayout llPreSell;
    @BindView(R.id.cv_countdown)
    CountdownView cvCountdown;
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.view_service)
    View viewService;
    @BindView(R.id.lay_guige)
    LinearLayout layGuige;
    @BindView(R.id.view_guige)
    View viewGuige;
    @BindView(R.id.lay_peitao)
    LinearLayout layPeitao;
    @BindView(R.id.view_peitao)
    View viewPeitao;
    @BindView(R.id.lay_huiyuan)
    LinearLayout layHuiyuan;
    @BindView(R.id.view_vlue)
    View viewVlue;
    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;
    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    @BindView(R.id.all_mark_my_bad)
    RadioButton allMarkMyBad;
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    @BindView(R.id.banner)
    FlyBanner banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_comdetail)
    RecyclerView rvComdetail;

    PopupWindow popupWindow;
    PopupWindow sharepopupWindow;
    WebSettings settings;
    WebSettings settingcanshu;
    private List<Integer> views;
    private RelativeLayout layfujian;

    /**
     * 增值服务
     */
    private List<GoodsAddServeBean.DataBean> add_service;
    private Map<String, List<GoodsAddServeBean.DataBean.GoodsListBean>> checkAddServeMap;
    private MyListView add_serve_describe_lv;
    private RecyclerView addServeLv;
    private LinearLayout layTwo;
    private View viewp;
    private LinearLayout laypingpai;
    private RecyclerView pingpaiParamsLv;
    private com.zhy.adapter.abslistview.CommonAdapter<CommodityAddServeDescribeBean> addServeDescribeAdapter;
    private String spacName = "";
    private String spacName1 = "";
    private BadgeView serverBadgeView;
    private KProgressHUD hud;
    private String mtype;
    private AutofitViewPager vp;
    private BaseQuickRecycleAdapter<GuiGeBean> guigeadapter;
    private BaseQuickRecycleAdapter<String> recycleAdapter;
    private String mGood_id;
    private List<String> bannerList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private double ammont = 1;
    private int offset = 0;
    private int offsetdetail = 0;
    private int hight = -1;
    private AddressListModel.DataBean dataBean;
    private CommodityBean.DataBean detailsdataBean;
    String url = "";
    private String goodsphoto = "";

    private final int SUUCESS_DATA = 1;
    private final int FAILED_DATA = 2;
    private final int PINGPAI_DATA = 1111;
    private final int GOOD_DATA = 3;
    private final int DETAIL_DATA = 4;

    List<ImagePreviewBean> imagePreviewList = new ArrayList<>();
    List<ImagePreviewBean> LoadImage = new ArrayList<>();
    private AmountView amountView;
    private AmountView insuranceAmountView;
    private double insuranceAmount;
    private TextView tv_insurance_price;
    private TextView tvtishi;
    private DropMenu dropMenu;

    private CommonAdapter<GoodsDetialsParamsBean.DataBean> paramsAdapter;
    private PopupWindow paramsPopupWindow;
    private LinearLayoutManager gridLayoutManager;
    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;
    private List<GoodsBean> goodsBeanList;
    private GoodsBean goodsBean;
    private Map<String, List<GoodsBean.SpecBean>> allSpecListMap;
    private Map<String, String> checkSpecVlue;
    private List<String> clickSequence;
    private boolean isInit;
    private boolean iscollcation;

    private PopupWindow guigePopWindow;
    PopupWindow editPopupWindow;

    private int number;
    private String RefNo;
    private LinearLayout layEdit;
    private TextView tvSince;
    private TextView tvEdit;
    private EditText et_number;
    private PopupWindow addressPop;
    private LinearLayout layAdress;
    private Button btback;
    private TextView tvname;
    private TextView tvputong;
    private TextView tvaddress;
    private TextView tv_jiage;
    private TextView tventer;
    private boolean issuccess = false;
    private double TaxRate = 0;

    private double prodectprice = 0;

    private JSONObject dataJson;
    private PopupWindow serviePopWindow;
    private List<CommodityAddServeDescribeBean> listAddServeDescribe;
    private PopupWindow successPop;
    private ImageView imageView;
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private PopupWindow peitaoPopWindow;
    private List<AppIdBean.DataBean> listID = new ArrayList<>();
    private String urlTitle = "";
    private boolean isLingqu = false;
    private Button btok;
    private List<ShoppingCartModel.DataBean> dataCartList = new ArrayList<>();
    private Button popBtnEnter;
    private Button popBtnOrder;
    private CommonAdapter<NoPriceBrandBean.DataBean> COmmadApter;
    private boolean isPreSell;
    public static final String KEY_IS_PRE_SELL = "KEY_IS_PRE_SELL";

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SUUCESS_DATA:
                    if (goodsparamsList != null && dataJson != null) {

                        initGoodsBean();

                        Map<String, List<GoodsBean.SpecBean>> specListMap = initSpecData(goodsBeanList);
                        if (allSpecListMap == null) {
                            allSpecListMap = new HashMap<>();
                        }

                        //1.allSpecListMap 全部属性
                        allSpecListMap.putAll(specListMap);


                        //2.goodsBean 选择的商品
                        if (checkSpecVlue != null) {
                            List<GoodsBean> goodsBeans = filterGoodsBean(goodsBeanList);

                            if (goodsBeans.size() == 1) {
                                goodsBean = goodsBeans.get(0);
                            }
                        }
                        isInit = true;

                        if (!issuccess) return true;

                        if (detailsdataBean == null || goodsparamsList == null || dataJson == null || goodsparamsList.size() <= 0 || dataJson.length() <= 0) {
                            return true;
                        }

                        if (paramsPopupWindow == null || (paramsPopupWindow != null && !paramsPopupWindow.isShowing())) {
                            showSelectPop(viewp);
                        }

                    }
                    break;
                case FAILED_DATA:
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    break;
                case PINGPAI_DATA:
                    InitBrand();
                    break;
                case GOOD_DATA:
                    settingcanshu.setDefaultTextEncodingName("UTF-8");
                    settingcanshu.setSupportZoom(true);
                    settingcanshu.setDisplayZoomControls(false);
                    settingcanshu.setBlockNetworkImage(true);
                    settingcanshu.setTextSize(WebSettings.TextSize.LARGEST);
                    settingcanshu.setBuiltInZoomControls(false);
                    settingcanshu.setUseWideViewPort(true);
                    settingcanshu.setLoadWithOverviewMode(true);

                    String s = "";

                    if (detailsdataBean.getGoodsStandardIcon().length() > 4) {
                        s = detailsdataBean.getGoodsStandardIcon().substring(0, 4);
                    }

                    Log.e("=========", "=====sub" + s);

                    if ("http".equals(s)) {
                        ivXiangqing.loadUrl(detailsdataBean.getGoodsStandardIcon());
                    } else {
                        ivXiangqing.loadData(detailsdataBean.getGoodsStandardIcon(), "text/html; charset=UTF-8", null);
                    }

                    ivXiangqing.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                            Uri.parse(uri);
                            view.loadUrl(uri);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            settingcanshu.setBlockNetworkImage(false);
                        }
                    });

                    ivXiangqing.setOnTouchScreenListener(new OnClickWebviewUtil.OnTouchScreenListener() {
                        @Override
                        public void onTouchScreen() {

                        }

                        @Override
                        public void onReleaseScreen() {
                            startActivity(new Intent(CommodityDetailActivity.this, WebHtmlActivity.class).putExtra("name", "参数图")
                                    .putExtra("detail", detailsdataBean.getGoodsStandardIcon()));
                        }
                    });

                    break;

                case DETAIL_DATA:
                    settings.setDefaultTextEncodingName("UTF-8");
                    settings.setSupportZoom(true);
                    settings.setDisplayZoomControls(false);
                    settings.setTextSize(WebSettings.TextSize.LARGEST);
                    settings.setBuiltInZoomControls(false);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setBlockNetworkImage(true);
                    settings.setJavaScriptEnabled(true);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);

                    if (Build.VERSION.SDK_INT >= 21) {
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }

                    String url = "https://web.shop.example/GoodDetails/" + mGood_id;

                    Log.e("==========", "========详情图url" + url);

                    if (webview != null) {
                        webview.loadUrl("https://web.shop.example/GoodDetails/" + mGood_id);

                        webview.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                                Uri.parse(uri);
                                view.loadUrl(uri);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                settings.setBlockNetworkImage(false);

                                Init();
                            }
                        });

                        webview.setOnTouchScreenListener(new OnClickWebviewUtil.OnTouchScreenListener() {
                            @Override
                            public void onTouchScreen() {

                            }

                            @Override
                            public void onReleaseScreen() {
                                startActivity(new Intent(CommodityDetailActivity.this, WebHtmlActivity.class).putExtra("name", "详情图")
                                        .putExtra("detail", "https://web.shop.example/GoodDetails/" + mGood_id));
                            }
                        });
                    }
                    break;

            }
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);
    private int btntype = 0;
    private List<String> stringList = new ArrayList<>();

    private String type = "goods";
    private String store = "";
    private double addtype = 0;
    private String addname = "";

    private String typename = "";

    private String shareurl = "https://web.shop.example/ngoodsdetails/";
    private String urldetail = "https://web.shop.example/ngoodsdetails/";
    private String isstore = "1";

    private String istax = "0";
    private String StoreId = "0";
    private String photo = "";
    private boolean IsBack = false;
    private String mproductId = "";

    private DecimalFormat decimalFormat;
    double VIP_ZK = 0;
    private String name = "";

    /**
     * 厂家列表
     */
    private List<NoPriceBrandBean.DataBean> nopricelist = new ArrayList<>();

    private String CategoryAId = "002";

    private boolean Isclick = false;

    private boolean IsADD = true;

    private boolean IsADDS = true;
    private double maxCount = 10000;

    private MqttMessageReceiver mqttMessageReceiver;
    private MqttMessageReceiver.CallBack callBack = new MqttMessageReceiver.CallBack() {
        @Override
        public void receiveMessage(String msg) {
            refreshServerunreadCount();
        }

        @Override
        public void receiveHistoryMessage(String msg) {

        }
    };

    int[] shareIcon = {R.drawable.wode_wechat, R.drawable.wode_pengyouquan, R.drawable.wode_qq,
            R.drawable.wode_kongjian};
    private List<GuiGeBean> guiGelist = new ArrayList<>();


}
