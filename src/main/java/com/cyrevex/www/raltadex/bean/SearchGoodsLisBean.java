/*
 * Holds a result code, a result message and a list of goods-series entries, each with text fields
 * for series, category and price range plus one store record. Unlike sibling beans whose Data is a
 * single object, Data here is a List. Callers therefore iterate over it and must handle null when
 * it was never set. Every class implements Serializable and the nested types are static.
 * Serializing an entry therefore writes only that entry and its store.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsLisBean implements Serializable{

    /**
     * A primitive int, so a missing result code reads as 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * The field type List does not require serializability. Serializing this bean succeeds only if
     * the list stored here is itself Serializable.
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

    /**
     * Returns the stored list itself, not a copy. Returns null if setData was never called.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private String GoodsSeriesUnit;
        private String GoodsKind;
        private String CategoryBId;
        private String GoodsSeriesPhotos;
        private String GoodsSeriesName;
        /**
         * Kept as text with no numeric parsing, so callers must parse it themselves before
         * comparing prices.
         */
        private String PriceRange;
        private String GoodsSeriesCode;
        private String CategoryId;
        /**
         * Null until setStore is called, so callers must check it before reaching any store field.
         */
        private StoreBean Store;

        public String getGoodsSeriesUnit() {
            return GoodsSeriesUnit;
        }

        public void setGoodsSeriesUnit(String GoodsSeriesUnit) {
            this.GoodsSeriesUnit = GoodsSeriesUnit;
        }

        public String getGoodsKind() {
            return GoodsKind;
        }

        public void setGoodsKind(String GoodsKind) {
            this.GoodsKind = GoodsKind;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String CategoryBId) {
            this.CategoryBId = CategoryBId;
        }

        public String getGoodsSeriesPhotos() {
            return GoodsSeriesPhotos;
        }

        public void setGoodsSeriesPhotos(String GoodsSeriesPhotos) {
            this.GoodsSeriesPhotos = GoodsSeriesPhotos;
        }

        public String getGoodsSeriesName() {
            return GoodsSeriesName;
        }

        public void setGoodsSeriesName(String GoodsSeriesName) {
            this.GoodsSeriesName = GoodsSeriesName;
        }

        public String getPriceRange() {
            return PriceRange;
        }

        public void setPriceRange(String PriceRange) {
            this.PriceRange = PriceRange;
        }

        public String getGoodsSeriesCode() {
            return GoodsSeriesCode;
        }

        public void setGoodsSeriesCode(String GoodsSeriesCode) {
            this.GoodsSeriesCode = GoodsSeriesCode;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String CategoryId) {
            this.CategoryId = CategoryId;
        }

        public StoreBean getStore() {
            return Store;
        }

        public void setStore(StoreBean Store) {
            this.Store = Store;
        }

        /**
         * This class is static and Serializable, so a store record can be created and written on
         * its own.
         */
        public static class StoreBean implements Serializable {

            private String StoreId;
            /**
             * Kept as a String, so leading zeros and non-digit characters are preserved exactly as
             * stored.
             */
            private String StoreNum;
            private String StorePhoto;
            private String StoreName;

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String StoreId) {
                this.StoreId = StoreId;
            }

            public String getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(String StoreNum) {
                this.StoreNum = StoreNum;
            }

            public String getStorePhoto() {
                return StorePhoto;
            }

            public void setStorePhoto(String StorePhoto) {
                this.StorePhoto = StorePhoto;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }
        }
    }
}
