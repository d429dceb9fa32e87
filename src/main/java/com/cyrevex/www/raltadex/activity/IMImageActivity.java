/*
 * Full-screen viewer for one chat image. initView takes the path from the IMAGE_PATH extra and
 * loads it with Glide into a PhotoView, as a GIF when the path ends in ".gif" and as a bitmap
 * otherwise. A progress bar shows until the load succeeds or fails. Tapping the photo or the back
 * button finishes the activity through AppManger.
 */
package com.cyrevex.www.raltadex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class IMImageActivity extends BaseActivity {

    private static final String TAG = "IMImageActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.pv)
    PhotoView pv;
    @BindView(R.id.pb_item)
    ProgressBar pbItem;

    /**
     * Intent extra key that callers must set; initView reads the path under it.
     */
    public static final String IMAGE_PATH = "image_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler of this activity to its views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_imimage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);

        tvTitle.setText("图片展示");

        // The path is used without a null check, so callers must always supply IMAGE_PATH.
        String imagePath = getIntent().getStringExtra(IMAGE_PATH);

        pbItem.setVisibility(View.VISIBLE);
        // The check is case-sensitive: "a.gif" takes the GIF branch, while "a.GIF" is loaded as a
        // bitmap.
        if (imagePath.endsWith(".gif")) {
            // A half-size thumbnail loads first, the result is fitted to the centre of the view,
            // and a failed load shows the not-found picture.
            Glide.with(this)
                    .load(imagePath)
                    .asGif()
                    .fitCenter()
                    .thumbnail(0.5f)
                    .error(R.drawable.aurora_picture_not_found)
                    .listener(new RequestListener<String, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false leaves the rest to Glide's default handling, so the
                            // error drawable is still set into pv after the progress bar is
                            // hidden.
                            pbItem.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false here too lets Glide put the loaded GIF into pv
                            // itself.
                            pbItem.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(pv);
        } else {
            // The same request as the GIF branch, but decoded as a still bitmap.
            Glide.with(this)
                    .load(imagePath)
                    .asBitmap()
                    .fitCenter()
                    .thumbnail(0.5f)
                    .error(R.drawable.aurora_picture_not_found)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target,
                                                   boolean isFirstResource) {
                            // The progress bar is hidden on failure as well as on success, so it
                            // never stays on screen after the request ends.
                            pbItem.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String model,
                                                       Target<Bitmap> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            pbItem.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(pv);
        }
        /**
         * 当点击图片的时候，就返回
         */
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                Log.d(TAG, "onPhotoTap: ");
                // Only a tap on the photo itself finishes the screen.
                AppManger.getAppManager().finishActivity(IMImageActivity.this);

            }

            @Override
            public void onOutsidePhotoTap() {
                // A tap outside the photo is only logged, so the viewer stays open.
                Log.d(TAG, "onOutsidePhotoTap: ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();



    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        AppManger.getAppManager().finishActivity(this);
    }
}
