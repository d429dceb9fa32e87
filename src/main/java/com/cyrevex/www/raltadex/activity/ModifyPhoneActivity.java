/*
 * Lets the user replace the account phone number in two steps: request a verification code for the
 * new number, then submit the number and the code together. A 60-second countdown on the code
 * button is driven by a Runnable posted to a WeakRefHander. Its start time is kept in the static
 * CountDownUtils.timer3, so onResume can pick up the remaining seconds when the screen is
 * reopened. After a successful change, the new number is saved to preferences, OkGo is
 * reinitialized, and the user is sent to LoginActivity.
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
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.CountDownUtils;
import com.cyrevex.www.raltadex.utils.OkUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseActivity {

    private static final String TAG = "ModifyPhoneActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phoner)
    EditText etPhoner;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.validate_btn)
    Button validateBtn;
    @BindView(R.id.btn_modify_pohone)
    Button btnModifyPohone;
    private String userId;

    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();
        userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
    }

    /**
     * Returns true for every message and does nothing else, so the handler only does useful work
     * for posted Runnables.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return true;
        }
    };

    private Handler handler = new WeakRefHander(callback);
    // 60秒倒计时
    private int countDownNum = 0;
    /**
     * Each run decrements countDownNum, shows it, and reposts itself one second later. Starting
     * from 60, the first run shows 59s. Once the count reaches 0, the next run restores the label,
     * re-enables the button and clears timer3.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countDownNum > 0) {
                // Ticking continues only while the button is bound; if it is null, nothing is
                // reposted.
                if (validateBtn != null) {
                    --countDownNum;
                    validateBtn.setText(countDownNum + "s");
                    handler.postDelayed(this, 1000);
                }

            } else {
                if (validateBtn != null) {
                    validateBtn.setText("获取验证码");
                    validateBtn.setEnabled(true);
                    // Clearing timer3 here stops onResume from restarting a finished countdown.
                    CountDownUtils.timer3 = 0;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (CountDownUtils.timer3 != 0) {
            // Remaining seconds are 60 minus the whole seconds elapsed since the code was sent.
            // For a code sent 25.7 s ago, 25700 / 1000 truncates to 25, giving 35.
            int time3 = (int) ((60 - ((System.currentTimeMillis() - CountDownUtils.timer3) / 1000)));
            // A stale start time also passes this test. For a code sent 90 s ago, time3 is -30, so
            // the runnable takes its else branch at once, re-enabling the button and zeroing
            // timer3.
            if (time3 < 60) {
                countDownNum = time3;
                validateBtn.setEnabled(false);
                // Removing any pending tick first prevents two chains from running, which would
                // decrement twice per second.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler reference is dropped, so no scheduled run
        // outlives the activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        appManager.finishActivity(this);
        // Cancels requests tagged with this activity, which covers the verification-code request
        // from sendValidate.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        tvTitle.setText("修改手机号");
    }

    @OnClick({R.id.img_back, R.id.validate_btn, R.id.btn_modify_pohone})
    public void onViewClicked(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.validate_btn:
                 phone = etPhoner.getText().toString().trim();
                // The stored current number is compared with the input, so a code cannot be
                // requested for the unchanged number.
                String oldPhone=SPUtils.get(getApplicationContext(),"user_phone","").toString();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
                    return;
                } else if (!CommonUtils.checkPhone(phone)) {
                    CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
                    return;
                } else if (oldPhone.equals(phone)){
                    toast("新手机号不能与旧手机号一致");
                    return;
                }
                // While a countdown is running (countDownNum > 0), taps pass validation but send
                // nothing.
                if (countDownNum <= 0) {
                    sendValidate(phone);
                }break;
            case R.id.btn_modify_pohone:
                // The submit path checks, in order, empty phone, empty code, then format; the
                // first failure shows its toast and stops.
                phone = etPhoner.getText().toString().trim();
                String validateCode=etValidate.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }else if (TextUtils.isEmpty(validateCode)) {
                    toast("请输入验证码");
                    return;
                }else if (!CommonUtils.checkPhone(phone)) {
                    toast("请输入正确的手机号");
                    return;
                }
                modifyPhone(phone,validateCode);
                break;
        }
    }

    /**
     * Sends MobileNumber and VerificationCode in a PUT body. ResultInfo is shown for every parsed
     * reply, and only ResultCode 0 triggers the follow-up steps.
     */
    private void modifyPhone(final String phone, String validateCode) {
        final JSONObject object=new JSONObject();
        try {
            object.put("MobileNumber",phone)
                    .put("VerificationCode",validateCode);
            OkGo.<String>put("http://mallapi.shop.example/user/mobilenumber").upJson(object).execute(new MyStringCallBack(this) {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.d(TAG, "onSuccess:USER_MODIFY_PHONE--- "+response.body().toString());
                    try {
                        JSONObject object=new JSONObject(response.body().toString());
                        int result_code=object.getInt("ResultCode");
                        String result_info=object.getString("ResultInfo");
                        toast(result_info);
                        if (result_code==0){
                            PackageManager packageManager = getPackageManager();
                            try {
                                // The version name feeds OkUtils.initOkGo. If the package lookup
                                // throws, the new phone is not saved and the screen stays open.
                                PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
                                // Reinitializes OkGo with an empty first argument and the app's
                                // version name before the new number is stored and login is
                                // opened.
                                OkUtils.initOkGo("", info.versionName);
                                SPUtils.put(getApplicationContext(),"user_phone",phone);
                                startActivity(new Intent(ModifyPhoneActivity.this,LoginActivity.class));
                                appManager.finishActivity(ModifyPhoneActivity.this);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("JSON数据解析异常");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 发送验证码
    private void sendValidate(final String phone) {
        // Builds the code-request body from the new number and VerificationType 2, then posts it
        // tagged with this activity so onDestroy can cancel it.
        JSONObject object = new JSONObject();
        try {
            object.put("MobileNumber", phone).put("VerificationType",2);
            OkGo.<String>post("http://mallapi.shop.example/get/verificationcode").tag(this).upJson(object).execute(new MyStringCallBack(this) {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.d(TAG, "onSuccess: " + response.body().toString());
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        int result_code = object.getInt("ResultCode");
                        String result_info = object.getString("ResultInfo");
                        toast(result_info);
                        if (result_code == 0) {
                            // On success, the countdown starts at 60 and the start time is
                            // recorded for onResume. Posting immediately makes the first tick show
                            // 59s.
                            countDownNum = 60;
                            CountDownUtils.timer3 = System.currentTimeMillis();
                            handler.post(runnable);
                            validateBtn.setEnabled(false);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or that lacks ResultCode or ResultInfo,
                        // ends up here and leaves the button enabled.
                        CommonUtils.showToast(getApplicationContext(), "JSON数据解析异常");
                    }
                }
            });
        } catch (JSONException e) {

        }
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_phone;
    }


}
