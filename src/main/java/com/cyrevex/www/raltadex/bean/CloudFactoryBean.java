/*
 * Models a three-level nested result: a top object with a code and message, one DataBean
 * describing a store with its owner and a list of categories, and under each category a list of
 * series entries with price bounds and display values. Each getter hands back the stored object or
 * list by reference, so editing what it returns edits this tree. No level validates, derives or
 * links values; GoodsPriceMin, GoodsPriceMax and PriceRange are stored independently and nothing
 * keeps them consistent.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class CloudFactoryBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * A single object, not a list; it is null until setData, so getData().getStoreName() on an
     * unset result throws a NullPointerException.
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

    /**
     * Store-level record; every field starts null until its setter runs.
     */
    public static class DataBean {

        /**
         * StoreOrders, StoreSales and StoreSummary are Strings, so counting or sorting on them
         * requires the caller to parse the text first; sorted as text, "10" comes before "9".
         */
        private String StoreOrders;
        private String CategoryBId;
        private String StoreName;
        /**
         * Null until set; reading owner fields requires a null check on this first.
         */
        private StoreOwnerBean StoreOwner;
        private String StoreId;
        private String StoreSales;
        private String StoreSummary;
        private String StorePhoto;
        /**
         * Null until set; each element carries its own nested series list, so walking the full
         * tree takes two loops, each with its own null check.
         */
        private List<CategoryListBean> CategoryList;

        public StoreOwnerBean getStoreOwner() {
            return StoreOwner;
        }

        public void setStoreOwner(StoreOwnerBean StoreOwner) {
            this.StoreOwner = StoreOwner;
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

        public String getStoreSummary() {
            return StoreSummary;
        }

        public void setStoreSummary(String StoreSummary) {
            this.StoreSummary = StoreSummary;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String CategoryBId) {
            this.CategoryBId = CategoryBId;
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

        public List<CategoryListBean> getCategoryList() {
            return CategoryList;
        }

        /**
         * Keeps the passed list by reference, so the caller and this bean share one list.
         */
        public void setCategoryList(List<CategoryListBean> CategoryList) {
            this.CategoryList = CategoryList;
        }

        /**
         * Flat holder for the store owner's values; every field is a String and starts null.
         */
        public static class StoreOwnerBean {

            private String MobileNumber;
            private String UserId;
            private String RealName;
            private String PSPDId;
            private String RawCardUrl;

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

            public void setRawCardUrl(String RawCardUrl) {
                this.RawCardUrl = RawCardUrl;
            }
        }

        /**
         * One category entry; the CategorySeries list beneath it is the innermost list of the
         * tree.
         */
        public static class CategoryListBean {

            private String CategoryId;
            private String CategoryName;
            private List<CategorySeriesBean> CategorySeries;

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

            /**
             * Innermost level, reached through
             * getData().getCategoryList().get(i).getCategorySeries().get(j).
             */
            public static class CategorySeriesBean {

                private String GoodsSeriesPhotos;
                /**
                 * Upper bound stored as a double that defaults to 0.0; it is never compared with
                 * GoodsPriceMin, so a minimum above the maximum is kept as given.
                 */
                private double GoodsPriceMax;
                private String GoodsSeriesName;
                private String GoodsSeriesIcon;
                private String GoodsSale;
                /**
                 * Text held apart from the two numeric bounds; setting the bounds does not update
                 * it, and setting it does not change them.
                 */
                private String PriceRange;
                private String GoodsSeriesCode;
                private double GoodsPriceMin;

                public String getGoodsSeriesPhotos() {
                    return GoodsSeriesPhotos;
                }

                public void setGoodsSeriesPhotos(String GoodsSeriesPhotos) {
                    this.GoodsSeriesPhotos = GoodsSeriesPhotos;
                }

                public double getGoodsPriceMax() {
                    return GoodsPriceMax;
                }

                public void setGoodsPriceMax(double GoodsPriceMax) {
                    this.GoodsPriceMax = GoodsPriceMax;
                }

                public String getGoodsSeriesName() {
                    return GoodsSeriesName;
                }

                public void setGoodsSeriesName(String GoodsSeriesName) {
                    this.GoodsSeriesName = GoodsSeriesName;
                }

                public String getGoodsSeriesIcon() {
                    return GoodsSeriesIcon;
                }

                public void setGoodsSeriesIcon(String GoodsSeriesIcon) {
                    this.GoodsSeriesIcon = GoodsSeriesIcon;
                }

                public String getGoodsSale() {
                    return GoodsSale;
                }

                public void setGoodsSale(String GoodsSale) {
                    this.GoodsSale = GoodsSale;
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

                public double getGoodsPriceMin() {
                    return GoodsPriceMin;
                }

                public void setGoodsPriceMin(double GoodsPriceMin) {
                    this.GoodsPriceMin = GoodsPriceMin;
                }
            }
        }
    }
}
