/*
 * Shows a list screen backed by InformationAdapter, with the layout's information image hidden,
 * and registers itself with the shared AppManger so that it can be finished through it.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.InformationAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;

public class InformationActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.information_lv)
    ListView informationLv;
    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the bound fields, so binding must already be done when the base class calls
        // initView(Bundle).
        initView();
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

    private void initView() {
        imgInformation.setVisibility(View.GONE);
        InformationAdapter adapter = new InformationAdapter(InformationActivity.this);
        informationLv.setAdapter(adapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Back closes the screen through the same AppManger instance that registered it in
        // initView.
        appManager.finishActivity(this);
    }
}
