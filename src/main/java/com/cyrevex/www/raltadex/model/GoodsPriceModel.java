/*
 * Plain bean for a price lookup response: a result code and message, plus a Data object carrying
 * one goods price and one goods code. Field names keep the capitalised keys of the sample JSON
 * shown in the comments.
 */
package com.cyrevex.www.raltadex.model;

//"ResultCode": 200,
//        "ResultInfo": "success",
//        "Data": {
//                "GoodsPrice": 500,
//                "GoodsCode": "G0001-001002004001"
//                              }
public class GoodsPriceModel {

    /**
     * ResultCode : 200
     * ResultInfo : success
     * Data : {"GoodsPrice":500,"GoodsCode":"G0001-001002004001"}
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * Stays null until setData is called or a JSON mapper fills it.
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
     * GoodsPrice is an int, matching the whole number 500 in the sample. GoodsCode stays a String,
     * so its letter prefix, hyphen and leading zeros are kept.
     */
    public static class DataBean {
        /**
         * GoodsPrice : 500
         * GoodsCode : G0001-001002004001
         */

        private int GoodsPrice;
        private String GoodsCode;

        public int getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(int GoodsPrice) {
            this.GoodsPrice = GoodsPrice;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }
    }
}
