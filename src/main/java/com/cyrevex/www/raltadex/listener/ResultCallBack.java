/*
 * Callback that parses a response into a ResultWrapper and accepts it only on HTTP 200. Any other
 * status throws, so AppCallBack's error handling runs. onSuccess is empty for subclasses to
 * override.
 */
package com.cyrevex.www.raltadex.listener;

import android.util.Log;

import com.cyrevex.www.raltadex.base.ResultWrapper;

import okhttp3.Response;

public class ResultCallBack<T> extends AppCallBack<ResultWrapper<T>> {
    private ResultConvert<T> convert;


    public ResultCallBack() {
        convert = new ResultConvert<>();
    }

    @Override
    public ResultWrapper<T> convertResponse(Response response) throws Throwable {
        // Parsing happens before the status check, so the body is read even when the code is not
        // 200.
        ResultWrapper<T> data = convert.convertResponse(response);
        int code = response.code();
        Log.d("ResultCallBack", "convertResponse: " + code);
        if (code == 200) {
            response.close();
            return data;
        }
        throw new Exception("网络请求错误" + code);
    }


    @Override
    public void onSuccess(com.lzy.okgo.model.Response<ResultWrapper<T>> response) {

    }
}
