/*
 * Lists the user's store orders as a paged, tabbed list and lets them act on each order. Tab
 * clicks and host page changes set shared query fields (PageIndex, OrderState, pagSize,
 * RequestType, isall). LoadAllOrder or LoadOrder then fetches the same endpoint into the shared
 * orderbean list that orderadapter renders. Pull-to-refresh resets PageIndex to 1, and load-more
 * increments it. Each row's action button chats with the store, deletes, shows bank details or
 * opens card payment. A payment result returns through onActivityResult to a popup that looks the
 * order up again. LoadOrder only notifies orderadapter, so it relies on LoadAllOrder having built
 * the adapter first.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.apputils.Arith;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.BankCardPayActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.NewLogisticsDetailsActivity;
import com.cyrevex.www.raltadex.activity.StoreOrderDetailActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.StoreOrderBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the host's page callback so pageChanged can reload the list when the host reports
 * position 2. The bound views, query fields, list and popups below are shared by the tab listener,
 * the refresh listener, the network callbacks and the row click handlers.
 */
public class StoreOrderlistFragment extends BaseFragment implements MainActivity.PageChangedCallBack {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Empty-state view. Every load result sets it to the opposite visibility of shoppingCardSr, so
     * one of the two is visible.
     */
    @BindView(R.id.enmpty_rl)
    RelativeLayout    enmptyRl;
    @BindView(R.id.rv_order)
    RecyclerView      rvOrder;
    /**
     * Refresh layout around the order list. The network callbacks check it for null because
     * unbinding in onDestroyView clears bound fields, and a response can arrive after that.
     */
    @BindView(R.id.shopping_card_sr)
    SmartRefreshLayout    shoppingCardSr;
    /**
     * Inflated layout kept across onCreateView calls. A recreated fragment view reuses it, while
     * ButterKnife binds again and Init registers its listeners again each time.
     */
    View                  view;
    /**
     * orderadapter is rebuilt every time LoadAllOrder renders a first page. LoadOrder
     * only notifies it and never creates it.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean>              orderadapter;
    /**
     * Nested adapter for one row's product lines. convert creates a new one for each bound row, so
     * this field refers to whichever row was bound last.
     */
    private BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean> goodadapter;

    /**
     * Content view of the PayPop popup, inflated together with it the first time PayPop runs.
     */
    private View   view1;
    /**
     * Content view of the TiShiPop popup, inflated together with it the first time TiShiPop runs.
     */
    private View   view2;
    @BindView(R.id.tab_title)
    TabLayout      tabTitle;

    /**
     * Layout manager for rvOrder, recreated with the adapter on every first-page LoadAllOrder
     * response.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Layout manager for a row's nested product list, recreated on each convert call that has
     * products.
     */
    private LinearLayoutManager goodsmanger;
    private List<String>          listname = new ArrayList<>();
    private List<List<String>>        list2 = new ArrayList<>();
    private List<List<List<String>>> list1 = new ArrayList<>();
    /**
     * One-based page number. It is reset to 1 by refresh, tab selection and pageChanged, and
     * incremented before a load-more request. A later page that returns no orders decrements it,
     * so the next load-more asks for the same page again. For example, page 3 comes back empty,
     * PageIndex goes back to 2, and the next load-more requests page 3 again.
     */
    private int                                           PageIndex        = 1;
    /**
     * Order-state filter. Only LoadOrder sends it, and tabs 1 to 5 set it to "-2", "0", "12", "3"
     * and "4" respectively.
     */
    private String                                        OrderState       = "1";
    /**
     * Page size sent by LoadOrder, as a string. It is "3" for every filtered tab except tab 2,
     * which sets "10000", so one page of that tab can hold up to 10000 orders.
     */
    private String                                        pagSize          = "3";
    /**
     * Request type sent by LoadOrder. Tab 2 sets "2" and the other filtered tabs set "1".
     * LoadAllOrder sends "1" without reading this field.
     */
    private String                                        RequestType      = "1";
    Unbinder                                              unbinder;
    /**
     * Orders shown by orderadapter. Row clicks, the detail screen and the delete dialog index into
     * it by adapter position. LoadAllOrder replaces the reference on page 1, while LoadOrder
     * clears and refills the same instance, so the adapter keeps seeing it.
     */
    private List<StoreOrderBean.DataBean.OrdersBean>      orderbean        = new ArrayList<>();
    /**
     * Scratch reference used inside convert for the row being bound. It is reassigned on every
     * bind and cut to at most two entries.
     */
    private List<StoreOrderBean.DataBean.OrdersBean.ProductListBean> productListBeen = new ArrayList<>();
    private PopupWindow                                   popupWindow;
    /**
     * True while tab 0 is the active view. It decides whether refresh, load-more and pageChanged
     * call LoadAllOrder (no state filter) or LoadOrder (filtered by the query fields).
     */
    private boolean                                       isall            = true;
    /**
     * Progress overlay shared by LoadAllOrder, LoadOrder and LoadOrderDetail. The first of them to
     * run creates it, and each response or error dismisses it if it is showing.
     */
    private KProgressHUD                                  hud;
    /**
     * Index of the last selected tab. pageChanged uses it to reselect and reload that tab when
     * isall is false.
     */
    private int                                           cbposition       = 0;
    private List<VipBean.DataBean.IdentifyCategorysBean>     mylist    = new ArrayList<>();
    private List<VipBean.DataBean.CategorysBean>             openlist  = new ArrayList<>();
    /**
     * Identity categories parsed from the stored "vip_bean" JSON on each chat click. A failed
     * parse leaves the list from an earlier click in place.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    /**
     * Most recently built delete dialog. The delete request's callbacks dismiss it whether the
     * request succeeds or fails.
     */
    private AlertDialog deleteDialog;
    private PopupWindow poptishi;
    /**
     * Contract number from the last payment result. onActivityResult sets it and LoadOrderDetail
     * sends it as OrderNo.
     */
    private String      ContractNo = "";
    /**
     * showBankInfoPopWindow creates a new popup on every call and stores it here, so the close
     * icon dismisses the latest one.
     */
    private PopupWindow bankInfoPopupWindow;
    /**
     * Formats money with at most two decimals and no trailing zeros. Using DecimalFormat's default
     * half-even rounding, 1200.0 becomes "1200", 1200.5 becomes "1200.5" and 3.456 becomes "3.46".
     * Init creates it before the adapters and click handlers read it.
     */
    private DecimalFormat decimalFormat;


