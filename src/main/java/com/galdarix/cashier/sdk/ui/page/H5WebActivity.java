/*
 * Shows a web page in a WebView, with the address and an optional toolbar title taken from the
 * launch bundle. initData stores both extras, initView finds the WebView and shows the given
 * title, and doBusiness configures the WebView, attaches its clients and then loads the page.
 * doBusiness relies on mWebH5 from initView and mH5Url from initData, so both must have run first.
 * The activity's fields tie the clients together: mTitle decides whether the page's own title may
 * replace the toolbar text, and mDialog is shown or hidden as loading progresses.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.ui.base.BaseTitleActivity;
import com.galdarix.cashier.sdk.ui.base.HttpLoading;

/**
 * 显示web网页
 */
public class H5WebActivity extends BaseTitleActivity
{

    private WebView mWebH5;
    private String mH5Url;
    private String mTitle;
    private Dialog mDialog;

    @Override
    public void initData(Bundle bundle)
    {
        // The extras are read under the keys "H5_URL" and "title"; either may be absent and stay
        // null.
        mH5Url = bundle.getString("H5_URL");
        mTitle = bundle.getString("title");
    }

    @Override
    public int bindLayout()
    {
        return R.layout.page_h5_web;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView)
    {
        mWebH5 = findViewById(R.id.web_h5);

        // A title that is only whitespace counts as missing, so the toolbar stays hidden here and
        // onReceivedTitle fills it from the page later.
        if (mTitle != null && mTitle.trim().length() > 0)
        {
            mToolBar.setTextTitle(mTitle).show();
        }
    }

    @Override
    public void doBusiness()
    {
        // The loading dialog is created before the page starts loading; it may be null, which is
        // why every later use checks for null first.
        mDialog = HttpLoading.createAnimationDailog();

        mWebH5.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebH5.setVerticalScrollBarEnabled(false); //垂直不显示

        WebSettings settings = mWebH5.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        // Local file access is turned off, while content URL access is turned on further down.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(false);// 设置启用或禁用缩放。如果为false，那WebView不使用其内置的变焦机构。
        settings.setSupportMultipleWindows(false);// 不打开多个窗口，新窗口的目标在当前页面中加载
        //支持https和http混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // setMixedContentMode only exists from API 21, so older devices keep their default
            // behaviour for mixed http and https content.
            mWebH5.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //是否允许访问content URL
        settings.setAllowContentAccess(true);
        //是否支持js本地存储
        settings.setDomStorageEnabled(true);
        //不使用应用缓存
        settings.setAppCacheEnabled(false);
        //是否允许WebView使用数据库存储
        settings.setDatabaseEnabled(true);

        settings.setDisplayZoomControls(false);//否显示缩放按钮
        settings.setGeolocationEnabled(true);
        //是否使用预览模式加载界面。
        settings.setLoadWithOverviewMode(true);

        // Every override here just calls the default handling, except SSL errors.
        mWebH5.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url)
            {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any certificate error cancels that load instead of continuing, so the page does
                // not load over a connection that failed validation.
                handler.cancel();
            }
        });

        mWebH5.setWebChromeClient(new WebChromeClient()
        {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
            {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
            {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Progress above 50 counts as loaded enough. For example, a report of 30 shows the
                // dialog and a later report of 80 dismisses it. A new page that starts below 50
                // shows it again, because dismiss keeps the dialog for reuse.
                if (newProgress > 50)
                {
                    if (mDialog != null)
                        mDialog.dismiss();
                }
                else
                {
                    if (mDialog != null)
                        mDialog.show();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                // The page title is used only when the caller gave no usable title, so a title
                // passed in always wins.
                if (mTitle == null || mTitle.trim().length() == 0)
                {
                    mToolBar.setTextTitle(title).show();
                }
                super.onReceivedTitle(view, title);
            }
        });

        // Loading starts only after both clients are attached, so the first page already gets the
        // progress, title and SSL handling.
        mWebH5.loadUrl(mH5Url);
    }

    @Override
    public void onWidgetClick(View view)
    {

    }
}
