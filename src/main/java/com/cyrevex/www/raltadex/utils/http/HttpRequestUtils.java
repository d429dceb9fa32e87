/*
 * Per-request builder that collects a URL, parameters and a cancellation tag, then sends them
 * through a new OkGoBuilder with one of six methods: post and put send the parameters as one
 * encrypted JSON string, while postReturnAll, getReturnAll, deleteReturnAll and putReturnAll send
 * them unchanged after logging them. Every method parses the response body into BaseModel with
 * fastjson and reports through ResultCallback: onSuccess with data and message, or onFailure with
 * a code string and message for parse errors, server error codes and transport errors. The tag is
 * the constructor's context, so cancelCall with that context cancels its requests.
 */
package com.cyrevex.www.raltadex.utils.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.utils.ShowUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理类
 */

public class HttpRequestUtils {
    /**
     * Set by url(), which must be called before any send method because the callbacks and logging
     * read it.
     */
    private String url;
    /**
     * Parameters accumulate across params calls and are not cleared after a send, so reusing an
     * instance resends earlier keys.
     */
    private Map<String, Object> params = new HashMap<>();
    private Object tag;
    private Context context;

    public HttpRequestUtils(Context context) {
        this.context = context;
        // The context doubles as the OkGo tag, which is what cancelCall matches on.
        this.tag = context;
    }

    public HttpRequestUtils url(String url) {
        // Anything starting with "http", https included, is used as is; otherwise the path is
        // appended to the fixed base address, which already ends in a slash, so callers pass paths
        // without a leading one.
        if (url.startsWith("http")) {
            this.url = url;
        } else {
            this.url = "http://api.example:8083/" + url;
        }
        return this;
    }

    public HttpRequestUtils params(Map<String, Object> params) {
        // Later keys overwrite earlier ones with the same name.
        this.params.putAll(params);
        return this;
    }

