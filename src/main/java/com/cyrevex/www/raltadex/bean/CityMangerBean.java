/*
 * Holds a result code, a result message and a list of nested DataBean records, each a flat set of
 * person, location, coupon and category values. Every setter stores its argument as given and
 * every getter returns the stored value or reference. Nothing is computed or checked here, so
 * callers must read ResultCode and handle a null Data themselves.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class CityMangerBean {

    /**
     * Primitive int, so it reads 0 until setResultCode runs; a result that never set it cannot be
     * told apart from one that set 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Starts null, not empty, so code that loops over getData() must check for null first.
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

    /**
     * Stores the caller's list reference without copying, so later adds or removes on that list
     * show through getData().
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One record of the Data list; its members are independent, with no derived or cross-checked
     * values.
     */
    public static class DataBean {

        /**
         * Kept as raw text alongside EndAt; nothing here parses or orders the two, so comparing
         * them requires the caller to parse both.
         */
        private String BeginAt;
        private String CouponCode;
        private String EndAt;
        /**
         * Binary double, so sums can carry rounding noise; for example 0.1 + 0.2 yields
         * 0.30000000000000004, so round or format before showing or comparing.
         */
        private double CouponPrice;
        private String RefNo;
        private String MobileNumber;
        private String BrachName;
        private String UserId;
        private String CategoryBId;
        private String CategoryBName;
        private String Province;
        private String City;
        private String RealName;
        private String WeiXinNo;
        /**
         * A double defaulting to 0.0, so an unset value reads the same as an explicit zero.
         */
        private double DisCount;
        private String HeadImageUrl;

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        /**
         * The parameter starts lowercase, so the bare HeadImageUrl on the left is the field; a
         * parameter with the field's exact spelling would shadow it and the assignment would leave
         * the field unchanged.
         */
        public void setHeadImageUrl(String headImageUrl) {
            HeadImageUrl = headImageUrl;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCategoryBName() {
            return CategoryBName;
        }

        public void setCategoryBName(String categoryBName) {
            CategoryBName = categoryBName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String couponCode) {
            CouponCode = couponCode;
        }

        public String getWeiXinNo() {
            return WeiXinNo;
        }

        public void setWeiXinNo(String weiXinNo) {
            WeiXinNo = weiXinNo;
        }

        public String getUserId() {
            return UserId;
        }


        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getEndAt() {
            return EndAt;
        }

        public void setEndAt(String endAt) {
            EndAt = endAt;
        }

        public String getBeginAt() {
            return BeginAt;
        }

        public void setBeginAt(String beginAt) {
            BeginAt = beginAt;
        }

        public double getDisCount() {
            return DisCount;
        }

        public void setDisCount(double disCount) {
            DisCount = disCount;
        }

        public double getCouponPrice() {
            return CouponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            CouponPrice = couponPrice;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String refNo) {
            RefNo = refNo;
        }

        public String getBrachName() {
            return BrachName;
        }

        public void setBrachName(String brachName) {
            BrachName = brachName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            MobileNumber = mobileNumber;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String CategoryBId) {
            this.CategoryBId = CategoryBId;
        }

    }
}
