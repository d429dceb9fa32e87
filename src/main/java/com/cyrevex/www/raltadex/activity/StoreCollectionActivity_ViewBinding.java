/*
 * Finds StoreCollectionActivity's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on five of them to the activity's onViewClicked(View). The constructor
 * keeps each clicked view in a private field of this binder. After unbind() has nulled the
 * activity's fields, it uses those kept views to detach the listeners. The binder is built on the
 * UI thread once the content view is set, and unbind() may run only once because it refuses a
 * second call.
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
 * Binds the view fields and click handlers of StoreCollectionActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class StoreCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). Its null state is what blocks a repeated
   * unbind().
   */
  private StoreCollectionActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * One kept view per wired click target: img_back, iv_xiala, bt_commodity, all_mark_my_middle and
   * tv_enter_null.
   */
  private View viewIvXiala;

  private View viewBtCommodity;

  private View viewAllMarkMyMiddle;

  private View viewTvEnterNull;

  @UiThread
  public StoreCollectionActivity_ViewBinding(StoreCollectionActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing under source or
   * has the wrong class. Fields assigned before the failure keep their values.
   */
  @UiThread
  public StoreCollectionActivity_ViewBinding(final StoreCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener is shared across all views, so a second tap in the same frame on any
    // of the five is ignored until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_gengai and img_information get fields but no listeners.
    target.tvGengai = Utils.findRequiredViewAsType(source, R.id.tv_gengai, "field 'tvGengai'", TextView.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast, so any View class at this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Because the listener is on each RadioButton rather than on the group, tapping the button
    // that is already checked still calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_commodity, "field 'btCommodity' and method 'onViewClicked'");
    target.btCommodity = Utils.castView(view, R.id.bt_commodity, "field 'btCommodity'", RadioButton.class);
    viewBtCommodity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_mark_my_middle, "field 'allMarkMyMiddle' and method 'onViewClicked'");
    target.allMarkMyMiddle = Utils.castView(view, R.id.all_mark_my_middle, "field 'allMarkMyMiddle'", RadioButton.class);
    viewAllMarkMyMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allMarkRadioGroup = Utils.findRequiredViewAsType(source, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'", RadioGroup.class);
    // Both RecyclerViews are required ids, so the layout must contain both, even when the activity
    // shows only one at a time.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
    target.ivLogoNull = Utils.findRequiredViewAsType(source, R.id.iv_logo_null, "field 'ivLogoNull'", ImageView.class);
    target.tvContentNull = Utils.findRequiredViewAsType(source, R.id.tv_content_null, "field 'tvContentNull'", TextView.class);
    // The layout must contain tv_enter_null, which the activity reaches through onViewClicked by
    // comparing p0's id.
    view = Utils.findRequiredView(source, R.id.tv_enter_null, "field 'tvEnterNull' and method 'onViewClicked'");
    target.tvEnterNull = Utils.castView(view, R.id.tv_enter_null, "field 'tvEnterNull'", TextView.class);
    viewTvEnterNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. If it throws, every field above has already been assigned but the constructor
    // does not complete.
    target.layNullNetwork = Utils.findRequiredViewAsType(source, R.id.lay_null_network, "field 'layNullNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCollectionActivity target = this.target;
    // A second call throws here rather than reaching the already-null kept views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields, so this binder no longer holds the activity even if a later line
    // fails.
    this.target = null;

    // Every field bound in the constructor is nulled here. Activity code that runs after unbind()
    // must expect null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvGengai = null;
    target.imgInformation = null;
    target.ivXiala = null;
    target.viewLine = null;
    target.btCommodity = null;
    target.allMarkMyMiddle = null;
    target.allMarkRadioGroup = null;
    target.rvGoods = null;
    target.rvStore = null;
    target.ivLogoNull = null;
    target.tvContentNull = null;
    target.tvEnterNull = null;
    target.layNullNetwork = null;

    // The kept views are needed here because the activity fields above were just nulled. Each
    // listener captures target, so removing it frees the activity from the view tree.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewBtCommodity.setOnClickListener(null);
    viewBtCommodity = null;
    viewAllMarkMyMiddle.setOnClickListener(null);
    viewAllMarkMyMiddle = null;
    viewTvEnterNull.setOnClickListener(null);
    viewTvEnterNull = null;
  }
}
