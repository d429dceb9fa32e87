/*
 * Shows one of three help pages in a WebView, chosen by the integer "position" extra of the
 * launching intent. initView reads the extra, sets the title from it and passes it to initWebView.
 * initWebView configures the WebView, keeps link navigation inside it, cancels loads on
 * certificate errors, drives the progress bar from load progress and then loads the page for that
 * position. The activity registers itself with AppManger when its view is set up, finishes through
 * AppManger from the back button, and detaches and destroys the WebView in onDestroy.
 */
package com.cyrevex.www.raltadex.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

/**
 *  帮助中心
 */
public class HelpDetailsActivity extends BaseActivity {


    private static final String TAG = "HelpDetailsActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.activity_help_details)
    LinearLayout activityHelpDetails;
    /**
     * Kept as a field so the back button and onDestroy call finishActivity on the same AppManger
     * instance that addActivity was called on in initView.
     */
    private AppManger appManager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_details;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        appManager = AppManger.getAppManager();
        appManager.addActivity(this);

        // A missing extra gives 0, which falls to the last branch of both chained ternaries, so
        // any value other than 1 or 2 (0, 3, -1) gets the third title and the third page.
        int intExtra = getIntent().getIntExtra("position", 0);
        // This chain and the URL chain in initWebView must stay in the same order, because both
        // map 1, 2 and everything else to matching entries.
        tvTitle.setText(intExtra == 1 ? "智能智造" : intExtra == 2 ? "当日售价" :"服务体系");
        initWebView(intExtra);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        appManager.finishActivity(this);
    }

    private void initWebView(int intExtra) {

        Log.d(TAG, "initWebView: "+intExtra);

        WebSettings webSettings = webview.getSettings();
        //允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);

        //不支持多窗口，新窗口链接在当前页面打开
        webSettings.setSupportMultipleWindows(false);

        //JavaScript可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, which is why the call sits behind the
            // LOLLIPOP check.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.setWebViewClient(new WebViewClient() {

            //防止加载网页时弹出手机自带的浏览器访问外网(重定向)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d(TAG, "shouldOverrideUrlLoading:--- " + url);

                // Loading the URL into the same view and returning true keeps every navigation
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                //返回true
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载网页时要执行的动作
                Log.d(TAG, "onPageStarted: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //网页加载结束时要执行的动作
                Log.d(TAG, "onPageFinished: ");

            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling means a page whose certificate check fails is never shown; only the
                // primary error code is logged.
                Log.d(TAG, "onReceivedSslError: " + error.getPrimaryError());
                //证书校验失败时取消加载
                handler.cancel();
            }

        });


        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                Log.d(TAG, "onProgressChanged: " + newProgress);
                //加载进度条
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

        // Same mapping as the title: 1 and 2 pick their own page, and any other value picks the
        // third.
        String serviceUrl = intExtra==1 ? "https://api.vendor.example/static/smart.html"
                : intExtra==2 ?
                "https://api.vendor.example/static/price.html" : "https://api.vendor.example/static/service.html";
        webview.loadUrl(serviceUrl);


    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理内存，调用下面三个方法，释放内存
        activityHelpDetails.removeView(webview);
        webview.destroy();
        // Runs however the activity ends, so AppManger's finishActivity is reached even when the
        // back button was not used.
        appManager.finishActivity(this);

    }
}
