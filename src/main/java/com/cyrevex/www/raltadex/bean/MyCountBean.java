/*
 * Holds a response with one payload made of three amounts, a count and a list of result rows. Each
 * row pairs contact strings with contract and income figures. Nothing is computed: getters return
 * the stored values and setters overwrite them. The totals, the count and the rows therefore
 * arrive as separate values and are never reconciled with one another here.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MyCountBean {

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

        /**
         * AllMoney, OutMoney and SuplusMoney are each set on their own; the class does not derive
         * SuplusMoney from the other two, so a caller that needs a difference computes it itself.
         */
        private double AllMoney;
        private double OutMoney;
        /**
         * ResultCount is its own int and is not read from ResultList. It can differ from
         * getResultList().size(), for example a count of 40 with 10 rows stored, since neither
         * setter touches the other.
         */
        private int ResultCount;
        private double SuplusMoney;
        /**
         * Null until setResultList is called; setting an empty list leaves ResultCount at whatever
         * was set before.
         */
        private List<ResultListBean> ResultList;

        public double getAllMoney() {
            return AllMoney;
        }

        public void setAllMoney(double AllMoney) {
            this.AllMoney = AllMoney;
        }

        public double getOutMoney() {
            return OutMoney;
        }

        public void setOutMoney(double OutMoney) {
            this.OutMoney = OutMoney;
        }

        public int getResultCount() {
            return ResultCount;
        }

        public void setResultCount(int ResultCount) {
            this.ResultCount = ResultCount;
        }

        public double getSuplusMoney() {
            return SuplusMoney;
        }

        public void setSuplusMoney(double SuplusMoney) {
            this.SuplusMoney = SuplusMoney;
        }

        public List<ResultListBean> getResultList() {
            return ResultList;
        }

        public void setResultList(List<ResultListBean> ResultList) {
            this.ResultList = ResultList;
        }

        /**
         * Static nested row type, so a list of these can be built and passed to setResultList
         * without an outer instance.
         */
        public static class ResultListBean {

            private String RealName;
            private String MobileNumber;
            /**
             * ContractAmount, Money and PercentRate are stored side by side. The class never
             * computes Money from the other two, so any such relation, and whether PercentRate is
             * a fraction or a percentage, is up to the code that fills the row.
             */
            private double ContractAmount;
            private String CategoryName;
            private double Money;
            private String ContractNo;
            /**
             * IncomeType is free text; no method here branches on it.
             */
            private String IncomeType;
            private double PercentRate;
            private String NickName;
            /**
             * CreateTime is kept as a raw string with no format check.
             */
            private String CreateTime;

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String MobileNumber) {
                this.MobileNumber = MobileNumber;
            }

            public double getContractAmount() {
                return ContractAmount;
            }

            public void setContractAmount(double ContractAmount) {
                this.ContractAmount = ContractAmount;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public double getMoney() {
                return Money;
            }

            public void setMoney(double Money) {
                this.Money = Money;
            }

            public String getContractNo() {
                return ContractNo;
            }

            public void setContractNo(String ContractNo) {
                this.ContractNo = ContractNo;
            }

            public String getIncomeType() {
                return IncomeType;
            }

            public void setIncomeType(String IncomeType) {
                this.IncomeType = IncomeType;
            }

            public double getPercentRate() {
                return PercentRate;
            }

            public void setPercentRate(double PercentRate) {
                this.PercentRate = PercentRate;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }
    }
}
