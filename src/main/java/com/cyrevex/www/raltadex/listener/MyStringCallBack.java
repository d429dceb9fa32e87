package com.cyrevex.www.raltadex.listener;

import android.app.Activity;
import android.util.Log;

import okhttp3.Response;

/**
 * Callback for a request whose body is read as text. A 200 reply reaches onSuccess with the body;
 * any other code fails the request, so onError gets that code and AppCallBack's shared handling
 * (403 sends the user to login, 500/502/404 and others show a toast).
 */
public abstract class MyStringCallBack extends AppCallBack<String> {
    private Activity context;

    public MyStringCallBack(Activity context) {
        this.context = context;
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        // string() reads and closes the body, so it can be read only once per response.
        String body = response.body().string();
        int code = response.code();
        Log.d("MyStringCallBack", "convertResponse: " + code);
        // Only a 200 returns the body. Any other code throws IllegalStateException with the code
        // in the message.
        if (code == 200) {
            response.close();
            return body;
        }
        throw new IllegalStateException("错误代码：" + code);
    }

    /**
     * Does nothing; subclasses handle the body.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

    }
}
