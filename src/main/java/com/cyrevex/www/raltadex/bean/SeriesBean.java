/*
 * Holds one goods series as plain mutable state: eight private fields, each read and written only
 * through its own getter and setter, with no validation or logic between them. Nothing ties the
 * fields together, so a caller can set any subset, and unset strings stay null.
 */
package com.cyrevex.www.raltadex.bean;

public class SeriesBean {

    private String GoodsSeriesPhotos;
    private String GoodsSeriesName;
    private String GoodsSale;
    private String IsStandard;
    private String GoodsSeriesTitle;
    private String GoodsSeriesCode;
    /**
     * The only numeric field. A series that was never given a price reads 0.0, which cannot be
     * told apart from a real zero price.
     */
    private double GoodsPriceMin;

    private String IsRecommend;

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

    public String getIsRecommend() {
        return IsRecommend;
    }

    /**
     * The parameter differs from the field only in case, so the bare name on the left is the
     * field. Renaming the parameter to IsRecommend would turn this into a self-assignment.
     */
    public void setIsRecommend(String isRecommend) {
        IsRecommend = isRecommend;
    }
}
