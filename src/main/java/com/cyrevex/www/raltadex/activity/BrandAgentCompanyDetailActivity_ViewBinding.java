/*
 * Looks up thirteen views of BrandAgentCompanyDetailActivity by id, checks each one's class and
 * assigns it directly to the activity's fields, so those fields must stay non-private and this
 * class must stay in the activity's package. Three of them, imgInformation, ivXiala and imgBack,
 * also get debounced listeners that all call the one onViewClicked, which has to tell them apart
 * by the view it receives. Every field is set in the constructor and cleared in unbind(), and
 * adding a bound view means adding a line in both places.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.MyGridView;

/**
 * Binds the view fields and click handlers of BrandAgentCompanyDetailActivity to the views under
 * the given source. unbind() clears them again and throws when called a second time.
 */
public class BrandAgentCompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses it both as the activity to
   * clear and as its already-cleared flag.
   */
  private BrandAgentCompanyDetailActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgInformation;

  private View viewIvXiala;

  private View viewImgBack;

  @UiThread
  public BrandAgentCompanyDetailActivity_ViewBinding(BrandAgentCompanyDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandAgentCompanyDetailActivity_ViewBinding(final BrandAgentCompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not the
    // given class, so a layout change that drops or retypes one of these views fails as soon as
    // binding runs rather than on first use.
    target.bigIm = Utils.findRequiredViewAsType(source, R.id.big_im, "field 'bigIm'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    // viewLine is bound as a plain View with no class check, so any kind of view under that id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvZz = Utils.findRequiredViewAsType(source, R.id.tv_zz, "field 'tvZz'", TextView.class);
    target.gridZz = Utils.findRequiredViewAsType(source, R.id.grid_zz, "field 'gridZz'", RecyclerView.class);
    target.activityBrandAgentCompanyDetail = Utils.findRequiredViewAsType(source, R.id.activity_brand_agent_company_detail, "field 'activityBrandAgentCompanyDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_information, "field 'imgInformation' and method 'onViewClicked'");
    target.imgInformation = Utils.castView(view, R.id.img_information, "field 'imgInformation'", ImageView.class);
    viewImgInformation = view;
    // After one click, further clicks on any bound view are ignored until a re-enable posted to
    // the view runs, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.agentCompanySv = Utils.findRequiredViewAsType(source, R.id.agent_company_sv, "field 'agentCompanySv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAgentCompanyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind() finds null at the check above and
    // throws instead of clearing twice.
    this.target = null;

    target.bigIm = null;
    target.tvName = null;
    target.gridView = null;
    target.viewLine = null;
    target.tvZz = null;
    target.gridZz = null;
    target.activityBrandAgentCompanyDetail = null;
    target.imgInformation = null;
    target.ivXiala = null;
    target.tvDizhi = null;
    target.agentCompanySv = null;
    target.imgBack = null;
    target.tvTitle = null;

    // Listeners are removed through the kept views because the target's matching fields were
    // nulled just above.
    viewImgInformation.setOnClickListener(null);
    viewImgInformation = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
