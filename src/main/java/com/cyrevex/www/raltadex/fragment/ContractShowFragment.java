/*
 * Shows a contract page in a WebView and offers a confirmation dialog for cancelling it.
 * onCreateView inflates the layout and binds views, then initWebView configures the WebView,
 * installs a client and loads a page whose path ends with the contract number taken from the host
 * activity's intent. A KProgressHUD spinner is shown before loading and dismissed by the client
 * when a page finishes or an SSL error arrives, and again in onDestroyView. showCloseOrderDialog
 * sends a PUT marking the order with state -1 and, on ResultCode 0, finishes the host activity
 * through AppManger. onDestroyView tears down the dialog and the WebView before unbinding, because
 * unbind nulls the webView field.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载H5网页，显示合同详情
 */

public class ContractShowFragment extends BaseFragment {

    private static final String TAG = "ContractShowFragment";
    @BindView(R.id.contract_wv)
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    Unbinder unbinder;
    /**
     * Spinner created lazily in initWebView and shared by the WebView client callbacks and
     * onDestroyView; every dismiss first checks for null and isShowing, so a second dismissal
     * attempt is skipped.
     */
    private KProgressHUD hud;
    /**
     * Taken from the activity intent extra "contractNumber" and used both as the URL suffix and as
     * OrderNo in the cancel request; if the extra is absent it is null and concatenation puts the
     * text "null" into the URL.
     */
    private String contractNumber;
    private View view;
    /**
     * Confirmation dialog built by showCloseOrderDialog; its request callbacks dismiss it, and
     * onDestroyView dismisses it and clears the field.
     */
    private AlertDialog recoverDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contract_show, container, false);
        // Binding has to come before initWebView, which uses the webView field that ButterKnife
        // fills; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initWebView();

        return view;
    }

    private void initWebView() {

        // Reuses an existing HUD, so a second view creation does not build another spinner.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity()).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();

        // getActivity() is dereferenced here, so this must run while the fragment is attached,
        // which onCreateView ensures.
        contractNumber = getActivity().getIntent().getStringExtra("contractNumber");
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // With multiple-window support off, requests to open a new window are handled inside this
        // same WebView.
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //显示适配界面
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //开启缩放功能
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);   //设置出现缩放工具
        webSetting.setDisplayZoomControls(false);    //不显示缩放按钮
        //开启DOM存储功能
        webSetting.setDomStorageEnabled(true);
        //开启保存密码功能
        webSetting.setSavePassword(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);   //关闭webview中缓存

        // setMixedContentMode exists only from API 21; older versions keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The client keeps every link inside this WebView and ties the spinner to page progress.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                // Loading the URL here and returning true tells the WebView the host has handled
                // navigation, so the link opens in this view instead of another app.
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
                // onPageFinished can fire more than once for one load, such as after redirects;
                // the isShowing check skips later dismissals.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError: " + error.getPrimaryError());

                // Cancelling stops the load that hit the certificate error; the spinner is
                // dismissed here as well so it does not stay on screen.
                handler.cancel();
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
        // url 合同编号
        webView.loadUrl("http://contract.example:5000/contract/" + contractNumber);
        Log.e("========", "=======URL" + "http://contract.example:5000/contract/" + contractNumber);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        if (recoverDialog != null) {
            if (recoverDialog.isShowing()) {
                recoverDialog.dismiss();
            }
            // Clearing the field means the next showCloseOrderDialog call builds a new dialog
            // rather than touching one from a destroyed view.
            recoverDialog = null;
        }
        // Child views are removed and the WebView destroyed before unbind, since unbind sets
        // webView to null.
        webView.removeAllViews();
        webView.destroy();
        unbinder.unbind();

    }


    /**
     * The negative button has a null listener, so it only closes the dialog; the neutral button
     * sends a PUT with JSON body OrderNo = contractNumber and OrderState = "-1". A reply with
     * ResultCode 0 finishes the host activity, and any other code just closes the dialog.
     */
    private void showCloseOrderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确定取消合同？");
        builder.setMessage("");
        builder.setNegativeButton("取消", null);
        recoverDialog = builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                JSONObject json = new JSONObject();
                try {

                    // put returns the same JSONObject, so the calls chain; a JSONException from it
                    // lands in the outer catch, which prints the trace and sends no request.
                    json.put("OrderNo", contractNumber).put("OrderState", "-1");
                    OkGo.<String>put("http://api.example/app/user/order")
                            .upJson(json)
                            .execute(new MyStringCallBack(getActivity()) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body().toString();

                                    Log.d(TAG, "onSuccess: " + body);

                                    JSONObject orderListJson;
                                    try {
                                        orderListJson = new JSONObject(body);
                                        int code = orderListJson.getInt("ResultCode");
                                        // ResultInfo is read and discarded, but getString throws
                                        // if the key is missing, so such a reply goes to the catch
                                        // and shows the toast without finishing the activity, even
                                        // when ResultCode is 0.
                                        orderListJson.getString("ResultInfo");
                                        if (code == 0) {
                                            AppManger.getAppManager().finishActivity(getActivity());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        toast("JSONException--服务器返回数据异常");
                                    }
                                    // Reached after both the parsed and the failed-to-parse
                                    // branches, so the dialog closes on every success response.
                                    recoverDialog.dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // The base error handling runs first, then the dialog is
                                    // closed so the user is not left on it.
                                    recoverDialog.dismiss();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }).create();
        recoverDialog.show();
    }
}
