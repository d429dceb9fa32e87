/*
 * Carries a response whose Data is a list of store entries, each with an id, a name, a photo, a
 * reference number, and sales and order figures held as strings. Unlike the store entries in
 * StoreCloudBean, these have no nested owner or category data. The class holds values without
 * checking them.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class StoreCollectBean {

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

        private String StoreName;
        private String StoreId;
        /**
         * Kept as text, so numeric comparison needs parsing; as strings, "9" sorts after "10".
         */
        private String StoreSales;
        /**
         * A reference number stored alongside StoreId. The two are separate strings and nothing
         * here keeps them consistent.
         */
        private String RefNo;
        private String StoreOrders;
        private String StorePhoto;

        public String getStoreSales() {
            return StoreSales;
        }

        public void setStoreSales(String StoreSales) {
            this.StoreSales = StoreSales;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public String getStoreOrders() {
            return StoreOrders;
        }

        public void setStoreOrders(String StoreOrders) {
            this.StoreOrders = StoreOrders;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String StorePhoto) {
            this.StorePhoto = StorePhoto;
        }
    }
}
