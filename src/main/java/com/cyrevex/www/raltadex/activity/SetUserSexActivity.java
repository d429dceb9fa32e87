/*
 * Changes the user's sex. initView first GETs the full user info, and only when ResultCode is 0
 * and data is present does it build the sex list, check the current value and attach the click
 * listener, so the list stays empty until then. A tap on another row sets that row's position as
 * the new sex on the fetched bean and PUTs the whole bean back. On success the choice is stored in
 * SPUtils and the screen closes; on any other code the check mark goes back to the original value.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.CheckSexAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserSexActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sex_lv)
    ListView sexLv;
    private CheckSexAdapter checkSexAdapter;
    private final String TAG = "SetUserSexActivity";
    /**
     * The full user record from the GET. It is reused as the PUT body, so fields other than sex
     * are sent back unchanged.
     */
    private UserInfoModel.DataBean data;
    private String userAddress;
    private String userCardUrl;
    private String userDepartment;
    private String userCompany;
    private String userEmail;
    private String userRawCardUrl;
    private String userTelCell;
    private String userTelWork;
    private String userTitle;
    private String userRealName;
    private String userProvince;
    private String userCity;
    /**
     * Used to register this screen and to close it after a successful change or a back tap.
     */
    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();

    }

    private void initView() {
        tvTitle.setText("修改性别");
        OkGo.<String>get("https://api.mall.example/user/info")
                .execute(new MyStringCallBack(SetUserSexActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        Log.d(TAG, "onSuccess: " + s);

                        try {
                            // A parse failure, or a sex that is not numeric (Integer.valueOf
                            // throws), lands in the catch below, and the list is never set up.
                            UserInfoModel userInfo = CommonUtils.jsonToBean(s, UserInfoModel.class);
                            int resultCode = userInfo.getResultCode();
                            if (resultCode == 0) {
                                data = userInfo.getData();
                                if (data != null) {
                                    checkSexAdapter = new CheckSexAdapter(SetUserSexActivity.this);
                                    String sex = data.getSex();
                                    // An empty or missing sex maps to row 2; otherwise the stored
                                    // string gives the row directly, for example "1" checks row 1.
                                    int sex_int = TextUtils.isEmpty(sex) ? 2 : Integer.valueOf(sex);
                                    checkSexAdapter.checkItem(sex_int);
                                    // Records the starting value, so a tap on the same row is
                                    // ignored and a failed update can restore the check mark.
                                    tempSex = sex_int;
                                    sexLv.setAdapter(checkSexAdapter);
                                    sexLv.setOnItemClickListener(onItemClickListener);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException---服务器返回数据异常");
                        }
                    }
                });
    }

    /**
     * Stays -1 until the user info loads. The listener is only attached after it is set, so the -1
     * guard in modifyUserSex applies only before loading.
     */
    private int tempSex = -1;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list position is used as the sex code itself, so row order must match the codes;
            // a tap on row 0 sends "0".
            if (position == tempSex) return;
            Log.d(TAG, "onItemClick: " + position);

            modifyUserSex(position);
        }
    };

    private void modifyUserSex(int sex) {
        if (data != null) {
            // The bean is changed before the request is sent, and the value is sent as a string.
            data.setSex("" + sex);

            String body = CommonUtils.bean2Json(data);
            OkGo.<String>put("https://api.mall.example/user/info")
                    .upJson(body)
                    .execute(new MyStringCallBack(SetUserSexActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.d(TAG, "onSuccess: " + response.body().toString());
                            try {
                                JSONObject jo = new JSONObject(response.body().toString());
                                int resultCode = jo.getInt("ResultCode");
                                String resultInfo = jo.getString("ResultInfo");
                                toast(resultInfo);
                                if (resultCode == 0) {
                                    // Checks the new row and refreshes the list before closing.
                                    checkSexAdapter.checkItem(sex);
                                    checkSexAdapter.notifyDataSetChanged();
                                    // Stored as an int here, while the server value is a string.
                                    SPUtils.put(getApplicationContext(), "user_sex", sex);
                                    appManager.finishActivity(SetUserSexActivity.this);
                                } else {
                                    if (tempSex > -1) {
                                        // Re-checks the original row after a non-zero ResultCode.
                                        checkSexAdapter.checkItem(tempSex);
                                    }
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON only shows a toast; the check mark is
                                // left as it is.
                                toast("JSON解析异常");
                            }
                        }
                    });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_user_sex;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        appManager.finishActivity(SetUserSexActivity.this);
    }
}
