/*
 * Stores the logged-in user's LoginModelBean as a JSON string in a private shared-preferences file
 * and reads it back. Saving also calls TaxaSystemApplication.clearUserInfo() after the write.
 * Reading falls back to an empty bean when nothing is stored.
 */
package com.cyrevex.www.raltadex.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.bean.LoginModelBean;
import com.cyrevex.www.raltadex.utils.JsonUtils;

import java.lang.reflect.Type;

public class UserInfoHelp {
    public static final String USERINFO = "user_info";

    //保存用户信息到本地
    public static void saveUserInfo(Context cxt, LoginModelBean bean) {
        Context mContext = cxt.getApplicationContext();
        SharedPreferences prefs = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_info", JsonUtils.GSON.toJson(bean));
        // commit() writes synchronously, so the write has finished before the application cache is
        // cleared below.
        editor.commit();

        // 清空用户信息缓存
        TaxaSystemApplication.clearUserInfo();
    }

    public static LoginModelBean getUserInfo(Context cxt) {
        Context mContext = cxt.getApplicationContext();
        SharedPreferences prefs = mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        Type type = new TypeToken<LoginModelBean>() {
        }.getType();
        // When nothing is saved, the empty default string makes Gson return null, which the check
        // below turns into an empty bean.
        LoginModelBean bean = JsonUtils.GSON.fromJson(prefs.getString("user_info", ""), type);
        if (bean == null) {
            bean = new LoginModelBean();
        }
        return bean;
    }

}
