package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Store list response; each DataBean is one store with its owner.
 */
public class AllStoreBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Sales are a number and orders a count, so the list can be sorted by either.
     * IsCollect is "0" when the user has not collected the store.
     */
    public static class DataBean {

        private String StoreId;
        private String StoreName;
        private String StorePhoto;
        private double StoreSales;
        private int StoreOrders;
        private String IsCollect;
        private StoreOwnerBean StoreOwner;

        public String getStoreId() {
            return StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public double getStoreSales() {
            return StoreSales;
        }

        public int getStoreOrders() {
            return StoreOrders;
        }

        public String getIsCollect() {
            return IsCollect;
        }

        public StoreOwnerBean getStoreOwner() {
            return StoreOwner;
        }

        public static class StoreOwnerBean {

            private String UserId;
            private String MobileNumber;

            public String getUserId() {
                return UserId;
            }

            public String getMobileNumber() {
                return MobileNumber;
            }
        }
    }
}
