/*
 * Holds a result code, a result message and a payload with a prize name and a prize code, all
 * stored and returned as given with no checks.
 */
package com.cyrevex.www.raltadex.bean;

public class PrizedrawBean {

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

       private  String PrizeName;
       private  String PrizeCode;

        public String getPrizeName() {
            return PrizeName;
        }

        /**
         * The parameter name is lower-case, so the bare field name here refers to the field. If
         * the parameter had the field's exact name, this line would assign the parameter to
         * itself.
         */
        public void setPrizeName(String prizeName) {
            PrizeName = prizeName;
        }

        public String getPrizeCode() {
            return PrizeCode;
        }

        public void setPrizeCode(String prizeCode) {
            PrizeCode = prizeCode;
        }
    }
}
