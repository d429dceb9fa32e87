/*
 * Holds a response whose payload is a list of coupon entries, each with a price, a category id and
 * an end value; getters return the stored values as is and setters overwrite them.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MemberCouponBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData is called; the list passed in is kept by reference.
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
        private double CouponPrice;
        private String CategoryBId;
        /**
         * EndAt stays a raw string; no date parsing or expiry check happens here.
         */
        private String EndAt;

        public double getCouponPrice() {
            return CouponPrice;
        }

        public void setCouponPrice(double CouponPrice) {
            this.CouponPrice = CouponPrice;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String CategoryBId) {
            this.CategoryBId = CategoryBId;
        }

        public String getEndAt() {
            return EndAt;
        }

        public void setEndAt(String EndAt) {
            this.EndAt = EndAt;
        }
    }
}
