/*
 * Edits the user's nickname. The current nickname, or a default prompt when none is stored, is
 * shown as the hint, and the confirm button is made visible. A tap on confirm trims the input and
 * checks it with CommonUtils.checkUserNickName. A valid name is sent with the stored avatar URL in
 * a PUT, and on ResultCode 0 it is saved to SPUtils and the screen closes.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNickNameActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ed_nickname)
    EditText edNickname;
    private AppManger appManager;
    private String userIcon;
    /**
     * Tag used for the response logging.
     */
    private String TAG = "SetNickNameActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();
        tvConfirm.setVisibility(View.VISIBLE);
        // The avatar URL is cached here because the update request sends it together with the new
        // nickname; it is an empty string when unset.
        userIcon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();

    }

    private void initView() {
        tvTitle.setText("修改昵称");
        String user_nickname = SPUtils.get(getApplicationContext(), "user_nickname", "还是空的，快来取个有逼格的名字吧").toString();
        // The stored name goes into the hint, not the text, so a confirm with the field left empty
        // submits an empty string to the validity check.
        edNickname.setHint(user_nickname);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @OnClick({R.id.img_back, R.id.img_delete, R.id.tv_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.img_delete:
                edNickname.setText("");
                // Puts the cursor at the start of the field that was just emptied.
                edNickname.setSelection(0);
                break;
            case R.id.tv_confirm://确认修改昵称--接口

                // Leading and trailing spaces are removed before validation, so the value checked
                // is the same one that gets sent.
                String nickName = edNickname.getText().toString().trim();
                //验证输入的用户昵称是否合法
                boolean isCorrectName = CommonUtils.checkUserNickName(nickName);
                if (!isCorrectName) {
                    toast("您输入的昵称不合法");
                } else {
                    //开始调用修改用户资料
                    modifyNickName(nickName);
                }
                break;
        }

    }

    /**
     * 修改用户资料
     */
    private void modifyNickName(String nickName) {
        JSONObject jb = new JSONObject();
        try {
            // The body has exactly two keys, for example {"NickName":"Tom","HeadImageUrl":""} when
            // no avatar is stored.
            jb.put("NickName", nickName)
                    .put("HeadImageUrl", userIcon);
            OkGo.<String>put("https://api.mall.example/user").upJson(jb).execute(new MyStringCallBack(SetNickNameActivity.this) {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().toString();
                    Log.d(TAG, "onSuccess: " + s);
                    try {
                        JSONObject jo = new JSONObject(s);
                        int resultCode = jo.getInt("ResultCode");
                        String resultInfo = jo.getString("ResultInfo");
                        // Only ResultCode 0 saves the name and closes the screen. The server's
                        // ResultInfo is shown as a toast for every code, so failures show the
                        // server's message.
                        if (resultCode == 0 ) {
                            SPUtils.put(getApplicationContext(), "user_nickname", nickName);
                            appManager.finishActivity(SetNickNameActivity.this);
                        }
                        toast(resultInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("JSON解析异常");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            toast("数据获取异常");
        }
    }
}
