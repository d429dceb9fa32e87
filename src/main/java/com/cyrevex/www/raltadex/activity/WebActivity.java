/*
 * Shows a web page in a WebView with a title bar, a drop-down menu, an optional share sheet and,
 * for contract pages, a sign button. initView calls Init, which reads the intent extras. For
 * contract pages (type 1), Init asks the server whether the contract is still unsigned, to decide
 * whether the sign bar shows. It then configures the WebView and loads the URL behind a progress
 * HUD. Pressing the sign button records the checkbox as IsPost and opens a confirmation dialog; on
 * confirm, signContract calls the sign endpoint and opens the success screen. The fields url,
 * titile, contractNum, IsIncludeTax, dialog and hud are shared by Init, the click handlers and the
 * network callbacks.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CustomAlertDialog;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    private static final String TAG = WebActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_xiala)
    ImageView ivXiala;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.webview)
    WebView webview;
    WebSettings settings;

    @BindView(R.id.im_share)
    ImageView imShare;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_enter)
    Button tvEnter;
    @BindView(R.id.lay_enter)
    LinearLayout layEnter;
    @BindView(R.id.lay_cb)
    LinearLayout layCb;

    /**
     * Only a default: Init overwrites it with the "url" extra, which is null if that extra is
     * absent; the share button checks it for emptiness before sharing.
     */
    String url = "https://www.baidu.com";
    private DropMenu dropMenu;
    private String titile = "";
    private KProgressHUD hud;
    /**
     * Page mode from the "type" extra, default 0. Mode 1 is a contract page with signing, and mode
     * 2 routes JavaScript alerts to the app's own dialog. Any other value hides the sign bar.
     */
    private int type = 0;
    private String contractNum = "";
    /**
     * Sent as the IsPost query parameter when signing: "1" when the checkbox is ticked at the
     * moment the sign button is pressed, otherwise "0".
     */
    private String IsPost = "0";
    private String IsIncludeTax = "";
    /**
     * Shared by ContractDialog, which builds it once and re-shows it on later presses, and by the
     * type 2 alert handler, which replaces it with each new alert dialog.
     */
    private Dialog dialog;
    CustomAlertDialog customAlertDialog;
    /**
     * The share icon is shown only when this extra is exactly "1"; the constant-first equals call
     * makes a missing extra simply leave the icon hidden.
     */
    private String typeurl = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this activity with the app-wide activity manager before any setup.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    public void Init() {
        typeurl = getIntent().getStringExtra("typeurl");

        if ("1".equals(typeurl)) {
            imShare.setVisibility(View.VISIBLE);
        }
        url = getIntent().getStringExtra("url");
        Log.e("========", "========url" + url);
        titile = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        // For contract pages both the tax flag and the contract number are required. If either is
        // empty, Init toasts and returns here, before the drop menu, title and WebView are set up.
        if (type == 1) {
            IsIncludeTax = getIntent().getStringExtra("IsIncludeTax");
            if (TextUtils.isEmpty(IsIncludeTax)) {
                toast("订单异常");
                return;
            }
            // A tax flag of "0" hides the checkbox row, so IsPost stays "0" when signing. It also
            // swaps the title and the button text for the sales-contract wording.
            if ("0".equals(IsIncludeTax)) {
                titile = "销售合同";
                layCb.setVisibility(View.GONE);
                tvEnter.setText("签订合同");
            }
            contractNum = getIntent().getStringExtra("contract");
            if (TextUtils.isEmpty(contractNum)) {
                toast("合同异常");
                return;
            }
            // Runs asynchronously: the sign bar is shown or hidden only when the status reply
            // arrives, which can be after the page below has started loading.
            LoadWebSigned();
        } else {
            // Non-contract pages never show the sign bar.
            layEnter.setVisibility(View.GONE);
        }
        dropMenu = new DropMenu(mContext);
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with data 0. Position 1 opens messages, or the
                // login screen when no user phone is stored. Other positions do nothing but close
                // the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(WebActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        String serverPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                        if (TextUtils.isEmpty(serverPhone)) {
                            startActivity(new Intent(WebActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                    default:
                        break;
                }
                // The menu is dismissed after every item, including positions the switch does not
                // handle.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
        tvTitle.setText(titile);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //设置js可以直接打开窗口，如window.open()，默认为false
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                view.loadUrl(url);
                return true;
            }
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
            // 则返回true,否则返回false.

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                // The HUD is dismissed both here and on load error, so the spinner does not stay
                // up after a failed page.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//加载错误
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

        });
        // This chrome client only passes title and progress to the defaults. For type 2 pages it
        // is replaced later in Init, since a WebView keeps one chrome client at a time.
        webview.setWebChromeClient(new WebChromeClient() {
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            //获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

        // 下载请求交给外部应用打开下载地址
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // File downloads are handed to whatever app handles ACTION_VIEW for the download
                // URL, instead of being saved by the WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        settings = webview.getSettings();
        // setMixedContentMode exists from API 21. Compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, pages are always fetched from the network, so a revisited contract
        // shows its current state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The HUD is created once here; signContract reuses the same instance and only builds its
        // own when this one is still null.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        webview.loadUrl(url);

        // On type 2 pages, a JavaScript alert() shows in the app's custom dialog with a single
        // confirm button instead of the default WebView alert.
        if (type == 2) {
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String sourceUrl, final String message, final JsResult result) {
                    // The custom alert helper is created on the first alert and reused for later
                    // ones.
                    if (customAlertDialog == null) {
                        customAlertDialog = new CustomAlertDialog(WebActivity.this);
                    }
                    dialog = customAlertDialog.showDialog(message, "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // result.confirm() is what lets the page's blocked alert() call
                            // return; without it the page's script stays waiting.
                            result.confirm();
                            dialog.cancel();
                            // Only the exact alert text "提交成功" ends the flow: the activity returns
                            // result code 2 to its caller and finishes.
                            if (message.equals("提交成功")) {
                                setResult(2);
                                finish();
                            }
                        }
                    });
                    // Hides the cancel button, so the confirm button is the dialog's only button;
                    // the hint text is shown and the icon is hidden.
                    dialog.findViewById(R.id.alert_btn_cancle).setVisibility(View.GONE);
                    dialog.findViewById(R.id.tv_tihsi).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.iv_dialog).setVisibility(View.GONE);
                    // Returning true tells the WebView the app handled the alert, so the default
                    // alert dialog is not shown.
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message,
                                           JsResult result) {
                    // Confirm and prompt dialogs keep the WebView's default handling.
                    return super.onJsConfirm(view, url, message, result);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message,
                                          String defaultValue, JsPromptResult result) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            });
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.im_share, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // The checkbox is read at press time, so ticking it after the dialog opens has no
                // effect until the sign button is pressed again.
                if (!checkbox.isChecked()) {
                    IsPost = "0";
                } else {
                    IsPost = "1";
                }
                ContractDialog();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.im_share:
                // TextUtils.isEmpty also covers a null url from a missing extra.
                if (TextUtils.isEmpty(url)) {
                    toast("分享地址有误");
                    return;
                }
                SharePop();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    /**
     * Builds the confirmation dialog only on the first call; later calls re-show that dialog, and
     * the view inflated on those calls is not used.
     */
    private void ContractDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View v = factory.inflate(R.layout.dialog_contract, null);
        Button btn_cancle = (Button) v.findViewById(R.id.alert_btn_cancle);
        Button btn_enter = (Button) v.findViewById(R.id.alert_btn_enter);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_content1 = (TextView) v.findViewById(R.id.tv_content1);
        TextView tv_content2 = (TextView) v.findViewById(R.id.tv_content2);
        // Re-checks the tax flag, which is empty when Init returned early for a missing flag.
        if (TextUtils.isEmpty(IsIncludeTax)) {
            toast("订单异常");
            return;
        }

        if (dialog == null) {
            // show() comes before setContentView: an AlertDialog built without content installs
            // its own layout when first shown, and setting the custom view afterwards replaces it.
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(v);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contract number is checked again at confirm time, since Init may have
                    // returned early with it empty.
                    if (TextUtils.isEmpty(contractNum)) {
                        toast("合同异常");
                        return;
                    }
                    // Signing runs asynchronously; the dialog is closed straight away, and the HUD
                    // shows progress.
                    signContract();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
    }

    //签订合同
    private void signContract() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("请稍后..")
                    .setMaxProgress(100);
        }
        hud.show();
        // GET to the sign endpoint with the contract number in the path and IsPost as a query
        // parameter; the cast restores the GetRequest type that params returns generically.
        GetRequest<String> get = (GetRequest<String>) OkGo.<String>get("http://mallapi.shop.example/web/contract/sign/" + contractNum)
                .params("IsPost", IsPost);
        get.execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.d(TAG, "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is JSON with ResultCode and ResultInfo. A missing key throws a
                    // JSONException, which the catch below turns into a toast and HUD dismissal.
                    int ResultCode = jsonObject.getInt("ResultCode");
                    String ResultInfo = jsonObject.getString("ResultInfo");
                    // Code 0 means signed. Data is passed as the "Pdf" extra to the success
                    // screen, with the page URL, contract number and tax flag, and this activity
                    // finishes.
                    if (ResultCode == 0) {
                        String data = jsonObject.getString("Data");
                        Log.e("========", "====data" + data);
                        startActivity(new Intent(mContext, ContractSuccessActivity.class)
                                .putExtra("Pdf", data)
                                .putExtra("url",url)
                                .putExtra("contractNum",contractNum)
                                .putExtra("IsIncludeTax",IsIncludeTax)
                                );
                        finish();
                    } else {
                        // Any non-zero code shows the server's ResultInfo text and leaves the user
                        // on the page to try again.
                        toast(ResultInfo);
                    }
                    // The HUD is dismissed on both outcomes, including after finish() has been
                    // called on success.
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("JSONException 服务器返回数据异常");
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures only dismiss the HUD.
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for the contract's state by its number; the reply decides whether the sign
     * bar is visible.
     */
    private void LoadWebSigned() {
        GetRequest<String> get = (GetRequest<String>) OkGo.<String>get("http://mallapi.shop.example/web/make/contract/chat")
                .params("ContractNo", contractNum);
        get.execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("=========", "=========判断是否签订" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ResultCode = jsonObject.getInt("ResultCode");
                    String ResultInfo = jsonObject.getString("ResultInfo");
                    if (ResultCode == 0) {
                        JSONObject Data = jsonObject.getJSONObject("Data");
                        String ContractState = Data.getString("ContractState");
                        // States "0" and "-1" show the sign bar; any other state, for example "1",
                        // hides it so a contract cannot be signed twice from here.
                        if ("0".equals(ContractState) || "-1".equals(ContractState)) {
                            layEnter.setVisibility(View.VISIBLE);
                        } else {
                            layEnter.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero code shows ResultInfo and leaves the sign bar's visibility
                        // unchanged.
                        toast(ResultInfo);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, so the sign bar keeps whatever visibility
                    // it had.
                    e.printStackTrace();

                }
            }
        });
    }
    /**
     * Kept as a field so the cancel button and showShare can dismiss the popup that is currently
     * open.
     */
    private PopupWindow sharepopupWindow;
    /**
     * Each call inflates and shows a new bottom popup, with a grid of share targets and a cancel
     * button.
     */
    private void SharePop() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.pop_share_found, null);
        sharepopupWindow = PopupWindowFactory.getPopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharepopupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        sharepopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);

        RecyclerView share_rv = (RecyclerView) popupWindow_view.findViewById(R.id.share_rv);
        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);

        List<String> mDatas = new ArrayList<>();
        mDatas.add("微信好友");
        mDatas.add("微信朋友圈");
        mDatas.add("QQ好友");
        mDatas.add("QQ空间");
        // Four columns fit the four targets in one row.
        share_rv.setLayoutManager(new GridLayoutManager(this, 4));
        share_rv.setAdapter(new CommonAdapter<String>(this, R.layout.share_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, String titleName, int position) {
                View itemView = holder.getConvertView();
                AutoUtils.autoSize(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position indexes the labels, shareIcon and the switch in showShare,
                        // so those three must keep the same order.
                        showShare(position);
                    }
                });
                holder.setText(R.id.tv_share_name, titleName);
                holder.setImageResource(R.id.img_share_icon, shareIcon[position]);
            }
        });
        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharepopupWindow != null && sharepopupWindow.isShowing()) {
                    sharepopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Icons in the same order as the labels in SharePop; a position beyond this array would throw.
     */
    int[] shareIcon = {
            R.drawable.wode_wechat,
            R.drawable.wode_pengyouquan,
            R.drawable.wode_qq,
            R.drawable.wode_kongjian
    };

    private void showShare(int position) {
        // The platform stays null for any position outside 0 to 3; OnekeyShare then shows its full
        // platform list.
        Platform platform = null;
        switch (position) {
            case 0://微信好友
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1://微信朋友圈
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2://QQ好友
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3://QQ空间
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;

        }
        final OnekeyShare oks = new OnekeyShare();
        // 指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platform != null) {
            // Restricts the share UI to the chosen platform.
            oks.setPlatform(platform.getName());
        }
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例商城");
        // titleUrl是标题的网络链接，仅在Linked-in,QQ和QQ空间使用
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(titile);
        oks.setImageUrl("https://img.shop.example//images/icons/96.png");

        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(this);

        // The share popup closes once the share UI has been launched.
        if (sharepopupWindow != null && sharepopupWindow.isShowing()) {
            sharepopupWindow.dismiss();
        }
    }
}
