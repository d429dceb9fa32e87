// Local replacement for OkGo 3.x com.lzy.okgo.request.PostRequest (not served by any registry): a POST
// whose body is the JSON, the multipart form, or else the params as an url-encoded form.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        RequestBody body = contentBody();
        if (body == null) {
            body = formBody();
        }
        return requestBuilder(false).post(withProgress(body, callback)).build();
    }
}
