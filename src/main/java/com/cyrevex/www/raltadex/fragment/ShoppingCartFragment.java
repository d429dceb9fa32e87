/*
 * Shows the user's cart as an order list: it downloads cart lines from the shopping endpoint,
 * regroups them so lines from the same store sit together, and hands them to
 * NewShoppingCartAdapter in a RecyclerView. Adapter callbacks for check boxes, amount changes,
 * delete and open come back through three listener fields. These change the shared `data` list in
 * place, push quantity changes to the server, and recompute the checked total and item count. A
 * bottom button either opens ConfirmOrderActivity with the checked lines or, in edit mode, deletes
 * them and reloads. Loading starts when pageChanged reports page 2 or when the user pulls to
 * refresh, and every handler indexes `data` by adapter position, so `data` must match what the
 * adapter shows.
 */
package com.cyrevex.www.raltadex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.apputils.Arith;
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.ConfirmOrderActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.adapter.NewShoppingCartAdapter;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.listener.MyOnclickListener;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.listener.OnNewCheckListtener;
import com.cyrevex.www.raltadex.listener.OnNewShoppingCartAmountChangedListener;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart page hosted by MainActivity; it learns that it became the visible page through the
 * PageChangedCallBack it implements, and only then loads its data.
 */
public class ShoppingCartFragment extends BaseFragment implements MainActivity.PageChangedCallBack {

    private static final String TAG = "ShoppingCartFragment";

    /**
     * Message code the handler callback answers by pushing `data` into the existing adapter and
     * redrawing the whole list.
     */
    private static final int SHOPPING_CART_REFRESH_SUCCESS = 2;

    /**
     * Message code the handler callback accepts but takes no action for.
     */
    private static final int DELETE_SUCCESS = 3;

    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;

    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;

    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;

    @BindView(R.id.shopping_cart_rv)
    RecyclerView shoppingCartRv;

    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * Edit toggle label; its text always changes together with `isbianji` in NewFresh and
     * onViewClicked, so the label shows which mode a tap will switch to.
     */
    @BindView(R.id.tv_bianji)
    TextView tvBianji;

