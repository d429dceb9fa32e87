package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class BrandAgentCompanyImagesActivity_ViewBinding implements Unbinder {
    private BrandAgentCompanyImagesActivity target;

    @UiThread
    public BrandAgentCompanyImagesActivity_ViewBinding(BrandAgentCompanyImagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandAgentCompanyImagesActivity_ViewBinding(BrandAgentCompanyImagesActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.brandAgentCompanyImagesRv = Utils.findRequiredViewAsType(source, R.id.brand_agent_company_images_rv, "field 'brandAgentCompanyImagesRv'", RecyclerView.class);
        target.activityBrandAgentCompanyImages = Utils.findRequiredViewAsType(source, R.id.activity_brand_agent_company_images, "field 'activityBrandAgentCompanyImages'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandAgentCompanyImagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.imgInformation = null;
        target.tvTitle = null;
        target.brandAgentCompanyImagesRv = null;
        target.activityBrandAgentCompanyImages = null;
    }
}
