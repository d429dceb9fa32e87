package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

/**
 * 未实名认证（user_state 既不是审核中也不是已认证）时的提示页，可去实名认证。
 */
public class CertificationPromptActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private TextView tvTitle;
    private Button btnCertification;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certification_prompt;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnCertification = (Button) findViewById(R.id.btn_certification);
        tvTitle.setText("实名认证");
        imgBack.setOnClickListener(this);
        btnCertification.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_certification:
                startActivity(new Intent(this, RealNameCertificationActivity.class));
                finish();
                break;
        }
    }
}
