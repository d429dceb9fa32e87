/*
 * Holds a result code, result info and a Data object. Data carries a OneYearLater string plus two
 * lists, IdentifyCategorys and Categorys, whose elements are the nested bean types below. Each
 * type is plain state with getters and setters and no logic, so any checks on values, or on empty
 * or null lists, fall to the caller. Lists are stored and handed back by reference, so a change
 * made to a returned list shows up in the bean.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class VipBean {

    /**
     * Zero until set, since int fields default to 0, so a caller cannot tell an unset code from a
     * code of 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until set; callers should check getData() before reading nested fields.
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

    public static class DataBean {

        /**
         * Kept as a String, with no parsing or date checking here.
         */
        private String OneYearLater;
        private List<IdentifyCategorysBean> IdentifyCategorys;
        private List<CategorysBean> Categorys;

        public String getOneYearLater() {
            return OneYearLater;
        }

        public void setOneYearLater(String OneYearLater) {
            this.OneYearLater = OneYearLater;
        }

        public List<CategorysBean> getCategorys() {
            return Categorys;
        }

        public void setCategorys(List<CategorysBean> Categorys) {
            this.Categorys = Categorys;
        }

        public List<IdentifyCategorysBean> getIdentifyCategorys() {
            return IdentifyCategorys;
        }

        /**
         * The parameter is lower-case while the field is capitalized, so this bare assignment
         * reaches the field; giving the parameter the field's exact name would turn it into a
         * self-assignment that leaves the field unchanged.
         */
        public void setIdentifyCategorys(List<IdentifyCategorysBean> identifyCategorys) {
            IdentifyCategorys = identifyCategorys;
        }


        /**
         * Declared without static, so each instance is tied to an enclosing DataBean and can only
         * be created through one, unlike the static CategorysBean below.
         */
        public class IdentifyCategorysBean {
            private String CategoryBName;
            private String CouponCode;
            private String UserId;
            private String EndAt;
            private String BeginAt;
            /**
             * DisCount, BonusAmount and CouponPrice are doubles that default to 0.0 and are stored
             * as given, with no range check or rounding.
             */
            private double DisCount;
            private double BonusAmount;
            private double CouponPrice;
            private String RefNo;
            private String CategoryBId;

            public String getCategoryBName() {
                return CategoryBName;
            }

            public void setCategoryBName(String categoryBName) {
                CategoryBName = categoryBName;
            }

            public String getCouponCode() {
                return CouponCode;
            }

            public void setCouponCode(String couponCode) {
                CouponCode = couponCode;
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

            public double getBonusAmount() {
                return BonusAmount;
            }

            public void setBonusAmount(double bonusAmount) {
                BonusAmount = bonusAmount;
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

            public String getCategoryBId() {
                return CategoryBId;
            }

            public void setCategoryBId(String categoryBId) {
                CategoryBId = categoryBId;
            }
        }


        /**
         * Static nested class, so instances need no enclosing DataBean.
         */
        public static class CategorysBean {

            private String CategoryId;
            private String CategoryName;
            /**
             * A double, so a fee can carry binary rounding error, and no rounding is applied here.
             */
            private double VipFee;
            private double DisCount;
            /**
             * iskaitong and cbpoition are plain ints that default to 0, and nothing here limits
             * their range.
             */
            private int iskaitong;
            private int cbpoition;

            public int getCbpoition() {
                return cbpoition;
            }

            public void setCbpoition(int cbpoition) {
                this.cbpoition = cbpoition;
            }

            public double getDisCount() {
                return DisCount;
            }

            public void setDisCount(double DisCount) {
                this.DisCount = DisCount;
            }

            public String getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(String CategoryId) {
                this.CategoryId = CategoryId;
            }

            public double getVipFee() {
                return VipFee;
            }

            public void setVipFee(double VipFee) {
                this.VipFee = VipFee;
            }

            public int getIskaitong() {
                return iskaitong;
            }

            public void setIskaitong(int iskaitong) {
                this.iskaitong = iskaitong;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String categoryName) {
                CategoryName = categoryName;
            }
        }
    }
}
