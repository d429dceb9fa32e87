/*
 * Models a three-level response. Data is a list of categories, each category holds a list of
 * CategorySeriesBean entries and a list of StoresBean entries, and each store points to one
 * StoreOwnerBean. Callers walk getData(), then getStores() or getCategorySeries(), then
 * getStoreOwner(), and any link in that chain is null until set, so each level needs its own null
 * check. The classes store references only: none of them copies lists, checks values or links a
 * series to a store.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class StoreCloudBean {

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

        private String CategoryId;
        private String CategoryName;
        /**
         * An integer tag that reads 0 when never set. No code here orders the categories by it.
         */
        private int OrderTag;
        /**
         * Series and stores are kept in separate lists with no index or key pairing them, so the
         * i-th series has no relation to the i-th store.
         */
        private List<CategorySeriesBean> CategorySeries;
        private List<StoresBean> Stores;

        public int getOrderTag() {
            return OrderTag;
        }

        public void setOrderTag(int OrderTag) {
            this.OrderTag = OrderTag;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String CategoryId) {
            this.CategoryId = CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public List<CategorySeriesBean> getCategorySeries() {
            return CategorySeries;
        }

        public void setCategorySeries(List<CategorySeriesBean> CategorySeries) {
            this.CategorySeries = CategorySeries;
        }

        public List<StoresBean> getStores() {
            return Stores;
        }

        /**
         * Holds the caller's list reference, so adding to that list later also changes what
         * getStores() returns.
         */
        public void setStores(List<StoresBean> Stores) {
            this.Stores = Stores;
        }


        /**
         * One store entry. Its owner is a nested object rather than flat fields, so owner data is
         * reached through getStoreOwner().
         */
        public static class StoresBean {

            private StoreOwnerBean StoreOwner;
            private String StoreBusinessCategory;
            private String StoreName;
            private String StoreId;
            /**
             * Sales and order counts are strings, so sorting or summing them needs parsing. A
             * plain string sort puts "9" after "10" because it compares '9' with '1' first.
             */
            private String StoreSales;
            /**
             * Kept as a String rather than a boolean; null means the value was never set.
             */
            private String IsCollect;
            private String StoreOrders;
            private String StorePhoto;

            public StoreOwnerBean getStoreOwner() {
                return StoreOwner;
            }

            public void setStoreOwner(StoreOwnerBean StoreOwner) {
                this.StoreOwner = StoreOwner;
            }

            public String getStoreBusinessCategory() {
                return StoreBusinessCategory;
            }

            public void setStoreBusinessCategory(String StoreBusinessCategory) {
                this.StoreBusinessCategory = StoreBusinessCategory;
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

            public String getStoreSales() {
                return StoreSales;
            }

            public void setStoreSales(String StoreSales) {
                this.StoreSales = StoreSales;
            }

            public String getIsCollect() {
                return IsCollect;
            }

            public void setIsCollect(String IsCollect) {
                this.IsCollect = IsCollect;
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

            /**
             * The owner fields, identifiers included, are all strings and all start as null.
             */
            public static class StoreOwnerBean {

                private String MobileNumber;
                private String UserId;
                private String RealName;
                private String RawCardUrl;
                private String PSPDId;

                public String getMobileNumber() {
                    return MobileNumber;
                }

                public void setMobileNumber(String MobileNumber) {
                    this.MobileNumber = MobileNumber;
                }

                public String getUserId() {
                    return UserId;
                }

                public void setUserId(String UserId) {
                    this.UserId = UserId;
                }

                public String getRealName() {
                    return RealName;
                }

                public void setRealName(String RealName) {
                    this.RealName = RealName;
                }

                public String getPSPDId() {
                    return PSPDId;
                }

                public void setPSPDId(String PSPDId) {
                    this.PSPDId = PSPDId;
                }

                public String getRawCardUrl() {
                    return RawCardUrl;
                }

                /**
                 * The parameter name differs from the field only in case, which is what lets the
                 * bare RawCardUrl refer to the field.
                 */
                public void setRawCardUrl(String rawCardUrl) {
                    RawCardUrl = rawCardUrl;
                }
            }
        }

        /**
         * A series entry under a category, holding only a code, an icon and a name. It carries no
         * price and no store link.
         */
        public static class CategorySeriesBean {

            private String GoodsSeriesCode;
            private String GoodsSeriesIcon;

            private String GoodsSeriesName;

            public String getGoodsSeriesCode() {
                return GoodsSeriesCode;
            }

            public void setGoodsSeriesCode(String GoodsSeriesCode) {
                this.GoodsSeriesCode = GoodsSeriesCode;
            }

            public String getGoodsSeriesIcon() {
                return GoodsSeriesIcon;
            }

            public void setGoodsSeriesIcon(String GoodsSeriesIcon) {
                this.GoodsSeriesIcon = GoodsSeriesIcon;
            }

            public String getGoodsSeriesName() {
                return GoodsSeriesName;
            }

            /**
             * The same case-only naming applies: the lowercase parameter keeps GoodsSeriesName on
             * the left bound to the field.
             */
            public void setGoodsSeriesName(String goodsSeriesName) {
                GoodsSeriesName = goodsSeriesName;
            }
        }
    }
}