    /**
     * Returns the cached layout if one exists, otherwise inflates it. In both cases it rebinds the
     * views and reruns Init, because onDestroyView unbinds them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_store_order, container, false);
        }
        // Binding has to come before Init, because Init dereferences tvTitle, imgBack,
        // shoppingCardSr and tabTitle right away.
        unbinder = ButterKnife.bind(this, view);
        Init();

        return view;
    }


    /**
     * Host callback for page changes. Position 2 reloads the list from page 1, and any other
     * position only sets isall back to true. Arriving at position 2 with isall true reselects tab
     * 0. If a different tab was selected, select() fires onTabSelected, which starts its own load
     * before the explicit load that follows.
     */
    @Override
    public void pageChanged(int position) {
        if (position == 2) {
            // A stored "ordertishi" flag of "1" shows the tip popup once. The flag is written back
            // to "0" before the popup opens, so later arrivals skip it. A missing flag defaults to
            // "0".
            if ("1".equals(SPUtils.get(getActivity().getApplicationContext(), "ordertishi", "0").toString())) {
                SPUtils.put(getActivity().getApplicationContext(), "ordertishi", "0");
                TiShiPop();
            }
            // Every arrival starts again from page 1, whichever tab is restored.
            PageIndex = 1;
            if (isall) {
                tabTitle.getTabAt(0).select();
                LoadAllOrder();
            } else {
                tabTitle.getTabAt(cbposition).select();
                // Resets the query fields for the remembered tab with the same values
                // onTabSelected uses, because another tab's click may have changed them since.
                switch (cbposition) {
                    case 0:
                        LoadAllOrder();
                        break;
                    case 1:
                        OrderState = "-2";
                        pagSize = "3";
                        RequestType = "1";
                        LoadOrder();
                        break;
                    case 2:
                        pagSize = "10000";
                        RequestType = "2";
                        OrderState = "0";
                        LoadOrder();
                        break;
                    case 3:
                        pagSize = "3";
                        RequestType = "1";
                        OrderState = "12";
                        LoadOrder();
                        break;
                    case 4:
                        pagSize = "3";
                        RequestType = "1";
                        OrderState = "3";
                        LoadOrder();
                        break;
                    case 5:
                        pagSize = "3";
                        RequestType = "1";
                        OrderState = "4";
                        LoadOrder();
                        break;
                }
            }

        } else {
            // Leaving position 2 sets isall back to true, so the next arrival selects tab 0
            // instead of the last filtered tab.
            isall = true;
        }
    }


