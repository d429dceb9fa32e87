/*
 * Shows the fixed result layout and nothing more, since initView is empty and no views are bound
 * or filled.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

/**
 * 实名认证结果
 */
public class RealNameCertificationResultActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_real_name_certification_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
