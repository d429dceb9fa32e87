/*
 * Lets a user link a WeChat login, identified by an openid passed in the launching intent, to a
 * phone number. The user requests an SMS code, which starts a 60-second button countdown driven by
 * a posted runnable, then submits the number and code to the bind endpoint. A successful bind
 * either opens the password-setup screen, finishes with result code 2, or stores the access token,
 * loads the profile into SPUtils, starts MQTT and opens MainActivity. The intent's name extra
 * chooses between these paths, and one progress HUD is shared across both network steps.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.CountDownUtils;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.OkUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WxBindActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_register)
    EditText etRegister;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.validate_btn)
    Button validateBtn;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    private KProgressHUD hud;
    private String openid = "";
    private String name = "";
    private String phone = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wx_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Copies the intent extras into fields: openid is sent later with the bind request, and name
     * decides which success path LoadBind takes. When a phone extra is present, the number is
     * prefilled and the field is locked so the user cannot bind a different one.
     */
    private void Init() {
        tvTitle.setText("绑定手机");
        openid = getIntent().getStringExtra("openid");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etRegister.setText(phone);
            etRegister.setEnabled(false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches all three clickable views by id; the back arrow just finishes without setting a
     * result.
     */
    @OnClick({R.id.img_back, R.id.validate_btn, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.validate_btn:
                getValidate();
                break;
            case R.id.btn_next_step:
                LoadBind();
                break;
        }
    }

    /**
     * Reads the number from the input field, not from the phone extra, since the local variable
     * shadows the field. A request is only sent while countDownNum is 0 or below; a tap during a
     * running countdown does nothing. On ResultCode 0 the countdown starts at 60 and the button is
     * disabled, while any non-empty ResultInfo from the server is shown as a toast whatever the
     * code.
     */
    public void getValidate() {
        String phone = etRegister.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(phone)) {
            CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
            return;
        }
        // VerificationType is sent as 1 and the number as MobileNumber in the JSON body.
        if (countDownNum <= 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MobileNumber", phone)
                        .put("VerificationType", 1);

                OkGo.<String>post("https://mallapi.shop.example/get/verificationcode")
                        .upJson(jsonObject)
                        .execute(new MyStringCallBack(WxBindActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("=====", "onSuccess: " + response.body().toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    int resultCode = jsonObject.getInt("ResultCode");
                                    String resultInfo = jsonObject.getString("ResultInfo");
                                    if (!TextUtils.isEmpty(resultInfo)) {
                                        CommonUtils.showToast(getApplicationContext(), resultInfo);
                                    }
                                    if (resultCode == 0) {
                                        countDownNum = 60;
                                        CountDownUtils.timer2 = System.currentTimeMillis();
                                        if (handler == null) {
                                            handler = new WeakRefHander(callback);
                                        }
                                        // The runnable runs at once, so the button reads "59s"
                                        // right after a successful request.
                                        handler.post(runnable);
                                        validateBtn.setEnabled(false);
                                    }
                                } catch (JSONException e) {
                                    CommonUtils.showToast(getApplicationContext(), "JSON数据解析异常");
                                }


                            }
                        });

            } catch (JSONException e) {
                CommonUtils.showToast(getApplicationContext(), "数据获取异常");

            }
        }
    }

    /**
     * Does no work and only marks messages as handled; the countdown runs entirely through posted
     * runnables, not messages.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            return true;
        }
    };
    /**
     * Declared after callback on purpose: field initializers run in textual order, so moving this
     * line above callback would hand the handler a null callback.
     */
    private Handler handler = new WeakRefHander(callback);
    /**
     * Seconds left before a new code may be requested; 0 or below means idle.
     */
    private int countDownNum = 0;

    /**
     * Each run takes one second off and reposts itself after 1000 ms. From 60 it shows 59s, 58s,
     * and so on down to 0s; one second after 0s the else branch re-enables the button and clears
     * CountDownUtils.timer2. That makes about 60 seconds in all. The null checks skip UI updates
     * once the views are unbound, but then the button and timer2 are left untouched.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (countDownNum > 0) {
                countDownNum--;
                if (validateBtn != null)
                    validateBtn.setText(countDownNum + "s");
                handler.postDelayed(this, 1000);
            } else {
                if (validateBtn != null) {
                    CountDownUtils.timer2 = 0;
                    validateBtn.setText("重新获取");
                    validateBtn.setEnabled(true);
                }
            }
        }
    };

    /**
     * Checks the number and the code before any request, then shows the shared HUD and posts
     * MobileNumber, VerificationCode, client_id and openid as JSON.
     */
    private void LoadBind() {
        String MobileNumber = etRegister.getText().toString().trim();
        String VerificationCode = etValidate.getText().toString().trim();
        if (TextUtils.isEmpty(MobileNumber)) {
            CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(MobileNumber)) {
            CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
            return;
        }
        if (TextUtils.isEmpty(VerificationCode)) {
            CommonUtils.showToast(getApplicationContext(), "请输入验证码");
            return;
        }
        // The HUD is created lazily once and reused by getUserInfo.
        if (hud == null) {
            hud = KProgressHUD.create(WxBindActivity.this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNumber", MobileNumber)
                    .put("VerificationCode", VerificationCode)
                    .put("client_id", "YOUR_CLIENT_ID")
                    .put("openid", openid);

            OkGo.<String>post("https://mallapi.shop.example/app/weixin/bind")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String body = response.body().toString();
                            // the response carries the access token, so its body is not logged
                            Log.e("=======", "=========res");
                            try {
                                UserInfoModel userInfoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                                int resultCode = userInfoModel.getResultCode();
                                if (resultCode == 0) {
                                    // An empty name sends the user either to
                                    // BindSetPasswordActivity, when isregister is "0", or into a
                                    // login that fetches the profile. A non-empty name stores the
                                    // token and returns result code 2 to the caller.
                                    if (TextUtils.isEmpty(name)) {
                                        if ("0".equals(userInfoModel.getData().getIsregister())) {
                                            // The phone and code are forwarded so the next screen
                                            // can finish the registration; this activity stays
                                            // open and the HUD is dismissed below.
                                            startActivity(new Intent(WxBindActivity.this, BindSetPasswordActivity.class)
                                                    .putExtra("MobileNumber", MobileNumber)
                                                    .putExtra("VerificationCode", VerificationCode));

                                        } else {
                                            //  储存  access_token   appVersion
                                            final UserInfoModel.DataBean data = userInfoModel.getData();
                                            PackageManager pms = getPackageManager();
                                            PackageInfo pi;
                                            // If the version lookup fails, OkGo is not
                                            // re-initialised with the token, but the token is
                                            // still saved to SPUtils below.
                                            try {
                                                pi = pms.getPackageInfo(getPackageName(), 0);
                                                String appVersion = pi.versionName;
                                                OkUtils.initOkGo(data.getAccess_token(), appVersion);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            SPUtils.put(getApplicationContext(), "access_token", data.getAccess_token());
                                            getUserInfo();
                                            // Returns before the HUD dismissal at the end of this
                                            // method; getUserInfo shows the same HUD again and
                                            // dismisses it when its own request completes.
                                            return;
                                        }
                                    } else {
                                        final UserInfoModel.DataBean data = userInfoModel.getData();
                                        PackageManager pms = getPackageManager();
                                        PackageInfo pi;
                                        try {
                                            pi = pms.getPackageInfo(getPackageName(), 0);
                                            String appVersion = pi.versionName;
                                            OkUtils.initOkGo(data.getAccess_token(), appVersion);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        SPUtils.put(getApplicationContext(), "access_token", data.getAccess_token());
                                        Intent intent = new Intent();
                                        setResult(2, intent);
                                        finish();
                                    }
                                } else {
                                    toast(userInfoModel.getResultInfo());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the profile with the HTTP client set up in LoadBind and copies each field into
     * SPUtils under fixed keys. On ResultCode 0 with data present it then connects MQTT with the
     * user and store ids, opens MainActivity and closes this screen. If data is null, the user
     * stays here with the HUD dismissed and no message.
     */
    private void getUserInfo() {
        if (hud == null) {
            hud = KProgressHUD.create(WxBindActivity.this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("https://mallapi.shop.example/user/info")
                .execute(new MyStringCallBack(WxBindActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d("========", "GET_USER_INFO onSuccess: " + body);
                        try {
                            UserInfoModel userInfoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                            if (userInfoModel.getResultCode() == 0) {
                                UserInfoModel.DataBean data = userInfoModel.getData();
                                if (data != null) {
                                    SPUtils.put(getApplicationContext(), "user_address", data.getAddress());
                                    SPUtils.put(getApplicationContext(), "user_card_url", data.getCardUrl());
                                    SPUtils.put(getApplicationContext(), "user_city", data.getCity());
                                    SPUtils.put(getApplicationContext(), "user_company", data.getCompany());
                                    SPUtils.put(getApplicationContext(), "user_department", data.getDepartment());
                                    SPUtils.put(getApplicationContext(), "user_email", data.getEmail());
                                    SPUtils.put(getApplicationContext(), "user_province", data.getProvince());
                                    SPUtils.put(getApplicationContext(), "user_rawcard_url", data.getRawCardUrl());
                                    SPUtils.put(getApplicationContext(), "user_realName", data.getRealName());
                                    // An empty sex value is stored as 2, and otherwise it is
                                    // parsed as an integer. A non-numeric value throws
                                    // NumberFormatException, which the catch below turns into a
                                    // server-error toast after the earlier keys have already been
                                    // written.
                                    SPUtils.put(getApplicationContext(), "user_sex",
                                            Integer.valueOf(TextUtils.isEmpty(data.getSex()) ? 2 : Integer.valueOf(data.getSex())));
                                    SPUtils.put(getApplicationContext(), "user_tel_cell", data.getTelCell());
                                    SPUtils.put(getApplicationContext(), "user_tel_work", data.getTelWork());
                                    SPUtils.put(getApplicationContext(), "user_title", data.getTitle());
                                    SPUtils.put(getApplicationContext(), "is_confirm", data.getIsCheck());
                                    SPUtils.put(getApplicationContext(), "user_phone", data.getMobileNumber());
                                    SPUtils.put(getApplicationContext(), "failure_why", data.getAuditRemark());
                                    SPUtils.put(getApplicationContext(), "edit_When", data.getEditWhen());
                                    SPUtils.put(getApplicationContext(), "user_idcard_number", data.getPSPDId());
                                    SPUtils.put(getApplicationContext(), "user_authentication_state", data.getRealNameAuthenticationState());
                                    MqttUtils.getInstance().initMqtt(getApplicationContext(), data.getUserId(), data.getStoreId());
                                    startActivity(new Intent(WxBindActivity.this, MainActivity.class));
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
}
