/*
 * Holds one store-detail response as plain mutable objects: a result code and message wrapping a
 * DataBean of store fields, one owner record, and a two-level category tree of CategoryListBean
 * entries, each holding CategorySeriesBean items. No method computes or checks anything. Every
 * getter returns its field as stored and every setter overwrites it, so the objects keep no
 * invariants beyond what the filling code supplies. The nested classes are static and need no
 * outer instance, so each level can be built or read on its own.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ResultCode is a primitive int, so an instance whose code was never set reads 0, and a caller
 * cannot tell that apart from a code that really is 0.
 */
public class StoreDetailBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading store fields.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * Every field here is a reference and starts as null. Counts such as StoreSales and
     * StoreOrders are kept as strings, so nothing here parses them or checks their range.
     */
    public static class DataBean {

        private String StoreId;
        private String StorePhoto;
        private String StoreName;
        private String RealName;
        private String StoreSales;
        private String StoreOrders;
        private String MobileNumber;
        private String StoreBusinessCategory;
        private StoreOwnerBean StoreOwner;
        /**
         * Kept as a String rather than a boolean, so callers must compare it against whatever
         * exact string value it holds.
         */
        private String IsCollect;
        private String RefNo;
        private String StoreSummary;
        /**
         * Both lists start as null, not empty. The getters return the same list object the setter
         * stored, not a copy, so a change made through either reference is seen by both.
         */
        private List<String> StoreCategoryList;
        private List<CategoryListBean> CategoryList;

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            MobileNumber = mobileNumber;
        }

        public String getStoreBusinessCategory() {
            return StoreBusinessCategory;
        }

        public void setStoreBusinessCategory(String storeBusinessCategory) {
            StoreBusinessCategory = storeBusinessCategory;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public StoreOwnerBean getStoreOwner() {
            return StoreOwner;
        }

        public void setStoreOwner(StoreOwnerBean storeOwner) {
            StoreOwner = storeOwner;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String refNo) {
            RefNo = refNo;
        }

        public String getStoreSales() {
            return StoreSales;
        }

        public void setStoreSales(String storeSales) {
            StoreSales = storeSales;
        }

        public String getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(String isCollect) {
            IsCollect = isCollect;
        }

        public String getStoreSummary() {
            return StoreSummary;
        }

        public void setStoreSummary(String storeSummary) {
            StoreSummary = storeSummary;
        }

        public String getStoreOrders() {
            return StoreOrders;
        }

        public void setStoreOrders(String storeOrders) {
            StoreOrders = storeOrders;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String storePhoto) {
            StorePhoto = storePhoto;
        }

        public List<String> getStoreCategoryList() {
            return StoreCategoryList;
        }

        public void setStoreCategoryList(List<String> storeCategoryList) {
            StoreCategoryList = storeCategoryList;
        }

        public List<CategoryListBean> getCategoryList() {
            return CategoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            CategoryList = categoryList;
        }

        /**
         * The only class in this file that implements Serializable. An owner can be written with
         * ObjectOutputStream on its own, but writing a DataBean or StoreDetailBean that holds one
         * throws NotSerializableException. It is also a separate type from the like-named owner
         * class in StoreOrderBean, so values cannot be assigned across the two.
         */
        public static class StoreOwnerBean implements Serializable{
            private String UserId;
            private String MobileNumber;
            private String RealName;
            private String PSPDId;
            private String RawCardUrl;

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String mobileNumber) {
                MobileNumber = mobileNumber;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String realName) {
                RealName = realName;
            }

            public String getPSPDId() {
                return PSPDId;
            }

            /**
             * The parameter has exactly the field's name, so the this. prefix is required. Without
             * it the assignment would write the parameter to itself and leave the field null. The
             * other setters use lowercase parameter names and need no prefix.
             */
            public void setPSPDId(String PSPDId) {
                this.PSPDId = PSPDId;
            }

            public String getRawCardUrl() {
                return RawCardUrl;
            }

            public void setRawCardUrl(String rawCardUrl) {
                RawCardUrl = rawCardUrl;
            }
        }

        /**
         * One category with its id, name and list of series. CategorySeries is null until set, and
         * a null list is distinct from an empty one.
         */
        public static class CategoryListBean {

            private String CategoryId;
            private String CategoryName;
            private List<CategorySeriesBean> CategorySeries;

            public String getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(String categoryId) {
                CategoryId = categoryId;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String categoryName) {
                CategoryName = categoryName;
            }

            public List<CategorySeriesBean> getCategorySeries() {
                return CategorySeries;
            }

            public void setCategorySeries(List<CategorySeriesBean> categorySeries) {
                CategorySeries = categorySeries;
            }

            /**
             * One series entry under a category. Its text fields are independent strings, and the
             * two prices are the only numeric fields in the file apart from ResultCode.
             */
            public static class CategorySeriesBean {

                private String GoodsSeriesIcon;
                private String GoodsSale;
                /**
                 * Both prices are primitive doubles that default to 0.0. The setters accept any
                 * value with no check that the minimum is at most the maximum. Nothing here
                 * derives PriceRange from them, so the string and the two numbers can disagree
                 * unless the filling code keeps them in step.
                 */
                private double GoodsPriceMin;
                private double GoodsPriceMax;
                private String GoodsSeriesName;
                private String PriceRange;
                private String GoodsSeriesCode;

                public double getGoodsPriceMax() {
                    return GoodsPriceMax;
                }

                public void setGoodsPriceMax(double goodsPriceMax) {
                    GoodsPriceMax = goodsPriceMax;
                }

                public String getGoodsSeriesName() {
                    return GoodsSeriesName;
                }

                public void setGoodsSeriesName(String goodsSeriesName) {
                    GoodsSeriesName = goodsSeriesName;
                }

                public String getGoodsSeriesIcon() {
                    return GoodsSeriesIcon;
                }

                public void setGoodsSeriesIcon(String goodsSeriesIcon) {
                    GoodsSeriesIcon = goodsSeriesIcon;
                }

                public String getGoodsSale() {
                    return GoodsSale;
                }

                public void setGoodsSale(String goodsSale) {
                    GoodsSale = goodsSale;
                }

                public String getPriceRange() {
                    return PriceRange;
                }

                public void setPriceRange(String priceRange) {
                    PriceRange = priceRange;
                }

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public double getGoodsPriceMin() {
                    return GoodsPriceMin;
                }

                public void setGoodsPriceMin(double goodsPriceMin) {
                    GoodsPriceMin = goodsPriceMin;
                }
            }
        }
    }
}
