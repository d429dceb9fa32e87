/*
 * Holds a response listing goods entries, each with price, icon, title and product id plus an int
 * isCheck marker stored alongside them. Setters and getters pass values through unchanged, and
 * getData returns the live list, null when unset.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class NoPriceBrandBean {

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

        /**
         * A double defaulting to 0.0, which cannot be told apart from a genuine zero price.
         */
        private double GoodsPrice;
        private String GoodsIcon;
        private String ProductId;
        private String GoodsTitle;

        /**
         * Lower-case, unlike its sibling fields, and an int rather than a boolean; it starts at 0
         * and nothing here limits it to particular values.
         */
        private int isCheck;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public double getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(double GoodsPrice) {
            this.GoodsPrice = GoodsPrice;
        }

        public String getGoodsIcon() {
            return GoodsIcon;
        }

        public void setGoodsIcon(String GoodsIcon) {
            this.GoodsIcon = GoodsIcon;
        }

        public String getGoodsTitle() {
            return GoodsTitle;
        }

        public void setGoodsTitle(String GoodsTitle) {
            this.GoodsTitle = GoodsTitle;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }
    }
}
