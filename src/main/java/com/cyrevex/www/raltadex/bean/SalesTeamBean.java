/*
 * Holds a result code, a result message and a payload with one person's contract amounts, account
 * amount and contact fields, together with a list of member entries. Each getter returns exactly
 * what its setter stored, and no method computes or checks anything. The payload and member types
 * are static nested classes, so each can be built on its own. None of the classes implements
 * Serializable.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class SalesTeamBean {

    /**
     * A primitive int, so a missing result code reads as 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData is called, so callers must check it before reading any amount or the
     * member list.
     */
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

    /**
     * This class is static, so it needs no SalesTeamBean instance to be created.
     */
    public static class DataBean {

        /**
         * ExtraContractAmount and ExtraBonus are ints while the other amounts are doubles, so
         * these two cannot hold fractional values.
         */
        private int ExtraContractAmount;
        private String HeadImageUrl;
        /**
         * TeamContractAmount, SelfContractAmount and TotalContractAmount are stored separately,
         * and nothing here keeps the total equal to any sum of the others.
         */
        private double TeamContractAmount;
        private int ExtraBonus;
        private double SelfContractAmount;
        private double TotalContractAmount;
        private String RealName;
        private double AccountAmount;
        private String MobileNumber;
        /**
         * Unlike every other field, this name starts with a lower-case letter. Any mapping that
         * matches fields by exact name would therefore look for members, not Members.
         */
        private List<MembersBean> members;

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public double getTeamContractAmount() {
            return TeamContractAmount;
        }

        public void setTeamContractAmount(double TeamContractAmount) {
            this.TeamContractAmount = TeamContractAmount;
        }

        public double getAccountAmount() {
            return AccountAmount;
        }

        public void setAccountAmount(double AccountAmount) {
            this.AccountAmount = AccountAmount;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public int getExtraContractAmount() {
            return ExtraContractAmount;
        }

        public void setExtraContractAmount(int ExtraContractAmount) {
            this.ExtraContractAmount = ExtraContractAmount;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public void setHeadImageUrl(String HeadImageUrl) {
            this.HeadImageUrl = HeadImageUrl;
        }

        public double getTotalContractAmount() {
            return TotalContractAmount;
        }

        public void setTotalContractAmount(double TotalContractAmount) {
            this.TotalContractAmount = TotalContractAmount;
        }

        public int getExtraBonus() {
            return ExtraBonus;
        }

        public void setExtraBonus(int ExtraBonus) {
            this.ExtraBonus = ExtraBonus;
        }

        public double getSelfContractAmount() {
            return SelfContractAmount;
        }

        public void setSelfContractAmount(double SelfContractAmount) {
            this.SelfContractAmount = SelfContractAmount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it affect this
         * payload. Returns null if no list was set.
         */
        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        /**
         * This class is static, so a member entry can be created without a payload instance.
         */
        public static class MembersBean {

            private String BelongUsername;
            private String MobileNumber;
            private double ContractAmount;
            private String RealName;
            private String HeadImageUrl;
            private String Company;
            /**
             * SonUserId and UserId are two separate identifiers, and no method relates one to the
             * other.
             */
            private String SonUserId;
            private String UserId;
            /**
             * A primitive int, so a count that was never set reads as 0.
             */
            private int JingxiaoCount;
            private String Address;
            private String UserType;

            public String getUserType() {
                return UserType;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, so the
             * bare name reaches the field. The setters that reuse the exact field name use this.
             * instead.
             */
            public void setUserType(String userType) {
                UserType = userType;
            }

            public String getBelongUsername() {
                return BelongUsername;
            }

            public void setBelongUsername(String belongUsername) {
                BelongUsername = belongUsername;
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

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getHeadImageUrl() {
                return HeadImageUrl;
            }

            public void setHeadImageUrl(String HeadImageUrl) {
                this.HeadImageUrl = HeadImageUrl;
            }

            public String getCompany() {
                return Company;
            }

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public String getSonUserId() {
                return SonUserId;
            }

            public void setSonUserId(String SonUserId) {
                this.SonUserId = SonUserId;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public int getJingxiaoCount() {
                return JingxiaoCount;
            }

            public void setJingxiaoCount(int JingxiaoCount) {
                this.JingxiaoCount = JingxiaoCount;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }
        }
    }
}
