/*
 * Reads the whole response body as one string and hands it to CommonUtils.resultJson2Bean to build
 * a ResultWrapper. OkHttp allows the body to be read only once.
 */
package com.cyrevex.www.raltadex.listener;

import com.lzy.okgo.convert.Converter;
import com.cyrevex.www.raltadex.base.ResultWrapper;
import com.cyrevex.www.raltadex.utils.CommonUtils;

import okhttp3.Response;

class ResultConvert<T> implements Converter<ResultWrapper<T>> {


    @Override
    public ResultWrapper<T> convertResponse(Response response) throws Throwable {
        return CommonUtils.resultJson2Bean(response.body().string());
    }
}
