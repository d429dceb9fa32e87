/*
 * Shows a paged list of subordinate accounts. The "type" extra picks the title ("1" or "2") and is
 * also sent to the server to select the list. initData posts pageIndex, pageSize and type, appends
 * the returned resultList into the list shared with the adapter, and switches between the list
 * card and the empty placeholder. Pull-to-refresh resets pageIndex to 1 so the next response
 * replaces the rows. Load-more increments pageIndex before requesting, and the callbacks roll it
 * back when a later page fails or cannot be parsed.
 */
package com.cyrevex.www.raltadex.moudles.my.activity;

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
import com.cyrevex.www.raltadex.bean.BusinessManagePartnerBean;
import com.cyrevex.www.raltadex.moudles.my.adapter.PartnerBranchBusinessManagerAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PartnerBranchBusinessManagerActivity extends TitleBarActivity {
    private RecyclerView rv_list;
    private SmartRefreshLayout refresh;
    private PartnerBranchBusinessManagerAdapter adapter;
    /**
     * The same list instance is handed to the adapter. It is only ever cleared and appended in
     * place, followed by notifyDataSetChanged, so it must not be reassigned.
     */
    private List<BusinessManagePartnerBean.DataBean> list = new ArrayList<>();
    private ShadowLayout sl_list;
    private ShadowLayout sl_default;
    /**
     * Replaced in initView by the "type" extra, which is null if the starting Intent did not
     * supply it.
     */
    private String type = "";
    /**
     * One-based page number, shared by both refresh listeners and the response callbacks. It
     * always names the page being requested or the last page loaded.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutID() {
        return R.layout.activity_partner_branch_business_manager;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            mTabTitleBar.setCenterText("下属业务员");
        } else if ("2".equals(type)) {
            mTabTitleBar.setCenterText("下属合伙人");
        }

        rv_list = findViewById(R.id.rv_list);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setFocusable(false);
        rv_list.setFocusableInTouchMode(false);
        rv_list.clearFocus();

        refresh = findViewById(R.id.refresh);
        refresh.setRefreshHeader(new ClassicsHeader(mContext));
        refresh.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        adapter = new PartnerBranchBusinessManagerAdapter(mContext, list);
        rv_list.setAdapter(adapter);

        sl_list = findViewById(R.id.sl_list);
        sl_default = findViewById(R.id.sl_default);

    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailure, or an unparseable response,
                // steps it back so a retry asks for the same page again.
                pageIndex++;
                initData();
                // finishLoadMore(1000) closes the footer after 1000 ms whether or not the response
                // has arrived; finishRefresh(1000) does the same for the header.
                refresh.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
                refresh.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/lowerList/").params("pageIndex", pageIndex).params("pageSize", pageSize)
                .params("type", type).postReturnAll(new ResultCallback() {
                                                        @Override
                                                        public void onSuccess(String result, String message) {
                                                            hideLoading();
                                                            BusinessManagePartnerBean bean = JsonUtils.getObject(result, BusinessManagePartnerBean.class);
                                                            if (bean != null) {
                                                                // The old rows are cleared only after page 1 parses
                                                                // successfully, so a failed refresh keeps the
                                                                // previous list on screen.
                                                                if (pageIndex == 1) {
                                                                    list.clear();
                                                                }
                                                                List<BusinessManagePartnerBean.DataBean> resultList = bean.resultList;
                                                                if (resultList != null) {
                                                                    if (!resultList.isEmpty()) {
                                                                        list.addAll(resultList);
                                                                    }
                                                                }
                                                                // When the list is empty, the list card is hidden
                                                                // and the placeholder card is shown; otherwise the
                                                                // reverse.
                                                                sl_list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                                                                sl_default.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                                                                adapter.notifyDataSetChanged();

                                                                // Load-more stays enabled only while every requested
                                                                // page came back full. Example with pageSize 20: on
                                                                // page 2 with 35 rows, 35 < 40, so it is turned off.
                                                                // With exactly 40 rows it stays on, and a third
                                                                // request may return nothing.
                                                                if (list.size() >= (pageIndex * pageSize)) {
                                                                    refresh.setEnableLoadMore(true);
                                                                } else {
                                                                    refresh.setEnableLoadMore(false);
                                                                }
                                                            } else if (pageIndex > 1)
                                                                pageIndex--;
                                                        }

                                                        @Override
                                                        public void onFailure(String result, String message) {
                                                            hideLoading();
                                                            // Page 1 is never stepped back, so pageIndex never
                                                            // drops below 1.
                                                            if (pageIndex > 1)
                                                                pageIndex--;
                                                            ShowUtil.showToast(mContext, message);
                                                        }
                                                    }
                        , true);
    }
}
