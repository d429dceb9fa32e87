package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of GoodsParamsActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class GoodsParamsActivity_ViewBinding implements Unbinder {
  private GoodsParamsActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  @UiThread
  public GoodsParamsActivity_ViewBinding(GoodsParamsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsParamsActivity_ViewBinding(final GoodsParamsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.paramsRv = Utils.findRequiredViewAsType(source, R.id.params_rv, "field 'paramsRv'", RecyclerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.searhView = Utils.findRequiredViewAsType(source, R.id.searh_view, "field 'searhView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParamsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.paramsRv = null;
    target.goodsRv = null;
    target.searhView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