    @BindView(R.id.tv_bianjiA)
    TextView tvBianjiA;
    /**
     * Bottom action button: in normal mode it confirms the checked lines, in edit mode it deletes
     * them. It is disabled while a confirm runs and re-enabled when that path ends.
     */
    @BindView(R.id.btn_negotiate)
    Button btnNegotiate;

    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.sc_all)
    LinearLayout scAll;

    @BindView(R.id.iv_xiala)
    ImageView ivXiala;

    //网络错误
    @BindView(R.id.lay_network)
    LinearLayout layNetwork;
    @BindView(R.id.tv_enter_network)
    TextView tvEnterNetwork;


    @BindView(R.id.shopping_total_ll)
    LinearLayout shoppingTotalLl;
    @BindView(R.id.activity_shopping_cart)
    LinearLayout activityShoppingCart;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    //总数量
    @BindView(R.id.shopping_total)
    TextView shoppingTotal;
    /**
     * Status text in the pull-refresh header; the list callbacks set it to a done or failed text
     * and reset it after one second.
     */
    @BindView(R.id.tv_shuaxin)
    TextView tvShuaxin;

    /**
     * Pull-to-refresh container; load-more is switched off in Init, so only onRefresh is used.
     */
    @BindView(R.id.shopping_card_sr)
    SmartRefreshLayout shoppingCardSr;
    /**
     * The list every handler reads and writes by adapter position. It is replaced on each load, by
     * tab switches and by regrouping, and the adapter is given the same reference each time.
     */
    private List<ShoppingCartModel.DataBean> data = new ArrayList<>();
    /**
     * Context used for preferences and toasts; taken from getActivity when possible, otherwise
     * from the context saved in onAttach.
     */
    protected Activity mActivity;
    /**
     * Context kept from onAttach as a fallback when getActivity returns null at the time
     * pageChanged runs.
     */
    protected Activity mAttActivity;

    //  列表为空的时候
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    /**
     * Empty-state block; shown whenever `data` is null or has no items, and hidden otherwise.
     */
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;

    /**
     * Bottom bar with the total and action button; shown only while `data` has at least one item.
     */
    @BindView(R.id.lay_bottom)
    RelativeLayout layBottom;

    Unbinder unbinder;
    /**
     * Progress overlay created once on the first list load and reused; every request path that
     * shows it dismisses it in both success and error callbacks.
     */
    private KProgressHUD hud;

    /**
     * True from the start of a pull refresh until the list request answers; ConfirmOrder and
     * refreshShoppingCart read it to choose between reloading the list and just rebinding it.
     */
    private boolean isRefresh;
    /**
     * Target list for the store regrouping. After a load `data` points at this same object, so
     * clearing it empties `data` too; the load reassigns `data` from the response before clearing,
     * which keeps the regroup working.
     */
    private List<ShoppingCartModel.DataBean> newdata = new ArrayList<>();
    /**
     * List swapped into `data` by the first tab button; the adapter then shows these items.
     */
    private List<ShoppingCartModel.DataBean> taxdata = new ArrayList<>();
    /**
     * List swapped into `data` by the second tab button, in the same way as the first.
     */
    private List<ShoppingCartModel.DataBean> notaxdata = new ArrayList<>();

    private NewShoppingCartAdapter newShoppingCartAdapter;

    private Dialog warnAlertDialog;

    private SwipeMenuLayout swipeMenuLayout;

    /**
     * Two-decimal display format with HALF_UP rounding, set in Init; for example 3.125 becomes
     * "3.13" and 7 becomes "7.00".
     */
    private DecimalFormat decimalFormat;

    private Integer number;
    private String orderNo;

    private List<String> list;
    /**
     * A new popup is built on every amount tap; the cancel and confirm handlers dismiss whichever
     * one this field holds.
     */
    private PopupWindow editPopupWindow;
    private EditText et_number;
    /**
     * True in normal mode, where the bottom button confirms; false in edit mode, where it deletes
     * and the totals are hidden.
     */
    private boolean isbianji = true;
    //true : 含税 false ： 不含税商品
    private boolean istax = true;
    //含税商品数量
    private int istaxcount = 0;
    //不含税商品数量
    private int notaxcount = 0;
    /**
     * Sum of the two tab counters, recomputed each time arithmeticTotalCount takes its non-store
     * branch.
     */
    private int allnumber = 0;

    /**
     * Categories returned by the VIP request; LoadVip compares them with `openlist`.
     */
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();
    /**
     * Categories from the VIP request; LoadVip sets the flag to 1 on each one whose id appears in
     * `mylist`.
     */
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();
    /**
     * Category filter sent with the cart request; read from preferences on each load, with "002"
     * when nothing is stored.
     */
    private String CategoryAId = "";
    /**
     * Distinct store ids of the latest load, kept in first-seen order; it decides the order of the
     * regrouped list.
     */
    private List<String> storelist;

    public ShoppingCartFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds the annotated views and runs the one-time setup. No data is
     * fetched here; fetching waits for pageChanged or a pull refresh.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shopping_cart, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; after that the view
        // fields are null.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() != null) {
            mActivity = getActivity();
        }

        Init();

        return view;
    }

    /**
     * Keeps the attaching context as a fallback activity; the cast assumes the fragment is
     * attached to an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttActivity = (Activity) context;
    }



    /**
     * Reacts only to page index 2. Every other page index is ignored, so the cart reloads each
     * time this page is shown.
     */
    @Override
    public void pageChanged(int page) {
        if (page == 2) {//刷新数据
            if (getActivity() != null) {
                mActivity = getActivity();
            } else {
                mActivity = mAttActivity;
            }
            Log.e("=========2", "===========SC" + mActivity);
            // NewFresh needs a non-null context for its network check and preference reads, so a
            // detached fragment skips the reload.
            if (mActivity != null) NewFresh();
        }
    }

    /**
     * With no network it hides the content and shows the retry block. Otherwise it starts the
     * user-info and cart requests side by side and puts the page back into normal mode, so an
     * unfinished edit session is dropped on every visit.
     */
    private void NewFresh() {
        if (!CommonUtils.isNetworkAvalible(mActivity)) {
            scAll.setVisibility(View.GONE);
            layNetwork.setVisibility(View.VISIBLE);
            toast("网络走丢了，请检查网络重试.");
        }else {
            scAll.setVisibility(View.VISIBLE);
            layNetwork.setVisibility(View.GONE);
            tvTitle.setText("订货单");
            getUserInfo();
            getShoppingCartList();
            tvBianji.setText("编辑");
            isbianji = true;
            btnNegotiate.setText("确定");
            shoppingTotalLl.setVisibility(View.VISIBLE);
            tvTotalPrice.setVisibility(View.VISIBLE);

        }

    }

    /**
     * One-time view setup run from onCreateView before any data exists: it sets the title, hides
     * the back and drop-down icons, sets up the refresh container, the number format and the
     * empty-state texts.
     */
    private void Init() {
        tvTitle.setText("订货单");

        ivXiala.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);

        shoppingCardSr.setEnableRefresh(true);
        shoppingCardSr.setEnableLoadmore(false);
        // Blocks touches on the list while a refresh runs; the list callbacks end this with
        // finishRefresh.
        shoppingCardSr.setDisableContentWhenRefresh(true);
        shoppingCardSr.setOnRefreshLoadmoreListener(onRefreshLoadmoreListener);

        list = new ArrayList<>();
        list.add("");
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        tvContentNull.setText("亲，您的订货单空空如也~");
        tvEnterNull.setText("去逛逛");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.konggouwuche));
    }

    /**
     * Message handler for the fragment's handler; it returns true so each message counts as
     * handled.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case SHOPPING_CART_REFRESH_SUCCESS:
                    // Needs an adapter that already exists; the adapter is created only after a
                    // successful cart load.
                    newShoppingCartAdapter.setData(data);
                    newShoppingCartAdapter.notifyDataSetChanged();
                    break;

                case DELETE_SUCCESS:
                    break;
            }
            return true;
        }
    };
    /**
     * Also runs the delayed label resets posted by the list callbacks, so onDestroyView can cancel
     * them all in one call.
     */
    private Handler handler = new WeakRefHander(callback);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops pending label resets and messages so none of them reach views that unbind has just
        // released.
        handler.removeCallbacksAndMessages(null);
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Marks that the running list load came from a pull refresh, so only that load updates the
     * header status text; it is cleared once the text is set.
     */
    private boolean isDown = false;
    private OnRefreshLoadmoreListener onRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Both flags are set before the request, so the callbacks can tell this load apart
            // from loads started by other paths.
            isRefresh = true;
            isDown = true;
            tvShuaxin.setText("正在刷新");
            getShoppingCartList();
        }

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
        }
    };
    /**
     * Loads the cart. It clears select-all and shows a total of "0" because the reloaded list
     * replaces the lines that made up the old total, shows the progress overlay, then builds the
     * list and a new adapter when the response has result code 0.
     */
    private void getShoppingCartList() {
        String storeId = SPUtils.get(mActivity, "is_store", "").toString();

        if (cbAll != null) {
            cbAll.setChecked(false);
        }
        tvTotalPrice.setText("0");
        // The overlay is created on the first call only, using the current activity, and then
        // reused.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String url = "http://mallapi.shop.example/app/user/shopping";
        //店铺
        if ("0".equals(storeId)) {
        }

        // Stores the filter in the field as well as sending it, so the field always holds the
        // filter of the last request.
        CategoryAId = SPUtils.get(mActivity, "category_aid", "002").toString();

        Log.e("===========", "=========url" + url);
        OkGo.<String>get(url).params("CategoryAId", CategoryAId ).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                isRefresh = false;
                // A null refresh view means the view was destroyed while the request was running,
                // so the callback returns before touching any view.
                if (shoppingCardSr == null) return;
                shoppingCardSr.finishRefresh(true);
                String ResultData = response.body().toString();
                Log.d(TAG, "onSuccess: " + ResultData);


                try {
                    ShoppingCartModel bean = CommonUtils.jsonToBean(ResultData, ShoppingCartModel.class);

                    // Only result code 0 changes the page; any other code leaves the old list on
                    // screen without a message.
                    if (bean.getResultCode() == 0) {

                        data = bean.getData();
                        // Counts are taken before the regroup; they are sums, so the order of the
                        // lines does not change them.
                        arithmeticTotalCount();
                        Log.e("===========", "==========data" + (data == null ? 0 : data.size()));

                        // Visibility follows size: a null or empty list shows the empty block and
                        // hides the list and bottom bar.
                        layNullNetwork.setVisibility(data != null && data.size() >= 1 ? View.GONE : View.VISIBLE);
                        shoppingCartRv.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
                        layBottom.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);

                        if (data != null) {
                            // Collects distinct store ids in first-seen order: ids A, B, A, C give
                            // A, B, C.
                            storelist = new ArrayList<>();
                            storelist.clear();
                            for (int i = 0; i < data.size(); i++) {
                                ShoppingCartModel.DataBean dataBean = data.get(i);
                                String storeid = dataBean.getStoreId();

                                if (storelist != null && storelist.size() > 0) {
                                    if (!storelist.contains(storeid)) {
                                        storelist.add(storeid);
                                    }
                                } else {
                                    storelist.add(storeid);
                                }
                            }

                            // Regroups by store while keeping server order inside each store:
                            // lines a1(A), b1(B), a2(A) become a1, a2, b1.
                            newdata.clear();
                            for (int i = 0; i < storelist.size(); i++) {
                                String storeid = storelist.get(i);
                                for (int j = 0; j < data.size(); j++) {
                                    ShoppingCartModel.DataBean dataBean = data.get(j);
                                    if (storeid.equals(dataBean.getStoreId())) {
                                        newdata.add(dataBean);
                                    }
                                }
                            }
                            // From here `data` and `newdata` are the same list object.
                            data = newdata;

                            Log.e("===========", "==========" + storelist.size() + "=====" + data.size());

                            // A fresh adapter is built on each successful load and the three
                            // listener fields are attached again, so their positions always index
                            // this new `data`.
                            newShoppingCartAdapter = new NewShoppingCartAdapter(getActivity(), data);

                            newShoppingCartAdapter.setMyOnclickListener(myOnclickListener);
                            newShoppingCartAdapter.setOnShoppingCartAmountChangedListener(onNewShoppingCartAmountChangedListener);
                            newShoppingCartAdapter.setOnNewCheckListtener(onNewCheckListtener);
                            shoppingCartRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            shoppingCartRv.setAdapter(newShoppingCartAdapter);
                        }

                    }

                } catch (Exception e) {
                    // Any failure while reading the response lands here, including a null bean;
                    // the overlay is still dismissed below.
                    CommonUtils.showToast(mActivity, "JSON解析异常");
                }

                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }

                // After a pull refresh the header shows a done text, which the handler turns back
                // into the refreshing text 1000 ms later.
                if (isDown) {
                    tvShuaxin.setText("刷新完成");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvShuaxin.setText("正在刷新");
                        }
                    }, 1000);
                    isDown = false;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isRefresh = false;
                if (shoppingCardSr == null) return;
                shoppingCardSr.finishRefresh(false);
                if (isDown) {
                    tvShuaxin.setText("刷新失败");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvShuaxin.setText("正在刷新");
                        }
                    }, 1000);
                    isDown = false;
                }
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }

            }
        });
    }

    /**
     * Row clicks from the adapter; `position` indexes `data`, so the list must not be reordered
     * between binding and click.
     */
    private MyOnclickListener myOnclickListener = new MyOnclickListener() {
        @Override
        public void onClick(View view, int position) {
            switch (view.getId()) {
                // Deletes one line: its order number goes into a JSON array string, so an order
                // number N1 is sent as OrderNos=["N1"] on a DELETE request.
                case R.id.btn_delete:
                    JSONArray para = new JSONArray();

                    String ordeNo = data.get(position).getOrderNo();
                    MobclickAgent.onEvent(getActivity(), "DeleteGoods");

                    try {

                        para.put(ordeNo);
                        String params =para.toString();
                        Log.e("=========","=======OrderNos"+params);

                        String storeId = SPUtils.get(mActivity, "is_store", "").toString();
                        String url = "http://mallapi.shop.example/app/user/shopping";
                        //店铺
                        if ("0".equals(storeId)) {
                        }

                        OkGo.<String>delete(url).params("OrderNos", params).execute(new MyStringCallBack(getActivity()) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String ResultData = response.body().toString();
                                Log.d(TAG, "onSuccess: " + ResultData);
                                try {
                                    JSONObject object = new JSONObject(ResultData);
                                    String ResultCode = object.getInt("ResultCode") + "";
                                    String Msg = object.getString("ResultInfo");
                                    // The numeric code is turned into a string before it is
                                    // compared, so only an exact 0 counts as success.
                                    if ("0".equals(ResultCode)) {

                                        //条目
                                        int size = data.size();
                                        // Removes the line locally instead of reloading;
                                        // `position` is the one captured at click time.
                                        data.remove(position);
                                        newShoppingCartAdapter.setData(data);
                                        newShoppingCartAdapter.notifyItemRemoved(position);

                                        layNullNetwork.setVisibility(data != null && data.size() >= 1 ? View.GONE : View.VISIBLE);
                                        shoppingCartRv.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
                                        layBottom.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
                                        // If the removed line was not the last one, the line that
                                        // moved into its slot is rebound: with three lines,
                                        // removing index 0 rebinds the new index 0, while removing
                                        // index 2 skips this step.
                                        if (position < size - 1) {
                                            newShoppingCartAdapter.notifyItemChanged(position);
                                        }

                                        // Total and counts are rebuilt from the shortened list, so
                                        // a checked line that was deleted drops out of the total.
                                        String totalPrice = getTotalPirce();
                                        tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPrice)));
                                        arithmeticTotalCount();

                                    }

                                    // The server message is shown whatever the result code is.
                                    toast(Msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    toast("JSON解析异常");
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("数据获取异常");
                    }

                    break;
                //跳转详情
                case R.id.lay_all:
                    ShoppingCartModel.DataBean dataBeens = data.get(position);
                    Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                    intent.putExtra("type", "goods");
                    intent.putExtra("Store", "store");
                    intent.putExtra("StoreName", dataBeens.getStoreName());
                    intent.putExtra("CategoryId", dataBeens.getGoodsSeriesCode());
                    intent.putExtra("StoreId", dataBeens.getStoreId());
                    intent.putExtra("title", dataBeens.getStoreName());
                    intent.putExtra("photo", dataBeens.getStorePhoto());
                    intent.putExtra("mtype", LoadType(dataBeens.getCategoryBId()));
                    startActivity(intent);
                    break;
            }
            // Hides the soft keyboard after every row click; this needs the fragment to be
            // attached, because getActivity is used directly.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        }
    };

    /**
     * Sums GoodsNumber over `data`. When the stored "is_store" flag is "0", it only saves the
     * total to preferences. Otherwise it updates the empty-state visibility, writes the total into
     * the current tab's label and counter, and refreshes `allnumber`. For example, quantities 2
     * and 3 give 5 in the label of the tab selected by `istax`.
     */
    private void arithmeticTotalCount() {
        String storeId = SPUtils.get(mActivity, "is_store", "").toString();

        int totalNum = 0;
        if ("0".equals(storeId)) {
            if (data != null) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    ShoppingCartModel.DataBean dataBean = data.get(i);
                    // Arith.add returns a double, which the cast turns back into an int; whole
                    // quantities add exactly, so 2 + 3 gives 5.
                    totalNum = (int) Arith.add(totalNum, dataBean.getGoodsNumber());
                }
            }
            SPUtils.put(mActivity, "user_shopping_cart_count", totalNum);
        } else {

            int totalCount = 0;
            if (data != null) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    ShoppingCartModel.DataBean dataBean = data.get(i);
                    totalCount = (int) Arith.add(totalCount, dataBean.getGoodsNumber());
                }
            }

            layNullNetwork.setVisibility(data != null && data.size() >= 1 ? View.GONE : View.VISIBLE);
            shoppingCartRv.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
            layBottom.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
            if (istax) {
                btCommodity.setText("含税商品( " + totalCount + " )");
                istaxcount = totalCount;
            } else {
                allMarkMyMiddle.setText("不含税商品( " + totalCount + " )");
                notaxcount = totalCount;
            }

            allnumber = istaxcount + notaxcount;

        }

    }

    /**
     * Adds quantity times unit price over the checked lines only; the unit price is the
     * tax-included group price when IsPriceTax is "1" and the no-tax price otherwise. For example,
     * a checked 2 × 10.5 plus a checked 1 × 4 gives "25.00"; a null or empty list, or no checked
     * lines, gives "0.00".
     */
    private String getTotalPirce() {
        double totalPrice = 0;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ShoppingCartModel.DataBean dataBean = data.get(i);
                if (dataBean.isChecked()) {
                    //含税不含税
                    double price = "1".equals(dataBean.getIsPriceTax()) ? dataBean.getProductGroupPrice() : dataBean.getProductGroupNoTax();

                    totalPrice = Arith.add(totalPrice, Arith.mul(dataBean.getGoodsNumber(), price));
                }
            }
        }
        // US symbols force a dot as the decimal separator, so callers can parse the result with
        // Double.valueOf whatever the device locale; a comma separator would make that parse fail.
        DecimalFormat df = new DecimalFormat("##########0.00", new DecimalFormatSymbols(Locale.US));
        String money = df.format(totalPrice);
        Log.d(TAG, "getTotalPirce: " + money);
        return money;
    }

    //更新数量
    private void LoadAmount(int amount, String OrderNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GoodsNumber", amount).put("OrderNo", OrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String storeId = SPUtils.get(mActivity, "is_store", "").toString();

        String url = "http://mallapi.shop.example/app/user/shopping";
        //店铺
        if ("0".equals(storeId)) {
        }
        OkGo.<String>put(url).upJson(jsonObject).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String ResultData = response.body().toString();
                try {
                    JSONObject object = new JSONObject(ResultData);
                    int ResultCode = object.getInt("ResultCode");
                    if (ResultCode == 0) {
                        Log.e("==========", "=========" + ResultCode);
                    } else {
                        toast(object.optString("ResultInfo"));
                        // A null total view means the fragment's view is gone, so no reload is
                        // started.
                        if (tvTotalPrice != null) {
                            getShoppingCartList();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("JSON解析异常");
                }
            }
        });
    }

    /**
     * Stepper changes from a row. The double amount is compared with the stored int, so only a
     * real change sends a request; the cast then truncates, for example 4.0 becomes 4.
     */
    private OnNewShoppingCartAmountChangedListener onNewShoppingCartAmountChangedListener = new OnNewShoppingCartAmountChangedListener() {
        @Override
        public void onAmountChanged(int position, double Amount) {
            Log.d(TAG, "onAmountChanged: " + position + "amount" + Amount);
            ShoppingCartModel.DataBean dataBeens = data.get(position);
            int number = dataBeens.getGoodsNumber();
            String OrderNo = dataBeens.getOrderNo();
            if (number != Amount) {
                // The request is sent first, and the line is changed locally without waiting for
                // the answer; LoadAmount reloads the list if the server rejects the change.
                LoadAmount((int) Amount, OrderNo);

                dataBeens.setGoodsNumber((int) Amount);

                //总价
                arithmeticTotalCount();
                String totalPrice = getTotalPirce();
                tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPrice)));
                newShoppingCartAdapter.setData(data);
                newShoppingCartAdapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onAmountClick(int position) {
            showEditNumberPop(position);
        }
    };

    //起定量
    private void showEditNumberPop(final int position) {
        // Builds a full-screen, focusable popup with a dimmed backdrop so the number field can
        // take the keyboard. `position` is captured here and read again on confirm, so `data` must
        // keep that line at that index while the popup is open.
        int number = data.get(position).getGoodsNumber();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_edit_number, null);
        editPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editPopupWindow.setOutsideTouchable(false);
        editPopupWindow.setFocusable(true);
        editPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        editPopupWindow.showAtLocation(activityShoppingCart, Gravity.CENTER, 0, 0);
        TextView btnSub = (TextView) contentView.findViewById(R.id.btn_sub);
        TextView btnAdd = (TextView) contentView.findViewById(R.id.btn_add);
        et_number = (EditText) contentView.findViewById(R.id.et_number);
        et_number.setText(number + "");
        et_number.setSelection(et_number.getText().length());
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = et_number.getText().toString().trim();
                // An empty field becomes "1"; otherwise the value rises by one with no upper limit
                // here, because the five-digit limit is checked on confirm.
                if (TextUtils.isEmpty(num)) {
                    et_number.setText("1");
                    return;
                }
                Integer jProductCount = Integer.valueOf(num) + 1;
                et_number.setText(jProductCount + "");

            }
        });
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        String jProductCount = et_number.getText().toString().trim();
                        if (TextUtils.isEmpty(jProductCount)) return;
                        Integer jNumber = Integer.valueOf(jProductCount);
                        // Decreases only while the value is above the line's minimum order amount:
                        // with a minimum of 10, a value of 11 becomes 10 and a value of 10 stays
                        // 10.
                        if (jNumber > data.get(position).getGoodsSeriesSetNum()) {
                            Integer calcProductCount = jNumber - 1;
                            et_number.setText(calcProductCount + "");
                        }
                    }

        });
        Button dialog_cancel = (Button) contentView.findViewById(R.id.btn_close);
        Button dialog_ok = (Button) contentView.findViewById(R.id.btn_confirm);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jProductCount = et_number.getText().toString().trim();
                String editingNumber = null;
                // An empty field falls back to the minimum order amount, so confirming a blank
                // field sets the line to its minimum.
                if (TextUtils.isEmpty(jProductCount)) {
                    editingNumber = data.get(position).getGoodsSeriesSetNum() + "";
                } else {
                    editingNumber = jProductCount;
                }
                int seriousNumber = data.get(position).getGoodsSeriesSetNum();
                int toEditNumber = Integer.valueOf(editingNumber);
                // Two checks apply: the value must be at least the minimum, and the text must have
                // five digits or fewer, which caps it at 99999. With a minimum of 10, "8" shows
                // the below-minimum message, "123456" shows the range message, and "50" is
                // accepted.
                if (toEditNumber >= seriousNumber) {
                    if (editingNumber.trim().length() <= 5) {

                        final Integer jProductCount1 = Integer.valueOf(editingNumber);
                        if (data != null) {
                            ShoppingCartModel.DataBean DataBean = data.get(position);
                            String OrderNo = DataBean.getOrderNo();

                            // The server update is sent and the line is changed locally at once,
                            // as in onAmountChanged, before the total and counts are rebuilt.
                            LoadAmount(jProductCount1, OrderNo);

                            DataBean.setGoodsNumber(jProductCount1);

                            newShoppingCartAdapter.setData(data);
                            newShoppingCartAdapter.notifyItemChanged(position);

                            String totalPrice = getTotalPirce();
                            tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPrice)));
                            arithmeticTotalCount();

                        }
                    } else {
                        toast("数量超出范围1-99999");
                    }
                } else {
                    toast("不能低于起订量" + data.get(position).getGoodsSeriesSetNum());
                }
                // The popup closes after every confirm, whether the value was accepted or refused.
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }
            }
        });


    }

    private int maxCount = 99999;

    /**
     * Check-box changes from a row: the store header box applies to every line of that store, the
     * product box to one line. Afterwards select-all, the total and the whole list are refreshed,
     * because a store toggle changes several rows.
     */
    private OnNewCheckListtener onNewCheckListtener = new OnNewCheckListtener() {
        @Override
        public void onChecked(View view, int position, boolean checked) {
            Log.d(TAG, "onChecked: " + checked);
            // The store id is read before the switch because the header case needs it to find the
            // other lines of the same store.
            String storeId = data.get(position).getStoreId();
            switch (view.getId()) {
                case R.id.cb_main_type:
                    setSeriesChecked(storeId, checked);

                    break;
                case R.id.cb_product_check:
                    data.get(position).setChecked(checked);
                    break;
            }
            // Checking a box turns select-all on only if every line is now checked; unchecking any
            // box always turns it off.
            if (checked) {
                boolean isCheckAll = isCheckedAll();
                cbAll.setChecked(isCheckAll);

            } else {
                cbAll.setChecked(false);

            }

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘

            String totalPrice = getTotalPirce();
            tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPrice)));
            newShoppingCartAdapter.setData(data);
            newShoppingCartAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Sets the flag on every line whose store id equals the given one, wherever those lines are in
     * the list; the given id must not be null.
     */
    private void setSeriesChecked(String StoreId, boolean isChecked) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            ShoppingCartModel.DataBean DataBean = data.get(i);
            if (StoreId.equals(DataBean.getStoreId())) {
                DataBean.setChecked(isChecked);
            }
        }
    }

    /**
     * True when no line is unchecked, so a null or empty list also counts as all checked.
     */
    public boolean isCheckedAll() {
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ShoppingCartModel.DataBean dataBean = data.get(i);
                if (!dataBean.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Handles the select-all box, the bottom button, the retry and browse links, both tab buttons
     * and the edit toggle.
     */
    @OnClick({R.id.cb_all, R.id.btn_negotiate, R.id.tv_enter_network, R.id.all_mark_my_middle, R.id.tv_enter_null, R.id.bt_commodity, R.id.tv_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:

                // The check box has already toggled when this runs, so isChecked gives the new
                // state that is applied to every line.
                CommonUtils.umeng(getActivity().getApplication(), "IndustryOrderAllElection", "ConsumerOrderAllElection", "", "");
                setCheckedAll(cbAll.isChecked());//设置条目item的选中

                String totalPrice = getTotalPirce();
                tvTotalPrice.setText(decimalFormat.format(Double.valueOf(totalPrice)));
                newShoppingCartAdapter.setData(data);
                newShoppingCartAdapter.notifyDataSetChanged();


                break;
            case R.id.btn_negotiate:
                //确认跳转页面
                String business_category = SPUtils.get(mActivity, "business_category", "").toString();

                if ("001-001".equals(business_category)) {
                    MobclickAgent.onEvent(getActivity(), "ShoppingA");

                } else if ("002-003".equals(business_category)) {

                    MobclickAgent.onEvent(getActivity(), "ShoppingB");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Shopping");


                }
                // The action needs a non-empty list with at least one checked line; each guard
                // shows its own message and stops.
                if (data == null || data.size() == 0) {
                    toast("购物车中没有商品");
                    return;
                }

                boolean hasCheck = isChecked();
                if (!hasCheck) {
                    toast("请先选择商品");
                    return;
                }

                //判断编辑是否完成  确定 or 删除
                if (isbianji) {
                    CommonUtils.umeng(getActivity().getApplication(), "IndustryOrdeSure", "ConsumerOederSure", "", "");


                    // The button is disabled before ConfirmOrder, which enables it again at its
                    // end.
                    btnNegotiate.setEnabled(false);
                    //确定
                    ConfirmOrder(false);

                } else {
                    CommonUtils.umeng(getActivity().getApplication(), "IndustryOrderDeleate", "ConsumerOederDeleate", "", "");
                    //删除
                    LoadDeleta();
                }


                break;

            case R.id.tv_enter_network:
                // The retry link runs the same reload path as showing the page.
                NewFresh();
                break;

            case R.id.tv_enter_null:
                //回到主页
                ((MainActivity) getActivity()).setViewPagerCurrentItem(1);
                break;

            // Switching tabs clears all checks and the total, swaps `data` for that tab's list,
            // and rebinds the adapter to it.
            case R.id.bt_commodity:
                if (cbAll != null) {
                    cbAll.setChecked(false);
                }
                istax = true;
                data = taxdata;
                setCheckedAll(false);
                tvTotalPrice.setText("0");

                layNullNetwork.setVisibility(data != null && data.size() >= 1 ? View.GONE : View.VISIBLE);
                shoppingCartRv.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
                layBottom.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);

                newShoppingCartAdapter.setData(data);
                newShoppingCartAdapter.notifyDataSetChanged();

                break;
            case R.id.all_mark_my_middle:
                if (cbAll != null) {
                    cbAll.setChecked(false);
                }
                istax = false;
                data = notaxdata;
                setCheckedAll(false);
                tvTotalPrice.setText("0");
                layNullNetwork.setVisibility(data != null && data.size() >= 1 ? View.GONE : View.VISIBLE);
                shoppingCartRv.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);
                layBottom.setVisibility(data != null && data.size() >= 1 ? View.VISIBLE : View.GONE);

                newShoppingCartAdapter.setData(data);
                newShoppingCartAdapter.notifyDataSetChanged();
                break;
            // Toggling the edit mode clears every check first, so a selection made in one mode is
            // not used by the other mode's action. Edit mode hides the totals and relabels the
            // button.
            case R.id.tv_bianji:
                CommonUtils.umeng(getActivity().getApplication(), "IndustryEdited", "ConsumerOederEdite", "", "");

                if (cbAll != null) {
                    cbAll.setChecked(false);
                }
                setCheckedAll(false);
                newShoppingCartAdapter.setData(data);
                newShoppingCartAdapter.notifyDataSetChanged();
                tvTotalPrice.setText("0");

                if (isbianji) {
                    tvBianji.setText("完成");
                    isbianji = false;
                    btnNegotiate.setText("删除");
                    shoppingTotalLl.setVisibility(View.GONE);
                    tvTotalPrice.setVisibility(View.GONE);

                } else {
                    tvBianji.setText("编辑");
                    isbianji = true;
                    btnNegotiate.setText("确定");

                    shoppingTotalLl.setVisibility(View.VISIBLE);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    //点击后 全选
    private void setCheckedAll(boolean isChecked) {
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                data.get(i).setChecked(isChecked);
            }
        }
    }

    /**
     * True as soon as one line is checked; false for a null or empty list.
     */
    public boolean isChecked() {
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ShoppingCartModel.DataBean dataBean = data.get(i);
                if (dataBean.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    //更新购物车
    private void refreshShoppingCart(final boolean isAdd) {
        //更新数量 价格
        if (data != null) {
            // Sends every line's quantity in one PUT body as a JSON array of GoodsNumber and
            // OrderNo objects. On result code 0 with isAdd true it reloads or rebinds depending on
            // `isRefresh`; with isAdd false it opens the confirm page with the checked lines. The
            // button is enabled again and the overlay dismissed on success, parse failure and
            // error.
            JSONArray para = new JSONArray();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = new JSONObject();
                ShoppingCartModel.DataBean dataBean = data.get(i);
                String orderNo = dataBean.getOrderNo();
                int Amount = dataBean.getGoodsNumber();

                try {
                    jsonObject.put("GoodsNumber", Amount).put("OrderNo", orderNo);
                    para.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.e("==========", "========params1" + para);

            OkGo.<String>put("http://mallapi.shop.example/app/user/shopping").upJson(para).execute(new MyStringCallBack(getActivity()) {
                @Override
                public void onSuccess(Response<String> response) {
                    String ResultData = response.body().toString();
                    try {
                        JSONObject object = new JSONObject(ResultData);
                        int ResultCode = object.getInt("ResultCode");
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        if (ResultCode == 0) {
                            if (isAdd) {//跳转前的提交订单
                                if (isRefresh) {
                                    getShoppingCartList();
                                } else {
                                    handler.sendEmptyMessage(SHOPPING_CART_REFRESH_SUCCESS);
                                }
                            } else {
                                ArrayList<ShoppingCartModel.DataBean> dataList = new ArrayList<>();
                                int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    ShoppingCartModel.DataBean dataBean = data.get(i);
                                    if (dataBean.isChecked()) {
                                        dataList.add(dataBean);
                                    }
                                }
                                if (dataList.size() > 0) {
                                    //跳转商品 确认界面
                                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                                    // The list goes through the Serializable overload of putExtra,
                                    // so every item in it must be serializable when the intent is
                                    // sent.
                                    intent.putExtra("dataList", dataList);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("IsCheck", "0");
                                    startActivity(intent);
                                }

                            }
                        }
                        btnNegotiate.setEnabled(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("JSON解析异常");
                        btnNegotiate.setEnabled(true);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    btnNegotiate.setEnabled(true);
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Runs the same branches as the success path of refreshShoppingCart without a request. With
     * isAdd false it collects the checked lines in list order and opens the confirm page with type
     * 0 and IsCheck "0", and it enables the button again when it ends.
     */
    private void ConfirmOrder(boolean isAdd) {
        if (isAdd) {//跳转前的提交订单
            if (isRefresh) {
                getShoppingCartList();
            } else {
                handler.sendEmptyMessage(SHOPPING_CART_REFRESH_SUCCESS);
            }
        } else {
            ArrayList<ShoppingCartModel.DataBean> dataList = new ArrayList<>();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ShoppingCartModel.DataBean dataBean = data.get(i);
                if (dataBean.isChecked()) {
                    dataList.add(dataBean);
                }
            }
            if (dataList.size() > 0) {
                //跳转商品 确认界面
                Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                intent.putExtra("dataList", dataList);
                intent.putExtra("type", 0);
                intent.putExtra("IsCheck", "0");
                startActivity(intent);
            }

        }
        btnNegotiate.setEnabled(true);
    }


    //获取是否含税接口
    private void LoadUserIsincludetax(final ArrayList<ShoppingCartModel.DataBean> dataList) {

        // Asks the server, with the stored business category, for the IsCheck value, then opens
        // the confirm page with the given lines and that value; a non-zero code or a parse error
        // opens nothing.
        String business_category = SPUtils.get(mActivity, "business_category", "").toString();


        OkGo.<String>get("http://mallapi.shop.example/user/isincludetax").params("BusinessCategory", business_category).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String ResultData = response.body().toString();

                try {
                    JSONObject object = new JSONObject(ResultData);
                    int ResultCode = object.getInt("ResultCode");
                    if (ResultCode == 0) {

                        // This local `data` is the response's JSON object and hides the cart list
                        // field inside this callback.
                        JSONObject data = object.getJSONObject("Data");
                        String IsCheck = data.getString("IsCheck");
                        Log.e("==========", "==========IsCheck" + IsCheck);
                        //跳转商品 确认界面
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        intent.putExtra("dataList", dataList);
                        intent.putExtra("type", 0);
                        intent.putExtra("IsCheck", IsCheck);
                        startActivity(intent);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    //删除
    private void LoadDeleta() {

        // Deletes all checked lines in one DELETE request: their order numbers form a JSON array
        // string, so two checked lines N1 and N2 send OrderNos=["N1","N2"]. With no checked line
        // it only shows a message.
        ArrayList<ShoppingCartModel.DataBean> dataList = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            ShoppingCartModel.DataBean dataBean = data.get(i);
            if (dataBean.isChecked()) {
                dataList.add(dataBean);
            }
        }
        if (dataList.size() <= 0) {
            toast("请选择商品");
            return;
        }
        JSONArray para = new JSONArray();
        int size1 = dataList.size();

        String jsonObject = "";
        for (int i = 0; i < size1; i++) {
            ShoppingCartModel.DataBean dataBean = dataList.get(i);
            String orderNo = dataBean.getOrderNo();
            para.put(orderNo);
            // The string is rebuilt on each pass, so after the loop it holds the full array of
            // order numbers.
            jsonObject = para.toString();
        }
        Log.e("=========", "====params" + para + dataList.size());
        MobclickAgent.onEvent(getActivity(), "DeleteGoods");

        try {

            String storeId = SPUtils.get(mActivity, "is_store", "").toString();
            String url = "http://mallapi.shop.example/app/user/shopping";
            //店铺
            if ("0".equals(storeId)) {
            }
            OkGo.<String>delete(url).params("OrderNos",jsonObject).execute(new MyStringCallBack(getActivity()) {
                @Override
                public void onSuccess(Response<String> response) {
                    String ResultData = response.body().toString();
                    Log.d(TAG, "onSuccess: " + ResultData);
                    try {
                        JSONObject object = new JSONObject(ResultData);
                        int ResultCode = object.getInt("ResultCode");
                        String Msg = object.getString("ResultInfo");

                        // On success the list is reloaded from the server instead of removing the
                        // rows locally, so positions and counts come back consistent with the
                        // server.
                        if (ResultCode == 0) {
                            getShoppingCartList();
                        }
                        toast(Msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("===========", "==========Delete");

                        toast("JSON解析异常");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            toast("数据获取异常");
        }

    }
    //获取是否是vip
    private void LoadVip() {
        // Loads VIP data only when a phone number is stored. It then sets the flag to 1 on each
        // open category whose id appears among the user's identified categories; the loops run
        // over every pair of entries from the two lists.
        String phone = SPUtils.get(getActivity(), "user_phone", "").toString();
        if (TextUtils.isEmpty(phone))
            return;

        OkGo.<String>get("http://mallapi.shop.example/app/user/vip").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("========", "=========vip" + result);

                try {
                    VipBean vipBean = CommonUtils.jsonToBean(result, VipBean.class);
                    if (vipBean.getResultCode() == 0) {
                        mylist = vipBean.getData().getIdentifyCategorys();
                        openlist = vipBean.getData().getCategorys();
                        if (mylist != null && mylist.size() > 0 && openlist != null && openlist.size() > 0) {

                            for (int i = 0; i < mylist.size(); i++) {
                                for (int j = 0; j < openlist.size(); j++) {

                                    if (mylist.get(i).getCategoryBId().equals(openlist.get(j).getCategoryId())) {
                                        VipBean.DataBean.CategorysBean category = openlist.get(j);
                                        category.setIskaitong(1);
                                        // set writes the same object back into its slot; the flag
                                        // was already changed on that object.
                                        openlist.set(j, category);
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
     * Identity categories parsed from the stored VIP response, refilled by LoadType on each call.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    /**
     * Entries parsed from the stored "new_vip_bean" preference, refilled by LoadType on each call.
     */
    private List<AppIdBean.DataBean> listID = new ArrayList<>();

    /**
     * Fetches the user profile and copies its fields into preferences. The raw response is saved
     * as "vip_bean" only when IsVip is "1" and cleared otherwise; LoadType reads that value.
     */
    private void getUserInfo() {

        // This local copy hides the CategoryAId field, so this request does not change the field.
        final String CategoryAId = SPUtils.get(mActivity, "category_aid", "002").toString();


        OkGo.<String>get("http://mallapi.shop.example/user/info").params("CategoryAId", CategoryAId).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String ResultData = response.body().toString();
                Log.d(TAG, "GET_USER_INFO onSuccess");

                try {
                    UserInfoModel bean = CommonUtils.jsonToBean(ResultData, UserInfoModel.class);
                    if (bean.getResultCode() == 0) {
                        UserInfoModel.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            SPUtils.put(mActivity, "user_phone", dataBean.getMobileNumber());
                            SPUtils.put(mActivity, "agentState", dataBean.getAgentState());//是否为经销商
                            SPUtils.put(mActivity, "userIdentity", dataBean.getUserIdentity());
                            SPUtils.put(mActivity, "applytime", dataBean.getApplyTime());
                            SPUtils.put(mActivity, "vip_count", dataBean.getVipCount());
                            SPUtils.put(mActivity, "is_auth", dataBean.getIsAuth());
                            SPUtils.put(mActivity, "isagent", dataBean.getIsAgent());
                            SPUtils.put(mActivity, "user_realName", dataBean.getRealName());
                            SPUtils.put(mActivity, "user_nickname", dataBean.getNickName());
                            if ("1".equals(dataBean.getIsVip())) {
                                SPUtils.put(mActivity, "vip_bean", ResultData);
                            } else {
                                SPUtils.put(mActivity, "vip_bean", "");
                            }
                        }
                    } else {
                        CommonUtils.showToast(mActivity, bean.getResultInfo());
                    }
                } catch (Exception e) {
                    CommonUtils.showToast(mActivity, "服务器异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //是否是vip 0不是／2是该类目vip
    private String LoadType(String CategoryBId) {
        // Returns "2" when the stored VIP response lists the given category among its identity
        // categories, and "0" otherwise. As a side effect it writes the matching discount to
        // "vip_zk", first from "new_vip_bean" and then from "vip_bean". For example, a category
        // found in both ends with the second discount and type "2"; a category found only in the
        // first keeps that discount and returns "0".
        String type = "0";
        String new_vip_bean = SPUtils.get(mActivity, "new_vip_bean", "").toString();
        if (!TextUtils.isEmpty(new_vip_bean)) {
            try {
                AppIdBean appIdBean = CommonUtils.jsonToBean(new_vip_bean, AppIdBean.class);
                listID = appIdBean.getData();
                if (listID != null && listID.size() > 0) {
                    for (int i = 0; i < listID.size(); i++) {
                        if (listID.get(i).getCategoryBId().equals(CategoryBId)) {
                            SPUtils.put(mActivity, "vip_zk", String.valueOf(listID.get(i).getDisCount()));
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure is logged and the method goes on to the next preference.
                e.printStackTrace();
            }
        }
        String vip_bean = SPUtils.get(mActivity, "vip_bean", "").toString();
        Log.e("========", "========vipbean" + vip_bean);

        if (!TextUtils.isEmpty(vip_bean)) {
            try {
                UserInfoModel userInfoModel = CommonUtils.jsonToBean(vip_bean, UserInfoModel.class);
                beanList = userInfoModel.getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    // A match sets the type and overwrites any discount written from the first
                    // preference above.
                    if (beanList.get(i).getCategoryBId().equals(CategoryBId)) {
                        type = "2";

                        SPUtils.put(mActivity, "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                    }
                }
            }
        }
        Log.e("========", "===type" + type);

        return type;
    }

}
