/*
 * Shows a product browser with a vertical list of category names and a grid of the selected
 * category's product series, filled by one GET request that runs only when the stored "is_store"
 * flag is "0". Init reads the intent extras and wires the drop menu, the category list and the
 * grid. GoodsList then fills namelist, datalist and goodslist and picks the starting category.
 * Tapping a category rebuilds goodslist from goodsListBean, and tapping a grid cell opens the
 * login, chat or detail screen. The index slpostion is shared by the loader, the list's highlight
 * and both click handlers.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.GoodsListAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.GoodsListBean;
import com.cyrevex.www.raltadex.bean.GoodsNameBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：列表展示页面
 */

public class ClassificationListActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.gv_list)
    GridView gvList;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.layout_meiy)
    LinearLayout layoutMeiy;
    @BindView(R.id.layout_weirenz)
    LinearLayout layoutWeirenz;
    @BindView(R.id.lay_yirenz)
    LinearLayout layYirenz;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    private String name;
    private DropMenu dropMenu;
    /**
     * Category list adapter over namelist; it highlights only the row at slpostion.
     */
    BaseQuickRecycleAdapter<GoodsNameBean> adapter;
    LinearLayoutManager linearLayoutManager;
    private KProgressHUD hud;

    /**
     * Holds one name per entry of datalist, in the same order, so a list position indexes both
     * lists.
     */
    private List<GoodsNameBean> namelist = new ArrayList<>();
    /**
     * Series of the selected category plus one added entry at the end that has a name but no
     * series code.
     */
    private List<GoodsListBean.DataBean.CategorySeriesBean> goodslist = new ArrayList();
    private List<GoodsListBean.DataBean> datalist = new ArrayList();
    GoodsListBean goodsListBean;
    /**
     * Index of the selected category; it starts at 0, so the first category is chosen unless the
     * response contains the CategoryId passed in.
     */
    private int slpostion = 0;
    private String title = "商品列表";
    GoodsListAdapter goodsListAdapter;
    /**
     * Starts as the intent's value and is then overwritten with the id of whichever category is
     * selected.
     */
    private String CategoryId = "";
    private String mSeriesId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classification_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Init();
    }

    private void Init() {
        AppManger.getAppManager().addActivity(this);
        MobclickAgent.onEvent(this, "GoodsList");

        name = SPUtils.get(mContext, "business_category_name", "").toString();
        // The "BId" extra is what the request sends as its CategoryId parameter; the "CategoryId"
        // extra only decides which returned category starts selected.
        mSeriesId = getIntent().getStringExtra("BId");
        title = getIntent().getStringExtra("name");
        CategoryId = getIntent().getStringExtra("CategoryId");
        Log.e("=======", "========mSeriesId" + mSeriesId + CategoryId);
        // Only the "0" case loads data; otherwise just the title changes and the list and grid
        // stay empty.
        if ("0".equals(SPUtils.get(getApplicationContext(), "is_store", "").toString())) {
            tvTitle.setText("工业品");
            GoodsList();
        } else {
            tvTitle.setText("休闲食品");
        }
        //菜单
        dropMenu = new DropMenu(mContext);
        // Position 0 goes home with extra "data" 0; position 1 opens messages, or login when no
        // phone number is stored; the menu closes after every tap.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://首页
                        startActivity(new Intent(mContext, MainActivity.class)
                                .putExtra("data", 0));
                        break;
                    case 1://消息
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(ClassificationListActivity.this, LoginActivity.class));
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
        linearLayoutManager = new LinearLayoutManager(mContext);
        adapter = new BaseQuickRecycleAdapter<GoodsNameBean>(R.layout.item_text, namelist) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsNameBean item, int position) {
                TextView view = helper.getView(R.id.text_name);
                view.setText(item.getName());
                // Since only the row at slpostion is selected, the whole list must be re-bound
                // after slpostion changes to move the highlight.
                view.setSelected(slpostion == position);
            }
        };
        rvTitle.setLayoutManager(linearLayoutManager);
        rvTitle.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                slpostion = position;
                adapter.notifyDataSetChanged();
                // Positions match datalist because namelist was built from it in the same order.
                CategoryId = datalist.get(position).getCategoryId();
                List<GoodsListBean.DataBean.CategorySeriesBean> categorySeries
                        = goodsListBean.getData().get(position).getCategorySeries();
                // Example: a category with 4 series gives goodslist 5 items, the fifth being the
                // added service entry at position 4; with no series the grid is hidden and the
                // empty layout shown.
                if (categorySeries != null && categorySeries.size() > 0) {
                    goodslist.clear();
                    goodslist.addAll(categorySeries);
                    // The added entry carries only a name; the grid handler recognises it by its
                    // last position, not by its content.
                    GoodsListBean.DataBean.CategorySeriesBean g = new GoodsListBean.DataBean.CategorySeriesBean();
                    g.setGoodsSeriesName("联系客服");
                    goodslist.add(g);
                    // A new adapter is set on each tap rather than notifying the existing one.
                    goodsListAdapter = new GoodsListAdapter(mContext, goodslist);
                    gvList.setAdapter(goodsListAdapter);
                    gvList.setVisibility(View.VISIBLE);
                    layoutMeiy.setVisibility(View.GONE);
                } else {
                    gvList.setVisibility(View.GONE);
                    layoutMeiy.setVisibility(View.VISIBLE);
                }
            }
        });
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //下级商品
                if (goodslist != null && goodslist.size() > 0) {
                    // Every fill of goodslist appends the service entry, so the last cell opens
                    // chat, or login when no phone number is stored.
                    if (position == goodslist.size() - 1) {
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(ClassificationListActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(ClassificationListActivity.this, IMActivity.class));
                        }
                    } else {
                        String GoodsSeriesName = goodslist.get(position).getGoodsSeriesName();
                        String GoodsSeriesCode = goodslist.get(position).getGoodsSeriesCode();
                        // Cells without a series code do nothing; the code is passed to the detail
                        // page under the "CategoryId" key.
                        if (TextUtils.isEmpty(GoodsSeriesCode)) {
                            return;
                        }
                        Intent intent = new Intent(ClassificationListActivity.this, CommodityDetailActivity.class);
                        intent.putExtra("GoodsSeriesName", GoodsSeriesName);
                        intent.putExtra("type", "goods");
                        intent.putExtra("CategoryId", GoodsSeriesCode);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog, requests the categories for mSeriesId and fills the lists; the
     * dialog is closed on success, on a parse exception and on error.
     */
    private void GoodsList() {
        hud = KProgressHUD.create(this).setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        OkGo.<String>get("http://mallapi.store.example/app/make/category/series")
                .params("CategoryId", mSeriesId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        Log.e("=====", "列表:" + res);

                        // Starts from the empty-state layout and switches back only when the
                        // response holds at least one category.
                        layYirenz.setVisibility(View.GONE);
                        layoutMeiyN.setVisibility(View.VISIBLE);
                        try {
                            goodsListBean = CommonUtils.jsonToBean(res, GoodsListBean.class);
                            // Result code 0 means success; any other code shows resultInfo as a
                            // toast and leaves the lists untouched.
                            if (goodsListBean.getResultCode() == 0) {
                                datalist = goodsListBean.getData();
                                if (datalist != null && datalist.size() > 0) {
                                    layYirenz.setVisibility(View.VISIBLE);
                                    layoutMeiyN.setVisibility(View.GONE);
                                    for (int i = 0; i < datalist.size(); i++) {
                                        GoodsNameBean goodsNameBean = new GoodsNameBean();
                                        goodsNameBean.setName(datalist.get(i).getCategoryName());
                                        namelist.add(goodsNameBean);
                                        // If several ids match, the last one wins; with no match
                                        // slpostion stays 0. Example: ids A, B, C with CategoryId
                                        // B gives slpostion 1.
                                        if (datalist.get(i).getCategoryId().equals(CategoryId)) {
                                            slpostion = i;
                                        }
                                    }
                                    // Replaces the intent value with the chosen category's id, so
                                    // a missing or unmatched id becomes the first category's id.
                                    CategoryId = datalist.get(slpostion).getCategoryId();
                                }
                                adapter.notifyDataSetChanged();

                                // Same series-plus-service-entry build as the category click
                                // handler, applied to the preselected category.
                                List<GoodsListBean.DataBean.CategorySeriesBean> categorySeries
                                        = datalist != null && datalist.size() > 0 ? datalist.get(slpostion).getCategorySeries() : null;
                                if (categorySeries != null && categorySeries.size() > 0) {
                                    goodslist.clear();
                                    goodslist.addAll(categorySeries);
                                    GoodsListBean.DataBean.CategorySeriesBean g = new GoodsListBean.DataBean.CategorySeriesBean();
                                    g.setGoodsSeriesName("联系客服");
                                    goodslist.add(g);
                                    gvList.setVisibility(View.VISIBLE);
                                    layoutMeiy.setVisibility(View.GONE);
                                } else {
                                    gvList.setVisibility(View.GONE);
                                    layoutMeiy.setVisibility(View.VISIBLE);
                                }
                                // The grid adapter is set even when goodslist is empty and the
                                // grid is hidden.
                                goodsListAdapter = new GoodsListAdapter(mContext, goodslist);
                                gvList.setAdapter(goodsListAdapter);
                            } else {
                                toast(goodsListBean.getResultInfo());
                            }
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or binding is only logged; the dialog is
                            // still closed.
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Keeps MyStringCallBack's own error handling before closing the dialog.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                });
    }

    PopupWindow popupWindow;

    /**
     * Back finishes the screen, the arrow opens the drop menu anchored under itself, and the cart
     * opens only when a phone number is stored, otherwise login.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.iv_gouwuche})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala://点击下拉列表，选择页面
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.iv_gouwuche:
                if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                    startActivity(new Intent(ClassificationListActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(ClassificationListActivity.this, ShoppingCartActivity.class));
                }
                break;
        }
    }
}
