/*
 * Lets a user choose a password at the end of registration and submit it. A text watcher shows the
 * clear icon for non-blank input and enables the confirm button once the trimmed text reaches 5
 * characters. Clicking confirm rechecks that the length is 5 to 20, stores it in pwdStr and calls
 * setPwd. setPwd posts it and, on a zero ResultCode, opens LoginActivity and finishes the current
 * activity. setPwd reads pwdStr, so it relies on the click handler having set it first.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册--设置密码
 */

public class RegisterSuccessFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_isshow_pwd)
    CheckBox cbIsshowPwd;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    private String TAG = "RegisterSuccessFragment";
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_success, null);
        unbinder = ButterKnife.bind(this, view);
        initListener();
        tvTitle.setText("注册");
        return view;
    }

    /**
     * 给控件添加监听事件
     */
    private void initListener() {
        etPwd.addTextChangedListener(textWatcher);
    }

    //密码输入框监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString().trim();
            imageDelete.setVisibility(TextUtils.isEmpty(trim) ? View.GONE : View.VISIBLE);//控制删除按钮显示
            // Enabling needs only a minimum of 5 trimmed characters: "abcd" leaves confirm
            // disabled and "abcde" enables it. At exactly 20 characters a toast restates the 5 to
            // 20 range, while longer text stays enabled and is rejected on click.
            if (!TextUtils.isEmpty(trim) && trim.length() >= 5) {
                if (trim.length() == 20) {
                    CommonUtils.showToast(getActivity().getApplicationContext(), "密码长度为5~20位");
                }
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.image_delete, R.id.cb_isshow_pwd, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                etPwd.setText("");
                etPwd.setSelection(0);
                break;
            case R.id.cb_isshow_pwd:
                // A checked box shows the password as plain text through
                // HideReturnsTransformationMethod; unchecked masks it again.
                if (cbIsshowPwd.isChecked()) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after switching how it is displayed.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.btn_confirm:
                // The trimmed value is what gets checked and sent, so spaces at either end are not
                // part of the password.
                pwdStr = etPwd.getText().toString().trim();//输入框输入的密码
                String userId = SPUtils.get(getActivity().getApplicationContext(), "user_id", "").toString();
                String phoneStr = SPUtils.get(getActivity().getApplicationContext(), "user_phone", "").toString();
                if (TextUtils.isEmpty(pwdStr)) {
                    toast("请输入密码");
                    return;
                }
                // Bounds are inclusive: 5 and 20 characters pass, while 4 or 21 show the range
                // toast.
                if (pwdStr.length() < 5 || pwdStr.length() > 20) {
                    toast("密码长度在5~20位之间");
                    return;
                }
                setPwd();
                break;
            case R.id.img_back:
                break;
        }
    }

    private String pwdStr;

    public void setPwd() {
        JSONObject jsonObject = new JSONObject();
        try {
            // VerificationPassword and Password both carry the same pwdStr value.
            jsonObject.put("VerificationPassword", pwdStr).put("Password", pwdStr);
            PostRequest<String> postRequest = OkGo.post("https://mallapi.shop.example/user/password");
            postRequest.upJson(jsonObject).execute(new MyStringCallBack(getActivity()) {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    HttpHeaders headers = request.getHeaders();
                    Log.d(TAG, "onStart: " + headers);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String toString = response.body().toString();
                    Log.d(TAG, "onSuccess: " + toString);
                    try {
                        JSONObject jsonObject1 = new JSONObject(toString);
                        int resultCode = jsonObject1.getInt("ResultCode");
                        // Only ResultCode 0 leads anywhere: a toast, the login screen opened, and
                        // this activity finished through AppManger. Any other code leaves the
                        // screen as it is, with no message.
                        if (resultCode == 0) {
                            toast("注册完成");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            AppManger.getAppManager().finishActivity(getActivity());
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks an integer ResultCode.
                        toast("JSON解析异常");
                    }
                }
            });


        } catch (JSONException e) {

        }
    }
}
