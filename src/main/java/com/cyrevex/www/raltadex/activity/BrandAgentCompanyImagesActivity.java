package com.cyrevex.www.raltadex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.AgentCompanyImagesDetailsAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyOnclickListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BrandAgentCompanyImagesActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.brand_agent_company_images_rv)
    RecyclerView brandAgentCompanyImagesRv;
    @BindView(R.id.activity_brand_agent_company_images)
    LinearLayout activityBrandAgentCompanyImages;
    private PopupWindow popupWindow;

    private MyOnclickListener myOnclickListener = new MyOnclickListener() {
        @Override
        public void onClick(View v, int i) {
            ImageView view = (ImageView) v;

            Drawable background = view.getDrawable();
            showPopupWindow(v, background);

        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {

        ininView();
    }

    private void ininView() {
        tvTitle.setText("品牌商展示");
        brandAgentCompanyImagesRv.setLayoutManager(new GridLayoutManager(this, 2));
        AgentCompanyImagesDetailsAdapter ad = new AgentCompanyImagesDetailsAdapter(BrandAgentCompanyImagesActivity.this);
        ad.setMyOnclickListener(myOnclickListener);
        brandAgentCompanyImagesRv.setAdapter(ad);
    }

    private void showPopupWindow(View parent, Drawable background) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.image_popupwindow, null);
        // 创建一个PopupWindow 参数1:contentView, 参数2:弹出窗口的宽，参数3:弹出窗口的高
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 弹出窗口使其可触摸
        popupWindow.setTouchable(true);
//        点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);


        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 必须要给调用这个方法，否则点击popWindow以外部分，popWindow不会消失,要不然就无法监听物理返回键了
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 使其聚集  要想监听菜单键和返回键需要使其获取焦点
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        PhotoView pv = (PhotoView) view.findViewById(R.id.pview);
        ImageView img = (ImageView) view.findViewById(R.id.img_close);
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(pv);

        pv.setImageDrawable(background);
        // 在加载完图片后，将attacher更新
        mAttacher.update();

        // 设置好参数之后再show
        setBackgroundAlpha(this, 0.5f);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(BrandAgentCompanyImagesActivity.this, 1f);
            }
        });
    }

    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击MENU键, PopupMenu消失
        if ((keyCode == KeyEvent.KEYCODE_MENU) && event.getRepeatCount() == 0) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss(); // 隐藏窗口
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_brand_agent_company_images;
    }
}
