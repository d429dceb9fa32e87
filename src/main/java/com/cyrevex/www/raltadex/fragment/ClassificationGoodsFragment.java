/*
 * Shows a two-level catalogue of goods series: category B tabs at the top, category C tabs under
 * them, and a two-column grid of series cards grouped under C headers. When MainActivity reports
 * page 1 through pageChanged, the screen either rebuilds from the network or restores its tab
 * selection from cached data. A fresh load runs in a fixed chain: LoadCategoryB fills the B tabs
 * and calls LoadCategoryC, which fills the C tabs and calls LoadALL, which builds seriesUIModels
 * and hands them to the grid. The chain and the tab listeners share the selected positions and
 * ids, and persist them through SPUtils so later visits and other screens can read them. LoadType
 * turns membership data stored by getUserInfo and LoadCategoryB into the purchase type passed to
 * the detail screen.
 */
package com.cyrevex.www.raltadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.BusinessCategoryBean;
import com.cyrevex.www.raltadex.bean.CategoryAllBean;
import com.cyrevex.www.raltadex.bean.tabclassify.SeriesContentUIModel;
import com.cyrevex.www.raltadex.bean.tabclassify.SeriesUIHeaderModel;
import com.cyrevex.www.raltadex.bean.tabclassify.SeriesUIModel;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes page switches from MainActivity through pageChanged; of those, only page number 1 starts a
 * refresh.
 */
