/*
 * Looks up the SalesTeamActivity views by id, stores each one in a field of the activity, and
 * sends clicks on twelve of them to the activity's single onViewClicked method. unbind undoes all
 * of this. Binding must happen after the activity's layout is in place, because each lookup goes
 * through Utils.findRequiredView, which throws when an id is absent. The private View fields hold
 * the clickable views separately, so unbind can still detach their listeners after it has nulled
 * the activity's fields. The null state of target marks the bindings as cleared, and unbind may be
 * called only once.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SalesTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and checks it first, which is
   * what makes a second unbind call fail.
   */
  private SalesTeamActivity target;

  /**
   * Each of these twelve fields mirrors one click-bound view. They are kept here rather than read
   * back from the activity because unbind nulls the activity's fields before it removes the
   * listeners.
   */
  private View imgBackView;
  private View ivXialaView;
  private View tvTeamJineView;
  private View tvGerenJineView;
  private View ivAddView;
  private View layGuizeView;
  private View layAccountView;
  private View tvGuizeView;
  private View btnEnterView;
  private View layTeamView;
  private View layGerenView;
  private View btEnterView;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched.
   * setContentView must already have run, or every required lookup throws.
   */
  @UiThread
  public SalesTeamActivity_ViewBinding(SalesTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in order. If one id is missing or has the wrong type, the exception
   * stops the constructor partway, leaving earlier fields assigned and their listeners attached.
   */
  @UiThread
  public SalesTeamActivity_ViewBinding(final SalesTeamActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when R.id.img_back is not
    // found. castView then throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onViewClicked once. The anonymous listener captures
    // the final target, so the view holds a reference to the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to this one method, which has to tell the views apart from
        // clicked, for example by clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call. No extra View field is kept for them because there is no listener to remove
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout's iv_head must be a CircleImageView, or the cast throws.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvPirce = Utils.findRequiredViewAsType(source, R.id.tv_pirce, "field 'tvPirce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_team_jine, "field 'tvTeamJine' and method 'onViewClicked'");
    target.tvTeamJine = Utils.castView(view, R.id.tv_team_jine, "field 'tvTeamJine'", TextView.class);
    tvTeamJineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_geren_jine, "field 'tvGerenJine' and method 'onViewClicked'");
    target.tvGerenJine = Utils.castView(view, R.id.tv_geren_jine, "field 'tvGerenJine'", TextView.class);
    tvGerenJineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layGuize, and the tvGuize bound further down, both lead to the same handler, so
    // onViewClicked sees either id.
    view = Utils.findRequiredView(source, R.id.lay_guize, "field 'layGuize' and method 'onViewClicked'");
    target.layGuize = Utils.castView(view, R.id.lay_guize, "field 'layGuize'", LinearLayout.class);
    layGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView is only located here; setting its adapter and layout manager is left to the
    // activity.
    target.rvSalesteam = Utils.findRequiredViewAsType(source, R.id.rv_salesteam, "field 'rvSalesteam'", RecyclerView.class);
    target.tvTihsi = Utils.findRequiredViewAsType(source, R.id.tv_tihsi, "field 'tvTihsi'", TextView.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tvStartPrice'", TextView.class);
    target.tvEndPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'tvEndPrice'", TextView.class);
    // pbDingdan must be a ProgressBar in the layout, or the typed lookup throws.
    target.pbDingdan = Utils.findRequiredViewAsType(source, R.id.pb_dingdan, "field 'pbDingdan'", ProgressBar.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_account, "field 'layAccount' and method 'onViewClicked'");
    target.layAccount = Utils.castView(view, R.id.lay_account, "field 'layAccount'", LinearLayout.class);
    layAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tvGuize' and method 'onViewClicked'");
    target.tvGuize = Utils.castView(view, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    tvGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_enter and bt_enter (bound below) are two separate ids, and each is stored in its own
    // field and View reference.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view =  Utils.findRequiredView(source, R.id.lay_team, "field 'layTeam' and method 'onViewClicked'");
    target.layTeam = Utils.castView(view, R.id.lay_team, "field 'layTeam'", LinearLayout.class);
    layTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view =  Utils.findRequiredView(source, R.id.lay_geren, "field 'layGeren' and method 'onViewClicked'");
    target.layGeren = Utils.castView(view, R.id.lay_geren, "field 'layGeren'", LinearLayout.class);
    layGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view =  Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onViewClicked'");
    target.btEnter = Utils.castView(view, R.id.bt_enter, "field 'btEnter'", Button.class);
    btEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layNull is the last required lookup. Once it succeeds, every field that unbind nulls has
    // been assigned.
    target.layNull = Utils.findRequiredViewAsType(source, R.id.lay_null, "field 'layNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesTeamActivity target = this.target;
    // This guard runs before anything is cleared, so a repeated call fails without touching any
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds the view tree through
    // them, and later code that touches these fields gets a NullPointerException.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCall = null;
    target.tvPirce = null;
    target.tvTeamJine = null;
    target.tvGerenJine = null;
    target.tvTeamName = null;
    target.ivAdd = null;
    target.layGuize = null;
    target.rvSalesteam = null;
    target.tvTihsi = null;
    target.tvStartPrice = null;
    target.tvEndPrice = null;
    target.pbDingdan = null;
    target.tvAllPrice = null;
    target.layAccount = null;
    target.layAll = null;
    target.tvGuize = null;
    target.btnEnter = null;
    target.layTeam = null;
    target.layGeren = null;
    target.btEnter = null;
    target.layNull = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity
    // reference that the view was holding. Each View field is then nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
    tvTeamJineView.setOnClickListener(null);
    tvTeamJineView = null;
    tvGerenJineView.setOnClickListener(null);
    tvGerenJineView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    layGuizeView.setOnClickListener(null);
    layGuizeView = null;
    layAccountView.setOnClickListener(null);
    layAccountView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    layTeamView.setOnClickListener(null);
    layTeamView = null;
    layGerenView.setOnClickListener(null);
    layGerenView = null;
    btEnterView.setOnClickListener(null);
    btEnterView = null;
  }
}
