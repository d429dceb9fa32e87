/*
 * Maps the added-services reply as a two-level list: each DataBean is one service type holding its
 * GoodsList of priced items, and the outer fields have getters only while each item can also be
 * changed by setters.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Added services of a goods item, grouped by service type.
 */
public class GoodsAddServeBean {

    private int ResultCode;
    /**
     * Unlike most replies here, there is no ResultInfo field, so a failure gives the caller only
     * its code.
     */
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * GoodsType tells how the price is added ("2", "3" ...).
     */
    public static class DataBean {

        /**
         * Held as text, so it must be compared with equals against "2", "3" and the like, not as a
         * number.
         */
        private String GoodsType;
        private String GoodsTypeName;
        private List<GoodsListBean> GoodsList;

        public String getGoodsType() {
            return GoodsType;
        }

        public String getGoodsTypeName() {
            return GoodsTypeName;
        }

        public List<GoodsListBean> getGoodsList() {
            return GoodsList;
        }

        public static class GoodsListBean {

            private String ProductId;
            private String GoodsTitle;
            /**
             * A plain double, so adding several service prices can show binary rounding until the
             * sum is formatted.
             */
            private double GoodsPrice;

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String productId) {
                ProductId = productId;
            }

            public String getGoodsTitle() {
                return GoodsTitle;
            }

            public void setGoodsTitle(String goodsTitle) {
                GoodsTitle = goodsTitle;
            }

            public double getGoodsPrice() {
                return GoodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                GoodsPrice = goodsPrice;
            }
        }
    }
}
