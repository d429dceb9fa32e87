package com.cyrevex.www.raltadex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat order response. Data is written back to JSON and read by key when the payment request
 * is built, so it keeps WeChat's own keys.
 */
public class WxPayBean {

    private int ResultCode;
    private String ResultInfo;
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Only serialized again, never read field by field, so it has no accessors. "package" is a
     * Java keyword, hence the field name packageX.
     */
    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;
    }
}
