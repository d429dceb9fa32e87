/*
 * Carries a response whose Data is a list of goods series entries. DataBean has the same series
 * fields as SeriesBean, without IsRecommend and with an integer OrderTag added. The two are
 * unrelated types, so moving values between them means copying field by field. The class only
 * stores and returns values; it does no sorting by OrderTag and no filtering on IsStandard.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class StandardBean {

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

        private String GoodsSeriesPhotos;
        private String GoodsSeriesName;
        /**
         * GoodsSale is text, so any arithmetic on it needs parsing first.
         */
        private String GoodsSale;
        /**
         * A String, not a boolean, so callers test it by comparing text, and an unset value is
         * null rather than false.
         */
        private String IsStandard;
        private String GoodsSeriesTitle;
        private String GoodsSeriesCode;
        private double GoodsPriceMin;
        /**
         * Reads 0 when never set, which ties with any entry explicitly tagged 0 if callers sort on
         * it.
         */
        private int OrderTag;


        public int getOrderTag() {
            return OrderTag;
        }

        public void setOrderTag(int OrderTag) {
            this.OrderTag = OrderTag;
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

        public String getGoodsSale() {
            return GoodsSale;
        }

        public void setGoodsSale(String GoodsSale) {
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

        public double getGoodsPriceMin() {
            return GoodsPriceMin;
        }

        public void setGoodsPriceMin(double GoodsPriceMin) {
            this.GoodsPriceMin = GoodsPriceMin;
        }
    }
}
