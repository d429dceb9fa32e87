/*
 * Lets a user request an SMS verification code for a phone number during registration, then shows
 * a 60-second countdown on the request button. getValidate posts the number. On a zero ResultCode
 * it sets countDownNum to 60, stores the send time in CountDownUtils.timer2 and posts runnable to
 * the handler, which updates the button once a second. onResume uses timer2 to resume a countdown
 * that was running when the screen was left. onDestroyView drops pending ticks and cancels
 * requests tagged with this fragment.
 */
package com.cyrevex.www.raltadex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.CountDownUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册，获取验证码
 */

public class RegisterGetValidateFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_register)
    EditText etRegister;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.validate_btn)
    Button validateBtn;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    private static final String TAG = "RegisterGetValidate";
    /**
     * The callback consumes every message without acting on it; the handler is only used to run
     * the countdown runnable.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);
    /**
     * Seconds left before another code may be requested; getValidate sends nothing while this is
     * above zero, and runnable counts it down.
     */
    private int countDownNum = 0;//倒计时


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_validate, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 界面恢复时，继续未结束的验证码倒计时
     */

    @Override
    public void onResume() {
        super.onResume();
        //是否有倒计时
        if (CountDownUtils.timer2 != 0) {
            // Remaining seconds from the stored send time: 15 seconds after sending, i is 60 - 15
            // = 45; after 75 seconds i is -15, which runnable treats as finished, so it resets the
            // button at once.
            int i = (int) (60 - (System.currentTimeMillis() - CountDownUtils.timer2) / 1000);
            // Integer division keeps i at 60 during the first second after sending, so a countdown
            // is resumed only once at least one whole second has passed.
            if (i < 60) {
                countDownNum = i;
                validateBtn.setEnabled(false);
                // onDestroyView nulls the handler, so a recreated view needs a new one before the
                // countdown can be posted.
                if (handler == null)
                    handler = new WeakRefHander(callback);
                // Removing any queued tick before posting keeps a single chain of ticks; two
                // chains would lower the count by two each second.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
    }

    Unbinder unbinder;

    private void initView() {
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // The clear icon shows only for non-blank text; the null check covers text changes
                // arriving after the views were unbound.
                if (imageDelete != null)
                    imageDelete.setVisibility(TextUtils.isEmpty(trim) ? View.GONE : View.VISIBLE);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Pending ticks are removed before the handler is nulled, so no queued runnable later
            // calls postDelayed on a null handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Cancels the verification-code request, which is tagged with this fragment, so its
        // callback does not touch views after unbinding.
        OkGo.getInstance().cancelTag(this);
        // Unbinding nulls the bound views, which is why runnable and the invite-code watcher check
        // them for null.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_next_step, R.id.img_back, R.id.image_delete, R.id.validate_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(getActivity());
                break;
            case R.id.image_delete:
                etInviteCode.setText("");
                etInviteCode.setSelection(0);
                break;
            case R.id.btn_next_step:
                String registPhone = etRegister.getText().toString().trim();//手机号
                String verifiCode = etValidate.getText().toString().trim();//验证码
                String inviteCode = etInviteCode.getText().toString().trim();//邀请码
                // Checks run in the order empty phone, empty code, phone format, so only the first
                // failing one is reported.
                if (TextUtils.isEmpty(registPhone)) {
                    CommonUtils.showToast(getActivity().getApplicationContext(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(verifiCode)) {
                    CommonUtils.showToast(getActivity().getApplicationContext(), "请输入验证码");
                    return;
                }
                if (!CommonUtils.checkPhone(registPhone)) {
                    CommonUtils.showToast(getActivity().getApplicationContext(), "手机号码格式有误");
                    return;
                }
                break;
            case R.id.validate_btn:
                getValidate();
                break;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers the count and reposts itself after one second; starting from 60 the
            // button shows 59s down to 0s, and the next tick takes the else branch.
            if (countDownNum > 0) {
                countDownNum--;
                if (validateBtn != null)
                    validateBtn.setText(countDownNum + "s");
                handler.postDelayed(this, 1000);
            } else {
                if (validateBtn != null) {
                    // Clearing timer2 stops onResume from restarting a finished countdown; this
                    // reset only happens while the button is still bound.
                    CountDownUtils.timer2 = 0;
                    validateBtn.setText("获取验证码");
                    validateBtn.setEnabled(true);
                }
            }
        }
    };

    /**
     * 发送网络请求，获取验证码
     */
    public void getValidate() {
        String registPhone = etRegister.getText().toString().trim();//手机号
        if (TextUtils.isEmpty(registPhone)) {
            CommonUtils.showToast(getActivity().getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(registPhone)) {
            CommonUtils.showToast(getActivity().getApplicationContext(), "手机号码格式有误");
            return;
        }
        // While a countdown runs, a valid click sends nothing, so at most one code is requested
        // per 60-second window.
        if (countDownNum <= 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Request body is {"MobileNumber": phone, "VerificationType": 1}.
                jsonObject.put("MobileNumber", registPhone).put("VerificationType", 1);
                PostRequest<String> postRequest = OkGo.post("https://mallapi.shop.example/get/verificationcode");
                postRequest.tag(this).upJson(jsonObject).execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "onSuccess: " + response.body().toString());
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.body().toString());
                            // getInt and getString throw JSONException when the key is missing,
                            // which leads to the parse-error toast below.
                            int resultCode = jsonObject1.getInt("ResultCode");
                            String resultInfo = jsonObject1.getString("ResultInfo");
                            if (!TextUtils.isEmpty(resultInfo))
                                CommonUtils.showToast(getActivity().getApplicationContext(), resultInfo);
                            if (resultCode == 0) {
                                // A zero ResultCode starts the countdown: 60 seconds in memory,
                                // plus the send time in timer2 so onResume can recompute what is
                                // left.
                                countDownNum = 60;
                                CountDownUtils.timer2 = System.currentTimeMillis();
                                if (handler == null)
                                    handler = new WeakRefHander(callback);
                                handler.post(runnable);
                                validateBtn.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            CommonUtils.showToast(getActivity().getApplicationContext(), "JSON数据解析异常");
                        }
                    }

                });
            } catch (JSONException e) {
                CommonUtils.showToast(getActivity().getApplicationContext(), "数据获取异常");
            }
        }
    }

}
