/*
 * Shows the user's sub-accounts as a paged pull-to-refresh list, and lets the user add one through
 * an input dialog or delete one after a confirmation dialog. initData posts pageIndex and pageSize
 * to the list endpoint. When pageIndex is 1 the response replaces the held rows; on any other page
 * it is appended to them. Adding and deleting each send their own request, and on success they
 * reset pageIndex to 1 and reload, so the list is rebuilt from the first page. The one list object
 * given to the adapter is changed only in place, and each change is followed by
 * notifyDataSetChanged.
 */
package com.cyrevex.www.raltadex.moudles.my.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.MyChildAccountBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.moudles.my.adapter.MyChildAccountAdapter;
import com.cyrevex.www.raltadex.utils.CheckMobileUtil;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.PlainAlertDialog;
import com.cyrevex.www.raltadex.utils.SetDialog;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:子账号
 */
public class MyChildAccountActivity extends TitleBarActivity {
    private ShadowLayout sl_add_account;
    private RecyclerView rv_list;
    /**
     * Cleared and filled in place by initData, then redrawn through the adapter that was built on
     * it in initView.
     */
    private List<MyChildAccountBean.DataBean> list = new ArrayList<>();
    private MyChildAccountAdapter adapter;

    /**
     * Current page, starting at 1. A value of 1 makes the next list response clear the rows
     * instead of appending to them.
     */
    private int pageIndex = 1;
    /**
     * Sets how many rows each request asks for. It is also multiplied by pageIndex to judge
     * whether another page may exist.
     */
    private int pageSize = 20;
    private SmartRefreshLayout refresh;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_child_account;
    }

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("子账号");

        sl_add_account = (ShadowLayout) findViewById(R.id.sl_add_account);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        // Turning off nested scrolling and focus keeps the RecyclerView from taking focus or
        // scrolling by itself inside the refresh layout.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setFocusable(false);
        rv_list.setFocusableInTouchMode(false);
        rv_list.clearFocus();

        // The adapter is created once on the shared list, so initData must update that same list
        // rather than replace it.
        adapter = new MyChildAccountAdapter(mContext, list);
        rv_list.setAdapter(adapter);

        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        refresh.setRefreshHeader(new ClassicsHeader(mContext));

        ClassicsFooter footer = new ClassicsFooter(mContext);
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refresh.setRefreshFooter(footer);

        refresh.setEnableRefresh(true);//启用下拉刷新功能
        // Load-more starts enabled. initData turns it off once a page comes back short.
        refresh.setEnableLoadMore(true);//启用上拉加载功能
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so initData asks for the next
                // page. It is lowered again if the request fails.
                pageIndex++;
                initData();

                // Closes the footer animation after one second whether or not the request has
                // returned. The rows arrive later, in initData's callback.
                refresh.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response clear the old rows before adding the new
                // ones.
                pageIndex = 1;
                initData();

                refresh.finishRefresh(1000);
            }
        });

        sl_add_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddAccountDialog();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<MyChildAccountBean.DataBean>() {
            @Override
            public void onClick(View view, int position, MyChildAccountBean.DataBean dataBean) {
                // Only the last action gets a handler. It deletes the row by its id and returns
                // true.
                new PlainAlertDialog(mActivity).title("删除子账号").message("确认删除" + dataBean.name + "子账号?")
                        .actions(null, null, null, new PlainAlertDialog.Action() {
                            @Override
                            public boolean onClick(View view) {
                                deleteAccount(dataBean.id);
                                return true;
                            }
                        }).show();
            }
        });
    }

    /**
     * 添加子帐号
     */
    private void showAddAccountDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_account, null);
        final SetDialog backDialog = new SetDialog(this, view, R.style.dialog);
        // Touches outside are ignored, so the dialog closes only through its cancel, close or
        // confirm views.
        backDialog.setCanceledOnTouchOutside(false);
        backDialog.show();
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancle);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        final EditText et_input_name = (EditText) view.findViewById(R.id.et_input_name);
        final EditText et_input_phone = (EditText) view.findViewById(R.id.et_input_phone);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete);

        // 取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });
        // 关闭
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });
        // 确认
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: empty name, then empty phone, then phone format. The
                // first failure shows a toast and returns, which leaves the dialog open for
                // correction.
                if (TextUtils.isEmpty(et_input_name.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(et_input_phone.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入手机号");
                    return;
                }

                if (!CheckMobileUtil.checkMobile(et_input_phone.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "手机号码不合法");
                    return;
                }

                // The dialog is dismissed as soon as the request is sent, before any result comes
                // back. A failed add only shows a toast.
                addAccount(et_input_name.getText().toString().trim(), et_input_phone.getText().toString().trim());

                backDialog.dismiss();
            }
        });
    }

    /**
     * 添加子帐号
     */
    public void addAccount(String name, String account) {
        // acountType is read from the logged-in user's info. On success the list reloads from page
        // 1 so the new account appears.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/account/sonAccount/")
                .params("name", name)
                .params("account", account)
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String json, String message) {
                        hideLoading();

                        pageIndex = 1;
                        initData();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 删除子帐号
     */
    public void deleteAccount(String id) {
        // Follows the same flow as addAccount, but sends a DELETE request with the row id. Success
        // also reloads from page 1.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/account/sonAccount/")
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .params("id", id)
                .deleteReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String json, String message) {
                        hideLoading();

                        pageIndex = 1;
                        initData();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    @Override
    protected void initData() {
        // Requests the page given by pageIndex. onLoadMore and onRefresh set that value before
        // they call this method.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/account/sonAccountList/")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String json, String message) {
                        hideLoading();
                        MyChildAccountBean myChildAccountBean = JsonUtils.getObject(json, MyChildAccountBean.class);
                        if (myChildAccountBean != null) {
                            // Clearing only on page 1 means refresh, add and delete show fresh
                            // rows without duplicates, while later pages add onto what is already
                            // there.
                            if (pageIndex == 1) {
                                list.clear();
                            }

                            List<MyChildAccountBean.DataBean> resultList = myChildAccountBean.resultList;
                            if (resultList != null && !resultList.isEmpty()) {
                                list.addAll(resultList);
                            }

                            adapter.notifyDataSetChanged();

                            // Load-more stays on only while every requested page came back full.
                            // For example, with pageSize 20 on page 2, 40 rows keeps it on and 35
                            // rows turns it off. If the last page is exactly full, the next load
                            // returns nothing, leaving 40 rows on page 3, and 40 < 60 turns it
                            // off.
                            if (list.size() >= pageIndex * pageSize) {
                                refresh.setEnableLoadMore(true);
                            } else {
                                refresh.setEnableLoadMore(false);
                            }
                        } else if (pageIndex > 1)
                            pageIndex--;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        // A failure undoes the same increment. Page 1 is never lowered, so
                        // pageIndex stays at least 1.
                        if (pageIndex > 1)
                            pageIndex--;
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);

    }
}
