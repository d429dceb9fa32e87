// Local replacement for OkGo 3.x com.lzy.okgo.request.DeleteRequest (not served by any registry): a
// DELETE whose body is the JSON or the multipart form; without either it has no body and the params go
// in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        RequestBody body = contentBody();
        if (body == null) {
            return requestBuilder(true).method("DELETE", null).build();
        }
        return requestBuilder(false).delete(withProgress(body, callback)).build();
    }
}
