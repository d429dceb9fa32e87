/*
 * Registers itself in a static field on startup, then starts UMeng analytics and the HTTP helper,
 * after the WeChat keys were set in the instance initializer. The signed-in user is cached in a
 * static field: getUserInfo loads it through UserInfoHelp on first use, and clearUserInfo drops it
 * so the next call reloads. logout finishes every activity tracked by AppManager and opens
 * LoginActivity.
 */
package com.cyrevex.www.raltadex.application;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.cyrevex.www.raltadex.bean.LoginModelBean;
import com.cyrevex.www.raltadex.help.UserInfoHelp;
import com.cyrevex.www.raltadex.moudles.login.LoginActivity;
import com.cyrevex.www.raltadex.utils.AppManager;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;

public class TaxaSystemApplication extends MultiDexApplication {
    public static TaxaSystemApplication taxaSystemApplication;
    public static LoginModelBean loginModelBean;

    {
        // An instance initializer runs during construction, so the WeChat keys are set before
        // onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getUserInfo passes this static to UserInfoHelp, so it must be set before any user
        // lookup.
        taxaSystemApplication = this;
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        HttpRequestUtils.initHttp(this);
    }

    public static LoginModelBean getUserInfo() {
        if (loginModelBean == null) {
            loginModelBean = UserInfoHelp.getUserInfo(taxaSystemApplication);
        }
        return loginModelBean;
    }
    public static void clearUserInfo(){
        loginModelBean = null;
    }

    public static TaxaSystemApplication getApplication(){
        return taxaSystemApplication;
    }


    public void logout() {
        AppManager.getAppManager().finishAllActivity();
        // The Application context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start one from it.
        startActivity(new Intent(taxaSystemApplication, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
