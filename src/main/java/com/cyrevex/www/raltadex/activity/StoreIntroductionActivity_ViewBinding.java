/*
 * The one-argument constructor passes the activity's decor view to the two-argument one. That
 * constructor finds each view by id under source, casts it to the field's type and assigns it to
 * the activity. It wires img_back and btn_service to the activity's single onViewClicked through
 * debouncing listeners. The target and those two clicked views are held here until unbind.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of StoreIntroductionActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class StoreIntroductionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as proof that it already ran.
   */
  private StoreIntroductionActivity target;

  /**
   * Kept so unbind can still remove the listeners after the target's fields have been nulled.
   */
  private View viewImgBack;
  private View viewBtnService;

  @UiThread
  public StoreIntroductionActivity_ViewBinding(StoreIntroductionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreIntroductionActivity_ViewBinding(final StoreIntroductionActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when img_back is missing under source. The plain View is
    // kept for the listener, and the cast copy goes to the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Filters rapid repeat clicks before forwarding the tapped view to onViewClicked, which tells
    // the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreContent = Utils.findRequiredViewAsType(source, R.id.tv_store_content, "field 'tvStoreContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onViewClicked'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", Button.class);
    viewBtnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIntroductionActivity target = this.target;
    // Reading and then clearing this.target makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvStoreContent = null;
    target.btnService = null;

    // The listeners are removed through the kept views, because the activity's own fields are
    // already null at this point.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
  }
}
