/*
 * Base OkGo callback for the app's HTTP requests. It stubs the start, progress, finish and cache
 * hooks as no-ops, so subclasses only supply response conversion and success handling. It also
 * centralises error handling: it logs the exception and shows the current activity a toast chosen
 * by HTTP status. A 403 also tears down the chat connection and opens the login screen.
 */
package com.cyrevex.www.raltadex.listener;

import android.app.Activity;
import android.content.Intent;

import com.allen.apputils.AppManger;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;

import raltadex.chat.ChatManager;

import org.eclipse.paho.client.mqttv3.MqttException;

public abstract class AppCallBack<T> extends AbsCallback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {//网络请求异常处理
        OkLogger.printStackTrace(response.getException());
        int errorCode = response.code();
        Activity activity = AppManger.getAppManager().currentActivity();
        switch (errorCode) {
            case 500:
            case 502:
                CommonUtils.showToast(activity, "服务器异常...请稍后再试---Code" + errorCode);
                break;
            case 403:
                CommonUtils.showToast(activity, "登录已过期，请重新登录...");
                // The chat disconnect runs before the login screen opens. An MqttException is only
                // logged, so navigation to login still happens.
                try {
                    ChatManager.getInstance().disConnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(activity, LoginActivity.class);
                i.putExtra("name", "token");
                activity.startActivity(i);
                break;
            // A 401 produces no toast and no redirect.
            case 401:
                break;
            case 404:
                CommonUtils.showToast(activity, "请求路径错误");
                break;
            // Any status not listed above, for example 400 or 503, gets the generic network-lost
            // toast.
            default:
                CommonUtils.showToast(activity, "网络走丢了，请稍后重试~");// 其它均视为网络错误
                break;
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {

    }
}