public class ClassificationGoodsFragment extends BaseFragment implements MainActivity.PageChangedCallBack {
    private static final String TAG = ClassificationGoodsFragment.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tab_category)
    TabLayout tabCategory;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.tv_dingzhi)
    TextView tvDingzhi;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private LinearLayoutManager mManger;
    /**
     * Adapter for a per-category nested list; it is built only by InitType.
     */
    private BaseQuickRecycleAdapter<CategoryAllBean.DataBean.CategoryCListBean> mAdapter;
    /**
     * Created in Init with the pattern "#.##", so a price of 12.0 shows as "12" and 3.456 shows as
     * "3.46".
     */
    private DecimalFormat decimalFormat;
    /**
     * Index of the selected tabTitle tab: 0 is the "全部" tab, and any value k > 0 points at
     * categorys.get(k - 1).
     */
    private int cbPosition = 0;
    /**
     * Category B entries from the last successful LoadCategoryB response, in the same order as the
     * tabs of tabCategory.
     */
    List<AppIdBean.DataBean> listID = new ArrayList<>();
    /**
     * Rebuilt on every PopCategory call, so each opening inflates a new layout and a new popup.
     */
    private View popView;
    /**
     * Category C entries for the current category B, replaced as a whole in LoadCategoryC;
     * tabTitle shows them after its "全部" tab.
     */
    private List<BusinessCategoryBean.DataBean> categorys = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private BaseQuickRecycleAdapter<BusinessCategoryBean.DataBean> categoryAdapter;
    /**
     * Index of the selected tabCategory tab and of the matching entry in listID; it is stored
     * under "selected_item".
     */
    private int cbBPosition = 0;
    /**
     * Id of the current category B, sent as CategoryBId to LoadCategoryC and LoadALL and compared
     * in LoadType to pick discounts.
     */
    private String businessCategoryId = "";
    private List<CategoryAllBean.DataBean.CategoryCListBean> categoryCListBeanList = new ArrayList<>();
    private List<CategoryAllBean.DataBean.CategoryCListBean> categoryCListBeanListNew = new ArrayList<>();
    List<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean> categorySeriesListBeanList = new ArrayList<>();
    /**
     * Loading indicator, created once on the first LoadCategoryB call and reused for later calls.
     */
    private KProgressHUD hud;
    /**
     * Gate for both tab listeners: it is false while Init rebuilds the tabs and becomes true in
     * refreshData, so tab selections made by the load chain before then do not start extra loads.
     */
    private boolean isone = false;
    /**
     * Full category C list with its series from the last LoadALL response; the tabTitle listener
     * rebuilds the grid from it without a network call.
     */
    private List<CategoryAllBean.DataBean.CategoryCListBean> categoryCList;
    /**
     * Two-column grid layout set up in refreshData; the scroll-to-top button uses it.
     */
    private GridLayoutManager gridLayoutManager;
    private SeriesAdapter seriesAdapter;
    /**
     * Flat rows for the grid: each category C adds one header model, followed by its series
     * content models.
     */
    private List<SeriesUIModel> seriesUIModels = new ArrayList<>();
    /**
     * Identity categories parsed from the stored member info in LoadType; a match with
     * businessCategoryId makes the purchase type "2".
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private List<AppIdBean.DataBean> appID = new ArrayList<>();

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.lay_tab_category)
    LinearLayout layTabCategory;
    @BindView(R.id.lay_table)
    LinearLayout layTable;
    @BindView(R.id.lay_top)
    RelativeLayout layTop;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_mall)
    ImageView ivMall;
    private View view;
    /**
     * Activity from onAttach; pageChanged falls back to it when getActivity() returns null.
     */
    protected Activity mAttActivity;
    /**
     * Activity used as Context for SPUtils, network callbacks and inflating; pageChanged and
     * onViewCreated refresh it.
     */
    protected Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; ButterKnife then binds
        // every @BindView field to views in it.
        view = inflater.inflate(R.layout.fragment_classification_good, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context type makes this cast throw
        // ClassCastException.
        mAttActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the earlier value when no activity is attached, so mActivity is never overwritten
        // with null here.
        if (getActivity() != null){
            mActivity = getActivity();
        }
        // The title is fixed; nothing loads here, because loading starts only when pageChanged(1)
        // arrives.
        tvTitle.setText("消费品");

    }

    /**
     * 判断recyclerview是否滑到了最底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Returns true when the visible extent plus the scroll offset reaches the total range. For
        // example, range 2000, extent 800 and offset 1200 give 2000 >= 2000, so true. A null view
        // gives false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /***
     * 列表初始化
     */
    private void Init() {
        // Clears the gate first, so the tab selections made by the load chain below do not fire
        // the listeners' load logic.
        isone = false;
        decimalFormat = new DecimalFormat("#.##");
        // "002" is the fixed category A id; LoadALL and getUserInfo send the same value.
        LoadCategoryB("002");

        // Shows the top bar with the scroll-to-top button only while the list sits at its bottom,
        // and hides it after any scroll that leaves the bottom.
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(rvGoods)) {
                    layTop.setVisibility(View.VISIBLE);
                } else {
                    layTop.setVisibility(View.GONE);
                }
            }
        });


        // Selecting a category B tab persists the new B id, name and position, then reloads the C
        // tabs for it while trying to keep the stored C id.
        tabCategory.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipped until refreshData has run once, so tabs added and selected during the
                // first LoadCategoryB do not load twice.
                if (isone) {
                    cbBPosition = tab.getPosition();
                    // Relies on the tab order matching listID, which holds because LoadCategoryB
                    // adds one tab per listID entry in order.
                    businessCategoryId = listID.get(cbBPosition).getCategoryBId();
                    SPUtils.put(mActivity, "cb_CategoryBId", businessCategoryId);
                    SPUtils.put(mActivity, "cb_CategoryName", listID.get(cbBPosition).getCategoryBName());
                    SPUtils.put(mActivity, "selected_item", cbBPosition);
                    // The stored C id is passed on so LoadCategoryC can reselect the same C tab
                    // under the new B category when that id exists there.
                    String cCategoryId = SPUtils.get(mActivity, "cb_CategoryCId", "").toString();

                    LoadCategoryC(businessCategoryId, cCategoryId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Rebuilds the grid rows from the cached categoryCList when a C tab is chosen: tab 0 shows
        // every category, and any other tab shows just the matching one.
        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isone) {
                    cbPosition = tab.getPosition();
                    // Cleared before refilling so rows from the previous selection never stay; the
                    // adapter is only told to refresh at the end.
                    seriesUIModels.clear();
                    // For the "全部" tab the stored C id is cleared, so a later LoadCategoryC or
                    // NewFresh also lands on tab 0.
                    if (cbPosition == 0) {
                        SPUtils.put(mActivity, "cb_CategoryCId", "");
                        for (CategoryAllBean.DataBean.CategoryCListBean categoryCListBean : categoryCList) {
                            seriesUIModels.add(new SeriesUIHeaderModel(categoryCListBean.getCategoryCId(),
                                    categoryCListBean.getCategoryCName()));

                            List<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean> categorySeriesList = categoryCListBean.getCategorySeriesList();
                            //占位
                            if ((categorySeriesList.size() & 1) != 0) {
                                CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean listBean = new CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean();
                                listBean.setGoodsSeriesName("占位");
                                categorySeriesList.add(listBean);
                            }

                            for (CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categorySeriesListBean : categorySeriesList) {
                                seriesUIModels.add(new SeriesContentUIModel(categorySeriesListBean));
                            }

                        }
                    } else {
                        // Leaving the "全部" tab clears the highlight that tv_all gets when tab 0 is
                        // chosen.
                        tvAll.setTextColor(getResources().getColor(R.color.text_title));
                        tvAll.setBackgroundColor(getResources().getColor(R.color.white));
                        // Tab k maps to categorys.get(k - 1) because tab 0 is the extra "全部" tab.
                        String CategoryCId = categorys.get(cbPosition - 1).getCategoryCId();
                        SPUtils.put(mActivity, "cb_CategoryCId", CategoryCId);

                        for (CategoryAllBean.DataBean.CategoryCListBean categoryCListBean : categoryCList) {
                            // Only the category C whose id equals the selected one contributes
                            // rows; if none matches, the list stays empty.
                            if (CategoryCId.equals(categoryCListBean.getCategoryCId())) {
                                seriesUIModels.add(new SeriesUIHeaderModel(categoryCListBean.getCategoryCId(), categoryCListBean.getCategoryCName()));

                                List<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean> categorySeriesList = categoryCListBean.getCategorySeriesList();

                                if ((categorySeriesList.size() & 1) != 0) {
                                    CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean listBean = new CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean();
                                    listBean.setGoodsSeriesName("占位");
                                    categorySeriesList.add(listBean);
                                }

                                for (CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categorySeriesListBean : categorySeriesList) {
                                    seriesUIModels.add(new SeriesContentUIModel(categorySeriesListBean));
                                }

                            }
                        }
                    }
                    // seriesAdapter is null until refreshData runs, and then it has no view to
                    // refresh.
                    if (seriesAdapter != null) {
                        seriesAdapter.notifyDataSetChanged();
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

    @Override
    public void pageChanged(int num) {
        // Only page 1 of MainActivity triggers a refresh; other page numbers are ignored.
        if (num == 1) {
            // Uses the live activity when one is attached, otherwise the one kept by onAttach;
            // with neither, nothing is loaded.
            if (getActivity() != null){
                mActivity = getActivity();
            }else {
                mActivity = mAttActivity;
            }
            Log.e("==========1","=========="+"CF"+ mActivity);
            if (mActivity != null){
                NewFresh();
            }
        }
    }

    /**
     * Entry point for every refresh: it checks the network, refreshes member info, then either
     * restores the tab selection from stored ids or starts the full load chain through Init.
     */
    private void NewFresh() {
        // Offline, the content is hidden and the no-network layout is shown; its retry button
        // calls back into this method.
        if (!CommonUtils.isNetworkAvalible(mActivity)) {
            layAll.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
            toast("网络走丢了，请检查网络重试.");
            return;
        } else {
            // Member info is only fetched once a phone number has been stored, and the fetch runs
            // alongside the tab logic below without blocking it.
            if (!TextUtils.isEmpty(SPUtils.get(mActivity, "user_phone", "").toString())) {
                getUserInfo();
            }
        }
        layAll.setVisibility(View.VISIBLE);
        layNullNetwork.setVisibility(View.GONE);
        // Once refreshData has run and the B tabs exist, the cached data is reused; otherwise Init
        // rebuilds everything.
        if (isone) {

            // The stored B id may have been changed while this page was hidden; comparing it with
            // the in-memory id tells whether the B category must be switched.
            String businessBid = SPUtils.get(mActivity, "cb_CategoryBId", "").toString();

            if (tabCategory.getTabCount() > 0) {
                // On a mismatch, the stored position is selected; with the gate open, the
                // tabCategory listener then reloads the C tabs and the grid for that position.
                if (!businessBid.equals(businessCategoryId)) {
                    //分类信息发生变化是再刷新列表
                    Log.e("====", "========checkCategoryCid33" + SPUtils.get(mActivity, "cb_CategoryCId", "").toString());
                    cbBPosition = (int) SPUtils.get(mActivity, "selected_item", 0);
                    tabCategory.getTabAt(cbBPosition).select();
                    businessCategoryId = listID.get(cbBPosition).getCategoryBId();

                    SPUtils.put(mActivity, "cb_CategoryBId", businessCategoryId);
                    SPUtils.put(mActivity, "cb_CategoryName", listID.get(cbBPosition).getCategoryBName());
                    SPUtils.put(mActivity, "selected_item", cbBPosition);
                } else {
                    // With the same B category, only the C tab is restored from the stored C id.
                    // Tab k + 1 matches categorys.get(k), and if that id is not found, cbPosition
                    // keeps its previous value.
                    String cCategoryId = SPUtils.get(mActivity, "cb_CategoryCId", "").toString();
                    Log.e("====", "========checkCategoryCid222" + cCategoryId);
                    if (!TextUtils.isEmpty(cCategoryId)) {
                        for (int i = 0; i < categorys.size(); i++) {
                            if (cCategoryId.equals(categorys.get(i).getCategoryCId())) {
                                cbPosition = i + 1;
                            }
                        }
                    } else {
                        // No stored C id means the "全部" tab, and tv_all gets the selected look.
                        cbPosition = 0;
                        tvAll.setTextColor(getResources().getColor(R.color.white));
                        tvAll.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                    }
                    // Selecting a tab that is already selected reaches the empty onTabReselected,
                    // so the grid is only rebuilt when the position actually changes.
                    tabTitle.getTabAt(cbPosition).select();
                }
            } else {
                // With no B tabs yet, the whole chain starts again from LoadCategoryB.
                Init();
            }
        } else {
            Init();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fragment no longer holds views after the view
        // hierarchy is gone.
        unbinder.unbind();
    }

    /**
     * Handles the retry, category popup, scroll-to-top and "全部" buttons; tv_dingzhi is bound here
     * but falls through to the empty default case.
     */
    @OnClick({R.id.tv_enter_null, R.id.iv_top, R.id.iv_mall, R.id.tv_dingzhi, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_null:
                NewFresh();
                break;
            case R.id.iv_mall:
                // The mall icon toggles the category popup: a click while it is showing closes it,
                // and otherwise a new popup is built and shown.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    PopCategory();
                }
                break;
            case R.id.iv_top:
                // Jumps the grid back to its first row, the first header, with no offset.
                gridLayoutManager.scrollToPositionWithOffset(0,0);
                break;
            case R.id.tv_all:
                // Selecting tab 0 runs the tabTitle listener, which rebuilds the grid with every
                // category once the gate is open.
                tabTitle.getTabAt(0).select();
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvAll.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                break;
            default:
                break;
        }
    }

    /***
     * 第一层分类
     */
    private void LoadCategoryB(String categoryA_id) {

        // The indicator is built lazily with getActivity() and shown before the request; success
        // and error both dismiss it.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        // Requests the category B list for the given category A id; the response drives the
        // tabCategory tabs and then LoadCategoryC.
        OkGo.<String>get("http://api.shop.example/app/category_b").params("CategoryAId", categoryA_id).execute(new MyStringCallBack(mActivity) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                final String json = response.body().toString();
                Log.e("=========", "======分类数据" + json);
                try {
                    AppIdBean appIdBean = CommonUtils.jsonToBean(json, AppIdBean.class);
                    int resultCode = appIdBean.getResultCode();
                    String resultInfo = appIdBean.getResultInfo();
                    if (resultCode == 0) {

                        // The raw response is stored as "new_vip_bean"; LoadType later parses it
                        // for the discount of the current B category.
                        SPUtils.put(mActivity, "new_vip_bean", json);

                        // listID is refilled in place, so the order of its entries is the order of
                        // the tabs added below.
                        listID.clear();
                        listID.addAll(appIdBean.getData());
                        if (listID != null && listID.size() > 0) {
                            // With a single B category, the B tab bar is hidden because there is
                            // nothing to switch between.
                            if (listID.size() == 1) {
                                layTabCategory.setVisibility(View.GONE);
                            } else {
                                layTabCategory.setVisibility(View.VISIBLE);
                            }
                            //分类适配器
                            tabCategory.removeAllTabs();
                            // The stored position is used only when a B id was stored earlier;
                            // otherwise the first B tab is chosen.
                            if (!TextUtils.isEmpty(SPUtils.get(mActivity, "cb_CategoryBId", "").toString())) {
                                cbBPosition = (int) SPUtils.get(mActivity, "selected_item", 0);
                            } else {
                                cbBPosition = 0;
                            }
                            //分类类型
                            SPUtils.put(mActivity, "c_type", "0");

                            for (int i = 0; i < listID.size(); i++) {
                                tabCategory.addTab(tabCategory.newTab().setText(listID.get(i).getCategoryBName()));
                            }
                            // The stored position must be below the number of tabs just added, or
                            // getTabAt returns null and select() throws; the catch below then only
                            // shows the network toast.
                            tabCategory.getTabAt(cbBPosition).select();
                            businessCategoryId = listID.get(cbBPosition).getCategoryBId();
                            SPUtils.put(mActivity, "cb_CategoryBId", businessCategoryId);
                            SPUtils.put(mActivity, "cb_CategoryName", listID.get(cbBPosition).getCategoryBName());
                            SPUtils.put(mActivity, "selected_item", cbBPosition);
                            // An empty C code makes LoadCategoryC fall back to the C id stored in
                            // preferences.
                            LoadCategoryC(businessCategoryId, "");
                        } else {
                            toast("经营品类异常");
                        }
                    } else {
                        toast(resultInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("网络走丢了，亲稍后重试");
                }
                // Reached after both success and failure of the parsing above, so the indicator
                // never stays on after a response arrives.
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

    /***
     * 第二层
     */
    private void LoadCategoryC(String businessCategoryid, String CategoryCodeStr) {
        // Requests the category C list for one B id, rebuilds the tabTitle tabs, picks the C tab
        // to select, and then loads the series through LoadALL.
        OkGo.<String>get("http://api.shop.example/app/category_c").params("CategoryBId", businessCategoryid).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                final String json = response.body().toString();
                Log.e("========", "========系列数据" + json);
                try {
                    BusinessCategoryBean bean = CommonUtils.jsonToBean(json, BusinessCategoryBean.class);
                    int resultCode = bean.getResultCode();
                    String resultInfo = bean.getResultInfo();
                    if (resultCode == 0) {

                        // The whole list is replaced; PopCategory and the tabTitle listener read
                        // this new list from now on.
                        categorys = bean.getData();
                        if (categorys != null && categorys.size() > 0) {
                            layTable.setVisibility(View.VISIBLE);
                            rvGoods.setVisibility(View.VISIBLE);
                            //初始化title分类
                            tabTitle.removeAllTabs();
                            // Tabs are rebuilt from scratch and "全部" always takes position 0, so
                            // tab k + 1 shows categorys.get(k).
                            cbPosition = 0;
                            tabTitle.addTab(tabTitle.newTab().setText("全部"));

                            for (int j = 0; j < categorys.size(); j++) {
                                tabTitle.addTab(tabTitle.newTab().setText(categorys.get(j).getCategoryCName()));
                            }

                            String CategoryCode = "";
                            // An explicit C code wins and is stored. An empty one falls back to
                            // the stored C id, which may still belong to the previous B category.
                            if (TextUtils.isEmpty(CategoryCodeStr)) {
                                CategoryCode = SPUtils.get(mActivity, "cb_CategoryCId", "").toString();
                            } else {
                                CategoryCode = CategoryCodeStr;
                                SPUtils.put(mActivity, "cb_CategoryCId", CategoryCode);
                            }

                            Log.e("====", "========checkCategoryCid4444" + CategoryCode);
                            // The stored or passed id is looked up among the new C categories; if
                            // it is missing, cbPosition stays 0, which is the "全部" tab. Example:
                            // categorys [A, B, C] with B's id gives cbPosition 2.
                            if (!TextUtils.isEmpty(CategoryCode)) {
                                for (int i = 0; i < categorys.size(); i++) {
                                    if (CategoryCode.equals(categorys.get(i).getCategoryCId())) {
                                        cbPosition = i + 1;
                                    }
                                }
                            } else {
                                cbPosition = 0;
                            }

                            // Only the "全部" case sets tv_all's highlight here; LoadALL clears it
                            // for other positions.
                            if (cbPosition == 0) {
                                tvAll.setTextColor(getResources().getColor(R.color.white));
                                tvAll.setBackground(getResources().getDrawable(R.drawable.bg_blue_all));
                            }

                            tabTitle.getTabAt(cbPosition).select();

                            // Loads the series for the same B id; LoadALL reads cbPosition to
                            // decide which categories to show.
                            LoadALL(businessCategoryid);
                        } else {
                            // No C categories means both the C tab area and the grid are hidden,
                            // and LoadALL is not called.
                            layTable.setVisibility(View.GONE);
                            rvGoods.setVisibility(View.GONE);
                        }


                    } else {
                        toast(resultInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("网络走丢了，亲稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /****
     * 更多分类选择
     */
    private void PopCategory() {
        // Inflated without a parent because the popup window hosts it; PopupWindowFactory wraps it
        // at full width and height.
        popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_category_list, null);
        mPopupWindow = PopupWindowFactory.getPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView ivClose = popView.findViewById(R.id.rv_mall);// 关闭窗口
        RecyclerView rvCate = popView.findViewById(R.id.rv_category);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mActivity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // The popup lists the same categorys as tabTitle, without the "全部" tab, so popup index p
        // matches tab p + 1.
        categoryAdapter = new BaseQuickRecycleAdapter<BusinessCategoryBean.DataBean>(R.layout.item_title_type, categorys) {
            @Override
            protected void convert(BaseViewHolder helper, BusinessCategoryBean.DataBean item, int position) {
                TextView tv_name = helper.getView(R.id.tv_name);
                // Highlights the entry for the selected C tab; with "全部" selected, cbPosition - 1
                // is -1, so no entry is highlighted.
                if (position == cbPosition - 1) {
                    tv_name.setTextColor(getResources().getColor(R.color.text_blue));
                } else {
                    tv_name.setTextColor(getResources().getColor(R.color.text_title));
                }
                tv_name.setText(item.getCategoryCName());
            }
        };

        rvCate.setLayoutManager(layoutManager);
        rvCate.setAdapter(categoryAdapter);
        categoryAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selecting the matching tab runs the tabTitle listener, which rebuilds the grid
                // for that category once the gate is open.
                cbPosition = position + 1;
                tabTitle.getTabAt(cbPosition).select();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Shown at the top of the window of popView, filling the screen.
        mPopupWindow.showAtLocation(popView, Gravity.TOP, 0, 0);
    }

    /**
     * 获取系列数据
     */
    private void LoadALL(String s) {
        // Fetches every category C with its series for category A "002" and the given B id, then
        // builds the grid rows according to cbPosition.
        OkGo.<String>get("http://api.shop.example/app/series/recommend/all").params("CategoryAId", "002").params("CategoryBId", s).execute(new MyStringCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                String json = response.body().toString();
                Log.e("============1", "=========全部分类" + json);
                try {
                    CategoryAllBean bean = CommonUtils.jsonToBean(json, CategoryAllBean.class);
                    int resultCode = bean.getResultCode();
                    String resultInfo = bean.getResultInfo();
                    if (resultCode == 0) {
                        // Cached so the tabTitle listener can rebuild rows for another C tab
                        // without a new request.
                        categoryCList = bean.getData().getCategoryCList();
                        seriesUIModels.clear();
                        // Same rule as the tabTitle listener: tab 0 lists every category with a
                        // header each, and any other tab lists only the matching category.
                        if (cbPosition == 0) {
                            SPUtils.put(mActivity, "cb_CategoryCId", "");
                            for (CategoryAllBean.DataBean.CategoryCListBean categoryCListBean : categoryCList) {
                                seriesUIModels.add(new SeriesUIHeaderModel(categoryCListBean.getCategoryCId(),
                                        categoryCListBean.getCategoryCName()));

                                List<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean> categorySeriesList = categoryCListBean.getCategorySeriesList();
                                //占位
                                if ((categorySeriesList.size() & 1) != 0) {
                                    CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean listBean = new CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean();
                                    listBean.setGoodsSeriesName("占位");
                                    categorySeriesList.add(listBean);
                                }

                                for (CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categorySeriesListBean : categorySeriesList) {
                                    seriesUIModels.add(new SeriesContentUIModel(categorySeriesListBean));
                                }

                            }
                        } else {
                            tvAll.setTextColor(getResources().getColor(R.color.text_title));
                            tvAll.setBackgroundColor(getResources().getColor(R.color.white));
                            // cbPosition - 1 indexes categorys, the list from the last
                            // LoadCategoryC, not categoryCList from this response.
                            String CategoryCId = categorys.get(cbPosition - 1).getCategoryCId();
                            SPUtils.put(mActivity, "cb_CategoryCId", CategoryCId);

                            for (CategoryAllBean.DataBean.CategoryCListBean categoryCListBean : categoryCList) {
                                if (CategoryCId.equals(categoryCListBean.getCategoryCId())) {
                                    seriesUIModels.add(new SeriesUIHeaderModel(categoryCListBean.getCategoryCId(), categoryCListBean.getCategoryCName()));

                                    List<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean> categorySeriesList = categoryCListBean.getCategorySeriesList();

                                    if ((categorySeriesList.size() & 1) != 0) {
                                        CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean listBean = new CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean();
                                        listBean.setGoodsSeriesName("占位");
                                        categorySeriesList.add(listBean);
                                    }

                                    for (CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categorySeriesListBean : categorySeriesList) {
                                        seriesUIModels.add(new SeriesContentUIModel(categorySeriesListBean));
                                    }

                                }
                            }
                        }

                        // An empty result hides the grid instead of showing an empty list.
                        if (seriesUIModels != null && seriesUIModels.size() > 0) {
                            rvGoods.setVisibility(View.VISIBLE);
                            // The grid is built once, or again when rvGoods holds some other
                            // adapter; otherwise the existing adapter is only told that
                            // seriesUIModels changed.
                            if (seriesAdapter == null || rvGoods.getAdapter() != seriesAdapter) {
                                refreshData();
                            } else {
                                seriesAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rvGoods.setVisibility(View.GONE);
                        }
                    } else {
                        toast(resultInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /***
     * 刷新列表
     */
    private void refreshData() {
        // A two-column grid: content cells take one span and headers take both, through the lookup
        // below.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvGoods.setLayoutManager(gridLayoutManager);
        seriesAdapter = new SeriesAdapter(R.layout.item_goods_class);
        rvGoods.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row at the clicked position; only content rows open the detail screen,
                // and header rows are ignored.
                SeriesUIModel seriesUIModel = seriesAdapter.getData().get(position);
                if (seriesUIModel.getType() == SeriesUIModel.UIType.CONTENT) {
                    SeriesContentUIModel seriesContentUIModel = (SeriesContentUIModel) seriesUIModel;
                    CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categoryCListBean = seriesContentUIModel.getCategoryCListBean();
                    // Placeholder cells named "占位" open nothing; every other series, including one
                    // with an empty name, opens the detail screen with its name, code and the
                    // purchase type from LoadType.
                    if (TextUtils.isEmpty(categoryCListBean.getGoodsSeriesName()) || !("占位").equals(categoryCListBean.getGoodsSeriesName())) {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        intent.putExtra("GoodsSeriesName", categoryCListBean.getGoodsSeriesName()).
                                putExtra("type", "goods").putExtra("mtype", LoadType()).
                                putExtra("CategoryId", categoryCListBean.getGoodsSeriesCode());
                        startActivity(intent);
                    }
                }
            }
        });

        // Set after the adapter is attached, so this is the lookup the grid uses. It reads
        // seriesUIModels: a header row returns 2 and fills the row, a content row returns 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                SeriesUIModel.UIType type = seriesUIModels.get(position).getType();
                Log.d(TAG, "getSpanSize: " + type);
                return type == SeriesUIModel.UIType.HEAD ? 2 : 1;
            }
        });

        // Opens the gate for both tab listeners, so later user tab selections rebuild or reload
        // the list.
        isone = true;
        seriesAdapter.setNewData(seriesUIModels);
    }


    /***
     * 数据初始化
     */
    private void InitType() {

        // Sets up rvGoods as a vertical list with one row per category C, each row holding its own
        // two-column grid of series.
        mManger = new LinearLayoutManager(mActivity);
        mAdapter = new BaseQuickRecycleAdapter<CategoryAllBean.DataBean.CategoryCListBean>(R.layout.item_class_good, categoryCListBeanListNew) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryAllBean.DataBean.CategoryCListBean item, int position) {
                TextView tv_name = helper.getView(R.id.tv_name);

                tv_name.setText(item.getCategoryCName());
                RecyclerView rv_goods = helper.getView(R.id.rv_goods);
                // One shared list is refilled for every row bound, so each inner adapter and click
                // listener reads whatever row was bound last.
                categorySeriesListBeanList.clear();
                categorySeriesListBeanList.addAll(item.getCategorySeriesList());
                // Pads an odd series count with a "占位" item, as in LoadALL, so each inner grid
                // ends with a full row.
                if ((categorySeriesListBeanList.size() & 1) != 0) {
                    CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean listBean = new CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean();
                    listBean.setGoodsSeriesName("占位");
                    categorySeriesListBeanList.add(listBean);
                }

                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);

                BaseQuickRecycleAdapter<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean> classAdapter =
                        new BaseQuickRecycleAdapter<CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean>(R.layout.item_goods_class, categorySeriesListBeanList) {

                            @Override
                            protected void convert(BaseViewHolder helper, CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean item, int position) {

                                ImageView iv_logo = helper.getView(R.id.iv_logo);
                                TextView tv_name1 = helper.getView(R.id.tv_name);
                                TextView tv_price = helper.getView(R.id.tv_price);
                                TextView tv_tishi = helper.getView(R.id.tv_tishi);

                                // A "占位" item shows the placeholder image and the "更多商品后续上架中"
                                // hint, with empty name and price.
                                if (!TextUtils.isEmpty(item.getGoodsSeriesName()) && "占位".equals(item.getGoodsSeriesName())) {
                                    tv_price.setText("");
                                    tv_name1.setText("");
                                    tv_tishi.setText("更多商品后续上架中");
                                    tv_tishi.setVisibility(View.VISIBLE);
                                    iv_logo.setImageDrawable(getResources().getDrawable(R.drawable.zhanweitu));
                                } else {
                                    tv_tishi.setVisibility(View.GONE);
                                    String goodsSeriesPhotos = item.getGoodsSeriesPhotos();
                                    if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                                        try {
                                            // goodsSeriesPhotos holds a JSON array of image URLs,
                                            // and only the first is loaded. A parse failure or an
                                            // empty array leaves the image as it was.
                                            JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);
                                            Glide.with(getActivity()).load(jsonArray.getString(0)).crossFade().into(iv_logo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    tv_name1.setText(item.getGoodsSeriesName());
                                    // Prices go through decimalFormat, so a minimum price of 12.50
                                    // shows as "￥12.5".
                                    tv_price.setText("￥" + decimalFormat.format(item.getGoodsPriceMin()));

                                }
                            }

                        };
                rv_goods.setLayoutManager(gridLayoutManager);
                rv_goods.setAdapter(classAdapter);
                classAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Placeholder items are skipped, and any other item opens the detail
                        // screen, as in refreshData.
                        CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categorySeriesListBean = categorySeriesListBeanList.get(position);
                        if (TextUtils.isEmpty(categorySeriesListBean.getGoodsSeriesName()) || !("占位").equals(categorySeriesListBean.getGoodsSeriesName())) {
                            Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                            intent.putExtra("GoodsSeriesName", categorySeriesListBean.getGoodsSeriesName()).
                                    putExtra("type", "goods").putExtra("mtype", LoadType()).
                                    putExtra("CategoryId", categorySeriesListBean.getGoodsSeriesCode());
                            startActivity(intent);
                        }
                    }
                });
            }


        };

        isone = true;
        rvGoods.setLayoutManager(mManger);
        rvGoods.setAdapter(mAdapter);

    }

    /***
     * 购买类型
     */
    private String LoadType() {
        // Purchase type "0" is the default; it becomes "2" when the member's identity categories
        // include the current B category.
        String type = "0";
        // The category B response stored by LoadCategoryB; the discount of the current B category
        // is copied to "vip_zk".
        String new_vipbean = SPUtils.get(mActivity, "new_vip_bean", "").toString();
        //设置会员大类折扣
        if (!TextUtils.isEmpty(new_vipbean)) {
            try {
                AppIdBean bean = CommonUtils.jsonToBean(new_vipbean, AppIdBean.class);
                // Every entry whose id equals businessCategoryId writes its discount; with
                // duplicates, the last one wins.
                appID = bean.getData();
                if (appID != null && appID.size() > 0) {
                    for (int j = 0; j < appID.size(); j++) {
                        if (appID.get(j).getCategoryBId().equals(businessCategoryId)) {
                            SPUtils.put(mActivity, "vip_zk", String.valueOf(appID.get(j).getDisCount()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored by getUserInfo only for members whose isVip is "1"; non-members get an empty
        // string, so the type stays "0".
        String vip_bean = SPUtils.get(mActivity, "vip_bean", "").toString();
        Log.e("========", "========vipbean" + vip_bean);
        if (!TextUtils.isEmpty(vip_bean)) {
            try {
                // Member info that fails to parse keeps beanList from an earlier call, since the
                // assignment is skipped.
                UserInfoModel userInfoModel = CommonUtils.jsonToBean(vip_bean, UserInfoModel.class);
                beanList = userInfoModel.getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    // A matching identity category sets type "2" and writes its own discount. This
                    // runs after the category B discount, so the member discount wins in "vip_zk".
                    if (beanList.get(i).getCategoryBId().equals(businessCategoryId)) {
                        type = "2";
                        //设置会员折扣
                        SPUtils.put(mActivity, "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                    }
                }
            }
        }

        Log.e("========", "===type" + type);

        return type;
    }


    /***
     * 适配器
     */
    class SeriesAdapter extends BaseQuickAdapter<SeriesUIModel, com.chad.library.adapter.base.BaseViewHolder> {

        /**
         * Grid adapter with two item kinds: type 0 for header rows, drawn with item_series_title,
         * and type 1 for series cards, drawn with the layout passed here.
         */
        public SeriesAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected int getDefItemViewType(int position) {
            // Headers map to view type 0 and everything else to 1; onCreateDefViewHolder and
            // onBindViewHolder branch on these values.
            return getData().get(position).getType() == SeriesUIModel.UIType.HEAD ? 0 : 1;
        }

        @Override
        protected com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Only headers need their own layout, and every other type uses the layout given to
            // the constructor.
            if (viewType == 0) {
                return createBaseViewHolder(getItemView(R.layout.item_series_title, parent));
            }
            return super.onCreateDefViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(com.chad.library.adapter.base.BaseViewHolder holder, int position) {
            // Header rows bypass the base binding and go to convertHead. The position is shifted
            // by the header layout count so it indexes the data list.
            if (holder.getItemViewType() == 0) {
                convertHead(holder, getItem(position - getHeaderLayoutCount()));
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        private void convertHead(com.chad.library.adapter.base.BaseViewHolder helper, SeriesUIModel item) {
            // Only SeriesUIHeaderModel rows carry a title; any other model bound as a header
            // leaves the view unchanged.
            if (item instanceof SeriesUIHeaderModel) {
                helper.setText(R.id.tv_name, ((SeriesUIHeaderModel) item).getSeriesName());
            }
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SeriesUIModel item) {
            // Draws a series card; a "占位" item gets the placeholder image and hint instead of name
            // and price.
            if (item instanceof SeriesContentUIModel) {
                ImageView ivPic = helper.getView(R.id.iv_logo);
                CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean listBean = ((SeriesContentUIModel) item).getCategoryCListBean();
                TextView tv_name1 = helper.getView(R.id.tv_name);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_tishi = helper.getView(R.id.tv_tishi);

                if (!TextUtils.isEmpty(listBean.getGoodsSeriesName()) && "占位".equals(listBean.getGoodsSeriesName())) {
                    tv_price.setText("");
                    tv_name1.setText("");
                    tv_tishi.setText("更多商品后续上架中");
                    tv_tishi.setVisibility(View.VISIBLE);
                    ivPic.setImageDrawable(getResources().getDrawable(R.drawable.zhanweitu));
                } else {
                    tv_tishi.setVisibility(View.GONE);
                    // The price is formatted with the R.string.price format string, not with
                    // decimalFormat as in InitType.
                    helper.setText(R.id.tv_name, listBean.getGoodsSeriesName())
                            .setText(R.id.tv_price, String.format(getString(R.string.price), listBean.getGoodsPriceMin()));

                    String goodsSeriesPhotos = listBean.getGoodsSeriesPhotos();
                    // As in InitType, only the first URL of the JSON photo array is loaded, and
                    // parse errors leave the image unchanged.
                    if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                        try {
                            JSONArray jsonArray = new JSONArray(goodsSeriesPhotos);

                            Glide.with(getActivity()).load(jsonArray.getString(0)).crossFade().into(ivPic);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        @Override
        protected boolean isFixedViewType(int type) {
            // Reports types 0 and 1, header and content, as fixed view types to the base adapter.
            return type < 2 && type > -1;
        }
    }

    /**
     * Fetches the current user's profile for category A "002" and copies its fields into
     * preferences, where LoadType and other screens read them.
     */
    private void getUserInfo() {
        OkGo.<String>get("http://api.shop.example/user/info")
                .params("CategoryAId", "002")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d("=======", "GET_USER_INFO onSuccess");
                        try {
                            UserInfoModel userInfoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                            int resultCode = userInfoModel.getResultCode();
                            // A result code other than 0 shows the server's message, and the
                            // stored values stay as they were.
                            if (resultCode == 0) {
                                UserInfoModel.DataBean data = userInfoModel.getData();
                                if (data != null) {
                                    SPUtils.put(mActivity, "user_phone", data.getMobileNumber());
                                    SPUtils.put(mActivity, "agentState", data.getAgentState());
                                    SPUtils.put(mActivity, "userIdentity", data.getUserIdentity());
                                    SPUtils.put(mActivity, "applytime", data.getApplyTime());
                                    SPUtils.put(mActivity, "vip_count", data.getVipCount());
                                    SPUtils.put(mActivity, "is_auth", data.getIsAuth());
                                    SPUtils.put(mActivity, "isagent", data.getIsAgent());
                                    SPUtils.put(mActivity, "user_realName", data.getRealName());
                                    SPUtils.put(mActivity, "user_nickname", data.getNickName());

                                    // The full response body is kept as "vip_bean" only for
                                    // members; anyone else gets an empty string, so LoadType falls
                                    // back to purchase type "0".
                                    if ("1".equals(data.getIsVip())) {
                                        SPUtils.put(mActivity, "vip_bean", body);
                                    } else {
                                        SPUtils.put(mActivity, "vip_bean", "");
                                    }
                                }
                            } else {
                                CommonUtils.showToast(mActivity, userInfoModel.getResultInfo());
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
}
