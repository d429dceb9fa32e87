/*
 * Finds the required views under a root view, stores them into the activity's fields and sends
 * taps on the back icon and the album text to onViewClicked. The two clickable views are also kept
 * here so unbind can take their listeners off again.
 */
package com.cyrevex.www.raltadex.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of QRCodeScanActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  private View viewImgBack;
  private View viewTvAlbum;

  @UiThread
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view under source has the id; the description names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // Throws if the found view is not an ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced, so a quick second tap after the first is ignored until the main thread has run
    // the re-enable posted by the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svPreview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'svPreview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onViewClicked'");
    target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    viewTvAlbum = view;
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
    QRCodeScanActivity target = this.target;
    // target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.svPreview = null;
    target.tvAlbum = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous
    // listeners.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAlbum.setOnClickListener(null);
    viewTvAlbum = null;
  }
}
