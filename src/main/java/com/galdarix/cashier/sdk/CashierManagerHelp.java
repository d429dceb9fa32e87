/*
 * Entry point for the cashier module. init sets up the FMAgent library and hands out a single
 * Builder, which writes its settings into the shared CashierConfig instance; start then opens
 * CheckstandActivity, and builder() returns that same Builder later. Static helpers also keep one
 * Context and a list of activities that finish closes together. builder() must follow init, and
 * getContext must follow setContext, or each throws NullPointerException.
 */
package com.galdarix.cashier.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.galdarix.cashier.sdk.http.Environment;
import com.galdarix.cashier.sdk.ui.page.BankManagementActivity;
import com.galdarix.cashier.sdk.ui.page.CheckstandActivity;
import com.galdarix.cashier.sdk.ui.page.EditUserDataActivity;
import com.galdarix.cashier.sdk.ui.page.H5WebActivity;
import com.galdarix.cashier.sdk.ui.page.ResultsActivity;

import java.util.ArrayList;

public final class CashierManagerHelp {

    /**
     * Static, so the Context last passed to setContext stays referenced until replaced; the
     * annotation silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * Activities added by addToList, in order of registration; duplicates are allowed because add
     * does not check for an existing entry.
     */
    private static ArrayList<Activity> sActivityList = new ArrayList<>();
    /**
     * Created once by the first init call and reused by every later init and builder() call.
     */
    private static Builder builder;

    /**
     * 隐藏无参构造方法
     */
    private CashierManagerHelp() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /***
     * 以正式环境初始化同盾
     * @param application application
     * @return Builder
     */
    public static Builder init(@NonNull Application application) {
        // Delegates with isTest false, which selects the production FMAgent environment and leaves
        // its logging off.
        return init(application, false);
    }