    /**
     * Sets the fixed title and hides the back icon. It then creates decimalFormat, configures
     * pull-to-refresh and load-more, and installs the tab listener that maps tab positions to
     * queries. It runs on every onCreateView, so the listeners are registered again each time.
     */
    private void Init() {
        tvTitle.setText("全部订单");
        imgBack.setVisibility(View.GONE);
        decimalFormat = new DecimalFormat("0.##");
        //初始化SmartRefreshLayout
        shoppingCardSr.setEnableRefresh(true);
        shoppingCardSr.setEnableLoadmore(true);
        // While a refresh is running, the list content stops taking touches, so a row cannot be
        // clicked while orderbean is being replaced.
        shoppingCardSr.setDisableContentWhenRefresh(true);
        shoppingCardSr.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                PageIndex++;
                if (isall) {
                    LoadAllOrder();
                } else {
                    LoadOrder();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                PageIndex = 1;
                if (isall) {
                    LoadAllOrder();
                } else {
                    LoadOrder();
                }
            }
        });
        // Each tab records its position in cbposition, resets PageIndex to 1 and sets the query,
        // then loads. Tab 0 uses the unfiltered LoadAllOrder. Tabs 1, 3, 4 and 5 use pages of 3
        // with RequestType "1" and states "-2", "12", "3" and "4". Tab 2 uses RequestType "2",
        // state "0" and size "10000".
        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before the switch so pageChanged can restore the tab after the host
                // switches pages away and back.
                cbposition = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        isall = true;
                        PageIndex = 1;
                        LoadAllOrder();
                        break;
                    case 1:
                        isall = false;
                        PageIndex = 1;
                        OrderState = "-2";
                        pagSize = "3";
                        RequestType = "1";
                        LoadOrder();
                        break;
                    // Tab 2 is the only query with RequestType "2" and the large page size. A
                    // load-more after it asks for page 2 at that same size.
                    case 2:
                        pagSize = "10000";
                        isall = false;
                        RequestType = "2";
                        PageIndex = 1;
                        OrderState = "0";
                        LoadOrder();
                        break;
                    case 3:
                        isall = false;
                        PageIndex = 1;
                        pagSize = "3";
                        RequestType = "1";
                        OrderState = "12";
                        LoadOrder();
                        break;
                    case 4:
                        isall = false;
                        pagSize = "3";
                        PageIndex = 1;
                        RequestType = "1";
                        OrderState = "3";
                        LoadOrder();
                        break;
                    case 5:
                        isall = false;
                        pagSize = "3";
                        PageIndex = 1;
                        RequestType = "1";
                        OrderState = "4";
                        LoadOrder();
                        break;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fetches one page of orders with no state filter, using RequestType "1" and PageSize "3". For
     * page 1 it replaces orderbean with the response list and builds a new layout manager and
     * orderadapter over it. A later page appends to orderbean and notifies the adapter, or rolls
     * PageIndex back when the page is empty. A non-zero result code changes nothing and shows no
     * message.
     */
    private void LoadAllOrder() {
        // The overlay is created lazily with getActivity(), so the first load needs the fragment
        // to be attached.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // The requested page is kept with the request, so only a page-1 response replaces the
        // list, even if a refresh or tab switch changes PageIndex in between.
        final String PI = String.valueOf(PageIndex);
        OkGo.<String>get("https://api.store.example/app/make/order")
                .params("RequestType", "1")
                .params("PageIndex", PI)
                .params("PageSize", "3")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        // The response can arrive after onDestroyView has cleared the bound views,
                        // so the layout is checked for null first.
                        if (shoppingCardSr != null) {
                            // Both finish calls are made because the same callback serves refresh
                            // and load-more, and the layout's current action is not tracked here.
                            shoppingCardSr.finishRefresh(true);
                            shoppingCardSr.finishLoadmore(true);
                        }

                        Log.e("=============", "============店铺订单res" + res);
                        // Parsing and rendering run inside one try, so a malformed body or a
                        // missing part of the data chain only prints a stack trace. The overlay
                        // dismissal after the try still runs.
                        try {
                            StoreOrderBean storeOrderBean = CommonUtils.jsonToBean(res, StoreOrderBean.class);
                            if (storeOrderBean.getResultCode() == 0) {
                                if ("1".equals(PI)) {
                                    // The response list becomes the new backing list by reference.
                                    // A previous adapter stays bound to the old list until it is
                                    // replaced a few lines below.
                                    orderbean = storeOrderBean.getData().getOrders();
                                    if (orderbean != null) {
                                        // With at least one order the list is shown and the empty
                                        // state hidden; zero orders does the reverse.
                                        shoppingCardSr.setVisibility(orderbean.size() > 0 ? View.VISIBLE : View.GONE);
                                        enmptyRl.setVisibility(orderbean.size() > 0 ? View.GONE : View.VISIBLE);
                                        layoutManager = new LinearLayoutManager(getActivity());
                                        // The new adapter renders orderbean with the order row
                                        // layout. Its convert binds one order per row and installs
                                        // that row's click handlers.
                                        orderadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean>(R.layout.item_store_order_goods, orderbean) {

                                            @Override
                                            protected void convert(BaseViewHolder helper, final StoreOrderBean.DataBean.OrdersBean item, final int position) {
                                                TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                                                TextView tv_type1 = (TextView) helper.getView(R.id.tv_type1);
                                                TextView tv_type2 = (TextView) helper.getView(R.id.tv_type2);
                                                TextView tv_type3 = (TextView) helper.getView(R.id.tv_type3);
                                                TextView tv_type4 = (TextView) helper.getView(R.id.tv_type4);
                                                final View v_type1 = helper.getView(R.id.v_type1);
                                                final View v_type2 = helper.getView(R.id.v_type2);
                                                final View v_type3 = helper.getView(R.id.v_type3);
                                                ImageView iv_img1 = (ImageView) helper.getView(R.id.iv_img1);
                                                ImageView iv_img2 = (ImageView) helper.getView(R.id.iv_img2);
                                                ImageView iv_img3 = (ImageView) helper.getView(R.id.iv_img3);
                                                ImageView iv_img4 = (ImageView) helper.getView(R.id.iv_img4);
                                                TextView tv_suilv = (TextView) helper.getView(R.id.tv_suilv);
                                                TextView tv_status = (TextView) helper.getView(R.id.tv_status);
                                                TextView tv_team = (TextView) helper.getView(R.id.tv_team);
                                                TextView tv_pay = (TextView) helper.getView(R.id.tv_pay);
                                                TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                                                ImageView iv_logo = (ImageView) helper.getView(R.id.iv_logo);
                                                TextView tv_payment_progress = (TextView) helper.getView(R.id.tv_payment_progress);
                                                LinearLayout lay_yifu = (LinearLayout) helper.getView(R.id.lay_yifu);
                                                LinearLayout lay_jindu = (LinearLayout) helper.getView(R.id.lay_jindu);
                                                ProgressBar payment_progress = (ProgressBar) helper.getView(R.id.payment_progress);
                                                LinearLayout tv_service = (LinearLayout) helper.getView(R.id.tv_service);
                                                TextView tv_qita = (TextView) helper.getView(R.id.tv_qita);
                                                TextView tv_contract = (TextView) helper.getView(R.id.tv_contract);
                                                CheckBox tv_see_logistics = (CheckBox) helper.getView(R.id.tv_see_logistics);
                                                TextView tv_zhengzhisui = helper.getView(R.id.tv_zhengzhisui);
                                                RecyclerView rv_goods = (RecyclerView) helper.getView(R.id.rv_goods);
                                                LinearLayout lay_all = helper.getView(R.id.lay_all);
                                                tv_name.setText(item.getStoreName());
                                                tv_zhengzhisui.setText("( " + item.getGoodsAddValue() + " )");
                                                // IsIncludeTax "1" shows the tax label. The action
                                                // button checks the same flag to show bank details
                                                // instead of opening card payment.
                                                if ("1".equals(item.getIsIncludeTax())) {
                                                    tv_suilv.setVisibility(View.VISIBLE);
                                                } else {
                                                    tv_suilv.setVisibility(View.GONE);
                                                }
                                                //团队接单
                                                if (TextUtils.isEmpty(item.getSuperGroupDetailId())) {
                                                    tv_team.setVisibility(View.GONE);
                                                    tv_pay.setVisibility(View.GONE);
                                                } else {
                                                    tv_team.setVisibility(View.VISIBLE);
                                                    tv_pay.setVisibility(View.VISIBLE);
                                                }
                                                // If the store photo fails to load, Glide shows the
                                                // dianpuicon drawable.
                                                Glide.with(getActivity()).load(item.getStorePhoto()).error(R.drawable.dianpuicon).crossFade().into(iv_logo);
                                                tv_contract.setText("订单号: " + item.getContractNo());
                                                String status = "";
                                                // The order state is parsed once into a final int.
                                                // The same value chooses the display below and the
                                                // action in the click listener, so the two cannot
                                                // disagree. A state without a case leaves status
                                                // empty and the row's other views as this holder
                                                // last had them.
                                                final int zhuangtai = Integer.parseInt(item.getOrderState());
                                                // Display by state: -2 shows expired "已失效" or
                                                // awaiting signing "待签订"; 0 shows expired or
                                                // awaiting payment "待付款"; 1 and 2 show preparing
                                                // "备货中"; 3 shows shipping "发货中"; 4 shows completed
                                                // "已完成". For -2 and 0, IsOut "0" picks the expired
                                                // variant.
                                                switch (zhuangtai) {
                                                    case -2:
                                                        // For an expired order, the payment layouts and the
                                                        // logistics box are hidden, and the action button
                                                        // reads "删除订单" (delete order). The click listener
                                                        // checks the same IsOut flag and opens the delete
                                                        // dialog.
                                                        if ("0".equals(item.getIsOut())) {
                                                            status = "已失效";
                                                            lay_yifu.setVisibility(View.GONE);
                                                            lay_jindu.setVisibility(View.GONE);
                                                            tv_service.setVisibility(View.VISIBLE);
                                                            tv_qita.setVisibility(View.VISIBLE);
                                                            tv_see_logistics.setVisibility(View.GONE);
                                                            tv_qita.setText("删除订单");
                                                        } else {
                                                            // For a live order with state -2, the button reads
                                                            // "合同洽谈" (contract negotiation) and its click opens
                                                            // the store chat with an order message attached.
                                                            status = "待签订";
                                                            tv_service.setVisibility(View.GONE);
                                                            lay_yifu.setVisibility(View.GONE);
                                                            lay_jindu.setVisibility(View.GONE);
                                                            tv_see_logistics.setVisibility(View.GONE);
                                                            tv_qita.setVisibility(View.VISIBLE);
                                                            tv_qita.setText("合同洽谈");
                                                        }
                                                        break;
                                                    case 0:
                                                        if ("0".equals(item.getIsOut())) {
                                                            status = "已失效";
                                                            lay_yifu.setVisibility(View.GONE);
                                                            lay_jindu.setVisibility(View.GONE);
                                                            tv_service.setVisibility(View.VISIBLE);
                                                            tv_qita.setVisibility(View.VISIBLE);
                                                            tv_see_logistics.setVisibility(View.GONE);
                                                            tv_qita.setText("删除订单");
                                                        } else {
                                                            // For an unpaid order, no step is highlighted: all
                                                            // four dots use the grey arrow drawable, and the
                                                            // texts and connectors use the text_attribute color.
                                                            // The button asks for the deposit, "付预付款".
                                                            status = "待付款";
                                                            lay_yifu.setVisibility(View.VISIBLE);
                                                            lay_jindu.setVisibility(View.GONE);
                                                            tv_service.setVisibility(View.VISIBLE);
                                                            tv_qita.setVisibility(View.VISIBLE);
                                                            tv_see_logistics.setVisibility(View.GONE);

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

                                                        }
                                                        break;
                                                    case 1:
                                                    case 2:
                                                        // States 1 and 2 share one display. The balance
                                                        // button "付尾款" is hidden once the amount paid
                                                        // reaches the contract amount. For example, 500 paid
                                                        // of 1000 keeps it visible, and 1000 of 1000 hides
                                                        // it.
                                                        status = "备货中";
                                                        lay_yifu.setVisibility(View.VISIBLE);
                                                        lay_jindu.setVisibility(View.GONE);
                                                        tv_service.setVisibility(View.VISIBLE);
                                                        tv_see_logistics.setVisibility(View.GONE);
                                                        tv_qita.setText("  付尾款  ");
                                                        if (item.getHasPayFee() >= item.getContractAmount()) {
                                                            tv_qita.setVisibility(View.GONE);
                                                        } else {
                                                            tv_qita.setVisibility(View.VISIBLE);
                                                        }
                                                        // The first two step dots and their texts turn blue,
                                                        // and only the first connector does.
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
                                                        // Shipping shows the logistics box. The first three
                                                        // step dots and texts are blue, and the balance
                                                        // button follows the same paid-versus-amount rule as
                                                        // states 1 and 2.
                                                        status = "发货中";
                                                        lay_yifu.setVisibility(View.VISIBLE);
                                                        lay_jindu.setVisibility(View.GONE);
                                                        tv_see_logistics.setVisibility(View.VISIBLE);
                                                        tv_service.setVisibility(View.VISIBLE);
                                                        tv_qita.setText("  付尾款  ");
                                                        if (item.getHasPayFee() >= item.getContractAmount()) {
                                                            tv_qita.setVisibility(View.GONE);
                                                        } else {
                                                            tv_qita.setVisibility(View.VISIBLE);
                                                        }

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
                                                    case 4:
                                                        // On completion the button is hidden even though its
                                                        // text is set to "确认收货" (confirm receipt). All four
                                                        // dots, texts and connectors are blue.
                                                        status = "已完成";
                                                        tv_qita.setVisibility(View.GONE);
                                                        tv_see_logistics.setVisibility(View.VISIBLE);
                                                        lay_yifu.setVisibility(View.VISIBLE);
                                                        lay_jindu.setVisibility(View.GONE);
                                                        tv_service.setVisibility(View.VISIBLE);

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
                                                }

                                                // The click action follows the parsed state: delete
                                                // or chat for -2, delete or first payment for 0, and
                                                // balance payment for 1, 2 and 3. State 4 has no
                                                // case, and its button is hidden.
                                                tv_qita.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        switch (zhuangtai) {
                                                            case -2:
                                                                if ("0".equals(item.getIsOut())) {
                                                                    // Passes the adapter position captured at bind time.
                                                                    // The dialog reads orderbean at that index when its
                                                                    // confirm button is pressed.
                                                                    showDeleteDialog(position);
                                                                } else {
                                                                    // The chat path reads the signed-in user's phone,
                                                                    // id, nickname, icon and store flag from SPUtils,
                                                                    // each defaulting to an empty string.
                                                                    final String phone = SPUtils.get(getActivity().getApplicationContext(), "user_phone", "").toString();
                                                                    final String id = SPUtils.get(getActivity().getApplicationContext(), "user_id", "").toString();

                                                                    final String nickname = SPUtils.get(getActivity().getApplicationContext(), "user_nickname", "").toString();
                                                                    final String icon = SPUtils.get(getActivity().getApplicationContext(), "user_icon", "").toString();
                                                                    String is_store = SPUtils.get(getActivity().getApplicationContext(), "is_store", "").toString();
                                                                    JSONObject orderjson = new JSONObject();
                                                                    String ContractQuantity = String.valueOf(item.getContractQuantity());
                                                                    // The amount goes into the chat message as formatted
                                                                    // text, so 1999.50 is sent as "1999.5".
                                                                    String ContractAmount = decimalFormat.format(item.getContractAmount());
                                                                    Log.e("=========", "======ContractAmount" + ContractAmount);
                                                                    // The icon is the first entry of the first product's
                                                                    // GoodsSeriesPhotos JSON array when it parses and is
                                                                    // non-empty. Otherwise it is that product's
                                                                    // GoodsSeriesIcon. For example, ["a.jpg","b.jpg"]
                                                                    // gives a.jpg, while "[]" or text that is not JSON
                                                                    // gives the icon. This path reads product 0, so the
                                                                    // order needs at least one product.
                                                                    String seriesIcon="";
                                                                      String GoodsSeriesPhotos  =item.getProductList().get(0).getGoodsSeriesPhotos();
                                                                    if (!TextUtils.isEmpty(GoodsSeriesPhotos)) {
                                                                        try {
                                                                            JSONArray    jsonArray = new    JSONArray (GoodsSeriesPhotos);

                                                                            if(jsonArray.length()>0) {
                                                                                seriesIcon     = jsonArray.getString(0);
                                                                            }   else{

                                                                                seriesIcon=    item.getProductList().get(0).getGoodsSeriesIcon();
                                                                            }
                                                                        } catch(JSONException e){
                                                                            e.printStackTrace();
                                                                            seriesIcon =item.getProductList().get(0).getGoodsSeriesIcon();
                                                                        }
                                                                    }else{

                                                                        seriesIcon=item.getProductList().get(0).getGoodsSeriesIcon();

                                                                    }

                                                                    //推送消息
                                                                    ImMessageBean immessagebean = new ImMessageBean();
                                                                    // The ImMessageBean and orderjson carry the same
                                                                    // contract number, title, amount, quantity, icon and
                                                                    // description. orderjson also carries the IsStore
                                                                    // flag and becomes the text of the chat message.
                                                                    immessagebean.setContractAmount(ContractAmount);
                                                                    immessagebean.setContractNo(item.getContractNo());
                                                                    immessagebean.setContractQuantity(ContractQuantity);
                                                                    immessagebean.setGoodsTitle(item.getProductList().get(0).getGoodsTitle());
                                                                    immessagebean.setGoodsExplain(item.getProductList().get(0).getGoodsExplain());
                                                                    immessagebean.setGoodsSeriesIcon(seriesIcon);
                                                                    // If a put fails, the JSONException is printed, and
                                                                    // orderjson is still serialized with whatever fields
                                                                    // it had by then.
                                                                    try {
                                                                        orderjson.put("ContractNo", item.getContractNo());
                                                                        orderjson.put("GoodsTitle", item.getProductList().get(0).getGoodsTitle());
                                                                        orderjson.put("ContractAmount", ContractAmount);
                                                                        orderjson.put("ContractQuantity", ContractQuantity);
                                                                        orderjson.put("GoodsSeriesIcon", seriesIcon);
                                                                        orderjson.put("GoodsExplain", item.getProductList().get(0).getGoodsExplain());
                                                                        orderjson.put("IsStore", is_store);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    final String orderjsonstr = orderjson.toString();

                                                                    // The message's sender comes from the stored
                                                                    // profile. UpdateTime holds the current time in
                                                                    // milliseconds as text, and Timestamp holds whole
                                                                    // seconds. For example, 12345678 ms gives "12345678"
                                                                    // and 12345.
                                                                    final MqttMessageModel messageModel = new MqttMessageModel();
                                                                    MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                                                                    fromBean.setUserId(id);
                                                                    fromBean.setDisplayName(nickname);
                                                                    fromBean.setAvatar(icon);
                                                                    messageModel.setFrom(fromBean);
                                                                    long time = System.currentTimeMillis();
                                                                    messageModel.setUpdateTime(time + "");
                                                                    messageModel.setTimestamp(time / 1000);
                                                                    MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
                                                                    // The body type "Order" marks this message as
                                                                    // carrying the order JSON in its text.
                                                                    messageBodyBean.setType("Order");
                                                                    messageBodyBean.setText(orderjsonstr);
                                                                    messageModel.setMessageBody(messageBodyBean);
                                                                    Log.e("==========", "=======orderjson" + orderjsonstr);
                                                                    Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));


                                                                    String storeuserid = item.getStoreOwner().getUserId();
                                                                    // The single chat member describes the store: an
                                                                    // empty user id, a group JSON with the store's name
                                                                    // and photo, a client id built from the store id,
                                                                    // the store photo as avatar and an empty phone
                                                                    // number.
                                                                    final Members members = new Members();
                                                                    members.setUserId("");
                                                                    JSONObject groupjson = null;
                                                                    try {
                                                                        groupjson = new JSONObject().put("GroupName", item.getStoreName()).put("GroupPhoto", item.getStorePhoto());
                                                                        members.setGroup(groupjson.toString());
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    // The client id is "customer/" plus the store id
                                                                    // plus "/". A store id of 42 gives "customer/42/".
                                                                    members.setClientID("customer/" + item.getStoreId() + "/");
                                                                    Log.e("========", "=======getStoreId" + item.getStoreId());
                                                                    members.setAvatar(item.getStorePhoto());
                                                                    members.setPhoneNumber("");
                                                                    // The user type is "2" when a stored vip_bean
                                                                    // identity category has the same CategoryBId as the
                                                                    // first product, and "0" otherwise. Each match also
                                                                    // stores that category's discount under "vip_zk", so
                                                                    // with several matches the last one's discount
                                                                    // remains.
                                                                    String type = "0";
                                                                    String vipbean = SPUtils.get(getActivity().getApplicationContext(), "vip_bean", "").toString();
                                                                    Log.e("========", "========vipbean" + vipbean);
                                                                    if (!TextUtils.isEmpty(vipbean)) {
                                                                        try {
                                                                            UserInfoModel mode = CommonUtils.jsonToBean(vipbean, UserInfoModel.class);
                                                                            beanList = mode.getData().getIdentityCategorys();
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                        if (beanList != null && beanList.size() > 0) {
                                                                            for (int i = 0; i < beanList.size(); i++) {
                                                                                if (beanList.get(i).getCategoryBId().equals(item.getProductList().get(0).getCategoryBId())) {
                                                                                    type = "2";
                                                                                    SPUtils.put(getActivity().getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                                                                                }
                                                                            }
                                                                        }

                                                                    }
                                                                    members.setUserType(type);

                                                                    // Double-brace initialization creates an anonymous
                                                                    // ArrayList subclass holding the one member.
                                                                    List<Members> mList = new ArrayList<Members>() {{
                                                                        add(members);
                                                                    }};

                                                                    // The room id is the store id, a slash, and the user
                                                                    // id. Store 42 and user 7 give "42/7". The service
                                                                    // button builds the same id, so both buttons open
                                                                    // the same room.
                                                                    String chatroomid = item.getStoreId() + "/" + id;
                                                                    SPUtils.put(getActivity().getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());

                                                                    // The room and its member list are registered with
                                                                    // ChatDBManager before the chat screen starts.
                                                                    ChatDBManager.getInstance().putChatListItem(chatroomid, mList, null);
                                                                    final Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                                                                    intent.putExtra("ChatroomId", chatroomid);
                                                                    intent.putExtra("ChatroomMessage", messageModel);
                                                                    // Only this path passes the prepared message and
                                                                    // ImMessageBean. The service button opens the same
                                                                    // room without them.
                                                                    intent.putExtra("ImMessageBean", immessagebean);
                                                                    intent.putExtra("bid", item.getProductList().get(0).getCategoryBId());
                                                                    intent.putExtra("title", item.getProductList().get(0).getCategoryBName());
                                                                    intent.putExtra("type", type);
                                                                    startActivity(intent);
                                                                }

                                                                break;
                                                            case 0:
                                                                if ("0".equals(item.getIsOut())) {
                                                                    showDeleteDialog(position);
                                                                } else {
                                                                    // A live unpaid order pays differently by tax flag.
                                                                    // Tax-inclusive orders show the payee's bank
                                                                    // details. Others open BankCardPayActivity with the
                                                                    // formatted minimum payment, the contract number and
                                                                    // Code "0", under request code 3, which
                                                                    // onActivityResult checks.
                                                                    if ("1".equals(item.getIsIncludeTax())) {
                                                                        showBankInfoPopWindow(v, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                                                    } else {
                                                                        startActivityForResult(new Intent(getActivity(), BankCardPayActivity.class)
                                                                                .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                                                .putExtra("ContractNo", item.getContractNo())
                                                                                .putExtra("Code", "0"), 3);
                                                                    }
                                                                }
                                                                break;
                                                            // Balance payments for states 1 and 2 follow the
                                                            // same tax split but send Code "1".
                                                            case 1:
                                                            case 2:
                                                                if ("1".equals(item.getIsIncludeTax())) {
                                                                    showBankInfoPopWindow(v, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                                                } else {
                                                                    startActivityForResult(new Intent(getActivity(), BankCardPayActivity.class)
                                                                            .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                                            .putExtra("ContractNo", item.getContractNo())
                                                                            .putExtra("Code", "1"), 3);
                                                                }
                                                                break;
                                                            // State 3 pays the balance exactly like states 1 and
                                                            // 2.
                                                            case 3:
                                                                if ("1".equals(item.getIsIncludeTax())) {
                                                                    showBankInfoPopWindow(v, item.getNameOfPartyA(), item.getBankOfPartyA(), item.getAccountOfPartyA());
                                                                } else {
                                                                    startActivityForResult(new Intent(getActivity(), BankCardPayActivity.class)
                                                                            .putExtra("PayPrice", decimalFormat.format(item.getMinPayAmount()))
                                                                            .putExtra("ContractNo", item.getContractNo())
                                                                            .putExtra("Code", "1"), 3);
                                                                }
                                                                break;
                                                        }

                                                    }
                                                });
                                                tv_see_logistics.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Opens the logistics screen for this order's
                                                        // contract number and quantity.
                                                        startActivity(new Intent(getActivity(), NewLogisticsDetailsActivity.class)
                                                                .putExtra("ContractNo", item.getContractNo())
                                                                .putExtra("ContractQuantity", item.getContractQuantity()));
                                                    }
                                                });
                                                // Opens the store chat with the same member, type,
                                                // vip_zk and CategoryBId setup as the negotiation
                                                // path, but without an order message.
                                                tv_service.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        String storeuserid = item.getStoreOwner().getUserId();
                                                        final Members members = new Members();
                                                        members.setUserId("");
                                                        JSONObject groupjson = null;
                                                        try {
                                                            groupjson = new JSONObject().put("GroupName", item.getStoreName()).put("GroupPhoto", item.getStorePhoto());
                                                            members.setGroup(groupjson.toString());
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        members.setClientID("customer/" + item.getStoreId() + "/");
                                                        members.setAvatar(item.getStorePhoto());
                                                        members.setPhoneNumber("");

                                                        String type = "0";
                                                        String vipbean = SPUtils.get(getActivity().getApplicationContext(), "vip_bean", "").toString();
                                                        Log.e("========", "========vipbean" + vipbean);
                                                        if (!TextUtils.isEmpty(vipbean)) {
                                                            try {
                                                                UserInfoModel mode = CommonUtils.jsonToBean(vipbean, UserInfoModel.class);
                                                                beanList = mode.getData().getIdentityCategorys();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            if (beanList != null && beanList.size() > 0) {
                                                                for (int i = 0; i < beanList.size(); i++) {
                                                                    if (beanList.get(i).getCategoryBId().equals(item.getProductList().get(0).getCategoryBId())) {
                                                                        type = "2";
                                                                        SPUtils.put(getActivity().getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        members.setUserType(type);

                                                        List<Members> mList = new ArrayList<Members>() {{
                                                            add(members);
                                                        }};
                                                        // The user id is read after the member is built. It
                                                        // only goes into the room id "<storeId>/<userId>".
                                                        final String id = SPUtils.get(getActivity().getApplicationContext(), "user_id", "").toString();
                                                        String chatroomid = item.getStoreId() + "/" + id;
                                                        ChatDBManager.getInstance().putChatListItem(chatroomid, mList, null);

                                                        SPUtils.put(getActivity().getApplicationContext(), "CategoryBId", item.getProductList().get(0).getCategoryBId());
                                                        startActivity(new Intent(getActivity(), ChatRoomActivity.class)
                                                                .putExtra("ChatroomId", chatroomid)
                                                                .putExtra("type", type)
                                                                .putExtra("bid", item.getProductList().get(0).getCategoryBId())
                                                                .putExtra("title", item.getProductList().get(0).getCategoryBName())

                                                        );
                                                    }
                                                });


                                                // Paid amount and contract amount are shown as
                                                // "paid/total". For example, 300 and 1000 give
                                                // "300/1000".
                                                tv_payment_progress.setText(decimalFormat.format(item.getHasPayFee()) + "/" + decimalFormat.format(item.getContractAmount()));

                                                // Progress stays 0 until something is paid, then
                                                // becomes paid divided by total, times 100, rounded.
                                                // 250 of 1000 gives 25, and 2 of 3 gives 67. A value
                                                // over 100 is clamped by the ProgressBar to its
                                                // maximum.
                                                int progress = 0;
                                                if (item.getHasPayFee() > 0) {
                                                    progress = (int) Math.round(Arith.mul(Arith.div(item.getHasPayFee(), item.getContractAmount()), 100));
                                                }
                                                payment_progress.setProgress(progress);
                                                tv_status.setText(status);
                                                // The shown total is the contract amount. For state
                                                // -2 the sum of the products' TotalShippingFee is
                                                // subtracted first: 1050 with fees 30 and 20 shows
                                                // 1000.
                                                double money = item.getContractAmount();
                                                if (zhuangtai == -2) {
                                                    double moneys = 0;
                                                    for (int s = 0; s < item.getProductList().size(); s++) {
                                                        moneys = moneys + item.getProductList().get(s).getTotalShippingFee();
                                                    }
                                                    money = item.getContractAmount() - moneys;
                                                }
                                                String prices = "";
                                                // The text is reset before appending, because the
                                                // view is recycled and append would otherwise extend
                                                // the previous row's text.
                                                tv_price.setText(prices);
                                                // The line reads "共N件商品   合计", then the optional red
                                                // group-buy marker, then ": " and a blue "¥" amount.
                                                // For example, 2 items and 1000 give "共2件商品   合计:
                                                // ¥1000".
                                                tv_price.append("共" + item.getContractQuantity() + "件商品" + "   合计");
                                                if (!TextUtils.isEmpty(item.getSuperGroupDetailId())) {
                                                    tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle
                                                            (" (拼团价) ", mContext.getResources().getColor(R.color.red_app), 1.0f));
                                                }
                                                tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle
                                                        (": ", mContext.getResources().getColor(R.color.text_title), 1.0f));
                                                tv_price.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle
                                                        ("¥" + decimalFormat.format(money), mContext.getResources().getColor(R.color.text_blue), 1.0f));

                                                // The row shows at most its first two products.
                                                // subList gives a view of the bean's own list, which
                                                // is handed to the nested adapter without copying.
                                                productListBeen = item.getProductList();
                                                if (productListBeen != null && productListBeen.size() > 0) {

                                                    if (productListBeen.size() > 2) {
                                                        productListBeen = productListBeen.subList(0, 2);
                                                    }
                                                    goodsmanger = new LinearLayoutManager(getActivity());
                                                    // A new nested adapter and layout manager are
                                                    // created on every bind, so a recycled row does not
                                                    // keep the previous order's products.
                                                    goodadapter = new BaseQuickRecycleAdapter<StoreOrderBean.DataBean.OrdersBean.ProductListBean>(R.layout.item_contrcat_goods, productListBeen) {
                                                        @Override
                                                        protected void convert(BaseViewHolder helper, StoreOrderBean.DataBean.OrdersBean.ProductListBean itemgood, int position) {
                                                            TextView product_name = helper.getView(R.id.product_name);
                                                            TextView tv_params = helper.getView(R.id.tv_params);
                                                            TextView goods_price = helper.getView(R.id.goods_price);
                                                            ImageView order_icon = helper.getView(R.id.order_icon);
                                                            String GoodsSeriesPhotos =itemgood.getGoodsSeriesPhotos();
                                                            if (!TextUtils.isEmpty(GoodsSeriesPhotos)) {
                                                                try {
                                                                    JSONArray          jsonArray = new JSONArray (GoodsSeriesPhotos);
                                                                    if (jsonArray.length() > 0) {
                                                                        Glide.with(getActivity()).load(jsonArray.getString(0)).crossFade().into(order_icon);

                                                                    } else {
                                                                        Glide.with(getActivity()).load(itemgood.getGoodsSeriesIcon()).crossFade().into(order_icon);

                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    Glide.with(getActivity()).load(itemgood.getGoodsSeriesIcon()).crossFade().into(order_icon);

                                                                }
                                                            } else {
                                                                Glide.with(getActivity()).load(itemgood.getGoodsSeriesIcon()).crossFade().into(order_icon);
                                                            }
                                                            product_name.setText(itemgood.getGoodsTitle());
                                                            tv_params.setText(itemgood.getGoodsExplain());
                                                            goods_price.setText("x" + itemgood.getGoodsNumber());
                                                        }
                                                    };
                                                    // These run only when the order has products. A row
                                                    // without products keeps the nested adapter from its
                                                    // previous bind.
                                                    rv_goods.setLayoutManager(goodsmanger);
                                                    rv_goods.setAdapter(goodadapter);
                                                }
                                                // Tapping the row body opens the detail screen for
                                                // orderbean at the bind-time position, under request
                                                // code 3. A payment made from there therefore also
                                                // returns to onActivityResult.
                                                lay_all.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        StoreOrderBean.DataBean.OrdersBean item = orderbean.get(position);
                                                        Intent intent = new Intent(getActivity(), StoreOrderDetailActivity.class);
                                                        intent.putExtra("storebean", item);
                                                        Log.e("=======", "===========size" + item.getProductList().size());
                                                        startActivityForResult(intent, 3);
                                                    }
                                                });
                                            }
                                        };
                                        // Attaching a new manager and adapter discards the
                                        // previous adapter and rebinds every visible row against
                                        // the new list.
                                        rvOrder.setLayoutManager(layoutManager);
                                        rvOrder.setAdapter(orderadapter);
                                        // Whole-row clicks through the adapter's listener open the
                                        // same detail screen as lay_all.
                                        orderadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                StoreOrderBean.DataBean.OrdersBean item = orderbean.get(position);
                                                Intent intent = new Intent(getActivity(), StoreOrderDetailActivity.class);
                                                intent.putExtra("storebean", item);
                                                Log.e("=======", "===========size" + item.getProductList().size());
                                                startActivityForResult(intent, 3);
                                            }
                                        });

                                    } else {
                                        // A missing orders list on page 1 shows the empty state
                                        // but leaves the old adapter and orderbean untouched.
                                        shoppingCardSr.setVisibility(View.GONE);
                                        enmptyRl.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // For pages after the first, a non-empty page is appended to
                                    // the current list and the adapter notified. An empty or
                                    // missing page decrements PageIndex so the same page is asked
                                    // for again.
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                    if (storeOrderBean.getData() != null && storeOrderBean.getData().getOrders().size() > 0) {
                                        orderbean.addAll(storeOrderBean.getData().getOrders());
                                        orderadapter.notifyDataSetChanged();
                                    } else {
                                        PageIndex--;
                                    }
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The overlay is dismissed after the try, so a parse exception does not
                        // leave it on screen.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    // A network error ends refresh and load-more with failure and hides the
                    // overlay. PageIndex is not decremented here, so after a failed page 2 the
                    // next load-more asks for page 3.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (shoppingCardSr != null) {
                            shoppingCardSr.finishRefresh(false);
                            shoppingCardSr.finishLoadmore(false);
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches one page using the current RequestType, OrderState, PageIndex and pagSize. It keeps
     * only orders whose IsOut is "1", so the expired rows convert would show never appear in these
     * tabs. PageIndex is read when the response arrives, not captured with the request. Non-zero
     * result codes are shown as a toast.
     */
    private void LoadOrder() {
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("https://api.store.example/app/make/order")
                .params("RequestType", RequestType)
                .params("OrderState", OrderState)
                .params("PageIndex", PageIndex)
                .params("PageSize", pagSize)
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("========", "=======其他" + res);
                        if (shoppingCardSr != null) {
                            shoppingCardSr.finishRefresh(true);
                            shoppingCardSr.finishLoadmore(true);
                        }
                        try {
                            StoreOrderBean storeOrderBean = CommonUtils.jsonToBean(res, StoreOrderBean.class);

                            if (storeOrderBean.getResultCode() == 0) {

                                // Compares the PageIndex value at the time the response arrives,
                                // so a refresh or tab change made while the request was pending
                                // decides whether the list is cleared.
                                if (PageIndex == 1) {
                                    // Clearing in place keeps the list instance that orderadapter
                                    // was built on, so notifyDataSetChanged below shows the new
                                    // rows.
                                    orderbean.clear();
                                    if (storeOrderBean.getData() != null && storeOrderBean.getData().getOrders().size() > 0) {
                                        for (int i = 0; i < storeOrderBean.getData().getOrders().size(); i++) {
                                            // The filter can shrink a page. A page of 3 with one
                                            // IsOut "0" order adds 2 rows.
                                            if ("1".equals(storeOrderBean.getData().getOrders().get(i).getIsOut())) {
                                                orderbean.add(storeOrderBean.getData().getOrders().get(i));
                                            }
                                        }
                                    }
                                    // orderbean is not null at this point, so the check reduces to
                                    // whether any order passed the filter; none passing shows the
                                    // empty state.
                                    if (orderbean != null && orderbean.size() > 0) {
                                        shoppingCardSr.setVisibility(View.VISIBLE);
                                        enmptyRl.setVisibility(View.GONE);
                                        orderadapter.notifyDataSetChanged();

                                    } else {
                                        shoppingCardSr.setVisibility(View.GONE);
                                        enmptyRl.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                    // A later page counts as non-empty by the server's count. If
                                    // all its orders are filtered out, PageIndex still advances
                                    // and nothing is added.
                                    if (storeOrderBean.getData() != null && storeOrderBean.getData().getOrders().size() > 0) {
                                        for (int i = 0; i < storeOrderBean.getData().getOrders().size(); i++) {
                                            if ("1".equals(storeOrderBean.getData().getOrders().get(i).getIsOut())) {
                                                orderbean.add(storeOrderBean.getData().getOrders().get(i));
                                            }
                                        }
                                        orderadapter.notifyDataSetChanged();
                                    } else {
                                        PageIndex--;
                                    }
                                    Log.e("=========", "==========PageIndex" + PageIndex);
                                }
                            } else {
                                // A non-zero result code shows the server's ResultInfo and leaves
                                // the list unchanged.
                                toast(storeOrderBean.getResultInfo());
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
                        if (shoppingCardSr != null) {
                            shoppingCardSr.finishRefresh(false);
                            shoppingCardSr.finishLoadmore(false);
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }


    /**
     * Builds a full-screen, focusable popup with a translucent dark background. It shows the payee
     * name, bank and account number passed in, centered over the window of the tapped view.
     * Outside taps or the close icon dismiss it.
     */
    private void showBankInfoPopWindow(View view, String nameOfPartyA, String bankOfPartyA, String accountOfPartyA) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bank_info_pop, null);
        // The popup is focusable, so it takes key input.
        bankInfoPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        bankInfoPopupWindow.setFocusable(true);
        bankInfoPopupWindow.setOutsideTouchable(true);
        bankInfoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Setting a background drawable also lets setOutsideTouchable take effect, so touches
        // outside the content close the popup.
        bankInfoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        TextView tv_company = contentView.findViewById(R.id.tv_company);
        TextView tv_bank_name = contentView.findViewById(R.id.tv_bank_name);
        TextView tv_bank_number = contentView.findViewById(R.id.tv_bank_number);
        ImageView image_dismiss = contentView.findViewById(R.id.image_dismiss);
        tv_company.setText("收款方:" + nameOfPartyA);
        tv_bank_name.setText("开户行：" + bankOfPartyA);
        tv_bank_number.setText("开户账号:" + accountOfPartyA);

        image_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankInfoPopupWindow != null && bankInfoPopupWindow.isShowing()) {
                    bankInfoPopupWindow.dismiss();
                }
            }
        });
        bankInfoPopupWindow.showAtLocation(view, (Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL), 0, 0);
    }


    /**
     * Shows a confirmation dialog. "取消" does nothing, and the neutral "确定" button sends a DELETE
     * for the order's contract number. On ResultCode 0 the row is removed from orderbean and the
     * adapter told about the removal and the shifted rows. Other result codes only close the
     * dialog, and malformed JSON also shows a toast.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认删除订单？");
        builder.setNegativeButton("取消", null);
        deleteDialog = builder.setNeutralButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // The contract number is looked up by position when the button is pressed,
                        // so it belongs to whatever order occupies that index at that moment.
                        OkGo.<String>delete("https://api.store.example/app/user/order")
                                .params("ContractNo", orderbean.get(position).getContractNo())
                                .execute(new MyStringCallBack(getActivity()) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String resData = response.body().toString();
                                        Log.d("=======", "onSuccess: " + resData);
                                        try {
                                            JSONObject object = new JSONObject(resData);
                                            int ResultCode = object.getInt("ResultCode");
                                            String ResultInfo = object.getString("ResultInfo");
                                            if (ResultCode == 0) {
                                                // The list is changed before the adapter is
                                                // notified, so the adapter sees the new size.
                                                orderbean.remove(position);
                                                orderadapter.notifyItemRemoved(position);
                                                // Rows after the removed one shift down by one and
                                                // need rebinding, because their click listeners
                                                // captured the old positions. With 5 rows, deleting
                                                // position 1 leaves 4, and positions 1 to 3 are
                                                // refreshed (count 3).
                                                orderadapter.notifyItemRangeChanged(position, orderbean.size() - position);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            toast("JSONException--服务器返回数据异常");
                                        }
                                        // The dialog closes on success and after a JSON error;
                                        // onError closes it separately.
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


    public void Re() {
    }

    /**
     * 选择 预付款等 之后的支付
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 2) {
            ContractNo = data.getStringExtra("ContractNo");
            PayPop();
        }

    }

    /**
     * Shows the payment follow-up popup, creating and wiring it on first use and reusing it
     * afterwards. The confirm button reloads the paid order through LoadOrderDetail, and the
     * cancel icon closes the popup. It is neither focusable nor outside-touchable, so it stays up
     * until one of its buttons is used.
     */
    private void PayPop() {
        if (popupWindow == null) {
            view1 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_store_order_list, null);
            popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            ImageView tv_cancel = (ImageView) view1.findViewById(R.id.tv_cancel);
            TextView btn_enter = (TextView) view1.findViewById(R.id.btn_enter);
            TextView tv_result = (TextView) view1.findViewById(R.id.tv_result);
            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadOrderDetail();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    /**
     * 提示
     */
    private void TiShiPop() {
        // Shows the one-time tip popup, building it on first use. Like PayPop, it ignores outside
        // touches and closes only from its cancel button.
        if (poptishi == null) {
            view2 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tishi, null);
            poptishi = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            poptishi.setOutsideTouchable(false);
            poptishi.setFocusable(false);
            poptishi.setBackgroundDrawable(new BitmapDrawable());
            TextView tv_cancel = (TextView) view2.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (poptishi != null) {
                        poptishi.dismiss();
                    }
                }
            });
        }
        poptishi.showAtLocation(view2, Gravity.CENTER, 0, 0);
    }

    /**
     * Looks up a single order by OrderNo set to ContractNo from the last payment result. If the
     * lookup returns orders, the first one opens in the detail screen under request code 3 and the
     * payment popup closes. If none come back, the popup stays open. A non-zero result code shows
     * the server message.
     */
    private void LoadOrderDetail() {
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        OkGo.<String>get("https://api.store.example/app/make/order")
                .params("OrderNo", ContractNo)
                .params("RequestType", "1")
                .params("PageSize", "3")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=========", "=======res" + res);

                        try {
                            StoreOrderBean storeOrderBean = CommonUtils.jsonToBean(res, StoreOrderBean.class);

                            if (storeOrderBean.getResultCode() == 0) {
                                // The lookup's result list is kept apart from orderbean.
                                List<StoreOrderBean.DataBean.OrdersBean> orders = storeOrderBean.getData().getOrders();
                                if (orders != null && orders.size() > 0) {
                                    StoreOrderBean.DataBean.OrdersBean item = orders.get(0);
                                    Intent intent = new Intent(getActivity(), StoreOrderDetailActivity.class);
                                    intent.putExtra("storebean", item);
                                    // Request code 3 again, so a further payment from the detail
                                    // screen loops back through onActivityResult and PayPop.
                                    startActivityForResult(intent, 3);
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            } else {
                                toast(storeOrderBean.getResultInfo());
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
}
