/*
 * Shows a paged list of businesses that accepted an invitation, fetched by POST with pageIndex and
 * pageSize, in a list with pull-to-refresh and load-more. initView builds the list, adapter and
 * refresh views that setListener and initData then use, so it must run first. Refresh resets to
 * page 1 and load-more advances the page. Both call initData, whose callback either replaces or
 * appends to the shared list and decides whether further pages may be loaded.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.support.v7.widget.RecyclerView;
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
import com.cyrevex.www.raltadex.bean.AcceptInvitingBusinessListBean;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.AcceptInvitingBusinessAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 接受邀请的企业
 */
public class AcceptInvitingBusinessListActivity extends TitleBarActivity {

    private ShadowLayout sl_list, sl_default;
    private RecyclerView rv_list;
    private SmartRefreshLayout refresh;
    private AcceptInvitingBusinessAdapter adapter;

    /**
     * The adapter holds this same list, so it is changed in place and the adapter is notified
     * rather than handed a new list.
     */
    private List<AcceptInvitingBusinessListBean.DataBean> list = new ArrayList<>();

    /**
     * The page number is 1-based and shared by the listener and the request. Load-more raises it
     * before the request, and a failure lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("邀请企业");
        rv_list = findViewById(R.id.rv_list);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setFocusable(false);
        rv_list.setFocusableInTouchMode(false);
        rv_list.clearFocus();

        refresh = findViewById(R.id.refresh);
        refresh.setRefreshHeader(new ClassicsHeader(mContext));
        ClassicsFooter footer = new ClassicsFooter(mContext);
        // Nested scrolling and focus are turned off on the list, and the footer uses the Scale
        // spinner style.
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refresh.setRefreshFooter(footer);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        adapter = new AcceptInvitingBusinessAdapter(mContext, list);
        rv_list.setAdapter(adapter);
        sl_list = findViewById(R.id.sl_list);
        sl_default = findViewById(R.id.sl_default);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_accept_inviting_business_list;
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before initData runs, because the request reads pageIndex
                // when it is built.
                pageIndex = pageIndex+1;
                initData();
                // The footer is closed after a fixed 1000 ms delay, however long the request
                // takes.
                refresh.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the list, so the refresh
                // replaces the old items instead of adding to them.
                pageIndex = 1;
                initData();
                refresh.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/acceptEnterpriseList/")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        AcceptInvitingBusinessListBean res = JsonUtils.getObject(result, AcceptInvitingBusinessListBean.class);
                        // If parsing yields null, nothing changes: the list, the visibility and
                        // the load-more state stay as they were.
                        if (res != null) {
                            // Only the first page clears. Later pages are appended below the items
                            // already loaded.
                            if (pageIndex == 1) list.clear();
                            List<AcceptInvitingBusinessListBean.DataBean> resultList = res.resultList;
                            if (null != resultList && !resultList.isEmpty()) {
                                list.addAll(resultList);
                            }
                            // The list view and the empty placeholder are toggled against each
                            // other, so exactly one of them is visible.
                            sl_list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                            sl_default.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                            // Load-more stays on only while every page so far came back full. For
                            // example, on page 2 with 20 per page the list needs 40 items; 35
                            // means the last page was short, so load-more is turned off.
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
                        // Rolling back the advanced page means the next load-more asks for the
                        // same page again. Page 1 is never lowered.
                        if (pageIndex > 1) pageIndex = pageIndex - 1;
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);
    }

}