    /****
     * 初始化同盾，设置是否是测试环境
     * @param application application
     * @param isTest          测试环境是 true
     * @return Builder
     */
    public static Builder init(Context application, boolean isTest) {
        try {
            // isTest picks the sandbox environment, otherwise production; FMAgent logging is
            // opened only in the sandbox case.
            if (isTest) {
                FMAgent.openLog();
            }
            FMAgent.init(application, isTest ? FMAgent.ENV_SANDBOX : FMAgent.ENV_PRODUCTION);
        } catch (FMException exception) {
            exception.printStackTrace();
        }

        // Repeated init calls re-run the FMAgent setup but return the same Builder with its
        // earlier settings intact.
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    /***
     * 获取Builder
     *
     * @return Builder
     */
    public static Builder builder() {
        // Fails fast with a message when init was never called, rather than returning null.
        if (builder == null) {
            throw new NullPointerException("没有在Application初始化init方法");
        }
        return builder;
    }

    /**
     * 收银台调用Builder
     */
    public static class Builder {
        /***
         * 收银台Config
         */
        CashierConfig mConfig;

        /**
         * Each Builder wraps the single CashierConfig instance, so even a Builder made with new
         * instead of init writes the same shared settings.
         */
        public Builder() {
            mConfig = CashierConfig.getConfig();
        }

        /**
         * 设置交易 Token
         *
         * @param tradeToken token
         * @return Builder
         */
        public Builder setTradeToken(String tradeToken) {
            this.mConfig.tradeToken = tradeToken;
            return this;
        }

        /**
         * 快捷支付绑卡请求token
         *
         * @param bindToken token
         * @return Builder
         */
        public Builder setBindToken(String bindToken) {
            this.mConfig.bindToken = bindToken;
            return this;
        }

        /**
         * ToolBar 背景色 (非必填)
         *
         * @param bgToolBar @ColorRes int
         * @return Builder
         */
        public Builder setToolBarBgColor(Integer bgToolBar) {
            // -1 restores the default resource id; any other value is stored as given. The Integer
            // is unboxed for the comparison, so null throws NullPointerException. The appearance
            // setters below follow the same rule.
            if (bgToolBar == -1) {
                this.mConfig.bgToolBar = R.color.bg_blue;
            } else {
                this.mConfig.bgToolBar = bgToolBar;
            }
            return this;
        }

        /**
         * 收银台按钮背景 (非必填)
         *
         * @param bgBtn @DrawableRes int
         * @return Builder
         */
        public Builder setBtnBg(Integer bgBtn) {
            if (bgBtn == -1) {
                this.mConfig.bgBtn = R.drawable.bg_btn_blue_selector;
            } else {
                this.mConfig.bgBtn = bgBtn;
            }

            return this;
        }

        /**
         * ToolBarTextColor 文本颜色 (非必填)
         *
         * @param textColor @ColorRes int
         * @return Builder
         */
        public Builder setToolBarTextColor(Integer textColor) {
            if (textColor == -1) {
                this.mConfig.toolBarTextColor = R.color.text_white;
            } else {
                this.mConfig.toolBarTextColor = textColor;
            }
            return this;
        }

        /***
         * 按钮文字颜色
         * @param textColor color
         * @return Builder
         */
        public Builder setBtnTextColor(Integer textColor) {
            if (textColor == -1) {
                this.mConfig.btnTextColor = R.color.btn_text_color;
            } else {
                this.mConfig.btnTextColor = textColor;
            }
            return this;
        }

        /**
         * ToolBarTextNotClickColor 未点击文本颜色 (非必填)
         *
         * @param textColor int
         * @return Builder
         */
        public Builder setToolBarTextNotClickColor(Integer textColor) {
            if (textColor == -1) {
                this.mConfig.toolBarTextNotClickColor = R.color.text_white_71ffffff;
            } else {
                this.mConfig.toolBarTextNotClickColor = textColor;
            }
            return this;
        }


        /**
         * ToolBar 返回图标 (非必填)
         *
         * @param img @DrawableRes int
         * @return Builder
         */
        public Builder setBtnBackImge(Integer img) {
            if (img == -1) {
                this.mConfig.btnBack = R.drawable.ic_back;
            } else {
                this.mConfig.btnBack = img;
            }
            return this;
        }

        /**
         * 支付接口状态回调
         *
         * @param callback CashierCallback
         * @return Builder
         */
        public Builder setCallback(onCashierCallback callback) {
            this.mConfig.mCallback = callback;
            return this;
        }

        /***
         * @param environment 切换环境，默认是正式
         * @return Builder
         */
        public Builder setHttpUrl(Environment environment) {
            // Copies the environment's url, then sets isdebug true for every environment except
            // PRODUCTION; a null environment throws NullPointerException at the url read.
            mConfig.httpUrl = environment.url;
            if (environment != Environment.PRODUCTION) {
                mConfig.isdebug = true;
            } else {
                mConfig.isdebug = false;
            }
            return this;
        }

        /**
         * 启动收银台
         *
         * @param context 上下文
         */

        public void start(Context context) {
            // The Intent carries no extras; the settings made through this Builder are held only
            // in the shared CashierConfig.
            context.startActivity(new Intent(context, CheckstandActivity.class));
        }
    }


    /**
     * 获取Context
     *
     * @return Context
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new NullPointerException("sApplication 没初始");
        }
        return sContext;
    }

    /**
     * 设置程序的Context，传入 null 时忽略
     *
     * @param context 上下文
     */
    public static void setContext(Context context) {
        // Null is ignored, so once set the Context can be replaced but never cleared.
        if (context != null) {
            sContext = context;
        }
    }

    /**
     * 关闭已记录的收银台页面并清空列表
     */
    public static void finish() {
        for (int i = 0, activityNum = sActivityList.size(); i < activityNum; i++) {
            if (sActivityList.get(i) == null) {
                continue;
            }
            Activity activity = sActivityList.get(i);

            // Only these five page classes are finished, matched by exact class so subclasses are
            // not; any other registered activity stays open but is still dropped from the list by
            // the clear below.
            if (activity.getClass() == CheckstandActivity.class) {
                activity.finish();
            }

            if (activity.getClass() == BankManagementActivity.class) {
                activity.finish();
            }

            if (activity.getClass() == EditUserDataActivity.class) {
                activity.finish();
            }

            if (activity.getClass() == H5WebActivity.class) {
                activity.finish();
            }

            if (activity.getClass() == ResultsActivity.class) {
                activity.finish();
            }


        }
        sActivityList.clear();
    }

    /**
     * 记录未结束的页面
     *
     * @param activity activity
     */

    public static void addToList(Activity activity) {
        // Skips activities already finishing, so a page that is closing is never recorded.
        if (activity != null && !activity.isFinishing()) {
            sActivityList.add(activity);
        }
    }

    /**
     * 移除已记录的页面
     *
     * @param activity activity
     */
    public static void removeFromList(Activity activity) {
        if (sActivityList != null) {
            // remove(Object) drops only the first matching entry, so an activity added twice stays
            // listed once after one removal; a null argument removes nothing, as addToList never
            // stores null.
            if (sActivityList.contains(activity)) {
                sActivityList.remove(activity);
            }
        }
    }
}
