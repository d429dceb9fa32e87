/*
 * An About screen: shows a title and the app's version name, and registers with the app-wide
 * activity manager.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;

/**
 * 已弃用
 * */
@Deprecated
public class AboutActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_app_version_code)
    TextView tvAppVersionCode;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("关于");


        // If the version name can't be read, the exception is only printed and the version text
        // stays as the layout set it.
        try {
            String versionName = CommonUtils.getVersionName(getApplicationContext());

            tvAppVersionCode.setText("都市智造" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Registers this screen so the same manager instance can finish it later from onDestroy or
        // the back button.
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }


    /**
     * The back button finishes through the manager, not through finish(), so the manager's record
     * of this screen is updated too.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        appManager.finishActivity(this);
    }
}
