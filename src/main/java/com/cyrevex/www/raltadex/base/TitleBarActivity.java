/*
 * A base screen that builds its own view tree. The content comes from getLayoutID, or is an empty
 * RelativeLayout, and is wrapped in a RelativeLayout. Unless showDefaultTitleBar returns false,
 * that wrapper sits below a 50 dp CustomTitlebar whose left icon calls onBackPressed. Subclasses
 * fill in initView, setListener and initData, which run in that order once the content is set.
 * Each screen joins AppManger's list on create and is removed on destroy, and it keeps one loading
 * indicator that is made on first use.
 */
package com.cyrevex.www.raltadex.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.utils.PixelUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class TitleBarActivity extends FragmentActivity {
    public Activity mActivity;
    public Context mContext;
    public CustomTitlebar mTabTitleBar;
    public View mContentView = null;
    public LinearLayout.LayoutParams mContentParams;
    private KProgressHUD loadingHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // On the app's activity stack, which logout and the double-back exit finish as a whole.
        AppManger.getAppManager().addActivity(this);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A screen that implements SoftInputModeIgnore keeps its default keyboard behaviour
        // instead of always hiding the keyboard.
        if (!(this instanceof SoftInputModeIgnore)) {
            getWindow().setSoftInputMode(                         // 窗口获得焦点时始终隐藏键盘
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        int layoutResID = getLayoutID();
        // Zero or a negative ID means no layout, and the empty RelativeLayout below is used.
        if (layoutResID > 0) {
            // With a null root, the XML root's layout params are dropped, so mContentParams
            // decides the content size.
            mContentView = LayoutInflater.from(mContext).inflate(layoutResID, null, true);
        }
        if (mContentView == null) {
            mContentView = new RelativeLayout(this);
        }
        // MATCH_PARENT on both axes, so the content fills the space.
        this.mContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.addView(mContentView, mContentParams);
        if (showDefaultTitleBar()) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            mTabTitleBar = new CustomTitlebar(mContext);
            mTabTitleBar.setBackgroundResource(R.drawable.bg_titlebar);
            mTabTitleBar.setId(R.id.mTabTitleBarID);
            linearLayout.addView(mTabTitleBar, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(50, mContext)));
            mTabTitleBar.setLeftImage(R.drawable.icon_left_back, Color.parseColor("#000000"));
            mTabTitleBar.setLeftClickLisenter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Added after the fixed-height bar, the MATCH_PARENT content takes the height left
            // below it.
            linearLayout.addView(relativeLayout, mContentParams);
            setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            setContentView(relativeLayout, mContentParams);
        }


        // Views are looked up before listeners are attached, and data loads last, so initData can
        // rely on both.
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate.
        AppManger.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @LayoutRes
    public abstract int getLayoutID();

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract void initView();

    /**
     * Subclasses override this to return false for a screen with no default title bar.
     */
    protected boolean showDefaultTitleBar() {
        return true;
    }

    /**
     * Shows the loading indicator. One indicator is made per screen and reused.
     */
    public void showLoading() {
        if (loadingHud == null) {
            loadingHud = KProgressHUD.create(mContext).setLabel("加载中..");
        }
        loadingHud.show();
    }

    /**
     * Closes the loading indicator if it is showing; otherwise nothing happens.
     */
    public void hideLoading() {
        if (loadingHud != null && loadingHud.isShowing()) {
            loadingHud.dismiss();
        }
    }

    /**
     * A marker with no methods, checked only through instanceof in onCreate.
     */
    public interface SoftInputModeIgnore {

    }
}
