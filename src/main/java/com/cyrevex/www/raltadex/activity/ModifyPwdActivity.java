/*
 * Changes the account password from three fields: current, new, and confirmation. Each field has a
 * clear icon, visible only while that field has focus, and a checkbox that switches between plain
 * and masked text. The arrays editTexts and checkBoxes map indexes 0–2 onto these pairs, so
 * cleanText and setMode share one body. The confirm button validates the input locally, then
 * modifyPwd hashes all three values and sends them in a PUT. On ResultCode 0 it opens
 * LoginActivity and finishes this screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity implements View.OnFocusChangeListener {

    private static final String TAG = "ModifyPwdActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_original_pwd)
    EditText etOriginalPwd;
    @BindView(R.id.cb_isshow_original_pwd)
    CheckBox cbIsshowOriginalPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.cb_isshow_new_pwd)
    CheckBox cbIsshowNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.cb_isshow_confirm_pwd)
    CheckBox cbIsshowConfirmPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.image_original_delete)
    ImageView imageOriginalDelete;
    @BindView(R.id.image_new_delete)
    ImageView imageNewDelete;
    @BindView(R.id.image_confirm_delete)
    ImageView imageConfirmDelete;
    /**
     * Index 0 is the current password, 1 the new one and 2 the confirmation, for both arrays. They
     * are filled in initView, which runs before any click can reach cleanText or setMode.
     */
    private EditText[] editTexts = new EditText[3];
    private CheckBox[] checkBoxes = new CheckBox[3];

    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager=AppManger.getAppManager();
        appManager.addActivity(this);
        tvTitle.setText("修改密码");
        editTexts[0] = etOriginalPwd;
        editTexts[1] = etNewPwd;
        editTexts[2] = etConfirmPwd;
        checkBoxes[0] = cbIsshowOriginalPwd;
        checkBoxes[1] = cbIsshowNewPwd;
        checkBoxes[2] = cbIsshowConfirmPwd;

        // This activity is the focus listener for all three fields; onFocusChange tells them apart
        // by view id.
        etOriginalPwd.setOnFocusChangeListener(this);
        etNewPwd.setOnFocusChangeListener(this);
        etConfirmPwd.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.img_back, R.id.image_original_delete, R.id.cb_isshow_original_pwd,
            R.id.image_new_delete, R.id.cb_isshow_new_pwd, R.id.image_confirm_delete, R.id.cb_isshow_confirm_pwd, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.image_original_delete:
                cleanText(0);
                break;
            case R.id.cb_isshow_original_pwd:
                setMode(0);
                break;
            case R.id.image_new_delete:
                cleanText(1);
                break;
            case R.id.cb_isshow_new_pwd:
                setMode(1);
                break;
            case R.id.image_confirm_delete:
                cleanText(2);
                break;
            case R.id.cb_isshow_confirm_pwd:
                setMode(2);
                break;
            case R.id.btn_confirm:
                // All three values are trimmed, so leading and trailing spaces are neither checked
                // nor sent.
                String oldPwd=etOriginalPwd.getText().toString().trim();
                String newPwd=etNewPwd.getText().toString().trim();
                String confirmPwd=etConfirmPwd.getText().toString().trim();
                // The checks run in a fixed order, and the first failure shows its toast and
                // returns. Only the new password has a minimum length: a trimmed length of 5 is
                // rejected, 6 passes. The current password gets only the empty check.
                if (TextUtils.isEmpty(oldPwd)){
                    toast("旧密码不能为空");
                    return;
                }else if (TextUtils.isEmpty(newPwd)){
                    toast("新密码不能为空");
                    return;
                }else if (TextUtils.isEmpty(confirmPwd)){
                    toast("请再次输入新密码");
                    return;
                }else if (newPwd.length()<6){
                    toast("密码长度最短为6位数");
                    return;
                }else if (!newPwd.equals(confirmPwd)){
                    toast("两次输入的密码不一致");
                    return;
                }
                // confirmPwd is still sent, although it equals newPwd at this point.
                modifyPwd(oldPwd,newPwd,confirmPwd);
                break;
        }
    }

    private void modifyPwd(String oldPwd, String newPwd, String confirmPwd) {
        final JSONObject object=new JSONObject();
        // Each password gets the same fixed suffix before MD5, and the digest is uppercased. Equal
        // inputs therefore give equal strings, which is why the new and confirmation values still
        // match on the server side.
        String oldPwdMd5 = MD5.stringToMD5(oldPwd + ":PASSWORD_SALT").toUpperCase();
        String newPwdMd5 = MD5.stringToMD5(newPwd + ":PASSWORD_SALT").toUpperCase();
        String confirmPwdMd5 = MD5.stringToMD5(confirmPwd + ":PASSWORD_SALT").toUpperCase();

        try {
            object.put("OldPassword",oldPwdMd5).put("Password",newPwdMd5)
                    .put("VerificationPassword",confirmPwdMd5);

            // Whatever ResultCode comes back, ResultInfo is toasted. Only 0 moves the user to
            // LoginActivity and finishes this screen through AppManger.
            OkGo.<String>put("http://mallapi.shop.example/user/password").upJson(object).execute(new MyStringCallBack(this) {
                @Override
                public void onSuccess(Response<String> response) {
                    String body=response.body().toString();
                    Log.d(TAG, "onSuccess: "+body);
                    try {
                        JSONObject object=new JSONObject(body);
                        int result_code=object.getInt("ResultCode");
                        String result_info=object.getString("ResultInfo");
                        toast(result_info);
                        if (result_code==0){
                            startActivity(new Intent(ModifyPwdActivity.this,LoginActivity.class));
                            appManager.finishActivity(ModifyPwdActivity.this);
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

    // 清空
    private void cleanText(int i) {
        // After clearing, the cursor is placed at position 0, the only valid offset in empty text.
        editTexts[i].setText("");
        editTexts[i].setSelection(0);
    }

    // 设置密码可见于不可见
    private void setMode(int i) {
        // The CheckBox has already toggled when the click arrives, so checked means show plain
        // text and unchecked means mask it.
        if (checkBoxes[i].isChecked()) {
            //选择状态 显示明文--设置为可见的密码
            editTexts[i].setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            //默认状态 隐藏密码
            editTexts[i].setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        //切换后将EditText光标置于最后，否则会回到到头开始
        editTexts[i].setSelection(editTexts[i].getText().toString().length());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field controls only its own clear icon, and visibility depends on focus alone, even
        // when the field is empty.
        switch (v.getId()) {
            case R.id.et_original_pwd:
                if (hasFocus) {
                    imageOriginalDelete.setVisibility(View.VISIBLE);
                } else {
                    imageOriginalDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.et_new_pwd:
                if (hasFocus) {
                    imageNewDelete.setVisibility(View.VISIBLE);
                } else {
                    imageNewDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.et_confirm_pwd:
                if (hasFocus) {
                    imageConfirmDelete.setVisibility(View.VISIBLE);
                } else {
                    imageConfirmDelete.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_pwd;
    }
}
