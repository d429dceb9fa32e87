/*
 * Shows the user's reward records in a list, or a placeholder panel when there are none. initView
 * binds the adapter to the shared list field, and initData fetches the records once. initData then
 * appends them to that list and notifies the adapter, or switches to the placeholder when the
 * response parses to null or an empty list. A failed request only shows a toast and leaves both
 * panels as the layout set them.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lihang.ShadowLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.RewardDetailBean;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.RewardDetailAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailActivity extends TitleBarActivity {

    private RecyclerView rv_reward_detail;
    private RewardDetailAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be changed in place (addAll) and not
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<RewardDetailBean> list = new ArrayList<>();
    private ShadowLayout sl_list;
    private ShadowLayout sl_default;

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("奖励详情");
        rv_reward_detail = findViewById(R.id.rv_reward_detail);
        // Turns off nested scrolling and focus for the list, and clears any focus it already has.
        rv_reward_detail.setNestedScrollingEnabled(false);
        rv_reward_detail.setFocusable(false);
        rv_reward_detail.setFocusableInTouchMode(false);
        rv_reward_detail.clearFocus();
        adapter = new RewardDetailAdapter(mContext, list);
        rv_reward_detail.setAdapter(adapter);
        sl_list = findViewById(R.id.sl_list);
        sl_default = findViewById(R.id.sl_default);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/record/withdrawalList/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                hideLoading();
                // The result is parsed directly, with no decryption step before parsing.
                List<RewardDetailBean> beans = JsonUtils.getArray(result, RewardDetailBean.class);
                if (beans == null || beans.isEmpty()) {
                    sl_list.setVisibility(View.GONE);
                    sl_default.setVisibility(View.VISIBLE);
                } else {
                    sl_list.setVisibility(View.VISIBLE);
                    sl_default.setVisibility(View.GONE);
                    // Appends rather than replaces, so running initData again on this instance
                    // would duplicate the entries.
                    list.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                hideLoading();
                ShowUtil.showToast(mContext, errorMessage);
            }
        }, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_reward_detail;
    }

}
