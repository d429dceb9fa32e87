/*
 * Wires a FileActivity to its layout. The constructor finds each required view under a source
 * view, stores it in the activity's package-visible fields, and attaches click listeners that
 * route the back image and the send-file button to onViewClicked(View). unbind() undoes this in a
 * fixed order: it takes and nulls target as a one-shot guard, nulls the activity's fields, and
 * only then detaches the listeners through its own saved view references.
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
 * Binds the view fields and click handlers of FileActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class FileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null check there depends on this.
   */
  private FileActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * Plays the same role as viewImgBack, for the send-file button, so its listener can be removed
   * after target.btnSendFile is nulled.
   */
  private View viewBtnSendFile;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a layout without img_back fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Both listeners pass the clicked view on, so onViewClicked(View) must tell img_back and
    // btn_send_file apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    target.imgFileIcon = Utils.findRequiredViewAsType(source, R.id.img_file_icon, "field 'imgFileIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_file, "field 'btnSendFile' and method 'onViewClicked'");
    target.btnSendFile = Utils.castView(view, R.id.btn_send_file, "field 'btnSendFile'", Button.class);
    viewBtnSendFile = view;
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
    FileActivity target = this.target;
    // Because target is nulled before the fields are reset, a second unbind() throws here instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvGengai = null;
    target.ivXiala = null;
    target.imgInformation = null;
    target.imgFileIcon = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.btnSendFile = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnSendFile.setOnClickListener(null);
    viewBtnSendFile = null;
  }
}
