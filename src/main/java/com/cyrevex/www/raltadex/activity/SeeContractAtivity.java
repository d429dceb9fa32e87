/*
 * Displays a contract screen: the layout supplies the views, and initView only sets the header
 * title.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

public class SeeContractAtivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iamge_contract)
    ImageView iamgeContract;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passes on to the private overload; savedInstanceState is unused.
        initView();

    }

    private void initView() {
        // Only the title is set here; the contract image and header icons keep whatever the layout
        // gives them.
        tvTitle.setText("合同展示");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_see_contract_ativity;
    }
}
