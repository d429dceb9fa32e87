/*
 * Looks up AddDeliveryAddressActivity's fourteen views under a source view and assigns each one to
 * the matching field. Clicks on seven of them go to target.onViewClicked, which tells them apart
 * by the clicked view: imgBack, tvConfirm, btnSave, btnCancel, btnEnter, selectArea and
 * selectStreet. All binding happens in the constructor, and unbind() may be called only once.
 * unbind() clears the target reference first, then the fourteen fields, then the seven listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of AddDeliveryAddressActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class AddDeliveryAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); its null state is what marks the binding
   * as spent.
   */
  private AddDeliveryAddressActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewTvConfirm;

  private View viewBtnSave;

  private View viewBtnCancel;

  private View viewBtnEnter;

  private View viewSelectArea;

  private View viewSelectStreet;

  @UiThread
  public AddDeliveryAddressActivity_ViewBinding(AddDeliveryAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fails with an exception at the first missing or mistyped id; any views bound before that point
   * stay assigned.
   */
  @UiThread
  public AddDeliveryAddressActivity_ViewBinding(final AddDeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View, then cast for its field, kept for
    // unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Each view gets its own debouncing listener instance, but all of them forward to the same
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle gets no listener; only views bound with a method in their description string are
    // given one.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvArea and tvStreet get no listener; the views bound with click handlers for area and street
    // are selectArea and selectStreet.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    // The three EditTexts are type-checked, so a layout that uses another widget class for these
    // ids fails at binding time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddressee = Utils.findRequiredViewAsType(source, R.id.et_addressee, "field 'etAddressee'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSave, btnCancel and btnEnter all feed the one handler, so the activity has to tell them
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selectArea and selectStreet are LinearLayouts, so castView checks for LinearLayout rather
    // than a widget class.
    view = Utils.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onViewClicked'");
    target.selectArea = Utils.castView(view, R.id.select_area, "field 'selectArea'", LinearLayout.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_street, "field 'selectStreet' and method 'onViewClicked'");
    target.selectStreet = Utils.castView(view, R.id.select_street, "field 'selectStreet'", LinearLayout.class);
    viewSelectStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layBianji is bound for the activity's own use only and gets no listener.
    target.layBianji = Utils.findRequiredViewAsType(source, R.id.lay_bianji, "field 'layBianji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeliveryAddressActivity target = this.target;
    // Guards against a second call: the kept views below are null by then, so going on would throw
    // a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, in the same order.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvArea = null;
    target.tvStreet = null;
    target.etPhone = null;
    target.etAddressee = null;
    target.etAddressDetail = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.btnEnter = null;
    target.selectArea = null;
    target.selectStreet = null;
    target.layBianji = null;

    // Detaches the seven listeners so the views no longer hold the anonymous classes that capture
    // target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewSelectStreet.setOnClickListener(null);
    viewSelectStreet = null;
  }
}
