/*
 * Shows pre-sale goods in a paged list split into category tabs. On start it fetches the
 * categories, builds a tab for each, and selects the one saved under cb_CategoryBId or else the
 * first. Each tab selection resets to page 1 and loads that category's goods, while scrolling to
 * the end loads the next page of the selected tab. pageIndex picks the page to request and render,
 * and requestSeq lets responses sent before the latest tab change be dropped. Tapping a row opens
 * the detail screen for that series.
 */
package com.cyrevex.www.raltadex.page.preselllist;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.WebActivity;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.ResultWrapper;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.page.tabhome.PreSellModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.CountdownView;

import java.util.List;

public class PreSellListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";

    private static final String TAG = PreSellListActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tab_category)
    TabLayout tabCategory;
    @BindView(R.id.lay_tab_category)
    LinearLayout layTabCategory;
    @BindView(R.id.pre_sell_rv)
    RecyclerView preSellRv;

    private KProgressHUD hud;

    /**
     * Binds each PreSellModel row: name, minimum price, sold count and percentage, a progress bar,
     * and a countdown built from the item's day and hour fields.
     */
    private BaseQuickAdapter<PreSellModel, BaseViewHolder> preSellAdapter = new BaseQuickAdapter<PreSellModel, BaseViewHolder>(R.layout.pre_sell_item) {
        @Override
        protected void convert(BaseViewHolder helper, PreSellModel item) {
            // Holders are not recycled, so a row's CountdownView and its TimeStep listener stay
            // with the item they were bound for instead of being rebound to another row.
            helper.setIsRecyclable(false);
            final Double completeNumDouble = (double) item.getPresellNum();
            Double percent = (double) item.getHasPresellNum();
            // Percentage sold, truncated. For example, 50 of 200 gives 25 and 1 of 3 gives 33,
            // while zero sold short-circuits to 0 without dividing.
            int progress = percent == 0 ? 0 : (int) (percent / completeNumDouble * 100);
            helper.setText(R.id.tv_series_name, item.getGoodsSeriesName())
                    .setText(R.id.tv_price, String.format(getString(R.string.price), item.getGoodsPriceMin()))
                    .setText(R.id.tv_pre_sell_count, String.format(getString(R.string.pre_sell_has_count), item.getHasPresellNum(), item.getGoodsSeriesUnit()))
                    .setText(R.id.tv_pre_sell_rate, String.format(getString(R.string.pre_sell_has_rate), progress));

            final CountdownView countdownView = helper.getView(R.id.cv_pre_sell_end_time);
            countdownView.setTimeStep(new CountdownView.TimeStep() {
                @Override
                public void step(final String text) {
                    // The text update is posted to the view rather than set inside step, so it
                    // runs on the view's UI thread.
                    countdownView.post(new Runnable() {
                        @Override
                        public void run() {
                            countdownView.setText(text);
                        }
                    });
                }

                @Override
                public void over() {

                }
            });

            long total = 0;
            String day = item.getDay();
            String hour = item.getHour();

            // Countdown length in milliseconds: day "2" with hour "03:04:05" gives 172800000 +
            // 10800000 + 240000 + 5000 = 183845000. A non-numeric part throws
            // NumberFormatException, and an hour with fewer than three parts throws
            // ArrayIndexOutOfBoundsException, both out of convert.
            Long daysTime = Long.parseLong(day) * 24 * 60 * 60 * 1000;
            total += daysTime;
            // hour is "HH:mm:ss"
            String[] split = hour.split(":");
            Long hourTime = Long.parseLong(split[0]) * 60 * 60 * 1000;
            total += hourTime;
            Long timeByMinute = Long.parseLong(split[1]) * 60 * 1000;
            total += timeByMinute;
            Long timeBySecond = Long.parseLong(split[2]) * 1000;
            total += timeBySecond;

            countdownView.start(total);

            //商品图片
            String goodsSurfaceImg = item.getGoodsSurfaceImg();
            ProgressBar progressBar = helper.getView(R.id.pb_pre_sell);
            // The bar's maximum is the pre-sale target itself rather than 100, so its progress is
            // the raw sold count.
            progressBar.setMax(completeNumDouble.intValue());
            progressBar.setProgress((int) percent.doubleValue());
            progressBar.getProgress();
            Glide.with(PreSellListActivity.this).load(goodsSurfaceImg).asBitmap().into((ImageView) helper.getView(R.id.img_series));
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers with AppManger, which the back button later uses to finish this activity.
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("预售订购");
        tvConfirm.setText("预售规则");
        tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.main));
        tvConfirm.setVisibility(View.VISIBLE);
        tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG, "onTabSelected: " + tabCategory.getSelectedTabPosition());
                // Tabs get their DataBean tag in refreshCategory, and an untagged tab starts no
                // load.
                if (tab.getTag() != null) {
                    AppIdBean.DataBean tag = (AppIdBean.DataBean) tab.getTag();
                    String categoryBId = tag.getCategoryBId();
                    refreshPreSellSeries(categoryBId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        preSellRv.setLayoutManager(new LinearLayoutManager(this));
        preSellRv.setAdapter(preSellAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.wide_line));
        preSellRv.addItemDecoration(dividerItemDecoration);
        preSellAdapter.setOnItemClickListener(this);
        preSellAdapter.setEmptyView(R.layout.list_empty_view, preSellRv);
        preSellAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more continues whichever tab is currently selected; with no selected or
                // tagged tab it starts no request.
                TabLayout.Tab tab = tabCategory.getTabAt(tabCategory.getSelectedTabPosition());
                if (tab != null && tab.getTag() != null) {
                    AppIdBean.DataBean tag = (AppIdBean.DataBean) tab.getTag();
                    String categoryBId = tag.getCategoryBId();
                    loadMorePreSellSeries(categoryBId);
                }
            }
        }, preSellRv);
        // Only the categories are fetched here; goods load once refreshCategory selects a tab.
        loadCategoryAll();
    }

    private void loadCategoryAll() {
        // Tagged with the activity so onDestroy can cancel it; CategoryAId is fixed to "002".
        OkGo.<String>get("http://api.store.example/app/category_b").tag(this)
                .params("CategoryAId", "002")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is built on the first request and reused afterwards.
                        if (hud == null) {
                            hud = KProgressHUD.create(PreSellListActivity.this)
                                    .setLabel("加载中..")
                                    .setMaxProgress(100);
                        }
                        hud.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        try {
                            AppIdBean appIdBean = CommonUtils.jsonToBean(response.body(), AppIdBean.class);
                            // A resultCode of 0 means success. Any other code shows the server's
                            // resultInfo as a toast and builds no tabs, and parse errors are
                            // caught so the HUD is still dismissed below.
                            if (appIdBean.getResultCode() == 0) {
                                refreshCategory(appIdBean.getData());
                            } else {
                                CommonUtils.showToast(PreSellListActivity.this, appIdBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud.isShowing()) hud.dismiss();
                    }
                });
    }

    private void refreshCategory(List<AppIdBean.DataBean> dataBeanList) {
        // The tab strip is shown only with two or more categories, but a single category is still
        // added and selected so its goods load.
        tabCategory.setVisibility(dataBeanList != null && dataBeanList.size() > 1 ? View.VISIBLE : View.GONE);
        if (dataBeanList != null) {
            // The category id saved under cb_CategoryBId, or the empty string when none is saved,
            // decides which tab starts selected.
            String categoryBId = SPUtils.get(MyApplication.getInstace(), "cb_CategoryBId", "").toString();
            int selectIndex = -1;
            for (int i = 0; i < dataBeanList.size(); i++) {
                AppIdBean.DataBean temp = dataBeanList.get(i);
                boolean isSelect = temp.getCategoryBId().equals(categoryBId);
                if (isSelect) {
                    selectIndex = i;
                }
                // Adding a tab with isSelect true selects it at once, which fires onTabSelected
                // and starts the first load for that category.
                tabCategory.addTab(tabCategory.newTab().setText(temp.getCategoryBName()).setTag(temp), isSelect);
            }
            // No saved id matched, so the first tab is selected; for example, three categories
            // without the saved id select index 0.
            if (selectIndex < 0) {
                TabLayout.Tab tab = tabCategory.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * The next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is requested again on the next load more.
     */
    private int pageIndex = 1;

    /**
     * Advanced on every refresh so responses to requests made before it are ignored.
     */
    private int requestSeq = 0;

    /**
     * A new tab starts over at page 1 and bumps requestSeq, so pages still in flight for the
     * previous tab are discarded when they return.
     */
    private void refreshPreSellSeries(String categoryId) {
        requestSeq++;
        pageIndex = 1;
        loadPreSellSeries(categoryId);
    }

    /**
     * Leaves requestSeq and pageIndex unchanged, so the request joins the current sequence and
     * asks for the page after the last one loaded.
     */
    private void loadMorePreSellSeries(String categoryId) {
        loadPreSellSeries(categoryId);
    }

    private void loadPreSellSeries(String categoryId) {
        // The sequence is captured when the request is sent and compared in both callbacks.
        final int seq = requestSeq;
        // PageSize 20 must match the 20 in renderList that detects the last page.
        OkGo.<String>get("http://api.store.example/app/make/presell").tag(this)
                .params("CategoryBId", categoryId)
                .params("PageIndex", pageIndex)
                .params("RequestType", "1")
                .params("PageSize", 20)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // A response from before a tab change is dropped without touching the list
                        // or pageIndex.
                        if (seq != requestSeq) return;
                        ResultWrapper<List<PreSellModel>> resultWrapper = CommonUtils.string2Model(response.body(), new TypeToken<ResultWrapper<List<PreSellModel>>>() {
                        }.getType());
                        // renderList runs before the increment, so it still sees the page number
                        // this response belongs to.
                        if (resultWrapper.isSuccess()) {
                            List<PreSellModel> data = resultWrapper.getData();
                            renderList(data);
                            pageIndex++;
                        } else if (pageIndex > 1) {
                            preSellAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (seq != requestSeq) return;
                        if (pageIndex > 1) preSellAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Page 1 replaces the list, and later pages append and end the loading state. Fewer than 20
     * rows marks the end: page 2 returning 7 rows appends them and stops further load more. A null
     * list changes nothing.
     */
    private void renderList(List<PreSellModel> data) {
        if (data != null) {
            if (pageIndex <= 1) {
                preSellAdapter.setNewData(data);
            } else {
                preSellAdapter.addData(data);
                preSellAdapter.loadMoreComplete();
            }
            if (data.size() < 20) preSellAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pre_sell_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches its views after
        // destroy.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly. The detail screen receives the series
        // title, the series code as CategoryId, and a pre-sell flag.
        PreSellModel preSellModel = preSellAdapter.getData().get(position);
        Intent intent = new Intent(this, CommodityDetailActivity.class);
        intent.putExtra("GoodsSeriesName", preSellModel.getGoodsSeriesTitle());
        intent.putExtra("type", "goods");
        intent.putExtra("Store", "store");
        intent.putExtra("KEY_IS_PRE_SELL", true);
        intent.putExtra("CategoryId", preSellModel.getGoodsSeriesCode());
        startActivity(intent);
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Finishes through AppManger, matching the addActivity call in initView.
                AppManger.getAppManager().finishActivity(PreSellListActivity.this);
                break;
            case R.id.tv_confirm:
                // Opens the pre-sale rules page in WebActivity.
                Intent intent = new Intent(this, WebActivity.class)
                        .putExtra("name", "预售规则")
                        .putExtra("url", "https://web.store.example/presell/rules");
                startActivity(intent);
                break;
        }
    }
}
