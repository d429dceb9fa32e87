/*
 * Holds a response whose payload is a list of entries, each made of seven string fields. Getters
 * return the stored values and setters replace them. Nothing is parsed, so PriceRange stays text
 * and any numeric bounds must be pulled out by the caller.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MyCollectionBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData runs.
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
        /**
         * RefNo, GoodsSeriesCode and CategoryId are separate strings; the class keeps no link
         * between them and enforces no uniqueness, so duplicate entries in the list stay as given.
         */
        private String RefNo;
        private String GoodsSeriesTitle;
        private String PriceRange;
        private String CategoryId;
        private String GoodsSeriesIcon;
        private String GoodsSeriesName;
        private String GoodsSeriesCode;

        public String getGoodsSeriesName() {
            return GoodsSeriesName;
        }

        /**
         * Assigns without this. because the lower-case parameter does not shadow the capitalised
         * field; setGoodsSeriesIcon and setCategoryId rely on the same difference.
         */
        public void setGoodsSeriesName(String goodsSeriesName) {
            GoodsSeriesName = goodsSeriesName;
        }

        public String getGoodsSeriesIcon() {
            return GoodsSeriesIcon;
        }

        public void setGoodsSeriesIcon(String goodsSeriesIcon) {
            GoodsSeriesIcon = goodsSeriesIcon;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public String getPriceRange() {
            return PriceRange;
        }

        public void setPriceRange(String PriceRange) {
            this.PriceRange = PriceRange;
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

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }
    }
}
