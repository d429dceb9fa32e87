/*
 * Shows a web page of prices in a WebView, with the address built from the "category_aid" stored
 * in SPUtils and a progress bar that follows loading. Links open inside the same WebView, and an
 * SSL error cancels the load. The hardware back key and the back image both step back through
 * WebView history before leaving the screen. The inquiry button opens IMActivity. The activity
 * registers with AppManger in initView, and in onDestroy it detaches and destroys the WebView
 * before asking AppManger to finish it.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

public class EveryDayPirceActivity extends BaseActivity {
    public static final String TAG = "EveryDayPirceActivity";
    @BindView(R.id.activity_every_day_pirce)
    LinearLayout activityEveryDayPirce;

    /**
     * Assigned in initView(Bundle) and used by onDestroy and the back-image click, so those rely
     * on initView having run.
     */
    private AppManger appManager;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_inquiry)
    Button btnInquiry;
    @BindView(R.id.pirce_wv)
    WebView priceWv;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_every_day_pirce;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Configures the title and the WebView before the activity registers with AppManger.
        initView();

        appManager= AppManger.getAppManager();
        appManager.addActivity(this);
    }
    private void initView() {
        tvTitle.setText("当日售价");

        WebSettings webSettings = priceWv.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //不支持多窗口，新窗口链接在当前页面打开
        webSettings.setSupportMultipleWindows(false);
        //是否支持javascript自动打开网页(window.open)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets some insecure
        // subresources load on a secure page.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            priceWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        priceWv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError: " + error.getPrimaryError());
                handler.cancel();//证书无效时取消加载
            }


        });
        priceWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(TAG, "onProgressChanged: "+newProgress);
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

        // When "category_aid" is unset it defaults to "", and the URL then ends without an id.
        String categoryAid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        priceWv.loadUrl( "https://web.shop.example/serieslist//"+categoryAid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent layout before destroy(), so it is no longer in
        // the view tree when released.
        activityEveryDayPirce.removeView(priceWv);
        priceWv.destroy();
        // Matches the addActivity call made in initView.
        appManager.finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the back key goes back one page and consumes the event. Otherwise the
        // default back handling runs.
        if((keyCode == KeyEvent.KEYCODE_BACK)&&priceWv.canGoBack()){
            priceWv.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.img_back, R.id.btn_inquiry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Mirrors the back key, but leaves through appManager.finishActivity instead of
                // the default back handling.
                if (priceWv.canGoBack()) {
                    priceWv.goBack();//返回上一页面
                    return;
                }
                appManager.finishActivity(this);
                break;
            case R.id.btn_inquiry:
                startActivity(new Intent(EveryDayPirceActivity.this, IMActivity.class));
                break;
            default:
                break;
        }
    }
}
