/*
 * Carries a response whose Data is a list of entries that each combine goods series fields with
 * store fields (id, name, photo). Field declarations are interleaved with the accessors, which
 * Java allows because field position inside a class does not affect method access. The two prices
 * are doubles defaulting to 0.0, while PriceRange is free text with no link to them.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class StoreCollectGoodBean {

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
         * The minimum price as a double. An entry never given one reads 0.0, which cannot be told
         * apart from a genuine zero.
         */
        private double GoodsPriceMin;
        private String RefNo;
        private String GoodsSeriesCode;
        /**
         * Separate from GoodsPriceMin: setting one leaves the other unchanged, and nothing here
         * compares or derives one from the other.
         */
        private double NowMarketNoTaxMin;

        /**
         * A flag kept as a String, so tests compare text and an unset value reads null.
         */
        private String IsStandard;

        public double getGoodsPriceMin() {
            return GoodsPriceMin;
        }

        public void setGoodsPriceMin(double goodsPriceMin) {
            GoodsPriceMin = goodsPriceMin;
        }

        public double getNowMarketNoTaxMin() {
            return NowMarketNoTaxMin;
        }

        public void setNowMarketNoTaxMin(double nowMarketNoTaxMin) {
            NowMarketNoTaxMin = nowMarketNoTaxMin;
        }

        public String getIsStandard() {
            return IsStandard;
        }

        public void setIsStandard(String isStandard) {
            IsStandard = isStandard;
        }

        /**
         * GoodsSeriesState and CategoryBId are plain strings; no set of allowed values is enforced
         * here.
         */
        private String GoodsSeriesState;
        private String CategoryBId;
        private String StorePhoto;


        private String GoodsSeriesUnit;
        private String GoodsKind;


        private String GoodsSeriesIcon;
        private String GoodsSeriesName;
        private String StoreId;
        private String StoreName;
        /**
         * Free-form text that is never parsed. It is not computed from GoodsPriceMin or
         * NowMarketNoTaxMin and can disagree with them.
         */
        private String PriceRange;
        private String GoodsSale;
        private String GoodsSeriesPhotos;

        public String getGoodsSeriesPhotos() {
            return GoodsSeriesPhotos;
        }

        /**
         * Most setters here take lowercase parameters and assign to the bare capitalized field.
         * That works only because Java names are case-sensitive, so renaming a parameter to match
         * its field would silently assign it to itself.
         */
        public void setGoodsSeriesPhotos(String goodsSeriesPhotos) {
            GoodsSeriesPhotos = goodsSeriesPhotos;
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


        public String getGoodsSeriesState() {
            return GoodsSeriesState;
        }

        public void setGoodsSeriesState(String goodsSeriesState) {
            GoodsSeriesState = goodsSeriesState;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String categoryBId) {
            CategoryBId = categoryBId;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String storePhoto) {
            StorePhoto = storePhoto;
        }

        public String getRefNo() {
            return RefNo;
        }

        /**
         * Unlike its neighbours, this setter's parameter has the same name as the field and
         * shadows it, so the this. prefix is required here.
         */
        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public String getGoodsSeriesTitle() {
            return GoodsSeriesTitle;
        }

        public void setGoodsSeriesTitle(String goodsSeriesTitle) {
            GoodsSeriesTitle = goodsSeriesTitle;
        }

        /**
         * Declared after the accessors that use it. Moving it is harmless, since field position
         * does not change how methods see it.
         */
        private  String GoodsSeriesTitle;

        public String getGoodsSeriesCode() {
            return GoodsSeriesCode;
        }

        public void setGoodsSeriesCode(String GoodsSeriesCode) {
            this.GoodsSeriesCode = GoodsSeriesCode;
        }

        public String getGoodsSeriesUnit() {
            return GoodsSeriesUnit;
        }

        public void setGoodsSeriesUnit(String goodsSeriesUnit) {
            GoodsSeriesUnit = goodsSeriesUnit;
        }

        public String getGoodsKind() {
            return GoodsKind;
        }

        public void setGoodsKind(String goodsKind) {
            GoodsKind = goodsKind;
        }
    }
}
