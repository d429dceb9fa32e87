/*
 * Binds the ServiceActivity views by id into the activity's fields and routes clicks on the back
 * image and iv_xiala to onViewClicked. unbind nulls the fields, detaches both listeners, and
 * throws if called again. Each lookup throws if its id is absent or has the wrong type, so the
 * layout must be set before binding.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View imgBackView;
  private View ivXialaView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // This anonymous debounced listener holds the activity through the captured target until
    // unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewLine is kept as a plain View, so any view type with that id is accepted and no cast can
    // fail.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvShouhou = Utils.findRequiredViewAsType(source, R.id.tv_shouhou, "field 'tvShouhou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // target being null means unbind already ran, so the call fails before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.viewLine = null;
    target.tvShouhou = null;

    // The two saved View references let the listeners be removed even though the activity's fields
    // were just nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
  }
}
