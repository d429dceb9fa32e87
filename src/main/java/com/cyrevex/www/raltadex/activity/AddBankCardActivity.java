package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡：持卡人、卡号、开户行，提交成功后以结果码 2 返回银行卡列表（列表据此刷新）。
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private TextView tvTitle;
    private EditText etCardName;
    private EditText etCardNo;
    private EditText etCardBank;
    private Button btnConfirm;
    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etCardName = (EditText) findViewById(R.id.et_card_name);
        etCardNo = (EditText) findViewById(R.id.et_card_no);
        etCardBank = (EditText) findViewById(R.id.et_card_bank);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvTitle.setText("添加银行卡");
        imgBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                addCard();
                break;
        }
    }

    private void addCard() {
        String cardName = etCardName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();
        String cardBank = etCardBank.getText().toString().trim();
        if (TextUtils.isEmpty(cardName)) {
            toast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            toast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(cardBank)) {
            toast("请输入开户银行");
            return;
        }
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CardName", cardName).put("CardNo", cardNo).put("CardBank", cardBank);
            OkGo.<String>post("https://api.shop.example/user/bank/card")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject json = new JSONObject(response.body().toString());
                                toast(json.getString("ResultInfo"));
                                if (json.getInt("ResultCode") == 0) {
                                    setResult(2, new Intent());
                                    finish();
                                }
                            } catch (JSONException e) {
                                toast("JSON数据解析异常");
                            }
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
