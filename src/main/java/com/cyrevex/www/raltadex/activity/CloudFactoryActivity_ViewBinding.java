/*
 * Binds CloudFactoryActivity's views from a root view to its fields and routes six clickable views
 * to its onViewClicked, then undoes all of it in unbind. The constructor looks up each id and
 * casts it to the field's type. For each clickable view it also keeps a reference, so unbind can
 * later remove that view's listener. unbind may run only once, because a second call finds target
 * cleared and throws.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class CloudFactoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private CloudFactoryActivity target;

  /**
   * Kept only so unbind can detach the click listener; there is one such field per clickable view.
   */
  private View view2131296725;

  private View view2131296836;

  private View view2131296788;

  private View view2131297549;

  private View view2131296882;

  private View view2131296477;

  @UiThread
  public CloudFactoryActivity_ViewBinding(CloudFactoryActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudFactoryActivity_ViewBinding(final CloudFactoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the field and method
    // from the description string; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296725 = view;
    // The debouncing listener drops clicks that come too soon after another one, then passes the
    // view on; onViewClicked must switch on the id, since all six views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no reference here.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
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
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    // viewLine is a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_factory, "field 'ivFactory' and method 'onViewClicked'");
    target.ivFactory = Utils.castView(view, R.id.iv_factory, "field 'ivFactory'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_factory, "field 'layFactory' and method 'onViewClicked'");
    target.layFactory = Utils.castView(view, R.id.lay_factory, "field 'layFactory'", LinearLayout.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.layoutMeiyN = Utils.findRequiredViewAsType(source, R.id.layout_meiy_n, "field 'layoutMeiyN'", LinearLayout.class);
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.lay_goods, "field 'layGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onViewClicked'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", Button.class);
    view2131296477 = view;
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
    CloudFactoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imgBack = null;
    target.imgInformation = null;
    target.tvTitle = null;
    target.ivXiala = null;
    target.tvGengai = null;
    target.viewLine = null;
    target.tabTitle = null;
    target.ivFactory = null;
    target.tvName = null;
    target.tvKefu = null;
    target.layFactory = null;
    target.rvCategory = null;
    target.rvGoods = null;
    target.layoutMeiyN = null;
    target.layGoods = null;
    target.btnService = null;

    // Removing the listeners stops clicks from reaching onViewClicked on an activity whose fields
    // are now null.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
