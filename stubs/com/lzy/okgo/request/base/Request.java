// Local replacement for OkGo 3.x com.lzy.okgo.request.base.Request (not served by any registry): the
// fluent request (tag, headers, params) that execute() sends through OkGo's OkHttpClient, reporting to
// the callback on the main thread: onStart, then onSuccess or onError, then onFinish. An answer outside
// 2xx, a failed conversion or a network failure goes to onError; a call cancelled by tag reports nothing
// more.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The OkHttp request to send; callback receives the upload progress of a body. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    /** A builder with the url (plain params in its query when withQuery), the headers and the tag. */
    protected okhttp3.Request.Builder requestBuilder(boolean withQuery) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (withQuery) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            // A header put without a value (no token yet) is not sent.
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * Sends the request. The callback may be typed for the body it converts (a StringCallback on a request
     * made as {@code OkGo.get(url)}, whose T is then Object).
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback<? extends T> typed) {
        final Callback<T> callback = (Callback<T>) typed;
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okGo.getOkHttpClient().newCall(generateRequest(callback)).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(call, callback, Response.<T>error(e, null));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        if (!response.isSuccessful()) {
                            response.close();
                            deliver(call, callback, Response.<T>error(new IllegalStateException(
                                    "HTTP " + response.code() + " " + response.message()), response));
                            return;
                        }
                        Response<T> result;
                        try {
                            result = Response.success(callback.convertResponse(response), response);
                        } catch (Throwable t) {
                            result = Response.error(t, response);
                        }
                        deliver(call, callback, result);
                    }
                });
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
