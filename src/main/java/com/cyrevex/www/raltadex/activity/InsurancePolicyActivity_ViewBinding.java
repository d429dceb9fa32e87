/*
 * Looks up nine views by id under the source, casts each to its field's type and stores it on the
 * activity, then hands clicks on imgBack and ivXiala to the activity's onViewClicked(View).
 * Binding must run after the layout holding every id is in place, because every lookup is
 * mandatory. unbind() undoes what the two-argument constructor set up, step for step.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of InsurancePolicyActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class InsurancePolicyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which then uses the null value to
   * recognise that the bindings are already cleared.
   */
  private InsurancePolicyActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  @UiThread
  public InsurancePolicyActivity_ViewBinding(InsurancePolicyActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsurancePolicyActivity_ViewBinding(final InsurancePolicyActivity target, View source) {
    this.target = target;

    View view;
    // If img_back is absent, findRequiredView throws with this quoted description in its message,
    // and castView does the same when the view is not an ImageView, so a layout change that drops
    // or retypes a view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Both listeners pass the clicked view to the same onViewClicked(View), so the activity can
    // branch on its id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHetong = Utils.findRequiredViewAsType(source, R.id.tv_hetong, "field 'tvHetong'", TextView.class);
    target.tvBaodan = Utils.findRequiredViewAsType(source, R.id.tv_baodan, "field 'tvBaodan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.lay_invoice, "field 'layInvoice'", LinearLayout.class);
    target.layNull = Utils.findRequiredViewAsType(source, R.id.lay_null, "field 'layNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePolicyActivity target = this.target;
    // target is nulled right after this check, so a second call always reaches the throw instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvHetong = null;
    target.tvBaodan = null;
    target.tvTime = null;
    target.rvPhoto = null;
    target.layInvoice = null;
    target.layNull = null;

    // The stored views are used here because the matching activity fields were set to null just
    // above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
  }
}
