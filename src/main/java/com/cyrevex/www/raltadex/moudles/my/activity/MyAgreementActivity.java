/*
 * Shows contract entries in a three-column grid, taken either from the server or from the
 * launching intent. initData chooses the source: a non-empty "source" extra triggers
 * requestAgreement, and otherwise the "content" extra is used. Both paths split a comma-separated
 * string into the list behind the adapter and switch between the placeholder layout and the grid.
 * The list is created with the field and handed to the adapter in initView, so entries are
 * appended to it in place and then announced with notifyDataSetChanged.
 */
package com.cyrevex.www.raltadex.moudles.my.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.MyAgreementBean;
import com.cyrevex.www.raltadex.moudles.my.adapter.MyAgreementAdapter;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;


public class MyAgreementActivity extends TitleBarActivity {

    /** 我的合同*/
    private RelativeLayout rl_default;
    private RecyclerView rv_agreement;
    /**
     * The adapter holds this same list instance, so new entries must be added to it rather than
     * assigned as a new list for the grid to show them.
     */
    private ArrayList<String> list = new ArrayList<String>();;
    private MyAgreementAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_agreement;
    }

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("合同");

        rl_default = (RelativeLayout) findViewById(R.id.rl_default);
        rv_agreement = (RecyclerView) findViewById(R.id.rv_agreement);
        // Three columns, vertical scrolling, not reversed.
        rv_agreement.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        adapter = new MyAgreementAdapter(mContext, list);
        rv_agreement.setAdapter(adapter);

    }

    @Override
    protected void initData() {

        // Only whether "source" is non-empty matters here; its value is not read anywhere else.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("source"))){
            requestAgreement();
        }else {
            String content = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(content)){

                rl_default.setVisibility(View.GONE);
                rv_agreement.setVisibility(View.VISIBLE);

                // For example, "a,b,c" gives three entries. String.split drops trailing empty
                // strings, so "a,b," gives two, while "a,,b" keeps an empty middle entry.
                String[] split = content.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                adapter.notifyDataSetChanged();

            }else {

                rl_default.setVisibility(View.VISIBLE);
                rv_agreement.setVisibility(View.GONE);

            }
        }

    }

    @Override
    protected void setListener() {

    }

    public void requestAgreement(){
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/contractInfo/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        MyAgreementActivity.this.hideLoading();

                        // Only the first bean's content is shown; any further beans in the array
                        // are ignored.
                        List<MyAgreementBean> myAgreementBeans = JsonUtils.getArray(result, MyAgreementBean.class);

                        // The placeholder is shown for a null (unparseable) or empty array, and
                        // also for a first bean whose content is empty.
                        if (myAgreementBeans == null || myAgreementBeans.isEmpty()){
                            rl_default.setVisibility(View.VISIBLE);
                            rv_agreement.setVisibility(View.GONE);
                        }else {

                            if (!TextUtils.isEmpty(myAgreementBeans.get(0).content)){

                                rl_default.setVisibility(View.GONE);
                                rv_agreement.setVisibility(View.VISIBLE);

                                String[] split = myAgreementBeans.get(0).content.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    list.add(split[i]);
                                }
                                adapter.notifyDataSetChanged();

                            }else {
                                rl_default.setVisibility(View.VISIBLE);
                                rv_agreement.setVisibility(View.GONE);
                            }
                        }


                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);
    }
}
