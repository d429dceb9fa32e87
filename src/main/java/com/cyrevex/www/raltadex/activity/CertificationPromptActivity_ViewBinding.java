/*
 * Looks up three views of CertificationPromptActivity by id, assigns them to the activity's fields
 * and sends clicks on the back image and the certification button to the activity's one
 * onViewClicked(View) method. The two clicked views are also held here, because unbind() nulls the
 * activity's fields before it detaches their listeners.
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
 * Binds the view fields and click handlers of CertificationPromptActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class CertificationPromptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(); the null check on it is what makes a
   * second unbind() throw.
   */
  private CertificationPromptActivity target;

  private View viewImgBack;
  private View viewBtnCertification;

  @UiThread
  public CertificationPromptActivity_ViewBinding(CertificationPromptActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationPromptActivity_ViewBinding(final CertificationPromptActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if img_back is missing; castView throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured final target, not this.target, so the activity stays reachable
        // through this listener until unbind() removes it.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_certification, "field 'btnCertification' and method 'onViewClicked'");
    target.btnCertification = Utils.castView(view, R.id.btn_certification, "field 'btnCertification'", Button.class);
    viewBtnCertification = view;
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
    CertificationPromptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.btnCertification = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnCertification.setOnClickListener(null);
    viewBtnCertification = null;
  }
}
