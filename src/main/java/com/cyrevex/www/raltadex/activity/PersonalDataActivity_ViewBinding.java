/*
 * Assigns PersonalDataActivity's twelve view fields from views under a source view, and attaches
 * debounced click listeners to four of them. Those four are the back image, the iv_xiala image,
 * the user_icon_rl layout and the push_switch image, and all of them call onViewClicked(View).
 * Clickable views are also saved in this object's own fields, so unbind() can detach the listeners
 * after clearing the activity's fields. Binding requires every listed id to exist with the stated
 * type, and unbinding is allowed once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the view fields and click handlers of PersonalDataActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * The iv_xiala image is clickable here, so its view is kept for unbind().
   */
  private View viewIvXiala;

  /**
   * The container around the user icon takes the click, not the CircleImageView itself, and is
   * kept for unbind().
   */
  private View viewUserIconRl;

  /**
   * push_switch is an ImageView with a click listener, kept so unbind() can remove it.
   */
  private View viewPushSwitch;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    // unbind() checks this field to refuse a second call.
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException naming the field when an id is
    // missing or has another view class, so a layout change breaks binding at once.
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
    target.imgDirection = Utils.findRequiredViewAsType(source, R.id.img_direction, "field 'imgDirection'", ImageView.class);
    // The ListView is only located; its adapter and item handling stay with the activity.
    target.personalImformationLv = Utils.findRequiredViewAsType(source, R.id.personal_imformation_lv, "field 'personalImformationLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike some other screens' bindings, iv_gouwuche here gets no listener, so tapping it does
    // nothing through this binding.
    target.ivGouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    // A tap anywhere in user_icon_rl, the icon included unless the icon consumes it, reaches
    // onViewClicked with userIconRl as the view.
    view = Utils.findRequiredView(source, R.id.user_icon_rl, "field 'userIconRl' and method 'onViewClicked'");
    target.userIconRl = Utils.castView(view, R.id.user_icon_rl, "field 'userIconRl'", RelativeLayout.class);
    viewUserIconRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityPersonalData = Utils.findRequiredViewAsType(source, R.id.activity_personal_data, "field 'activityPersonalData'", LinearLayout.class);
    // Clicks on push_switch go to the same onViewClicked as the other three listeners. Any on/off
    // state has to be tracked by the activity, because an ImageView has none.
    view = Utils.findRequiredView(source, R.id.push_switch, "field 'pushSwitch' and method 'onViewClicked'");
    target.pushSwitch = Utils.castView(view, R.id.push_switch, "field 'pushSwitch'", ImageView.class);
    viewPushSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, with no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layPush = Utils.findRequiredViewAsType(source, R.id.lay_push, "field 'layPush'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target right after this check makes any further unbind() throw.
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgDirection = null;
    target.personalImformationLv = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.userIcon = null;
    target.userIconRl = null;
    target.activityPersonalData = null;
    target.pushSwitch = null;
    target.viewLine = null;
    target.layPush = null;

    // Removing the four listeners releases their captured reference to the activity; after that,
    // this object's view fields are dropped too.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewUserIconRl.setOnClickListener(null);
    viewUserIconRl = null;
    viewPushSwitch.setOnClickListener(null);
    viewPushSwitch = null;
  }
}
