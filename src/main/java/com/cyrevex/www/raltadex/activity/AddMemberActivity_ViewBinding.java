/*
 * Binds AddMemberActivity's twelve views under a source view and routes clicks on six of them
 * (imgBack, ivXiala, layFen, layB, btnGuize and btnEnter) to target.onViewClicked, which tells
 * them apart by the clicked view. tvFen, vFen, tvB and vB are bound next to the layFen and layB
 * layouts but get no listener of their own, and neither do tvTitle or etContent. unbind() clears
 * the target reference first so that a repeat call throws. It then nulls the twelve fields and
 * detaches the six listeners through the views kept at bind time.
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
 * Binds the view fields and click handlers of AddMemberActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as already cleared.
   */
  private AddMemberActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvXiala;

  private View viewLayFen;

  private View viewLayB;

  private View viewBtnGuize;

  private View viewBtnEnter;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws at the first missing or mistyped id; views and listeners bound before that point stay
   * in place.
   */
  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The anonymous listener captures target, so it holds the activity until unbind() removes it.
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
    // tvFen and tvB are only displayed; clicks for those rows are bound on layFen and layB.
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    // vFen and vB are bound as plain View, so no class check applies to them.
    target.vFen = Utils.findRequiredView(source, R.id.v_fen, "field 'vFen'");
    // layFen and layB are LinearLayouts that take clicks, so castView checks for LinearLayout.
    view = Utils.findRequiredView(source, R.id.lay_fen, "field 'layFen' and method 'onViewClicked'");
    target.layFen = Utils.castView(view, R.id.lay_fen, "field 'layFen'", LinearLayout.class);
    viewLayFen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.vB = Utils.findRequiredView(source, R.id.v_b, "field 'vB'");
    view = Utils.findRequiredView(source, R.id.lay_b, "field 'layB' and method 'onViewClicked'");
    target.layB = Utils.castView(view, R.id.lay_b, "field 'layB'", LinearLayout.class);
    viewLayB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guize, "field 'btnGuize' and method 'onViewClicked'");
    target.btnGuize = Utils.castView(view, R.id.btn_guize, "field 'btnGuize'", Button.class);
    viewBtnGuize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etContent is type-checked as an EditText and gets no listener.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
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
    AddMemberActivity target = this.target;
    // On a second call the kept views below are null, so this guard stops a NullPointerException
    // and reports the misuse instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, so the activity drops its view references.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvFen = null;
    target.vFen = null;
    target.layFen = null;
    target.tvB = null;
    target.vB = null;
    target.layB = null;
    target.btnGuize = null;
    target.etContent = null;
    target.btnEnter = null;

    // The six listeners are removed through the kept views, since the activity's fields are
    // already null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewLayFen.setOnClickListener(null);
    viewLayFen = null;
    viewLayB.setOnClickListener(null);
    viewLayB = null;
    viewBtnGuize.setOnClickListener(null);
    viewBtnGuize = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
