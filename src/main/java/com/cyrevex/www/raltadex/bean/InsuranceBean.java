/*
 * Holds one parsed insurance-list response: a result code, a result message, and a list of
 * entries. Each entry describes one insurance offer by id, category, icon, company, excess, rate,
 * remark and validity. The outer class and the nested DataBean are plain getter and setter holders
 * with no logic or shared state, so values come back exactly as they were set. Field names match
 * the keys of the sample response in the class comments letter for letter, capitals included.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Warnings are suppressed for the whole class, and the nested DataBean is included because it sits
 * inside the annotated class.
 */
@SuppressWarnings("ALL")
public class InsuranceBean {

    /**
     * ResultCode : 1
     * ResultInfo : string
     * Data : [{"InsuranceId":1,"CategoryId":"string","CategoryName":"string","InsuranceIcon":"string","InsuranceCompanyName":"string","Excess":0,"Rate":0,"Remark":"string","InsuranceValidity":"string"}]
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * This is null until setData is called, and getData hands back this same list object rather
     * than a copy, so changes made through it show up here.
     */
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String resultInfo) {
        ResultInfo = resultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Each entry keeps the field names of the sample entry above, so renaming a field breaks that
     * match.
     */
    public static class DataBean {
        /**
         * InsuranceId : 1
         * CategoryId : string
         * CategoryName : string
         * InsuranceIcon : string
         * InsuranceCompanyName : string
         * Excess : 0
         * Rate : 0
         * Remark : string
         * InsuranceValidity : string
         */

        private int InsuranceId;
        private String CategoryId;
        private String CategoryName;
        private String InsuranceIcon;
        private String InsuranceCompanyName;
        /**
         * Excess and Rate are doubles even though the sample shows 0, so fractional values fit,
         * and both read 0.0 until set.
         */
        private double Excess;
        private double Rate;
        private String Remark;
        private String InsuranceValidity;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public String getInsuranceCompanyName() {
            return InsuranceCompanyName;
        }

        public void setInsuranceCompanyName(String insuranceCompanyName) {
            InsuranceCompanyName = insuranceCompanyName;
        }

        public String getInsuranceIcon() {
            return InsuranceIcon;
        }

        public void setInsuranceIcon(String insuranceIcon) {
            InsuranceIcon = insuranceIcon;
        }

        public int getInsuranceId() {
            return InsuranceId;
        }

        public void setInsuranceId(int insuranceId) {
            InsuranceId = insuranceId;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public double getExcess() {
            return Excess;
        }

        public void setExcess(double excess) {
            Excess = excess;
        }

        public String getInsuranceValidity() {
            return InsuranceValidity;
        }

        public void setInsuranceValidity(String insuranceValidity) {
            InsuranceValidity = insuranceValidity;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }
    }
}
