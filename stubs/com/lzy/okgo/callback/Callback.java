// Local replacement for OkGo 3.x com.lzy.okgo.callback.Callback (not served by any registry): what a
// request reports, on the main thread, in this order: onStart, then onSuccess or onError, then onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    /** A failed call: code() is the HTTP status, or -1 when no answer came back. */
    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
