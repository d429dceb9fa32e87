/*
 * Shows one insurance product's HTML description in a WebView, titled with the name passed by the
 * list screen. initView builds the same DropMenu as the list screen, reads the id and name extras,
 * then calls Loaddetail. Loaddetail requests the content for that id, sets the WebView's zoom and
 * text options and loads the returned HTML. A progress HUD covers the request and is dismissed on
 * success, parse failure and request error alike.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.InsuranceDetailBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class InsuranceDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_leirong)
    TextView tvLeirong;
    @BindView(R.id.wv_detail)
    WebView wvDetail;

    private com.cyrevex.www.raltadex.view.DropMenu dropMenu;
    PopupWindow popupWindow;

    /**
     * Holds the parsed detail; its HTML content is the only part loaded into wvDetail.
     */
    InsuranceDetailBean.DataBean dataBean;

    WebSettings settings;
    private Spanned text;

    private KProgressHUD hud;

    /**
     * Starts as an empty string, but initView overwrites id and name with the intent extras, which
     * getStringExtra returns as null when the caller did not supply them.
     */
    private String id = "";
    private String name = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);

        //使右上角图标显示
        ivXiala.setVisibility(View.VISIBLE);
        //初始化DropMenu
        dropMenu = new DropMenu(mContext);
        // Same item handling as the list screen: 0 goes home, 1 goes to messages, or to login when
        // no user_phone is stored, and any other position only dismisses the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://返回首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://查看信息
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(InsuranceDetailActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Must be read before Loaddetail, because the request path is built from id.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        // A null name leaves the title empty, since TextView treats null text as empty.
        tvTitle.setText(name);

        Loaddetail();
    }

    private void Loaddetail() {
        hud = KProgressHUD.create(InsuranceDetailActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();

        // id is appended to the content path; the request is asynchronous, so its callbacks run
        // after initView has returned.
        OkGo.<String>get("http://api.example/user/insurance/content/" + id)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.e("=====", "===" + data);
                        try {
                            InsuranceDetailBean insuranceDetailBean = CommonUtils.jsonToBean(data, InsuranceDetailBean.class);
                            // If the response has no data, dataBean is null, getInsuranceContent
                            // below throws, and the catch still dismisses the HUD.
                            dataBean = insuranceDetailBean.getData();

                            // The settings are applied on each successful load, just before the
                            // content is loaded, so they are in place for this page.
                            wvDetail.getSettings().setDefaultTextEncodingName("UTF-8");
                            settings = wvDetail.getSettings();
                            //支持屏幕缩放
                            settings.setSupportZoom(true);
                            // Together with setBuiltInZoomControls(true) below, pinch zoom works
                            // while the on-screen zoom buttons stay hidden.
                            settings.setDisplayZoomControls(false);
                            settings.setTextSize(WebSettings.TextSize.LARGEST);
                            //显示放大缩小 controler
                            settings.setBuiltInZoomControls(true);
                            //可任意比例缩放
                            settings.setUseWideViewPort(true);

                            //自适应屏幕
                            settings.setLoadWithOverviewMode(true);
                            // Loaded with a base URL so the raw HTML needs no URL encoding; the
                            // charset is passed as the encoding argument.
                            wvDetail.loadDataWithBaseURL(null, dataBean.getInsuranceContent(), "text/html", "UTF-8", null);

                            // Reached only after the HTML was handed to the WebView without an
                            // exception.
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the WebView keeps whatever it showed before and only
                        // the HUD is closed.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * 显示弹出框
     */
    private void showPopup() {

        // The popup and its two click handlers are built once and then reused; later calls only
        // show it again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(InsuranceDetailActivity.this).inflate(R.layout.layout_popup_order, null);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            // A non-null background lets the focusable popup handle dismiss events such as the
            // back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout layout_main = (LinearLayout) view.findViewById(R.id.layout_main);
            LinearLayout layout_car = (LinearLayout) view.findViewById(R.id.layout_car);

            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(InsuranceDetailActivity.this, MainActivity.class).putExtra("data", 0));

                    // Both items close the popup after starting their screen.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });

            layout_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(InsuranceDetailActivity.this, MessageActivity.class));

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

        // Anchored below ivXiala and raised by 15 pixels through the negative y offset.
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        // img_back closes only this screen, while iv_xiala opens the DropMenu anchored to the
        // icon.
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }
}
