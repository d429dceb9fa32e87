/*
 * Shows a web page in a WebView under a title bar. initView configures the view, initData reads
 * the address, title and share flag from the launching intent and loads the page, and setListener
 * wires the back and share actions. The back control walks the WebView's history before closing
 * the screen.
 */
package com.cyrevex.www.raltadex.moudles;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;

/**
 * 通用网页：打开 "h5url"，标题为 "title"；"share" 为 "isShare" 时标题栏右侧可把网址分享出去。
 */
public class PublicWebViewActivity extends TitleBarActivity {

    private WebView web_view;
    private String h5url;

    @Override
    public int getLayoutID() {
        return R.layout.activity_public_webview;
    }

    @Override
    protected void initView() {
        web_view = (WebView) findViewById(R.id.web_view);
        WebSettings settings = web_view.getSettings();
        // JavaScript and DOM storage are turned on before any page loads, so scripts run from the
        // first page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        h5url = getIntent().getStringExtra("h5url");
        mTabTitleBar.setCenterText(getIntent().getStringExtra("title"));
        if ("isShare".equals(getIntent().getStringExtra("share"))) {
            mTabTitleBar.setRightImage(android.R.drawable.ic_menu_share);
        }
        web_view.loadUrl(h5url);
    }

    @Override
    protected void setListener() {
        mTabTitleBar.setLeftClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through pages visited inside the view; finish runs only when no
                // history is left.
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    finish();
                }
            }
        });
        // The same extra is checked as in initData, so the share image and its click handler
        // appear together.
        if ("isShare".equals(getIntent().getStringExtra("share"))) {
            mTabTitleBar.setRightClickLisenter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The current h5url is shared as plain text, not the address of the page the
                    // user has navigated to since.
                    intent.putExtra(Intent.EXTRA_TEXT, h5url);
                    startActivity(Intent.createChooser(intent, "分享"));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // destroy releases the WebView's resources; web_view must not be used after this.
        web_view.destroy();
        super.onDestroy();
    }
}
