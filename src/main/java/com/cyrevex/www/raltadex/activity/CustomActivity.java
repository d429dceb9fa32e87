/*
 * Hosts a customisation web page in a WebView and offers a button that opens a chat room,
 * prefilled from the extras that started the screen. Init copies those extras into fields, builds
 * the drop-down menu, configures the WebView and shows a progress HUD until the first page
 * finishes. InsideWebChromeClient moves fullscreen video into frayAll and requests landscape;
 * onConfigurationChanged then toggles the window's fullscreen flags to match. Tapping tv_btn reads
 * the stored user data, stores a chat-list entry for the store in ChatDBManager and starts
 * ChatRoomActivity. When a goods price was passed in, a goods message is attached as well.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.wb_dingzhi)
    WebView wbDingzhi;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.fray_all)
    FrameLayout frayAll;
    /**
     * Created once in Init and shown before the first load; both web clients dismiss it when a
     * page finishes, and the null check there covers the case where it was never created.
     */
    private KProgressHUD hud;
    private WebSettings settings;
    private DropMenu dropMenu;
    /**
     * These empty defaults are overwritten in Init by getStringExtra, which returns null for any
     * extra the starting intent did not include.
     */
    private String StoreID="";
    private String StoreName="";
    private String StoreUrl="";
    private String Type="";
    private String CategoryBId="";
    private String GoodsImageUrl="";
    private String GoodsPriceValue="";
    private String GoodsDetailUrl="";
    private String GoodsSeriesName="";
    private String IsStandard="";



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In portrait the fullscreen flag is cleared and the force-not-fullscreen flag is set;
        // landscape does the reverse. This pairs with the orientation requests made by the chrome
        // client when video enters or leaves fullscreen.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    private void Init() {
        tvTitle.setText("我要定制");
        ivXiala.setVisibility(View.VISIBLE);
        // A missing extra leaves the field null. The later TextUtils.isEmpty checks treat null the
        // same as "", so a missing GoodsPriceValue means no goods message is built.
        StoreID= getIntent().getStringExtra("StoreId");
        StoreName= getIntent().getStringExtra("StoreName");
        StoreUrl= getIntent().getStringExtra("StoreUrl");
        Type= getIntent().getStringExtra("Type");
        CategoryBId= getIntent().getStringExtra("CategoryBId");
        GoodsImageUrl= getIntent().getStringExtra("GoodsImageUrl");
        GoodsPriceValue= getIntent().getStringExtra("GoodsPriceValue");
        GoodsDetailUrl= getIntent().getStringExtra("GoodsDetailUrl");
        GoodsSeriesName= getIntent().getStringExtra("GoodsSeriesName");
        IsStandard= getIntent().getStringExtra("IsStandard");

        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        // Only a stored phone number counts as being logged in; without one, the
                        // message entry opens LoginActivity instead.
                        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                        if (TextUtils.isEmpty(phone)) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;

                }
                // Dismissed after every tap, including positions that match no case.
                dropMenu.dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // JavaScript, and JavaScript-opened windows, are enabled for the hosted page.
        settings = wbDingzhi.getSettings();
        settings.setJavaScriptEnabled(true);//支持JS
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        wbDingzhi.setWebViewClient(new WebViewClient(){//联网加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Uri.parse(s);
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop on, so the call is guarded by
        // the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // With LOAD_NO_CACHE, each load fetches the page from the network instead of the WebView
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mInsideWebChromeClient = new InsideWebChromeClient();
        InsideWebViewClient mInsideWebViewClient = new InsideWebViewClient();
        wbDingzhi.setWebChromeClient(mInsideWebChromeClient);
        // This call comes after the earlier setWebViewClient, so InsideWebViewClient is the client
        // in effect for page loads.
        wbDingzhi.setWebViewClient(mInsideWebViewClient);
        // The HUD is built only once, so a second run of Init would reuse the same instance.
        if (hud == null) {
            hud = KProgressHUD.create(CustomActivity.this).
                    setLabel("加载中..").
                    setMaxProgress(100);
        }
        hud.show();
        // The HUD shown just above stays up until onPageFinished fires for this load.
        wbDingzhi.loadUrl("https://web.shop.example/customdev");


    }

    private InsideWebChromeClient mInsideWebChromeClient;

    /**
     * Keeps every link inside this WebView by loading the URL itself and returning true, and
     * closes the progress HUD when a page finishes.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }

    }

    /**
     * Moves fullscreen video out of the WebView into the frayAll container and back. mCustomView
     * being non-null marks that a fullscreen view is currently shown.
     */
    private class InsideWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Stash the custom view and show it in the container
            mCustomView = view;
            frayAll.addView(mCustomView);
            mCustomViewCallback = callback;

            // The WebView is hidden so that only the fullscreen view is visible; the landscape
            // request below then leads onConfigurationChanged to set the fullscreen window flag.
            wbDingzhi.setVisibility(View.GONE);
            // Change the orientation to landscape
            CustomActivity.this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        }

        // 隐藏视频全屏
        @Override
        public void onHideCustomView() {
            // The WebView is made visible again before the null check, so it is restored even when
            // no custom view was stored.
            wbDingzhi.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            frayAll.removeView(mCustomView);
            // Tells the WebView that the fullscreen view has been removed, so it can resume
            // rendering inline.
            mCustomViewCallback.onCustomViewHidden();

            // Clearing the field lets the next onShowCustomView accept a new view instead of
            // rejecting it.
            mCustomView = null;


            // 退出全屏，将该activity设置为竖屏显示
            CustomActivity.this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            super.onHideCustomView();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.tv_btn:
                // Records the custom-start event before the login check, so the event is logged
                // even for users without a stored phone.
                CommonUtils.umeng(getApplicationContext(), "YIStartCustom", "YCStartCustom","IStartCustom","CStartCustom");
                String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                String storeId=SPUtils.get(getApplicationContext(), "store_id", "").toString();
                // Without a stored phone number the user is sent to log in, and no chat entry is
                // created.
                if(TextUtils.isEmpty(phone)){
                    startActivity(new Intent(CustomActivity.this,LoginActivity.class));
                }else {
                    final String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                    String user_nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                    String userIcon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                    MqttMessageModel messageModel = new MqttMessageModel();
                    // A goods message is built only when a price extra was passed; otherwise
                    // messageModel stays empty and is not sent to the chat room.
                    if(!TextUtils.isEmpty(GoodsPriceValue)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("GoodsImageUrl", GoodsImageUrl);
                            jsonObject.put("GoodsPriceValue", GoodsPriceValue);
                            jsonObject.put("GoodsDetailUrl", GoodsDetailUrl);
                            jsonObject.put("GoodsSeriesName", GoodsSeriesName);
                            jsonObject.put("IsStandard", IsStandard);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The goods fields are serialised to a JSON string, which becomes the text
                        // of a message whose body type is "Goods".
                        String goodsInfo=jsonObject.toString();
                        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                        fromBean.setUserId(userId);
                        fromBean.setDisplayName(user_nickname);
                        fromBean.setAvatar(userIcon);
                        messageModel.setFrom(fromBean);
                        // Timestamp is in seconds and updateTime is in milliseconds. For example,
                        // 1700000000123 ms gives timestamp 1700000000 and updateTime
                        // "1700000000123".
                        messageModel.setTimestamp(System.currentTimeMillis() / 1000);
                        messageModel.setUpdateTime(System.currentTimeMillis()+"");
                        MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();
                        messageBodyBean.setType("Goods");
                        messageBodyBean.setText(goodsInfo);
                        messageModel.setMessageBody(messageBodyBean);

                    }
                    // The chat-list entry stands for the store: its group JSON holds the store
                    // name, store image URL and the stored category id, and its client id is
                    // "user/" followed by the user's id.
                    Members members = new Members();
                    members.setUserId("");
                    String user_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                    JSONObject jsonObject= new JSONObject();
                    try {
                        // If building the JSON throws, the error is only printed and the member is
                        // stored without a group value.
                        jsonObject.put("GroupName",StoreName).put("GroupPhoto",StoreUrl)
                                .put("CategoryId", user_aid);
                        String group=jsonObject.toString();
                        members.setGroup(group);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    members.setUserType(Type);
                    members.setClientID("user/" + userId);
                    Log.e("=======","========StoreID"+StoreID);
                    members.setAvatar(StoreUrl);
                    members.setPhoneNumber("");
                    ArrayList<Members> mList = new ArrayList<Members>() {{
                        add(members);
                    }};
                    // Stores the single-member list under the current user's id before the chat
                    // room opens.
                    ChatDBManager.getInstance().putChatListItem(userId, mList, null);
                    // The store category passed in is persisted in SPUtils so that later screens
                    // can read it.
                    SPUtils.put(getApplicationContext(), "CategoryBId", CategoryBId);
                    // Both branches use the user's id as the chat room id and pass the same prompt
                    // text; only the goods branch adds the prebuilt message and an ImMessageBean
                    // that carries the goods series code extra.
                    if(TextUtils.isEmpty(GoodsPriceValue)) {
                        startActivity(new Intent(this, ChatRoomActivity.class).
                                putExtra("ChatroomId", userId).putExtra("type", Type).putExtra("TIP","请问您需要定制什么产品？"));
                    }else {
                        ImMessageBean imBean = new ImMessageBean();
                        imBean.setGoodsSeriesCode(getIntent().getStringExtra("GoodsSeriesCode"));
                        startActivity(new Intent(this, ChatRoomActivity.class).
                                putExtra("ChatroomId", userId).putExtra("type", Type).putExtra("TIP","请问您需要定制什么产品？").putExtra("ChatroomMessage", messageModel).putExtra("ImMessageBean", imBean));
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wbDingzhi.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wbDingzhi.onResume();
    }


    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, and leaves the screen only when there is
        // no earlier page.
        if (wbDingzhi.canGoBack()) {
            wbDingzhi.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        wbDingzhi.destroy();
        super.onDestroy();
    }


}
