/*
 * Holds a response listing per-contract amount records, each with contract number, time added,
 * contract amount, rate and bonus amount. Values pass through setters and getters unchanged, and
 * getData returns the live list, null when unset.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class OrderAmountBean {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * BonusAmount, ContractAmount and Rate are stored separately and no bonus is derived here.
         * With ContractAmount 1000.0 and Rate 0.05, the bonus is whatever was set, not necessarily
         * 50.0, and any recomputation runs in double arithmetic with its rounding.
         */
        private double BonusAmount;
        private double ContractAmount;
        private String ContractNo;
        private String AddWhen;
        private double Rate;

        public double getRate() {
            return Rate;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public double getBonusAmount() {
            return BonusAmount;
        }

        public void setBonusAmount(double BonusAmount) {
            this.BonusAmount = BonusAmount;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String ContractNo) {
            this.ContractNo = ContractNo;
        }

        public String getAddWhen() {
            return AddWhen;
        }

        public void setAddWhen(String AddWhen) {
            this.AddWhen = AddWhen;
        }

        public double getContractAmount() {
            return ContractAmount;
        }

        public void setContractAmount(double ContractAmount) {
            this.ContractAmount = ContractAmount;
        }
    }
}
