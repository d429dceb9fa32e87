package com.cyrevex.www.raltadex.bean;

/**
 * Account balance response: a result code, its message and the balance in Data.
 */
public class AccontPriceBean {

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

    public static class DataBean {

        private double TotalBonus;

        public double getTotalBonus() {
            return TotalBonus;
        }
    }
}
