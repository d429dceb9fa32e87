/*
 * Shows a product catalogue page with three levels. Tabs are built from CategoryB records fetched
 * for the top-level id stored under "category_aid". Each tab has a five-cell grid of CategoryC
 * records, and a two-column grid shows product series for the chosen CategoryC. Control runs
 * pageChanged(1) or the retry tap → NewFresh → loadCategoryB → onTabSelected → loadCategoryC →
 * initCategoryCAdapter → checkCategoryC → loadSeries → initSeriesAdapter, and the design/standard
 * checkboxes and the sort buttons re-run loadSeries. State passes between runs and screens through
 * SPUtils keys such as "IsStandard", "cb_CategoryBId", "cb_CategoryCId", "vip_bean" and "vip_zk".
 */
package com.cyrevex.www.raltadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.CustomActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.base.ResultWrapper;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.CategoryBBean;
import com.cyrevex.www.raltadex.bean.CategoryCBean;
import com.cyrevex.www.raltadex.bean.CloudFactoryBean;
import com.cyrevex.www.raltadex.bean.SeriesBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.MyImageSpan;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.GridDividerItemDecoration;
import com.cyrevex.www.raltadex.view.IStateWarpper;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;
import com.cyrevex.www.raltadex.view.ShowDropDownPopWindow;
import com.cyrevex.www.raltadex.view.StateButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment for the catalogue page. The hosting MainActivity calls pageChanged when the visible
 * page changes, and that call starts loading. Every network callback writes into the shared fields
 * below, so the order of the asynchronous steps matters.
 */
public class MoreClassifyFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, MainActivity.PageChangedCallBack {


