/*
 * Holds a response whose payload is a list of entries, each made of contact strings and one order
 * amount. Nothing is computed: every getter returns the stored value and every setter replaces it,
 * so the list passed to setData is the same object getData later returns.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MemberPartnerBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null when unset, so callers must handle both a null list and an empty one.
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

    /**
     * Static nested type with the same fields as MemberBean.DataBean.BuddyListBean, kept as a
     * separate class.
     */
    public static class DataBean {
        private String Address;
        /**
         * Defaults to 0.0 when never set, so a missing amount reads the same as a real zero.
         */
        private double BuddyOrderAmount;
        private String Company;
        private String HeadImageUrl;
        private String MobileNumber;
        private String RealName;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public double getBuddyOrderAmount() {
            return BuddyOrderAmount;
        }

        public void setBuddyOrderAmount(double BuddyOrderAmount) {
            this.BuddyOrderAmount = BuddyOrderAmount;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public void setHeadImageUrl(String HeadImageUrl) {
            this.HeadImageUrl = HeadImageUrl;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }
    }
}
