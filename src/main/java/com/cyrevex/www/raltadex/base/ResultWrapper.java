package com.cyrevex.www.raltadex.base;

/**
 * The mall API's reply envelope {"ResultCode": 0, "ResultInfo": "...", "Data": ...}, filled by Gson
 * with the type of Data given through a TypeToken. ResultCode 0 means success; otherwise
 * ResultInfo is the message to show.
 */
public class ResultWrapper<T> {

    private int ResultCode;
    private String ResultInfo;
    private T Data;

    public boolean isSuccess() {
        return ResultCode == 0;
    }

    public String getInfo() {
        return ResultInfo;
    }

    public T getData() {
        return Data;
    }
}
