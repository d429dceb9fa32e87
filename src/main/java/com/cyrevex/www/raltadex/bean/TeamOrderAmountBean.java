/*
 * Holds a result code, a message and a list of contract records. Each record has an amount, a
 * bonus amount, a rate, a contract number, a time string, a real name, a user type and the user
 * name it belongs to. The classes only store values. BonusAmount is its own field and is not
 * computed here from ContractAmount and Rate, so the three can disagree with no check.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class TeamOrderAmountBean {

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

        private double ContractAmount;
        private String RealName;
        private String UserType;
        private double BonusAmount;
        /**
         * Rate is a bare double with no stated scale. For a contract of 1000.0, a rate of 0.05
         * gives 50.0 when multiplied, while a rate of 5.0 gives 5000.0. This class cannot tell
         * which scale a stored value uses.
         */
        private double Rate;
        private String ContractNo;
        /**
         * The time is a raw string and is not parsed here.
         */
        private String AddWhen;
        private String BelongUsername;

        public double getContractAmount() {
            return ContractAmount;
        }

        public void setContractAmount(double ContractAmount) {
            this.ContractAmount = ContractAmount;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public double getBonusAmount() {
            return BonusAmount;
        }

        public void setBonusAmount(double BonusAmount) {
            this.BonusAmount = BonusAmount;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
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

        public String getBelongUsername() {
            return BelongUsername;
        }

        public void setBelongUsername(String BelongUsername) {
            this.BelongUsername = BelongUsername;
        }
    }
}
