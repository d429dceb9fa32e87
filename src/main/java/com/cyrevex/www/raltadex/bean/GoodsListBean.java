/*
 * Holds a result code, a message and a list of categories. Each category has an id, a name, an
 * integer order tag and a list of series entries, and each series entry has an icon, a code and a
 * name. The three levels are static nested classes, so a DataBean or CategorySeriesBean can be
 * created without an outer instance. Every member is a plain getter or setter with no logic.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class GoodsListBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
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

        private String CategoryId;
        private String CategoryName;
        /**
         * Defaults to 0 when never set. This class only stores the value and never sorts anything
         * by it.
         */
        private int OrderTag;
        /**
         * Each category holds its own series list, and a null list and an empty list are both kept
         * exactly as given.
         */
        private List<CategorySeriesBean> CategorySeries;

        public int getOrderTag() {
            return OrderTag;
        }

        public void setOrderTag(int orderTag) {
            OrderTag = orderTag;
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

        /**
         * Because this class is static, it can be created on its own with new
         * GoodsListBean.DataBean.CategorySeriesBean().
         */
        public static class CategorySeriesBean {

            private String GoodsSeriesIcon;
            private String GoodsSeriesCode;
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

            public void setGoodsSeriesName(String GoodsSeriesName) {
                this.GoodsSeriesName = GoodsSeriesName;
            }
        }
    }
}
