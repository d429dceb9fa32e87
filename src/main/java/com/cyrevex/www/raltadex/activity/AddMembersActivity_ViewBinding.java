/*
 * Looks up seven AddMembersActivity views by id under a root view, stores each one in the
 * activity's field, and sends clicks on three of them to the one target.onViewClicked(View). The
 * two-argument constructor does every lookup. The one-argument form only supplies the root.
 * unbind() reverses exactly that work: it nulls the same seven fields and detaches the same three
 * listeners.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of AddMembersActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class AddMembersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses its null value to spot a
   * repeated call.
   */
  private AddMembersActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewBtnConfirm;

  @UiThread
  public AddMembersActivity_ViewBinding(AddMembersActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. Clicks reach the activity
   * through that captured reference, never through this.target.
   */
  @UiThread
  public AddMembersActivity_ViewBinding(final AddMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when source holds no
    // view with the id, so a layout without img_back fails here at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view as p0, so onViewClicked
        // has to tell them apart itself, for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler needs no kept reference, so lookup and cast happen in one
    // findRequiredViewAsType call.
    target.ivGouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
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
    // The local copy lets the clearing below still reach the activity after this.target has been
    // nulled.
    AddMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.ivGouwuche = null;
    target.imgSearch = null;
    target.ivXiala = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnConfirm = null;

    // Every listener added in the constructor is removed here, and each kept view is dropped right
    // after, so the binder holds no views once unbind() returns.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
