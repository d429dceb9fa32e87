/*
 * Shows a contract page in a WebView and lets the user sign it either through the page's script
 * bridge or through the native sign button. initView chooses the URL: when the "from" extra is 0
 * it is built from the contractNumber extra, otherwise the "url" extra is loaded as given.
 * initView also reads the user profile from SPUtils and configures the WebView. A successful sign
 * request reloads the page, then reuses or downloads a PDF named after the URL's last path segment
 * and offers it through a share intent. isSign records the signing, so onDestroy publishes an MQTT
 * event carrying the contract number and also cancels OkGo requests held under this activity as
 * tag.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyFileCallback;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MqttAndroidManager;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.utils.share.FileUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractActivity extends BaseActivity {

    private static final String TAG = "ContractActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.btn_rl)
    RelativeLayout btnRl;
    @BindView(R.id.btn_sign_contract)
    Button btnSignContract;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;

    private DropMenu dropMenu;
    /**
     * A value of 0 means the URL is built from contractNumber, and any other value means the "url"
     * extra is used directly. A successful signContract resets it to 0.
     */
    private int from;
    /**
     * Starts as the intent extra when from is 0. downLoadPdf later overwrites it with the URL's
     * last path segment.
     */
    private String contractNumber;
    private String userId;
    private String userPhone;
    private String userNickName;
    private String userIcon;
    private KProgressHUD hud;
    private String url;
    /**
     * Set by a successful sign request or by clickConfirm with a non-empty PDF URL, and read only
     * in onDestroy to decide whether to publish the event.
     */
    private boolean isSign;
    /**
     * Filled from the URL's last segment by signContract or clickConfirm, and sent in sendEvent's
     * text.
     */
    private String contractNum;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contract;
    }


    /**
     * Registered in initView. The back button and onDestroy both finish this activity through it.
     */
    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        tvTitle.setText("合同展示");
        from = getIntent().getIntExtra("from", 0);
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        // Item 0 opens MainActivity with data 0 and item 1 opens MessageActivity. The menu is
        // dismissed after any item click.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }

                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        if (from == 0) {
            contractNumber = getIntent().getStringExtra("contractNumber");
            // For example, contractNumber "C1" gives a URL whose last segment is "C1".
            // signContract and downLoadPdf depend on that segment.
            url = "http://files.shop.example:5000/contract/" + contractNumber;
        } else {

            url = getIntent().getStringExtra("url");
            Log.e("=========", "========" + url);
            Log.d(TAG, "initView: url  " + url);
        }
        // Each value falls back to "" when it is not stored. They become the sender fields of the
        // MQTT event in sendEvent.
        userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        userPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        userNickName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        userIcon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();

        initWebView();
    }

    private void initDropMenu() {
        dropMenu = new DropMenu(this);
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> m1 = new HashMap<>();
        m1.put("title", "原始合同");
        Map<String, Object> m2 = new HashMap<>();
        m2.put("title", "我的合同");

        data.add(m1);
        data.add(m2);

        dropMenu.putData(data);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initWebView() {
        //WebView加载web资源
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //不支持多窗口，新窗口链接在当前页面打开
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件


        settings.setDomStorageEnabled(true);
        settings.setSavePassword(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With no cache, every load, including the reload after signing, fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: ");
            }


            @Override
            //证书校验失败时拒绝加载
            public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                           SslError error) {
                Log.d(TAG, "onReceivedSslError: "+error.getPrimaryError());
                // Any certificate error stops the page from loading.
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            //获得网页的加载进度并显示
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(TAG, "onProgressChanged: " + newProgress);
                // The bar hides at 100 and reappears at the first lower value of the next load, so
                // a reload shows progress again.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webview.loadUrl(from == 0 ? "http://files.shop.example:5000/contract/" + contractNumber : url);
        // Page script can call MyJavaScriptInterface's annotated methods under the name
        // RaltaDexClient.
        webview.addJavascriptInterface(new MyJavaScriptInterface(), "RaltaDexClient");

    }

    /**
     * WebView invokes these methods on its own background thread, not the UI thread.
     */
    class MyJavaScriptInterface {

        public MyJavaScriptInterface() {
        }

        @JavascriptInterface
        public void clickCancel() {
            // Closes the contract screen without setting isSign, so no event is published.
            toast("取消合同");
            AppManger.getAppManager().finishActivity(ContractActivity.this);
        }

        @JavascriptInterface
        public void clickConfirm(String pdf_url) {
            Log.d(TAG, "clickconfirm: "+pdf_url);
            toast("签订合同");
            // A null or empty PDF URL is ignored entirely and the screen stays open.
            if (!TextUtils.isEmpty(pdf_url)) {
                isSign = true;
                // Derived only if signContract has not already set it. For example, a URL ending
                // "/C1" gives "C1".
                if (contractNum == null && url != null) {
                    contractNum = url.substring(url.lastIndexOf("/") + 1);
                }
                Intent intent = new Intent(ContractActivity.this, PDFActivity.class);
                intent.putExtra("url", pdf_url);
                intent.putExtra("name", contractNumber);
                startActivity(intent);
                // isSign is already true here, so the resulting onDestroy publishes the signing
                // event.
                AppManger.getAppManager().finishActivity(ContractActivity.this);
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSign) {
            // The event is published once, when the screen is torn down after a signing.
            sendEvent();
        }
        OkGo.getInstance().cancelTag(this);
        appManager.finishActivity(this);
    }


    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_sign_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_sign_contract:
                signContract();
                break;
        }
    }

    private void signContract() {
        // A URL with no slash, or one only at index 0, skips signing silently. For a URL ending
        // "/contract/C1", the substring after the last slash is "C1".
        int i1 = url.lastIndexOf("/");
        if (i1 > 0) {
            contractNum = url.substring(i1 + 1, url.length());
            Log.d(TAG, "signContract: " + contractNum);
            OkGo.get("http://api.shop.example/web/contract/sign/" + contractNum)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String responseBody = response.body().toString();
                            Log.d(TAG, "onSuccess: " + responseBody);
                            try {
                                JSONObject resultJson = new JSONObject(responseBody);
                                // ResultCode 0 means signed, and any other code toasts ResultInfo.
                                int code = resultJson.getInt("ResultCode");
                                String resultInfo = resultJson.getString("ResultInfo");
                                if (code == 0) {
                                    // getString throws when "Data" is missing, which skips the
                                    // success steps and shows the JSON error toast.
                                    resultJson.getString("Data");
                                    isSign = true;
                                    webview.reload();
                                    // Resetting from to 0 marks the URL as built from a contract
                                    // number.
                                    from = 0;
                                    downLoadPdf();

                                } else {
                                    toast(resultInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toast("JSONException 服务器返回数据异常");
                            }
                        }
                    });

        }
    }

    private void sendEvent() {
        // String concatenation turns a null contractNum into the text "null".
        String content = "签订成功" + contractNum;
        MqttMessageModel mqttMessageModel = new MqttMessageModel();
        mqttMessageModel.setToId("customer/001");
        // The message id is the low 64 bits of a random UUID as a decimal string, so it may be
        // negative.
        mqttMessageModel.setMessageId(UUID.randomUUID().getLeastSignificantBits()+"");
        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
        fromBean.setUserId(userId);
        fromBean.setAvatar(userIcon);
        fromBean.setDisplayName(userNickName);
        mqttMessageModel.setFrom(fromBean);
        mqttMessageModel.setMessageType("Event");
        MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
        messageBodyBean.setText(content);
        messageBodyBean.setEventType("Text");
        mqttMessageModel.setMessageBody(messageBodyBean);
        String sendContent = CommonUtils.bean2Json(mqttMessageModel);
        try {
            // Published with QoS 2, not retained, through the shared MqttAndroidManager instance
            // rather than ConnectionActivity's own client.
            MqttAndroidManager.getInstance().publish("service/mac", sendContent.getBytes(), 2, false);
            Log.d(TAG, "onCreate:publish---- " + sendContent);
        } catch (MqttException e) {
            e.printStackTrace();
            Log.d(TAG, "onCreate: MqttException" + e.toString());
        }
    }


    private void downLoadPdf() {
        int i1 = url.lastIndexOf("/");
        if (i1 > 0) {
            // The file name comes from the URL's last segment. For example, "C1" gives "C1.pdf" in
            // the external storage's download folder.
            contractNumber = url.substring(i1 + 1, url.length());
            Log.e("========", "=====订单号" + contractNumber);
            String localFileDirectory = Environment.getExternalStorageDirectory() + "/download";
            File file1 = new File(localFileDirectory, contractNumber + ".pdf");
            // An existing local copy is shared as it is, without downloading it again.
            if (file1.exists()) {
                Log.e("===========", "=======file1" + file1);
                shareFile(file1);
            } else {
                Log.e("========", "======http://files.shop.example:3000/static/contractpdf/" + contractNumber + ".pdf");
                OkGo.get("http://files.shop.example:3000/static/contractpdf/" + contractNumber + ".pdf")
                        .execute(new MyFileCallback(this, localFileDirectory, contractNumber + ".pdf") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                File file = response.body();
                                Log.e("===========", "=======file2" + file);
                                Log.d(TAG, " CONTRACT_PDF onSuccess: " + file.getAbsolutePath());
                                if (file.exists()) {
                                    shareFile(file);
                                }
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                super.downloadProgress(progress);
                                Log.d(TAG, "downloadProgress: " + progress.fraction);
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                            }
                        });
            }
        }

    }

    private void shareFile(File file) {
        // Sends the PDF as a content URI from FileUtil with a read grant, so the receiving app can
        // open the file.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(this, "application/pdf", file));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setType("application/pdf");
        startActivity(i);
    }

}
