/*
 * Shows an "About" screen: it fetches a JSON payload from the about endpoint, collects each
 * entry's image URL and hands the list to a FlyBanner with auto-play turned off. A top-bar icon
 * opens a popup, built on first use, with links to MainActivity and MessageActivity. The back icon
 * closes the screen through the shared AppManger, which receives this activity on creation and is
 * called again on destroy.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.BannerDtialModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.FlyBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 已弃用
 */
@Deprecated
public class BannerDetailsActivity extends BaseActivity {
    private static final String TAG = "BannerDetails";
    /**
     * Image URLs built from the latest successful response; stays null until data arrives.
     */
    private ArrayList<String> imageUrls;
    private AppManger appManager;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.activity_banner_details)
    LinearLayout activityBannerDetails;
    @BindView(R.id.banner)
    FlyBanner banner;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_banner_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        banner.setmAutoPlayAble(false);
        tvTitle.setText("关于");
        ivXiala.setVisibility(View.VISIBLE);

        // Parsing runs inside try/catch, so a malformed body only prints a stack trace. On
        // resultCode 0 the list is rebuilt from getData() in data order when that is non-null,
        // then passed to the banner.
        OkGo.<String>get("http://api.shop.example/about ").execute(new MyStringCallBack(BannerDetailsActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                Log.d(TAG, "onSuccess: " + s);

                try {
                    BannerDtialModel bannerDtialModel = CommonUtils.jsonToBean(s, BannerDtialModel.class);
                    if (bannerDtialModel.getResultCode() == 0) {
                        List<BannerDtialModel.DataBean> data = bannerDtialModel.getData();
                        if (data != null) {
                            imageUrls = new ArrayList<>();
                            for (int i = 0, len = data.size(); i < len; i++) {
                                String imageUrl = data.get(i).getImageUrl();
                                imageUrls.add(imageUrl);
                            }
                        }
                        banner.setImagesUrl(imageUrls, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * AppManger.finishActivity is called here as well as from the back icon, so every way of
     * closing the screen goes through it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Created on first use by showPopup and reused for the activity's lifetime.
     */
    private PopupWindow popupWindow;

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Closing is delegated to AppManger rather than calling finish directly.
                appManager.finishActivity(this);
                break;

            case R.id.iv_xiala:
                showPopup();
                break;
        }
    }


    /*点击下拉的pop*/
    private void showPopup() {
        // The popup view and its listeners are built only on the first tap; later taps reuse the
        // same window. It is focusable and given a background drawable.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_order, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout layMain = (LinearLayout) view.findViewById(R.id.layout_main);
            LinearLayout layCar = (LinearLayout) view.findViewById(R.id.layout_car);

            layMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each entry starts its target activity first and then dismisses the popup.
                    BannerDetailsActivity.this.startActivity(new Intent(BannerDetailsActivity.this, MainActivity.class).putExtra("data", 0));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            layCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerDetailsActivity.this.startActivity(new Intent(BannerDetailsActivity.this, MessageActivity.class));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

        }
        // Anchored under the menu icon with no horizontal offset, shifted 15 pixels up.
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }


}
