/*
 * Builds a dialog without subclassing: init creates it, setLayoutId and setConvertListener chain
 * to supply a layout and a callback, and convertView passes the holder and dialog to that callback
 * when one is set.
 */
package com.galdarix.cashier.sdk.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogBuilder extends BaseDialog {

  private ViewConvertListener convertListener;

  public static DialogBuilder init() {
    return new DialogBuilder();
  }

  @Override
  public int intLayoutId() {
    return layoutId;
  }

  @Override
  public void convertView(ViewHolder holder, BaseDialog dialog) {
    // With no listener set, nothing is filled in.
    if (convertListener != null) convertListener.convertView(holder, dialog);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // A layout id of 0 means none was set, so no view is built and null is returned instead of
    // calling the parent.
    return layoutId == 0 ? null : super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Recreated by the system (e.g. a rotation), the dialog has lost the layout and listener its
    // caller set, so it closes; the caller's screen opens it again.
    if (layoutId == 0) dismissAllowingStateLoss();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * Call before the dialog is shown, since onCreate and onCreateView read layoutId then.
   */
  public DialogBuilder setLayoutId(@LayoutRes int layoutId) {
    this.layoutId = layoutId;
    return this;
  }

  public DialogBuilder setConvertListener(ViewConvertListener convertListener) {
    this.convertListener = convertListener;
    return this;
  }
}
