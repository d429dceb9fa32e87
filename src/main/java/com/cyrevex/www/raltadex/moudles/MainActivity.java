/*
 * Home screen with a bottom tab bar. The home and "my" tabs swap fragments inside one container,
 * while the middle tab opens ZzgActivity as a separate screen. Each fragment is created the first
 * time it is needed and added once; after that it is only hidden and shown, so it keeps its state
 * across tab switches. On start the screen requests version details from the server and passes any
 * parsed UpdateVersionBean to UpdateMain. Pressing back twice within two seconds exits the app.
 */
package com.cyrevex.www.raltadex.moudles;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.moudles.homepage.fragment.HomePageFragment;
import com.cyrevex.www.raltadex.moudles.intelligentmanufacturingvalley.ZzgActivity;
import com.cyrevex.www.raltadex.moudles.my.fragment.MyFragment;
import com.cyrevex.www.raltadex.moudles.update.UpdateMain;
import com.cyrevex.www.raltadex.moudles.update.UpdateVersionBean;
import com.cyrevex.www.raltadex.utils.AppManager;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

public class MainActivity extends TitleBarActivity {

    private ImageView iv_home_page;
    private LinearLayout ll_home_page;
    private ImageView iv_zzg;
    private LinearLayout ll_zzg;
    private ImageView iv_my;
    private LinearLayout ll_my;

    /**
     * This holds the time of the previous back press. onKeyDown uses it to ignore a second press
     * that comes under 100 ms after it.
     */
    private long keyDownTime;                    // 保存按键时间;
    /**
     * This is true during the 2-second window after a first back press.
     */
    private boolean isExit;                      // 是否退出;
    private HomePageFragment homePageFragment;   // 首页
    private MyFragment myFragment;

    @Override
    protected boolean showDefaultTitleBar() {
        return false;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected  void initView() {
        iv_home_page = (ImageView) findViewById(R.id.iv_home_page);
        ll_home_page = (LinearLayout) findViewById(R.id.ll_home_page);

        iv_zzg = (ImageView) findViewById(R.id.iv_zzg);
        ll_zzg = (LinearLayout) findViewById(R.id.ll_zzg);

        iv_my = (ImageView) findViewById(R.id.iv_my);
        ll_my = (LinearLayout) findViewById(R.id.ll_my);

        // The home fragment is added at startup so the home tab shows on launch. Storing it in the
        // field makes the tab click show this instance instead of adding a second one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homePageFragment = new HomePageFragment();
        transaction.add(R.id.fl_main, homePageFragment);
        // The state-loss variant does not throw if the activity's state was already saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        ll_home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // All tab icons are reset first, and then only the chosen one is highlighted.
                resetTabBtn();
                iv_home_page.setImageResource(R.drawable.homepage_bottom_selected);
                // Every added fragment is hidden before one is shown, so only one is visible at a
                // time.
                hideFrament(transaction);
                if (homePageFragment != null) {
                    transaction.show(homePageFragment);
                } else {
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.fl_main, homePageFragment);
                }
                transaction.commitAllowingStateLoss();
            }
        });
        ll_zzg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The middle tab opens a separate screen and leaves the tab icons and fragments
                // unchanged.
                startActivity(new Intent(mContext, ZzgActivity.class));
            }
        });
        ll_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                resetTabBtn();
                iv_my.setImageResource(R.drawable.my_bottom_selected);
                hideFrament(transaction);
                // The "my" fragment exists only after this tab is first tapped. Until then it is
                // created and added rather than shown.
                if (myFragment != null) {
                    transaction.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fl_main, myFragment);
                }
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        requestVersionInfo();
    }

    /**
     * 检查版本号
     */
    private void requestVersionInfo() {
        // The loading indicator is hidden in both the success and failure callbacks.
        showLoading();
        try {
            // The request sends the current version name so the server can return the matching
            // version details.
            new HttpRequestUtils(mContext).url("tax_sys/version/versionDetails/")
                    .params("versionType", "1")
                    .params("versionNum", UpdateMain.getVersionName(mContext))
                    .getReturnAll(new ResultCallback() {
                        @Override
                        public void onSuccess(String result, String info) {
                            hideLoading();
                            // If the result does not parse into a bean, no update flow starts.
                            UpdateVersionBean bean = JsonUtils.getObject(result, UpdateVersionBean.class);
                            if (bean != null) {
                                new UpdateMain(mActivity, bean).start();
                            }
                        }

                        @Override
                        public void onFailure(String result, String info) {
                            hideLoading();
                            // On failure, the info message from the request is shown as a toast.
                            ShowUtil.showToast(mContext, info);
                        }
                    }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏所有的添加的fragment
     */
    public void hideFrament(FragmentTransaction transaction) {
        // Null checks are needed because each fragment exists only after it has first been
        // created.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * 重置底部按钮为未选中状态
     */
    protected void resetTabBtn() {
        // All three icons are reset, including the middle tab's, which has no fragment.
        iv_home_page.setImageResource(R.drawable.homepage_bottom__unselected);
        iv_zzg.setImageResource(R.drawable.zzg_bottom_unselected);
        iv_my.setImageResource(R.drawable.my_bottom_unselected);
    }

    /**
     * 双击实现退出应用程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The gap is computed before keyDownTime is overwritten, so it measures the time since the
        // previous back press. For example, presses at t=1000 and t=1500 give 500, which is enough
        // to exit.
        long timeDiff = System.currentTimeMillis() - keyDownTime;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyDownTime = System.currentTimeMillis();
            // On the first press, the flag is set, a hint is shown and the flag is cleared after
            // 2000 ms. Returning true keeps the activity open.
            if (!isExit) {
                isExit = true;
                ShowUtil.showToast(mContext, "再按一次退出应用");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                return true;
            } else {
                // A second press within 100 ms of the previous one, for example at 1050 after
                // 1000, is consumed without exiting. The window stays open for a later press.
                if (timeDiff > 100) {
                    AppManager.getAppManager().appExit();
                    // After the app exit is requested, the back event still goes to default
                    // handling.
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            }
        }
        // Keys other than back get the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

}
