/*
 * Holds a result code, result info and a Data field that, unlike the other response beans, is a
 * plain String rather than a nested object.
 */
package com.cyrevex.www.raltadex.bean;

public class ZfbPayBean {

    private int ResultCode;
    private String ResultInfo;
    private String Data;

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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
