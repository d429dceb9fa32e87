/*
 * Holds a result envelope whose Data carries a TotalNumber and a list of categories. Each category
 * has an id, a name and a list of goods series entries with codes, titles, names, photos, a
 * minimum price, a sale count, an order tag and several flag-like strings. None of these classes
 * implements Serializable, so Java serialization of this tree would throw
 * NotSerializableException. Setters store values unchanged.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class CategoryAllBean {

    /**
     * An unset code reads 0.
     */
    private int ResultCode;
    private String ResultInfo;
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
         * Stored independently of CategoryCList and never derived from its size here, so the two
         * can differ, for example a TotalNumber of 40 beside a 10-entry list.
         */
        private int TotalNumber;
        private List<CategoryCListBean> CategoryCList;

        public int getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(int TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        public List<CategoryCListBean> getCategoryCList() {
            return CategoryCList;
        }

        public void setCategoryCList(List<CategoryCListBean> CategoryCList) {
            this.CategoryCList = CategoryCList;
        }

        /**
         * One category, made up of CategoryCId, CategoryCName and its CategorySeriesList.
         */
        public static class CategoryCListBean {

            private String CategoryCId;
            private String CategoryCName;

            public String getCategoryCName() {
                return CategoryCName;
            }

            public void setCategoryCName(String categoryCName) {
                CategoryCName = categoryCName;
            }

            /**
             * Declared after some accessors. A field's position in the class body has no effect on
             * access or binding.
             */
            private List<CategorySeriesListBean> CategorySeriesList;

            public String getCategoryCId() {
                return CategoryCId;
            }

            public void setCategoryCId(String CategoryCId) {
                this.CategoryCId = CategoryCId;
            }

            public List<CategorySeriesListBean> getCategorySeriesList() {
                return CategorySeriesList;
            }

            public void setCategorySeriesList(List<CategorySeriesListBean> CategorySeriesList) {
                this.CategorySeriesList = CategorySeriesList;
            }

            public static class CategorySeriesListBean {
                /**
                 * Typed as Object, so it holds whatever value was supplied. Check the runtime type
                 * with instanceof before casting, or a ClassCastException follows.
                 */
                private Object LikeRecommendWhen;

                /**
                 * CateogryCId and CateogryCName keep this spelling in both field and accessor
                 * names, and a binding by name must match it letter for letter. The parent's
                 * CategoryCId uses the other spelling.
                 */
                private String CateogryCId;
                private String GoodsSeriesCode;
                private String GoodsSeriesTitle;
                private String GoodsSeriesParams;
                /**
                 * OrderTag and GoodsSale are ints that read 0 when unset. An unset entry therefore
                 * sorts together with real zeros.
                 */
                private int OrderTag;
                private String GoodsSeriesName;
                private int GoodsSale;
                /**
                 * IsStandard and IsRecommend are strings, not booleans. A test on them is a string
                 * comparison, and they are null when absent.
                 */
                private String IsStandard;
                /**
                 * A double, so decimal prices may not be exact in binary: 0.1 + 0.2 gives
                 * 0.30000000000000004. Format it before display.
                 */
                private double GoodsPriceMin;
                /**
                 * A single string, not a list. If it holds several photos, splitting it is left to
                 * callers.
                 */
                private String GoodsSeriesPhotos;
                private String CateogryCName;
                private String MakeProcessGrade;
                private String IsRecommend;

                public Object getLikeRecommendWhen() {
                    return LikeRecommendWhen;
                }

                public void setLikeRecommendWhen(Object likeRecommendWhen) {
                    LikeRecommendWhen = likeRecommendWhen;
                }

                public String getCateogryCName() {
                    return CateogryCName;
                }

                public void setCateogryCName(String cateogryCName) {
                    CateogryCName = cateogryCName;
                }

                public String getGoodsSeriesPhotos() {
                    return GoodsSeriesPhotos;
                }

                public void setGoodsSeriesPhotos(String goodsSeriesPhotos) {
                    GoodsSeriesPhotos = goodsSeriesPhotos;
                }

                public double getGoodsPriceMin() {
                    return GoodsPriceMin;
                }

                public void setGoodsPriceMin(double goodsPriceMin) {
                    GoodsPriceMin = goodsPriceMin;
                }

                public String getCateogryCId() {
                    return CateogryCId;
                }

                public void setCateogryCId(String cateogryCId) {
                    CateogryCId = cateogryCId;
                }

                public String getGoodsSeriesName() {
                    return GoodsSeriesName;
                }

                public void setGoodsSeriesName(String goodsSeriesName) {
                    GoodsSeriesName = goodsSeriesName;
                }

                public int getOrderTag() {
                    return OrderTag;
                }

                public void setOrderTag(int orderTag) {
                    OrderTag = orderTag;
                }

                public int getGoodsSale() {
                    return GoodsSale;
                }

                public void setGoodsSale(int goodsSale) {
                    GoodsSale = goodsSale;
                }

                public String getIsStandard() {
                    return IsStandard;
                }

                public void setIsStandard(String isStandard) {
                    IsStandard = isStandard;
                }

                public String getMakeProcessGrade() {
                    return MakeProcessGrade;
                }

                public void setMakeProcessGrade(String makeProcessGrade) {
                    MakeProcessGrade = makeProcessGrade;
                }

                public String getGoodsSeriesTitle() {
                    return GoodsSeriesTitle;
                }

                public void setGoodsSeriesTitle(String goodsSeriesTitle) {
                    GoodsSeriesTitle = goodsSeriesTitle;
                }

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public String getGoodsSeriesParams() {
                    return GoodsSeriesParams;
                }

                public void setGoodsSeriesParams(String goodsSeriesParams) {
                    GoodsSeriesParams = goodsSeriesParams;
                }

                public String getIsRecommend() {
                    return IsRecommend;
                }

                public void setIsRecommend(String isRecommend) {
                    IsRecommend = isRecommend;
                }

            }
        }
    }
}
