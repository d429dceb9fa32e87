/*
 * Fetches the current user's withdrawal records with a single GET and shows them in a list, or an
 * empty placeholder when none come back. There is no paging or refresh, and setListener does
 * nothing. initView must create the adapter and the layouts before initData's callback fills the
 * list and toggles their visibility.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lihang.ShadowLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.AdvancePaymentRecordBean;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.AdvancePaymentRecordAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class AdvancePaymentRecordActivity extends TitleBarActivity {

    private ShadowLayout sl_list, sl_default;
    private RecyclerView rv_advancepayment_record;
    private AdvancePaymentRecordAdapter adapter;

    /**
     * The adapter shares this list, so items added here appear after notifyDataSetChanged.
     */
    private List<AdvancePaymentRecordBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("提现记录");
        rv_advancepayment_record = findViewById(R.id.rv_advancepayment_record);
        rv_advancepayment_record.setNestedScrollingEnabled(false);
        rv_advancepayment_record.setFocusable(false);
        rv_advancepayment_record.setFocusableInTouchMode(false);
        rv_advancepayment_record.clearFocus();

        adapter = new AdvancePaymentRecordAdapter(mContext, list);
        rv_advancepayment_record.setAdapter(adapter);
        sl_list = findViewById(R.id.sl_list);
        sl_default = findViewById(R.id.sl_default);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_advancepayment_record;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("mms/permit/myDrawals")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        // The whole result is parsed as an array. A null or empty result takes the
                        // else branch and shows the placeholder.
                        List<AdvancePaymentRecordBean> data = JsonUtils.getArray(result, AdvancePaymentRecordBean.class);
                        if (null != data && !data.isEmpty()) {
                            sl_list.setVisibility(View.VISIBLE);
                            sl_default.setVisibility(View.GONE);
                            // Items are appended, not replaced, so a further initData call adds to
                            // what the list already holds.
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }else {
                            sl_list.setVisibility(View.GONE);
                            sl_default.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String result, String msg) {
                        // On failure the list and placeholder visibility are left as they were,
                        // and only the message is shown as a toast.
                        hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);
    }
}
