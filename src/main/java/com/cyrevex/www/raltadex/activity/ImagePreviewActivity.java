package com.cyrevex.www.raltadex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图浏览：左右翻看 "list" 中的图片，从第 "i" 张开始；"IsShowLoad" 为 "1" 时可保存当前图片到相册。
 */
public class ImagePreviewActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView tvTitle;
    private ViewPager vpPreview;
    private TextView tvSave;
    private List<ImagePreviewBean> list;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vpPreview = (ViewPager) findViewById(R.id.vp_preview);
        tvSave = (TextView) findViewById(R.id.tv_save);
        list = (List<ImagePreviewBean>) getIntent().getSerializableExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("i", 0);
        if ("1".equals(getIntent().getStringExtra("IsShowLoad"))) {
            tvSave.setVisibility(View.VISIBLE);
        }
        vpPreview.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(ImagePreviewActivity.this)
                        .load(list.get(position).getUrl())
                        .fitCenter()
                        .crossFade()
                        .into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpPreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        if (position >= 0 && position < list.size()) {
            vpPreview.setCurrentItem(position, false);
        }
        showTitle(vpPreview.getCurrentItem());
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(vpPreview.getCurrentItem());
            }
        });
    }

    /**
     * 标题显示 "第几张/共几张"，图片有名称时附在后面
     */
    private void showTitle(int position) {
        if (list.isEmpty()) {
            return;
        }
        String name = list.get(position).getName();
        tvTitle.setText((position + 1) + "/" + list.size() + (TextUtils.isEmpty(name) ? "" : "  " + name));
    }

    private void saveImage(int position) {
        if (position >= list.size()) {
            return;
        }
        Glide.with(this).load(list.get(position).getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), resource,
                        "image" + System.currentTimeMillis(), null);
                toast(uri == null ? "保存失败" : "已保存到相册");
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                toast("保存失败");
            }
        });
    }
}
