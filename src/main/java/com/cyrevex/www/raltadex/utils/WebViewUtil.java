/*
 * WebView subclass with the three standard constructors, so it can be created in code or from
 * layout XML; it adds no behavior.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页详情用的 WebView
 */
public class WebViewUtil extends WebView {

    public WebViewUtil(Context context) {
        super(context);
    }

    public WebViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
