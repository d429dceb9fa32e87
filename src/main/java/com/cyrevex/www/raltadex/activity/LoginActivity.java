package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MD5;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.OkUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城登录：手机号 + 密码。
 * 登录成功后保存 access_token 并重新初始化 OkGo，再取 /user/info 把用户资料存入 SharedPreferences
 * （user_phone 是各页面判断是否已登录的依据），然后回到打开它的页面。
 * 微信登录取得 openid 后交给 WxBindActivity 绑定手机号。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private ImageView imgBack;
    private EditText etPhone;
    private EditText etPwd;
    private CheckBox cbIsshowPwd;
    private Button btnLogin;
    private TextView tvRegister;
    private ImageView ivWxLogin;
    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        cbIsshowPwd = (CheckBox) findViewById(R.id.cb_isshow_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        ivWxLogin = (ImageView) findViewById(R.id.iv_wx_login);
        imgBack.setOnClickListener(this);
        cbIsshowPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivWxLogin.setOnClickListener(this);
        //修改手机号后会存下新号码再打开登录，这里预先填上
        etPhone.setText(SPUtils.get(getApplicationContext(), "user_phone", "").toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cb_isshow_pwd:
                if (cbIsshowPwd.isChecked()) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_wx_login:
                wxLogin();
                break;
        }
    }

    /**
     * 密码与修改密码页一样以 MD5(密码 + ":PASSWORD_SALT") 的大写形式提交。
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(phone)) {
            CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(getApplicationContext(), "请输入密码");
            return;
        }
        if (hud == null) {
            hud = KProgressHUD.create(LoginActivity.this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNumber", phone)
                    .put("Password", MD5.stringToMD5(pwd + ":PASSWORD_SALT").toUpperCase())
                    .put("client_id", "YOUR_CLIENT_ID");
            OkGo.<String>post("https://mallapi.shop.example/user/login")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            boolean loggedIn = false;
                            try {
                                UserInfoModel userInfoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                                if (userInfoModel.getResultCode() == 0) {
                                    String accessToken = userInfoModel.getData().getAccess_token();
                                    try {
                                        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                                        OkUtils.initOkGo(accessToken, pi.versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    SPUtils.put(getApplicationContext(), "access_token", accessToken);
                                    loggedIn = true;
                                    getUserInfo();
                                } else {
                                    toast(userInfoModel.getResultInfo());
                                }
                            } catch (Exception e) {
                                CommonUtils.showToast(getApplicationContext(), "服务器异常");
                            }
                            if (!loggedIn && hud != null && hud.isShowing()) {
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

    /**
     * 取用户资料并保存；user_phone 最后写入，所以资料存齐后各页面才把用户当作已登录。
     */
    private void getUserInfo() {
        OkGo.<String>get("https://mallapi.shop.example/user/info")
                .execute(new MyStringCallBack(LoginActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d(TAG, "GET_USER_INFO onSuccess: " + body);
                        try {
                            UserInfoModel userInfoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                            if (userInfoModel.getResultCode() == 0) {
                                UserInfoModel.DataBean data = userInfoModel.getData();
                                if (data != null) {
                                    SPUtils.put(getApplicationContext(), "user_id", data.getUserId());
                                    SPUtils.put(getApplicationContext(), "store_id", data.getStoreId());
                                    SPUtils.put(getApplicationContext(), "user_name", data.getUserName());
                                    SPUtils.put(getApplicationContext(), "user_type", data.getUserType());
                                    SPUtils.put(getApplicationContext(), "user_state", data.getUserState());
                                    SPUtils.put(getApplicationContext(), "business_category", data.getBusinessCategory());
                                    SPUtils.put(getApplicationContext(), "business_category_name", data.getBusinessCategoryName());
                                    SPUtils.put(getApplicationContext(), "user_nickname", data.getNickName());
                                    SPUtils.put(getApplicationContext(), "user_icon", data.getHeadImageUrl());
                                    SPUtils.put(getApplicationContext(), "user_realName", data.getRealName());
                                    SPUtils.put(getApplicationContext(), "user_sex",
                                            Integer.valueOf(TextUtils.isEmpty(data.getSex()) ? 2 : Integer.valueOf(data.getSex())));
                                    SPUtils.put(getApplicationContext(), "user_address", data.getAddress());
                                    SPUtils.put(getApplicationContext(), "user_card_url", data.getCardUrl());
                                    SPUtils.put(getApplicationContext(), "user_city", data.getCity());
                                    SPUtils.put(getApplicationContext(), "user_province", data.getProvince());
                                    SPUtils.put(getApplicationContext(), "user_company", data.getCompany());
                                    SPUtils.put(getApplicationContext(), "user_email", data.getEmail());
                                    SPUtils.put(getApplicationContext(), "is_confirm", data.getIsCheck());
                                    SPUtils.put(getApplicationContext(), "user_phone", data.getMobileNumber());
                                    MqttUtils.getInstance().initMqtt(getApplicationContext(), data.getUserId(), data.getStoreId());
                                    toast("登录成功");
                                    finish();
                                }
                            } else {
                                CommonUtils.showToast(getApplicationContext(), userInfoModel.getResultInfo());
                            }
                        } catch (Exception e) {
                            CommonUtils.showToast(getApplicationContext(), "服务器异常");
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
    }

    /**
     * 微信授权取 openid，由 WxBindActivity 绑定手机号并登录（不带 name，走登录流程）。
     */
    private void wxLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isClientValid()) {
            wechat.removeAccount(wechat.isAuthValid());
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    String openid = hashMap.get("openid").toString();
                    startActivity(new Intent(LoginActivity.this, WxBindActivity.class)
                            .putExtra("openid", openid));
                    finish();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Toast.makeText(LoginActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                }
            });
            wechat.showUser(null);
        } else {
            Toast.makeText(this, "微信版本过低或未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
