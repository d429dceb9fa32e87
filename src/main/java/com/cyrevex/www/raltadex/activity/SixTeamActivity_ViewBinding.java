/*
 * Finds SixTeamActivity's views by id under a root view, stores them in the activity's fields, and
 * sends clicks on four of them to the activity's onViewClicked(View). unbind() undoes this in a
 * fixed order: it nulls the target reference, then the eight activity fields, then removes the
 * four listeners through the views kept in this binder.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

/**
 * Binds the view fields and click handlers of SixTeamActivity to the views under the given source.
 * unbind() clears them again and throws when called a second time.
 */
public class SixTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). unbind() tests for that null to refuse a
   * second call.
   */
  private SixTeamActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * Kept for unbind(). Listeners sit on img_back, iv_xiala, tv_guize and tv_enter only.
   */
  private View viewIvXiala;

  private View viewTvGuize;

  private View viewTvEnter;

  @UiThread
  public SixTeamActivity_ViewBinding(SixTeamActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source stops construction with an IllegalStateException that names the
   * field. The fields assigned before that point remain set.
   */
  @UiThread
  public SixTeamActivity_ViewBinding(final SixTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The shared debouncing drops a second tap on any wired view until the posted re-enable runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_information, tv_title, view_line and rv_six_team are bound without listeners. Taps on
    // them do not reach onViewClicked through this binder.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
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
    // Bound without a cast, so the field takes whatever View class the layout uses.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvSixTeam = Utils.findRequiredViewAsType(source, R.id.rv_six_team, "field 'rvSixTeam'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tvGuize' and method 'onViewClicked'");
    target.tvGuize = Utils.castView(view, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    viewTvGuize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    // tv_enter is cast to Button despite its prefix, so the layout must declare a Button or a
    // subclass there, or castView throws.
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", Button.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners share this entry point, so the activity dispatches on p0's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SixTeamActivity target = this.target;
    // Reading a local copy lets the null check and the clearing use the same reference. A repeat
    // call throws before it reaches the kept views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.viewLine = null;
    target.rvSixTeam = null;
    target.tvGuize = null;
    target.tvEnter = null;

    // Done after the fields are nulled because these kept views are the only references left to
    // the clicked widgets.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewTvGuize.setOnClickListener(null);
    viewTvGuize = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
  }
}
