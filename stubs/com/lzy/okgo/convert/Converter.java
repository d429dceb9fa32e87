// Local replacement for OkGo 3.x com.lzy.okgo.convert.Converter (not served by any registry): turns an
// OkHttp answer into the body a callback receives.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    /** Runs on the network thread. */
    T convertResponse(Response response) throws Throwable;
}
