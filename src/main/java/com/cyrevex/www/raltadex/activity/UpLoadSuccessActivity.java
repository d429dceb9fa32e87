/*
 * Shows the upload-success screen: initView registers it with AppManger and sets the title, and
 * the back arrow is its only action, asking AppManger to finish it.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

/**
 * 上传成功
 */
public class UpLoadSuccessActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AppManger appManager;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_up_load_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        tvTitle.setText("上传成功");
    }
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        appManager.finishActivity(this);
    }

}
