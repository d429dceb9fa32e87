/*
 * Confirms a desktop QR-code login from the phone. Init stores the "QRId" intent extra; btn_enter
 * posts it as JSON to the QR login endpoint, and when ResultCode is 0 the response's Data object
 * is published over MQTT through ChatManager with QRId as the topic. Cancel and back only finish
 * the screen. After any HTTP response the activity finishes, while the MQTT toast arrives later
 * from the publish callback.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;

import raltadex.chat.ChatManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:PC端扫码登录
 */

public class ScanLoginActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    /**
     * getStringExtra yields null when the extra is absent, and JSONObject.put with a null value
     * leaves the key out of the request body.
     */
    private String QRId = "";
    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("扫码登录");
        QRId = getIntent().getStringExtra("QRId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_enter, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_enter:
                LoadPcLoging();
                break;
        }
    }

    /***
     * 扫完二维码进行发送消息,手机已登录
     */
    private void LoadPcLoging() {
        // The HUD is built on the first confirm tap and reused if the user taps again before the
        // response arrives.
        if (null == hud) {
            hud = KProgressHUD.create(ScanLoginActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // The request body is {"QRId": <scanned id>}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("QRId", QRId);
            OkGo.<String>post("http://api.shop.example/qr/user/login")
                    .upJson(jsonObject)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String json = response.body().toString();
                            Log.e("=========", "=======jie");
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getInt, getString and getJSONObject throw JSONException when a
                                // key is missing or has the wrong type, which leads to the "数据异常"
                                // toast.
                                final int ResultCode = jsonObject.getInt("ResultCode");

                                final String ResultInfo = jsonObject.getString("ResultInfo");

                                if (ResultCode == 0) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                    // Publishing is asynchronous: the activity has already
                                    // finished by the time either callback shows its toast, and a
                                    // failed publish is reported as an invalid QR code.
                                    ChatManager.getInstance().publishMessage(QRId, jsonObject1.toString().getBytes(), new IMqttActionListener() {
                                        @Override
                                        public void onSuccess(IMqttToken iMqttToken) {
                                            toast("登录成功");
                                        }

                                        @Override
                                        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                                            toast("二维码无效");
                                        }
                                    });
                                } else {
                                    toast(ResultInfo);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("数据异常");
                            }
                            // The screen closes after every successful HTTP response, whatever the
                            // result code or parse outcome.
                            finish();
                            if (null != hud && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            finish();
                            // In the error branch the network toast appears only when the HUD was
                            // still showing.
                            if (null != hud && hud.isShowing()) {
                                hud.dismiss();
                                toast("网络异常");
                            }
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the request body fails; no request is sent in that case.
            e.printStackTrace();
        }
    }
}
