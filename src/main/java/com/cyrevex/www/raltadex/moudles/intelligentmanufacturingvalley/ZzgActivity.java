/*
 * Opens one fixed web page in a WebView under a title bar titled in initView; initData loads it,
 * and the back control steps back through the page history before closing the screen.
 */
package com.cyrevex.www.raltadex.moudles.intelligentmanufacturingvalley;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;

/**
 * 智造谷：主页底部 "zzg" 按钮打开的网页。
 */
public class ZzgActivity extends TitleBarActivity {

    private static final String ZZG_URL = "http://tax.portal.example/h5/#/zzg";
    private WebView web_view;

    @Override
    public int getLayoutID() {
        return R.layout.activity_zzg;
    }

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("智造谷");
        web_view = (WebView) findViewById(R.id.web_view);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        web_view.loadUrl(ZZG_URL);
    }

    @Override
    protected void setListener() {
        mTabTitleBar.setLeftClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only once the WebView has no earlier page to return to.
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown; it must not be used
        // afterwards.
        web_view.destroy();
        super.onDestroy();
    }
}
