/*
 * Runs a goods search screen. On start it restores saved search history from shared preferences,
 * fetches hot keywords and, when a phone number is stored, VIP category data. A search runs
 * whenever the keyboard action, the search button, a history entry or a hot word supplies a
 * non-empty query. LoadSearch adds each query to the in-memory history, calls the search endpoint
 * and switches between the default panel, the results list and the empty-result panel, while
 * isSearch toggles the button between search and cancel. History is written back as a JSON array
 * when the back image is tapped or a result is opened, and opening a result also resolves a member
 * type and discount through LoadType before the detail screen starts. One progress dialog is
 * shared by every request and dismissed in both success and error callbacks.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.SearchGoodsLisBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreate; the adapters bind directly to the goods, history
 * and hot-word list fields, so those lists are cleared and refilled in place rather than replaced.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    /**
     * Default panel holding hot words and recent searches; it is hidden once a search returns
     * result code 0 and shown again when cancel is pressed.
     */
    @BindView(R.id.lay_search_all)
    LinearLayout laySearchAll;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    /**
     * Used as the empty-result panel: Init rewrites its text and icon and hides its button, and
     * the search callbacks show it when zero goods come back.
     */
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Its label doubles as a mode indicator, reading search while isSearch is true and cancel
     * after a successful search.
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_recently)
    RecyclerView rvRecently;
    /**
     * Wraps the recent-search section; it is shown whenever history exists and hidden when the
     * delete icon clears it.
     */
    @BindView(R.id.lay_moren)
    LinearLayout layMoren;

    private FlexboxLayoutManager box;
    private LinearLayoutManager linearLayouthistory;
    private DecimalFormat decimalFormat;
    /**
     * Set from the edit text right before every LoadSearch call, sent as the SearchContent
     * parameter and appended to the history.
     */
    private String mSearchContent = "";//搜索内容
    /**
     * Backing list for the results adapter; it is cleared and refilled in place so the adapter
     * created once in InitGood keeps seeing the same instance.
     */
    private List<SearchGoodsLisBean.DataBean> goodslist = new ArrayList<>();
    private BaseQuickRecycleAdapter<SearchGoodsLisBean.DataBean> adapter;
    /**
     * Set false only after a search response with result code 0; tapping the edit text or pressing
     * cancel sets it back to true.
     */
    private boolean isSearch = true;//true为显示搜索  false为显示取消 点取消复原
    /**
     * wordsadapter is rebuilt on each successful keyword load; historyadapter is created either in
     * Init from stored history or in LoadSearch on the first query, so it stays null until one of
     * those runs.
     */
    private BaseQuickRecycleAdapter<String> wordsadapter, historyadapter;
    /**
     * Hot keywords from the server, refilled in place so a keyword click resolves its position
     * against the current words.
     */
    private List<String> mSwordslist = new ArrayList<>();
    /**
     * Recent queries, oldest first; LoadSearch appends to it and caps it at ten by dropping index
     * 0.
     */
    private List<String> listhistory = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Last parsed search response, set and read inside the search callbacks.
     */
    private SearchGoodsLisBean bean;
    /**
     * Created lazily by whichever of LoadHot or LoadSearch runs first and reused afterward; each
     * callback dismisses it only if it is still showing.
     */
    private KProgressHUD hud;
    /**
     * Filled by LoadVip with the user's identified categories, which are matched against openlist.
     */
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();
    /**
     * All categories from the VIP response; entries matching an identified category get their
     * Iskaitong flag set to 1.
     */
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();
    /**
     * Identity categories parsed from the cached vip_bean JSON in LoadType; if that parse throws,
     * it keeps whatever it held before.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    /**
     * Entries parsed from the cached new_vip_bean JSON in LoadType, used to look up a discount for
     * a category.
     */
    private List<AppIdBean.DataBean> listID = new ArrayList<>();
    /**
     * Read from preferences in Init and sent as CategoryAId to the search endpoint and as
     * BusinessCategory to the keyword endpoint; it is empty when nothing is stored.
     */
    private String CategoryAId = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hands this activity to AppManger's shared instance before any view setup.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Configures the empty-result panel, starts the VIP request, restores history and wires its
     * list, sets the keyboard search action, then starts the keyword request; both requests answer
     * later on their callbacks.
     */
    private void Init() {
        // The pattern keeps at most two fraction digits and drops trailing zeros, so 3.50 formats
        // as "3.5" and 2.0 as "2".
        decimalFormat = new DecimalFormat("0.##");//保留小数点后两位
        // The no-results text, icon and hidden button set here are what the search callbacks
        // reveal when a search finds nothing.
        tvContentNull.setText("亲，没有搜索到您要的结果~");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wusousuoneirong));
        tvEnterNull.setVisibility(View.GONE);
        //载入vip
        LoadVip();
        // Read from the default preference file, unlike the history, which lives in the named file
        // SPNameConstant.SP_NAME.
        CategoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        // History is stored as a JSON array string such as ["rice","oil"]; an empty string means
        // nothing was saved, so the whole restore block is skipped.
        String reswords = SPUtils.get(getApplicationContext(), SPNameConstant.SP_NAME, "search_history", "").toString();
        if (!TextUtils.isEmpty(reswords)) {
            JSONArray mJsonArray = null;
            try {
                mJsonArray = new JSONArray(reswords);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared first so the restored entries make up the whole history.
            listhistory.clear();
            for (int i = 0; i < mJsonArray.length(); i++) {
                try {
                    // Each element is cast to String, matching how the back button and the goods
                    // click write plain strings into the array.
                    listhistory.add((String) mJsonArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The recent list is built here only when at least one entry was restored; otherwise
            // the first search builds it in LoadSearch.
            if (listhistory != null && listhistory.size() > 0) {
                layMoren.setVisibility(View.VISIBLE);
                rvRecently.setVisibility(View.VISIBLE);
                //初始化Recycleview
                linearLayouthistory = new LinearLayoutManager(SearchActivity.this);
                historyadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_zuijin, listhistory) {
                    @Override
                    protected void convert(BaseViewHolder holder, final String trcsuBean, int position) {
                        TextView tvName = holder.getView(R.id.tv_name);
                        tvName.setText(trcsuBean);
                    }
                };
                rvRecently.setLayoutManager(linearLayouthistory);
                rvRecently.setAdapter(historyadapter);
                historyadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The entry goes back into the edit text first, so mSearchContent is read
                        // the same way as a typed query, and LoadSearch then appends it to the
                        // history again.
                        etSearch.setText(listhistory.get(position));
                        mSearchContent = etSearch.getText().toString();
                        if (TextUtils.isEmpty(mSearchContent)) {
                            toast("请输入搜索商品");
                        } else {
                            //发送ajax请求搜索 刷新数据
                            LoadSearch();
                        }
                    }
                });
            }
        }


        // Only editor action id 3 is handled: an empty box shows a toast and anything else is
        // searched. Returning true consumes the action, and false leaves other actions to the
        // default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 3) {
                    mSearchContent = etSearch.getText().toString();
                    if (TextUtils.isEmpty(mSearchContent)) {
                        toast("请输入搜索商品");
                    } else {
                        //发送ajax请求搜索 刷新数据
                        LoadSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        // Keyword loading starts last, after the history list and editor listener are in place.
        LoadHot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and the @OnClick handler; every method here that touches a
        // view relies on this binding.
        ButterKnife.bind(this);
    }

    /**
     * One handler for four views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tv_search, R.id.img_back, R.id.tv_delete, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back serializes the current history to a JSON array, for example ["a","b"],
                // stores it under search_history and closes the screen.
                JSONArray mJsonArray = new JSONArray();
                for (int i = 0; i < listhistory.size(); i++) {
                    mJsonArray.put(listhistory.get(i));
                }
                String reswords = mJsonArray.toString();
                Log.e("========", "=======reswords" + reswords);
                SPUtils.put(getApplicationContext(), SPNameConstant.SP_NAME, "search_history", reswords);
                finish();
                break;
            case R.id.tv_search:
                // In search mode the button searches the current text; in cancel mode it restores
                // the default panel.
                if (isSearch) {
                    mSearchContent = etSearch.getText().toString();
                    if (TextUtils.isEmpty(mSearchContent)) {
                        toast("请输入搜索商品");
                    } else {
                        //发送ajax请求搜索 刷新数据
                        LoadSearch();
                    }
                } else {
                    // Cancel resets the label, clears the query and results, and shows the default
                    // panel again; the results adapter is kept and refreshed by the next search.
                    tvSearch.setText("搜索");
                    etSearch.setText("");
                    isSearch = true;

                    laySearchAll.setVisibility(View.VISIBLE);
                    rvGoodsList.setVisibility(View.GONE);
                    layNullNetwork.setVisibility(View.GONE);
                    goodslist.clear();
                }
                break;
            case R.id.et_search:
                // Tapping the field returns the button to search mode without clearing the
                // results, so the next tap searches the current text.
                tvSearch.setText("搜索");
                isSearch = true;
                break;
            case R.id.tv_delete:
                // Clears only the in-memory list and hides the recent section; the stored copy is
                // overwritten the next time history is saved.
                listhistory.clear();
                layMoren.setVisibility(View.GONE);
                historyadapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * 查找商品
     */
    private void LoadSearch() {
        // The shared progress dialog is created on first use with a label and a maximum progress
        // of 100, then shown for this request.
        if (hud == null) {
            hud = KProgressHUD.create(SearchActivity.this)
                    .setLabel("加载中")
                    .setMaxProgress(100);
        }
        hud.show();
        // Results and the empty panel are hidden and the goods list emptied before the request, so
        // a failed or non-zero response leaves neither visible.
        rvGoodsList.setVisibility(View.GONE);
        layNullNetwork.setVisibility(View.GONE);
        goodslist.clear();
        // With no history yet there may be no history adapter, so this branch adds the query and
        // builds the list, its layout manager and its click handler from scratch.
        if (listhistory.size() == 0) {
            listhistory.add(mSearchContent);
            layMoren.setVisibility(View.VISIBLE);
            rvRecently.setVisibility(View.VISIBLE);
            //初始化Recycleview
            linearLayouthistory = new LinearLayoutManager(SearchActivity.this);
            historyadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_zuijin, listhistory) {
                @Override
                protected void convert(BaseViewHolder holder, final String trcsuBean, int position) {
                    TextView tvName = holder.getView(R.id.tv_name);
                    tvName.setText(trcsuBean);
                }
            };
            rvRecently.setLayoutManager(linearLayouthistory);
            rvRecently.setAdapter(historyadapter);
            historyadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    etSearch.setText(listhistory.get(position));
                    mSearchContent = etSearch.getText().toString();
                    if (TextUtils.isEmpty(mSearchContent)) {
                        toast("请输入搜索商品");
                    } else {
                        //发送ajax请求搜索 刷新数据
                        LoadSearch();
                    }

                }
            });
        } else {
            layMoren.setVisibility(View.VISIBLE);
            // History is capped at ten: with 10 entries, index 0 is removed before the new query
            // is appended, so the size stays 10. A repeated query is appended like any other.
            if (listhistory.size() < 10) {
                listhistory.add(mSearchContent);
            } else {
                listhistory.remove(0);
                listhistory.add(mSearchContent);
            }
            historyadapter.notifyDataSetChanged();
        }
        SPUtils.get(getApplicationContext(), "business_category", "").toString();
        // Both branches of this phone check send the same request with the same two parameters and
        // handle the response the same way.
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        if (TextUtils.isEmpty(phone)) {
            OkGo.<String>get("http://api.shop.example/app/make/search/series")
                    .params("CategoryAId", CategoryAId)
                    .params("SearchContent", mSearchContent)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            // The body is mapped to SearchGoodsLisBean; any parse or null error is
                            // caught below so the dialog is still dismissed.
                            String res = response.body().toString();
                            Log.e("=========", "========res" + res);
                            try {
                                bean = CommonUtils.jsonToBean(res, SearchGoodsLisBean.class);
                                int resultCode = bean.getResultCode();
                                // Only result code 0 switches the button to cancel mode and
                                // updates the lists; other codes leave the screen as it was reset
                                // before the call.
                                if (resultCode == 0) {
                                    isSearch = false;
                                    tvSearch.setText("取消");
                                    goodslist.clear();
                                    // Refilled in place so an adapter created earlier by InitGood
                                    // sees the new rows.
                                    goodslist.addAll(bean.getData());
                                    if (goodslist != null && goodslist.size() > 0) {
                                        laySearchAll.setVisibility(View.GONE);
                                        rvGoodsList.setVisibility(View.VISIBLE);
                                        // The results adapter is built once, on the first
                                        // non-empty response, and only notified afterward.
                                        if (adapter == null) {
                                            InitGood();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Zero goods: the default panel is hidden and the
                                        // empty-result panel prepared in Init is shown instead.
                                        laySearchAll.setVisibility(View.GONE);
                                        layNullNetwork.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Dismissed after the try block so the dialog closes whether parsing
                            // succeeded or threw.
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A failed request only closes the dialog; the views stay as they were
                            // reset before the call.
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    });
        } else {
            Log.e("========", "==========mSearchContent11111" + mSearchContent);
            OkGo.<String>get("http://api.shop.example/app/make/search/series")
                    .params("CategoryAId", CategoryAId)
                    .params("SearchContent", mSearchContent)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String res = response.body().toString();
                            Log.e("=========", "========res" + res);
                            try {
                                bean = CommonUtils.jsonToBean(res, SearchGoodsLisBean.class);
                                int resultCode = bean.getResultCode();
                                if (resultCode == 0) {
                                    isSearch = false;
                                    tvSearch.setText("取消");
                                    goodslist.clear();
                                    goodslist.addAll(bean.getData());
                                    if (goodslist != null && goodslist.size() > 0) {
                                        laySearchAll.setVisibility(View.GONE);
                                        rvGoodsList.setVisibility(View.VISIBLE);
                                        if (adapter == null) {
                                            InitGood();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        laySearchAll.setVisibility(View.GONE);
                                        layNullNetwork.setVisibility(View.VISIBLE);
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
    }

    /**
     * 热词
     */
    private void LoadHot() {
        // Same lazily created dialog as LoadSearch; if both requests overlap, whichever callback
        // finishes first dismisses it.
        if (hud == null) {
            hud = KProgressHUD.create(SearchActivity.this)
                    .setLabel("加载中")
                    .setMaxProgress(100);
        }
        hud.show();
        SPUtils.get(getApplicationContext(), "business_category", "").toString();
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        // Both branches send the same keyword request with the category as BusinessCategory.
        if (TextUtils.isEmpty(phone)) {
            OkGo.<String>get("http://api.shop.example/app/search/keywords")
                    .params("BusinessCategory", CategoryAId)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String res = response.body().toString();
                            Log.e("=========", "========res1" + res);
                            try {
                                // Parsed by hand: the response must have a Data array and an
                                // integer ResultCode, otherwise getJSONArray or getInt throws and
                                // the catch below skips the update.
                                JSONObject jsonObject = new JSONObject(res);
                                JSONArray dataArray = jsonObject.getJSONArray("Data");
                                int resultCode = jsonObject.getInt("ResultCode");
                                if (dataArray != null) {
                                    if (resultCode == 0) {
                                        mSwordslist.clear();
                                        // Each array element is read as one keyword string, so
                                        // ["tea","milk"] yields two keywords.
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            mSwordslist.add(dataArray.getString(i));
                                        }
                                        if (mSwordslist != null && mSwordslist.size() > 0) {
                                            tvHot.setVisibility(View.VISIBLE);
                                            rvHot.setVisibility(View.VISIBLE);
                                            //初始化Recycleview
                                            box = new FlexboxLayoutManager(SearchActivity.this);
                                            box.setFlexDirection(FlexDirection.ROW);
                                            box.setJustifyContent(JustifyContent.FLEX_START);
                                            // The adapter and layout manager are recreated on
                                            // every successful load rather than notified.
                                            wordsadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_search_kewords, mSwordslist) {
                                                @Override
                                                protected void convert(BaseViewHolder holder, final String localBean, int position) {
                                                    TextView tvName = holder.getView(R.id.tv_name);
                                                    tvName.setText(localBean);
                                                }
                                            };
                                            rvHot.setLayoutManager(box);
                                            rvHot.setAdapter(wordsadapter);
                                            wordsadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // Tapping a keyword follows the same path as a typed
                                                    // query, so the keyword is also added to the
                                                    // history.
                                                    etSearch.setText(mSwordslist.get(position));
                                                    mSearchContent = etSearch.getText().toString();
                                                    if (TextUtils.isEmpty(mSearchContent)) {
                                                        toast("请输入搜索商品");
                                                    } else {
                                                        //发送ajax请求搜索 刷新数据
                                                        LoadSearch();
                                                    }

                                                }
                                            });
                                        }
                                    }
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
        } else {

            OkGo.<String>get("http://api.shop.example/app/search/keywords")
                    .params("BusinessCategory", CategoryAId)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String res = response.body().toString();
                            Log.e("=========", "========res1" + res);
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                JSONArray dataArray = jsonObject.getJSONArray("Data");
                                int resultCode = jsonObject.getInt("ResultCode");
                                if (dataArray != null) {
                                    if (resultCode == 0) {
                                        mSwordslist.clear();
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            mSwordslist.add(dataArray.getString(i));
                                        }
                                        if (mSwordslist != null && mSwordslist.size() > 0) {
                                            tvHot.setVisibility(View.VISIBLE);
                                            rvHot.setVisibility(View.VISIBLE);
                                            //初始化Recycleview
                                            box = new FlexboxLayoutManager(SearchActivity.this);
                                            box.setFlexDirection(FlexDirection.ROW);
                                            box.setJustifyContent(JustifyContent.FLEX_START);
                                            wordsadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_search_kewords, mSwordslist) {
                                                @Override
                                                protected void convert(BaseViewHolder holder, final String localBean, int position) {
                                                    TextView tvName = holder.getView(R.id.tv_name);
                                                    tvName.setText(localBean);
                                                }
                                            };
                                            rvHot.setLayoutManager(box);
                                            rvHot.setAdapter(wordsadapter);
                                            wordsadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    etSearch.setText(mSwordslist.get(position));
                                                    mSearchContent = etSearch.getText().toString();
                                                    if (TextUtils.isEmpty(mSearchContent)) {
                                                        toast("请输入搜索商品");
                                                    } else {
                                                        //发送ajax请求搜索 刷新数据
                                                        LoadSearch();
                                                    }

                                                }
                                            });
                                        }
                                    }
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
    }

    /**
     * Vip
     */
    private void LoadVip() {
        // VIP data is requested only when a phone number is stored; without one the two lists keep
        // their empty defaults.
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        if (!TextUtils.isEmpty(phone)) {
            OkGo.<String>get("http://api.shop.example/app/user/vip")
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String res = response.body().toString();
                            Log.e("========", "=========vip" + res);
                            try {
                                VipBean mVipBean = CommonUtils.jsonToBean(res, VipBean.class);
                                int resultCode = mVipBean.getResultCode();
                                if (resultCode == 0) {//请求成功
                                    // Both fields are replaced with the lists from the response,
                                    // not filled in place.
                                    mylist = mVipBean.getData().getIdentifyCategorys();
                                    openlist = mVipBean.getData().getCategorys();
                                    if (mylist != null && mylist.size() > 0 && openlist != null && openlist.size() > 0) {
                                        // Each identified category is compared with every
                                        // category, and a CategoryBId equal to a CategoryId sets
                                        // Iskaitong to 1. For example, identified "7" among
                                        // categories "3" and "7" flags only the entry "7".
                                        for (int i = 0; i < mylist.size(); i++) {
                                            for (int j = 0; j < openlist.size(); j++) {
                                                if (mylist.get(i).getCategoryBId().equals(openlist.get(j).getCategoryId())) {
                                                    VipBean.DataBean.CategorysBean categorysBean = openlist.get(j);
                                                    categorysBean.setIskaitong(1);
                                                    openlist.set(j, categorysBean);
                                                }
                                            }
                                        }
                                    }
                                } else {//请求失败
                                    // A non-zero result shows the server's ResultInfo text; a
                                    // parse failure shows the network toast below instead.
                                    toast(mVipBean.getResultInfo());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("网络走丢了，请稍后重试。");
                            }
                        }
                    });
        }
    }

    /**
     * Returns "2" when categoryBId appears among the cached vip_bean identity categories and "0"
     * otherwise, and stores the matching discount under vip_zk. The new_vip_bean pass runs first
     * and the vip_bean pass second, so when both match the second write wins: discounts 0.9 then
     * 0.8 leave vip_zk as "0.8".
     */
    private String LoadType(String categoryBId) {
        String type = "0";
        String res_new = SPUtils.get(getApplicationContext(), "new_vip_bean", "").toString();
        if (!TextUtils.isEmpty(res_new)) {
            try {
                AppIdBean bean = CommonUtils.jsonToBean(res_new, AppIdBean.class);
                listID = bean.getData();
                if (listID != null && listID.size() > 0) {
                    for (int i = 0; i < listID.size(); i++) {
                        // Every matching entry writes vip_zk, so with several matches the last one
                        // in the list wins.
                        if (listID.get(i).getCategoryBId().equals(categoryBId)) {
                            SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(listID.get(i).getDisCount()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Read even when the first pass found a match; only this pass can change the returned
        // type.
        String resvip = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
        Log.e("========", "========vipbean" + resvip);
        if (!TextUtils.isEmpty(resvip)) {
            try {
                UserInfoModel model = CommonUtils.jsonToBean(resvip, UserInfoModel.class);
                beanList = model.getData().getIdentityCategorys();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getCategoryBId().equals(categoryBId)) {
                        type = "2";
                        SPUtils.put(getApplicationContext(), "vip_zk", String.valueOf(beanList.get(i).getDisCount()));
                    }
                }
            }
        }
        Log.e("========", "===type" + type);
        // Passed to the detail screen as the mtype extra by the goods click handler.
        return type;
    }

    /**
     * 初始化商品
     */
    private void InitGood() {
        // Called from the first non-empty search response; the adapter is bound to goodslist
        // itself, so later searches only need notifyDataSetChanged.
        manager = new LinearLayoutManager(SearchActivity.this);
        adapter = new BaseQuickRecycleAdapter<SearchGoodsLisBean.DataBean>(R.layout.item_search_goods, goodslist) {
            @Override
            protected void convert(BaseViewHolder holder, final SearchGoodsLisBean.DataBean beaness, int position) {
                ImageView image = holder.getView(R.id.image_company);
                TextView tvName = holder.getView(R.id.tv_company_name);
                TextView tvMoney = holder.getView(R.id.tv_money);
                TextView tvUnit = holder.getView(R.id.tv_unit);
                TextView tvleibie = holder.getView(R.id.tv_leibie);
                // Photos arrive as a JSON array string and only the first element is loaded; a
                // malformed string is logged and no image is loaded for that row.
                String img = beaness.getGoodsSeriesPhotos();
                if (!TextUtils.isEmpty(img)) {
                    try {
                        JSONArray array = new JSONArray(img);
                        Glide.with(mContext).load(array.get(0)).crossFade().into(image);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only goods kind "1" shows the extra category label; any other value hides it,
                // which also resets a recycled row.
                if ("1".equals(beaness.getGoodsKind())) {
                    tvleibie.setVisibility(View.VISIBLE);
                } else {
                    tvleibie.setVisibility(View.GONE);
                }
                tvName.setText(beaness.getGoodsSeriesName());
                String moneyStr = beaness.getPriceRange();

                // The price string is split on the dot: "12.50" shows "12." followed by "50"
                // styled with factor 0.8. "12" has one part and "10.5-20.5" has three, so both are
                // shown unchanged.
                String[] s = moneyStr.split("\\.");
                if (s.length == 2) {
                    tvMoney.setText("");
                    tvMoney.append(s[0] + ".");
                    tvMoney.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(s[1], (float) 0.8));
                } else {
                    tvMoney.setText(moneyStr);
                }
                // The unit is prefixed with a slash, for example "/kg" after the price.
                tvUnit.setText("/" + beaness.getGoodsSeriesUnit());


            }

        };
        rvGoodsList.setLayoutManager(manager);
        rvGoodsList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a result is the other point where history is saved, in the same JSON
                // array form the back button uses.
                JSONArray mJsonArray = new JSONArray();
                for (int i = 0; i < listhistory.size(); i++) {
                    mJsonArray.put(listhistory.get(i));
                }
                String reswords = mJsonArray.toString();
                Log.e("========", "=======reswords" + reswords);
                SPUtils.put(getApplicationContext(), SPNameConstant.SP_NAME, "search_history", reswords);
                // The row is taken from goodslist at the clicked position, so the list must match
                // what the adapter displays.
                final SearchGoodsLisBean.DataBean dataBean = goodslist.get(position);
                Intent intent = new Intent(SearchActivity.this, CommodityDetailActivity.class);
                intent.putExtra("GoodsSeriesName", dataBean.getGoodsSeriesName());

                intent.putExtra("type", "goods");
                intent.putExtra("Store", "store");
                intent.putExtra("StoreName", dataBean.getStore().getStoreName());
                // The CategoryId extra carries the goods series code, and StoreName and title both
                // carry the store name.
                intent.putExtra("CategoryId", dataBean.getGoodsSeriesCode());
                intent.putExtra("StoreId", dataBean.getStore().getStoreId());
                intent.putExtra("title", dataBean.getStore().getStoreName());
                intent.putExtra("photo", dataBean.getStore().getStorePhoto());
                // mtype is the "0" or "2" from LoadType, which also updates vip_zk before the
                // detail screen starts.
                intent.putExtra("mtype", LoadType(dataBean.getCategoryBId()));
                startActivity(intent);
            }
        });
    }


}
