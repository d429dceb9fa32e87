// Local replacement for OkGo 3.x com.lzy.okgo.callback.StringCallback (not served by any registry): a
// callback whose body is the answer's text.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
