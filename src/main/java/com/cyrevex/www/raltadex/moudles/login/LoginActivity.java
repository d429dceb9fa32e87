/*
 * Drives a phone-and-code login. initView binds the views and pre-fills the number from the
 * application's current user info. setListener wires two debounced buttons that validate the input
 * before any request is made. The send button calls getIdentifyingCode, which GETs "login/sms/"
 * and on success starts a 60-second countdown on that same button. The login button calls login,
 * which POSTs the number and code; on success it stores the parsed user bean and replaces this
 * screen with MainActivity. Both requests show loading first and hide it in both callbacks, and a
 * failure only shows the server message as a toast.
 */
package com.cyrevex.www.raltadex.moudles.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.LoginModelBean;
import com.cyrevex.www.raltadex.help.UserInfoHelp;
import com.cyrevex.www.raltadex.moudles.MainActivity;
import com.cyrevex.www.raltadex.utils.CheckMobileUtil;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.MyCountTimer;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.SingleClickListener;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;


public class LoginActivity extends TitleBarActivity {

    /**
     * Both inputs are read and trimmed again at each click and each request, so the server gets
     * the text as it stands at send time.
     */
    private EditText et_phone;
    private EditText et_identifying_code;
    private TextView tv_send_identifying_code;
    private TextView tv_login;

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        tv_send_identifying_code = (TextView) findViewById(R.id.tv_send_identifying_code);
        tv_login = (TextView) findViewById(R.id.tv_login);

        // The number comes from whatever user info the application currently holds, such as the
        // number stored by an earlier login.
        et_phone.setText(TaxaSystemApplication.getUserInfo().mobileNumber);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tv_send_identifying_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Emptiness is checked before format, so blank input gets the "enter number" toast
                // rather than the "invalid number" one; whitespace-only input counts as empty
                // because of the trim.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "请输入手机号码");
                    return;
                }
                if (CheckMobileUtil.checkMobile(et_phone.getText().toString().trim())){
                    getIdentifyingCode();
                }else {
                    ShowUtil.showToast(mContext, "手机号码不合法");
                }
            }
        });

        tv_login.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "请输入手机号码");
                    return;
                }
                // The send button's checks run here in the same order. The code is then tested
                // only for emptiness; its length and content are not checked here.
                if (!CheckMobileUtil.checkMobile(et_phone.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "手机号码不合法");
                    return;
                }
                if (TextUtils.isEmpty(et_identifying_code.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "请输入验证码");
                    return;
                }

                login();
            }
        });

    }

    @Override
    protected boolean showDefaultTitleBar() {
        return false;
    }

    private void getIdentifyingCode(){

        // Each callback below hides the loading indicator, so every outcome of the request clears
        // it.
        showLoading();
        new HttpRequestUtils(mContext).url("login/sms/")
                .params("account",et_phone.getText().toString().trim())
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {


                        LoginActivity.this.hideLoading();
                        // MyCountTimer gets 60000 ms in total with 1000 ms ticks, which makes 60
                        // ticks. It is handed the send button itself, so the countdown runs on
                        // that view.
                        ShowUtil.showToast(mContext, "验证码已发送");

                        //开始计时
                        new MyCountTimer(60000,1000,tv_send_identifying_code, mActivity).start();

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        LoginActivity.this.hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, false);

    }

    /**
     * Posts the trimmed number with the trimmed code; the code's emptiness was checked on its
     * trimmed value.
     */
    public void login(){

        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/codeLogin/")
                .params("mobileNumber",et_phone.getText().toString().trim())
                .params("code",et_identifying_code.getText().toString().trim())
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        LoginActivity.this.hideLoading();

                        // If the result does not parse, the bean is null and saving is skipped,
                        // but the code below still opens MainActivity.
                        LoginModelBean loginModelBean = JsonUtils.getObject(result, LoginModelBean.class);
                        if (loginModelBean != null){
                            UserInfoHelp.saveUserInfo(mContext, loginModelBean);
                        }

                        // Calling finish right after startActivity removes this screen, so Back
                        // from MainActivity does not return to the login form.
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        LoginActivity.this.hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, false);

    }
}
