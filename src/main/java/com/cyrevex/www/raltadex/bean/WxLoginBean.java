/*
 * Holds a result code, result info and a nested Data with access_token, isregister and BindState,
 * all three kept as Strings. Data is null until set, so callers must check getData() before
 * reading the token. The two status values are not parsed into booleans here, so callers compare
 * the raw strings.
 */
package com.cyrevex.www.raltadex.bean;

public class WxLoginBean {

    private int ResultCode;
    private String ResultInfo;
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String ResultInfo) {
        this.ResultInfo = ResultInfo;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String access_token;
        private String isregister;
        private String BindState;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getIsregister() {
            return isregister;
        }

        public void setIsregister(String isregister) {
            this.isregister = isregister;
        }

        public String getBindState() {
            return BindState;
        }

        public void setBindState(String BindState) {
            this.BindState = BindState;
        }
    }
}
