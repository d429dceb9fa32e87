/*
 * Carries a result code, a message and a list of small DataBean records, each pairing a category
 * name with a coupon code and price; each accessor only stores or returns its field, with no
 * checks.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class CityUserAgentBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData is called; setData keeps the given list itself rather than a copy.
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

        private String CategoryBName;
        /**
         * Primitive double, read as 0.0 when never set.
         */
        private double CouponPrice;
        private String CouponCode;

        public String getCategoryBName() {
            return CategoryBName;
        }

        public void setCategoryBName(String CategoryBName) {
            this.CategoryBName = CategoryBName;
        }

        public double getCouponPrice() {
            return CouponPrice;
        }

        public void setCouponPrice(double CouponPrice) {
            this.CouponPrice = CouponPrice;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }
    }
}
