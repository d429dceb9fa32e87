/*
 * Shows a paged list of businesses for the agent and channel passed in at creation, with
 * pull-to-refresh and load-more. onCreate reads the two ids from the arguments, initView builds
 * the list and the refresh layout, setListener wires up paging and item taps, and initData posts
 * one page request whose callback merges the rows into the list the adapter renders. pageIndex is
 * shared by the paging listeners, the callback and the two refresh methods, so each request sends
 * whichever page was set last.
 */
package com.cyrevex.www.raltadex.moudles.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.ChannelBusinessListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.moudles.homepage.activity.BusinessDetailActivity;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.BusinessListAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务渠道-渠道开发明细
 */
public class AgentChannelBusinessListFragment extends BaseFragment {


    /**
     * Both ids start empty and are overwritten from the arguments in onCreate; Bundle.getString
     * yields null for a key that was never put.
     */
    private String agentId = "";//代理商id
    private String channelId = "";//渠道id
    private RecyclerView rv_list;
    private SmartRefreshLayout refresh;
    /**
     * This list is handed to the adapter and is only changed in place, never replaced, so
     * notifyDataSetChanged always shows its current rows.
     */
    private List<ChannelBusinessListBean.DataBean> list = new ArrayList<>();
    private BusinessListAdapter adapter;
    /**
     * sl_list holds the list and sl_default is the empty-state view; the success callback shows
     * exactly one of the two.
     */
    private ShadowLayout sl_list, sl_default;

    /**
     * Page numbers start at 1; refresh and switching agent or channel reset the page to 1, and
     * load-more raises it by one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_agent_channel_business_list;
    }


    /**
     * The ids are stored under the same keys onCreate reads back, so they survive when the system
     * recreates the fragment from its arguments.
     */
    public static AgentChannelBusinessListFragment newInstance(String agentId, String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("agentId", agentId);
        arguments.putString("channelId", channelId);
        AgentChannelBusinessListFragment fragment = new AgentChannelBusinessListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            agentId = bundle.getString("agentId");
            channelId = bundle.getString("channelId");
        }
    }

    @Override
    protected void initView(View rootView) {


        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);
        // With nested scrolling and focus off, the list moves with its scrolling container and
        // does not grab focus when it fills.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setFocusable(false);
        rv_list.setFocusableInTouchMode(false);
        rv_list.clearFocus();

        refresh = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        refresh.setRefreshHeader(classicsHeader);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        // The adapter must exist before setListener runs, because that method registers the item
        // click listener on it.
        adapter = new BusinessListAdapter(mContext, list);
        rv_list.setAdapter(adapter);
        sl_list = (ShadowLayout) rootView.findViewById(R.id.sl_list);
        sl_default = (ShadowLayout) rootView.findViewById(R.id.sl_default);
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out; onFailure lowers it again if the
                // request fails.
                pageIndex++;
                initData();
                // The footer is closed after 1000 ms whether or not the response has arrived.
                refresh.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success callback clear the old rows, so a refresh replaces the
                // list instead of appending to it.
                pageIndex = 1;
                initData();
                refresh.finishRefresh(1000);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<ChannelBusinessListBean.DataBean>() {
            @Override
            public void onClick(View view, int position, ChannelBusinessListBean.DataBean data) {
                Intent intent = new Intent(mContext, BusinessDetailActivity.class);
                // Each extra is added only when it is non-empty, so the detail screen may receive
                // neither key.
                if (!TextUtils.isEmpty(data.userId)) {
                    intent.putExtra("businessId", data.userId);
                }
                if (!TextUtils.isEmpty(data.fullName)) {
                    intent.putExtra("businessName", data.fullName);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/developEnterpriseList/")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("agentId", agentId)
                .params("channelId", channelId)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                        hideLoading();
                        ChannelBusinessListBean data = JsonUtils.getObject(result, ChannelBusinessListBean.class);
                        if (data != null) {
                            // Page 1 discards the old rows and later pages append to them. When
                            // the parsed result is null, the list, the visible view and the
                            // load-more state all stay as they were.
                            if (pageIndex == 1) {
                                list.clear();
                            }
                            //获取列表
                            List<ChannelBusinessListBean.DataBean> resultList = data.resultList;
                            if (resultList != null && !resultList.isEmpty()) {
                                list.addAll(resultList);
                            }
                            if (list.isEmpty()) {
                                sl_list.setVisibility(View.GONE);
                                sl_default.setVisibility(View.VISIBLE);
                            } else {
                                sl_list.setVisibility(View.VISIBLE);
                                sl_default.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            // Load-more stays on only while every page requested so far came back
                            // full. With pageSize 20, after page 2 a list of 40 rows keeps it on,
                            // while 35 rows turns it off.
                            if (list.size() >= (pageIndex * pageSize)) {
                                refresh.setEnableLoadMore(true);
                            } else {
                                refresh.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        // This undoes the increment from onLoadMore, so the next load-more asks
                        // for the same page again; page 1 is never lowered.
                        if (pageIndex > 1)
                            pageIndex--;
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 切换代理商，刷新数据
     *
     * @param agentId
     */
    public void refreshAgent(String agentId) {
        this.agentId = agentId;
        // Going back to page 1 makes the callback clear the previous agent's rows before adding
        // the new ones.
        pageIndex = 1;
        initData();
    }

    /**
     * 切换渠道，刷新数据
     *
     * @param channelId
     */
    public void refreshChannel(String channelId) {
        this.channelId = channelId;
        // As in refreshAgent, the list restarts at page 1 for the new channel.
        pageIndex = 1;
        initData();
    }
}
