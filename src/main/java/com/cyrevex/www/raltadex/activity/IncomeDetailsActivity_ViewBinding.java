/*
 * Wires the views of an IncomeDetailsActivity layout into that activity's fields and sends clicks
 * on four of them to its onViewClicked(View). The constructor finds each required view by id and
 * casts it to the field's type. For the four clickable views it also keeps the view in one of its
 * own fields, so unbind can detach the listener later. unbind may run only once after
 * construction: it clears the target's fields and listeners and drops the target reference.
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

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private IncomeDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from img_back; the next three view fields do
   * the same for iv_xiala, rb_team and rb_yaoqing.
   */
  private View view2131296725;

  private View view2131296836;

  private View view2131297170;

  private View view2131297171;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296725 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field and no listener are found and cast in one call, and are not
    // kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
    target.layNull = Utils.findRequiredViewAsType(source, R.id.lay_null, "field 'layNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_team, "field 'rbTeam' and method 'onViewClicked'");
    target.rbTeam = Utils.castView(view, R.id.rb_team, "field 'rbTeam'", RadioButton.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yaoqing, "field 'rbYaoqing' and method 'onViewClicked'");
    target.rbYaoqing = Utils.castView(view, R.id.rb_yaoqing, "field 'rbYaoqing'", RadioButton.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgAll = Utils.findRequiredViewAsType(source, R.id.rg_all, "field 'rgAll'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // A second call fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.rvIncome = null;
    target.layNull = null;
    target.rbTeam = null;
    target.rbYaoqing = null;
    target.rgAll = null;

    // The stored views are needed here because the target's fields were just nulled; tvTitle,
    // rvIncome, layNull and rgAll had no listener, so they are only nulled above.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
  }
}
