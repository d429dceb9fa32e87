/*
 * Attaches a MessageActivity to sixteen views, found by resource id under one root view, and
 * stores each in an activity field. Seven of them (two images, a text view and four RadioButtons)
 * get debounced click listeners that hand the clicked view to onViewClicked. The RadioGroup, the
 * three RecyclerViews and the remaining image, text and layout views are only bound. unbind nulls
 * every field first, then detaches the seven listeners through the views this binder kept.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of MessageActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there turns a second call into an IllegalStateException.
   */
  private MessageActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewIvKefu;

  private View viewRbInvitation;

  private View viewRbChat;

  private View viewTvEnterNull;

  private View viewRbNotice;

  private View viewRbLogistics;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, throws IllegalStateException with this
    // description and aborts the constructor with no binder returned.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RadioButtons get click listeners rather than a group change listener, so onViewClicked
    // runs on every tap, including a tap on the button that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_invitation, "field 'rbInvitation' and method 'onViewClicked'");
    target.rbInvitation = Utils.castView(view, R.id.rb_invitation, "field 'rbInvitation'", RadioButton.class);
    viewRbInvitation = view;
    // A RadioButton changes its checked state before its click listener runs, so a tap that the
    // debouncer drops still checks the button without calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chat, "field 'rbChat' and method 'onViewClicked'");
    target.rbChat = Utils.castView(view, R.id.rb_chat, "field 'rbChat'", RadioButton.class);
    viewRbChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView without a type check accepts any View at this id.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // rgAll is bound without a listener; in this binder, selection is reported only through the
    // RadioButton click handlers.
    target.rgAll = Utils.findRequiredViewAsType(source, R.id.rg_all, "field 'rgAll'", RadioGroup.class);
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    target.rvInvitation = Utils.findRequiredViewAsType(source, R.id.rv_invitation, "field 'rvInvitation'", RecyclerView.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    // Setting a listener makes this TextView clickable. It is looked up after the list views, so a
    // missing list view stops the constructor before it is wired.
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    viewTvEnterNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_notice, "field 'rbNotice' and method 'onViewClicked'");
    target.rbNotice = Utils.castView(view, R.id.rb_notice, "field 'rbNotice'", RadioButton.class);
    viewRbNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_logistics, "field 'rbLogistics' and method 'onViewClicked'");
    target.rbLogistics = Utils.castView(view, R.id.rb_logistics, "field 'rbLogistics'", RadioButton.class);
    viewRbLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup: if it throws, every listener above is already attached, but no
    // binder exists to remove them.
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // The check comes before any clearing, so a repeated unbind fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching the views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivKefu = null;
    target.rbInvitation = null;
    target.rbChat = null;
    target.viewLine = null;
    target.rgAll = null;
    target.rvLogistics = null;
    target.rvInvitation = null;
    target.rvNotice = null;
    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.rbNotice = null;
    target.rbLogistics = null;
    target.layNullNetwork = null;

    // The kept views let the listeners be removed even though the activity fields are now null.
    // Dropping the listeners also drops their captured reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
    viewRbInvitation.setOnClickListener(null);
    viewRbInvitation = null;
    viewRbChat.setOnClickListener(null);
    viewRbChat = null;
    viewTvEnterNull.setOnClickListener(null);
    viewTvEnterNull = null;
    viewRbNotice.setOnClickListener(null);
    viewRbNotice = null;
    viewRbLogistics.setOnClickListener(null);
    viewRbLogistics = null;
  }
}
