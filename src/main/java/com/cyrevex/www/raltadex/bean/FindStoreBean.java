/*
 * Holds a result code, a result message and a list of store entries. Each entry carries an id, an
 * order count, a photo string, a collect flag kept as text, a sale amount and a name. The outer
 * class and its static nested DataBean only store values through one getter and setter per field,
 * so nothing validates or converts what is put in.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class FindStoreBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Stays null until setData is called. The getter returns the same list reference, so a caller
     * that edits that list changes this object's contents.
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

        private String StoreId;
        private int StoreOrders;
        private String StorePhoto;
        /**
         * Held as a String rather than a boolean, so callers have to compare its text themselves
         * to decide whether the store is collected.
         */
        private String IsCollect;
        /**
         * A double holds the amount in binary floating point, so summing many amounts can pick up
         * small rounding errors such as 0.1 + 0.2 giving 0.30000000000000004.
         */
        private double StoreSaleAmount;
        private String StoreName;

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public int getStoreOrders() {
            return StoreOrders;
        }

        public void setStoreOrders(int StoreOrders) {
            this.StoreOrders = StoreOrders;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String StorePhoto) {
            this.StorePhoto = StorePhoto;
        }

        public String getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(String IsCollect) {
            this.IsCollect = IsCollect;
        }

        public double getStoreSaleAmount() {
            return StoreSaleAmount;
        }

        public void setStoreSaleAmount(double StoreSaleAmount) {
            this.StoreSaleAmount = StoreSaleAmount;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }
    }
}
