/*
 * Lets the current user switch to a new phone number confirmed by an SMS code. setListener
 * validates the new number before calling getIdentifyingCode, which POSTs it to the SMS endpoint
 * with type "3" and starts a 60-second countdown on the send button. It also validates the number
 * and code before calling changePhone, which POSTs them with the stored acountType. On success, a
 * non-empty result replaces mobileNumber in the stored user bean, which is saved and announced
 * with a "modify_phone" broadcast before the screen closes. Each request shows loading first and
 * hides it in both callbacks; a failure only shows the server message as a toast.
 */
package com.cyrevex.www.raltadex.moudles.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.LoginModelBean;
import com.cyrevex.www.raltadex.help.UserInfoHelp;
import com.cyrevex.www.raltadex.utils.CheckMobileUtil;
import com.cyrevex.www.raltadex.utils.MyCountTimer;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.SingleClickListener;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;


public class ModifyPhoneActivity extends TitleBarActivity {

    private EditText et_phone;
    private EditText et_identifying_code;
    private TextView tv_send_identifying_code;
    private TextView tv_confirm;

    @Override
    public int getLayoutID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {

        // This screen sets the centre text of the base title bar, which the login screen hides.
        mTabTitleBar.setCenterText("更换手机号");

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        tv_send_identifying_code = (TextView) findViewById(R.id.tv_send_identifying_code);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tv_send_identifying_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // As on the login screen, the number is checked for emptiness first and then for
                // format. Only a valid number sends the SMS request.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "请输入新手机号码");
                    return;
                }
                if (CheckMobileUtil.checkMobile(et_phone.getText().toString().trim())){
                    getIdentifyingCode();
                }else {
                    ShowUtil.showToast(mContext, "手机号码不合法");
                }
            }
        });

        // Three checks run in this order: the number is present, the number is valid, and the code
        // is present. Only when all pass is changePhone called.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "请输入新手机号码");
                    return;
                }
                if (!CheckMobileUtil.checkMobile(et_phone.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "手机号码不合法");
                    return;
                }
                if (TextUtils.isEmpty(et_identifying_code.getText().toString().trim())){
                    ShowUtil.showToast(mContext, "请输入验证码");
                    return;
                }

                changePhone();
            }
        });

    }

    private void getIdentifyingCode(){

        showLoading();
        // The login screen's SMS request is a GET to "login/sms/" with "account". This one is a
        // POST with the number under "mobileNumber" and a fixed "type" of "3".
        new HttpRequestUtils(mContext).url("tax_sys/user/sms/")
                .params("mobileNumber",et_phone.getText().toString().trim())
                .params("type","3")
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        ModifyPhoneActivity.this.hideLoading();
                        // The same 60-tick countdown as on the login screen (60000 ms in 1000 ms
                        // steps) runs on the send button.
                        ShowUtil.showToast(mContext, "验证码已发送");

                        //开始计时
                        new MyCountTimer(60000,1000,tv_send_identifying_code, mActivity).start();

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        ModifyPhoneActivity.this.hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, false);
    }

    /**
     * Sends the new number, the trimmed code and the stored acountType.
     */
    public void changePhone(){

        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/repairNumber/")
                .params("mobileNumber",et_phone.getText().toString().trim())
                .params("code",et_identifying_code.getText().toString().trim())
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        ModifyPhoneActivity.this.hideLoading();

                        // The result string itself becomes the new stored number. An empty result
                        // skips the local update and the broadcast, but the screen still closes.
                        if (!TextUtils.isEmpty(result)){
                            // The stored bean is read, only mobileNumber is changed, and the bean
                            // is written back, so its other stored fields keep their values.
                            LoginModelBean loginModelBean = UserInfoHelp.getUserInfo(mContext);
                            loginModelBean.mobileNumber = result;
                            UserInfoHelp.saveUserInfo(mContext, loginModelBean);

                            // The broadcast goes out after the save, so a receiver for
                            // "modify_phone" that reloads user info at that point gets the new
                            // number.
                            sendBroadcast(new Intent("modify_phone"));
                        }

                        finish();

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        ModifyPhoneActivity.this.hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);

    }

}
