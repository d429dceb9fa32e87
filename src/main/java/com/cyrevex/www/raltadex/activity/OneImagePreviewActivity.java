/*
 * Shows a single image, whose address arrives in the "ImgURL" Intent extra, in a zoomable
 * PhotoView. Glide loads it with a low-resolution thumbnail first and a cross-fade. A listener
 * hides the progress bar when the load ends, whether it succeeds or fails. The back button closes
 * the screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class OneImagePreviewActivity extends BaseActivity {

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
    @BindView(R.id.pv_item)
    PhotoView pvItem;
    @BindView(R.id.pb_item)
    ProgressBar pbItem;
    /**
     * Filled from the Intent in Init; getStringExtra leaves it null when the extra is missing.
     */
    private String ImgURL = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_one_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("大图展示");

        ImgURL = getIntent().getStringExtra("ImgURL");

        Glide.with(this)
                .load(ImgURL)
                .thumbnail(0.1f)
                .crossFade()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure as well, so it never keeps spinning
                        // after an error.
                        pbItem.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        pbItem.setVisibility(View.GONE);
                        // Returning false lets Glide place the image into the PhotoView itself.
                        return false;
                    }
                })
                .into(pvItem);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        finish();
    }
}
