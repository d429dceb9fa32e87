/*
 * Registration screen that checks the form locally, posts it as JSON, and closes itself when the
 * server reports success. Once a verification-code request is accepted, a countdown starts: a
 * Runnable reposts itself on handler every second and relabels validateBtn. countDownNum is shared
 * between that Runnable and getValidate(), which blocks new requests while it is running. The
 * category picker fills businessCategory, which register() requires before submitting. onDestroy()
 * stops the countdown and cancels the network requests tagged with this activity.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.TouristsCategoryBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.CountDownUtils;
import com.cyrevex.www.raltadex.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 注册：手机号、验证码、密码、邀请码、优惠码、经营品类，同意协议后提交，成功后回到登录页。
 */
public class RegisterActivity extends BaseActivity {
    /**
     * In this layout imgBack is a RelativeLayout, and clicking it only finishes the activity.
     */
    @BindView(R.id.img_back)
    RelativeLayout imgBack;
    @BindView(R.id.et_register)
    EditText etRegister;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.validate_btn)
    Button validateBtn;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_isshow_pwd)
    CheckBox cbIsshowPwd;
    @BindView(R.id.image_pwd_delete)
    ImageView imagePwdDelete;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_pinglei)
    TextView tvPinglei;
    @BindView(R.id.lay_pinglei)
    LinearLayout layPinglei;
    @BindView(R.id.et_couponCode)
    EditText etCouponCode;
    /**
     * Created on the first submit and reused for later ones; the request callbacks dismiss it.
     */
    private KProgressHUD hud;
    /**
     * 选中的经营品类 id，未选时为空
     */
    private String businessCategory = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        // Each watcher is tied to one field's clear button, so the password and invite code show
        // their clear icons independently.
        etPwd.addTextChangedListener(new DeleteWatcher(imagePwdDelete));
        etInviteCode.addTextChangedListener(new DeleteWatcher(imageDelete));
    }

    /**
     * 输入框有内容时显示其删除按钮
     */
    private static class DeleteWatcher implements TextWatcher {
        private final ImageView delete;

        DeleteWatcher(ImageView delete) {
            this.delete = delete;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes whitespace-only input count as empty: typing "  " keeps the icon
            // GONE, while " a" shows it.
            delete.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.validate_btn, R.id.cb_isshow_pwd, R.id.image_pwd_delete, R.id.image_delete, R.id.btn_next_step,
            R.id.layout, R.id.lay_pinglei, R.id.tv_xieyiO, R.id.tv_xieyiT, R.id.tv_xieyiTh})
    public void onViewClicked(View view) {
        // Every id in the @OnClick list above has a case below; adding an id needs both.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.validate_btn:
                getValidate();
                break;
            case R.id.cb_isshow_pwd:
                // A checked box shows the password as plain text; an unchecked box masks it again.
                if (cbIsshowPwd.isChecked()) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the current text after the transformation
                // change.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.image_pwd_delete:
                etPwd.setText("");
                break;
            case R.id.image_delete:
                etInviteCode.setText("");
                break;
            case R.id.layout:
                //点击空白处收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.lay_pinglei:
                loadCategory();
                break;
            case R.id.tv_xieyiO:
                // The three agreement links open WebActivity with a page address in the "url"
                // extra and a title in the "name" extra.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", "https://web.shop.example/agreement/register")
                        .putExtra("name", "用户注册协议"));
                break;
            case R.id.tv_xieyiT:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", "https://web.shop.example/agreement/privacy")
                        .putExtra("name", "隐私政策"));
                break;
            case R.id.tv_xieyiTh:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", "https://web.shop.example/agreement/service")
                        .putExtra("name", "平台服务协议"));
                break;
            case R.id.btn_next_step:
                register();
                break;
        }
    }

    /**
     * Posted Runnables bypass this callback, so it only swallows plain messages; the handler is
     * used to schedule the countdown.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);
    /**
     * Seconds left in the verification-code countdown; 0 means a new code may be requested.
     */
    private int countDownNum = 0;

    private Runnable runnable = new Runnable() {
        public void run() {
            // Trace from 60: the first run shows "59s", and each later run, one second apart,
            // lowers the count by one. "0s" shows on the 60th run, and the 61st run takes the else
            // branch.
            if (countDownNum > 0) {
                countDownNum--;
                // These null checks keep the runnable from touching validateBtn once that field
                // has been cleared.
                if (validateBtn != null)
                    validateBtn.setText(countDownNum + "s");
                handler.postDelayed(this, 1000);
            } else {
                if (validateBtn != null) {
                    // Resetting timer2 and re-enabling the button happen only while validateBtn is
                    // still present.
                    CountDownUtils.timer2 = 0;
                    validateBtn.setText("重新获取");
                    validateBtn.setEnabled(true);
                }
            }
        }
    };

    /**
     * Validates the phone the same way register() does, then requests a code only while no
     * countdown is running.
     */
    private void getValidate() {
        String phone = etRegister.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(phone)) {
            CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
            return;
        }
        // During a countdown the click does nothing, and the button is disabled as well.
        if (countDownNum <= 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                // VerificationType is sent as the literal 1 alongside the trimmed phone number.
                jsonObject.put("MobileNumber", phone).put("VerificationType", 1);
                OkGo.<String>post("https://mallapi.shop.example/get/verificationcode")
                        .tag(this)
                        .upJson(jsonObject)
                        .execute(new MyStringCallBack(RegisterActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject json = new JSONObject(response.body().toString());
                                    int resultCode = json.getInt("ResultCode");
                                    String resultInfo = json.getString("ResultInfo");
                                    // The server's ResultInfo text is shown whatever the
                                    // ResultCode is. A missing ResultCode or ResultInfo key raises
                                    // JSONException and shows the parse-error toast instead.
                                    if (!TextUtils.isEmpty(resultInfo)) {
                                        CommonUtils.showToast(getApplicationContext(), resultInfo);
                                    }
                                    // Only ResultCode 0 starts the countdown. countDownNum is set
                                    // before runnable is posted, so its first run sees 60, and the
                                    // button stays disabled until the runnable's else branch.
                                    if (resultCode == 0) {
                                        countDownNum = 60;
                                        CountDownUtils.timer2 = System.currentTimeMillis();
                                        handler.post(runnable);
                                        validateBtn.setEnabled(false);
                                    }
                                } catch (JSONException e) {
                                    CommonUtils.showToast(getApplicationContext(), "JSON数据解析异常");
                                }
                            }
                        });
            } catch (JSONException e) {
                // Only put() can throw here, before any request is sent.
                CommonUtils.showToast(getApplicationContext(), "数据获取异常");
            }
        }
    }

    /**
     * 取经营品类列表，在对话框中选择一项
     */
    private void loadCategory() {
        OkGo.<String>get("https://mallapi.shop.example/app/business/category")
                .tag(this)
                .execute(new MyStringCallBack(RegisterActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            TouristsCategoryBean bean = CommonUtils.jsonToBean(response.body().toString(), TouristsCategoryBean.class);
                            // A non-zero ResultCode or missing data shows nothing, and
                            // businessCategory keeps its previous value.
                            if (bean.getResultCode() == 0 && bean.getData() != null) {
                                final List<TouristsCategoryBean.DataBean> data = bean.getData();
                                // names is built in the same order as data, so the dialog position
                                // which indexes data directly: tapping the third entry picks
                                // data.get(2).
                                String[] names = new String[data.size()];
                                for (int i = 0; i < data.size(); i++) {
                                    names[i] = data.get(i).getCategoryName();
                                }
                                new AlertDialog.Builder(RegisterActivity.this)
                                        .setTitle("经营品类")
                                        .setItems(names, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only the id is stored for submission; the name is
                                                // only displayed.
                                                businessCategory = data.get(which).getCategoryId();
                                                tvPinglei.setText(data.get(which).getCategoryName());
                                            }
                                        })
                                        .show();
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or building the dialog ends in this toast,
                            // including a null bean, which fails at getResultCode().
                            CommonUtils.showToast(getApplicationContext(), "JSON数据解析异常");
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast; the progress
     * HUD appears only after all of them pass.
     */
    private void register() {
        String phone = etRegister.getText().toString().trim();
        String code = etValidate.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(phone)) {
            CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast(getApplicationContext(), "请输入验证码");
            return;
        }
        // Length is measured after trimming: "ab cd" (5 chars) passes, "  abcd " trims to 4 and
        // fails, and so does any 21-character password.
        if (pwd.length() < 5 || pwd.length() > 20) {
            CommonUtils.showToast(getApplicationContext(), "密码长度在5~20位之间");
            return;
        }
        // Stays empty until a category is chosen in the dialog from loadCategory().
        if (TextUtils.isEmpty(businessCategory)) {
            CommonUtils.showToast(getApplicationContext(), "请选择经营品类");
            return;
        }
        if (!checkbox.isChecked()) {
            CommonUtils.showToast(getApplicationContext(), "请阅读并同意相关协议");
            return;
        }
        if (hud == null) {
            hud = KProgressHUD.create(RegisterActivity.this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // The password goes out as an uppercase MD5 of the trimmed password joined to a fixed
            // suffix. Invite and coupon codes are optional and may be sent as empty strings.
            jsonObject.put("MobileNumber", phone)
                    .put("VerificationCode", code)
                    .put("Password", MD5.stringToMD5(pwd + ":PASSWORD_SALT").toUpperCase())
                    .put("InviteCode", etInviteCode.getText().toString().trim())
                    .put("CouponCode", etCouponCode.getText().toString().trim())
                    .put("BusinessCategory", businessCategory);
            OkGo.<String>post("https://mallapi.shop.example/user/register")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(RegisterActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject json = new JSONObject(response.body().toString());
                                // ResultInfo is read before the code is checked, so a reply
                                // lacking either key goes to the parse-error toast.
                                String resultInfo = json.getString("ResultInfo");
                                if (json.getInt("ResultCode") == 0) {
                                    // On success the activity finishes, returning to whatever
                                    // screen started it.
                                    toast("注册成功");
                                    finish();
                                } else {
                                    toast(resultInfo);
                                }
                            } catch (JSONException e) {
                                toast("JSON解析异常");
                            }
                            // The HUD is closed after every parsing outcome, including the
                            // parse-error path.
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Runs the shared callback's own error handling before hiding the HUD.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown runnable so it stops reposting once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // Cancels the code, category and register requests, all tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
