/*
 * Binds PhotoCategoriesActivity's six view fields, including two RecyclerViews, to views under a
 * source view. Three image views receive debounced click listeners that forward to
 * onViewClicked(View). The clicked views are stored in this object as well. unbind() can therefore
 * clear the activity's fields first and then detach each listener, and a second unbind() throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of PhotoCategoriesActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class PhotoCategoriesActivity_ViewBinding implements Unbinder {
  private PhotoCategoriesActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * The iv_gouwuche image is clickable, so it is kept for unbind() to detach.
   */
  private View viewIvGouwuche;

  /**
   * The iv_xiala image is clickable and kept for the same reason.
   */
  private View viewIvXiala;

  @UiThread
  public PhotoCategoriesActivity_ViewBinding(PhotoCategoriesActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoCategoriesActivity_ViewBinding(final PhotoCategoriesActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or a view of another class, makes these calls throw
    // IllegalStateException naming the field, before the activity can use a null view.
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
    // This view shares onViewClicked with the back and iv_xiala images, so the handler must tell
    // them apart by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_gouwuche, "field 'ivGouwuche' and method 'onViewClicked'");
    target.ivGouwuche = Utils.castView(view, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    viewIvGouwuche = view;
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
    // Both RecyclerViews are only located here; their layout managers, adapters and item clicks
    // are set up by the activity.
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'titleRv'", RecyclerView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCategoriesActivity target = this.target;
    // unbind() nulls target on the next line, so calling it again ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivGouwuche = null;
    target.ivXiala = null;
    target.titleRv = null;
    target.photoRv = null;

    // Each anonymous listener captures the activity, so setting the listeners to null lets the
    // views outlive it without holding it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvGouwuche.setOnClickListener(null);
    viewIvGouwuche = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
  }
}
