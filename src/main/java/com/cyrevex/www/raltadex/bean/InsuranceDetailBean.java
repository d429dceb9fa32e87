/*
 * Holds a response that carries the result code, the message and one content string. Unlike the
 * insurance list, Data here is a single DataBean and not a list.
 */
package com.cyrevex.www.raltadex.bean;

@SuppressWarnings("ALL")
public class InsuranceDetailBean {

    /**
     * ResultCode : 1
     * ResultInfo : string
     * Data : {"InsuranceContent":"string"}
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * getData returns null until setData is called, so read the content only after checking it.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        /**
         * InsuranceContent : string
         */

        private String InsuranceContent;

        public String getInsuranceContent() {
            return InsuranceContent;
        }

        public void setInsuranceContent(String insuranceContent) {
            InsuranceContent = insuranceContent;
        }
    }
}