    public HttpRequestUtils params(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * ERROR_NET is matched against the response code in handleError; both codes reach callbacks as
     * strings.
     */
    public static class Code {
        /**
         * 网络出错
         */
        public static final int ERROR_NET = -1;
        /**
         * Reported as the string "-300" when the response body does not parse into a BaseModel.
         */
        public static final int ERROR_PARSE = -300;
    }

    public static void initHttp(Application application) {
        // Must run once before any request is sent, since it installs the OkHttp client OkGo uses.
        OkGoBuilder.init(application);
    }

    public static void cancelCall(Object tag) {
        // Cancels every OkGo request carrying this tag; passing the context used to build requests
        // cancels them all.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Sends a POST whose only parameter is "json", holding the encrypted JSON of the collected
     * parameters; isAuthorization adds the stored user token as the Authorization header.
     */
    public void post(final ResultCallback callback, boolean isAuthorization) {
        new OkGoBuilder()
                .url(url)
                .tag(tag)
                .params(addPublicParamsDES(params))
                .callback(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Logs at error level even on success, with the full body.
                        Log.e("请求成功", url + "\n" + response.body());
                        BaseModel result = null;
                        try {
                            // A malformed body makes parseObject throw JSONException, which is
                            // caught so result stays null and the parse-failure branch runs.
                            result = JSON.parseObject(response.body(),
                                    BaseModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            callback.onFailure(Code.ERROR_PARSE + "", "解析出错");
                            return;
                        }
                        // Codes "9016" and "9017" are checked only after isOk returns false and
                        // get a fixed re-login message instead of the server's msg; any other code
                        // passes the server's message through.
                        if (result.isOk(context)) {
                            callback.onSuccess(result.getData(), result.getMsg());
                        } else if ("9016".equals(result.code) || "9017".equals(result.code)) {
                            //登录信息过期
                            callback.onFailure(result.getCode(), "登录信息过期,请重新登录");
                        } else {
                            callback.onFailure(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Lets the StringCallback base handle the error first, then handleError
                        // logs, toasts and notifies the callback.
                        super.onError(response);
                        handleError(response, callback);
                    }

                })
                .post(isAuthorization);
    }

    /**
     * Same response handling as post, but the parameters are logged as a query string and sent
     * unencrypted as a JSON body.
     */
    public void postReturnAll(final ResultCallback callback, boolean isAuthorization) {
        new OkGoBuilder()
                .url(url)
                .tag(tag)
                .params(addPublicParams(params))
                .callback(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("请求成功", url + "\n" + response.body());
                        BaseModel result = null;
                        try {
                            result = JSON.parseObject(response.body(),
                                    BaseModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            callback.onFailure(Code.ERROR_PARSE + "", "解析出错");
                            return;
                        }
                        if (result.isOk(context)) {
                            callback.onSuccess(result.getData(), result.getMsg());
                        } else if ("9016".equals(result.code) || "9017".equals(result.code)) {
                            //登录信息过期
                            callback.onFailure(result.getCode(), "登录信息过期,请重新登录");
                        } else {
                            callback.onFailure(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(response, callback);
                    }

                })
                .post(isAuthorization);
    }

    /**
     * Sends as GET, with each parameter turned into a query value by OkGoBuilder.get.
     */
    public void getReturnAll(final ResultCallback callback, boolean isAuthorization) {
        new OkGoBuilder()
                .url(url)
                .tag(tag)
                .params(addPublicParams(params))
                .callback(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("请求成功", url + "\n" + response.body());
                        BaseModel result = null;
                        try {
                            result = JSON.parseObject(response.body(),
                                    BaseModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            callback.onFailure(Code.ERROR_PARSE + "", "解析出错");
                            return;
                        }
                        if (result.isOk(context)) {
                            callback.onSuccess(result.getData(), result.getMsg());
                        } else if ("9016".equals(result.code) || "9017".equals(result.code)) {
                            //登录信息过期
                            callback.onFailure(result.getCode(), "登录信息过期,请重新登录");
                        } else {
                            callback.onFailure(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(response, callback);
                    }

                })
                .get(isAuthorization);
    }

    /**
     * Sends as DELETE with the parameters as a plain JSON body.
     */
    public void deleteReturnAll(final ResultCallback callback, boolean isAuthorization) {
        new OkGoBuilder()
                .url(url)
                .tag(tag)
                .params(addPublicParams(params))
                .callback(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("请求成功", url + "\n" + response.body());
                        BaseModel result = null;
                        try {
                            result = JSON.parseObject(response.body(),
                                    BaseModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            callback.onFailure(Code.ERROR_PARSE + "", "解析出错");
                            return;
                        }
                        if (result.isOk(context)) {
                            callback.onSuccess(result.getData(), result.getMsg());
                        } else if ("9016".equals(result.code) || "9017".equals(result.code)) {
                            //登录信息过期
                            callback.onFailure(result.getCode(), "登录信息过期,请重新登录");
                        } else {
                            callback.onFailure(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(response, callback);
                    }

                })
                .delete(isAuthorization);
    }

    /**
     * Sends as PUT with the parameters as a plain JSON body; put differs only in encrypting them.
     */
    public void putReturnAll(final ResultCallback callback, boolean isAuthorization) {
        new OkGoBuilder()
                .url(url)
                .tag(tag)
                .params(addPublicParams(params))
                .callback(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("请求成功", url + "\n" + response.body());
                        BaseModel result = null;
                        try {
                            result = JSON.parseObject(response.body(), BaseModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            callback.onFailure(Code.ERROR_PARSE + "", "解析出错");
                            return;
                        }
                        if (result.isOk(context)) {
                            callback.onSuccess(result.getData(), result.getMsg());
                        } else if ("9016".equals(result.code) || "9017".equals(result.code)) {
                            //登录信息过期
                            callback.onFailure(result.getCode(), "登录信息过期,请重新登录");
                        } else {
                            callback.onFailure(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(response, callback);
                    }

                })
                .put(isAuthorization);
    }

    /**
     * Sends as PUT with the same single encrypted "json" parameter as post.
     */
    public void put(final ResultCallback callback, boolean isAuthorization) {
        new OkGoBuilder()
                .url(url)
                .tag(tag)
                .params(addPublicParamsDES(params))
                .callback(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("请求成功", url + "\n" + response.body());
                        BaseModel result = null;
                        try {
                            result = JSON.parseObject(response.body(), BaseModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            callback.onFailure(Code.ERROR_PARSE + "", "解析出错");
                            return;
                        }
                        if (result.isOk(context)) {
                            callback.onSuccess(result.getData(), result.getMsg());
                        } else if ("9016".equals(result.code) || "9017".equals(result.code)) {
                            //登录信息过期
                            callback.onFailure(result.getCode(), "登录信息过期,请重新登录");
                        } else {
                            callback.onFailure(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(response, callback);
                    }

                })
                .put(isAuthorization);
    }

    /**
     * 报错的统一处理
     */
    private void handleError(Response<String> response, ResultCallback callback) {
        String errMsg;
        // A code of -1 is shown as a network error; any other code becomes a message like "404 --
        // Not Found".
        if (response.code() == Code.ERROR_NET) {
            errMsg = "网络异常";
        } else {
            errMsg = response.code() + " -- " + response.message();
        }
        Log.e("HTTP", url + "\n" + errMsg);
        // The toast goes through ShowUtil's 3-second throttle, so it can be dropped while the
        // callback below still fires.
        ShowUtil.showToast(context, errMsg);
        if (callback != null) {
            // The failure code passed on is the response code as a string.
            callback.onFailure(response.code() + "", errMsg);
        }
        Throwable e = response.getException();
        if (e != null) {
            e.printStackTrace();
        }
    }

    /**
     * 将参数转为JSON并加密，放入"json"参数中
     */
    private Map<String, Object> addPublicParamsDES(Map<String, Object> params) {
        String json = JSON.toJSONString(params);
        Log.d("HTTP", url + "?data=" + json);
        Map<String, Object> newParams = new HashMap<>();
        try {
            // The result is a new map whose single key is "json", so the caller's map is left
            // untouched.
            newParams.put("json", RSAUtils.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption throws, the same key carries the unencrypted JSON instead, so the
            // request is still sent.
            newParams.put("json",json);
        }
        return newParams;
    }

    /**
     * 打印请求地址及参数，参数原样返回
     */
    private Map<String, Object> addPublicParams(Map<String, Object> params) {
        // This local url shadows the field and only builds a log line.
        StringBuffer url = new StringBuffer();
        url.append(this.url)
                .append("?");
        for (String key : params.keySet()) {
            url.append(key)
                    .append("=")
                    .append(params.get(key))
                    .append("&");
        }
        // Drops the last character: the trailing "&", or the "?" when there are no parameters;
        // {a=1, b=2} logs the URL followed by "?a=1&b=2", in HashMap order.
        Log.d("HTTP", url.substring(0, url.length() - 1));
        // The same map instance is returned, so the collected parameters pass through unchanged.
        return params;
    }

}
