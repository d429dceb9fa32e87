package com.cyrevex.www.raltadex.utils.http;

import android.content.Context;

/**
 * Envelope of every tax_sys reply: {"code": ..., "msg": ..., "data": ...}. data is kept as its
 * JSON text (or the encrypted string) and parsed by the caller.
 */
public class BaseModel {

    /**
     * Code of a successful reply.
     */
    public static final String CODE_OK = "200";

    public String code;
    public String msg;
    public String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * True only for a successful reply; HttpRequestUtils reports every other code, the expired
     * login codes 9016 and 9017 included, to its callback's onFailure.
     */
    public boolean isOk(Context context) {
        return CODE_OK.equals(code);
    }
}
