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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信绑定的手机号尚未注册时设置登录密码；手机号与验证码由 WxBindActivity 传入，设置成功后去登录。
 */
public class BindSetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private TextView tvTitle;
    private EditText etPwd;
    private EditText etConfirmPwd;
    private Button btnConfirm;
    private String mobileNumber;
    private String verificationCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_set_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etConfirmPwd = (EditText) findViewById(R.id.et_confirm_pwd);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvTitle.setText("设置密码");
        mobileNumber = getIntent().getStringExtra("MobileNumber");
        verificationCode = getIntent().getStringExtra("VerificationCode");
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
                String pwd = etPwd.getText().toString().trim();
                String confirmPwd = etConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    toast("请输入密码");
                    return;
                }
                if (pwd.length() < 5 || pwd.length() > 20) {
                    toast("密码长度在5~20位之间");
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    toast("两次输入的密码不一致");
                    return;
                }
                setPwd(pwd);
                break;
        }
    }

    private void setPwd(String pwd) {
        String pwdMd5 = MD5.stringToMD5(pwd + ":PASSWORD_SALT").toUpperCase();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNumber", mobileNumber)
                    .put("VerificationCode", verificationCode)
                    .put("Password", pwdMd5)
                    .put("VerificationPassword", pwdMd5);
            OkGo.<String>post("https://mallapi.shop.example/user/password")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject json = new JSONObject(response.body().toString());
                                if (json.getInt("ResultCode") == 0) {
                                    toast("设置成功");
                                    startActivity(new Intent(BindSetPasswordActivity.this, LoginActivity.class));
                                    finish();
                                } else {
                                    toast(json.getString("ResultInfo"));
                                }
                            } catch (JSONException e) {
                                toast("JSON解析异常");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
