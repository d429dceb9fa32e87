/*
 * Shows one goods series and carries the user from choosing a spec to adding it to the cart or
 * ordering. LoadGoodsDetail fills the header, the rows, the banner and the prices, then posts
 * DETAIL_DATA and GOOD_DATA to load the two web views. When the detail page finishes loading, Init
 * calls loadGoodsData, and its SUUCESS_DATA message turns the spec menu and product_dict into
 * goodsBeanList and allSpecListMap so that showSelectPop can build the popup. In the popup each
 * pick narrows the products through filterGoodsBean, and refreshUnCheckedMap disables the options
 * no matching product offers. Once every group has a pick, notiflyData prices the single match and
 * loadIncrementData loads its add-ons, and InitCar then validates the picks and posts the cart
 * request. Fields such as istax, TaxRate, VIP_ZK, prodectprice, checkSpecVlue, clickSequence and
 * checkAddServeMap carry state between these steps, so the order of the calls matters.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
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
import com.allen.apputils.Arith;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.CommodityAddServeDescribeBean;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsAddServeBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.bean.GoodsDetialsParamsBean;
import com.cyrevex.www.raltadex.bean.GuiGeBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.bean.NoPriceBrandBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.listener.ScrollViewListener;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.AutofitViewPager;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MyImageSpan;
import com.cyrevex.www.raltadex.utils.ObservableScrollView;
import com.cyrevex.www.raltadex.utils.OnClickWebviewUtil;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.AmountView;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.cyrevex.www.raltadex.view.CustomToast;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.cyrevex.www.raltadex.view.IAmount;
import com.cyrevex.www.raltadex.view.MyListView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 * 商品详情页面
 * <p>
 * Detail screen for one goods series. It scrolls between the parameter and detail sections,
 * handles collecting, sharing, customer chat, cart, sample requests and customization, and loads
 * the spec menu and product table used by the selection popup.
 * <p>
 * Product detail screen. showSelectPop builds the spec-selection popup with a parameter page and
 * an add-on service page, and keeps the normal and member price labels in step with the chosen
 * spec, tax mode, insurance and add-ons.
 */
