package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of CategoryActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewBtnEnter;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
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
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.grCategory = Utils.findRequiredViewAsType(source, R.id.gr_category, "field 'grCategory'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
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
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.ivXiala = null;
    target.grCategory = null;
    target.btnEnter = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
