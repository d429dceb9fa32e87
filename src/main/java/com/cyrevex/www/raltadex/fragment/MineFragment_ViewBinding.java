/*
 * Connects a MineFragment to the views inside a source view. The constructor looks each view up by
 * id and stores it in a field of the fragment. For 24 of them it also installs a click listener
 * that forwards to target.onViewClicked. Each of those clickable views is also kept in a field of
 * this class, so unbind can later remove its listener. unbind clears the fragment's 40 view fields
 * and those listeners, and it may run only once per instance, because a second call throws.
 */
package com.cyrevex.www.raltadex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, so the fragment can release every binding below through a single unbind
 * call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  /**
   * Holds the view found for R.id.user_icon so unbind can clear its click listener. Each view
   * field that follows does the same for one other clickable id.
   */
  private View view2131297772;

  private View view2131296928;

  private View view2131296657;

  private View view2131296746;

  private View view2131297564;

  private View view2131296948;

  private View view2131297701;

  private View view2131296831;

  private View view2131296854;

  private View view2131296936;

  private View view2131296918;

  private View view2131296937;

  private View view2131296877;

  private View view2131296873;

  private View view2131296853;

  private View view2131296875;

  private View view2131296913;

  private View view2131296872;

  private View view2131296851;

  private View view2131296883;

  private View view2131296884;

  private View view2131296935;

  private View view2131296931;

  private View view2131296904;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Its value is copied into the matching field of this class
    // before the listener is attached.
    View view;
    // The quoted text names both the field and the click method, and it goes into the exception
    // message if R.id.user_icon is absent from source.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onViewClicked'");
    // castView checks the view already found against CircleImageView instead of looking it up
    // again.
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    view2131297772 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
    // listener here calls the same onViewClicked, so the fragment must tell taps apart by
    // clickedView, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    // No extra reference is kept here because unbind has no listener to clear on them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivRenzhen = Utils.findRequiredViewAsType(source, R.id.iv_renzhen, "field 'ivRenzhen'", ImageView.class);
    target.tvRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_renzhen, "field 'tvRenzhen'", TextView.class);
    // lay_renzhen is bound as a LinearLayout with its own listener, separate from ivRenzhen and
    // tvRenzhen, which get no listener.
    view = Utils.findRequiredView(source, R.id.lay_renzhen, "field 'layRenzhen' and method 'onViewClicked'");
    target.layRenzhen = Utils.castView(view, R.id.lay_renzhen, "field 'layRenzhen'", LinearLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // function_icon and img_set both bind as ImageView and forward clicks exactly as user_icon
    // does.
    view = Utils.findRequiredView(source, R.id.function_icon, "field 'functionIcon' and method 'onViewClicked'");
    target.functionIcon = Utils.castView(view, R.id.function_icon, "field 'functionIcon'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_members and lay_tv_members each get their own listener, so a tap on either one reaches
    // onViewClicked with that view as clickedView.
    view = Utils.findRequiredView(source, R.id.tv_members, "field 'tvMembers' and method 'onViewClicked'");
    target.tvMembers = Utils.castView(view, R.id.tv_members, "field 'tvMembers'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tv_members, "field 'layTvMembers' and method 'onViewClicked'");
    target.layTvMembers = Utils.castView(view, R.id.lay_tv_members, "field 'layTvMembers'", LinearLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_switch and iv_switch both forward clicks, so onViewClicked has to accept either id for
    // the same action if both are meant to do one thing.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // layMine is bound without a listener, so taps on it are not forwarded.
    target.layMine = Utils.findRequiredViewAsType(source, R.id.lay_mine, "field 'layMine'", LinearLayout.class);
    // lay_all is bound as a LinearLayout and forwards clicks like the other lay_ rows.
    view = Utils.findRequiredView(source, R.id.lay_all, "field 'layAll' and method 'onViewClicked'");
    target.layAll = Utils.castView(view, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivSigned only gets a field, and the lay_signed view bound next carries the click.
    target.ivSigned = Utils.findRequiredViewAsType(source, R.id.iv_signed, "field 'ivSigned'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_signed, "field 'laySigned' and method 'onViewClicked'");
    target.laySigned = Utils.castView(view, R.id.lay_signed, "field 'laySigned'", LinearLayout.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The same pairing repeats for payment, stock and delivery: a plain icon field, then a
    // clickable layout.
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_payment, "field 'layPayment' and method 'onViewClicked'");
    target.layPayment = Utils.castView(view, R.id.lay_payment, "field 'layPayment'", LinearLayout.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivStock = Utils.findRequiredViewAsType(source, R.id.iv_stock, "field 'ivStock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_stock, "field 'layStock' and method 'onViewClicked'");
    target.layStock = Utils.castView(view, R.id.lay_stock, "field 'layStock'", LinearLayout.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivDelivery = Utils.findRequiredViewAsType(source, R.id.iv_delivery, "field 'ivDelivery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_delivery, "field 'layDelivery' and method 'onViewClicked'");
    target.layDelivery = Utils.castView(view, R.id.lay_delivery, "field 'layDelivery'", LinearLayout.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // lay_complete is clickable, while ivCompleted, bound at the very end, gets no listener.
    view = Utils.findRequiredView(source, R.id.lay_complete, "field 'layComplete' and method 'onViewClicked'");
    target.layComplete = Utils.castView(view, R.id.lay_complete, "field 'layComplete'", LinearLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvAgentNumber and ivXiaye are plain fields, and only lay_agent below forwards clicks.
    target.tvAgentNumber = Utils.findRequiredViewAsType(source, R.id.tv_agent_number, "field 'tvAgentNumber'", TextView.class);
    target.ivXiaye = Utils.findRequiredViewAsType(source, R.id.iv_xiaye, "field 'ivXiaye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_agent, "field 'layAgent' and method 'onViewClicked'");
    target.layAgent = Utils.castView(view, R.id.lay_agent, "field 'layAgent'", LinearLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvCount, like tvNewTeam after it, is a display field, and its lay_ row holds the listener.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_count, "field 'layCount' and method 'onViewClicked'");
    target.layCount = Utils.castView(view, R.id.lay_count, "field 'layCount'", LinearLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNewTeam = Utils.findRequiredViewAsType(source, R.id.tv_new_team, "field 'tvNewTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_new_team, "field 'layNewTeam' and method 'onViewClicked'");
    target.layNewTeam = Utils.castView(view, R.id.lay_new_team, "field 'layNewTeam'", LinearLayout.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // layAccountHuiyuan is bound without a listener.
    target.layAccountHuiyuan = Utils.findRequiredViewAsType(source, R.id.lay_account_huiyuan, "field 'layAccountHuiyuan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_collection, "field 'layCollection' and method 'onViewClicked'");
    target.layCollection = Utils.castView(view, R.id.lay_collection, "field 'layCollection'", LinearLayout.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_fapiao, "field 'layFapiao' and method 'onViewClicked'");
    target.layFapiao = Utils.castView(view, R.id.lay_fapiao, "field 'layFapiao'", LinearLayout.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_feedback, "field 'layFeedback' and method 'onViewClicked'");
    target.layFeedback = Utils.castView(view, R.id.lay_feedback, "field 'layFeedback'", LinearLayout.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // lay_share forwards clicks the same way as the other lay_ rows.
    view = Utils.findRequiredView(source, R.id.lay_share, "field 'layShare' and method 'onViewClicked'");
    target.layShare = Utils.castView(view, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // layAllAd and myRs get no listener. myRs is cast to NestedScrollView, so a different view
    // type at that id fails the cast.
    target.layAllAd = Utils.findRequiredViewAsType(source, R.id.lay_all_ad, "field 'layAllAd'", LinearLayout.class);
    target.myRs = Utils.findRequiredViewAsType(source, R.id.my_rs, "field 'myRs'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.lay_sales, "field 'laySales' and method 'onViewClicked'");
    target.laySales = Utils.castView(view, R.id.lay_sales, "field 'laySales'", LinearLayout.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_kefu, "field 'layKefu' and method 'onViewClicked'");
    target.layKefu = Utils.castView(view, R.id.lay_kefu, "field 'layKefu'", LinearLayout.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last field bound. unbind clears it like every other field.
    target.ivCompleted = Utils.findRequiredViewAsType(source, R.id.iv_completed, "field 'ivCompleted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading this.target and then nulling it makes a second unbind throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the fragment's 40 bound fields, so the fragment holds no view references after
    // unbinding. Any later use of these fields sees null.
    target.userIcon = null;
    target.tvUserName = null;
    target.ivRenzhen = null;
    target.tvRenzhen = null;
    target.layRenzhen = null;
    target.functionIcon = null;
    target.imgSet = null;
    target.tvMembers = null;
    target.layTvMembers = null;
    target.tvSwitch = null;
    target.ivSwitch = null;
    target.layMine = null;
    target.layAll = null;
    target.ivSigned = null;
    target.laySigned = null;
    target.ivPayment = null;
    target.layPayment = null;
    target.ivStock = null;
    target.layStock = null;
    target.ivDelivery = null;
    target.layDelivery = null;
    target.layComplete = null;
    target.tvAgentNumber = null;
    target.ivXiaye = null;
    target.layAgent = null;
    target.tvCount = null;
    target.layCount = null;
    target.tvNewTeam = null;
    target.layNewTeam = null;
    target.layAccountHuiyuan = null;
    target.layCollection = null;
    target.layAddress = null;
    target.layFapiao = null;
    target.layFeedback = null;
    target.layShare = null;
    target.layAllAd = null;
    target.myRs = null;
    target.laySales = null;
    target.layKefu = null;
    target.ivCompleted = null;

    // Removing each listener detaches the anonymous listener, which holds the fragment as target,
    // from the view. The field is then nulled, so this binding keeps no view either.
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    // The last clickable view is cleared the same way. After this, the binding holds no references
    // to the fragment or its views.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
