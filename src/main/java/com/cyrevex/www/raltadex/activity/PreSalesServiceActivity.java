/*
 * Screen that inflates the pre-sales service layout; initView is called after setContentView and
 * has an empty body.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragmentActivity;

/**
 * 售前服务
 */
public class PreSalesServiceActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sales_service);
        initView();
    }


    private void initView() {
    }
}
