/*
 * Binds nine views of TeamMemberContributeActivity to its fields. Five of them (imgBack, imgDir,
 * ivXiala, ivGouwuche, llMyMoney) are wired to one onViewClicked(View) handler. The two-argument
 * constructor does every lookup against a root view, and unbind() later nulls all nine fields,
 * removes the five listeners and forgets the target. Calls must go construct, then unbind once; a
 * repeated unbind throws IllegalStateException.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.MyListView;

/**
 * Binds the view fields and click handlers of TeamMemberContributeActivity to the views under the
 * given source. unbind() clears them again and throws when called a second time.
 */
public class TeamMemberContributeActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can null its fields; unbind() sets it to null, which is also the
   * already-cleared signal.
   */
  private TeamMemberContributeActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewImgDir;

  private View viewIvXiala;

  private View viewIvGouwuche;

  /**
   * One retained view per clickable view, five in all, matching the five setOnClickListener(null)
   * calls in unbind().
   */
  private View viewLlMyMoney;

  @UiThread
  public TeamMemberContributeActivity_ViewBinding(TeamMemberContributeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type throws IllegalStateException with the quoted field
   * description; anything bound before that point keeps its field and listener.
   */
  @UiThread
  public TeamMemberContributeActivity_ViewBinding(final TeamMemberContributeActivity target, View source) {
    this.target = target;

    View view;
    // The untyped findRequiredView is used for clickable views because the plain view must be kept
    // for unbind() and also cast into the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dir, "field 'imgDir' and method 'onViewClicked'");
    target.imgDir = Utils.castView(view, R.id.img_dir, "field 'imgDir'", ImageView.class);
    viewImgDir = view;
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
    // ivGouwuche gets a listener on this screen, so its clicks reach onViewClicked with this view
    // as the argument.
    view = Utils.findRequiredView(source, R.id.iv_gouwuche, "field 'ivGouwuche' and method 'onViewClicked'");
    target.ivGouwuche = Utils.castView(view, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    viewIvGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView inside this lookup checks that the found view is a MyListView and throws otherwise.
    target.contributePartnerLv = Utils.findRequiredViewAsType(source, R.id.contribute_partner_lv, "field 'contributePartnerLv'", MyListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMyMoeny = Utils.findRequiredViewAsType(source, R.id.tv_my_moeny, "field 'tvMyMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_money, "field 'llMyMoney' and method 'onViewClicked'");
    target.llMyMoney = Utils.castView(view, R.id.ll_my_money, "field 'llMyMoney'", LinearLayout.class);
    viewLlMyMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, so onViewClicked must tell the five sources
        // apart by id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberContributeActivity target = this.target;
    // The second and later calls find target null and throw, because the first call nulls it right
    // away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgDir = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.contributePartnerLv = null;
    target.tvMoney = null;
    target.tvMyMoeny = null;
    target.llMyMoney = null;

    // Detached through the retained references, since the target fields are already nulled;
    // afterwards no listener keeps the activity reachable from these views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgDir.setOnClickListener(null);
    viewImgDir = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewIvGouwuche.setOnClickListener(null);
    viewIvGouwuche = null;
    viewLlMyMoney.setOnClickListener(null);
    viewLlMyMoney = null;
  }
}