    private static final String TAG = MoreClassifyFragment.class.getSimpleName();
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.series_rv)
    RecyclerView seriesRv;
    @BindView(R.id.btn_complex)
    StateButton btnComplex;
    @BindView(R.id.btn_sale)
    StateButton btnSale;
    @BindView(R.id.btn_price)
    StateButton btnPrice;
    @BindView(R.id.cb_design)
    CheckBox cbDesign;
    @BindView(R.id.cb_standard)
    CheckBox cbStandard;
    @BindView(R.id.categoryc_rv)
    RecyclerView categorycRv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lay_kaifa)
    RelativeLayout layKaifa;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sc_all)
    LinearLayout scAll;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    /**
     * Its key is sent as the IsStandard request parameter. ALL sends an empty string, which the
     * loadSeries doc reads as "all products".
     */
    private Category category = Category.ALL;
    /**
     * Top-level category id that the tabs were last loaded for. NewFresh compares it with the
     * stored value to decide whether to rebuild the tabs.
     */
    private String categoryA;
    private BaseQuickRecycleAdapter<SeriesBean> seriesAdapter;
    /**
     * Full CategoryC list of the current tab. checkCategoryC reorders it so the selected entry is
     * first, and the grid shows only its first five entries.
     */
    private List<CategoryCBean> data;
    /**
     * Indexed by tab position in onTabSelected, so it must be assigned before tabs are added.
     */
    private List<CategoryBBean> categoryBData;
    /**
     * Activity used for SPUtils and toasts. It can stay null after onViewCreated and is then
     * filled in by pageChanged.
     */
    protected Activity mActivity;
    /**
     * Captured in onAttach as a fallback for when getActivity() returns null in pageChanged.
     */
    protected Activity mAttActivity;
    /**
     * CategoryB id of the tab to preselect, taken from "cb_CategoryBId" in NewFresh and cleared
     * once the tabs are built.
     */
    private String checkCategoryBid = "";
    /**
     * Bean of the selected tab. It is null until the first onTabSelected, which is why the filter
     * listeners and the store button check it before use.
     */
    private CategoryBBean categoryBBean;
    private ShowDropDownPopWindow categoryCPop;
    /**
     * Id of the highlighted CategoryC. It is also sent as CategoryCId and saved for restore when a
     * series is opened.
     */
    private String checkCategoryCId;
    private BaseQuickRecycleAdapter<CategoryCBean> categoryCAdapter;
    /**
     * Progress dialog created on the first store request and reused after that.
     */
    private KProgressHUD hud;
    /**
     * Root view, kept as the anchor for showing the CategoryC popup.
     */
    private View containerView;

    /**
     * 设计品,标准品两个CheckBox监听器,
     * 要根据CheckBox选中状态,来显示boolean
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An OnClickListener on a CheckBox runs after the box has toggled, so these values
            // already reflect the tap.
            boolean checkDesign = cbDesign.isChecked();
            boolean checkStandard = cbStandard.isChecked();

            if (checkDesign) {
                CommonUtils.umeng(getActivity().getApplication(), "YIChooseDesign", "YCChooseDesign",
                        "IChooseDesign", "CChooseDesign");
            }
            if (checkStandard) {
                CommonUtils.umeng(getActivity().getApplication(), "YIChooseStandard", "YCChooseStandard",
                        "IChooseStandard", "CChooseStandard");
            }
            //如果都不选择,都是showAll
            if (!checkDesign && !checkStandard) {
                // Both boxes unchecked clears the stored filter and resets to ALL. The two
                // branches below do the same thing.
                SPUtils.put(mActivity, "IsStandard", "");
                if(v.getId() == cbDesign.getId()){
                    initStateCheckBox();
                }else{
                    initStateCheckBox();
                }
            }
            // The two boxes act like radio buttons that can also be turned off. For example, with
            // standard checked, a tap on design gives both true; v is cbDesign, so DESIGN is
            // chosen and standard is unchecked.
            if (checkDesign | checkStandard) {
                //两个都选,看最后哪个触发点击,如果设计品触发,标准品消失;标准品触发,设计品消失
                if (v.getId() == cbDesign.getId()) {
                    category = Category.DESIGN;
                    // The same "0"/"1" values are read back by NewFresh to restore the boxes when
                    // the page is shown again.
                    SPUtils.put(mActivity, "IsStandard", "0");
                    cbStandard.setChecked(false);
                } else {
                    category = Category.STANDARD;
                    SPUtils.put(mActivity, "IsStandard", "1");
                    cbDesign.setChecked(false);
                }
            }

            // Series are reloaded only after a tab has been selected, because loadSeries needs its
            // CategoryB id.
            if (categoryBBean != null) {
                loadSeries(categoryBBean.getCategoryBId(), checkCategoryCId);
            }
        }
    };
    /**
     * Sort buttons treated as one group. The change listener uses it to reset every button except
     * the one tapped.
     */
    private List<StateButton> stateButtons = new ArrayList<>();
    private StateButton.OnStateChangeListener onStateChangeListener = new StateButton.OnStateChangeListener() {
        @Override
        public void onChanged(View view, IStateWarpper stateWarpper, boolean isChecked) {
            // Only the tapped button keeps its state. The others return to state 0, their black
            // default.
            for (StateButton btn : stateButtons) {
                if (view.getId() != btn.getId()) {
                    btn.showState(0);
                }
            }
            {
                // This event is reported for every sort change, not only for price.
                CommonUtils.umeng(getActivity().getApplication(), "IndustryPrice", "ConsumerClassfyPrice",
                        "IChoosePrice", "CChoosePrice");
            }

            if (categoryBBean != null) {
                loadSeries(categoryBBean.getCategoryBId(), checkCategoryCId);
            }
        }
    };
    /**
     * 二级分类精管框下面的小图标recyclerview数据源
     */
    private List<CategoryCBean> categoryCBeans = new ArrayList<>();
    /**
     * Click handler for the main CategoryC grid. Position 4, when it is the last of more than four
     * cells, is the "more" cell drawn by CategoryCAdapter. For example, with eight CategoryC
     * records the grid has five cells, and tapping position 4 opens the popup with all eight.
     */
    private BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int itemCount = categoryCAdapter.getItemCount();
            if (position == itemCount - 1 && itemCount > 4) {
                if (position == 4) {
                    showcategoryCPop(data);
                } else if (categoryCPop != null && categoryCPop.isShowing()) {
                    categoryCPop.dismiss();
                }
            } else {
                // Any other cell selects its CategoryC, which reorders the grid and reloads the
                // series.
                CategoryCBean categoryCBean = categoryCAdapter.getData().get(position);
                String categoryCId = categoryCBean.getCategoryCId();
                checkCategoryC(categoryCId);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_more_classify, container, false);
        // Binds the @BindView fields and the @OnClick handler. The returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, containerView);
        return containerView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //单tab获取不到mActivity对象
        if (getActivity() != null) {
            mActivity = getActivity();
        }
        // Added on each view creation. Tab selection is what triggers the CategoryC and series
        // loads.
        tabTitle.addOnTabSelectedListener(onTabSelectedListener);
        initStateButton();
        initCheckBox();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initCheckBox() {
        cbDesign.setOnClickListener(onClickListener);
        cbStandard.setOnClickListener(onClickListener);
    }

    /**
     * Sets up the three sort buttons. State 0 of each is the plain black look. The strings "1",
     * "0" and "1" match the GoodsSaleOrder and GoodsPriceOrder values documented on loadSeries:
     * price cycles through none, low-to-high and high-to-low.
     */
    private void initStateButton() {
        List<IStateWarpper> complextWrapperList = new ArrayList<IStateWarpper>() {
            {
                add(new IStateWarpper(0, "", R.color.app_black));
                add(new IStateWarpper(0, "", R.color.main));
            }
        };

        btnComplex.setText("综合");
        btnComplex.addState(complextWrapperList, 0);
        btnComplex.isIgnoreDefult(true);
        // The combined sort starts highlighted as the default ordering, the same as initState.
        btnComplex.showState(1);
        btnComplex.setOnStateChangeListener(onStateChangeListener);

        List<IStateWarpper> saleWrapperList = new ArrayList<IStateWarpper>() {
            {
                add(new IStateWarpper(0, "", R.color.app_black));
                add(new IStateWarpper(0, "1", R.color.main));
            }
        };

        btnSale.setText("销量");
        btnSale.addState(saleWrapperList, 0);
        btnSale.isIgnoreDefult(true);
        btnSale.setOnStateChangeListener(onStateChangeListener);

        List<IStateWarpper> priceWrapperList = new ArrayList<IStateWarpper>() {
            {
                add(new IStateWarpper(R.drawable.price_nor, "", R.color.app_black));
                add(new IStateWarpper(R.drawable.price_up, "0", R.color.main));
                add(new IStateWarpper(R.drawable.price_down, "1", R.color.main));
            }
        };

        btnPrice.setText("价格");
        btnPrice.addState(priceWrapperList, 0);
        btnPrice.isIgnoreDefult(true);
        btnPrice.setOnStateChangeListener(onStateChangeListener);

        stateButtons.add(btnComplex);
        stateButtons.add(btnPrice);
        stateButtons.add(btnSale);
    }

    /**
     * 根据接口获取热门商品
     *
     * @param categoryBId
     * @param categoryCId
     * @IsStandard（可选）
     * [描述]：0设计品，1标准品，不传参数代表全部
     * @GoodsSaleOrder（可选）
     * [描述]：默认是空，1代表销量从高到低
     * @GoodsPriceOrder（可选）
     * [描述]：默认是空，0代表价格从低到高，1代表价格从高到低
     */
    private void loadSeries(final String categoryBId, String categoryCId) {
        // Every filter is read at call time: category key, sale tag and price tag. An empty
        // IsStandard means no design/standard filter.
        GetRequest goodsRequest = OkGo.<String>get("http://mallapi.example/app/series/recommend")
                .params("CategoryBId", categoryBId)
                .params("CategoryCId", categoryCId)
                .params("IsStandard", category.getKey())
                .params("GoodsSaleOrder", btnSale.getTag())
                .params("GoodsPriceOrder", btnPrice.getTag());

        goodsRequest
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The anonymous TypeToken subclass keeps the nested generic type so Gson
                        // can build the list of SeriesBean.
                        Type resultWrapper = new TypeToken<ResultWrapper<List<SeriesBean>>>() {
                        }.getType();

                        ResultWrapper<List<SeriesBean>> seriesWrapper = new Gson().fromJson(response.body(), resultWrapper);
                        // On a failed result only the server message is shown, and the grid keeps
                        // its previous series.
                        if (seriesWrapper.isSuccess()) {
                            List<SeriesBean> data = seriesWrapper.getData();
                            // A null list becomes empty, so the grid is cleared rather than left
                            // showing the previous category.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            initSeriesAdapter(data);
                        } else {
                            toast(seriesWrapper.getInfo());
                        }


                    }
                });
    }

    /**
     * 根据父id加载精管框的二级数据
     *
     * @param categoryCBId
     */
    private void loadCategoryC(String categoryCBId) {
        // The parameter carries a CategoryB id, sent as CategoryBId.
        GetRequest getRequest = OkGo.<String>get("http://mallapi.example/app/category_c").params("CategoryBId", categoryCBId);
        getRequest.execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                Type categoryCType = new TypeToken<ResultWrapper<List<CategoryCBean>>>() {
                }.getType();

                ResultWrapper<List<CategoryCBean>> categoryCWrapper = CommonUtils.getGson().fromJson(response.body().toString(), categoryCType);
                if (categoryCWrapper.isSuccess()) {
                    // Replaces the full CategoryC list. If it is empty, initCategoryCAdapter is
                    // not called, so the grid and series of the previous tab stay on screen.
                    data = categoryCWrapper.getData();
                    if (null != data && data.size() > 0) {
                        initCategoryCAdapter();
                    }

                } else {
                    toast(categoryCWrapper.getInfo());
                }
            }
        });
    }

    /**
     * 初始化商品展示区域的adapter
     *
     * @param data
     */
    private void initSeriesAdapter(List<SeriesBean> data) {
        // Pads the list in place, then either builds or refreshes the two-column series grid.
        Log.d(TAG, "initSeriesAdapter: ");
        //两列宫格,数量为奇数时需要补空
        if ((data.size() & 1) != 0) {
            SeriesBean seriesBean = new SeriesBean();
            seriesBean.setGoodsSeriesName("占位");
            data.add(seriesBean);
        }

        // The layout manager, divider and adapter are created only on the first call, so later
        // calls do not stack extra dividers.
        if (seriesAdapter == null) {
            seriesRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            seriesRv.addItemDecoration(new GridDividerItemDecoration(12, ContextCompat.getColor(MyApplication.getInstace(), R.color.line)));
            seriesAdapter = new BaseQuickRecycleAdapter<SeriesBean>(R.layout.item_series_detial, data) {
                @Override
                protected void convert(BaseViewHolder holder, SeriesBean item, int pos) {
                    TextView tv_tishi = (TextView) holder.getView(R.id.tv_tishi);
                    TextView tvSeriesMinPrice = (TextView) holder.getView(R.id.tv_series_min_price);
                    TextView tvSeriesName = (TextView) holder.getView(R.id.tv_series_name);
                    // The placeholder bean is recognised by its marker name. It shows the "more
                    // coming" text and the placeholder image instead of series data.
                    if (!TextUtils.isEmpty(item.getGoodsSeriesName()) && "占位".equals(item.getGoodsSeriesName())) {
                        tv_tishi.setVisibility(View.VISIBLE);
                        tvSeriesName.setVisibility(View.GONE);
                        tvSeriesMinPrice.setText("");
                        tv_tishi.setText("更多商品后续上架中");
                        ImageView iv_goods = (ImageView) holder.getView(R.id.img_series);
                        iv_goods.setImageDrawable(getResources().getDrawable(R.drawable.zhanweitu));
                    } else {
                        tv_tishi.setVisibility(View.GONE);
                        tvSeriesName.setVisibility(View.VISIBLE);
                        // IsStandard "1" picks the standard badge, and any other value picks the
                        // design badge.
                        int resource = TextUtils.equals("1", item.getIsStandard()) ? R.drawable.biaozhunpin : R.drawable.shejipin;
                        MyImageSpan myImageSpan = new MyImageSpan(getActivity(), resource);
                        // The span covers the first character, which is the first character of the
                        // IsStandard value, and draws the badge image in its place. For example,
                        // "1 Sofa" displays as badge + " Sofa".
                        SpannableString spannableString = new SpannableString(item.getIsStandard() + " " + item.getGoodsSeriesName());
                        spannableString.setSpan(myImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.setText(R.id.tv_series_name, spannableString)
                                .setText(R.id.tv_sale, String.format(mContext.getString(R.string.sale), item.getGoodsSale()))
                                .setText(R.id.tv_series_min_price, String.format(mContext.getString(R.string.price), item.getGoodsPriceMin()));
                        String photos = item.getGoodsSeriesPhotos();
                        ImageView ivSeries = (ImageView) holder.getView(R.id.img_series);
                        // Clearing Glide and the drawable first stops a recycled holder from
                        // briefly showing the previous series' photo.
                        Glide.clear(ivSeries);
                        ivSeries.setImageDrawable(null);
                        // Photos are a JSON array string, and the first entry is loaded. Empty or
                        // "None" values, or a parse failure, leave the image view empty.
                        if (!TextUtils.isEmpty(photos) && !"None".equals(photos)) {
                            JSONArray array = null;
                            try {
                                array = new JSONArray(photos);
                                ImageView iv_goods = (ImageView) holder.getView(R.id.img_series);
                                Glide.with(mContext).load(array.getString(0)).asBitmap().transform(new GlideRoundTransform(mContext, 6)).into(iv_goods);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            seriesAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Saves the current CategoryC id so initCategoryCAdapter can reselect it the
                    // next time this tab's CategoryC list loads.
                    SPUtils.put(mActivity, "cb_CategoryCId", checkCategoryCId);
                    SeriesBean item = seriesAdapter.getData().get(pos);
                    // Taps on the placeholder cell do nothing.
                    if (!TextUtils.isEmpty(item.getGoodsSeriesName()) && "占位".equals(item.getGoodsSeriesName())) {
                    } else {
                        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                        intent.putExtra("GoodsSeriesName", item.getGoodsSeriesName())
                                .putExtra("type", "goods")
                                .putExtra("mtype", LoadType())
                                .putExtra("CategoryId", item.getGoodsSeriesCode());
                        startActivity(intent);
                    }
                }
            });
            seriesRv.setAdapter(seriesAdapter);
        } else {
            seriesAdapter.setNewData(data);
        }


    }

    /**
     * Fills the CategoryC grid for a newly loaded tab and picks its selected entry. It is only
     * called when data is non-null and non-empty.
     */
    private void initCategoryCAdapter() {
        if (data != null) {
            // Appends up to five entries to categoryCBeans, which backs the adapter when it is
            // first created. checkCategoryC then gives the adapter a fresh list.
            categoryCBeans.addAll(data.size() > 5 ? data.subList(0, 5) : data);
        }

        if (categoryCAdapter != null) {
            categoryCAdapter.notifyDataSetChanged();
        } else {
            categorycRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            categoryCAdapter = new CategoryCAdapter(categoryCBeans);
            categoryCAdapter.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener);
            categorycRv.setAdapter(categoryCAdapter);
        }
        // Restores the CategoryC saved when a series was opened. It falls back to the first entry,
        // and the key is removed afterwards so the restore happens only once.
        Object obj = SPUtils.get(MyApplication.getInstace(),"cb_CategoryCId","");
        String key = obj.toString();
        if(TextUtils.isEmpty(key)){
            checkCategoryC(data.get(0).getCategoryCId());
        }else{
            checkCategoryC(key);
        }
        SPUtils.remove(MyApplication.getInstace(), "cb_CategoryCId");
    }

    /**
     * 根据categoryCId,选择显示哪个side
     *
     * 设置当前CategoryCId到已选中
     *
     * @param categoryCId
     */
    private void checkCategoryC(String categoryCId) {
        // Selects a CategoryC, moves it to the front of data, refreshes the grid and reloads the
        // series.
        checkCategoryCId = categoryCId;
        int checkCIdPosition = getCheckCIdPosition(categoryCId);
        // An id not present in this tab's list falls back to the first entry.
        if (checkCIdPosition == -1) {
            categoryCId = data.get(0).getCategoryCId();
            checkCategoryCId = data.get(0).getCategoryCId();
            checkCIdPosition = 0;
        }
        //不是第一位要插入数据源
        if (checkCIdPosition > 0) {
            CategoryCBean categoryCBean = data.remove(checkCIdPosition);
            data.add(0, categoryCBean);
        }

        // Copied because subList is a live view of data, which later reorders would change under
        // the adapter.
        List<CategoryCBean> newDataList = new ArrayList<>(data.size() > 5 ? data.subList(0, 5) : data);
        categoryCAdapter.setNewData(newDataList);
        // Relies on categoryBBean, which onTabSelected sets before it starts loadCategoryC.
        loadSeries(categoryBBean.getCategoryBId(), categoryCId);
    }

    /**
     * Linear search through data. It returns the index of the first matching id, or -1 when no
     * entry matches.
     */
    private int getCheckCIdPosition(String categoryCId) {
        for (int i = 0; i < data.size(); i++) {
            CategoryCBean categoryCBean = data.get(i);
            if (categoryCBean.getCategoryCId().equals(categoryCId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 弹出二级分类下拉框
     *
     * @param data
     */
    private void showcategoryCPop(List<CategoryCBean> data) {

        Log.d(TAG, "showcategoryCPop: ");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_series, null);
        // Passing true as the last argument makes the popup focusable, which together with the
        // lines below controls how taps outside it are handled.
        categoryCPop = new ShowDropDownPopWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categoryCPop.setOutsideTouchable(false);
        categoryCPop.setFocusable(true);
        //设置弹出窗体的背景
        categoryCPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));

        // The popup's own list, separate from the field of the same name.
        RecyclerView categorycRv = (RecyclerView) view.findViewById(R.id.pop_series_rv);

        categorycRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        List<CategoryCBean> dataList = new ArrayList<>(data);
        // A blank bean is appended as the trailing cell. For example, eight records give nine
        // cells, and convert draws the ninth as "collapse" because the count exceeds five.
        dataList.add(new CategoryCBean());
        // A local adapter, also named like the field. The listener below refers to this one.
        CategoryCAdapter categoryCAdapter = new CategoryCAdapter(dataList);
        categoryCAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                int itemCount = categoryCAdapter.getItemCount();
                // Tapping the trailing collapse cell closes the popup. Position 4 being last only
                // occurs with exactly five cells.
                if (pos == itemCount - 1) {
                    if (pos == 4) {
                        showcategoryCPop(data);
                    } else if (categoryCPop != null && categoryCPop.isShowing()) {
                        categoryCPop.dismiss();
                    }
                } else {
                    CategoryCBean categoryCBean = categoryCAdapter.getData().get(pos);
                    String categoryCId = categoryCBean.getCategoryCId();
                    // checkCategoryC updates the main grid and reloads the series, then the popup
                    // closes.
                    checkCategoryC(categoryCId);

                    if (categoryCPop != null && categoryCPop.isShowing()) {
                        categoryCPop.dismiss();
                    }
                }

            }
        });

        categorycRv.setAdapter(categoryCAdapter);

        // Popup offset from the top: 99dp plus 43dp when tabs are visible, 64dp when the
        // single-category layout hides them.
        int i = 0;
        if (tabTitle.getVisibility() == View.VISIBLE) {
            i = CommonUtils.dip2px(getActivity(), 99) + CommonUtils.dip2px(getActivity(), 43);
        } else {
            i = CommonUtils.dip2px(getActivity(), 64);
        }
        Log.e("========","========i"+ i);
        // Shown against the root view with top gravity, so the offset above sets how far down it
        // starts.
        categoryCPop.showAtLocation(containerView, Gravity.TOP, 0, i);
    }

    private void loadCategoryB(String categoryA) {
        Log.d(TAG, "loadCategoryB: ");
        // Sends the categoryA field rather than the argument. NewFresh assigns the same value to
        // the field just before this call.
        GetRequest categoryBreq = OkGo.<String>get("http://mallapi.example/app/category_b").params("CategoryAId", this.categoryA);

        categoryBreq
                .execute(new MyStringCallBack(getActivity()) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Type type = new TypeToken<ResultWrapper<List<CategoryBBean>>>() {
                        }.getType();

                        ResultWrapper<List<CategoryBBean>> wrapper = new Gson().fromJson(response.body(), type);

                        if (wrapper.isSuccess()) {
                            // Assigned before any tab is added, because selecting a tab reads this
                            // list by position.
                            categoryBData = wrapper.getData();
                            tabTitle.removeAllTabs();
                            if (!(null == categoryBData || categoryBData.size() <= 0)) {

                                // A single CategoryB hides the tab strip. showcategoryCPop reads
                                // this visibility to place the popup.
                                if(categoryBData.size()==1){
                                    tabTitle.setVisibility(View.GONE);
                                }else{
                                    tabTitle.setVisibility(View.VISIBLE);
                                }

                                for (CategoryBBean categoryBBean : categoryBData) {
                                    TabLayout.Tab tab = tabTitle.newTab()
                                            .setText(categoryBBean.getCategoryBName())
                                            .setTag(categoryBBean.getCategoryBId());
                                    // Adding a tab as selected fires onTabSelected, which loads
                                    // that tab's CategoryC. Only the tab whose id matches the
                                    // stored checkCategoryBid is added selected.
                                    tabTitle.addTab(tab, !TextUtils.isEmpty(checkCategoryBid) && checkCategoryBid.equals(categoryBBean.getCategoryBId()));
                                }
                                // With no stored id, the first tab is selected explicitly, which
                                // fires onTabSelected for it.
                                if (TextUtils.isEmpty(checkCategoryBid)) {
                                    tabTitle.getTabAt(0).select();
                                }

                                // Cleared so a later NewFresh with no stored id compares equal and
                                // does not rebuild the tabs.
                                checkCategoryBid = "";
                            }

                        } else {
                            toast(wrapper.getInfo());
                        }
                    }

                });
    }


    /**
     * Identity categories parsed from "vip_bean". They are kept between calls, so a failed parse
     * leaves the previous list in place.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private List<AppIdBean.DataBean> listID = new ArrayList<>();

    /**
     * Returns "2" when the identity categories stored in "vip_bean" include the selected
     * CategoryB, and "0" otherwise. It also writes that entry's discount to "vip_zk". A match in
     * "new_vip_bean" writes "vip_zk" first, and a later match from "vip_bean" overwrites it. Parse
     * errors are printed and skipped. It needs categoryBBean to be set.
     */
    private String LoadType() {
        String type = "0";
        String listId = SPUtils.get(mActivity, "new_vip_bean", "").toString();
        if (!TextUtils.isEmpty(listId)) {
            try {
                AppIdBean bean = CommonUtils.jsonToBean(listId, AppIdBean.class);
                listID = bean.getData();
                if (listID != null && listID.size() > 0) {
                    for (int i = 0; i < listID.size(); i++) {
                        if (listID.get(i).getCategoryBId().equals(categoryBBean.getCategoryBId())) {
                            SPUtils.put(mActivity, "vip_zk", String.valueOf(listID.get(i).getDisCount()));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String s = SPUtils.get(mActivity, "vip_bean", "").toString();
        Log.e("========", "========vipbean" + s);
        if (!TextUtils.isEmpty(s)) {
            try {
                UserInfoModel model = CommonUtils.jsonToBean(s, UserInfoModel.class);
                beanList = model.getData().getIdentityCategorys();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getCategoryBId().equals(categoryBBean.getCategoryBId())) {
                        type = "2";
                        SPUtils.put(mActivity, "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                    }
                }


            }
        }
        Log.e("========", "===type" + type);


        return type;
    }

    /**
     * Fetches store details, then opens CustomActivity. The progress dialog is dismissed after
     * handling a response or an error.
     */
    private void LoadCloudFactory(String storeId) {
        if (hud == null) {
            hud = KProgressHUD.create(getActivity())
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://mallapi.example/app/factory/detail")
                .params("StoreId", storeId)
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);


                        String info = response.body().toString();
                        Log.e("=========", "===========店铺详情" + info);

                        try {
                            CloudFactoryBean bean = CommonUtils.jsonToBean(info, CloudFactoryBean.class);
                            // Only resultCode 0 opens the store page. Any other code shows the
                            // server message.
                            if (bean.getResultCode() == 0) {
                                CloudFactoryBean.DataBean data = bean.getData();
                                // The StoreId extra comes from categoryBBean, the same value the
                                // caller passed as storeId.
                                startActivity(new Intent(getActivity(), CustomActivity.class)
                                        .putExtra("StoreId", categoryBBean.getStoreId())
                                        .putExtra("StoreName", data.getStoreName())
                                        .putExtra("StoreUrl", data.getStorePhoto())
                                        .putExtra("Type", LoadType())
                                        .putExtra("CategoryBId", categoryBBean.getCategoryBId()));
                            } else {
                                toast(bean.getResultInfo());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so the dialog also closes when parsing
                        // throws.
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

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tag holds the CategoryB id set in loadCategoryB. Tab positions line up with
            // categoryBData because tabs are added in list order.
            String categoryBId = (String) tab.getTag();

            SPUtils.put(mActivity, "selected_item", tab.getPosition());

            categoryBBean = categoryBData.get(tab.getPosition());
            // Each tab switch resets the sort to the combined default. The checkboxes are reset
            // only when no filter is stored under "IsStandard".
            initState();
            String s = SPUtils.get(MyApplication.getInstace(), "IsStandard", "").toString();
            if (TextUtils.isEmpty(s)) {
                initStateCheckBox();
            }
            loadCategoryC(categoryBId);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void pageChanged(int position) {
        if (position == 1) {
            if (getActivity() != null) {
                mActivity = getActivity();
            } else {
                mActivity = mAttActivity;
            }
            Log.e("==========1", "==========MC" + mActivity);
            // Refreshing needs an activity for the network check and SPUtils, so without one
            // nothing happens.
            if (mActivity != null)
                NewFresh();
        }
    }

    @OnClick({R.id.tv_enter_null, R.id.lay_kaifa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the store for the selected tab, and only once a tab has been chosen.
            case R.id.lay_kaifa:
                {
                    CommonUtils.umeng(getActivity().getApplication(), "IndustryCustom", "ConsumerCustom",
                            "ICustom", "CCustom");
                }
                //开发品牌
                if (categoryBBean != null) {
                    LoadCloudFactory(categoryBBean.getStoreId());
                }
                break;
            case R.id.tv_enter_null:
                // Retry button on the no-network view.
                NewFresh();
                break;
        }
    }

    /**
     * Shows the no-network view or reloads the tabs when anything relevant has changed, then
     * applies the stored design/standard filter.
     */
    private void NewFresh() {
        if (!CommonUtils.isNetworkAvalible(mActivity)) {
            scAll.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
            toast("网络走丢了，请检查网络重试.");
        } else {
            scAll.setVisibility(View.VISIBLE);
            layNullNetwork.setVisibility(View.GONE);
            // Defaults to "002". Only "001" gets the first title; any other value gets the second.
            String ca = SPUtils.get(mActivity, "category_aid", "002").toString();
            Object obj = SPUtils.get(MyApplication.getInstace(),"cb_CategoryBId","");
            String cId = obj.toString();
            Log.e("=========", "==========checkCategoryBid" + cId);
            tvTitle.setText(ca.equals("001")?"工业品":"消费品");
            // Rebuilds on the first run (categoryA empty), when the stored top-level id changed,
            // or when a different preselected tab id is stored. For example, a stored "001" after
            // a previous "002" reloads.
            if (TextUtils.isEmpty(categoryA) ||
                     !categoryA.equals(ca)
                    || !cId.equals(checkCategoryBid)) {
                categoryA = ca;
                checkCategoryBid = cId;
                // Runs asynchronously, so LoadType may still read the previous "vip_bean" until
                // this request completes.
                getUserInfo();
                loadCategoryB(ca);
                // These resets run right away, before the tabs arrive from loadCategoryB.
                initState();
                initStateCheckBox();
            }

            String is = SPUtils.get(MyApplication.getInstace(), "IsStandard", "").toString();
            Log.e("=========", "============isStandard" + is);
            // Applied after the reset above, so a stored filter wins over the reset.
            if (!TextUtils.isEmpty(is)) {
                boolean check = "1".equals(is);
                category = check ? Category.STANDARD : Category.DESIGN;
                cbStandard.setChecked(check);
                cbDesign.setChecked(!check);
            }
            // Removed so the preselected tab id is used for only one refresh.
            SPUtils.remove(MyApplication.getInstace(), "cb_CategoryBId");
        }
    }

    /**
     * Refreshes the cached user profile in SPUtils, but only when a phone number is already
     * stored.
     */
    private void getUserInfo() {
        String user_phone = SPUtils.get(mActivity, "user_phone", "").toString();
        Log.e("=======", "========phone" + user_phone);
        if (TextUtils.isEmpty(user_phone)) {
            return;
        }
        String category_aid = SPUtils.get(mActivity, "category_aid", "002").toString();
        GetRequest<String> params = OkGo.<String>get("http://mallapi.example/user/info")
                .params("CategoryAId", category_aid);
        params.execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String info = response.body().toString();
                Log.d(TAG, "GET_USER_INFO onSuccess");
                try {
                    UserInfoModel bean = CommonUtils.jsonToBean(info, UserInfoModel.class);
                    if (bean.getResultCode() == 0) {
                        UserInfoModel.DataBean data = bean.getData();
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
                            // The whole response is cached under "vip_bean" only for users with
                            // IsVip "1". Otherwise it is cleared, so LoadType returns "0".
                            if ("1".equals(data.getIsVip())) {
                                //vip
                                SPUtils.put(mActivity, "vip_bean", info);
                            } else {
                                SPUtils.put(mActivity, "vip_bean", "");
                            }
                        }
                    } else {
                        CommonUtils.showToast(mActivity, bean.getResultInfo());
                    }
                } catch (Exception e) {
                    // Any parse or access failure shows a generic server-error toast.
                    CommonUtils.showToast(mActivity, "服务器异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不在Bundle中保存本Fragment的任何数据
    }

    /**
     * Puts the sort buttons back to their initial look: combined highlighted, the others plain.
     */
    private void initState(){
        btnComplex.showState(1);
        btnPrice.showState(0);
        btnSale.showState(0);
    }

    private void initStateCheckBox(){
        //初始化搜索  对全部展示
        category = Category.ALL;
        cbDesign.setChecked(false);
        cbStandard.setChecked(false);
    }


    /**
     * 设计品,标准品枚举类,KEY后给接口
     */
    private enum Category {
        /**
         * "1" and "0" are the same values stored under "IsStandard" by the checkbox listener and
         * read back in NewFresh.
         */
        STANDARD("1"), DESIGN("0"), ALL("");
        private String key;

        Category(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

    }


    /**
     * 精管框下面recycerview的adapter
     */
    private class CategoryCAdapter extends BaseQuickRecycleAdapter<CategoryCBean> {


        /**
         * Uses the item_series cell layout. The lists it receives are at most five entries (main
         * grid) or the full list plus a blank (popup).
         */
        public CategoryCAdapter(List<CategoryCBean> data) {
            super(R.layout.item_series, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryCBean item, int pos) {
            //如果是最后一条
            int itemCount = getItemCount();
            // The last cell, from the fifth onward, is a control cell. With five cells it is
            // "more" (main grid); with more than five it is "collapse" (the popup's trailing
            // blank).
            if (pos == itemCount - 1 && pos > 3) {
                //要显示中文
                holder.setImageResource(R.id.img_goods, itemCount > 5 ? R.drawable.shouqi40 : R.drawable.gengduo40)
                        .setText(R.id.tv_name,
                                itemCount > 5 ? mContext.getString(R.string.pack_up) : mContext.getString(R.string.more));
            } else {
                //要设置点击对应id请求
                holder.setText(R.id.tv_name, item.getCategoryCName())
                        .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,
                                item.getCategoryCId().equals(checkCategoryCId) ? R.color.main : R.color.app_black));


                String categoryCIcon = item.getCategoryCIcon();
                Glide.with(mContext).load(categoryCIcon).asBitmap().transform(new GlideRoundTransform(mContext, 6)).into((ImageView) holder.getView(R.id.img_goods));
            }
        }


    }


}
