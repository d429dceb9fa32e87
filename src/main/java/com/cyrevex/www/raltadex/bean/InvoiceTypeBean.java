/*
 * Holds a response whose payload is a list of code and value string pairs, alongside the result
 * code and message. Both classes only store and return what they are given.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class InvoiceTypeBean {

    /**
     * ResultCode : 1
     * ResultInfo : string
     * Data : [{"ParamCode":"string","ParamValue":"string"}]
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * This is null until setData is called, and getData returns this same list object.
     */
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String resultInfo) {
        ResultInfo = resultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * One pair. Nothing here ties ParamCode to ParamValue or checks that codes are unique within
     * the list, so duplicates stay as separate entries.
     */
    public static class DataBean {
        /**
         * ParamCode : string
         * ParamValue : string
         */

        private String ParamCode;
        private String ParamValue;

        public String getParamValue() {
            return ParamValue;
        }

        public void setParamValue(String paramValue) {
            ParamValue = paramValue;
        }

        public String getParamCode() {
            return ParamCode;
        }

        public void setParamCode(String paramCode) {
            ParamCode = paramCode;
        }
    }
}
