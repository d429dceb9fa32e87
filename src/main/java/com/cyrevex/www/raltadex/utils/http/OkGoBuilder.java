/*
 * Thin wrapper over OkGo: init configures the shared OkHttp client once, the chained setters
 * collect a URL, parameters, a tag and a StringCallback, and post, get, delete or put sends the
 * request asynchronously, with an optional Authorization header. After each send, reset clears
 * params, tag and callback but keeps url, so a reused builder, such as the shared one from
 * getInstance, needs tag and callback set again for every request; HttpRequestUtils instead makes
 * a fresh builder per call.
 */
package com.cyrevex.www.raltadex.utils.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * 网络连接封装类
 */

public class OkGoBuilder {

    /**
     * Merged from every params call until the next send clears it.
     */
    private Map<String, Object> params = new HashMap<>();
    private String url;
    private Object tag;
    private StringCallback callback;
    private static OkGoBuilder mOkGoBuilder;

    /**
     * Lazily creates one shared builder, re-checking under the class lock before constructing it.
     */
    public static OkGoBuilder getInstance() {
        if (mOkGoBuilder == null) {
            synchronized (OkGoBuilder.class) {
                if (mOkGoBuilder == null) {
                    mOkGoBuilder = new OkGoBuilder();
                }
            }
        }
        return mOkGoBuilder;
    }

    /*
     * 在全局Application中调用，初始化OkGo
     */
    public static void init(Application app) {
        //初始化OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setColorLevel(Level.INFO);
        // Print level NONE makes the interceptor log nothing; the color level only sets which
        // java.util.logging level its lines would use.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        //全局的读取超时时间
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);

        //使用初始化的OkHttpClient对象
        //最后一步初始化，必须调用
        OkGo.getInstance()
                .init(app)
                .setOkHttpClient(builder.build());
    }

    public OkGoBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkGoBuilder params(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public OkGoBuilder params(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    public OkGoBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkGoBuilder callback(StringCallback callback) {
        this.callback = callback;
        return this;
    }

    public void post(boolean isAuthorization) {
        if (isAuthorization) {
            // The header value is the token of the user info held by TaxaSystemApplication; params
            // go as a Gson JSON body.
            OkGo.<String>post(url)
                    .headers("Authorization", TaxaSystemApplication.getUserInfo().token)
                    .upJson(JsonUtils.GSON.toJson(params))
                    .tag(tag)
                    .execute(callback);
        } else {
            OkGo.<String>post(url)
                    .upJson(JsonUtils.GSON.toJson(params))
                    .tag(tag)
                    .execute(callback);
        }
        // Clearing here is fine: upJson has already serialized the params and execute has already
        // received the callback, so the queued request keeps what it needs.
        reset();
    }

    public void get(boolean isAuthorization) {
        HttpParams httpParams = new HttpParams();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // GET has no body, so each value is sent as its String.valueOf text in the query; a
            // null value becomes "null".
            httpParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (isAuthorization) {
            OkGo.<String>get(url)
                    .headers("Authorization", TaxaSystemApplication.getUserInfo().token)
                    .params(httpParams)
                    .tag(tag)
                    .execute(callback);
        } else {
            OkGo.<String>get(url)
                    .params(httpParams)
                    .tag(tag)
                    .execute(callback);
        }
        reset();
    }

    public void delete(boolean isAuthorization) {
        if (isAuthorization) {
            // DELETE carries the parameters as a JSON body like POST.
            OkGo.<String>delete(url)
                    .headers("Authorization", TaxaSystemApplication.getUserInfo().token)
                    .upJson(JsonUtils.GSON.toJson(params))
                    .tag(tag)
                    .execute(callback);
        } else {
            OkGo.<String>delete(url)
                    .upJson(JsonUtils.GSON.toJson(params))
                    .tag(tag)
                    .execute(callback);
        }
        reset();
    }

    public void put(boolean isAuthorization) {
        if (isAuthorization) {
            OkGo.<String>put(url)
                    .headers("Authorization", TaxaSystemApplication.getUserInfo().token)
                    .upJson(JsonUtils.GSON.toJson(params))
                    .tag(tag)
                    .execute(callback);
        } else {
            OkGo.<String>put(url)
                    .upJson(JsonUtils.GSON.toJson(params))
                    .tag(tag)
                    .execute(callback);
        }
        reset();
    }

    /**
     * url is not cleared, so the next send on the same builder goes to the previous URL unless url
     * is set again.
     */
    private void reset() {
        params.clear();
        tag = null;
        callback = null;
    }
}
