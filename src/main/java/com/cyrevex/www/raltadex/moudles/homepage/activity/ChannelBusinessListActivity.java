/*
 * Shows a paged list of enterprises fetched by POST and opens a detail screen for a tapped row.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it, and both then call initData,
 * which sends the current pageIndex and pageSize. On success the first page replaces the list
 * while later pages append to it. The same callback switches between the list and the empty-state
 * layout and turns load-more off once a page comes back short. On failure, a page that was
 * advanced past 1 is rolled back so the next load-more asks for it again.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.ChannelBusinessListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.BusinessListAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/*
* 企业列表
* */
public class ChannelBusinessListActivity extends TitleBarActivity {
    private RecyclerView rv_list;
    /**
     * Passed to the adapter once in initView and afterwards only cleared or appended, never
     * reassigned, followed by notifyDataSetChanged.
     */
    private List<ChannelBusinessListBean.DataBean> list = new ArrayList<>();
    private BusinessListAdapter adapter;

    /**
     * One-based page number sent with each request; it doubles as the multiplier in the "more
     * pages" check.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private SmartRefreshLayout refresh;

    private ShadowLayout sl_list;
    private ShadowLayout sl_default;

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("企业列表");

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setFocusable(false);
        rv_list.setFocusableInTouchMode(false);
        rv_list.clearFocus();

        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        refresh.setRefreshHeader(new ClassicsHeader(mContext));
        refresh.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        refresh.setEnableRefresh(true);//启用下拉刷新
        refresh.setEnableLoadMore(true);//启用上拉加载功能

        adapter = new BusinessListAdapter(mContext, list);
        rv_list.setAdapter(adapter);

        sl_list = (ShadowLayout) findViewById(R.id.sl_list);
        sl_default = (ShadowLayout) findViewById(R.id.sl_default);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_channel_business_list;
    }

    @Override
    protected void setListener() {
        // Uses refresh and adapter, so initView must have assigned them before this runs.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                initData();
                // Closes the footer after 1000 ms whether or not the request has returned; the
                // list itself updates in the callback.
                refresh.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
                refresh.finishRefresh(1000);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<ChannelBusinessListBean.DataBean>() {
            @Override
            public void onClick(View view, int position, ChannelBusinessListBean.DataBean data) {
                Intent intent = new Intent(mContext, BusinessDetailActivity.class);
                // Extras are added only when non-empty, so the detail screen sees an absent extra
                // rather than an empty string.
                if (!TextUtils.isEmpty(data.userId))
                    intent.putExtra("businessId", data.userId);
                if (!TextUtils.isEmpty(data.fullName))
                    intent.putExtra("businessName", data.fullName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // hideLoading is called in both callbacks; a null bean on success still hides it but
        // leaves the list unchanged.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/developEnterpriseList/").params("pageIndex", pageIndex).params("pageSize", pageSize).postReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                hideLoading();

                ChannelBusinessListBean bean = JsonUtils.getObject(result, ChannelBusinessListBean.class);
                if (bean != null) {
                    // On page 1 the old rows are dropped before the new ones are added, so a
                    // refresh shows only fresh data.
                    if (pageIndex == 1)
                        list.clear();

                    List<ChannelBusinessListBean.DataBean> data = bean.resultList;
                    if (data != null && !data.isEmpty())
                        list.addAll(data);

                    sl_list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    sl_default.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

                    adapter.notifyDataSetChanged();

                    // With pageSize 20 on page 3 the threshold is 60: 60 or more accumulated rows
                    // keep load-more on, while 55 means the last page was short and load-more is
                    // switched off.
                    if (list.size() >= pageIndex * pageSize) {
                        refresh.setEnableLoadMore(true);
                    } else {
                        refresh.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(String result, String msg) {
                hideLoading();
                // A failed load-more on page 3 goes back to 2, so the next pull-up requests page 3
                // again; page 1 is never decremented.
                if (pageIndex > 1)
                    pageIndex--;
                ShowUtil.showToast(mContext, msg);
            }
        }, true);
    }
}
