/*
 * Shows the product series of one second-level category passed in the fragment arguments. It first
 * fetches that category's third-level list, shows a five-cell strip of it plus a drop-down with
 * every entry, and selects the first entry. Every filter change ends in loadSeries: a check box
 * click, a sort button change, or a third-level selection. loadSeries reads the check-box filter,
 * the selected third-level id and the sort button tags at call time. The field data holds all
 * third-level entries in display order, and checkCategoryC reorders it in place.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.base.ResultWrapper;
import com.cyrevex.www.raltadex.bean.CategoryBBean;
import com.cyrevex.www.raltadex.bean.CategoryCBean;
import com.cyrevex.www.raltadex.bean.SeriesBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.GridDividerItemDecoration;
import com.cyrevex.www.raltadex.view.IStateWarpper;
import com.cyrevex.www.raltadex.view.ShowDropDownPopWindow;
import com.cyrevex.www.raltadex.view.StateButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ClassifyFragment extends BaseFragment {

    private static final String TAG = ClassifyFragment.class.getSimpleName();

    /**
     * Bundle key under which the caller must store the parcelable second-level category that
     * onViewCreated reads.
     */
    static final String CLASSIFY_KEY = "classify_key";

    @BindView(R.id.categoryc_rv)
    RecyclerView categorycRv;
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

    Unbinder unbinder;

    /**
     * Filter sent as IsStandard; starts as ALL and is recomputed from both check boxes on every
     * check box click.
     */
    private Category category = Category.ALL;
    private BaseQuickRecycleAdapter<SeriesBean> seriesAdapter;
    private BaseQuickRecycleAdapter<CategoryCBean> categoryCAdapter;
    /**
     * Null until the drop-down is first opened; showcategoryCPop replaces it with a new window
     * each time, so dismiss calls act on the latest one.
     */
    private ShowDropDownPopWindow categoryCPop;

    private CategoryBBean categoryBBean; // 传递过来的B级分类
    /**
     * Filled by loadCategoryC, reordered by checkCategoryC, and shared by the strip and the
     * drop-down.
     */
    private List<CategoryCBean> data; // C级分类列表
    private View containerView;
    /**
     * Stays null until checkCategoryC runs, so earlier loadSeries calls send no third-level
     * selection.
     */
    private String checkCategoryCId; // 记录选中的分类id
    private List<StateButton> stateButtons = new ArrayList<>(); // 记录三个按钮，一个选中，其余失效

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the view is kept because the drop-down is shown
        // relative to it.
        containerView = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        categoryBBean = bundle.getParcelable(CLASSIFY_KEY);
        // Listeners are wired before the request, so they are in place however quickly the first
        // series load arrives.
        initStateButton();
        initCheckBox();
        if (categoryBBean != null) {
            loadCategoryC(categoryBBean.getCategoryBId()); // 请求b级分类商品信息
        }
    }

    private void initCheckBox() {
        cbDesign.setOnClickListener(onClickListener);
        cbStandard.setOnClickListener(onClickListener);
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked already gives the new
     * state. Whenever the click leaves either box checked, the other box is cleared, so at most
     * one stays on. Example: design is on and the user taps standard; both read true, the click
     * came from standard, so design is cleared and the filter becomes STANDARD.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean selectDesign = cbDesign.isChecked();  // 设计标
            boolean selectStandard = cbStandard.isChecked(); // 感知标

            if (!(selectDesign || selectStandard)) { // 都不选中
                if (v.getId() == cbDesign.getId()) {
                    cbDesign.setChecked(false);
                    cbStandard.setChecked(false);
                } else {
                    cbDesign.setChecked(false);
                    cbStandard.setChecked(false);
                }
            }
            // 两者互斥，只保留当前点击的选中
            if (selectDesign | selectStandard) {
                if (v.getId() == cbDesign.getId()) {
                    cbStandard.setChecked(false);
                } else {
                    cbDesign.setChecked(false);
                }
            }
            // Design maps to DESIGN, standard to STANDARD, and neither to ALL.
            category = cbDesign.isChecked() ? Category.DESIGN : cbStandard.isChecked() ? Category.STANDARD : Category.ALL;

            loadSeries(categoryBBean.getCategoryBId(), checkCategoryCId);
        }
    };

    /**
     * Each button gets an ordered list of states (drawable, string, text colour), with index 0 as
     * the black neutral state. Price cycles through three states whose strings are empty, "1" and
     * "0"; sales has an empty one and "1"; complex has only empty strings. All three share one
     * change listener, and stateButtons collects them so that listener can reset the others.
     */
    private void initStateButton() {
        ArrayList<IStateWarpper> mComplexState = new ArrayList<IStateWarpper>() {
            {
                add(new IStateWarpper(0, "", R.color.app_black));
                add(new IStateWarpper(0, "", R.color.main));
            }
        };
        btnComplex.setText("综合");
        btnComplex.addState(mComplexState, 0);
        btnComplex.isIgnoreDefult(true);
        btnComplex.setOnStateChangeListener(onStateChangeListener);
        ArrayList<IStateWarpper> mSaleState = new ArrayList<IStateWarpper>() {
            {
                add(new IStateWarpper(0, "", R.color.app_black));
                add(new IStateWarpper(0, "1", R.color.main));
            }
        };
        btnSale.setText("销量");
        btnSale.addState(mSaleState, 0);
        btnSale.isIgnoreDefult(true);
        btnSale.setOnStateChangeListener(onStateChangeListener);

        ArrayList<IStateWarpper> mPriceState = new ArrayList<IStateWarpper>() {
            {
                add(new IStateWarpper(R.drawable.price_nor, "", R.color.app_black));
                add(new IStateWarpper(R.drawable.price_up, "1", R.color.main));
                add(new IStateWarpper(R.drawable.price_down, "0", R.color.main));
            }
        };
        btnPrice.setText("价格");
        btnPrice.addState(mPriceState, 0);
        btnPrice.isIgnoreDefult(true);
        btnPrice.setOnStateChangeListener(onStateChangeListener);

        stateButtons.add(btnComplex);
        stateButtons.add(btnPrice);
        stateButtons.add(btnSale);
    }

    /**
     * Resets every button except the one pressed to state 0 before reloading. Only one sort stays
     * active: tapping price after sales returns sales to neutral before loadSeries reads the tags.
     */
    private StateButton.OnStateChangeListener onStateChangeListener = new StateButton.OnStateChangeListener() {
        @Override
        public void onChanged(View v, IStateWarpper stateWarpper, boolean isNext) {
            for (final StateButton stateButton : stateButtons) { // 其余按钮恢复默认状态
                if (v.getId() != stateButton.getId()) {
                    stateButton.showState(0);
                }
            }
            loadSeries(categoryBBean.getCategoryBId(), checkCategoryCId);
        }
    };

    //访问网络查询系列商品
    private void loadSeries(String categoryBId, String categoryCId) {
        // Sends the second-level id, the given third-level id, the check-box filter key, and the
        // current sales and price button tags. A successful wrapper fills the grid; a failed one
        // shows its info text as a toast.
        OkGo.<String>get("http://mallapi.store.example/app/series/recommend")//
                .params("CategoryBId", categoryBId)
                .params("CategoryCId", categoryCId)
                .params("IsStandard", category.getKey())
                .params("GoodsSaleOrder", btnSale.getTag()) // 根据销量排序
                .params("GoodsPriceOrder", btnPrice.getTag()) // 根据价格排序
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic list type at runtime
                        // so Gson builds SeriesBean elements rather than maps.
                        ResultWrapper<List<SeriesBean>> resultWrapper = new Gson().fromJson(response.body(), new TypeToken<ResultWrapper<List<SeriesBean>>>() {
                        }.getType());
                        if (resultWrapper.isSuccess()) {
                            List<SeriesBean> seriesList = resultWrapper.getData();
                            initSeriesAdapter(seriesList);
                        } else {
                            toast(resultWrapper.getInfo());
                        }
                    }
                });
    }


    //访问网络查询特性商品
    private void loadCategoryC(String categoryBId) {
        // The first series load is triggered from here, through initCategoryCAdapter and
        // checkCategoryC. If the list is empty or absent, or the strip adapter already exists, no
        // series request follows: data is only replaced.
        OkGo.<String>get("http://mallapi.store.example/app/category_c")//
                .params("CategoryBId", categoryBId)
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ResultWrapper<List<CategoryCBean>> resultWrapper = CommonUtils.getGson().fromJson(response.body(),
                                new TypeToken<ResultWrapper<List<CategoryCBean>>>() {
                                }.getType());
                        if (resultWrapper.isSuccess()) {
                            data = resultWrapper.getData();
                            if (categoryCAdapter == null && data != null && data.size() > 0) // 特性商品适配器，为空时初始化
                                initCategoryCAdapter();
                        } else {
                            toast(resultWrapper.getInfo());
                        }
                    }
                });
    }

    /**
     * The first call builds the two-column grid, its divider, the adapter and its click handler.
     * Later calls only swap the list, so the divider is not added twice. onDestroyView nulls the
     * adapter, so a recreated view gets a full setup again.
     */
    private void initSeriesAdapter(List<SeriesBean> data) {
        Log.d(TAG, "initSeriesAdapter: ");

        if (seriesAdapter == null) {
            seriesRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            seriesRv.addItemDecoration(new GridDividerItemDecoration(12, ContextCompat.getColor(MyApplication.getInstace(), R.color.line)));
            seriesAdapter = new BaseQuickRecycleAdapter<SeriesBean>(R.layout.item_series_detial, data) {
                @Override
                protected void convert(BaseViewHolder holder, SeriesBean item, int pos) {
                    holder.setText(R.id.tv_series_name, item.getGoodsSeriesName())
                            .setText(R.id.tv_sale, String.format(mContext.getString(R.string.sale), item.getGoodsSale()))
                            .setText(R.id.tv_series_min_price, String.format(mContext.getString(R.string.price), item.getGoodsPriceMin()));


                    String imageUrl = item.getGoodsSeriesPhotos();
                    // The photo field holds a JSON array string; only its first URL is loaded,
                    // with rounded corners. Empty values and the literal "None" are skipped.
                    // Malformed JSON is printed and leaves the image view untouched.
                    if (!(TextUtils.isEmpty(imageUrl) || "None".equals(imageUrl))) {
                        try {
                            JSONArray array = new JSONArray(imageUrl);
                            Glide.with(mContext).load(array.getString(0)).asBitmap().transform(new GlideRoundTransform(mContext, 6)).into((ImageView) holder.getView(R.id.img_series));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            seriesAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                    // The item is read from the adapter's current list at click time, so the
                    // lookup stays right after setNewData.
                    SeriesBean bean = seriesAdapter.getData().get(position);
                    // The detail screen gets the series name, the fixed type "goods", the series
                    // code as CategoryId, and the customer type from LoadType.
                    intent.putExtra("GoodsSeriesName", bean.getGoodsSeriesName())
                            .putExtra("type", "goods")
                            .putExtra("CategoryId", bean.getGoodsSeriesCode())
                            .putExtra("mtype", LoadType());
                    startActivity(intent);
                }
            });
            seriesRv.setAdapter(seriesAdapter);
        } else {
            seriesAdapter.setNewData(data);
        }
    }

    /**
     * The caller only reaches this method when data is non-empty. The strip gets a copy of at most
     * the first five entries, then the first entry is selected, which also triggers the first
     * series load.
     */
    private void initCategoryCAdapter() {
        ArrayList<CategoryCBean> showCategoryC;
        if (data.size() > 5) {
            showCategoryC = new ArrayList<CategoryCBean>(data.subList(0, 5));
        } else
            showCategoryC = new ArrayList<CategoryCBean>(data);

        categorycRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        categoryCAdapter = new CategoryCAdapter(showCategoryC);
        categoryCAdapter.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener);
        categorycRv.setAdapter(categoryCAdapter);

        //默认选中第一个
        checkCategoryC(data.get(0).getCategoryCId());
    }

    /**
     * The last cell of a strip with more than four cells is the "more" control. At position 4 it
     * opens the drop-down with the full list; otherwise it only dismisses an open drop-down. Any
     * other cell selects its entry.
     */
    private BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            int itemCount = categoryCAdapter.getItemCount();
            if (position == itemCount - 1 && position > 3) {
                if (position == 4) {
                    showcategoryCPop(data);
                } else {
                    if (categoryCPop != null && categoryCPop.isShowing()) {
                        categoryCPop.dismiss();
                    }
                }
            } else {
                String categoryCId = categoryCAdapter.getData().get(position).getCategoryCId();
                checkCategoryC(categoryCId);
            }
        }
    };

    /**
     * Moves the chosen entry to the front of data so it is always in the visible five and
     * highlighted. The strip is then rebuilt from the new order and the series are reloaded.
     * Example: [A,B,C,D,E,F,G] with F selected becomes [F,A,B,C,D,E,G]; the strip shows F, A, B,
     * C, and the control cell in the fifth slot. Index 0 or -1 leaves the order unchanged.
     */
    private void checkCategoryC(String categoryCId) {
        checkCategoryCId = categoryCId;
        ArrayList<CategoryCBean> showCategoryC;
        int index = getCheckCIdPosition(categoryCId);
        if (index > 0) {
            CategoryCBean mCategoryCBean = data.remove(index);
            data.add(0, mCategoryCBean);
        }
        if (data.size() > 5) {
            showCategoryC = new ArrayList<CategoryCBean>(data.subList(0, 5));
        } else
            showCategoryC = new ArrayList<CategoryCBean>(data);
        categoryCAdapter.setNewData(showCategoryC);
        loadSeries(categoryBBean.getCategoryBId(), categoryCId);
    }

    /**
     * Linear search by id; returns -1 when no entry matches, which checkCategoryC treats as "keep
     * order".
     */
    private int getCheckCIdPosition(String categoryCId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCategoryCId().equals(categoryCId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call builds a new focusable window that ignores outside touches. Its five-column grid
     * has its own adapter over a copy of the full list. An empty CategoryCBean is appended as a
     * trailing collapse cell.
     */
    private void showcategoryCPop(final List<CategoryCBean> data) {
        Log.d(TAG, "showcategoryCPop: ");

        final View popView = LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_popup_series, null);
        categoryCPop = new ShowDropDownPopWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categoryCPop.setOutsideTouchable(false);
        categoryCPop.setFocusable(true);
        categoryCPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));

        RecyclerView popRecyclerView = (RecyclerView) popView.findViewById(R.id.pop_series_rv);
        popRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        List<CategoryCBean> showCategoryC = new ArrayList<CategoryCBean>(data);
        showCategoryC.add(new CategoryCBean()); // 添加一条收起item
        final CategoryCAdapter categoryCAdapter = new CategoryCAdapter(showCategoryC);
        categoryCAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                int itemCount = categoryCAdapter.getItemCount();
                // The trailing cell reopens the drop-down only when it sits at position 4, and
                // otherwise closes it. Choosing an entry applies checkCategoryC to the shared data
                // and then closes the window.
                if (position == itemCount - 1) {
                    if (position == 4) {
                        showcategoryCPop(data);
                    } else {
                        if (categoryCPop != null && categoryCPop.isShowing()) {
                            categoryCPop.dismiss();
                        }
                    }
                } else {
                    String categoryCId = categoryCAdapter.getData().get(position).getCategoryCId();
                    checkCategoryC(categoryCId);
                    if (categoryCPop != null && categoryCPop.isShowing()) {
                        categoryCPop.dismiss();
                    }
                }
            }
        });
        popRecyclerView.setAdapter(categoryCAdapter);

        //计算y
        int y = CommonUtils.dip2px(getActivity(), 99) + CommonUtils.dip2px(getActivity(), 43);
        // The window spans the width and is placed from the top, offset by two dp amounts
        // converted to pixels for the device density.
        categoryCPop.showAtLocation(containerView, Gravity.TOP, 0, y);
    }

    /**
     * Renders third-level cells for both the strip and the drop-down. The last cell, when at a
     * position above 3, is a control: "more" if the list has at most five cells, otherwise "pack
     * up". Example: a strip of 5 shows "more" at position 4, while a drop-down of 8 entries plus
     * its trailing cell shows "pack up" at position 8. Other cells show the name and icon,
     * coloured main when their id equals checkCategoryCId.
     */
    private class CategoryCAdapter extends BaseQuickRecycleAdapter<CategoryCBean> {

        public CategoryCAdapter(List<CategoryCBean> data) {
            super(R.layout.item_series, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryCBean item, int pos) {
            int size = getItemCount();
            if (pos == size - 1 && pos > 3) {
                holder.setImageResource(R.id.img_goods, size <= 5 ? R.drawable.gengduo40 : R.drawable.shouqi40)
                        .setText(R.id.tv_name, size <= 5 ? mContext.getString(R.string.more) : mContext.getString(R.string.pack_up));
            } else {
                holder.setText(R.id.tv_name, item.getCategoryCName())
                        .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.getCategoryCId().equals(checkCategoryCId) ? R.color.main : R.color.app_black));

                String imageUrl = item.getCategoryCIcon();
                Glide.with(mContext).load(imageUrl).asBitmap().transform(new GlideRoundTransform(mContext, 6)).into((ImageView) holder.getView(R.id.img_goods));
            }
        }
    }

    /**
     * Each key is the IsStandard value sent with the series request.
     */
    private enum Category {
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
     * The adapters are nulled along with the views, so a recreated view builds new adapters on its
     * new RecyclerViews instead of updating ones bound to destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        seriesAdapter = null;
        categoryCAdapter = null;
    }

    /**
     * Replaced on each successful parse in LoadType; if parsing fails, the previous contents are
     * scanned again.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>(); //品级客户的vip和折扣集合

    /**
     * Returns "0" unless the stored "vip_bean" profile lists this fragment's second-level id among
     * its identity categories. In that case it returns "2" and stores that entry's discount under
     * "vip_zk". When several entries match, the last one's discount is what stays stored. An empty
     * stored value skips parsing and gives "0".
     */
    private String LoadType(){
        String value = "0";
        Object o = SPUtils.get(MyApplication.getInstace(), "vip_bean", "");

        String vipbean = o.toString();
        Log.e("========", "========vipbean"+vipbean );

        if (!TextUtils.isEmpty(vipbean)) {
            try {
                UserInfoModel usermodel = CommonUtils.jsonToBean(vipbean, UserInfoModel.class);
                beanList = usermodel.getData().getIdentityCategorys();  //这是品类与品级,vip的集合
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (beanList != null) {
                if (beanList.size() > 0) {
                    for (int i = 0; i < beanList.size(); i++) {
                        String aCId = beanList.get(i).getCategoryBId();
                        final String categoryBId = categoryBBean.getCategoryBId();

                        if (aCId.equals(categoryBId)) {
                            value = "2";   //品级客户
                            SPUtils.put(MyApplication.getInstace(),"vip_zk",String.valueOf(beanList.get(i).getDisCount())); //品级折扣

                        }
                    }
                }
            }

        }
        Log.e("========", "===type"+value );
        return value;
    }
}
