/*
 * Carries a result code, a message and a list of DataBean records, each holding a contract number,
 * a creation time as text and a contract amount; accessors only store and return fields.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class ContributeOrderBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData runs, and set by reference, so the caller and this bean share the same
     * list.
     */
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

        private String ContractNo;
        private String AddWhen;
        /**
         * A double defaulting to 0.0; a sum of many amounts can show binary rounding, so round it
         * before display.
         */
        private double ContractAmount;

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
