/*
 * Wraps a result code, a message and a list of goods-series DataBean records, each carrying a
 * name, title, code, minimum price, sale and order values, parameter text, photos and two String
 * flags. Every accessor stores or returns its field unchanged, so no sorting or filtering by
 * OrderTag or IsRecommend happens here.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class DesignBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData runs; the list is kept by reference, and its order is whatever the caller
     * supplied.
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

        private String IsStandard;
        private String GoodsSeriesName;
        private String GoodsSeriesTitle;
        /**
         * Only a lower bound is kept; unlike the goods-series types in CommodityBean and
         * CloudFactoryBean, this record has no maximum price field.
         */
        private double GoodsPriceMin;
        /**
         * Int defaulting to 0, so entries that never had it set all share 0 and tie in any sort on
         * it.
         */
        private int OrderTag;
        private String GoodsSeriesCode;
        private String GoodsSeriesParams;
        /**
         * An int here, whereas the same-named field in CommodityBean and CloudFactoryBean is a
         * String, so values moved between these types need conversion.
         */
        private int GoodsSale;
        private String GoodsSeriesPhotos;
        /**
         * A String flag like IsStandard; null means it was never set, and its accepted values are
         * decided by the code that compares it.
         */
        private String IsRecommend;

        public String getGoodsSeriesPhotos() {
            return GoodsSeriesPhotos;
        }

        public void setGoodsSeriesPhotos(String GoodsSeriesPhotos) {
            this.GoodsSeriesPhotos = GoodsSeriesPhotos;
        }

        public double getGoodsPriceMin() {
            return GoodsPriceMin;
        }

        public void setGoodsPriceMin(double GoodsPriceMin) {
            this.GoodsPriceMin = GoodsPriceMin;
        }

        public String getGoodsSeriesName() {
            return GoodsSeriesName;
        }

        public void setGoodsSeriesName(String GoodsSeriesName) {
            this.GoodsSeriesName = GoodsSeriesName;
        }

        public int getOrderTag() {
            return OrderTag;
        }

        public void setOrderTag(int OrderTag) {
            this.OrderTag = OrderTag;
        }

        public int getGoodsSale() {
            return GoodsSale;
        }

        public void setGoodsSale(int GoodsSale) {
            this.GoodsSale = GoodsSale;
        }

        public String getIsStandard() {
            return IsStandard;
        }

        public void setIsStandard(String IsStandard) {
            this.IsStandard = IsStandard;
        }

        public String getGoodsSeriesTitle() {
            return GoodsSeriesTitle;
        }

        public void setGoodsSeriesTitle(String GoodsSeriesTitle) {
            this.GoodsSeriesTitle = GoodsSeriesTitle;
        }

        public String getGoodsSeriesCode() {
            return GoodsSeriesCode;
        }

        public void setGoodsSeriesCode(String GoodsSeriesCode) {
            this.GoodsSeriesCode = GoodsSeriesCode;
        }

        public String getGoodsSeriesParams() {
            return GoodsSeriesParams;
        }

        public void setGoodsSeriesParams(String GoodsSeriesParams) {
            this.GoodsSeriesParams = GoodsSeriesParams;
        }


        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }
    }
}
