/*
 * Shows a price list web page inside a WebView on one tab of the main pager. onCreateView binds
 * the views and hides the confirm button, then initView configures the WebView, its navigation and
 * progress callbacks, and a JavaScript bridge. When MainActivity reports that the pager moved to
 * position 1, pageChanged loads the series list URL for the stored category. pageChanged and
 * LoadToken both set isneedClearHistory before they load a URL, and doUpdateVisitedHistory reads
 * that flag once so that the new page starts with an empty back stack. initView needs the bound
 * views, so it can only run after ButterKnife.bind.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当日售价 Fragment
 */
public class EveryDayPirceFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, MainActivity.PageChangedCallBack {

    /**
     * Log tag shared by every WebView callback below.
     */
    private static final String TAG = "EveryDayPirceFragment";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pirce_wv)
    WebView pirceWv;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    Unbinder unbinder;
    /**
     * One-shot flag: it is set just before a fresh list URL is loaded, and the next history update
     * clears and resets it.
     */
    private boolean isneedClearHistory;
    private String isreload = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_everday_price, container, false);
        // Binding must come before initView and the setText calls, because they dereference the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        tvConfirm.setText("我要询价");
        // The button stays hidden, but its click handler below is still wired through @OnClick.
        tvConfirm.setVisibility(View.GONE);
        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText("当日售价");
        imgBack.setVisibility(View.GONE);
        WebSettings settings = pirceWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许webview对文件的操作
        settings.setAllowFileAccessFromFileURLs(true);
        // 等待所有图片加载完
        settings.setBlockNetworkImage(true);
        // Render priority and hardware layering only affect drawing speed; page behaviour does not
        // depend on them.
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8*1024*1024);
        settings.setAllowFileAccess(true);
        //开启 H5 缓存
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath("/data/data/"+getActivity().getPackageName()+"/databases/");
        // No-cache mode makes each load go to the network even though app cache and DOM storage
        // are enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        pirceWv.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pirceWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        pirceWv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: "+url);
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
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
                // The back arrow is hidden on each finish, and the 100% progress callback shows it
                // again only when canGoBack is true.
                imgBack.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError: "+error.getPrimaryError());
                handler.cancel();//证书错误时不加载页面内容
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The flag is read only after the new URL has entered history, so clearHistory
                // leaves that page as the sole entry and the back button cannot return to the
                // previous category.
                if (isneedClearHistory) {
                    pirceWv.clearHistory();
                    // The reset makes later in-page navigation build history normally again.
                    isneedClearHistory = false;
                }
            }
        });
        pirceWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(TAG, "onProgressChanged: "+newProgress);
                // At 100 the images blocked in initView are released, the bar is hidden and the
                // back arrow follows canGoBack; at 40, for example, a hidden bar is made visible
                // and set to 40.
                if (newProgress == 100) {
                    pirceWv.getSettings().setBlockNetworkImage(false);
                    myProgressBar.setVisibility(View.INVISIBLE);
                    imgBack.setVisibility(pirceWv.canGoBack() ? View.VISIBLE : View.GONE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d(TAG, "onJsAlert: "+url+"------"+message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(TAG, "onConsoleMessage: "+consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        //网页通过 "Android" 对象调用下面带注解的方法
        pirceWv.addJavascriptInterface(new JavaScriptInterface(), "Android");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed here, so any later call on pirceWv, such as pageChanged, would
        // act on a dead view.
        pirceWv.removeAllViews();
        pirceWv.destroy();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back only walks the WebView history; with an empty history the tap does nothing.
                if (pirceWv.canGoBack()) {
                    pirceWv.goBack();
                }
                break;
            case R.id.tv_confirm:
                // An empty stored "user_phone" is treated as logged out and opens LoginActivity;
                // otherwise the tap has no effect.
                String userId = SPUtils.get(getActivity().getApplicationContext(),"user_phone","").toString();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void pageChanged(int currentPagerPosition) {
        // Only position 1 triggers a load; every other position leaves the current page as it is.
        if (currentPagerPosition == 1) {
            //category
            String userId = SPUtils.get(getActivity().getApplicationContext(),"category_aid","002").toString();
            // The flag is set before loadUrl so that the history update for this load clears the
            // older entries.
            isneedClearHistory = true;
            imgBack.setVisibility(View.GONE);
            String url = "https://web.shop.example/serieslist/" + userId;
            pirceWv.loadUrl(url);
        }
    }

    /**
     * An inner class, so the bridge can reach the fragment's pirceWv.
     */
    class JavaScriptInterface{
        //加了注解后就与网页上定好的方法相对应上了
        @JavascriptInterface
        public void onSuccess() {
            // The page calls this on the bridge's own thread; the WebView is used on the main thread.
            pirceWv.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads whatever URL is current, so the page re-fetches after it reports
                    // success.
                    pirceWv.reload();
                }
            });
        }
    }

    /**
     * Posts to the token endpoint and expects JSON with ResultCode, ResultInfo and Data.Token.
     * Code 0 with a non-empty token loads the list URL built from user id and token; code 0 with
     * an empty token shows a connection-failure toast; any other code shows ResultInfo.
     */
    private void LoadToken() {
        OkGo.<String>post("http://mallapi.shop.example/token").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String s = response.body().toString();
                try {
                    JSONObject json=new JSONObject(s);
                    int resultCode=json.getInt("ResultCode");
                    // ResultInfo is required even on success; if it is missing, getString throws
                    // and the catch below shows the network-error toast.
                    String resultInfo=json.getString("ResultInfo");
                    if(resultCode==0){

                        String token=json.getJSONObject("Data").getString("Token");
                        if(!TextUtils.isEmpty(token)){
                            // This URL is keyed by the stored "user_id", not by the category id
                            // that pageChanged uses.
                            String userId = SPUtils.get(getActivity().getApplicationContext(),"user_id","").toString();
                            isneedClearHistory = true;
                            imgBack.setVisibility(View.GONE);
                            String url = "https://web.shop.example/serieslist/" + userId + "/" +token;
                            pirceWv.loadUrl(url);
                            Log.e("===========","============url loaded");
                        }else {
                            toast("连接失败");
                        }

                    }else{
                        toast(resultInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("网络异常");
                }
            }

            // Transport failures end in the same network-error toast as malformed JSON.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast("网络异常");
            }
        });
    }
}
