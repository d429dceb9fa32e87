// Local replacement for OkGo 3.x com.lzy.okgo.request.GetRequest (not served by any registry): a GET
// with the params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        return requestBuilder(true).get().build();
    }
}
