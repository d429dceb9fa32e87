/*
 * Shows a page in a WebViewUtil view. initView takes the "name" extra as the title and the
 * "detail" extra as the address to load. It sets zoom, wide viewport, JavaScript and mixed-content
 * options, then shows a progress HUD until the page-finished callback dismisses it. The back
 * button finishes the activity.
 */
package com.cyrevex.www.raltadex.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.utils.WebViewUtil;

public class WebHtmlActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebViewUtil webview;

    private String title = "";
    private String detail = "";
    private KProgressHUD hud;
    private WebSettings settings;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        title = getIntent().getStringExtra("name");
        detail = getIntent().getStringExtra("detail");
        tvTitle.setText(title);
        // UTF-8 is used for pages that do not declare their own charset.
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
// 设置此属性，可任意比例缩放。大视图模式
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
// 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //设置js可以直接打开窗口，如window.open()，默认为false

        // setMixedContentMode exists from API 21; compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        webview.loadUrl(detail);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                // Links load inside this same view and are reported as handled.
                view.loadUrl(url);
                return true;
            }
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
            // 则返回true,否则返回false.
            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                // Makes sure network images are not blocked once the page has finished loading.
                settings.setBlockNetworkImage(false);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
