/*
 * Shows store orders fetched from the order endpoint in a paged list, filtered by a five-tab bar,
 * with pull-to-refresh and load-more. Each order row offers actions for its state: paying, viewing
 * logistics, deleting, or opening a chat room. TYPE holds the selected tab. onResume, the tab
 * listener and the payment popup's cancel button each turn TYPE into the query fields pagSize,
 * RequestType and OrderState, reset PageIndex to 1, and call LoadAllOrder (tab 0) or LoadOrder.
 * Both loaders fill the shared orderbean list, which the adapter built once in InitAdapter
 * renders. Screens started with request code 3 that return result code 2 open a popup; its confirm
 * button fetches that one order and opens its detail screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.Arith;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppVersionBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose content layout comes from getContentLayoutId and whose setup runs from initView.
 * Every network call shares one progress HUD and reports into the same list, empty-state and
 * refresh views.
 */
public class OrderListActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields when onCreate calls ButterKnife.bind, so they are null
     * before that call.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_shousuo)
    ImageView ivShousuo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.shopping_card_sr)
    SmartRefreshLayout shoppingCardSr;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.tv_shuaxin)
    TextView tvShuaxin;

    /**
     * Layout manager for the outer order list; InitAdapter assigns it together with the adapter.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the first page-1 load returns at least one order. The loaders then either
     * create it through InitAdapter or just notify it of changes.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean> orderadapter;
    /**
     * These two are replaced on every row bind with a fresh manager and adapter for that row's
     * nested product list, so they only ever refer to the most recently bound row.
     */
    private LinearLayoutManager goodsmanger;
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodadapter;
    /**
     * Backing list shared with orderadapter, which is built over this same reference. Loaders must
     * mutate it in place (clear, addAll, remove) and then notify the adapter rather than assign a
     * new list.
     */
    private List<StoreOrderBean.DataBean.OrdersBean> orderbean = new ArrayList<>();
    /**
     * Page number, starting at 1. Load-more increments it before the request, and a later page
     * that comes back empty decrements it again, so the next load-more asks for the same page once
     * more.
     */
    private int PageIndex = 1;
    /**
     * Sent only by LoadOrder. Tabs 1 to 4 set it to "0", "12", "3" and "4".
     */
    private String OrderState = "1";
    /**
     * Page size for LoadOrder: "10000" on tab 1 and "3" on the other filtered tabs. LoadAllOrder
     * always sends "3" on its own.
     */
    private String pagSize = "3";
    private String RequestType = "1";
    /**
     * Selected tab index, 0 to 4. It starts from the intent extra "TYPE" (default 0) and changes
     * only through the tab listener after the first successful load.
     */
    private int TYPE = 0;
    /**
     * Created lazily by whichever loader runs first, then reused by all of them; every response
     * path dismisses it if it is showing.
     */
    private KProgressHUD hud;
    /**
     * Payment-result popup built once by PayPop. It is dismissed either by a successful list
     * reload while isBack is set, or by LoadOrderDetail when it finds the order.
     */
    private PopupWindow popupWindow;
    /**
     * Identity categories parsed from the stored "vip_bean" JSON; used while building a chat room
     * to decide the user type.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private DecimalFormat decimalFormat;
    /**
     * Reassigned in every row bind to that row's product list, trimmed to at most two entries.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> productListBeen = new ArrayList<>();
    /**
     * Content view of popupWindow; kept so later PayPop calls can anchor showAtLocation to it.
     */
    private View view1;
    /**
     * Contract number taken from the result intent in onActivityResult, and sent as OrderNo by
     * LoadOrderDetail.
     */
    private String ContractNo="";
    /**
     * False until some load succeeds with result code 0. Until then the tab listener ignores
     * selections, so a tab selected before any data arrives (such as the delayed select posted in
     * onResume) does not start a second load.
     */
    private boolean IsOne=false;
    /**
     * Re-read from shared preferences before each list request, so a changed category takes effect
     * on the next load.
     */
    private String CategoryAId="";
    /**
     * Version entries from the last LoadVersion response.
     */
    private List<AppVersionBean.DataBean> list=new ArrayList<>();
    /**
     * Hint popup built and shown by TiShiPop.
     */
    private PopupWindow poptishi;
    /**
     * Dropdown menu anchored under ivXiala; its item clicks are wired in Init.
     */
    private DropMenu dropMenu;


    /**
     * Returns false for every message. The handler built on it is used here only to post delayed
     * runnables, which run without consulting this callback.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    };

    /**
     * Runs the one-second delayed runnables that put the refresh label back after a refresh
     * finishes or fails.
     */
    private Handler handler=new WeakRefHander(callback);
    /**
     * Set by pull-to-refresh so that the next loader response changes tvShuaxin to a done or
     * failed text. It is cleared again on both success and error.
     */
    private boolean isDown=false;
    /**
     * Set by the payment popup's cancel button. The next load that returns result code 0 dismisses
     * popupWindow and clears the flag, so the popup stays up until the refreshed list has actually
     * arrived.
     */
    private boolean isBack = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this activity with AppManger before Init reads the intent and wires the
        // listeners.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selecting the tab is delayed by 100 ms and only moves the indicator to the tab for TYPE.
        // The data for that tab is requested directly by the switch below, from page 1 again.
        PageIndex = 1;
        tabTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabTitle.getTabAt(TYPE).select();
            }
        }, 100);
        // Same tab-to-query mapping as the tab listener and the popup's cancel button. Tab 0 calls
        // LoadAllOrder with no state filter; tabs 1 to 4 send OrderState "0", "12", "3" and "4",
        // with RequestType "1" and page size "10000" on tab 1 and "3" on the others.
        switch (TYPE) {
            case 0:
                LoadAllOrder();
                break;
            case 1:
                pagSize = "10000";
                RequestType = "1";
                OrderState = "0";
                LoadOrder();
                break;
            case 2:
                pagSize = "3";
                RequestType = "1";
                OrderState = "12";
                LoadOrder();
                break;
            case 3:
                pagSize = "3";
                RequestType = "1";
                OrderState = "3";
                LoadOrder();
                break;
            case 4:
                pagSize = "3";
                RequestType = "1";
                OrderState = "4";
                LoadOrder();
                break;
        }
    }

    /**
     * Sets the title and empty-state texts, then wires the dropdown menu, the refresh and
     * load-more listener, and the tab listener. No loading happens here; onResume starts the first
     * request.
     */
    private void Init() {
        tvTitle.setText("全部订单");
        ivXiala.setVisibility(View.VISIBLE);
        // With no "TYPE" extra, the activity opens on tab 0, the unfiltered list.
        TYPE = getIntent().getIntExtra("TYPE", 0);

        // The empty-state layout is reused for "no orders", so its action button is hidden and an
        // order-specific image is shown.
        tvContentNull.setText("亲，暂无相关订单哦~");
        tvEnterNull.setVisibility(View.GONE);
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wudingdan));

        dropMenu = new DropMenu(mContext);
        // Menu position 0 opens MainActivity with "data" 0 and position 1 opens MessageActivity.
        // The menu is dismissed after any click, including positions that start nothing.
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
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Pattern "0.##" prints at most two decimals and drops trailing zeros: 12.50 becomes
        // "12.5", 3.0 becomes "3" and 7.129 becomes "7.13". Every amount on screen and every price
        // passed to other screens goes through it.
        decimalFormat = new DecimalFormat("0.##");
        shoppingCardSr.setEnableRefresh(true);
        shoppingCardSr.setEnableLoadmore(true);
        // Blocks touches on the list while a refresh is running, so rows cannot be clicked while
        // orderbean is being replaced.
        shoppingCardSr.setDisableContentWhenRefresh(true);
        shoppingCardSr.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before loading. The loader appends the result, or steps
                // PageIndex back by one if the page is empty. Example: on page 2, load-more asks
                // for page 3; if page 3 is empty, PageIndex returns to 2.
                PageIndex++;
                if (TYPE == 0)
                    LoadAllOrder();
                else LoadOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Flags this as a user pull so the loader reports completion or failure in
                // tvShuaxin.
                isDown=true;
                tvShuaxin.setText("正在刷新");
                PageIndex = 1;
                if (TYPE == 0)
                    LoadAllOrder();
                else LoadOrder();
            }
        });
        // Ignored until IsOne is set. After that, each newly selected tab updates TYPE, resets to
        // page 1 and loads with the same query fields onResume uses. Reselecting the current tab
        // does nothing.
        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (IsOne) {
                    TYPE = tab.getPosition();
                    switch (tab.getPosition()) {
                        case 0:
                            PageIndex = 1;
                            LoadAllOrder();
                            break;
                        case 1:
                            pagSize = "10000";
                            RequestType = "1";
                            PageIndex = 1;
                            OrderState = "0";
                            LoadOrder();
                            break;
                        case 2:
                            PageIndex = 1;
                            pagSize = "3";
                            RequestType = "1";
                            OrderState = "12";
                            LoadOrder();
                            break;
                        case 3:
                            pagSize = "3";
                            PageIndex = 1;
                            RequestType = "1";
                            OrderState = "3";
                            LoadOrder();
                            break;
                        case 4:
                            pagSize = "3";
                            PageIndex = 1;
                            RequestType = "1";
                            OrderState = "4";
                            LoadOrder();
                            break;
                    }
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
     * Checked on every focus change. The hint popup appears only when "ordertishi" is "1" and
     * "is_pay" is "0"; both flags are then reset to "0", so it appears once per time the flags are
     * set. LoadOrder checks the opposite pair to show the bank-info popup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        String tishi = SPUtils.get(MyApplication.getInstace(), "ordertishi", "0").toString();
        String pay = SPUtils.get(MyApplication.getInstace(), "is_pay", "0").toString();
        if ("1".equals(tishi) && "0".equals(pay)) {

            SPUtils.put(MyApplication.getInstace(), "ordertishi", "0");
            SPUtils.put(MyApplication.getInstace(), "is_pay", "0");

            TiShiPop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Search starts with request code 3, the same code the payment and detail screens use, so a
     * result code 2 from search also opens the payment popup through onActivityResult.
     */
    @OnClick({R.id.img_back, R.id.iv_shousuo, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_shousuo:
                startActivityForResult(new Intent(this, SearchOrderActivity.class), 3);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }


    /**
     * Loads the unfiltered order list for tab 0: RequestType "1", a fixed page size of 3, the
     * current PageIndex and the stored CategoryAId. No OrderState is sent, so the stored
     * OrderState and pagSize fields play no part here.
     */
    private void LoadAllOrder() {
        if (hud == null)
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        // PageIndex is read when the request is built, so load-more's increment must happen before
        // this call.
        String page = String.valueOf(PageIndex);
        OkGo.<String>get("https://mall.example/app/make/order")
                .params("RequestType", "1")
                .params("PageIndex", page)
                .params("PageSize", "3")
                .params("CategoryAId", CategoryAId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        // Both indicators are finished whichever one started the request, since
                        // the callback cannot tell a refresh from a load-more.
                        shoppingCardSr.finishRefresh(true);
                        shoppingCardSr.finishLoadmore(true);
                        Log.e("=============", "============店铺订单res" + data);
                        try {
                            StoreOrderBean bean = CommonUtils.jsonToBean(data, StoreOrderBean.class);
                            // Only result code 0 changes the list. Other codes change nothing and,
                            // unlike LoadOrder, show no toast; the HUD is still dismissed below.
                            if (bean.getResultCode() == 0) {
                                // A refresh that came from the payment popup's cancel button
                                // closes the popup only now that fresh data has arrived.
                                if (popupWindow != null && popupWindow.isShowing() && isBack) {
                                    popupWindow.dismiss();
                                    isBack=false;
                                }
                                // Page 1 replaces the whole list in place, keeping the adapter's
                                // reference valid. An empty result swaps the list area for the
                                // empty-state layout.
                                if (PageIndex == 1) {
                                    orderbean.clear();
                                    orderbean.addAll(bean.getData().getOrders());
                                    if (orderbean != null && orderbean.size() > 0) {
                                        shoppingCardSr.setVisibility(View.VISIBLE);
                                        layNullNetwork.setVisibility(View.GONE);
                                        // The first non-empty page 1 builds the adapter; later
                                        // page-1 loads only notify it, because it already wraps
                                        // orderbean.
                                        if (orderadapter == null)
                                            InitAdapter();
                                        else orderadapter.notifyDataSetChanged();
                                    } else {
                                        shoppingCardSr.setVisibility(View.GONE);
                                        layNullNetwork.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                    // Later pages are appended. An empty page steps PageIndex back
                                    // so the count matches the pages actually shown; for example,
                                    // an empty page 4 leaves PageIndex at 3.
                                    if (bean.getData() != null && bean.getData().getOrders().size() > 0) {
                                        orderbean.addAll(bean.getData().getOrders());
                                        orderadapter.notifyDataSetChanged();
                                    } else PageIndex -= 1;
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                }
                                // Any successful load opens the tab listener gate.
                                IsOne=true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (hud != null && hud.isShowing()) hud.dismiss();
                        // For a pull refresh, shows the done text for 1000 ms through the handler
                        // and then the pulling text again; clearing isDown keeps later load-more
                        // responses from touching the label.
                        if (isDown) {
                            tvShuaxin.setText("刷新完成");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvShuaxin.setText("正在刷新");
                                }
                            }, 1000);
                            isDown=false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isDown) {
                            tvShuaxin.setText("刷新失败");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvShuaxin.setText("正在刷新");
                                }
                            }, 1000);
                            isDown=false;
                        }
                        shoppingCardSr.finishRefresh(false);
                        shoppingCardSr.finishLoadmore(false);
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }
                });
    }

    /**
     * Same flow as LoadAllOrder, but sends the tab's RequestType, OrderState and pagSize fields,
     * passes PageIndex as a number, and toasts ResultInfo when the result code is not 0.
     */
    private void LoadOrder() {
        if (hud == null)
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        OkGo.<String>get("https://mall.example/app/make/order")
                .params("RequestType", RequestType)
                .params("OrderState", OrderState)
                .params("PageIndex", PageIndex)
                .params("PageSize", pagSize)
                .params("CategoryAId", CategoryAId)

                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.e("========", "=======其他" + data);
                        shoppingCardSr.finishRefresh(true);
                        shoppingCardSr.finishLoadmore(true);
                        try {
                            StoreOrderBean bean = CommonUtils.jsonToBean(data, StoreOrderBean.class);
                            if (bean.getResultCode() == 0) {
                                if (popupWindow != null && popupWindow.isShowing() && isBack) {
                                    popupWindow.dismiss();
                                    isBack=false;
                                }
                                if (PageIndex == 1) {
                                    orderbean.clear();
                                    orderbean.addAll(bean.getData().getOrders());

                                    if (orderbean != null && orderbean.size() > 0) {
                                        shoppingCardSr.setVisibility(View.VISIBLE);
                                        layNullNetwork.setVisibility(View.GONE);

                                        // After a payment, the bank-info popup is shown once on
                                        // the first non-empty page 1 when "ordertishi" is "0" and
                                        // "is_pay" is "1". Both flags are reset before showing,
                                        // and the first order's party-A name, bank and account
                                        // fill the popup.
                                        String tishi = SPUtils.get(MyApplication.getInstace(), "ordertishi", "0").toString();
                                        String pay = SPUtils.get(MyApplication.getInstace(), "is_pay", "0").toString();
                                        if ("0".equals(tishi) && "1".equals(pay)) {

                                            SPUtils.put(MyApplication.getInstace(), "ordertishi", "0");
                                            SPUtils.put(MyApplication.getInstace(), "is_pay", "0");
                                            showBankInfoPopWindow(rvOrder,orderbean.get(0).getNameOfPartyA(),orderbean.get(0).getBankOfPartyA(),orderbean.get(0).getAccountOfPartyA());
                                        }

                                        if (orderadapter == null)
                                            InitAdapter();
                                        else orderadapter.notifyDataSetChanged();
                                    } else {
                                        shoppingCardSr.setVisibility(View.GONE);
                                        layNullNetwork.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                    if (bean.getData() != null && bean.getData().getOrders().size() > 0) {
                                        orderbean.addAll(bean.getData().getOrders());
                                        orderadapter.notifyDataSetChanged();
                                    } else PageIndex -= 1;
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                }
                                IsOne=true;
                            } else {
                                // Non-zero result codes surface the server's ResultInfo text; the
                                // list keeps its current content.
                                toast(bean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (hud != null && hud.isShowing()) hud.dismiss();
                        if (isDown) {
                            tvShuaxin.setText("刷新完成");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvShuaxin.setText("正在刷新");
                                }
                            }, 1000);
                            isDown=false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isDown) {
                            tvShuaxin.setText("刷新失败");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvShuaxin.setText("正在刷新");
                                }
                            }, 1000);
                            isDown=false;
                        }
                        shoppingCardSr.finishRefresh(false);
                        shoppingCardSr.finishLoadmore(false);
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }
                });
    }


    private AlertDialog deleteDialog;

    /**
     * Asks for confirmation and, on the neutral "confirm" button, sends a DELETE with the order's
     * ContractNo. The negative button only closes the dialog. deleteDialog keeps the dialog so the
     * request callbacks can close it.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除订单？");
        builder.setNegativeButton("取消", null);
        deleteDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position is the adapter position captured when the row was bound, so it must
                // still index the same order in orderbean when the response arrives.
                OkGo.<String>delete("https://mall.example/app/user/order").params("ContractNo", orderbean.get(position).getContractNo())
                        .execute(new MyStringCallBack(OrderListActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body().toString();
                                Log.d("=======", "onSuccess: " + data);
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int ResultCode = jsonObject.getInt("ResultCode");
                                    // The value is discarded, but getString throws when ResultInfo
                                    // is absent, so such a response goes to the catch block and
                                    // its toast instead of removing the row.
                                    jsonObject.getString("ResultInfo");
                                    if (ResultCode == 0) {
                                        // Removes the row and then rebinds every row after it, so
                                        // their captured positions shift down. Example: with 5
                                        // orders, deleting position 1 leaves 4, and
                                        // notifyItemRangeChanged(1, 3) rebinds rows 1 to 3.
                                        orderbean.remove(position);
                                        orderadapter.notifyItemRemoved(position);
                                        orderadapter.notifyItemRangeChanged(position, orderbean.size() - position);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    toast("JSONException--服务器返回数据异常");
                                }
                                // The dialog is closed after success, after a non-zero code and
                                // after a parse failure; onError closes it too.
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                deleteDialog.dismiss();
                            }
                        });


            }
        }).create();

        deleteDialog.show();

    }


    /**
     * Builds the outer adapter over orderbean and attaches it to rvOrder. convert binds one order:
     * header, status steps, action buttons, payment progress, total, and a nested list of up to
     * two products. All click listeners capture that row's item and position.
     */
    private void InitAdapter() {
        layoutManager = new LinearLayoutManager(this);
        orderadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean>(R.layout.item_store_order_goods, orderbean) {
            @Override
            protected void convert(BaseViewHolder helper, final StoreOrderBean.DataBean.OrdersBean item, final int position) {
                // Layout views for one order row. tv_type1 to tv_type4 with iv_img1 to iv_img4
                // form a four-step status bar joined by v_type1 to v_type3; blue marks the steps
                // already reached.
                TextView tv_name = helper.getView(R.id.tv_name);// 店铺名称
                TextView tv_type1 = helper.getView(R.id.tv_type1);//待付款
                TextView tv_type2 = helper.getView(R.id.tv_type2);//备货中
                TextView tv_type3 = helper.getView(R.id.tv_type3);//发货中
                TextView tv_type4 = helper.getView(R.id.tv_type4);//已完成

                View v_type1 = helper.getView(R.id.v_type1);
                View v_type2 = helper.getView(R.id.v_type2);
                View v_type3 = helper.getView(R.id.v_type3);

                ImageView iv_img1 = helper.getView(R.id.iv_img1);
                ImageView iv_img2 = helper.getView(R.id.iv_img2);
                ImageView iv_img3 = helper.getView(R.id.iv_img3);
                ImageView iv_img4 = helper.getView(R.id.iv_img4);


                TextView tv_suilv = helper.getView(R.id.tv_suilv);  // 是否含税
                TextView tv_status = helper.getView(R.id.tv_status);
                TextView tv_team = helper.getView(R.id.tv_team);
                TextView tv_pay = helper.getView(R.id.tv_pay);
                TextView tv_price = helper.getView(R.id.tv_price);
                ImageView image_logo = helper.getView(R.id.iv_logo);
                TextView tv_payment_progress = helper.getView(R.id.tv_payment_progress);
                LinearLayout lay_yifu = helper.getView(R.id.lay_yifu);
                LinearLayout lay_jindu = helper.getView(R.id.lay_jindu);
                ProgressBar payment_progress = helper.getView(R.id.payment_progress);
                LinearLayout tv_service = helper.getView(R.id.tv_service);
                TextView tv_qita = helper.getView(R.id.tv_qita);
                TextView tv_contract = helper.getView(R.id.tv_contract);
                CheckBox see_logistics = helper.getView(R.id.tv_see_logistics);
                TextView tv_zhengzhisui = helper.getView(R.id.tv_zhengzhisui);
                RecyclerView rv_goods = helper.getView(R.id.rv_goods);
                LinearLayout lay_all = helper.getView(R.id.lay_all);


                tv_name.setText(item.getStoreName());
                tv_zhengzhisui.setText("( " + item.getGoodsAddValue() + " )");
                // The tax label is shown only when IsIncludeTax is exactly "1"; any other value,
                // including null, hides it.
                if ("1".equals(item.getIsIncludeTax())) {
                    //含税
                    tv_suilv.setVisibility(View.VISIBLE);
                } else {
                    // 不含税
                    tv_suilv.setVisibility(View.GONE);
                }
                // GoodsKind "0" hides tv_team and tv_pay; every other value shows them.
                if ("0".equals(item.getGoodsKind())) {
                    tv_team.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                } else {
                    tv_team.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.VISIBLE);
                }

                Glide.with(OrderListActivity.this)
                        .load(item.getStorePhoto()).error(R.drawable.dianpuicon)
                        .crossFade()
                        .into(image_logo);

                tv_contract.setText("订单号: " + item.getContractNo());
                // OrderState must be a numeric string. The switch maps 0 to awaiting payment, 1
                // and 2 to preparing, 3 to shipping and 4 to completed, while -2 splits on IsOut.
                final int status = Integer.parseInt(item.getOrderState());
                String statusstr = "";
                switch (status) {
                    case 1:
                    case 2:
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        tv_service.setVisibility(View.VISIBLE);
                        see_logistics.setVisibility(View.GONE);
                        tv_qita.setText("  付尾款  ");
                        // The balance-payment button appears only while the amount paid is below
                        // the contract amount. Example: 3000 paid of 10000 shows it; 10000 of
                        // 10000 hides it.
                        if (item.getHasPayFee() >= item.getContractAmount()) {
                            //不显示
                            tv_qita.setVisibility(View.GONE);
                        } else {
                            tv_qita.setVisibility(View.VISIBLE);
                        }

                        statusstr = "备货中";
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        tv_type1.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type2.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type3.setTextColor(getResources().getColor(R.color.text_attribute));
                        tv_type4.setTextColor(getResources().getColor(R.color.text_attribute));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    case 3:
                        tv_qita.setText("  付尾款  ");
                        if (item.getHasPayFee() >= item.getContractAmount()) {
                            //不显示
                            tv_qita.setVisibility(View.GONE);
                        } else {
                            tv_qita.setVisibility(View.VISIBLE);
                        }
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        see_logistics.setVisibility(View.VISIBLE);
                        tv_service.setVisibility(View.VISIBLE);
                        statusstr = "发货中";
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        tv_type1.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type2.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type3.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type4.setTextColor(getResources().getColor(R.color.text_attribute));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    // Completed orders hide tv_qita even though its text is set to the
                    // confirm-receipt label, and its click branch for state 4 does nothing.
                    case 4:
                        tv_qita.setVisibility(View.GONE);
                        see_logistics.setVisibility(View.VISIBLE);
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        tv_service.setVisibility(View.VISIBLE);
                        statusstr = "已完成";
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_blue_all_yuan));
                        tv_type1.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type2.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type3.setTextColor(getResources().getColor(R.color.text_blue));
                        tv_type4.setTextColor(getResources().getColor(R.color.text_blue));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_blue));
                        tv_qita.setText("确认收货");
                        break;
                    // Awaiting payment: no step is highlighted, and tv_qita becomes the prepayment
                    // button.
                    case 0:
                        statusstr = "待付款";
                        tv_service.setVisibility(View.VISIBLE);
                        lay_yifu.setVisibility(View.VISIBLE);
                        lay_jindu.setVisibility(View.GONE);
                        see_logistics.setVisibility(View.GONE);
                        tv_qita.setVisibility(View.VISIBLE);
                        tv_qita.setText("付预付款");
                        iv_img1.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img2.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img3.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        iv_img4.setImageDrawable(getResources().getDrawable(R.drawable.bg_arr_all_yuan));
                        tv_type1.setTextColor(getResources().getColor(R.color.text_attribute));
                        tv_type2.setTextColor(getResources().getColor(R.color.text_attribute));
                        tv_type3.setTextColor(getResources().getColor(R.color.text_attribute));
                        tv_type4.setTextColor(getResources().getColor(R.color.text_attribute));
                        v_type1.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        v_type2.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        v_type3.setBackgroundColor(getResources().getColor(R.color.text_attribute));
                        break;
                    // IsOut "0" marks an expired order whose button offers deletion. Any other
                    // IsOut value is awaiting signing: the service button is hidden, and the
                    // button opens a contract chat.
                    case -2:
                        if ("0".equals(item.getIsOut())) {
                            // 已失效
                            statusstr = "已失效";
                            lay_yifu.setVisibility(View.GONE);
                            lay_jindu.setVisibility(View.GONE);
                            tv_service.setVisibility(View.VISIBLE);
                            tv_qita.setVisibility(View.VISIBLE);
                            see_logistics.setVisibility(View.GONE);
                            tv_qita.setText("删除订单");
                        } else {
                            //待签订
                            statusstr = "待签订";
                            tv_service.setVisibility(View.GONE);
                            lay_yifu.setVisibility(View.GONE);
                            lay_jindu.setVisibility(View.GONE);
                            see_logistics.setVisibility(View.GONE);
                            tv_qita.setVisibility(View.VISIBLE);
                            tv_qita.setText("合同洽谈");
                        }

                        break;
                }
                final int finalStatus = status;
                // The click action follows the status bound here. -2 either deletes (IsOut "0") or
                // opens a chat; 0 and 1 to 3 open WXPayEntryActivity with PayClass "3", the
                // MinPayAmount price and the ContractNo under request code 3; 4 does nothing.
                tv_qita.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (finalStatus) {
                            case -2:
                                if ("0".equals(item.getIsOut())) {
                                    // 已失效
                                    showDeleteDialog(position);
                                } else {
                                    //待签订
                                    CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");
                                    SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                                    String Userid = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                                    String Name = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                                    String Icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                                    String IsStore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
                                    JSONObject jsonObject = new JSONObject();
                                    double ContractAmount = 0;
                                    final String ContractQuantity=String.valueOf(item.getContractQuantity());
                                    // For -2 orders, the amount sent to the chat leaves out
                                    // shipping. Example: contract 1050 with product shipping fees
                                    // 30 and 20 gives 1000, formatted as "1000".
                                    if (status == -2) {
                                        double Transport = 0;
                                        for (int i = 0; i < item.getProductList().size(); i++) {
                                            Transport = Transport + item.getProductList().get(i).getTotalShippingFee();
                                        }
                                        ContractAmount = item.getContractAmount() - Transport;
                                    } else {
                                        ContractAmount = item.getContractAmount();
                                    }
                                    final String ContractAmountstr = decimalFormat.format(ContractAmount);

                                    Log.e("=========", "======ContractAmount" + ContractAmountstr);

                                    // 商品图片集合
                                    String Icons = "";
                                    // The icon is the first entry of the first product's
                                    // GoodsSeriesPhotos JSON array. It falls back to
                                    // GoodsSeriesIcon when that string is empty, when the array is
                                    // empty, or when it fails to parse.
                                    String goodsSeriesPhotos = item.getProductList().get(0).getGoodsSeriesPhotos();
                                    if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                            if (jsonArray.length() > 0) {
                                                Icons = jsonArray.getString(0);
                                            } else {
                                                Icons = item.getProductList().get(0).getGoodsSeriesIcon();
                                            }
                                        } catch (JSONException e) {
                                            Icons = item.getProductList().get(0).getGoodsSeriesIcon();
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Icons = item.getProductList().get(0).getGoodsSeriesIcon();
                                    }

                                    // Order card fields carried as the text of the chat message; a
                                    // JSONException only leaves out the fields not yet added.
                                    try {
                                        jsonObject.put("ContractNo", item.getContractNo());
                                        jsonObject.put("GoodsTitle", item.getProductList().get(0).getGoodsTitle());
                                        jsonObject.put("ContractAmount", ContractAmountstr);
                                        jsonObject.put("ContractQuantity", ContractQuantity);
                                        jsonObject.put("GoodsSeriesIcon", Icons);
                                        jsonObject.put("GoodsExplain", item.getProductList().get(0).getGoodsExplain());
                                        jsonObject.put("IsStore", IsStore);
                                        jsonObject.put("IsStandard", item.getProductList().get(0).getIsStandard());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ImMessageBean imMessageBean=new ImMessageBean();
                                    imMessageBean.setContractAmount(ContractAmountstr);
                                    imMessageBean.setContractNo(item.getContractNo());
                                    imMessageBean.setContractQuantity(ContractQuantity);
                                    imMessageBean.setGoodsTitle(item.getProductList().get(0).getGoodsTitle());
                                    imMessageBean.setGoodsExplain(item.getProductList().get(0).getGoodsExplain());
                                    imMessageBean.setGoodsSeriesIcon(Icons);
                                    String orderjson = jsonObject.toString();
                                    // The sender comes from the stored user id, nickname and icon.
                                    // UpdateTime is the millisecond clock as text and Timestamp is
                                    // the same clock in whole seconds: 12345 ms gives "12345" and
                                    // 12.
                                    MqttMessageModel messageModel = new MqttMessageModel();
                                    MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                                    fromBean.setUserId(Userid);
                                    fromBean.setDisplayName(Name);
                                    fromBean.setAvatar(Icon);
                                    messageModel.setFrom(fromBean);
                                    long timestammp = System.currentTimeMillis();
                                    messageModel.setUpdateTime(timestammp + "");
                                    messageModel.setTimestamp(timestammp / 1000);
                                    MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
                                    messageBodyBean.setType("Order");
                                    messageBodyBean.setText(orderjson);
                                    messageModel.setMessageBody(messageBodyBean);
                                    Log.e("==========", "=======orderjson" + orderjson);
                                    Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

                                    String CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                                    // The chat member is a group built from the store's name and
                                    // photo plus the stored CategoryAId, with client id "user/"
                                    // followed by the user id; its user id and phone are left
                                    // empty.
                                    final Members member = new Members();
                                    member.setUserId("");
                                    try {
                                        member.setGroup(new JSONObject().put("GroupName", item.getStoreName()).put("GroupPhoto", item.getStorePhoto()).put("CategoryId", CategoryAId).toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    member.setClientID("user/" + Userid);
                                    Log.e("========", "=======getStoreId" + item.getStoreId());
                                    member.setAvatar(item.getStorePhoto());
                                    member.setPhoneNumber("");
                                    // UserType stays "0" unless a stored identity category has the
                                    // same CategoryBId as the first product, which makes it "2".
                                    // That category's discount is saved as "vip_zk"; if several
                                    // match, the last one wins.
                                    String vipbean=SPUtils.get(getApplicationContext(),"vip_bean","").toString();
                                    Log.e("========","========vipbean"+vipbean);
                                    String UserType = "0";
                                    if (!TextUtils.isEmpty(vipbean)){
                                        try {
                                            UserInfoModel infoModel=CommonUtils.jsonToBean(vipbean,UserInfoModel.class);
                                            beanList = infoModel.getData().getIdentityCategorys();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (beanList!=null && beanList.size()>0){
                                            for (int i = 0; i < beanList.size(); i++) {
                                                if (beanList.get(i).getCategoryBId().equals(item.getProductList().get(0).getCategoryBId())) {
                                                    UserType = "2";
                                                    SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                                                }
                                            }
                                        }

                                    }
                                    member.setUserType(UserType);
                                    List<Members> Members = new ArrayList<Members>() {{
                                        add(member);
                                    }};
                                    SPUtils.put(getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());

                                    // The chat list entry is stored under the user's own id, the
                                    // same value passed as ChatroomId below.
                                    ChatDBManager.getInstance().putChatListItem(Userid, Members, null);
                                    Intent intent = new Intent(OrderListActivity.this, ChatRoomActivity.class);
                                    intent.putExtra("ChatroomId", Userid);
                                    intent.putExtra("ChatroomMessage", messageModel);
                                    intent.putExtra("ImMessageBean", imMessageBean);
                                    // This path passes chatType false; LoadService opens the same
                                    // screen without that extra.
                                    intent.putExtra("chatType",false);
                                    intent.putExtra("bid", item.getProductList().get(0).getCategoryBId());
                                    intent.putExtra("title", item.getProductList().get(0).getCategoryBName());
                                    intent.putExtra("type", UserType);
                                    startActivity(intent);
                                }
                                break;
                            case 0:// 付预付款
                                CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderPrepayment", "ConsumerMyOrderPrepayment", "", "");
                                startActivityForResult(new Intent(OrderListActivity.this, WXPayEntryActivity.class)
                                        .putExtra("PayClass", "3")
                                        .putExtra("price", decimalFormat.format(item.getMinPayAmount()))
                                        .putExtra("ContractNo",item.getContractNo()), 3);
                                break;
                            case 1:
                            case 2:
                            case 3:// 付尾款
                                CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderTailPayment", "ConsumerMyOrderTailPayment", "", "");
                                startActivityForResult(new Intent(OrderListActivity.this, WXPayEntryActivity.class)
                                        .putExtra("PayClass", "3")
                                        .putExtra("price", decimalFormat.format(item.getMinPayAmount()))
                                        .putExtra("ContractNo",item.getContractNo()), 3);
                                break;
                            case 4:// 确认收货
                                break;

                        }
                    }
                });
                // Logistics opens NewLogisticsDetailsActivity with the contract number and
                // quantity; the button is only visible for states 3 and 4.
                see_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.umeng(getApplicationContext(), "IndustryMyOrderAddressDetail", "ConsumerMyOrderAddressDetail", "", "");
                        startActivity(new Intent(OrderListActivity.this, NewLogisticsDetailsActivity.class)
                                .putExtra("ContractNo", item.getContractNo())
                                .putExtra("ContractQuantity",item.getContractQuantity()));

                    }
                });

                // The service button opens a chat for this order through LoadService, which always
                // uses user type "0".
                tv_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoadService(item);
                    }
                });

                // Shows "paid/total" through decimalFormat, for example "3000/10000".
                tv_payment_progress.setText(decimalFormat.format(item.getHasPayFee()) + "/" + decimalFormat.format(item.getContractAmount()));
                // Percent paid, rounded to an integer, for the progress bar. Example: 3000 of
                // 10000 gives 0.3 times 100, which is 30. A zero paid amount skips the division
                // and leaves 0.
                int Round = 0;
                if (item.getHasPayFee() > 0) {
                    Round = (int) Math.round(Arith.mul(Arith.div(item.getHasPayFee(), item.getContractAmount()), 100));
                }
                payment_progress.setProgress(Round);
                tv_status.setText(statusstr);

                // 计算总金额是否加上运费
                double ContractAmount = 0;
                if (status == -2) {
                    double Transport = 0;
                    for (int i = 0; i < item.getProductList().size(); i++) {
                        Transport = Transport + item.getProductList().get(i).getTotalShippingFee();
                    }
                    ContractAmount = item.getContractAmount() - Transport;
                } else {
                    ContractAmount = item.getContractAmount();
                }
                // Cleared first because rows are recycled. The text is then built from appended
                // pieces: the item count, a red group-buy label when SuperGroupDetailId is
                // non-empty, a colon, and the total in blue.
                tv_price.setText("");
                tv_price.append("共" + item.getContractQuantity() +
                        "件商品   合计");
                if (!TextUtils.isEmpty(item.getSuperGroupDetailId())){
                    tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(" (拼团价) " ,mContext.getResources().getColor(R.color.red_app) ,1f));
                }
                tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(": " ,mContext.getResources().getColor(R.color.text_title) ,1f));
                tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("¥" + decimalFormat.format(ContractAmount),mContext.getResources().getColor(R.color.text_blue),1f));



                // At most two products are shown per row. subList gives a view of the first two
                // entries, and each bind makes a new nested adapter over it.
                productListBeen = item.getProductList();
                if (productListBeen != null && productListBeen.size() > 0) {
                    rv_goods.setVisibility(View.VISIBLE);
                    if (productListBeen.size() > 2) productListBeen = productListBeen.subList(0, 2);
                    goodsmanger = new LinearLayoutManager(OrderListActivity.this);
                    goodadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.item_contrcat_goods, productListBeen) {
                        @Override
                        protected void convert(BaseViewHolder helper, StoreOrderBean.DataBean.OrdersBean.ProductListBean item, int position) {
                            TextView tv_name = helper.getView(R.id.product_name);
                            TextView tv_params = helper.getView(R.id.tv_params);
                            TextView product_price = helper.getView(R.id.goods_price);
                            ImageView image = helper.getView(R.id.order_icon);
                            TextView tv_leibie = helper.getView(R.id.tv_leibie);// 是否为标准品
                            // Same image rule as the chat icon: the first GoodsSeriesPhotos entry,
                            // or GoodsSeriesIcon when the string is empty, the array is empty or
                            // parsing fails.
                            String goodsSeriesPhotos=item.getGoodsSeriesPhotos();
                            if (!TextUtils.isEmpty(goodsSeriesPhotos)){
                                try {
                                    JSONArray jsonArray=new JSONArray(goodsSeriesPhotos);
                                    if (jsonArray.length()>0){
                                        Glide.with(mContext)
                                                .load(jsonArray.getString(0))
                                                .crossFade()
                                                .into(image);
                                    }else {
                                        Glide.with(mContext)
                                                .load(item.getGoodsSeriesIcon())
                                                .crossFade()
                                                .into(image);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Glide.with(mContext)
                                            .load(item.getGoodsSeriesIcon())
                                            .crossFade()
                                            .into(image);
                                }
                            }else {
                                Glide.with(mContext)
                                        .load(item.getGoodsSeriesIcon())
                                        .crossFade()
                                        .into(image);
                            }
                            // IsStandard "1" shows the standard-product label on a blue
                            // background; anything else shows the design-product label on yellow.
                            if ("1".equals(item.getIsStandard())) {
                                tv_leibie.setText("标准品");
                                tv_leibie.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                            } else {
                                tv_leibie.setText("设计品");
                                tv_leibie.setBackground(getResources().getDrawable(R.drawable.bg_yellow_all));
                            }
                            tv_name.setText(item.getGoodsTitle());
                            tv_params.setText(item.getGoodsExplain());
                            product_price.setText("x" + item.getGoodsNumber());

                        }
                    };

                    rv_goods.setLayoutManager(goodsmanger);
                    rv_goods.setAdapter(goodadapter);
                } else {
                    rv_goods.setVisibility(View.GONE);
                }

                // Tapping the row body opens StoreOrderDetailActivity with the order under
                // "storebean" and request code 3, the same action as the adapter's item click
                // listener below.
                lay_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreOrderBean.DataBean.OrdersBean ordersBean = orderbean.get(position);
                        Intent intent=new Intent(OrderListActivity.this, StoreOrderDetailActivity.class);
                        intent.putExtra("storebean",ordersBean);
                        Log.e("=======","===========size"+ordersBean.getProductList().size());
                        startActivityForResult(intent,3);
                    }
                });

            }
        };
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setAdapter(orderadapter);
        // Item clicks read the order from orderbean by the clicked position and open its detail
        // screen with request code 3.
        orderadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                StoreOrderBean.DataBean.OrdersBean ordersBean = orderbean.get(position);
                Intent intent=new Intent(OrderListActivity.this, StoreOrderDetailActivity.class);
                intent.putExtra("storebean",ordersBean);
                Log.e("=======","===========size"+ordersBean.getProductList().size());
                startActivityForResult(intent,3);
            }
        });
    }

    /**
     * The hint popup is inflated, set up and shown only inside the null check, so the call that
     * creates it is the one that shows it. It fills the screen, takes no focus, and closes only
     * through its cancel view.
     */
    private void TiShiPop(){
        if (poptishi == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_tishi, null);
            poptishi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            poptishi.setOutsideTouchable(false);
            poptishi.setFocusable(false);
            poptishi.setBackgroundDrawable(new BitmapDrawable());
            TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (poptishi != null) poptishi.dismiss();
                }
            });
            poptishi.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Looks up the single order whose OrderNo is the stored ContractNo. If any comes back, the
     * first is opened in StoreOrderDetailActivity with request code 3 and the payment popup is
     * closed; a non-zero code toasts ResultInfo.
     */
    private void LoadOrderDetail() {
        if (hud == null)
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();
        OkGo.<String>get("https://mall.example/app/make/order")
                .params("OrderNo", ContractNo)
                .params("RequestType", "1")
                .params("PageSize", "3")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.e("=========","=======res"+data);
                        try {
                            StoreOrderBean bean = CommonUtils.jsonToBean(data, StoreOrderBean.class);
                            if (bean.getResultCode() == 0) {
                                List<StoreOrderBean.DataBean.OrdersBean> orders = bean.getData().getOrders();
                                if (orders != null && orders.size() > 0) {
                                    StoreOrderBean.DataBean.OrdersBean ordersBean = orders.get(0);
                                    Intent intent=new Intent(OrderListActivity.this, StoreOrderDetailActivity.class);
                                    intent.putExtra("storebean",ordersBean);
                                    startActivityForResult(intent,3);
                                    if (popupWindow != null && popupWindow.isShowing())
                                        popupWindow.dismiss();
                                }
                            } else {
                                toast(bean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }
                });
    }

    private PopupWindow popBankinfo;
    /**
     * Builds a new full-screen, focusable popup on each call. A touch outside or the close icon
     * dismisses it, and it shows the payee name, bank and account number with their prefixes.
     * popBankinfo holds only the latest one.
     */
    private void showBankInfoPopWindow(View view,String Company,String BankName,String BankNumber) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.bank_info_pop, null);
        popBankinfo = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popBankinfo.setFocusable(true);
        popBankinfo.setOutsideTouchable(true);
        popBankinfo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popBankinfo.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tv_company=contentView.findViewById(R.id.tv_company);
        TextView tv_bank_name=contentView.findViewById(R.id.tv_bank_name);
        TextView tv_bank_number=contentView.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss= contentView.findViewById(R.id.image_dismiss);
        tv_company.setText("收款方:"+Company);
        tv_bank_name.setText("开户行："+BankName);
        tv_bank_number.setText("开户账号:"+BankNumber);
        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popBankinfo!=null && popBankinfo.isShowing()){
                    popBankinfo.dismiss();
                }
            }
        });
        popBankinfo.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Only request code 3 with result code 2 opens the payment popup, using the "ContractNo" extra
     * of the returned intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==3){
            if (resultCode==2){
                ContractNo=data.getStringExtra("ContractNo");
                PayPop();
            }
        }
    }

    /**
     * The popup is built on the first call and shown on every call. Confirm loads that order's
     * detail. Cancel sets isBack and reloads page 1 of the current tab with the same mapping as
     * onResume, leaving the popup up until that reload succeeds.
     */
    private void PayPop(){
        if (popupWindow == null) {
            view1 = LayoutInflater.from(mContext).inflate(R.layout.pop_store_order_list, null);

            popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            ImageView cancle = view1.findViewById(R.id.tv_cancel);
            TextView btn_enter = view1.findViewById(R.id.btn_enter);
            TextView tv_result = view1.findViewById(R.id.tv_result);
            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadOrderDetail();
                }
            });

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isBack=true;
                    PageIndex=1;
                    switch (TYPE) {
                        case 0:
                            LoadAllOrder();
                            break;
                        case 1:
                            pagSize = "10000";
                            RequestType = "1";
                            OrderState = "0";
                            LoadOrder();
                            break;
                        case 2:
                            pagSize = "3";
                            RequestType = "1";
                            OrderState = "12";
                            LoadOrder();
                            break;
                        case 3:
                            pagSize = "3";
                            RequestType = "1";
                            OrderState = "3";
                            LoadOrder();
                            break;
                        case 4:
                            pagSize = "3";
                            RequestType = "1";
                            OrderState = "4";
                            LoadOrder();
                            break;
                    }
                }
            });
        }
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches version settings for app_type "2" and the installed version, then picks how to pay
     * for item. For each entry of type "2", a switch value of "0" or a tax-inclusive order shows
     * the bank-info popup; otherwise it opens BankCardPayActivity with price, contract number and
     * Code under request code 3. An empty or missing list also shows the popup.
     */
    private void LoadVersion(final StoreOrderBean.DataBean.OrdersBean item,final String Code,final View view){
        if (hud == null)
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        hud.show();

        // Stays empty when the package lookup fails, and is then sent as an empty app_version.
        String versionName = "";
        String packname = mContext.getPackageName();
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo apk = pm.getPackageInfo(packname, 0);
            versionName = apk.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("=======","========versionName"+versionName);

        OkGo.<String>get("https://mall.example/web/app/version")
                .params("app_type","2")
                .params("app_version",versionName)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data=response.body().toString();
                        Log.e("=======","========res"+data);
                        try {
                            AppVersionBean bean= CommonUtils.jsonToBean(data,AppVersionBean.class);
                            if (bean.getResultCode()==0){
                                list=bean.getData();
                                if (list!=null && list.size()>0){
                                    for (int i = 0; i < list.size(); i++) {
                                        if ("2".equals(list.get(i).getApp_type())){
                                            if ("0".equals(list.get(i).getHaier_switch())){
                                                showBankInfoPopWindow(view, item.getNameOfPartyA(),
                                                        item.getBankOfPartyA(), item.getAccountOfPartyA());
                                            }else {
                                                if ("1".equals(item.getIsIncludeTax())){
                                                    showBankInfoPopWindow(view, item.getNameOfPartyA(),
                                                            item.getBankOfPartyA(), item.getAccountOfPartyA());
                                                }else {

                                                    startActivityForResult(new Intent(OrderListActivity.this, BankCardPayActivity.class)
                                                            .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                            .putExtra("ContractNo", item.getContractNo())
                                                            .putExtra("Code",Code),
                                                            3);
                                                }
                                            }
                                        }
                                    }
                                }else {
                                    showBankInfoPopWindow(view, item.getNameOfPartyA(),
                                            item.getBankOfPartyA(), item.getAccountOfPartyA());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (hud != null && hud.isShowing())
                            hud.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing())
                            hud.dismiss();
                    }
                });
    }

    /**
     * Opens a chat room about an order. Builds the same order card and message as the
     * awaiting-signing path, but also adds GoodsKind and IsIncludeTax, fixes the user type at "0"
     * and passes no chatType extra. It reads the first product, so the order must have at least
     * one.
     */
    private void LoadService(StoreOrderBean.DataBean.OrdersBean bean){
        decimalFormat = new DecimalFormat("0.##");
        CommonUtils.umeng(getApplicationContext(), "IndustryOrderSubmit", "ConsumerMyOrderContractNeg", "", "");
        SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        String Userid = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String Name = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        String Icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        String IsStore = SPUtils.get(getApplicationContext(), "is_store", "").toString();
        JSONObject jsonObject = new JSONObject();
        double ContractAmount = 0;
        final String ContractQuantity=String.valueOf(bean.getContractQuantity());
        // Shipping fees are left out of the amount only for state -2, matching the total shown on
        // the row.
        if (Integer.parseInt(bean.getOrderState()) == -2) {
            double Transport = 0;
            for (int i = 0; i < bean.getProductList().size(); i++) {
                Transport = Transport + bean.getProductList().get(i).getTotalShippingFee();
            }
            ContractAmount = bean.getContractAmount() - Transport;
        } else {
            ContractAmount = bean.getContractAmount();
        }
        final String ContractAmountstr = decimalFormat.format(ContractAmount);

        Log.e("=========", "======ContractAmount" + ContractAmountstr);

        // 商品图片集合
        String Icons = "";
        String goodsSeriesPhotos = bean.getProductList().get(0).getGoodsSeriesPhotos();
        if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
            try {
                JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                if (jsonArray.length() > 0) {
                    Icons = jsonArray.getString(0);
                } else {
                    Icons = bean.getProductList().get(0).getGoodsSeriesIcon();
                }
            } catch (JSONException e) {
                Icons = bean.getProductList().get(0).getGoodsSeriesIcon();
                e.printStackTrace();
            }
        } else {
            Icons = bean.getProductList().get(0).getGoodsSeriesIcon();
        }

        final ImMessageBean imMessageBean=new ImMessageBean();
        imMessageBean.setContractAmount(ContractAmountstr);
        imMessageBean.setContractNo(bean.getContractNo());
        imMessageBean.setContractQuantity(ContractQuantity);
        imMessageBean.setGoodsTitle(bean.getProductList().get(0).getGoodsTitle());
        imMessageBean.setGoodsExplain(bean.getProductList().get(0).getGoodsExplain());
        imMessageBean.setGoodsSeriesIcon(Icons);
        // Unlike the awaiting-signing path, the message bean and card JSON here also carry
        // GoodsKind and IsIncludeTax.
        imMessageBean.setGoodsKind(bean.getGoodsKind());
        imMessageBean.setIsIncludeTax(bean.getIsIncludeTax());

        try {
            jsonObject.put("ContractNo", bean.getContractNo());
            jsonObject.put("GoodsTitle", bean.getProductList().get(0).getGoodsTitle());
            jsonObject.put("ContractAmount", ContractAmountstr);
            jsonObject.put("ContractQuantity", ContractQuantity);
            jsonObject.put("GoodsSeriesIcon", Icons);
            jsonObject.put("GoodsExplain", bean.getProductList().get(0).getGoodsExplain());
            jsonObject.put("IsStore", IsStore);
            jsonObject.put("IsStandard", bean.getProductList().get(0).getIsStandard());
            jsonObject.put("GoodsKind", bean.getGoodsKind());
            jsonObject.put("IsIncludeTax", bean.getIsIncludeTax());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String orderjson = jsonObject.toString();
        MqttMessageModel messageModel = new MqttMessageModel();
        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
        fromBean.setUserId(Userid);
        fromBean.setDisplayName(Name);
        fromBean.setAvatar(Icon);
        messageModel.setFrom(fromBean);
        long timestammp = System.currentTimeMillis();
        messageModel.setUpdateTime(timestammp + "");
        messageModel.setTimestamp(timestammp / 1000);
        MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
        messageBodyBean.setType("Order");
        messageBodyBean.setText(orderjson);
        messageModel.setMessageBody(messageBodyBean);
        Log.e("==========", "=======orderjson" + orderjson);
        Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));

        String CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        final Members member = new Members();
        member.setUserId("");
        try {
            member.setGroup(new JSONObject().put("GroupName", bean.getStoreName()).put("GroupPhoto", bean.getStorePhoto()).put("CategoryId", CategoryAId).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        member.setClientID("user/" + Userid);
        Log.e("========", "=======getStoreId" + bean.getStoreId());
        member.setAvatar(bean.getStorePhoto());
        member.setPhoneNumber("");
        member.setUserType("0");
        List<Members> Members = new ArrayList<Members>() {{
            add(member);
        }};
        SPUtils.put(getApplicationContext(), "CategoryBId", bean.getProductList().get(0).getCategoryBId());

        ChatDBManager.getInstance().putChatListItem(Userid, Members, null);
        Intent intent = new Intent(OrderListActivity.this, ChatRoomActivity.class);
        intent.putExtra("ChatroomId", Userid);
        intent.putExtra("ChatroomMessage", messageModel);
        intent.putExtra("ImMessageBean", imMessageBean);
        intent.putExtra("bid", bean.getProductList().get(0).getCategoryBId());
        intent.putExtra("title", bean.getProductList().get(0).getCategoryBName());
        intent.putExtra("type", "0");
        startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_store_order;
    }


}
