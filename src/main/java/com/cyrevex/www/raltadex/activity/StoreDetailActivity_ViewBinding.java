/*
 * Finds StoreDetailActivity's views by id under a root view, stores them in twenty activity
 * fields, and sends clicks on seven of them to the activity's single onViewClicked(View). The
 * constructor looks the ids up in layout order and casts each one to its field's type. For
 * clickable views it also keeps the view in a private field and attaches a listener. unbind()
 * nulls the target reference, then the fields, then the listeners through the kept views, and
 * throws if called a second time.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the view fields and click handlers of StoreDetailActivity to the views under the given
 * source. unbind() clears them again and throws when called a second time.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() checks it to reject a repeat call.
   */
  private StoreDetailActivity target;

  /**
   * The clicked views are kept so that unbind() can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  /**
   * One kept view for each click target. Seven views carry listeners here, among them the layouts
   * lay_kefu and lay_share, not only buttons and images.
   */
  private View viewBtCommodity;

  private View viewAllMarkMyMiddle;

  private View viewTvCollection;

  private View viewLayKefu;

  private View viewIvXiala;

  private View viewLayShare;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must be found under source with the expected class. Otherwise Utils throws
   * IllegalStateException naming the field, and the fields assigned so far stay set.
   */
  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // All seven listeners share one debounce switch, so two quick taps on different views in the
    // same frame produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity receives the tapped view as p0 and must branch on its id. For example, a
        // tap on lay_share arrives with p0 == target.layShare.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // userIcon must be declared in the layout as a CircleImageView from the de.hdodenhof library,
    // or the cast check throws.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvStoreCollect = Utils.findRequiredViewAsType(source, R.id.tv_store_collect, "field 'tvStoreCollect'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // tv_name through tv_user_name above are display-only fields with no listener attached.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commodity, "field 'btCommodity' and method 'onViewClicked'");
    target.btCommodity = Utils.castView(view, R.id.bt_commodity, "field 'btCommodity'", RadioButton.class);
    viewBtCommodity = view;
    // Listeners sit on each RadioButton rather than on all_mark_radio_group. Re-tapping the
    // already checked button still calls onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout is wired for clicks, so a tap anywhere inside it that no child consumes
    // reaches onViewClicked with the layout as p0.
    view = Utils.findRequiredView(source, R.id.lay_kefu, "field 'layKefu' and method 'onViewClicked'");
    target.layKefu = Utils.castView(view, R.id.lay_kefu, "field 'layKefu'", LinearLayout.class);
    viewLayKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_goods and lay_store are plain field bindings without listeners.
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.lay_goods, "field 'layGoods'", LinearLayout.class);
    target.layStore = Utils.findRequiredViewAsType(source, R.id.lay_store, "field 'layStore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    viewIvXiala = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_category and rv_goods are both required. The layout must hold each RecyclerView at its
    // id.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // lay_share is the seventh and last clickable view. Like lay_kefu it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lay_share, "field 'layShare' and method 'onViewClicked'");
    target.layShare = Utils.castView(view, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    viewLayShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final lookup. A failure here leaves every earlier field assigned and all seven listeners
    // already attached.
    target.allMarkRadioGroup = Utils.findRequiredViewAsType(source, R.id.all_mark_radio_group, "field 'allMarkRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind() throws here instead of dereferencing the already-null kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binder lets go of the activity even if a later step
    // fails.
    this.target = null;

    // All twenty fields are nulled, so activity code that runs after unbind() must tolerate null
    // views.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.tvStoreCollect = null;
    target.tvOrder = null;
    target.tvNumber = null;
    target.tvName = null;
    target.btCommodity = null;
    target.allMarkMyMiddle = null;
    target.tvCollection = null;
    target.layKefu = null;
    target.layGoods = null;
    target.layStore = null;
    target.ivXiala = null;
    target.rvCategory = null;
    target.rvGoods = null;
    target.layShare = null;
    target.allMarkRadioGroup = null;

    // Done through the kept views because the activity fields are already null. Each listener
    // captures target, so detaching it frees the activity from the view tree.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtCommodity.setOnClickListener(null);
    viewBtCommodity = null;
    viewAllMarkMyMiddle.setOnClickListener(null);
    viewAllMarkMyMiddle = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewLayKefu.setOnClickListener(null);
    viewLayKefu = null;
    viewIvXiala.setOnClickListener(null);
    viewIvXiala = null;
    viewLayShare.setOnClickListener(null);
    viewLayShare = null;
  }
}