public class CommodityDetailActivity extends BaseActivity {
    private static final String TAG = "CommodityDetailActivity";
    /**
     * Outer scroll view that holds the banner, the parameter web view and the detail web view. The
     * listener set in Init maps its scroll y to one of the three tabs, and the tab clicks scroll
     * it back to the matching offset.
     */
    @BindView(R.id.sc_view)
    ObservableScrollView mRootScrollView;
    /**
     * Part of the presale layout. renderPreSellUI writes the ended text here when the computed
     * countdown time is zero or negative.
     */
    @BindView(R.id.tv_result)
    TextView tvResult;
    /**
     * Minimum-order line, with the count and unit drawn in the app red. Presale series take
     * MinSetNum and regular ones take GoodsSeriesSetNum, and the text is rewritten on every
     * successful detail load.
     */
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    /**
     * Shows GoodsAddValue when the series' IsPriceTax is "1" and GoodsAddValue2 otherwise. The
     * popup's fee label switches between the same two values when the tax toggles are used.
     */
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    /**
     * Names which of the quality and after-sale texts the series has. It and layService are
     * revealed only when at least one of the two strings is non-empty.
     */
    @BindView(R.id.tv_baoxian)
    TextView tvBaoxian;
    /**
     * Unit suffix beside the presale price, written as a slash followed by GoodsSeriesUnit.
     */
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_leibie)
    TextView tvLeibie;
    /**
     * Series title taken from GoodsSeriesTitle on each detail load.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Presale price line, filled from GoodsPriceMin through the app's price format string
     * resource.
     */
    @BindView(R.id.tv_price_sale)
    TextView tvPriceSale;
    /**
     * One-line spec summary. It shows the first ParamName of GoodsSeriesParams, or the first two
     * separated by spaces when the array holds at least two entries.
     */
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    /**
     * Matching-parts text, revealed with its row only when GoodsSeriesMatch is non-empty.
     * PeitaoPop shows the same text inside a popup.
     */
    @BindView(R.id.tv_peitao)
    TextView tvPeitao;
    /**
     * Member discount line built in LoadGoodsDetail from VIP_ZK. Its row is hidden when mtype is
     * "2".
     */
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    /**
     * Back-to-top button. It becomes visible when Init's delayed task runs, LoadImageview hides it
     * until its page finishes, and a tap scrolls the root view fully up.
     */
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_vlue1)
    TextView tvVlue1;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    /**
     * Web view for the parameter picture, set up and loaded by the GOOD_DATA message. Init reads
     * its screen position to set the middle tab's offset, and onDestroy destroys it.
     */
    @BindView(R.id.iv_xiangqing)
    OnClickWebviewUtil ivXiangqing;
    /**
     * Anchor for the drop menu, whose items open the home tab or the messages screen.
     */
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
    /**
     * Detail web view, loaded by the DETAIL_DATA message. Each page that finishes there calls
     * Init, which measures the offsets and reloads the goods table.
     */
    @BindView(R.id.webview)
    OnClickWebviewUtil webview;
    /**
     * Customer-service entry. The icon inside it carries the unread-message badge.
     */
    @BindView(R.id.layout_kefu)
    LinearLayout layoutKefu;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    /**
     * Opens CustomActivity with the store, series and price data once detailsdataBean has loaded.
     */
    @BindView(R.id.btn_dingzhi)
    Button btnDingzhi;
    /**
     * Main order button. Its label switches between the reserve text and the order text by
     * GoodsKind. A tap opens the spec popup, or reloads the goods table when the data it needs is
     * missing.
     */
    @BindView(R.id.btn_enter)
    Button btnEnter;
    /**
     * Banner frame. initView resizes it to a square whose side is the screen width.
     */
    @BindView(R.id.fr_layout)
    FrameLayout frLayout;
    /**
     * Target view of serverBadgeView, the unread-message badge.
     */
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    /**
     * Collection icon. Its drawable changes together with iscollcation on the detail load and on
     * the collect and cancel replies.
     */
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.layout_collection)
    LinearLayout layoutCollection;
    /**
     * Store entry, which opens MainActivity on tab 1.
     */
    @BindView(R.id.layout_store)
    LinearLayout layoutStore;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.layout_shangping)
    LinearLayout layoutShangping;
    /**
     * Cart entry. It requires login, and for the shopping type it closes this screen instead of
     * opening a cart.
     */
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    /**
     * Sample-request entry, handled by the iv_yangping case of onViewClicked.
     */
    @BindView(R.id.iv_yangping)
    ImageView ivYangping;
    @BindView(R.id.tv_group)
    TextView tvGroup;

    /**
     * Regular-goods block. Every place that changes its visibility sets llPreSell to the opposite
     * state.
     */
    @BindView(R.id.ll_formal)
    LinearLayout llFormal;
    /**
     * Sold percentage of the presale, written as a whole number followed by "%".
     */
    @BindView(R.id.tv_pre_sell_rate)
    TextView tvPreSellRate;
    /**
     * 抢购进度
     */
    @BindView(R.id.pb_sale)
    ProgressBar pbSale;
    /**
     * Count already bought, followed by the series unit, wrapped in fixed text.
     */
    @BindView(R.id.tv_pre_sell_count)
    TextView tvPreSellCount;
    /**
     * Presale block holding the countdown and the progress bar.
     */
    @BindView(R.id.ll_pre_sell)
    LinearLayout llPreSell;
    /**
     * 秒杀进行中
     */
    @BindView(R.id.cv_countdown)
    CountdownView cvCountdown;
    /**
     * Service row. LoadGoodsDetail reveals it only when quality or after-sale text exists, and a
     * tap opens ServicePop.
     */
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.view_service)
    View viewService;
    /**
     * Spec row. It is revealed when GoodsSeriesParams is non-empty, and a tap opens GuigePop with
     * the full list.
     */
    @BindView(R.id.lay_guige)
    LinearLayout layGuige;
    @BindView(R.id.view_guige)
    View viewGuige;
    /**
     * Matching-parts row. It is revealed only when GoodsSeriesMatch is non-empty.
     */
    @BindView(R.id.lay_peitao)
    LinearLayout layPeitao;
    @BindView(R.id.view_peitao)
    View viewPeitao;
    /**
     * Member row. LoadGoodsDetail hides it when mtype is "2" and shows it for any other type.
     */
    @BindView(R.id.lay_huiyuan)
    LinearLayout layHuiyuan;
    @BindView(R.id.view_vlue)
    View viewVlue;
    /**
     * First tab. The scroll listener checks it while the scroll is above the parameter offset, and
     * a tap scrolls fully up.
     */
    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;
    /**
     * Middle tab. It scrolls to offset and is checked while the scroll lies between offset and
     * offsetdetail.
     */
    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    /**
     * Third tab. It scrolls to offsetdetail and stays disabled from initView until Init's delayed
     * task enables it.
     */
    @BindView(R.id.all_mark_my_bad)
    RadioButton allMarkMyBad;
    /**
     * Group holding the three tabs. The scroll listener checks one of them by its id.
     */
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    /**
     * Image carousel fed with bannerList. A tap opens LoadImage in the preview screen at the
     * tapped index.
     */
    @BindView(R.id.banner)
    FlyBanner banner;
    /**
     * Main price line: the rounded GoodsPriceMin after a yuan sign, then the unit appended in a
     * smaller grey style.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Horizontal keyword chips, shown only when GoodsSeriesKeywords yields at least one entry.
     */
    @BindView(R.id.rv_comdetail)
    RecyclerView rvComdetail;

    /**
     * onDestroy dismisses it if it is showing.
     */
    PopupWindow popupWindow;
    /**
     * Share sheet created by SharePop. The cancel text or a platform tap dismisses it.
     */
    PopupWindow sharepopupWindow;
    /**
     * Settings of the detail web view, captured in initView so the DETAIL_DATA case can configure
     * them. LoadImageview takes them again from the same view.
     */
    WebSettings settings;
    /**
     * Settings of the parameter web view, used by the GOOD_DATA case. Its onPageFinished unblocks
     * network images through this reference.
     */
    WebSettings settingcanshu;
    /**
     * Layout ids for the two pager pages: index 0 is parameters and index 1 is add-on services.
     * The list is built for the first popup and reused after that.
     */
    private List<Integer> views;
    /**
     * Add-on summary block on page 0. It is hidden when picks become incomplete or a new product
     * is chosen, and shown after the OK button or InitCar builds a summary.
     */
    private RelativeLayout layfujian;

    /**
     * 增值服务
     */
    private List<GoodsAddServeBean.DataBean> add_service;//附加服务集合
    /**
     * Keyed by service type name, matching getGoodsTypeName in the OK handler.
     */
    private Map<String, List<GoodsAddServeBean.DataBean.GoodsListBean>> checkAddServeMap;//记录勾选的服务  key-GoodsTypeName  value-集合(勾选的条目)
    /**
     * 附加服务
     */
    private MyListView add_serve_describe_lv;
    /**
     * Add-on list on pager page 1. It is found only when that page is instantiated, and
     * loadIncrementData sets its adapter later.
     */
    private RecyclerView addServeLv;//附加服务
    /**
     * Back and OK row. It replaces the enter and order buttons while the add-on page is shown.
     */
    private LinearLayout layTwo;
    /**
     * View that fired the order button. It is kept so the SUUCESS_DATA case can open the popup
     * once a reload started by that button completes.
     */
    private View viewp;
    /**
     * Brand row on page 0, shown only when nopricelist has entries.
     */
    private LinearLayout laypingpai;
    /**
     * Brand option list filled by InitBrand. It is assigned in instantiateItem before PINGPAI_DATA
     * is sent, so InitBrand finds it set.
     */
    private RecyclerView pingpaiParamsLv;
    /**
     * Adapter of the add-on summary list. The OK button and InitCar rebuild it, and the tax
     * toggles notify it after replacing its rows.
     */
    private com.zhy.adapter.abslistview.CommonAdapter<CommodityAddServeDescribeBean> addServeDescribeAdapter;
    /**
     * 规格名称
     */
    private String spacName = "";
    /**
     * Title of a brand option picked while it has an icon. The popup image preview falls back to
     * it when spacName is empty, and InitBrand clears it when that brand is deselected.
     */
    private String spacName1 = "";
    /**
     * Badge drawn on the customer-service icon. initBadge creates it, and it must exist before
     * refreshServerunreadCount writes into it.
     */
    private BadgeView serverBadgeView;
    /**
     * One progress HUD shared by every loader. Whichever loader runs first creates it, and each
     * success, failure or error path dismisses it.
     */
    private KProgressHUD hud;
    /**
     * User type for this series. LoadType returns "2" when the user's identity categories contain
     * the series' CategoryBId and "0" otherwise, and the popup sets "6" for presale goods. Type
     * "2" puts the member price first in every price label.
     */
    private String mtype;
    /**
     * Two-page pager inside the spec popup, reassigned each time showSelectPop builds the popup.
     */
    private AutofitViewPager vp;
    private BaseQuickRecycleAdapter<GuiGeBean> guigeadapter;
    private BaseQuickRecycleAdapter<String> recycleAdapter;
    /**
     * Series code from the "CategoryId" extra. The detail, goods-table, brand, collect, sample and
     * cart calls send it as GoodsSeriesCode, and it is appended to the share and detail addresses.
     */
    private String mGood_id;
    /**
     * Photo addresses parsed from GoodsSeriesPhotos. The list is cleared and refilled on every
     * detail load.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Linear manager for the spec list in GuigePop, replaced each time that popup opens.
     */
    private LinearLayoutManager layoutManager;
    /**
     * ammont is the current purchase amount. number is the minimum passed to the edit-number
     * popup.
     */
    private double ammont = 1;
    /**
     * Scroll y at which the middle tab takes over: the parameter view's screen y minus 150,
     * clamped at 0. It stays 0 until Init's posted task runs.
     */
    private int offset = 0;
    /**
     * Scroll y at which the third tab takes over: the detail view's screen y minus 150, clamped at
     * 0.
     */
    private int offsetdetail = 0;
    /**
     * rootscrollview 滚动距离
     */
    private int hight = -1;
    /**
     * Address returned by ChooseAddressActivity. LoadSample serializes it as the Address field and
     * refuses to send while it is null.
     */
    private AddressListModel.DataBean dataBean;
    /**
     * Parsed series detail. It is null until LoadGoodsDetail succeeds, and the popups and several
     * click handlers read it without a null check.
     */
    private CommodityBean.DataBean detailsdataBean;
    /**
     * Address last passed to LoadImageview, which loads it from this field.
     */
    String url = "";
    /**
     * First photo of the series, parsed again before each chat, sample chat or customization
     * start. A failed parse leaves the previous value in place.
     */
    private String goodsphoto = "";

    /**
     * Message codes for the handler callback. PINGPAI_DATA is 1111, so it does not collide with
     * the small codes.
     */
    private final int SUUCESS_DATA = 1;
    private final int FAILED_DATA = 2;
    private final int PINGPAI_DATA = 1111;
    private final int GOOD_DATA = 3;
    private final int DETAIL_DATA = 4;

    /**
     * Images the popup header can preview: banner photos from each detail load, icons of the first
     * spec group's options from initCheckList, and brand icons from InitBrand.
     */
    List<ImagePreviewBean> imagePreviewList = new ArrayList<>();
    /**
     * Banner photos only, previewed when a banner item is tapped.
     */
    List<ImagePreviewBean> LoadImage = new ArrayList<>();
    /**
     * Purchase-amount stepper on page 0. Its minimum follows the series minimum, or the presale
     * minimum, and after a presale product is chosen it follows that product's SetNum.
     */
    private AmountView amountView;
    /**
     * Insurance-count stepper on page 0, bounded from 1 to maxCount.
     */
    private AmountView insuranceAmountView;
    /**
     * Current insurance count. It is reset to 1 whenever page 0 is built or the popup is
     * dismissed.
     */
    private double insuranceAmount;
    /**
     * Insurance price text. It is cleared when later picks are undone and when the popup is
     * dismissed.
     */
    private TextView tv_insurance_price;
    /**
     * Hint line in the address popup, rewritten after an address is chosen.
     */
    private TextView tvtishi;
    /**
     * Overflow menu opened from iv_xiala. Its item listener acts on positions 0 and 1 and
     * dismisses for every position.
     */
    private DropMenu dropMenu;

    /**
     * Outer adapter of the spec groups, one row per goodsparamsList entry. Option clicks call
     * notifyDataSetChanged on it so every group redraws with its new enabled flags.
     */
    private CommonAdapter<GoodsDetialsParamsBean.DataBean> paramsAdapter;
    /**
     * Spec-selection popup. It is null until showSelectPop first builds it, and the order button
     * opens it again only while it is not showing.
     */
    private PopupWindow paramsPopupWindow;
    /**
     * Horizontal manager for the keyword chips.
     */
    private LinearLayoutManager gridLayoutManager;
    /**
     * One entry per spec group. A selection is complete when clickSequence reaches this size.
     */
    private List<GoodsDetialsParamsBean.DataBean> goodsparamsList;
    /**
     * One GoodsBean per product in product_dict. initGoodsBean rebuilds the list on each
     * SUUCESS_DATA message.
     */
    private List<GoodsBean> goodsBeanList;
    /**
     * The single product matching the current picks, set by the handler and by notiflyData.
     * Dismissing the popup sets it to null, and add-on pricing and InitCar need it to be set.
     */
    private GoodsBean goodsBean;
    /**
     * Maps specId to that group's options. Each option's enabled flag is rewritten after every
     * pick.
     */
    private Map<String, List<GoodsBean.SpecBean>> allSpecListMap;
    /**
     * 记录选中的值
     * key 对应的specId
     * value 对应的paramName
     */
    private Map<String, String> checkSpecVlue;//传入商品参数名
    /**
     * 点击的顺序
     */
    private List<String> clickSequence;//点击顺序
    /**
     * False until the first SUUCESS_DATA message has built the goods and spec maps. showSelectPop
     * builds the popup only when this is true and otherwise requests the data.
     */
    private boolean isInit;
    /**
     * Whether the series is collected. It decides between the collect request and the cancel
     * request.
     */
    private boolean iscollcation;

    /**
     * Spec list popup created by GuigePop.
     */
    private PopupWindow guigePopWindow;
    /**
     * Number-entry popup created by showEditNumberPop and replaced on each call.
     */
    PopupWindow editPopupWindow;

    /**
     * Minimum handed to the number-entry popup for the purchase amount. It is updated in the same
     * places as amountView's minimum.
     */
    private int number;
    /**
     * Collection reference sent by the cancel request. It is filled from CollectionRefNo on load
     * and replaced by the collect reply.
     */
    private String RefNo;
    /**
     * Edit-address row in the address popup. A tap starts ChooseAddressActivity with request code
     * 3.
     */
    private LinearLayout layEdit;
    /**
     * Minimum-order line in the popup, visible only for presale goods. notiflyData writes the
     * chosen product's SetNum into it.
     */
    private TextView tvSince;//最小起订量
    private TextView tvEdit;
    /**
     * Text field of the number-entry popup, read by its plus, minus and confirm buttons.
     */
    private EditText et_number;
    private PopupWindow addressPop;
    /**
     * Address block in the address popup, revealed when onActivityResult fills it.
     */
    private LinearLayout layAdress;
    /**
     * Back button of the add-on page.
     */
    private Button btback;
    private TextView tvname;
    /**
     * Secondary price label in the popup, hidden for presale goods.
     */
    private TextView tvputong;
    private TextView tvaddress;
    /**
     * Main price label in the popup. notiflyData checks it for null because it exists only after
     * the popup has been built.
     */
    private TextView tv_jiage;
    /**
     * Enter button of the address popup. Its label also decides whether a tap submits or closes.
     */
    private TextView tventer;
    /**
     * Set just before a goods-table reload that should open the popup. The SUUCESS_DATA case
     * returns early while it is false. Once set it stays true, so later complete loads, including
     * those started by Init, may also open the popup when it is not showing.
     */
    private boolean issuccess = false;
    /**
     * TaxRate is a fraction; the taxed price is price × (TaxRate + 1). For example, 0.13 turns 100
     * into 113.
     */
    private double TaxRate = 0;

    /**
     * Untaxed price of the chosen product. notiflyData sets it and a rebuild of the popup resets
     * it to 0. The tax toggles and the back button derive their labels from it.
     */
    private double prodectprice = 0;

    /**
     * The product_dict object from the goods table: an "index" array of product ids, plus one
     * object per id.
     */
    private JSONObject dataJson;
    private PopupWindow serviePopWindow;
    /**
     * Rows of the add-on summary. The OK button and InitCar start a new list, and the tax toggles
     * replace its contents with a single row.
     */
    private List<CommodityAddServeDescribeBean> listAddServeDescribe;
    private PopupWindow successPop;
    /**
     * Header image of the popup. Spec and brand picks load their icons into it, and a tap opens
     * the preview.
     */
    private ImageView imageView;
    /**
     * Identity categories read from the "vip_bean" preference by LoadType.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private PopupWindow peitaoPopWindow;
    /**
     * Discount entries read from the "new_vip_bean" preference by LoadType.
     */
    private List<AppIdBean.DataBean> listID = new ArrayList<>();
    private String urlTitle = "";
    /**
     * Set after a sample claim succeeds, so later sample taps in this session show prompt 1
     * without asking the server.
     */
    private boolean isLingqu = false;
    private Button btok;
    /**
     * Cart contents fetched by LoadShoppingCart and searched for the new order number.
     */
    private List<ShoppingCartModel.DataBean> dataCartList = new ArrayList<>();
    private Button popBtnEnter;
    private Button popBtnOrder;
    /**
     * Brand option adapter built by InitBrand and redrawn after each brand tap.
     */
    private CommonAdapter<NoPriceBrandBean.DataBean> COmmadApter;
    /**
     * Presale flag from the KEY_IS_PRE_SELL extra, read only by initUI.
     */
    private boolean isPreSell;
    public static final String KEY_IS_PRE_SELL = "KEY_IS_PRE_SELL";

    /**
     * Runs on the handler's thread for each message sent through handler. The network callbacks
     * hand their follow-up UI work here as message codes.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SUUCESS_DATA:
                    // Both the spec menu and product_dict must be loaded, otherwise this message
                    // does nothing at all.
                    if (goodsparamsList != null && dataJson != null) {

                        // Rebuilds goodsBeanList from dataJson. initSpecData on the next line
                        // reads that list, so this call must come first.
                        initGoodsBean();

                        // Collects each spec group's options across every product, in first-seen
                        // order.
                        Map<String, List<GoodsBean.SpecBean>> specListMap = initSpecData(goodsBeanList);
                        // The map is created once and then only added to, so putAll replaces each
                        // group's list while keeping the same map object.
                        if (allSpecListMap == null) {
                            allSpecListMap = new HashMap<>();
                        }

                        //1.allSpecListMap 全部属性
                        allSpecListMap.putAll(specListMap);


                        //2.goodsBean 选择的商品
                        if (checkSpecVlue != null) {
                            // Existing picks are applied to the fresh product list. A unique match
                            // becomes goodsBean, while zero or several matches leave goodsBean as
                            // it was.
                            List<GoodsBean> goodsBeans = filterGoodsBean(goodsBeanList);

                            if (goodsBeans.size() == 1) {
                                goodsBean = goodsBeans.get(0);
                            }
                        }
                        // Marks the maps as ready, which lets showSelectPop build the popup
                        // instead of requesting a reload.
                        isInit = true;

                        // Loads that no button asked for stop here, without opening the popup.
                        if (!issuccess) return true;

                        // Even a requested load opens nothing while the detail, the menu or
                        // product_dict is missing or empty.
                        if (detailsdataBean == null || goodsparamsList == null || dataJson == null || goodsparamsList.size() <= 0 || dataJson.length() <= 0) {
                            return true;
                        }

                        // Opens the popup anchored on the saved button view, unless a popup is
                        // already showing.
                        if (paramsPopupWindow == null || (paramsPopupWindow != null && !paramsPopupWindow.isShowing())) {
                            showSelectPop(viewp);
                        }

                    }
                    break;
                // A failure only hides the HUD. Lists from earlier loads stay in place.
                case FAILED_DATA:
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    break;
                // Sent by page 0 of the popup when brands exist. This makes InitBrand run after
                // pingpaiParamsLv has been found.
                case PINGPAI_DATA:
                    InitBrand();
                    break;
                // Sets up and loads the parameter picture. LoadGoodsDetail sends this right after
                // DETAIL_DATA, once detailsdataBean is set.
                case GOOD_DATA:
                    settingcanshu.setDefaultTextEncodingName("UTF-8");
                    settingcanshu.setSupportZoom(true);
                    settingcanshu.setDisplayZoomControls(false);
                    // Network images are blocked until the page finishes, and onPageFinished below
                    // unblocks them.
                    settingcanshu.setBlockNetworkImage(true);
                    settingcanshu.setTextSize(WebSettings.TextSize.LARGEST);
                    settingcanshu.setBuiltInZoomControls(false);
                    settingcanshu.setUseWideViewPort(true);
                    settingcanshu.setLoadWithOverviewMode(true);

                    // Stays empty when the field has four characters or fewer, so such content is
                    // loaded as HTML.
                    String s = "";

                    if (detailsdataBean.getGoodsStandardIcon().length() > 4) {
                        s = detailsdataBean.getGoodsStandardIcon().substring(0, 4);
                    }

                    Log.e("=========", "=====sub" + s);

                    // The content is either an address or inline HTML. The HTML is loaded with a
                    // null base address, as text/html in UTF-8.
                    if ("http".equals(s)) {
                        ivXiangqing.loadUrl(detailsdataBean.getGoodsStandardIcon());
                    } else {
                        ivXiangqing.loadDataWithBaseURL(null, detailsdataBean.getGoodsStandardIcon(), "text/html", "UTF-8", null);
                    }

                    // Followed links load inside the same view, and a finished page turns network
                    // images back on.
                    ivXiangqing.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                            Uri.parse(uri);
                            view.loadUrl(uri);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Unblocks the images that were blocked before loading.
                            settingcanshu.setBlockNetworkImage(false);
                        }
                    });

                    // Releasing a touch opens the same content full screen in WebHtmlActivity,
                    // under the parameter-picture title.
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

                // Configures and loads the detail page for mGood_id. The finished page triggers
                // Init.
                case DETAIL_DATA:
                    settings.setDefaultTextEncodingName("UTF-8");
                    settings.setSupportZoom(true);
                    settings.setDisplayZoomControls(false);
                    settings.setTextSize(WebSettings.TextSize.LARGEST);
                    settings.setBuiltInZoomControls(false);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setBlockNetworkImage(true);
                    // The detail page runs with JavaScript enabled. The parameter view's settings
                    // do not enable it.
                    settings.setJavaScriptEnabled(true);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);

                    // Mixed-content mode exists only from API 21, so older devices skip this call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }

                    String url = "https://web.shop.example/GoodDetails/" + mGood_id;

                    Log.e("==========", "========详情图url" + url);

                    // onDestroy sets webview to null, so a message handled after destruction does
                    // nothing here.
                    if (webview != null) {
                        webview.loadUrl("https://web.shop.example/GoodDetails/" + mGood_id);

                        // Replaces any earlier client. Every page that finishes, including links
                        // followed inside the view, runs Init again.
                        webview.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                                Uri.parse(uri);
                                view.loadUrl(uri);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                // Unblocks images first, then Init measures the offsets from the
                                // laid-out page.
                                settings.setBlockNetworkImage(false);

                                Init();
                            }
                        });

                        // Releasing a touch opens the detail page full screen in WebHtmlActivity.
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
            // Every message is reported as handled, including codes that no case matches.
            return true;
        }
    };
    /**
     * Every message, and the delayed task in Init, goes through this handler, which wraps the
     * callback above.
     */
    private Handler handler = new WeakRefHander(callback);
    /**
     * 0 means add to cart and 1 means order now. addShoppingCart reads it when the reply arrives,
     * so it must be set before InitCar runs.
     */
    private int btntype = 0;
    /**
     * Keyword chips split from GoodsSeriesKeywords at each "|".
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Source type from the "type" extra. "goods" and "shopping" allow the chat, and "shopping"
     * makes the cart button close this screen.
     */
    private String type = "goods";
    private String store = "";
    /**
     * addtype is the add-on charge as a factor of prodectprice. Values of 0 or below add nothing
     * in the tax toggles.
     */
    private double addtype = 0;
    /**
     * Title of the last type "3" add-on that was priced. "无" makes the tax toggles show a
     * zero-priced row.
     */
    private String addname = "";

    /**
     * Type name of that same add-on, used as the row name in the tax toggles' summary.
     */
    private String typename = "";

    /**
     * Share address, completed in initView by appending mGood_id.
     */
    private String shareurl = "https://web.shop.example/ngoodsdetails/";
    /**
     * Detail address sent in chat messages and to CustomActivity. initView completes it the same
     * way as shareurl.
     */
    private String urldetail = "https://web.shop.example/ngoodsdetails/";
    /**
     * Store flag, fixed at "1" here. Any value other than "0" adds StoreId to the cart request.
     */
    private String isstore = "1";

    /**
     * "0" means untaxed and "1" means taxed. It is null until set, and null is treated as taxed.
     */
    private String istax = "0";
    /**
     * Store of this series, taken from the detail. InitCar refuses the purchase when it equals the
     * user's stored store_id.
     */
    private String StoreId = "0";
    /**
     * Store photo, used as the avatar of the chat member.
     */
    private String photo = "";
    /**
     * The back button on the add-on page sets it. OK, reopening that page and each add-on load
     * clear it. While it is true, InitCar on page 0 reloads the add-ons instead of submitting.
     */
    private boolean IsBack = false;
    /**
     * Product id of the last chosen product. It is used to reload that product's add-ons when
     * IsBack is set.
     */
    private String mproductId = "";

    /**
     * Formatter that uses US symbols, so the decimal mark is always a dot and its output parses
     * back with Double.valueOf.
     */
    private DecimalFormat decimalFormat;
    /**
     * VIP_ZK is the factor applied to a normal price to get the member price. For example, 0.9
     * turns 113 into 101.7.
     */
    double VIP_ZK = 0;
    /**
     * Name extra. When it is non-empty, the back button and the back key go to MainActivity
     * instead of finishing.
     */
    private String name = "";

    /**
     * 厂家列表
     */
    private List<NoPriceBrandBean.DataBean> nopricelist = new ArrayList<>();

    /**
     * Top category from preferences. "002" loads brands and keeps only multi-choice add-on types.
     */
    private String CategoryAId = "002";

    /**
     * Turned on 200 ms after Init, so the listener ignores scroll events while the page settles.
     */
    private boolean Isclick = false;

    /**
     * One-shot flag that limits adding brand icons to imagePreviewList to the first InitBrand
     * call.
     */
    private boolean IsADD = true;

    /**
     * One-shot flag for initCheckList's icon collection. Nothing in this class sets it back to
     * true.
     */
    private boolean IsADDS = true;
    /**
     * maxCount is the upper limit for the insurance amount.
     */
    private double maxCount = 10000;

    /**
     * Registered in initView for the chat action and unregistered in onDestroy.
     */
    private MqttMessageReceiver mqttMessageReceiver;
    /**
     * Each received message refreshes the badge from the stored unread count. History messages are
     * ignored.
     */
    private MqttMessageReceiver.CallBack callBack = new MqttMessageReceiver.CallBack() {
        @Override
        public void receiveMessage(String msg) {
            refreshServerunreadCount();
        }

        @Override
        public void receiveHistoryMessage(String msg) {

        }
    };

    /**
     * Icons parallel to the four share labels in SharePop. The adapter position indexes both
     * arrays.
     */
    int[] shareIcon = {R.drawable.wode_wechat, R.drawable.wode_pengyouquan, R.drawable.wode_qq,
            R.drawable.wode_kongjian};
    /**
     * Rows of the spec list popup, refilled by GuigePop.
     */
    private List<GuiGeBean> guiGelist = new ArrayList<>();

    /**
     * Reads the extras and preferences, sizes the banner, and wires the drop menu, banner clicks
     * and the message receiver. It then starts the detail load and, for category "002", the brand
     * load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Screen width taken from the window manager's default display.
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Makes the banner frame square, its height equal to the screen width.
        frLayout.getLayoutParams().height = width;
        // Defaults to "0" when unset; a stored value that is not a number throws here.
        VIP_ZK = Double.parseDouble(SPUtils.get(getApplicationContext(), "vip_zk", "0").toString());
        // Extras read here: mtype, name, CategoryId as the series code, type, Store and the
        // presale flag.
        Intent intent = getIntent();
        mtype = intent.getStringExtra("mtype");
        name = intent.getStringExtra("name");
        mGood_id = intent.getStringExtra("CategoryId");
        type = intent.getStringExtra("type");
        store = intent.getStringExtra("Store");
        isPreSell = intent.getBooleanExtra("KEY_IS_PRE_SELL", false);
        // Third tab stays disabled until Init's delayed task enables it.
        allMarkMyBad.setEnabled(false);
        // A missing category yields "", which is not "002", so no brand load runs.
        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();


        initBadge();
        // Built once and reused for every tap on iv_xiala.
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
        // Both addresses end with the series code. For example, code "A1" makes the share address
        // end in "/A1".
        shareurl = shareurl + mGood_id;
        urldetail = urldetail + mGood_id;
        // At most two decimals, halves rounded up, trailing zeros dropped: 7.125 becomes "7.13",
        // 3.0 becomes "3".
        decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Both settings objects are taken before LoadGoodsDetail, so they exist when its success
        // posts the web-view messages.
        settingcanshu = ivXiangqing.getSettings();
        settings = webview.getSettings();
        // Starts the chain: the detail reply posts the web-view messages, and the detail page
        // finishing loads the goods table.
        LoadGoodsDetail();
        // Brand data is loaded only for category "002".
        if (CategoryAId.equals("002")) {
            LoadBrand();
        }
        // Registers this screen with the app's activity manager.
        AppManger.getAppManager().addActivity(this);
        // Broadcasts with this action reach mqttMessageReceiver until onDestroy unregisters it.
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

    /**
     * Chooses the layouts from the intent flag. LoadGoodsDetail instead sets the same pair from
     * GoodsKind.
     */
    private void initUI() {
        // Exactly one of the pre-sell and regular layouts is visible.
        llPreSell.setVisibility(isPreSell ? View.VISIBLE : View.GONE);
        llFormal.setVisibility(isPreSell ? View.GONE : View.VISIBLE);
    }

    /**
     * 预售商品正在预售中
     */
    private void renderPreSellUI() {
        // Presale price from GoodsPriceMin through the price format string, followed by the unit
        // after a slash.
        tvPriceSale.setText(String.format(getString(R.string.price), detailsdataBean.getGoodsPriceMin()));
        tvUnit.setText("/" + detailsdataBean.getGoodsSeriesUnit());
        // Each tick writes the formatted remaining time into the countdown view. Nothing happens
        // when it ends.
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
            // This branch needs both HasPresellNum and PresellNum to parse as numbers.
            double hasRushBuy = Double.parseDouble(detailsdataBean.getHasPresellNum());
            // For example, 30 bought out of 120 gives 0.25, times 100 rounded to 25, shown as
            // "25%". When nothing has been bought the rate stays 0 and no division runs.
            int processRate = 0;
            if (hasRushBuy > 0)
                processRate = (int) Math.round(Arith.mul(Arith.div(hasRushBuy, Double.parseDouble(detailsdataBean.getPresellNum())), 100));

            // The bar gets the same whole-number percentage as the text.
            pbSale.setProgress(processRate);
            tvPreSellRate.setText(processRate + "%");
            tvPreSellCount.setText("已抢购" + detailsdataBean.getHasPresellNum() + detailsdataBean.getGoodsSeriesUnit());
        }
    }

    /**
     * Runs from the detail page's onPageFinished, so it can run more than once. Each run measures
     * the offsets again, replaces the scroll listener, reloads the goods table and schedules the
     * enable task again.
     */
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
                // The parameter tab switches the same distance before the parameter view.
                int paramLocation[] = new int[2];
                ivXiangqing.getLocationOnScreen(paramLocation);
                offset = paramLocation[1] - 150;
                if (offset < 0) {
                    offset = 0;
                }
            }
        });
        // Replaced on every Init, so only one listener is active at a time.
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
        // The goods table loads only after the detail page has finished. issuccess decides whether
        // its result opens the popup.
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

    /**
     * Auto-picks every spec group that offers exactly one option, recording it in checkSpecVlue
     * and clickSequence. It needs allSpecListMap, which the SUUCESS_DATA case fills before
     * showSelectPop runs.
     */
    private void initCheckList() {
        // Nothing happens before the spec menu has loaded.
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
                // A group with no list in allSpecListMap is skipped.
                if (specBeanList != null) {
                    /*直接将size为1的设为已选中,增加到列表*/
                    if (specBeanList.size() == 1) {
                        // clickSequence is null until a menu load creates it.
                        if (clickSequence != null) {
                            if (!clickSequence.contains(specId)) {
                                clickSequence.add(specId);//map没有顺序，用list描述位置
                            }
                        }
                        if (checkSpecVlue == null) {
                            checkSpecVlue = new HashMap<String, String>();
                        }
                        if (!checkSpecVlue.containsKey(specId)) {
                            // Only a group with no pick yet is recorded, so an existing pick is
                            // never overwritten.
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

    // 加载商品详情
    private void LoadGoodsDetail() {
        // Requests the series detail. On ResultCode 0 it fills the header, rows, banner, keywords
        // and prices, then posts DETAIL_DATA and GOOD_DATA. A non-zero code toasts ResultInfo, and
        // an exception anywhere in the fill shows a parse toast and skips the rest, including both
        // messages.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        // A logged-in user adds a UserId query, for example "?UserId=42", and the reply's
        // IsCollected is read below.
        String url = TextUtils.isEmpty(userId) ? "http://mallapi.mall.example/app/make/series/detail" : "http://mallapi.mall.example/app/make/series/detail" + "?UserId=" + userId;
        OkGo.<String>get(url)
                .params("GoodsSeriesCode", mGood_id)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String json = response.body().toString();
                        Log.d("CommodityDetailActivity", " GOODS_DETAIL onSuccess: " + json);
                        Log.e("===========", "==========商品详情:" + json);
                        try {
                            CommodityBean bean = CommonUtils.jsonToBean(json, CommodityBean.class);
                            // Only ResultCode 0 fills the screen. Any other code goes to the toast
                            // branch.
                            if (bean.getResultCode() == 0) {
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                detailsdataBean = bean.getData();
                                // GoodsKind "1" marks presale: the minimum comes from MinSetNum,
                                // the button shows the reserve label and renderPreSellUI runs.
                                // Other kinds use GoodsSeriesSetNum and the regular layout.
                                if (detailsdataBean.getGoodsKind().equals("1")) {
                                    tvXiaoliang.setText("");
                                    tvXiaoliang.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(detailsdataBean.getMinSetNum() + detailsdataBean.getGoodsSeriesUnit() + "起订", getResources().getColor(R.color.red_app), 1f));
                                    btnEnter.setText("我要预订");
                                    llPreSell.setVisibility(View.VISIBLE);
                                    llFormal.setVisibility(View.GONE);
                                    renderPreSellUI();
                                } else {
                                    tvXiaoliang.setText("");
                                    tvXiaoliang.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(detailsdataBean.getGoodsSeriesSetNum() + detailsdataBean.getGoodsSeriesUnit() + "起订", getResources().getColor(R.color.red_app), 1f));
                                    btnEnter.setText("我要下单");
                                    llPreSell.setVisibility(View.GONE);
                                    llFormal.setVisibility(View.VISIBLE);
                                }
                                // The reference is kept for the cancel-collection request.
                                RefNo = detailsdataBean.getCollectionRefNo();
                                TaxRate = detailsdataBean.getTaxRate();
                                photo = detailsdataBean.getStorePhoto();
                                StoreId = detailsdataBean.getStoreId();
                                // LoadType must run before the discount line below, because it
                                // refreshes VIP_ZK from preferences.
                                mtype = LoadType(detailsdataBean.getCategoryBId());
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesMatch())) {
                                    layPeitao.setVisibility(View.VISIBLE);
                                    viewPeitao.setVisibility(View.VISIBLE);
                                    tvPeitao.setText(detailsdataBean.getGoodsSeriesMatch());
                                }
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesParams())) {
                                    layGuige.setVisibility(View.VISIBLE);
                                    viewVlue.setVisibility(View.VISIBLE);
                                    viewGuige.setVisibility(View.VISIBLE);
                                    // A malformed array throws into the catch below. That skips
                                    // everything after it, including the web-view messages.
                                    JSONArray array = new JSONArray(detailsdataBean.getGoodsSeriesParams());
                                    // For example, [{"ParamName":"Red"},{"ParamName":"XL"}] shows
                                    // "Red      XL". Entries after the second are not shown here.
                                    if (array.length() >= 2) {
                                        tvGuige.setText(array.getJSONObject(0).getString("ParamName") + "      " + array.getJSONObject(1).getString("ParamName"));
                                    } else if (array.length() == 1) {
                                        tvGuige.setText(array.getJSONObject(0).getString("ParamName"));

                                    }
                                }
                                // The label reflects which texts exist: only after-sale, only
                                // quality, or both.
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale()) || !TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
                                    if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale()) && TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
                                        tvBaoxian.setText("售后服务");
                                    } else if (TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale()) && !TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
                                        tvBaoxian.setText("质量保障");
                                    } else {
                                        tvBaoxian.setText("质量保障" + "       " + "售后服务");
                                    }
                                    layService.setVisibility(View.VISIBLE);
                                    viewService.setVisibility(View.VISIBLE);
                                }
                                if ("1".equals(detailsdataBean.getIsCollected())) {
                                    iscollcation = true;
                                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_s));
                                } else {
                                    iscollcation = false;
                                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_b));
                                }
                                // The banner list is rebuilt, while imagePreviewList and LoadImage
                                // below are only appended to.
                                bannerList.clear();
                                String photos = detailsdataBean.getGoodsSeriesPhotos();
                                if (!TextUtils.isEmpty(photos)) {
                                    // Photo JSON that does not parse throws into the catch below.
                                    JSONArray jsonArray = new JSONArray(photos);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        bannerList.add(jsonArray.getString(i));
                                    }
                                    //设置轮播
                                    banner.setImagesUrl(bannerList, 0);
                                }
                                //获取商品图片封装
                                if (bannerList != null && bannerList.size() > 0) {
                                    for (int i = 0; i < bannerList.size(); i++) {
                                        ImagePreviewBean image = new ImagePreviewBean();
                                        image.setUrl(bannerList.get(i));
                                        image.setName(detailsdataBean.getGoodsSeriesName());
                                        imagePreviewList.add(image);
                                        LoadImage.add(image);
                                    }
                                }
                                // For example, VIP_ZK 0.9 gives "9.0折", because String.valueOf
                                // keeps the ".0".
                                String discount = String.valueOf((VIP_ZK * 10)) + "折";
                                tvHuiyuan.setText("下单最高享");
                                tvHuiyuan.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(discount, getResources().getColor(R.color.red_app), 1f));
                                tvHuiyuan.append("优惠");
                                // Members of type "2" do not see the member row.
                                if (!"2".equals(mtype)) {
                                    layHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    layHuiyuan.setVisibility(View.GONE);

                                }

                                urlTitle = detailsdataBean.getGoodsSeriesName();
                                tvName.setText(detailsdataBean.getGoodsSeriesTitle());
                                String keyword = detailsdataBean.getGoodsSeriesKeywords();
                                if (!TextUtils.isEmpty(keyword)) {
                                    // The "|" is escaped because split takes a regular expression.
                                    // For example, "steel|cast" becomes two chips.
                                    String[] str = keyword.split("\\|");
                                    for (int i = 0; i < str.length; i++) {
                                        stringList.add(str[i]);
                                    }
                                }
                                if (stringList != null && stringList.size() > 0) {
                                    rvComdetail.setVisibility(View.VISIBLE);
                                    gridLayoutManager = new LinearLayoutManager(mContext);
                                    gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recycleAdapter = new BaseQuickRecycleAdapter<String>(R.layout.item_keyword, stringList) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, String s, int position) {
                                            ((TextView) holder.getView(R.id.tv_neirong)).setText(s);
                                        }
                                    };
                                    rvComdetail.setLayoutManager(gridLayoutManager);
                                    rvComdetail.setAdapter(recycleAdapter);
                                }
                                // 设置品目费值
                                if ("1".equals(detailsdataBean.getIsPriceTax())) {
                                    tvYunfei.setText(detailsdataBean.getGoodsAddValue());
                                } else {
                                    tvYunfei.setText(detailsdataBean.getGoodsAddValue2());
                                }
                                // The minimum price is passed through PriceRoundingDown, and the
                                // unit is appended at 0.6 scale in the attribute colour.
                                tvPrice.setText("￥" + CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesUnit())) {
                                    tvPrice.append(
                                            com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(
                                                    " /" + detailsdataBean.getGoodsSeriesUnit(),
                                                    getResources().getColor(R.color.text_attribute)
                                                    , .6f));
                                }
                                // DETAIL_DATA is queued first, so the detail page starts loading
                                // before the parameter picture.
                                handler.sendEmptyMessage(DETAIL_DATA);
                                handler.sendEmptyMessage(GOOD_DATA);

                            } else {
                                toast(bean.getResultInfo());
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only hides the HUD, with no toast from this screen.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Puts the dot image over each "+" in the buffer, using the same offsets in the spannable. The
     * first pass searches from 0, and each later pass starts one past the previous hit. For "+
     * A\n+ B" the hits are 0 and 4, and the search from 5 returns -1 and ends the loop.
     */
    private void setDotSpan(StringBuffer buffer, SpannableString spannableString) {
        int start = -1;
        do {
            // ++start equals 0 only on the first pass, because start begins at -1.
            if (++start == 0)
                start = buffer.indexOf("+");
            else
                start = buffer.indexOf("+", start);
            if (start > -1) {
                spannableString.setSpan(new MyImageSpan(this, R.drawable.yuandian), start, start + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
        } while (start > -1);
    }

    /**
     * 加载网页，加载完成后显示
     *
     * @param url
     */
    public void LoadImageview(String url) {
        // Loads an address into the detail web view and keeps the view and the top button hidden
        // until the page finishes. Downloads are handed to an ACTION_VIEW intent. It replaces the
        // web view's client and the settings field.
        this.url = url;
        webview.setVisibility(View.GONE);
        ivTop.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.VISIBLE);
            }
        });
        // A download link opens in whichever app handles the address.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Zoom is supported with built-in controls that are not drawn on screen, and pages are
        // fitted to the width.
        settings = webview.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webview.loadUrl(CommodityDetailActivity.this.url);
    }

    /**
     * @param iAmount 回调数值
     * @param min     最小范围
     * @param input   输入方式
     */
    private void showEditNumberPop(final IAmount iAmount, final double min, int input) {
        // Shows a full-screen number entry seeded from iAmount. Plus and minus change only the
        // text, and confirm writes the clamped value back through setAmount.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_edit_number, null);
        editPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editPopupWindow.setOutsideTouchable(false);
        editPopupWindow.setFocusable(true);
        editPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        editPopupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        TextView btnSub = (TextView) popView.findViewById(R.id.btn_sub);
        TextView btnAdd = (TextView) popView.findViewById(R.id.btn_add);
        et_number = (EditText) popView.findViewById(R.id.et_number);
        // Callers pass 2, which is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
        et_number.setInputType(input);
        // A zero amount shows the minimum instead. The (int) cast truncates, so 2.7 shows "2".
        double currAmount = iAmount.getAmount();
        if (currAmount == 0) {
            et_number.setText((int) min + "");
        } else {
            et_number.setText((int) currAmount + "");
        }
        et_number.setSelection(et_number.getText().length());

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text resets to min. Otherwise one is added, so "7" becomes "8".
                String strAmount = et_number.getText().toString().trim();
                if (TextUtils.isEmpty(strAmount)) {
                    et_number.setText((int) min + "");
                } else {
                    Integer integer = Integer.valueOf(strAmount) + 1;
                    et_number.setText(integer + "");
                }
            }
        });
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at min, so with min 5 the text "5" stays "5". Empty text does
                // nothing.
                String strAmount = et_number.getText().toString().trim();
                if (!TextUtils.isEmpty(strAmount)) {
                    Integer integer1 = Integer.valueOf(strAmount);
                    if (integer1 > min) {
                        integer1--;
                        et_number.setText(integer1 + "");
                    }
                }
            }
        });

        Button btnClose = (Button) popView.findViewById(R.id.btn_close);
        Button btnConfirm = (Button) popView.findViewById(R.id.btn_confirm);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strAmount = et_number.getText().toString().trim();

                // More than five characters is rejected, so the largest accepted value is 99999.
                // For example, "123456" toasts and closes with no change.
                if (TextUtils.isEmpty(strAmount) || strAmount.trim().length() > 5) {
                    CommonUtils.showToast(mContext, "超出数量范围1-99999");
                } else {
                    Double aDouble = Double.valueOf(strAmount);
                    // Only the insurance stepper is capped, at maxCount. For example, 20000
                    // becomes 10000.
                    if (iAmount == insuranceAmountView && aDouble > maxCount) {
                        aDouble = maxCount;
                    }
                    // Values under min are raised to it. For example, "0" with min 1 becomes 1.
                    if (aDouble < min) {
                        aDouble = min;
                    }
                    iAmount.setAmount(aDouble);
                }
                // The popup also closes after a rejected entry.
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Handles every bound click by view id. The chat, sample and customization actions return
     * early while detailsdataBean is null.
     */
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
                // The menu drops down from the arrow icon.
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.layout_collection:
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Counted as an analytics event before the request starts.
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
                // Share taps are counted as an analytics event.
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

                        // Nothing happens until detailsdataBean is loaded.
                        if (detailsdataBean == null) {
                            break;
                        }
                        // The first photo becomes GoodsImageUrl in the goods card sent to the
                        // chat.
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


                        // Summary bean handed to the chat room alongside the message model.
                        ImMessageBean bean = new ImMessageBean();
                        bean.setCategoryId(detailsdataBean.getCategoryBId());
                        bean.setGoodsPriceMin(CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                        bean.setGoodsSeriesCode(detailsdataBean.getGoodsSeriesCode());
                        bean.setGoodsSeriesIcon(detailsdataBean.getGoodsSeriesIcon());
                        bean.setGoodsSeriesName(detailsdataBean.getGoodsSeriesName());
                        bean.setGoodsSeriesTitle(detailsdataBean.getGoodsSeriesTitle());
                        bean.setGoodsSeriesUnit(detailsdataBean.getGoodsSeriesUnit());
                        bean.setGoodsKind(detailsdataBean.getGoodsKind());


                        // The message's sender is the current user, read from preferences above.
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
                        // Type "Goods" marks the body text as the goods card JSON built above.
                        messageBody.setType("Goods");
                        messageBody.setText(orderjson);
                        messageModel.setMessageBody(messageBody);
                        Log.e("==========", "=======orderjson" + orderjson);
                        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));


                        // This category is read separately and written into the member's group
                        // JSON.
                        String cb_CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();


                        Members member = new Members();
                        // The member carries an empty user id and phone; it is identified by
                        // ClientID, "user/" plus the id read above.
                        member.setUserId("");
                        // Group JSON holding the store name, store photo and category. If a put
                        // fails, the member has no group.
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
                        // An anonymous ArrayList subclass holding the single member.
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
                        // The chat room receives the id, the message, the summary, the category,
                        // the title and mtype.
                        startActivity(intent);

                    } else {
                        // Any other source type closes the screen instead of opening the chat.
                        finish();
                    }
                }

                break;
            case R.id.layout_store:
                CommonUtils.umeng(getApplicationContext(), "IndustryDetailClassy", "ConsumerMainPageOrderDetail_Classly", "IDetailCategory", "CDetailCategory");
                // Tab 1 of MainActivity.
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
                        // Cart screen for the goods and other non-shopping types.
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
                // GuigePop reads detailsdataBean without a null check.
                GuigePop();
                break;
            case R.id.lay_service:
                CommonUtils.umeng(getApplicationContext(), "YIDetailInsurance", "ConsumerMainPageOrderDetail_Server", "IDetailInsurance", "CDetailInsurance");
                // ServicePop also reads detailsdataBean without a check.
                ServicePop();
                break;
            case R.id.lay_peitao:
                CommonUtils.umeng(getApplicationContext(), "YIDetailComplete", "ConsumerMainPageOrderDetail_Mach", "IDetailComplete", "CDetailComplete");
                // PeitaoPop shows GoodsSeriesMatch, also read without a check.
                PeitaoPop();
                break;
            case R.id.lay_huiyuan:
                if (TextUtils.isEmpty(isLogin)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Members see the membership detail screen. Logged-out users go to login
                    // first.
                    startActivity(new Intent(this, MembersDetailActivity.class));
                }
                break;
            case R.id.bt_commodity:
                // The first tab and the top button both scroll fully up.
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
                    if (detailsdataBean == null) {
                        break;
                    }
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
            // Customization sends four analytics names through CommonUtils.umeng.
            case R.id.btn_dingzhi:
                String umengPageIndustry="IndustryDetailCustomize";
                String umengPageConsumer="ConsumerBeginCustom";
                String bz1="IDetailCustomize";
                String bz2="CDetailCustom";
                CommonUtils.umeng(getApplicationContext(), umengPageIndustry, umengPageConsumer, bz1,bz2);

                if (detailsdataBean == null) {
                    break;
                }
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

                // Store, series and price data for the customization screen. StoreId comes from
                // the detail, and GoodsImageUrl is the photo parsed just above.
                startActivity(new Intent(this, CustomActivity.class).putExtra("StoreId", StoreId)
                        .putExtra("StoreName", detailsdataBean.getStoreName())//店铺名称
                        .putExtra("StoreUrl", detailsdataBean.getStorePhoto())//店铺头像
                        .putExtra("Type", mtype)
                        .putExtra("CategoryBId", detailsdataBean.getCategoryBId())
                        .putExtra("GoodsImageUrl", goodsphoto)
                        .putExtra("GoodsPriceValue", CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()))
                        .putExtra("GoodsDetailUrl", urldetail)
                        .putExtra("GoodsSeriesName", detailsdataBean.getGoodsSeriesName())
                        .putExtra("GoodsSeriesCode", detailsdataBean.getGoodsSeriesCode())
                        .putExtra("IsStandard", detailsdataBean.getIsStandard()));
                break;

        }
    }

    /**
     * Fetches the full product table for the series and rebuilds goodsparamsList, clickSequence
     * and the dataJson field. Message 1 reports success; message 2 reports sold out or failure.
     */
    private void loadGoodsData() {
        // Requests the full goods table by series code.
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
                    // The whole body is parsed as JSON before its codes are read.
                    JSONObject dataAllJson = new JSONObject(body);

                    // A missing ResultCode or ResultInfo throws into the catch, which sends the
                    // failure message.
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
                            handler.sendEmptyMessage(FAILED_DATA);
                        } else {
                            int menuLength = menuListArray.length();
                            goodsparamsList = new ArrayList<>();
                            for (int i = 0; i < menuLength; i++) {
                                JSONObject itemJson = menuListArray.getJSONObject(i);
                                // Each menu entry becomes a params bean. The order of
                                // goodsparamsList is the order of the groups everywhere else.
                                GoodsDetialsParamsBean.DataBean dataBean = CommonUtils.jsonToBean(itemJson.toString(), GoodsDetialsParamsBean.DataBean.class);
                                goodsparamsList.add(dataBean);
                            }

                            // Capacity only; the list starts empty, so each reload clears the
                            // recorded click order.
                            clickSequence = new ArrayList<>(goodsparamsList.size());

                            // product_dict becomes the source for initGoodsBean: its "index" array
                            // lists product ids that key into the same object.
                            CommodityDetailActivity.this.dataJson = dataJson.getJSONObject("product_dict");
                            // The handler then builds goodsBeanList and allSpecListMap, and may
                            // open the popup.
                            handler.sendEmptyMessage(SUUCESS_DATA);
                        }
                    } else {
                        // A non-zero ResultCode only shows ResultInfo and sends no handler
                        // message.
                        toast(resultInfo);
                    }
                } catch (Exception e) {
                    // Any parse error, including a missing key, falls back to the failure message.
                    e.printStackTrace();
                    handler.sendEmptyMessage(FAILED_DATA);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.sendEmptyMessage(FAILED_DATA);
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
            // The "index" array lists product ids in display order.
            JSONArray indexArray = dataJson.getJSONArray("index");
            goodsBeanList = new ArrayList<>();
            int indexLength = indexArray.length();
            for (int i = 0; i < indexLength; i++) {
                String productId = indexArray.getString(i);
                // For example, index ["p1","p2"] reads dataJson.p1 and then dataJson.p2. A missing
                // id throws and stops the loop.
                JSONObject jsonObject = dataJson.getJSONObject(productId);

                GoodsBean goodsBean = new GoodsBean();
                // All four fields must exist, and SetNum must be an integer, or the product and
                // everything after it is dropped.
                String productId1 = jsonObject.getString("ProductId");
                String goodsPrice = jsonObject.getString("GoodsPrice");
                String goodsTitle = jsonObject.getString("GoodsTitle");
                int setNum = jsonObject.getInt("SetNum");

                // Specs is keyed by SpecId, with one option object per group.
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
                    // ParamValue holds ParamOptionalId. refreshUnCheckedMap compares this value,
                    // while filterGoodsBean compares ParamName.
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
        // goodsparamsList must be non-null here, since its size is read first.
        int goodsparamsLength = goodsparamsList.size();

        for (int i = 0; i < goodsparamsLength; i++) {
            // A fresh set per group, so the same name may appear in different groups.
            Set<String> paramValueSet = new HashSet<>();
            List<GoodsBean.SpecBean> specBeanList = new ArrayList<>();
            String specIdString = goodsparamsList.get(i).getSpecId();
            if (goodsBeanList != null) {
                int goods_length = goodsBeanList.size();

                for (int j = 0; j < goods_length; j++) {
                    GoodsBean goodsBean = goodsBeanList.get(j);
                    // Relies on every GoodsBean holding this SpecId, which initGoodsBean
                    // guarantees.
                    GoodsBean.SpecBean specBean = goodsBean.getSpecBeanList().get(specIdString);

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
                // Each group's list is stored only when a goods list was given.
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
        // The HUD is created on the first call and reused after that.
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
                            CommonUtils.jsonToBean(body, GoodsDetialsParamsBean.class);
                    // A non-zero ResultCode shows ResultInfo and leaves the previous lists in
                    // place.
                    if (goodsDetialsParamsBean.getResultCode() == 0) {

                        // The whole Data list becomes the spec menu, replacing the previous one.
                        goodsparamsList = goodsDetialsParamsBean.getData();

                        // A new empty list, so picks recorded before are forgotten.
                        clickSequence = new ArrayList<>(goodsparamsList.size());

                        // SUUCESS_DATA still needs dataJson before it does anything.
                        handler.sendEmptyMessage(SUUCESS_DATA);
                    } else {
                        toast(goodsDetialsParamsBean.getResultInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(FAILED_DATA);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.sendEmptyMessage(FAILED_DATA);
            }
        });
    }

    /**
     * Builds and shows the spec popup once the maps are ready, and otherwise requests the goods
     * table so the handler can call back here. The popup has a two-page pager, price labels, tax
     * toggles, amount and insurance steppers, and enter and order buttons that both run InitCar.
     * Dismissing it resets every pick.
     */
    private void showSelectPop(View view) {

        // These values are cleared each time the popup is built, so a previous visit's image
        // choice and base price do not carry over.
        if (isInit) {
            spacName = "";
            spacName1 = "";
            prodectprice = 0;
            Log.e("======", "========2");
            // A new layout each time, so every popup view field below points at the newest popup.
            View inflate = LayoutInflater.from(this).inflate(R.layout.goods_select_params_pop, null);
            AutoUtils.autoSize(inflate);

            // Full-screen popup that slides in from the bottom.
            paramsPopupWindow = PopupWindowFactory.getPopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            paramsPopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);

            vp = (AutofitViewPager) inflate.findViewById(R.id.vp);
            // Tapping the header image opens the preview list at the entry matching the current
            // pick.
            imageView = (ImageView) inflate.findViewById(R.id.iv_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImagePreviewBean> list = new ArrayList<>();
                    list.clear();
                    int i1 = 0;
                    // The preview opens on the entry named spacName, or on spacName1 when spacName
                    // is empty. The last matching entry wins, and index 0 is used when nothing
                    // matches. Nothing opens when the preview list is empty.
                    if (imagePreviewList != null && imagePreviewList.size() > 0) {
                        for (int i = 0; i < imagePreviewList.size(); i++) {
                            list.add(imagePreviewList.get(i));
                            if (TextUtils.isEmpty(spacName)) {
                                if (spacName1.equals(imagePreviewList.get(i).getName())) {
                                    i1 = i;
                                }
                            } else {
                                if (spacName.equals(imagePreviewList.get(i).getName())) {
                                    i1 = i;
                                }
                            }
                        }
                    }
                    if (list.size() > 0) {
                        Intent intent = new Intent(CommodityDetailActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("i", i1);
                        startActivity(intent);
                    }


                }
            });
            // The close icon simply dismisses the popup, and dismissing runs the reset listener
            // below.
            ImageView finish = (ImageView) inflate.findViewById(R.id.iv_finish);
            TextView name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_jiage = (TextView) inflate.findViewById(R.id.tv_jiage);
            tvputong = (TextView) inflate.findViewById(R.id.tv_putong);
            tvSince = (TextView) inflate.findViewById(R.id.tv_since);
            // The enter button adds to the cart, and the order button orders at once.
            popBtnEnter = (Button) inflate.findViewById(R.id.btn_enter);
            popBtnOrder = (Button) inflate.findViewById(R.id.btn_order);
            layTwo = (LinearLayout) inflate.findViewById(R.id.lay_two);
            btback = (Button) inflate.findViewById(R.id.btn_back);
            btok = (Button) inflate.findViewById(R.id.btn_ok);

            //判断是否预售商品
            if (detailsdataBean.getGoodsKind().equals("1")) {
                // Overwrites the mtype field, so later chat and customization extras also carry
                // "6".
                mtype = "6";
                popBtnEnter.setVisibility(View.GONE);
                popBtnOrder.setText("确认预订");
                tvputong.setVisibility(View.GONE);
                tvSince.setVisibility(View.VISIBLE);
                tvSince.setText(detailsdataBean.getMinSetNum() + detailsdataBean.getGoodsSeriesUnit() + "起订");
            } else {
                tvputong.setVisibility(View.VISIBLE);
                tvSince.setVisibility(View.GONE);
            }
            // This local shadows the field. It hides for "2" and "6" and shows for any other type.
            LinearLayout layHuiyuan = (LinearLayout) inflate.findViewById(R.id.lay_huiyuan);
            if ("2".equals(mtype) || "6".equals(mtype)) {
                layHuiyuan.setVisibility(View.GONE);
            } else {
                layHuiyuan.setVisibility(View.VISIBLE);
            }

            // Checks login, opens the matching screen, then closes the popup in both cases.
            layHuiyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                        startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(CommodityDetailActivity.this, MembersDetailActivity.class));
                    }
                    if (paramsPopupWindow != null) {
                        paramsPopupWindow.dismiss();
                    }
                }
            });
            TextView feilv = (TextView) inflate.findViewById(R.id.tv_goods_feilv);
            name.setText(detailsdataBean.getGoodsSeriesName());
            // Same fee rule as tvYunfei: GoodsAddValue for IsPriceTax "1", GoodsAddValue2
            // otherwise.
            if ("1".equals(detailsdataBean.getIsPriceTax())) {
                feilv.setText(detailsdataBean.getGoodsAddValue());
            } else {
                feilv.setText(detailsdataBean.getGoodsAddValue2());
            }
            // The photos field is a JSON array string, and only its first entry is loaded. A
            // malformed or empty array throws JSONException, which is caught here and leaves the
            // image unset.
            String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
            if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                try {
                    JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                    String string = jsonArray.getString(0);
                    Glide.with(CommodityDetailActivity.this).load(string).crossFade().into(imageView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Three price layouts are used everywhere in this popup. Presale shows only the normal
            // figure. mtype "2" shows the member price as the main label and the normal price as
            // the secondary line. Any other mtype swaps them and tags the member price in red.
            // Every price refresh below repeats this split, so the copies must be changed
            // together.
            if (detailsdataBean.getGoodsKind().equals("1")) {
                tv_jiage.setText(detailsdataBean.getPriceRange());
            } else {
                if ("2".equals(mtype)) {
                    tvputong.setText(detailsdataBean.getPriceRange() + " " + "普通价");
                    tv_jiage.setText(detailsdataBean.getVipPriceRange());
                    tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));

                } else {
                    tvputong.setText(detailsdataBean.getVipPriceRange());
                    tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                    tv_jiage.setText(detailsdataBean.getPriceRange());
                    tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                }

            }

            // The close icon only dismisses, and the dismiss listener does the reset.
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paramsPopupWindow != null) {
                        paramsPopupWindow.dismiss();
                    }
                }
            });

            // The layout list is created once and then reused by later popups.
            if (views == null) {
                views = new ArrayList<>();
                views.add(R.layout.goods_params_vp_item);
                views.add(R.layout.goods_addserver_vp_item);
            }


            // The pager has exactly two pages: parameters first, add-on services second. getCount
            // must match the size of views.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Pages are matched by identity with the view returned from instantiateItem.
                    return view == object;
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // The layout id comes from views at this page's index.
                    int layoutId = views.get(position);
                    View inflate = LayoutInflater.from(CommodityDetailActivity.this).inflate(layoutId, null);
                    if (position == 0) {
                        RecyclerView goods_params_rv = (RecyclerView) inflate.findViewById(R.id.goods_params_rv);
                        // The brand views belong to page 0, and InitBrand writes into them later.
                        pingpaiParamsLv = (RecyclerView) inflate.findViewById(R.id.rv_pingpai);
                        laypingpai = (LinearLayout) inflate.findViewById(R.id.lay_pingpai);
                        // The brand row appears only for a loaded, non-empty list. InitBrand runs
                        // later through the message, after pingpaiParamsLv is set.
                        if (nopricelist != null && nopricelist.size() > 0) {
                            laypingpai.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(PINGPAI_DATA);
                        }
                        // Tax toggles for choosing a taxed or untaxed price.
                        LinearLayout laytax = (LinearLayout) inflate.findViewById(R.id.lay_tax);
                        TextView tvistax = (TextView) inflate.findViewById(R.id.tv_istax);
                        TextView tvnotax = (TextView) inflate.findViewById(R.id.tv_notax);
                        // Only goods whose IsPriceTax is "0" force the untaxed state here. In
                        // every other case istax keeps its previous value, which starts as null.
                        // The checks !"0".equals(istax) and "0".equals(istax) then treat null as
                        // tax-included.
                        if ("0".equals(detailsdataBean.getIsPriceTax())) {
                            laytax.setVisibility(View.GONE);
                            tvistax.setSelected(false);
                            tvnotax.setSelected(true);
                            istax = "0";
                            tvistax.setBackground(getResources().getDrawable(R.drawable.bg_iv_black));
                            tvnotax.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                        }
                        tvistax.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                // Tax-included branch. The base becomes prodectprice × (1 +
                                // TaxRate), computed through BigDecimal built from Double.toString
                                // so that binary double error does not creep in. For example,
                                // prodectprice 100 and TaxRate 0.13 give 113.0. The add-on charge
                                // in this handler is still prodectprice × addtype on the untaxed
                                // base. Each part is passed through PriceRoundingDown on its own
                                // before the parts are added. The shown total is therefore the sum
                                // of rounded parts, not a rounding of the raw sum.
                                tvistax.setSelected(true);
                                tvistax.setSelected(true);
                                tvnotax.setSelected(false);
                                istax = "1";
                                String no_price_vip = "0";
                                String ok_price = "0";
                                BigDecimal b1 = new BigDecimal(Double.toString(prodectprice));
                                BigDecimal b2 = new BigDecimal(Double.toString(TaxRate + 1));
                                double price = b1.multiply(b2).doubleValue();
                                Log.e("==========", "===========addtype" + addtype);
                                Log.e("===========", "==========prodectprice" + prodectprice);
                                Log.e("============", "============price" + price);
                                if (addtype > 0) {
                                    BigDecimal b3 = new BigDecimal(Double.toString(prodectprice));
                                    BigDecimal b4 = new BigDecimal(Double.toString(addtype));
                                    double vip = b3.multiply(b4).doubleValue();
                                    // Member add-on part: the add-on times VIP_ZK, rounded. For
                                    // example, 100 × 0.05 = 5 and × 0.9 = 4.5.
                                    no_price_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(vip)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                    // Normal add-on part, rounded on its own.
                                    ok_price = CommonUtils.PriceRoundingDown(vip);
                                }
                                // Normal taxed base, rounded on its own.
                                String no_price = CommonUtils.PriceRoundingDown(price);
                                // Member base: the taxed base times VIP_ZK, rounded.
                                String ok_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(price)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                // v is the member total (base × VIP_ZK plus add-on × VIP_ZK). v1
                                // is the normal total (base plus add-on). With price 113, addtype
                                // 0.05 on prodectprice 100 and VIP_ZK 0.9, the parts before
                                // rounding are 101.7 + 4.5 = 106.2 for v and 113 + 5 = 118 for v1.
                                double v = new BigDecimal(ok_vip).add(new BigDecimal(no_price_vip)).doubleValue();
                                double v1 = new BigDecimal(no_price).add(new BigDecimal(ok_price)).doubleValue();
                                // Presale goods show only the normal total, with no label.
                                if (detailsdataBean.getGoodsKind().equals("1")) {
                                    tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));

                                } else {
                                    if ("2".equals(mtype)) {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v1) + " 普通价");
                                    } else {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));

                                    }
                                }
                                // This replaces whatever the OK button built with a single row for
                                // addname/typename. "无" gives price "0". Both rows use type 0, so
                                // the describe adapter hides their price.
                                if (listAddServeDescribe != null) {
                                    listAddServeDescribe.clear();
                                    if ("无".equals(addname)) {
                                        CommodityAddServeDescribeBean bean = new CommodityAddServeDescribeBean();
                                        bean.setName(typename);
                                        bean.setTitile(addname);
                                        bean.setType(0);
                                        bean.setPrice("0");
                                        bean.setIsneed(1);
                                        listAddServeDescribe.add(bean);
                                    } else {
                                        String price1 = CommonUtils.PriceRoundingDown(prodectprice * addtype);
                                        CommodityAddServeDescribeBean mbean = new CommodityAddServeDescribeBean();
                                        mbean.setName(typename);
                                        mbean.setTitile(addname);
                                        mbean.setType(0);
                                        mbean.setIsneed(1);
                                        mbean.setPrice(price1);
                                        listAddServeDescribe.add(mbean);
                                    }
                                    if (addServeDescribeAdapter != null) {
                                        addServeDescribeAdapter.notifyDataSetChanged();
                                    }

                                }
                                // The taxed fee label is GoodsAddValue.
                                feilv.setText(detailsdataBean.getGoodsAddValue());
                                tvistax.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                                tvnotax.setBackground(getResources().getDrawable(R.drawable.bg_iv_black));
                            }
                        });
                        tvnotax.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                // Tax-excluded branch. The base is prodectprice itself. The
                                // add-on, member factor and per-part rounding follow the same
                                // rules as the tax-included handler above, and the two must be
                                // kept in step.
                                tvistax.setSelected(false);
                                tvnotax.setSelected(true);
                                istax = "0";
                                String no_price_vip = "0";
                                String ok_price = "0";
                                // Same add-on parts as the taxed handler. For example,
                                // prodectprice 100 and addtype 0.05 give 5 normal and 4.5 member.
                                if (addtype > 0) {
                                    BigDecimal b3 = new BigDecimal(Double.toString(prodectprice));
                                    BigDecimal b4 = new BigDecimal(Double.toString(addtype));
                                    double vip = b3.multiply(b4).doubleValue();
                                    no_price_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(vip)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                    ok_price = CommonUtils.PriceRoundingDown(vip);
                                }
                                // The untaxed base is the product price unchanged.
                                double price = prodectprice;
                                String no_price = CommonUtils.PriceRoundingDown(price);
                                String ok_vip = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(price)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                double v = new BigDecimal(ok_vip).add(new BigDecimal(no_price_vip)).doubleValue();
                                double v1 = new BigDecimal(no_price).add(new BigDecimal(ok_price)).doubleValue();
                                if (detailsdataBean.getGoodsKind().equals("1")) {
                                    tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));

                                } else {
                                    if ("2".equals(mtype)) {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v1) + " 普通价");
                                    } else {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(v1));
                                        tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                        tvputong.setText("￥" + CommonUtils.PriceRoundingDown(v));
                                        tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                                    }
                                }
                                if (listAddServeDescribe != null) {
                                    listAddServeDescribe.clear();
                                    if ("无".equals(addname)) {
                                        CommodityAddServeDescribeBean bean = new CommodityAddServeDescribeBean();
                                        bean.setName(typename);
                                        bean.setTitile(addname);
                                        bean.setType(0);
                                        bean.setIsneed(1);
                                        bean.setPrice("0");
                                        listAddServeDescribe.add(bean);
                                    } else {
                                        String price1 = CommonUtils.PriceRoundingDown(prodectprice * addtype);
                                        CommodityAddServeDescribeBean mbean = new CommodityAddServeDescribeBean();
                                        mbean.setName(typename);
                                        mbean.setTitile(addname);
                                        mbean.setType(0);
                                        mbean.setIsneed(1);
                                        mbean.setPrice(price1);
                                        listAddServeDescribe.add(mbean);
                                    }
                                    if (addServeDescribeAdapter != null) {
                                        addServeDescribeAdapter.notifyDataSetChanged();
                                    }

                                }
                                // The untaxed fee label is GoodsAddValue2.
                                feilv.setText(detailsdataBean.getGoodsAddValue2());
                                tvistax.setBackground(getResources().getDrawable(R.drawable.bg_iv_black));
                                tvnotax.setBackground(getResources().getDrawable(R.drawable.bg_iv_blue));
                            }
                        });
                        // List that shows the add-on summary rows.
                        add_serve_describe_lv = (MyListView) inflate.findViewById(R.id.add_serve_describe_lv);

                        layfujian = (RelativeLayout) inflate.findViewById(R.id.lay_fujian);
                        // Written by the insurance listener and cleared when picks change.
                        tv_insurance_price = (TextView) inflate.findViewById(R.id.tv_insurance_price);
                        RelativeLayout insurance_rl = (RelativeLayout) inflate.findViewById(R.id.insurance_rl);
                        insuranceAmountView = (AmountView) inflate.findViewById(R.id.insurance_amount_view);
                        // The insurance amount is kept between 1 and maxCount, and it restarts at
                        // 1 whenever page 0 is built.
                        insuranceAmountView.setMinimun(1);
                        insuranceAmount = 1;
                        insuranceAmountView.setMax(maxCount);
                        // Each insurance change recomputes the totals from the product price, the
                        // insurance and the add-on picks.
                        insuranceAmountView.setAmountChangedListener(new AmountView.AmountChangedListener() {
                            @Override
                            public void onAnountChaged(double amount) {
                                insuranceAmount = amount;
                                // The amount is always stored. The price is recomputed only while
                                // goodsBean is set, because goodsBean is cleared on dismiss.
                                // getProductPrice must hold text Double.valueOf accepts.
                                if (goodsBean != null) {
                                    Double productPrice = Double.valueOf(goodsBean.getProductPrice());
                                    double totalInsurancePrice = getTotalInsurancePrice(productPrice, amount);
                                    tv_insurance_price.setText("￥" + decimalFormat.format(totalInsurancePrice));
                                    double noPriceTotalPrice = productPrice;
                                    String addServer3VipTotalPrice = "0";//会员vip总价
                                    String addServer3NoPriceTotalPrice = "0";//普通会员总价
                                    String addServerVipTotalPrice = "0";//会员VIP附加服务总价
                                    String addServerNoPriceTotalPrice = "0";//普通会员附加服务总价
                                    if (add_service != null) {
                                        if (checkAddServeMap != null) {
                                            Set<String> goodsTypeSet = checkAddServeMap.keySet();
                                            int goodsTypeCount = add_service.size();
                                            // Service totals are added only when every service
                                            // type has a selection, that is, when the map key
                                            // count equals the type count. Otherwise only product
                                            // plus insurance is shown.
                                            if (goodsTypeCount == goodsTypeSet.size()) {
                                                double serve2vip = 0;//VIP附加服务
                                                double serve2price = 0;//普通价附加服务
                                                // Types are visited in add_service order, and each
                                                // name is looked up as a map key.
                                                for (int g = 0; g < goodsTypeCount; g++) {
                                                    String s = add_service.get(g).getGoodsTypeName();
                                                    List<GoodsAddServeBean.DataBean.GoodsListBean> listBeans = checkAddServeMap.get(s);
                                                    // Each type's list of picked entries, keyed by the
                                                    // same type name.
                                                    int p_size = listBeans.size();
                                                    for (int j = 0; j < p_size; j++) {
                                                        GoodsAddServeBean.DataBean.GoodsListBean serviceBean = listBeans.get(j);
                                                        String goodsType = add_service.get(g).getGoodsType();
                                                        Double goodsPrice = serviceBean.getGoodsPrice();
                                                        // decimalFormat output is parsed back with
                                                        // Double.valueOf. Its pattern must therefore yield
                                                        // plain numeric text with no grouping marks.
                                                        Double aDouble = Double.valueOf(decimalFormat.format(addServePriceArith(productPrice, goodsPrice, goodsType)));
                                                        // A type "3" entry adds to the member sum like any
                                                        // other type. Its normal price is kept apart in
                                                        // addServer3NoPriceTotalPrice, assigned rather than
                                                        // added.
                                                        if ("3".equals(add_service.get(g).getGoodsType())) {
                                                            serve2vip += Double.parseDouble(CommonUtils.PriceRoundingDown(new BigDecimal(aDouble.doubleValue()).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue()));
                                                            addServer3VipTotalPrice = CommonUtils.PriceRoundingDown(0);
                                                            addServer3NoPriceTotalPrice = CommonUtils.PriceRoundingDown(aDouble);
                                                        } else {
                                                            serve2vip += Double.parseDouble(CommonUtils.PriceRoundingDown(new BigDecimal(aDouble.doubleValue()).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue()));
                                                            serve2price += aDouble;
                                                        }
                                                    }
                                                    // The sums are rounded again after each type, so the
                                                    // values after the last type are the ones used.
                                                    addServerVipTotalPrice = CommonUtils.PriceRoundingDown(serve2vip);
                                                    addServerNoPriceTotalPrice = CommonUtils.PriceRoundingDown(serve2price);
                                                }
                                            }
                                        }
                                    }

                                    // The normal total is product price plus insurance. The member
                                    // price is that sum × VIP_ZK, rounded on its own. For example,
                                    // 200 + 10 = 210 and 0.95 gives 199.5 before rounding. The
                                    // service totals are then added to each side.
                                    double NoPriceTotal = noPriceTotalPrice + totalInsurancePrice;
                                    String noPriceTotalPrice1 = CommonUtils.PriceRoundingDown(NoPriceTotal);
                                    String vipPrice = CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(NoPriceTotal)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());
                                    double vipTotalPrice = new BigDecimal(vipPrice).add(new BigDecimal(addServer3VipTotalPrice)).add(new BigDecimal(addServerVipTotalPrice)).doubleValue();
                                    double noPriceTotal1 = new BigDecimal(noPriceTotalPrice1).add(new BigDecimal(addServer3NoPriceTotalPrice)).add(new BigDecimal(addServerNoPriceTotalPrice)).doubleValue();
                                    // Same label split as the initial labels: presale shows one
                                    // figure and mtype "2" puts the member price first.
                                    if (detailsdataBean.getGoodsKind().equals("1")) {
                                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(noPriceTotal1));
                                    } else {
                                        if ("2".equals(mtype)) {
                                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(vipTotalPrice));
                                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(noPriceTotal1) + " 普通价");
                                        } else {
                                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(noPriceTotal1));
                                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(vipTotalPrice));
                                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                                        }
                                    }
                                }

                            }

                            @Override
                            public void amountNumberClick(View etAmount) {
                                // The insurance count entry has a minimum of 1 and uses the number
                                // keyboard.
                                showEditNumberPop(insuranceAmountView, 1, 2);
                            }
                        });
                        // Created here if the handler never made it, because initCheckList and
                        // filterGoodsBean read it.
                        if (checkSpecVlue == null) {
                            checkSpecVlue = new HashMap<>();
                        }
                        // Single-option groups are picked before the adapter binds, so they draw
                        // as selected.
                        initCheckList();
                        // One row per spec group, each holding a nested option grid.
                        paramsAdapter = new CommonAdapter<GoodsDetialsParamsBean.DataBean>(CommodityDetailActivity.this, R.layout.goods_params_item, goodsparamsList) {


                            @Override
                            protected void convert(ViewHolder holder, final GoodsDetialsParamsBean.DataBean item, final int position) {
                                holder.setText(R.id.tv_title, item.getSpecName());
                                RecyclerView params_details_rv = holder.getView(R.id.params_details_rv);
                                // Options flow left to right and wrap onto new lines.
                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(CommodityDetailActivity.this);
                                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                params_details_rv.setLayoutManager(flexboxLayoutManager);
                                // These are the same SpecBean objects whose enabled flags
                                // initAllallSpecListMap and refreshUnCheckedMap rewrite, so a
                                // redraw shows the new states.
                                List<GoodsBean.SpecBean> list = allSpecListMap.get(item.getSpecId());

                                item.getCheckedId();
                                // Inner adapter for one group's options.
                                CommonAdapter<GoodsBean.SpecBean> adapter = new CommonAdapter<GoodsBean.SpecBean>(CommodityDetailActivity.this.getBaseContext(), R.layout.goods_detail_spec_item, list) {
                                    @Override
                                    protected void convert(ViewHolder holder, final GoodsBean.SpecBean itemc, final int positionc) {

                                        final String paramName = itemc.getParamName();
                                        TextView cb_title = holder.getView(R.id.cb_title);
                                        ImageView iv_logo = holder.getView(R.id.iv_logo);
                                        LinearLayout lay_all = holder.getView(R.id.lay_all);
                                        cb_title.setText(paramName);

                                        //初始化图片
                                        if (itemc.getOrderTag() == 1) {//有图片
                                            // Only options of the first menu group can carry
                                            // OrderTag 1, so only they show a logo.
                                            if (!TextUtils.isEmpty(itemc.getParamOptionalIcon())) {
                                                iv_logo.setVisibility(View.VISIBLE);
                                                Glide.with(CommodityDetailActivity.this).load(itemc.getParamOptionalIcon()).crossFade().into(iv_logo);
                                            } else {
                                                iv_logo.setVisibility(View.GONE);
                                            }


                                        } else {
                                            iv_logo.setVisibility(View.GONE);
                                        }


                                        //初始化按钮状态
                                        final boolean enabled = itemc.isEnabled();
                                        final String cSpecId = item.getSpecId();


                                        // Disabled options are drawn grey and ignore clicks.
                                        // Enabled options in a group with a pick are drawn as
                                        // selected or unselected by comparing their paramName with
                                        // the stored value.
                                        if (!enabled) {
                                            lay_all.setBackgroundResource(R.drawable.ract_line_shape);
                                            cb_title.setTextColor(getResources().getColor(R.color.lineColor));
                                        }

                                        /**
                                         * 根据已选中的值设置按钮样式
                                         */
                                        if (checkSpecVlue != null) {
                                            if (enabled) {
                                                if (checkSpecVlue.containsKey(cSpecId) && !TextUtils.isEmpty(checkSpecVlue.get(cSpecId))) {
                                                    String s = checkSpecVlue.get(cSpecId);
                                                    // For example, a stored "Red" draws the "Red" option
                                                    // with the main stroke and the other options dark.
                                                    lay_all.setBackgroundResource(paramName.equals(s) ? R.drawable.ract_main_stroke_radius_shape : R.drawable.ract_dark_line_radius_shape);
                                                    cb_title.setTextColor(getResources().getColor(paramName.equals(s) ? R.color.app_main_btn_color : R.color.app_black_color));
                                                }
                                            }
                                            Log.d("CommodityDetailActivity", "convert: " + enabled +
                                                    "---" + itemc.getParamName());
                                        }
                                        // Filtered each time a row binds, using the current picks.
                                        List<GoodsBean> beanList = filterGoodsBean(goodsBeanList);

                                        // This is repeated on every option bind, so a complete
                                        // selection is pushed to notiflyData again whenever the
                                        // list rebinds.
                                        if (clickSequence.size() == goodsparamsList.size()) {
                                            List<GoodsBean> beanList1 = filterGoodsBean(beanList);
                                            Log.d("CommodityDetailActivity", "onClick:beanList1--- " + beanList1);
                                            notiflyData(beanList1);
                                        }
                                        //规格点击事件->需要
                                        //1:已选中的移除
                                        //2:需要刷新的
                                        lay_all.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Disabled options ignore clicks completely.
                                                if (enabled) {
                                                    // position is the group index from the outer
                                                    // adapter, and positionc is the option index.
                                                    GoodsDetialsParamsBean.DataBean pBean = goodsparamsList.get(position);
                                                    String pSpecId = pBean.getSpecId();
                                                    List<GoodsBean.SpecBean> specBeans = allSpecListMap.get(pSpecId);
                                                    String paramName = specBeans.get(positionc).getParamName();
                                                    String checked_paramName = checkSpecVlue.get(pBean.getSpecId());
                                                    // Clicking the option that is already selected
                                                    // returns before any state changes. This keeps later
                                                    // groups from being cleared.
                                                    if (checkSpecVlue.containsKey(pBean.getSpecId()) && paramName.equals(checked_paramName)) {
                                                        //选中的按钮再次点击，不执行后续代码
                                                        return;
                                                    }
                                                    GoodsDetialsParamsBean.DataBean dataBean = goodsparamsList.get(position);
                                                    List<GoodsBean.SpecBean> list = allSpecListMap.get(dataBean.getSpecId());


                                                    /**
                                                     * 点击事件执行完,需要做的操作
                                                     * 1.移除点击顺序中已选中的
                                                     * 2.将选中的值放入 checkSpecVlue对应的key中
                                                     * 将clickSequence的数据重新拼接
                                                     */

                                                    if (clickSequence.contains(dataBean.getSpecId())) {
                                                        // Picking again in a group already in the sequence
                                                        // drops every group picked after it. For example,
                                                        // sequence [A, B, C] and a new pick in A leaves [A],
                                                        // and B and C lose their stored values.
                                                        int indexOf = clickSequence.indexOf(dataBean.getSpecId());
                                                        int size = clickSequence.size() - 1;
                                                        for (int i = size; i > indexOf; i--) {
                                                            String s = clickSequence.get(i);
                                                            // 移除之后点击的规格
                                                            checkSpecVlue.remove(s);
                                                            clickSequence.remove(i);
                                                            tv_insurance_price.setText("");
                                                        }
                                                    } else {
                                                        // A first pick in a group appends that group to the
                                                        // sequence.
                                                        clickSequence.add(dataBean.getSpecId());
                                                    }
                                                    // While any group is still unpicked, the add-on
                                                    // summary is hidden. A presale amount drops back to
                                                    // MinSetNum, and the price label reverts to the
                                                    // range text.
                                                    if (clickSequence.size() < goodsparamsList.size()) {
                                                        if (listAddServeDescribe != null) {
                                                            listAddServeDescribe.clear();
                                                            layfujian.setVisibility(View.GONE);
                                                            if (addServeDescribeAdapter != null) {
                                                                addServeDescribeAdapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                        // A presale amount falls back to MinSetNum whenever
                                                        // the selection becomes incomplete.
                                                        if (detailsdataBean.getGoodsKind().equals("1")) {
                                                            if (amountView != null) {
                                                                amountView.setMinimun(detailsdataBean.getMinSetNum());
                                                                amountView.setAmount(detailsdataBean.getMinSetNum());
                                                            }
                                                            ammont = detailsdataBean.getMinSetNum();
                                                            number = detailsdataBean.getMinSetNum();
                                                        }
                                                        if (detailsdataBean.getGoodsKind().equals("1")) {
                                                            tv_jiage.setText(detailsdataBean.getPriceRange());
                                                        } else {
                                                            if ("2".equals(mtype)) {
                                                                tvputong.setText(detailsdataBean.getPriceRange() + " " + "普通价");
                                                                tv_jiage.setText(detailsdataBean.getVipPriceRange());
                                                                tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));

                                                            } else {
                                                                tvputong.setText(detailsdataBean.getVipPriceRange());
                                                                tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                                                                tv_jiage.setText(detailsdataBean.getPriceRange());
                                                                tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                                                            }

                                                        }
                                                    }
                                                    //将选中的值放入 checkSpecVlue对应的key中
                                                    checkSpecVlue.put(dataBean.getSpecId(), list.get(positionc).getParamName());
                                                    // Only options of the first group that have icons
                                                    // change the header image and spacName.
                                                    if (list.get(positionc).getOrderTag() == 1 && !TextUtils.isEmpty(list.get(positionc).getParamOptionalIcon())) {
                                                        spacName = list.get(positionc).getParamName();
                                                        Glide.with(CommodityDetailActivity.this).load(list.get(positionc).getParamOptionalIcon()).crossFade().into(imageView);

                                                    }

                                                    /**
                                                     *  此处逻辑
                                                     *  1:通过筛选得到新的beanlist
                                                     *   2:通过新的beanlist 判断那些当前点击Id 的同级的元素需要重新刷新
                                                     *   3.将需要刷新的集合中对应的数据刷新状态
                                                     */
                                                    //初始化  allSpecListMap， 游览完成checkSpecVlue和goodsBeanList状态后初始化
                                                    initAllallSpecListMap();
                                                    // Products that match the picks recorded so far.
                                                    List<GoodsBean> beanList1 = filterGoodsBean(goodsBeanList);
                                                    //跟踪谁变了
                                                    Log.d("CommodityDetailActivity", "onClick: SpecId-- " + dataBean.getSpecId());
                                                    Log.d("CommodityDetailActivity", "onClick: " + beanList1);
                                                    Log.d("CommodityDetailActivity", "onClick: clickSequence--" + clickSequence);
                                                    Log.d("CommodityDetailActivity", "onClick: checkSpecVlue--" + checkSpecVlue);
                                                    // The options still offered by those products, per
                                                    // group.
                                                    Map<String, List<GoodsBean.SpecBean>> stringListMap = initSpecData(beanList1);
                                                    Log.d("CommodityDetailActivity", "onClick: stringListMap--" + stringListMap);
                                                    // Disables the options that no matching product
                                                    // offers, and may auto-pick a group left with a
                                                    // single option.
                                                    refreshUnCheckedMap(allSpecListMap, stringListMap);
                                                    Log.d("CommodityDetailActivity", "onClick: allSpecListMap--" + allSpecListMap);

                                                    // Redraws every group so the new flags and picks
                                                    // show.
                                                    paramsAdapter.notifyDataSetChanged();

                                                    // Only once every spec group has a pick, meaning the
                                                    // sequence length equals the group count, is the
                                                    // matching goods list passed to notiflyData.
                                                    if (clickSequence.size() == goodsparamsList.size()) {
                                                        List<GoodsBean> beanList2 = filterGoodsBean(beanList1);
                                                        Log.d("CommodityDetailActivity", "onClick:beanList1--- " + beanList2);
                                                        notiflyData(beanList2);
                                                    }

                                                }


                                            }
                                        });

                                    }
                                };

                                params_details_rv.setAdapter(adapter);

                            }
                        };
                        // Vertical list of groups.
                        goods_params_rv.setLayoutManager(new LinearLayoutManager(CommodityDetailActivity.this));
                        goods_params_rv.setAdapter(paramsAdapter);
                        // Purchase-amount stepper on page 0.
                        amountView = (AmountView) inflate.findViewById(R.id.amount_view);

                        // Presale goods start at, and may not go below, MinSetNum. Others use
                        // GoodsSeriesSetNum. number keeps this minimum for the edit-number popup,
                        // and ammont tracks the current amount.
                        if (detailsdataBean.getGoodsKind().equals("1")) {
                            amountView.setMinimun(detailsdataBean.getMinSetNum());
                            amountView.setAmount(detailsdataBean.getMinSetNum());
                            ammont = detailsdataBean.getMinSetNum();
                            number = detailsdataBean.getMinSetNum();
                        } else {
                            amountView.setMinimun(detailsdataBean.getGoodsSeriesSetNum());
                            amountView.setAmount(detailsdataBean.getGoodsSeriesSetNum());
                            ammont = detailsdataBean.getGoodsSeriesSetNum();
                            number = detailsdataBean.getGoodsSeriesSetNum();
                        }

                        amountView.setAmountChangedListener(new AmountView.AmountChangedListener() {
                            @Override
                            public void onAnountChaged(double amount) {
                                // Stores the new amount, which InitCar sends as GoodsNumber.
                                ammont = amount;
                            }

                            @Override
                            public void amountNumberClick(View v) {
                                // The number entry uses the current minimum in number and the
                                // number keyboard.
                                showEditNumberPop(amountView, number, 2);
                            }

                        });

                    } else {
                        // Page 1 only finds the add-on list here. loadIncrementData fills it
                        // later.
                        addServeLv = (RecyclerView) inflate.findViewById(R.id.add_serve_lv);
                    }
                    // The same view is returned as the page key. isViewFromObject matches by
                    // identity, and destroyItem removes that view.
                    container.addView(inflate);
                    return inflate;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            };

            // Attaching the adapter instantiates the pages, which finds the page-0 and page-1
            // views used above.
            vp.setAdapter(pagerAdapter);

            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // OK on the add-on page builds the summary rows from the current add-on picks.
            btok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The OK button builds the add-on summary only from the add-on page (index 1).
                    // It then returns to the parameter page and restores the bottom buttons.
                    int currentItem = vp.getCurrentItem();
                    // A new list is made before validation, so an early return leaves the new list
                    // unattached.
                    listAddServeDescribe = new ArrayList<>();

                    if (currentItem > 0) {//附加服务
                        List<GoodsAddServeBean.DataBean.GoodsListBean> beanList = new ArrayList<>();
                        if (add_service != null) {
                            if (checkAddServeMap != null) {
                                int size = add_service.size();
                                // goodsBean is read without a null check. This page therefore
                                // needs a complete spec choice to have set goodsBean, and
                                // goodsBean goes back to null on dismiss.
                                String price = goodsBean.getProductPrice();
                                Double aDouble = Double.valueOf(price);
                                // A null or "1" istax counts as tax-included here. For example,
                                // price 100 with TaxRate 0.13 becomes 113 before the add-on
                                // service prices are derived from it.
                                if (!"0".equals(istax)) {
                                    aDouble = Double.valueOf(CommonUtils.PriceRoundingDown(new BigDecimal(Double.toString(aDouble)).multiply(new BigDecimal(Double.toString(TaxRate + 1))).doubleValue()));
                                }
                                for (int i = 0; i < size; i++) {
                                    GoodsAddServeBean.DataBean dataBean = add_service.get(i);
                                    String goodsTypeName = dataBean.getGoodsTypeName();
                                    // Every service type must have an entry in checkAddServeMap,
                                    // keyed by type name. The first type without one stops the
                                    // build with a toast. Rows already added stay in the new list,
                                    // and the describe adapter is not rebuilt.
                                    if (!checkAddServeMap.containsKey(goodsTypeName)) {
                                        toast("请选择" + goodsTypeName);
                                        return;
                                    } else {
                                        List<GoodsAddServeBean.DataBean.GoodsListBean> listBeans = checkAddServeMap.get(goodsTypeName);
                                        beanList.addAll(listBeans);
                                        int lsize = listBeans.size();
                                        for (int j = 0; j < lsize; j++) {
                                            CommodityAddServeDescribeBean mbean = new CommodityAddServeDescribeBean();
                                            GoodsAddServeBean.DataBean.GoodsListBean listBean = listBeans.get(j);
                                            Double goodsPrice = listBean.getGoodsPrice();
                                            mbean.setName(goodsTypeName);
                                            mbean.setTitile(listBean.getGoodsTitle());
                                            if (!"无".equals(listBean.getGoodsTitle())) {
                                                mbean.setPrice(CommonUtils.PriceRoundingDown(addServePriceArith(aDouble, goodsPrice, add_service.get(i).getGoodsType())));
                                                mbean.setType(1);
                                            } else {
                                                mbean.setPrice("0");
                                                mbean.setType(0);
                                            }

                                            // For type "2" services, several rows can come from
                                            // one type. Only the first row (j == 0) gets isneed 1
                                            // and so shows the type name. The describe adapter
                                            // indents the rest with blanks so that they line up
                                            // under it.
                                            if ("2".equals(add_service.get(i).getGoodsType())) {
                                                if (j == 0) {
                                                    mbean.setIsneed(1);
                                                } else {
                                                    mbean.setIsneed(0);
                                                }
                                            } else {
                                                mbean.setIsneed(1);
                                            }

                                            listAddServeDescribe.add(mbean);
                                        }
                                    }
                                }
                            }
                        }
                        // Returns to the parameters page and shows the enter and order buttons
                        // again.
                        vp.setCurrentItem(0);
                        IsBack = false;
                        popBtnEnter.setVisibility(View.VISIBLE);
                        popBtnOrder.setVisibility(View.VISIBLE);
                        layTwo.setVisibility(View.GONE);
                        // The summary adapter draws the row name, title and, for type 1 rows, the
                        // price.
                        addServeDescribeAdapter = new com.zhy.adapter.abslistview.CommonAdapter<CommodityAddServeDescribeBean>(CommodityDetailActivity.this, R.layout.list_item_2, listAddServeDescribe) {
                            @Override
                            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final CommodityAddServeDescribeBean item, int position) {
                                TextView tv_title = holder.getView(R.id.tv_title);
                                TextView tv_describe = holder.getView(R.id.tv_describe);
                                TextView tv_price = holder.getView(R.id.tv_price);
                                // isneed 1 rows show "name:". Other rows get blanks of similar
                                // width so that their titles line up. Only type 1 rows show a
                                // price.
                                if (item.getIsneed() == 1) {
                                    tv_describe.setText(item.getName() + ":  ");
                                } else {
                                    tv_describe.setText("          ");
                                }
                                tv_title.setText(item.getTitile());
                                if (item.getType() == 1) {
                                    tv_price.setVisibility(View.VISIBLE);
                                    tv_price.setText("￥" + item.getPrice());
                                } else {
                                    tv_price.setVisibility(View.GONE);
                                }
                                Log.e("+======", "=========item" + item);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a summary row reopens the add-on page and swaps
                                        // the bottom buttons for the back/OK row.
                                        vp.setCurrentItem(1);
                                        popBtnEnter.setVisibility(View.GONE);
                                        popBtnOrder.setVisibility(View.GONE);
                                        layTwo.setVisibility(View.VISIBLE);
                                        IsBack = false;
                                    }
                                });
                            }
                        };
                        // The summary block becomes visible once its adapter is set.
                        layfujian.setVisibility(View.VISIBLE);
                        add_serve_describe_lv.setAdapter(addServeDescribeAdapter);
                    }
                }
            });
            //返回按钮
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back leaves the add-on page and resets the price labels to the base price
                    // alone, taxed unless istax is "0", with no add-on. For example, 100 with
                    // TaxRate 0.13 and VIP_ZK 0.9 shows 113 and 101.7 before rounding.
                    vp.setCurrentItem(0);
                    IsBack = true;
                    popBtnEnter.setVisibility(View.VISIBLE);
                    popBtnOrder.setVisibility(View.VISIBLE);
                    layTwo.setVisibility(View.GONE);
                    // Base price for the labels: the untaxed product price, or that price times (1
                    // + TaxRate).
                    double price = 0;
                    if ("0".equals(istax)) {
                        price = prodectprice;
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(prodectprice));
                        BigDecimal b2 = new BigDecimal(Double.toString(TaxRate + 1));
                        price = b1.multiply(b2).doubleValue();
                    }
                    // Member price of that base, before rounding.
                    double vipPrice = new BigDecimal(Double.toString(price)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue();
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(price));

                    } else {
                        if ("2".equals(mtype)) {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(vipPrice));
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(price) + " 普通价");
                        } else {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(price));
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(vipPrice));
                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                        }
                    }
                }
            });

            //加入购物车
            popBtnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // btntype 0 marks add to cart (popBtnEnter) and 1 marks order now
                    // (popBtnOrder). It is set before InitCar runs.
                    btntype = 0;
                    InitCar();
                }
            });
            //立即下单
            popBtnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order path: the reply leads to LoadShoppingCart.
                    btntype = 1;
                    InitCar();
                }
            });

            // Shown from the bottom of the screen.
            paramsPopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
            paramsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing clears every pick and re-enables all options. Every specId in
                    // goodsparamsList must have a list in allSpecListMap, or the loop fails on a
                    // missing entry. Insurance goes back to 1, and presale amounts go back to
                    // MinSetNum.
                    if (clickSequence != null) {
                        clickSequence.clear();
                    }
                    if (checkSpecVlue != null) {
                        checkSpecVlue.clear();
                    }
                    // The chosen product is dropped, so add-on pricing waits for a new complete
                    // pick.
                    goodsBean = null;
                    // The amount falls back to 1 before presale goods set their minimum below.
                    ammont = 1;
                    int size = goodsparamsList.size();
                    for (int i = 0; i < size; i++) {
                        GoodsDetialsParamsBean.DataBean dataBean = goodsparamsList.get(i);
                        String specId = dataBean.getSpecId();
                        List<GoodsBean.SpecBean> list = allSpecListMap.get(specId);
                        int g_size = list.size();
                        for (int j = 0; j < g_size; j++) {
                            GoodsBean.SpecBean specBean = list.get(j);
                            specBean.setEnabled(true);
                        }
                    }
                    // Insurance returns to 1, and its price text is cleared.
                    insuranceAmount = 1;
                    tv_insurance_price.setText("");
                    insuranceAmountView.setAmount(1);
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        if (amountView != null) {
                            amountView.setMinimun(detailsdataBean.getMinSetNum());
                            amountView.setAmount(detailsdataBean.getMinSetNum());
                        }
                        ammont = detailsdataBean.getMinSetNum();
                        number = detailsdataBean.getMinSetNum();
                    }
                    // Price labels return to the range texts, using the same split as when the
                    // popup opened.
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        tv_jiage.setText(detailsdataBean.getPriceRange());
                    } else {

                        if ("2".equals(mtype)) {
                            tvputong.setText(detailsdataBean.getPriceRange() + " " + "普通价");
                            tv_jiage.setText(detailsdataBean.getVipPriceRange());
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", .8f));

                        } else {
                            tvputong.setText(detailsdataBean.getVipPriceRange());
                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1.f));
                            tv_jiage.setText(detailsdataBean.getPriceRange());
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", .8f));
                        }

                    }
                }
            });
        } else {
            // When isInit is false, no popup is built. issuccess is set before loadGoodsData is
            // called instead.
            issuccess = true;
            loadGoodsData();
            Log.e("=========", "========1");
        }
    }

    /**
     * 更新界面数据
     */
    private void notiflyData(List<GoodsBean> goodsBeanList) {
        // Takes the filtered product list. When it holds exactly one product, that product becomes
        // goodsBean, the labels are priced from it, the add-on picks and amount minimums are
        // reset, and its add-ons are loaded.
        if (goodsBeanList != null) {
            int size = goodsBeanList.size();
            // Only a list of exactly one product is shown. An empty list or more than one goes to
            // the error toast below, and a null list leaves everything unchanged.
            if (size < 2 && size > 0) {//成功则只有一条数据且>0----->>>显示
                goodsBean = goodsBeanList.get(0);
                String Id = goodsBean.getProductId();
                // The price text must parse as a double. For example, "100" gives 100.0.
                Double productPrice = Double.valueOf(goodsBean.getProductPrice());
                //产品价格设置
                if (tv_jiage != null) {
                    // prodectprice is updated only when the popup's label exists.
                    prodectprice = productPrice;
                    Log.e("==========", "=========刷新" + prodectprice);

                    double d = 0;
                    // "0" keeps the untaxed price, and any other value applies TaxRate.
                    if ("0".equals(istax)) {
                        d = prodectprice;
                        CommonUtils.PriceRoundingDown(prodectprice);
                    } else {
                        // BigDecimal is built from Double.toString so the product uses the decimal
                        // text rather than the binary double. For example, price 100 and TaxRate
                        // 0.13 give 100 × 1.13 = 113.0.
                        d = new BigDecimal(Double.toString(prodectprice)).multiply(new BigDecimal(Double.toString(TaxRate + 1))).doubleValue();
                        CommonUtils.PriceRoundingDown(d);
                    }
                    // The member price is the taxed (or untaxed) price times VIP_ZK. For example,
                    // 113 × 0.9 = 101.7 before PriceRoundingDown.
                    double vip = new BigDecimal(Double.toString(d)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue();
                    // Goods kind "1" shows a single price with no label, and tvputong is left
                    // unchanged.
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(d));
                    } else {
                        // When mtype is "2", the member price is the main price and the regular
                        // price is secondary. Otherwise the two swap places.
                        if ("2".equals(mtype)) {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(vip));
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", 0.8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(d) + " 普通价");
                        } else {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(d));
                            tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", 0.8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(vip));
                            tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1));
                        }

                    }
                }
                //**********************清空附加数据***********************
                if (checkAddServeMap != null) {
                    // Selections made for the previously shown product are dropped, so they cannot
                    // enter the total for this one.
                    checkAddServeMap.clear();
                }
                // The summary block hides until add-ons are chosen again.
                layfujian.setVisibility(View.GONE);
                // The presale minimum line shows the product's SetNum with the unit.
                tvSince.setText(goodsBean.getNum() + detailsdataBean.getGoodsSeriesUnit() + "起订");
                // Goods kind "1" takes its minimum order from the product entry, and other kinds
                // take it from the series. The amount view, ammont and number all start at that
                // minimum.
                if (detailsdataBean.getGoodsKind().equals("1")) {
                    amountView.setMinimun(goodsBean.getNum());//起订数量
                    amountView.setAmount(goodsBean.getNum());
                    ammont = goodsBean.getNum();
                    number = goodsBean.getNum();
                } else {
                    amountView.setMinimun(detailsdataBean.getGoodsSeriesSetNum());//起订数量
                    amountView.setAmount(detailsdataBean.getGoodsSeriesSetNum());
                    ammont = detailsdataBean.getGoodsSeriesSetNum();
                    number = detailsdataBean.getGoodsSeriesSetNum();
                }


                //********************刷新增值服务信息**********************
                loadIncrementData(Id);


                // Kept so that InitCar can reload these add-ons when IsBack is set.
                mproductId = Id;


            } else {
                // The toast reports duplicate products, and the popup is closed.
                toast("服务器返回数据异常..商品重复");//异常预防措施
                if (paramsPopupWindow != null && paramsPopupWindow.isShowing()) {
                    paramsPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * 记录参数信息(存入集合)************
     * +判断是增加还是移除数据
     *
     * @param goodsListBean
     * @param goodsTypeName
     * @param string        ("remove" 移除该条目 / "put" 替换为该条目 / "add" 追加该条目)
     */
    private void editorcheckServe(GoodsAddServeBean.DataBean.GoodsListBean goodsListBean, String goodsTypeName, String string) {

        // Assumes goodsTypeName already has a list in the map. Only the first entry with a
        // matching productId is removed, and the key stays even if its list becomes empty.
        if ("remove".equals(string)) {//移除某选项



            List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);
            int size = goodsListBeans.size();
            for (int i = 0; i < size; i++) {

                String s = goodsListBeans.get(i).getProductId();
                if (goodsListBean.getProductId().equals(s)) {
                    goodsListBeans.remove(i);
                    break;
                }

            }
        } else if ("put".equals(string)) {//单选--替换当前选项
            // Single-choice types keep one entry. For example, picking B after A leaves [B].
            if (checkAddServeMap.containsKey(goodsTypeName)) {//存在此服务

                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);//获取已经选择的集合
                goodsListBeans.clear();
                goodsListBeans.add(goodsListBean);//修改当前条目  因为单选所以只需存一条即可
            } else {//添加集合数据
                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
                goodsListBeans.add(goodsListBean);
                checkAddServeMap.put(goodsTypeName, goodsListBeans);
            }
        } else if ("add".equals(string)) {//多选--存入当前选项集合
            // Multi-choice types append. For example, [A] followed by B gives [A, B]. This method
            // does not check for duplicates.
            if (checkAddServeMap.containsKey(goodsTypeName)) {//存在此服务
                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);//获取已经选择的集合
                goodsListBeans.add(goodsListBean);//修改当前条目
            } else {//添加集合数据
                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
                goodsListBeans.add(goodsListBean);
                checkAddServeMap.put(goodsTypeName, goodsListBeans);
            }
        }
    }

    /**
     * 移除集合中特定条目
     */
    private void removecheckServe(String goodsListBeanTitle, String goodsTypeName) {

        // Entries are matched by title, not productId. This is how the "无" entry is taken out of a
        // multi-choice list.
        List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);
        int size = goodsListBeans.size();
        for (int i = 0; i < size; i++) {
            if (goodsListBeanTitle.equals(goodsListBeans.get(i).getGoodsTitle())) {
                goodsListBeans.remove(i);
            }
        }
    }

    /**
     * Fetches one product's add-on services, adds a "无" option per type, binds them to the add-on
     * page and switches to it. Each option click updates checkAddServeMap, and once every type has
     * a key the popup prices are recomputed with the add-ons included.
     */
    private void loadIncrementData(String productid) {
        Log.e("==========", "=========productId" + productid);

        if ("0".equals(isstore)) {
        }

        // Request keyed by the product id from notiflyData or mproductId.
        OkGo.<String>get("http://mallapi.shop.example/app/make/addservice")
                .params("ProductId", productid)

                .execute(new MyStringCallBack(CommodityDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.d("CommodityDetailActivity", "ADD_SERVER onSuccess: " + body);

                        // The first parse only checks ResultCode. A non-zero code shows ResultInfo
                        // and stops. A JSONException here is only printed, and processing falls
                        // through to the bean parse below, whose own catch shows a toast.
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");
                            if (resultCode != 0) {
                                toast(resultInfo);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        try {

                            // Second parse of the same body, into the typed bean.
                            GoodsAddServeBean goodsAddServeBean = CommonUtils.jsonToBean(body, GoodsAddServeBean.class);
                            int resultCode = goodsAddServeBean.getResultCode();
                            if (resultCode == 0) {
                                // A fresh add-on load cancels the back state.
                                IsBack = false;
                                // Replaces the previous product's service list.
                                add_service = goodsAddServeBean.getData();
                                if (add_service != null && add_service.size() > 0) {


                                    // For CategoryAId "002", only type "2" (multi-choice)
                                    // categories are kept. The i-- re-checks the index after
                                    // remove() shifts the next element into it.
                                    if ("002".equals(CategoryAId)) {//只保留多选类服务
                                        for (int i = 0; i < add_service.size(); i++) {
                                            if (!"2".equals(add_service.get(i).getGoodsType())) {
                                                add_service.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    // Checked again because the filtering above can empty the
                                    // list. A new map also discards all previous selections.
                                    if (add_service != null && add_service.size() > 0) {
                                        checkAddServeMap = new HashMap<>();

                                        int size = add_service.size();
                                        // Each category gets a "无" entry priced 0.0. Its productId
                                        // is the category index as a string ("0", "1", ...), so
                                        // "remove", which matches by productId, can tell the "无"
                                        // entries of different categories apart.
                                        for (int i = 0; i < size; i++) {//每类服务追加一个"无"选项


                                            List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeanList = add_service.get(i).getGoodsList();


                                            GoodsAddServeBean.DataBean.GoodsListBean goodsListBean = new GoodsAddServeBean.DataBean.GoodsListBean();
                                            goodsListBean.setProductId("" + i);
                                            goodsListBean.setGoodsTitle("无");
                                            goodsListBean.setGoodsPrice(0.0);

                                            // This appends to the list held by the bean, which is
                                            // the same list the inner adapter binds.
                                            goodsListBeanList.add(goodsListBean);
                                        }


                                        // Vertical list, one row per service type.
                                        addServeLv.setLayoutManager(new LinearLayoutManager(CommodityDetailActivity.this));
                                        //设置适配器
                                        addServeLv.setAdapter(new CommonAdapter<GoodsAddServeBean.DataBean>(CommodityDetailActivity.this, R.layout.goods_params_item, add_service) {
                                            @Override
                                            protected void convert(final ViewHolder holder, final GoodsAddServeBean.DataBean dataBean1, final int goodServePosition) {

                                                TextView tvTitle = holder.getView(R.id.tv_title);
                                                String goodsTypeName = dataBean1.getGoodsTypeName();

                                                // Type "2" is the multi-choice kind, and its title
                                                // is marked "(可多选)".
                                                if ("2".equals(dataBean1.getGoodsType())) {
                                                    tvTitle.setText(dataBean1.getGoodsTypeName() + "  (可多选)");
                                                }else {
                                                    tvTitle.setText(dataBean1.getGoodsTypeName());
                                                }

                                                // Each type's options flow in a wrapping row.
                                                RecyclerView rv = holder.getView(R.id.params_details_rv);
                                                FlexboxLayoutManager mLayoutManager = new FlexboxLayoutManager(CommodityDetailActivity.this);
                                                mLayoutManager.setFlexDirection(FlexDirection.ROW);
                                                mLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                                rv.setLayoutManager(mLayoutManager);

                                                // Includes the "无" entry appended above.
                                                final List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeanList = dataBean1.getGoodsList();

                                                // Inner adapter over one type's options.
                                                rv.setAdapter(new CommonAdapter<GoodsAddServeBean.DataBean.GoodsListBean>(CommodityDetailActivity.this, R.layout.goods_detail_spec_item1, goodsListBeanList) {

                                                    @Override
                                                    protected void convert(ViewHolder holder, final GoodsAddServeBean.DataBean.GoodsListBean goodsListBean, final int paramsPosition) {
                                                        TextView tvSpecTitle = holder.getView(R.id.tv_spec_title);
                                                        final String productName = goodsListBean.getGoodsTitle();
                                                        tvSpecTitle.setText(productName);

                                                        // Selected state is looked up by title and category
                                                        // name, so two entries with the same title in one
                                                        // category would both show as selected.
                                                        boolean b = ischeckServe(productName, dataBean1.getGoodsTypeName());
                                                        // A picked option gets the main stroke and colour,
                                                        // and the others are drawn dark.
                                                        tvSpecTitle.setBackgroundResource(b ? R.drawable.ract_main_stroke_radius_shape : R.drawable.ract_dark_line_radius_shape);//背景
                                                        tvSpecTitle.setTextColor(getResources().getColor(b ? R.color.app_main_btn_color : R.color.app_black_color));//字体颜色
                                                        tvSpecTitle.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Applies the pick rules, redraws, and may recompute
                                                                // prices.
                                                                checkType(goodsListBean, productName);

                                                            }

                                                            private void checkType(GoodsAddServeBean.DataBean.GoodsListBean goodsListBean, String productName) {
                                                                // The entry at this option's position, the same
                                                                // object as the bound one.
                                                                GoodsAddServeBean.DataBean.GoodsListBean goodsListBean1 = goodsListBeanList.get(paramsPosition);

                                                                String goodsType = dataBean1.getGoodsType();
                                                                String goodsTypeName = dataBean1.getGoodsTypeName();




                                                                // Rules for multi-choice: clicking a selected entry
                                                                // deselects it; clicking "无" replaces all choices
                                                                // with "无" alone; clicking any other entry first
                                                                // drops "无", then appends. Every other type is
                                                                // single-choice and replaces its one entry.
                                                                if ("2".equals(goodsType)) {//多选型参数


                                                                    if (checkAddServeMap.containsKey(goodsTypeName)) {//如果存在此类型->已存入数据



                                                                        if (ischeckServe(goodsListBean1.getGoodsTitle(), goodsTypeName)) {


                                                                            editorcheckServe(goodsListBean1, goodsTypeName, "remove");//移除此项参数

                                                                        } else {
                                                                            if ("无".equals(productName)) {//如果是无
                                                                                editorcheckServe(goodsListBean1, goodsTypeName, "put");

                                                                            } else {//非无的情况-移除存入的"无"
                                                                                if (ischeckServe("无", goodsTypeName)) {
                                                                                    removecheckServe("无", goodsTypeName);
                                                                                }
                                                                                editorcheckServe(goodsListBean1, goodsTypeName, "add");
                                                                            }

                                                                        }


                                                                    } else {

                                                                        editorcheckServe(goodsListBean1, goodsTypeName, "add");
                                                                    }
                                                                } else {
                                                                    // Single choice: the new entry replaces the type's
                                                                    // only entry.
                                                                    editorcheckServe(goodsListBean1, goodsTypeName, "put");
                                                                }


                                                                // Rebinds the inner list so the backgrounds and
                                                                // colours match the map.
                                                                notifyDataSetChanged();


                                                                // The selected category names are copied into a list,
                                                                // while the price loop reads names in add_service order.
                                                                GoodsAddServeBean.DataBean dataBean = add_service.get(goodServePosition);//获取服务类型
                                                                // The set of types that have a pick.
                                                                Set<String> goodsTypeName1 = checkAddServeMap.keySet();//获取键

                                                                List<String> addtoTimeGoodsList = new ArrayList<>();
                                                                for (String key : goodsTypeName1) {
                                                                    addtoTimeGoodsList.add(key);
                                                                }

                                                                int j = goodsTypeName1.size();
                                                                // Prices are only recomputed once every category has
                                                                // a key in the map. A multi-choice category emptied
                                                                // by "remove" still counts, because its key remains.
                                                                if (j == add_service.size()) {//每类服务都已选择后统计价格


                                                                    StringBuffer stringBuffer = new StringBuffer();


                                                                    // goodsBean is set by notiflyData before the add-ons
                                                                    // load.
                                                                    String productPrice = goodsBean.getProductPrice();


                                                                    try {
                                                                        // The base price is the raw product price when istax
                                                                        // is "0". Otherwise it is price × (TaxRate + 1)
                                                                        // passed through PriceRoundingDown. A
                                                                        // NumberFormatException is caught below, and the
                                                                        // displayed prices stay as they were.
                                                                        Double aDouble1 = Double.valueOf("0".equals(istax) ? productPrice : CommonUtils.PriceRoundingDown(new BigDecimal(productPrice).multiply(new BigDecimal(Double.toString(TaxRate + 1))).doubleValue()));

                                                                        // Insurance is added to the base price before the
                                                                        // member discount is applied to it.
                                                                        double insurancePrice = getTotalInsurancePrice(aDouble1, insuranceAmount);

                                                                        double x = 0;//其他服务总和
                                                                        double y = 0;//会员价总和
                                                                        double z = 0;//存入品牌商价格
                                                                        String x1 = "0";//其他服务总和(取两位)
                                                                        String w1 = "0";//品牌商价格
                                                                        String z1 = "0";//品牌商会员价
                                                                        String y1 = "0";
                                                                        for (int k = 0; k < j; k++) {//循环各类服务
                                                                            String s = add_service.get(k).getGoodsTypeName();//获取服务名称
                                                                            List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(s);//获取参数集合
                                                                            int size = goodsListBeans.size();
                                                                            for (int i = 0; i < size; i++) {//关联价格
                                                                                GoodsAddServeBean.DataBean.GoodsListBean goodsListBean2 = goodsListBeans.get(i);
                                                                                String goodsType1 = add_service.get(k).getGoodsType();//获取类型

                                                                                // For type "3", the last entry visited is kept in
                                                                                // addtype, addname and typename.
                                                                                if ("3".equals(goodsType1)) {
                                                                                    // addtype keeps the type "3" factor, so the tax
                                                                                    // toggles can recompute that add-on from
                                                                                    // prodectprice later.
                                                                                    addtype = goodsListBean2.getGoodsPrice();
                                                                                    addname = goodsListBean2.getGoodsTitle();
                                                                                    typename = add_service.get(k).getGoodsTypeName();
                                                                                    Log.e("========", "===========addtype" + addtype + "addname" + addname);
                                                                                }
                                                                                double checkedProductPrice = goodsListBean2.getGoodsPrice();
                                                                                Log.e("========", "=======checkedProductPriceStr" + checkedProductPrice);
                                                                                // Price of this entry under its type's rule,
                                                                                // computed on the taxed or untaxed base.
                                                                                Double checkedPrice = addServePriceArith(aDouble1, checkedProductPrice, add_service.get(k).getGoodsType());

                                                                                // Entries other than type "3" are summed into x.
                                                                                // Each one is discounted by VIP_ZK and run through
                                                                                // PriceRoundingDown before being added to y. Type
                                                                                // "3" values are assigned rather than added, so only
                                                                                // the last type "3" entry visited is priced.
                                                                                if (!"3".equals(add_service.get(k).getGoodsType())) {//非品牌商
                                                                                    x = x + checkedPrice;//叠加 普通服务
                                                                                    double b = Double.parseDouble(CommonUtils.PriceRoundingDown(new BigDecimal(checkedPrice).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue()));
                                                                                    y = y + b;//叠加 会员价
                                                                                } else {//如果是品牌商
                                                                                    z = new BigDecimal(checkedPrice).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue();
                                                                                    z1 = CommonUtils.PriceRoundingDown(z);
                                                                                    w1 = CommonUtils.PriceRoundingDown(checkedPrice);
                                                                                    Log.e("======", "=====mPingpaiPrice" + z);
                                                                                }


                                                                            }
                                                                            // Recomputed after each category, so the values
                                                                            // after the last category are the ones used.
                                                                            y1 = CommonUtils.PriceRoundingDown(y);
                                                                            x1 = CommonUtils.PriceRoundingDown(x);//取小数点后两位
                                                                        }

                                                                        // Regular subtotal of the base plus insurance,
                                                                        // before any add-on.
                                                                        double xx = aDouble1 + insurancePrice;
                                                                        Log.e("========", "=======v1" + xx);
                                                                        // That subtotal, rounded on its own.
                                                                        String xx1 = CommonUtils.PriceRoundingDown(xx);//人民币未打折项目
                                                                        Log.e("========", "=======mPingpaiPrice" + z);
                                                                        // The member price of base plus insurance is
                                                                        // PriceRoundingDown(xx1 × VIP_ZK). For example, 115
                                                                        // × 0.9 = 103.5.
                                                                        String xxi = CommonUtils.PriceRoundingDown(new BigDecimal(xx1).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());


                                                                        // Member total = xxi + z1 + y1, and regular total =
                                                                        // xx1 + w1 + x1. Worked example with VIP_ZK 0.9:
                                                                        // base 113 plus insurance 2 gives xx1 115. Other
                                                                        // services of 10 give x1 10 and y1 9, and a type "3"
                                                                        // entry of 20 gives w1 20 and z1 18. The member
                                                                        // total is 103.5 + 18 + 9 = 130.5 and the regular
                                                                        // total is 115 + 20 + 10 = 145.
                                                                        double aDouble2 = new BigDecimal(xxi).add(new BigDecimal(z1)).add(new BigDecimal(y1)).doubleValue();
                                                                        double aDouble3 = new BigDecimal(xx1).add(new BigDecimal(w1)).add(new BigDecimal(x1)).doubleValue();
                                                                        // This uses the same display rules as the initial
                                                                        // price in notiflyData.
                                                                        if (detailsdataBean.getGoodsKind().equals("1")) {
                                                                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(aDouble3));
                                                                        } else {
                                                                            if ("2".equals(mtype)) {
                                                                                tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(aDouble2));
                                                                                tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", 0.8f));
                                                                                tvputong.setText("￥" + CommonUtils.PriceRoundingDown(aDouble3) + " 普通价");
                                                                            } else {
                                                                                tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(aDouble3));
                                                                                tv_jiage.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 普通价", 0.8f));
                                                                                tvputong.setText("￥" + CommonUtils.PriceRoundingDown(aDouble2));
                                                                                tvputong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1));
                                                                            }
                                                                        }

                                                                    } catch (NumberFormatException e) {
                                                                        // A price that fails to parse leaves the labels
                                                                        // unchanged.
                                                                        e.printStackTrace();
                                                                    }

                                                                }

                                                            }


                                                        });

                                                    }
                                                });

                                            }
                                        });




                                        // Switches to the add-on page and hides the enter and
                                        // order buttons only when at least one category remains.
                                        vp.setCurrentItem(1);
                                        popBtnEnter.setVisibility(View.GONE);
                                        popBtnOrder.setVisibility(View.GONE);
                                        layTwo.setVisibility(View.VISIBLE);
                                    }


                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while binding shows the parse toast.
                            toast("JSONException_服务器返回数据异常");
                        }


                    }
                });


    }

    /**
     * Posts the cart payload built by InitCar. On ResultCode 0, an order-now request continues to
     * LoadShoppingCart with the returned number and an add-to-cart shows the success toast, and
     * both dismiss the popup.
     */
    private void addShoppingCart(JSONObject object) {

        Log.d("CommodityDetailActivity", "addShoppingCart: " + object.toString());

        String storeID = isstore;
        if ("0".equals(storeID)) {
        }


        // The JSON object is sent as the request body.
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
                        // btntype was set by the button that started InitCar.
                        if (btntype == 1) {
                            // 订单号
                            String ShoppingNo = jsonObject.getString("Data");
                            LoadShoppingCart(ShoppingNo);
                        } else {

                            CustomToast customToast =
                                    new CustomToast(getApplicationContext(), R.layout.add_shopping_cart_success_toast);
                            // The custom success toast is placed at the top of the screen.
                            customToast.setGravity(Gravity.TOP);
                            customToast.showToast();
                        }
                        if (paramsPopupWindow != null) {
                            if (paramsPopupWindow.isShowing()) {
                                paramsPopupWindow.dismiss();
                            }
                        }
                    } else {
                        // A non-zero code shows ResultInfo, and the popup stays open.
                        toast(ResultInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply shows the parse toast.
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
        // Applies one of four formulas chosen by soultion: 1 adds costVlue, 2 adds costAll ×
        // costVlue (100 + 200 × 0.1 = 120), 3 subtracts costVlue, and 4 divides costAll by
        // costVlue, ignoring price. Any other value returns 0.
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

    /**
     * Turns a service's stored value into a price by its type rule: 1 negates it (5 becomes -5), 2
     * uses it as it is, 3 passes price and value to Arith.mul (113 and 0.05 give 5.65), and 4 to
     * Arith.div. Other integers give 0. A rule that is not an integer makes parseInt throw
     * NumberFormatException.
     */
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

    /**
     * Re-enables every option of each group not yet in clickSequence, so refreshUnCheckedMap can
     * then disable only those that no matching product offers. Every group id must have a list in
     * allSpecListMap.
     */
    private void initAllallSpecListMap() {

        int checksize = goodsparamsList.size();

        for (int j = 0; j < checksize; j++) {
            String SpecId = goodsparamsList.get(j).getSpecId();
            // Picked groups keep their flags.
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
        // For each unpicked group, disables every option and then re-enables those whose
        // ParamValue appears among the matching products' options. For example, with sizes S, M,
        // L, colour Red picked and Red sold only in S and M, L stays disabled. A group narrowed to
        // one option is picked automatically.
        if (allSpecListMap != null && listMapGoods != null) {

            if (goodsparamsList == null) {
                return;
            }
            int checksize = goodsparamsList.size();

            for (int j = 0; j < checksize; j++) {
                String SpecId = goodsparamsList.get(j).getSpecId();
                // Only groups with no pick are refreshed.
                if (!clickSequence.contains(SpecId)) {
                    List<GoodsBean.SpecBean> list = allSpecListMap.get(SpecId);
                    int count = list.size();
                    for (int i = 0; i < count; i++) {
                        list.get(i).setEnabled(false);
                    }


                    // listMapGoods must hold every group id, and initSpecData provides that for a
                    // non-null list.
                    List<GoodsBean.SpecBean> tempBeanList = listMapGoods.get(SpecId);
                    int tempBeanListCount = tempBeanList.size();

                    for (int k = 0; k < tempBeanListCount; k++) {
                        String paramValue = tempBeanList.get(k).getParamValue();
                        for (int q = 0; q < count; q++) {
                            GoodsBean.SpecBean specBean = list.get(q);
                            // The first option with the same ParamValue is enabled, and the search
                            // for that value ends.
                            if (specBean.getParamValue().equals(paramValue)) {
                                specBean.setEnabled(true);
                                break;
                            }
                        }
                    }

                    // An auto-pick can complete the selection without a click, which the caller
                    // then checks.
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
        // Keeps the products whose options equal every non-empty pick in checkSpecVlue, compared
        // by ParamName. A product passes only if at least one pick exists and none differ, so with
        // no picks the result is empty. For example, picks Red and XL keep only products that have
        // both.
        List<GoodsBean> filterListGoods = new ArrayList<>();
        // checkSpecVlue must be non-null whenever a list is passed.
        if (goodsparamsList != null && bean != null) {

            int size = bean.size();
            for (int i = 0; i < size; i++) {
                GoodsBean goodsbean = bean.get(i);
                Map<String, GoodsBean.SpecBean> beanMap = goodsbean.getSpecBeanList();
                int checksize = goodsparamsList.size();
                boolean iscreach = false;
                for (int j = 0; j < checksize; j++) {
                    String SpecId = goodsparamsList.get(j).getSpecId();  //参数Id
                    // A group without a pick neither passes nor fails a product.
                    if (checkSpecVlue.containsKey(SpecId)) {
                        if (!TextUtils.isEmpty(checkSpecVlue.get(SpecId))) {
                            String paramName = checkSpecVlue.get(SpecId);
                            // The product must have a spec for every picked group, which
                            // initGoodsBean ensures.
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

    /**
     * Unregisters the receiver from initView and destroys both web views. The fields are set to
     * null, which the DETAIL_DATA case checks.
     */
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

    /**
     * Formats the series price range with decimalFormat. Equal minimum and maximum give one price
     * such as "￥12.5", and different values give "￥10-￥20".
     */
    public String getGoodsPriceInterval() {
        double priceMin = detailsdataBean.getGoodsPriceMin();
        double priceMax = detailsdataBean.getGoodsPriceMax();
        if (priceMax == priceMin) {
            return "￥" + decimalFormat.format(priceMin);
        } else {
            return "￥" + decimalFormat.format(priceMin) + "-" + "￥" + decimalFormat.format(priceMax);
        }
    }

    /**
     * Binds the annotated views after the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);



    }

    /**
     * 刷新消息个数
     */

    private void refreshServerunreadCount() {
        // Reads the unread count from the SP_NAME preferences file, defaulting to 0, and passes it
        // to the badge. It runs at start, on resume and for each chat broadcast.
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
        // Counts above 99 show "99+", so 150 shows "99+". A count of 0 or less passes true to
        // setHideOnNull.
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

    /**
     * Creates the badge with a corner radius of 10, the app red, top-right placement and a left
     * margin of 10, then shows the stored count.
     */
    private void initBadge() {
        serverBadgeView = new BadgeView(mContext);
        // 圆角大小
        serverBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
        // 显示位置
        serverBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        //间距
        serverBadgeView.setBadgeMargin(10, 0, 0, 0);
        // The badge attaches to the customer-service icon.
        serverBadgeView.setTargetView(ivKefu);

        refreshServerunreadCount();

    }

    /**
     * Refreshes the badge each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshServerunreadCount();
    }

    /**
     * Builds a bottom sheet with the four share targets in a four-column grid. Each tap calls
     * showShare with its position.
     */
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
                // shareIcon must hold an icon for every label position.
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

    /**
     * Maps positions 0 to 3 to the share platforms in SharePop's label order. Any other value
     * leaves plat null, so no platform is fixed. It then fills the one-key share with the title,
     * shareurl, series name and a fixed icon, shows it and closes the sheet.
     */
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
        // The same share address is used as the title link, the content link and the site link.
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

    // 加入收藏
    private void LoadCollectStoreGoods() {

        // Posts StoreId and the series code to collect the series. On ResultCode 0 it stores the
        // returned RefNo for cancelling, shows a toast and switches the icon. Other codes change
        // nothing. The HUD is dismissed on every outcome.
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
                        // The new RefNo is what a later cancel sends.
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
        // Sends a DELETE with RefNo to remove the collection. On ResultCode 0 it clears
        // iscollcation and swaps the icon. Other codes and parse errors leave the state as it was.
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

    /**
     * Same routing as layout_back. The back key is consumed either way.
     */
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

    /**
     * Works out the member discount and the user type for one CategoryBId from two preference
     * lists. Each match in "new_vip_bean" stores its DisCount as vip_zk without changing the type.
     * Each match among the "vip_bean" identity categories sets type "2" and stores its DisCount,
     * overriding the first. The last match wins, so an identity match with DisCount 0.85 returns
     * "2" and makes VIP_ZK 0.85.
     */
    private String LoadType(String goodsscode) {
        String disType = "0";
        // An empty preference skips this list.
        Object o = SPUtils.get(getApplicationContext(), "new_vip_bean", "");

        if (!TextUtils.isEmpty(o.toString())) {
            try {
                listID = CommonUtils.jsonToBean(o.toString(), AppIdBean.class).getData();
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

        // The identity list is read after the discount list, so its matches override.
        Object object = SPUtils.get(getApplicationContext(), "vip_bean", "");

        Log.e("========", "========vipbean" + object.toString());
        if (!TextUtils.isEmpty(object.toString())) {
            try {
                // A parse failure keeps the previous beanList, and the loop below still runs over
                // it.
                beanList = CommonUtils.jsonToBean(object.toString(), UserInfoModel.class).getData().getIdentityCategorys();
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


        // VIP_ZK is read again from the stored value, and a stored value that is not a number
        // throws here.
        VIP_ZK = Double.parseDouble(SPUtils.get(getApplicationContext(), "vip_zk", "0").toString());

        return disType;
    }

    /**
     * Reports whether the picks stored under type name ItemCode include an entry titled Event. For
     * example, ("无", "Install") is true when "无" is picked for that type. A type with no key gives
     * false.
     */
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

    /**
     * Builds and shows a full-screen popup anchored at the bottom. The quality and after-sale
     * sections are hidden when their source text is empty. Otherwise each entry is shown as a "+ "
     * line.
     */
    private void ServicePop() {
        // Reads detailsdataBean without a null check. The popup is shown before its texts are
        // filled.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_service, null);
        serviePopWindow = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        serviePopWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        serviePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView enterTrips = (TextView) view.findViewById(R.id.tv_enter);
        TextView tvQualitys = (TextView) view.findViewById(R.id.tv_qualitys);
        TextView tvSales = (TextView) view.findViewById(R.id.tv_sales);
        LinearLayout llSales = (LinearLayout) view.findViewById(R.id.ll_sales);
        LinearLayout llQualitys = (LinearLayout) view.findViewById(R.id.ll_qualitys);
        if (TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
            llQualitys.setVisibility(View.GONE);
        } else {
            String goodsSeriesQuality = detailsdataBean.getGoodsSeriesQuality();
            List<String> qualityList = new ArrayList<>();
            // A JSON array of lines, or else a single plain line
            try {
                JSONArray jsonArray = new JSONArray(goodsSeriesQuality);
                for (int i = 0; i < jsonArray.length(); i++) {
                    qualityList.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any string that does not parse as a JSON array becomes one line as it stands.
                qualityList.add(goodsSeriesQuality);
            }
            StringBuffer buffer = new StringBuffer();
            int size = qualityList.size();
            for (int i = 0; i < size; i++) {
                String line = qualityList.get(i);
                // Only the last line lacks a trailing newline, so ["A","B"] becomes "+ A\n+ B"
                // with no empty line at the end.
                if (i < size - 1) {
                    buffer.append("+ " + line + "\n");
                } else {
                    buffer.append("+ " + line);
                }
            }
            SpannableString spannable = new SpannableString(buffer);
            // Applied before the PICC image spans, over the same buffer and spannable.
            setDotSpan(buffer, spannable);
            // Show every "PICC" as the small PICC image
            int index = -1;
            // index starts at -1 so the first search begins at 0. After a hit at k the next search
            // starts at k+1. Each span covers the 4 characters of "PICC". For example, "+ PICC x
            // PICC" gets images at 2..6 and 9..13. The loop ends once indexOf returns -1.
            do {
                index++;
                index = buffer.indexOf("PICC", index);
                if (index > -1) {
                    spannable.setSpan(new MyImageSpan(this, R.drawable.picc_small), index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } while (index > -1);
            tvQualitys.setText(spannable);
        }
        // After-sale text follows the same array-or-plain-line rule and "+ " layout, but gets no
        // PICC images.
        if (TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale())) {
            llSales.setVisibility(View.GONE);
        } else {
            String goodsSeriesAfterSale = detailsdataBean.getGoodsSeriesAfterSale();
            List<String> salesList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(goodsSeriesAfterSale);
                for (int i = 0; i < jsonArray.length(); i++) {
                    salesList.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                salesList.add(goodsSeriesAfterSale);
            }
            StringBuffer buffer = new StringBuffer();
            int size = salesList.size();
            for (int i = 0; i < size; i++) {
                String line = salesList.get(i);
                if (i < size - 1) {
                    buffer.append("+ " + line + "\n");
                } else {
                    buffer.append("+ " + line);
                }
            }
            SpannableString spannable = new SpannableString(buffer);
            setDotSpan(buffer, spannable);
            tvSales.setText(spannable);
        }
        enterTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviePopWindow != null && serviePopWindow.isShowing()) {
                    serviePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shows the matching text as it stands, with no JSON parsing.
     */
    private void PeitaoPop(){
        // Full-screen bottom popup that shows GoodsSeriesMatch, with an enter text that closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_peitao, null);
        peitaoPopWindow = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        peitaoPopWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        peitaoPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView entertainTrips = (TextView) view.findViewById(R.id.tv_enter);
        TextView tvPeitao = (TextView) view.findViewById(R.id.tv_peitao);
        tvPeitao.setText(detailsdataBean.getGoodsSeriesMatch());
        entertainTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (peitaoPopWindow != null && peitaoPopWindow.isShowing()) {
                    peitaoPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Refills guiGelist from the JSON array of {ParamName, ParamValue} objects. guiGelist must
     * already be non-null. It is cleared only after the array parses, so a parse failure leaves
     * the previous entries. A bad entry partway through leaves the entries before it.
     */
    private void GuigePop() {
        try {
            // A malformed params string throws JSONException, caught below, and the popup still
            // opens with the earlier rows.
            JSONArray jsonArray = new JSONArray(detailsdataBean.getGoodsSeriesParams());
            guiGelist.clear();
            for(int i = 0 ; i < jsonArray.length() ; i++){
                GuiGeBean bean = new GuiGeBean();
                bean.setParamName(jsonArray.getJSONObject(i).getString("ParamName"));
                bean.setParamValue(jsonArray.getJSONObject(i).getString("ParamValue"));
                guiGelist.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.pop_guige, null);
        guigePopWindow = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        guigePopWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        // Shown before the list is attached. Rows appear once the adapter is set below.
        guigePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView enterTrips = (TextView) view.findViewById(R.id.tv_enter);
        RecyclerView rvGuige = (RecyclerView) view.findViewById(R.id.rv_guige);
        layoutManager = new LinearLayoutManager(this);
        // The adapter is bound to the guiGelist instance itself, so it shows what the refill above
        // left in it.
        guigeadapter = new BaseQuickRecycleAdapter<GuiGeBean>(R.layout.item_guige, guiGelist) {
            @Override
            protected void convert(BaseViewHolder holder, GuiGeBean item, int position) {
                TextView tvName = holder.getView(R.id.tv_guige);
                // Rows are recycled and the text is built with append, so it is cleared first.
                // Otherwise a reused row would keep the previous parameter's text.
                tvName.setText("");
                // The name is followed by six spaces and then the value in the title colour.
                tvName.append(item.getParamName()+"      ");
                tvName.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(item.getParamValue(), getResources().getColor(R.color.text_title), 1.0f));
            }
        };
        rvGuige.setLayoutManager(layoutManager);
        rvGuige.setAdapter(guigeadapter);
        enterTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guigePopWindow != null && guigePopWindow.isShowing()) {
                    guigePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * panduantype 0 asks the user to fill in certification data. 1 says a sample was already
     * claimed and offers customer service. Any other value keeps the layout's own text, and the go
     * button then only dismisses.
     */
    private void PopTishi(final int panduantype) {
        // Full-screen centred popup whose wording and go action depend on panduantype.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_renzheng_tishi, null);
        successPop = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        successPop.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView cloe = (TextView) view.findViewById(R.id.tv_cencle);
        TextView tVgo = (TextView) view.findViewById(R.id.tv_enter);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        switch (panduantype) {
            case 0:
                tvContent.setText("您还没有填写认证资料，请尽快填写哦~");
                tVgo.setText("去填写");
                break;
            case 1:
                tvContent.setText("您已经申领样品，申领进度请咨询客服");
                tVgo.setText("咨询客服");
                break;
        }
        cloe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (successPop != null && successPop.isShowing()) {
                    successPop.dismiss();
                }
            }
        });
        // The phone is read once, when the popup is built. An empty value is treated as not logged
        // in, and both actions then open LoginActivity instead.
        final String Phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        tVgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (panduantype) {
                    case 0:
                        if (TextUtils.isEmpty(Phone)) {
                            startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(CommodityDetailActivity.this, NewCertificationActivity.class));
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(Phone)) {
                            startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        } else {
                            String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                            String userName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                            String userAvatar = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                            String goodsSeriesPhotos = detailsdataBean.getGoodsSeriesPhotos();
                            // Only the first photo of the JSON array is used. If parsing fails or
                            // the array is empty, goodsphoto keeps its earlier value, which starts
                            // as "". The field persists across taps.
                            if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                                JSONArray jsonArray = null;
                                try {
                                    jsonArray = new JSONArray(goodsSeriesPhotos);
                                    goodsphoto = jsonArray.getString(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Summary bean handed to the chat room with the message.
                            final ImMessageBean imBean = new ImMessageBean();
                            imBean.setCategoryId(detailsdataBean.getCategoryBId());
                            imBean.setGoodsPriceMin(CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                            imBean.setGoodsSeriesCode(detailsdataBean.getGoodsSeriesCode());
                            imBean.setGoodsSeriesIcon(detailsdataBean.getGoodsSeriesIcon());

                            imBean.setGoodsSeriesName(detailsdataBean.getGoodsSeriesName());
                            imBean.setGoodsSeriesTitle(detailsdataBean.getGoodsSeriesTitle());
                            imBean.setGoodsSeriesUnit(detailsdataBean.getGoodsSeriesUnit());

                            // A failing put still leaves the keys added before it, and that
                            // partial object is sent as the message text.
                            JSONObject json = new JSONObject();
                            try {
                                json.put("GoodsImageUrl", goodsphoto);
                                json.put("IsStandard", detailsdataBean.getIsStandard());
                                json.put("GoodsPriceValue", CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                                json.put("GoodsDetailUrl", urldetail);
                                json.put("GoodsSeriesName", detailsdataBean.getGoodsSeriesName());
                                json.put("GoodsSeriesUnit", detailsdataBean.getGoodsSeriesUnit());
                                json.put("GoodsSeriesTitle", detailsdataBean.getGoodsSeriesTitle());


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String orderjson = json.toString();
                            MqttMessageModel messageModel = new MqttMessageModel();
                            MqttMessageModel.FromBean fBean = new MqttMessageModel.FromBean();

                            fBean.setUserId(userId);
                            fBean.setDisplayName(userName);
                            fBean.setAvatar(userAvatar);
                            messageModel.setFrom(fBean);
                            // Timestamp is whole seconds while UpdateTime is milliseconds as a
                            // string. For example, 12345678 ms gives Timestamp 12345 and
                            // UpdateTime "12345678".
                            messageModel.setTimestamp(System.currentTimeMillis() / 1000);
                            messageModel.setUpdateTime(System.currentTimeMillis() + "");
                            MqttMessageModel.MessageBodyBean messageBean = new MqttMessageModel.MessageBodyBean();
                            messageBean.setType("Goods");
                            messageBean.setText(orderjson);
                            messageModel.setMessageBody(messageBean);
                            Log.e("==========", "=======orderjson" + orderjson);
                            Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));
                            String categoryId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                            final Members user = new Members();
                            // The member gets an empty user id, and its client id is "user/" plus
                            // the current user's id.
                            user.setUserId("");
                            JSONObject AgentGroup = new JSONObject();
                            try {
                                AgentGroup.put("GroupName", detailsdataBean.getStoreName());
                                AgentGroup.put("GroupPhoto", detailsdataBean.getStorePhoto());
                                AgentGroup.put("CategoryId", categoryId);
                                // Group is set only if all three puts succeed. Otherwise the
                                // member has no group.
                                user.setGroup(AgentGroup.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            user.setClientID("user/" + userId);
                            user.setAvatar(photo);
                            user.setPhoneNumber("");
                            user.setUserType(mtype);
                            ArrayList<Members> members = new ArrayList<Members>() {{
                                add(user);
                            }};
                            String name = SPUtils.get(getApplicationContext(), "cb_CategoryName", "").toString();
                            // The chat list item is keyed by userId, the same value passed as
                            // ChatroomId below.
                            ChatDBManager.getInstance().putChatListItem(userId, members, null);
                            SPUtils.put(getApplicationContext(), "CategoryBId", detailsdataBean.getCategoryBId());
                            Intent intent = new Intent(CommodityDetailActivity.this, ChatRoomActivity.class);
                            intent.putExtra("ChatroomId", userId);
                            intent.putExtra("ChatroomMessage", messageModel);
                            intent.putExtra("ImMessageBean", imBean);
                            intent.putExtra("bid", detailsdataBean.getCategoryBId());
                            intent.putExtra("title", name);
                            intent.putExtra("type", mtype);
                            // TIP passes a fixed greeting to the chat room.
                            intent.putExtra("TIP", "请问有什么需要帮助的么？");
                            startActivity(intent);
                        }
                        break;
                }
                // The popup closes after either action, including after opening LoginActivity.
                if (successPop != null && successPop.isShowing()) {
                    successPop.dismiss();
                }
            }
        });
    }

    /**
     * The enter button's label doubles as state. While it reads "关闭" ("close") a tap dismisses the
     * popup. Any other label, such as the "提交" set after choosing an address, makes a tap call
     * LoadSample.
     */
    private void EditAdress() {
        // Shows the bottom address popup used for the sample request.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_edit_address, null);
        addressPop = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addressPop.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        addressPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        tventer = (TextView) view.findViewById(R.id.tv_enter);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        tvtishi = (TextView) view.findViewById(R.id.tV_tishi);
        layEdit = (LinearLayout) view.findViewById(R.id.lay_edit);
        tvaddress = (TextView) view.findViewById(R.id.tv_address);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        layAdress = (LinearLayout) view.findViewById(R.id.lay_xianshi);
        tventer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tventer.getText().toString().trim().equals("关闭")) {
                    LoadSample();
                } else {
                    if (addressPop != null && addressPop.isShowing()) {
                        addressPop.dismiss();
                    }
                }
            }
        });
        layEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 is the one onActivityResult checks for.
                startActivityForResult(new Intent(CommodityDetailActivity.this, ChooseAddressActivity.class), 3);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request and result codes are 3. It writes into views found in
        // EditAdress, so that popup must have been built first.
        if (requestCode == 3 && resultCode == 3) {
            // Changing the label from "关闭" makes the next tap on the button call LoadSample
            // instead of closing.
            tventer.setText("提交");
            tvtishi.setText("提交收货地址，领取样品");
            tvEdit.setVisibility(View.GONE);
            layAdress.setVisibility(View.VISIBLE);
            // The chosen address arrives as the parcelable "Address" extra and is kept for
            // LoadSample.
            dataBean = (AddressListModel.DataBean) data.getParcelableExtra("Address");
            tvname.setText(dataBean.getUserName() + "    " + dataBean.getMobileNumber());
            String province = dataBean.getProvince();
            String city = dataBean.getCity();
            String county = dataBean.getCounty();
            String district = dataBean.getDistrict();
            String address = dataBean.getAddress();
            StringBuffer buffer = new StringBuffer();
            // The address parts are joined with no separator. A null part is appended as the text
            // "null".
            buffer.append(province).append(city).append(county).append(district).append(address);
            tvaddress.setText(buffer);
        }
    }

    /**
     * Runs for both popup buttons. On the add-on page it only builds the add-on summary and
     * returns to page 0. On page 0 with IsBack set it reloads the add-ons. Otherwise it checks
     * that every spec group and add-on type has a pick, builds the cart JSON with the product, the
     * add-ons and the checked brands, checks login and the user's own store, and posts it.
     */
    private void InitCar() {
        // The current page decides the path.
        int currentItem = vp.getCurrentItem();
        listAddServeDescribe = new ArrayList<>();
        if (currentItem > 0) {
            //初始化增值服务
            List<GoodsAddServeBean.DataBean.GoodsListBean> acceptlist = new ArrayList<>();//关联商品增值服务选中的数据


            if (add_service != null && checkAddServeMap != null) {
                int size = add_service.size();
                // goodsBean must be set here. It is read without a check.
                String productPrice = goodsBean.getProductPrice();
                // The base is taxed unless istax is "0". For example, "100" with TaxRate 0.13
                // gives 113.
                Double newPrice = Double.valueOf("0".equals(istax) ? productPrice : CommonUtils.PriceRoundingDown(
                        new BigDecimal(productPrice).multiply(new BigDecimal(Double.toString(1 + TaxRate))).doubleValue()));

                for (int i = 0; i < size; i++) {
                    String goodsTypeName = add_service.get(i).getGoodsTypeName();
                    // A type with no pick stops with a toast, and no summary is shown.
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
                        // A "无" entry gets price "0" and type 0, so its price is not shown.
                        if (!"无".equals(goodsListBean.getGoodsTitle())) {
                            bean2.setPrice(CommonUtils.PriceRoundingDown(addServePriceArith(newPrice, goodsPrice, add_service.get(i).getGoodsType())));
                            bean2.setType(1);
                        } else {
                            bean2.setPrice("0");
                            bean2.setType(0);
                        }
                        // For type "2", only the first entry shows the type name.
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
                    TextView tv_title = viewHolder.getView(R.id.tv_title);
                    TextView tv_describe = viewHolder.getView(R.id.tv_describe);
                    TextView tv_price = viewHolder.getView(R.id.tv_price);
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

                // The summary is hidden while the add-ons reload.
                layfujian.setVisibility(View.GONE);

                // Reloads the last product's add-ons, which switches to the add-on page again.
                loadIncrementData(mproductId);

            } else {
                int size = goodsparamsList.size();
                for (int i = 0; i < size; i++) {
                    GoodsDetialsParamsBean.DataBean paramsBean = goodsparamsList.get(i);
                    String specId = paramsBean.getSpecId();
                    // Every group needs a non-empty pick, checked in menu order. The first missing
                    // one is named in the toast.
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
                        // Every add-on type needs a key in the map before submitting.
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
                    // Without a chosen product nothing is sent.
                    if (goodsBean == null) {

                        toast("商品参数异常");
                        return;
                    }
                    jsonproduct_goods.put("ProductId", goodsBean.getProductId());
                    // Each line counts 1, and the quantity travels in GoodsNumber.
                    jsonproduct_goods.put("ProductNumber", 1);

                    ProductInfo.put(jsonproduct_goods);
                    // 关联增值服务数据
                    int siz = acceptlist.size();
                    if (siz > 0) {
                        for (int i = 0; i < siz; i++) {
                            JSONObject product_add = new JSONObject();
                            GoodsAddServeBean.DataBean.GoodsListBean dataBean = acceptlist.get(i);
                            String productId = dataBean.getProductId();
                            // "无" entries are not sent as products.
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
                            // Only the brand with IsCheck 1 is added.
                            if (dataBean.getIsCheck() == 1) {
                                JSONObject brandobj = new JSONObject();
                                brandobj.put("ProductId", dataBean.getProductId());
                                brandobj.put("ProductNumber",1);
                                ProductInfo.put(brandobj);

                            }
                        }
                    }
                    // GoodsNumber is ammont, IsInvoice is istax, and ProductIds is the product
                    // list.
                    json_Add.put("GoodsSeriesCode", mGood_id).
                            put("GoodsNumber", ammont).
                            put("IsInvoice", istax).//是否开发票
                            put("SuperGroupDetailId", "").
                            put("ProductIds", ProductInfo);
                    // StoreId is sent only when isstore is not "0".
                    if (!"0".equals(isstore)) {
                        json_Add.put("StoreId", StoreId);   //店铺ID
                    }
                    // OrderNow "1" is added only for the order button.
                    if (btntype == 1)
                        json_Add.put("OrderNow",("1"));
                    // Login is checked after building the payload. A logged-out tap opens login
                    // and closes the popup.
                    if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                        startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        if( paramsPopupWindow != null){
                            paramsPopupWindow.dismiss();
                        }
                        return;
                    }
                    // The user cannot buy from their own store, and the popup closes.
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

    /**
     * Fetches the cart for the stored category, defaulting to "002", and keeps the entries whose
     * OrderNo equals the new order number. It opens ConfirmOrderActivity with them. A presale
     * series with DepositRate of 0 or less toasts and stops, and no matching entry opens nothing.
     */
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

                            ShoppingCartModel bean = CommonUtils.jsonToBean(s, ShoppingCartModel.class);
                            if (bean.getResultCode() == 0) {
                                dataCartList = bean.getData();
                                ArrayList<ShoppingCartModel.DataBean> dataBeen = new ArrayList<>();
                                if (dataCartList != null && dataCartList.size() > 0) {
                                    for (int i = 0; i < dataCartList.size(); i++) {
                                        // Only entries of the new order are passed on.
                                        if (orders.equals(dataCartList.get(i).getOrderNo())) {
                                            dataBeen.add(dataCartList.get(i));
                                        }
                                    }
                                }
                                if (dataBeen.size() > 0) {
                                    if (detailsdataBean.getGoodsKind().equals("1")) {
                                        // DepositRate must parse as a number, and errors are
                                        // caught below.
                                        if (Double.parseDouble(detailsdataBean.getDepositRate()) <= 0) {
                                            toast("定金不能为0");
                                            if (hud != null && hud.isShowing()) {
                                                hud.dismiss();
                                            }
                                            return;
                                        }
                                    }
                                    Intent intent = new Intent(CommodityDetailActivity.this, ConfirmOrderActivity.class);
                                    // The matched entries travel as a serializable ArrayList.
                                    intent.putExtra("dataList", dataBeen);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("IsCheck", "0");
                                    intent.putExtra("orders", orders);
                                    // IsSale and SalePrice carry GoodsKind and DepositRate to the
                                    // confirmation screen.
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
        // Posts the sample request with the chosen address serialized into JSON text inside the
        // body. Success sets isLingqu, shows a toast and closes the address popup. A non-zero code
        // shows ResultInfo and keeps the popup open.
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
            // The body holds the series code and the address JSON as a string.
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
        // Loads the brand options for the series into nopricelist. A non-zero code toasts, and
        // parse failures keep the old list. initView calls it only for category "002".
        OkGo.<String>get("http://mallapi.shop.example/app/make/brand")
                .params("GoodsSeriesCode", mGood_id)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("========", "=========品牌" + body);
                        try {
                            NoPriceBrandBean goodsNorms = CommonUtils.jsonToBean(body, NoPriceBrandBean.class);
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

    /**
     * Fills the brand row. The first call adds brand icons to the preview list, every call clears
     * all IsCheck flags so a new popup starts with nothing picked, and each tap toggles one brand
     * at a time.
     */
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


        // Clears every pick, so a rebuilt popup starts with no brand chosen.
        for (int i = 0; i < nopricelist.size(); i++) {//初始化品牌
            NoPriceBrandBean.DataBean dataBean = nopricelist.get(i);
            dataBean.setIsCheck(0);
            nopricelist.set(i, dataBean);

        }

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        // Brands flow left to right and wrap.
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
                // A picked brand gets the main stroke and blue text.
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
                        // The header image changes only while no spec icon is picked. Deselecting
                        // restores the first series photo, and selecting shows the brand icon and
                        // records its title in spacName1.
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

                        // Single choice: the tapped brand toggles and all others clear. For
                        // example, with A picked, tapping B leaves only B picked, and tapping B
                        // again leaves none.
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

                        // Redraws all brands with their new flags.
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

    /**
     * Gives the base class this screen's layout.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_commodity_detail;
    }
}
