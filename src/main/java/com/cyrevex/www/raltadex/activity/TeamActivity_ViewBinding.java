/*
 * Finds nine views of TeamActivity by id under a root view and assigns them to the activity's
 * fields. Three of them (imgBack, imgAdd, ivXiala) get click listeners, which all forward to one
 * onViewClicked(View). Construction binds everything, and unbind() undoes it once by nulling the
 * fields and detaching the listeners; a second call throws. ivGouwuche is bound as a field only,
 * so taps on it reach no handler from this binding.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of TeamActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewImgAdd;

  private View viewIvXiala;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and the first id missing from source, or of the wrong widget
   * type, throws IllegalStateException with the quoted description.
   */
  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // All three listeners share debounce state, so a tap on imgAdd that comes right after a tap on
    // imgBack, before the posted re-enable runs, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast lookup and are not retained.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGouwuche = Utils.findRequiredViewAsType(source, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.moneyProgress = Utils.findRequiredViewAsType(source, R.id.money_progress, "field 'moneyProgress'", ProgressBar.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    // A null target marks an earlier unbind(); clearing it on the next line makes this method
    // usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgAdd = null;
    target.ivXiala = null;
    target.ivGouwuche = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.moneyProgress = null;
    target.teamRv = null;

    // Listeners are removed last, through the retained views, because the fields that also held
    // them are already null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
  }
}
