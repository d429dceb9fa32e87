package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of MyContractFragment to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class MyContractFragment_ViewBinding implements Unbinder {
  private MyContractFragment target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewBtnCancel;

  private View viewBtnDelete;

  @UiThread
  public MyContractFragment_ViewBinding(final MyContractFragment target, View source) {
    this.target = target;

    View view;
    target.myContractRv = Utils.findRequiredViewAsType(source, R.id.my_contract_rv, "field 'myContractRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myContractRv = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnLl = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
