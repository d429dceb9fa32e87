/*
 * Holds one presale goods series as read from JSON by Gson, where each SerializedName gives the
 * server key for its field. The getters and setters only read and write the fields, with no checks
 * or conversion. Fields missing from the JSON keep their Java defaults: null for the strings and 0
 * for the counts and the price.
 */
package com.cyrevex.www.raltadex.page.tabhome;

import com.google.gson.annotations.SerializedName;

public class PreSellModel {

    @SerializedName("GoodsSeriesName")
    String goodsSeriesName;
    /**
     * The key GoodsSeriesPhotos maps to a field named seriesPhotos, so the accessor names differ
     * from the JSON key.
     */
    @SerializedName("GoodsSeriesPhotos")
    String seriesPhotos;
    @SerializedName("GoodsSurfaceImg")
    String goodsSurfaceImg;
    /**
     * Day and Hour arrive as strings, not numbers, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("Day")
    String day;
    @SerializedName("Hour")
    String hour;
    /**
     * presellNum and hasPresellNum are ints, so a non-integer JSON value for either makes Gson
     * fail the whole parse.
     */
    @SerializedName("PresellNum")
    int presellNum;
    @SerializedName("HasPresellNum")
    int hasPresellNum;
    @SerializedName("GoodsSeriesCode")
    String goodsSeriesCode;
    @SerializedName("GoodsSeriesTitle")
    String goodsSeriesTitle;
    /**
     * Stored as a double, so a price such as 19.9 may not be exact and should be formatted before
     * display.
     */
    @SerializedName("GoodsPriceMin")
    double goodsPriceMin;
    /**
     * Kept as the raw string from the server; no date parsing happens here.
     */
    @SerializedName("EndTime")
    String endTime;
    @SerializedName("CategoryId")
    String categoryId;
    /**
     * The only field with an initializer. Because the class has an implicit no-argument
     * constructor, Gson runs it, and the value stays an empty string when the key is absent.
     */
    @SerializedName("GoodsSeriesUnit")
    String goodsSeriesUnit="";

    public String getGoodsSeriesName() {
        return goodsSeriesName;
    }

    public void setGoodsSeriesName(String goodsSeriesName) {
        this.goodsSeriesName = goodsSeriesName;
    }

    public String getSeriesPhotos() {
        return seriesPhotos;
    }

    public void setSeriesPhotos(String seriesPhotos) {
        this.seriesPhotos = seriesPhotos;
    }

    public String getGoodsSurfaceImg() {
        return goodsSurfaceImg;
    }

    public void setGoodsSurfaceImg(String goodsSurfaceImg) {
        this.goodsSurfaceImg = goodsSurfaceImg;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getPresellNum() {
        return presellNum;
    }

    public void setPresellNum(int presellNum) {
        this.presellNum = presellNum;
    }

    public int getHasPresellNum() {
        return hasPresellNum;
    }

    public void setHasPresellNum(int hasPresellNum) {
        this.hasPresellNum = hasPresellNum;
    }

    public String getGoodsSeriesCode() {
        return goodsSeriesCode;
    }

    public void setGoodsSeriesCode(String goodsSeriesCode) {
        this.goodsSeriesCode = goodsSeriesCode;
    }

    public String getGoodsSeriesTitle() {
        return goodsSeriesTitle;
    }

    public void setGoodsSeriesTitle(String goodsSeriesTitle) {
        this.goodsSeriesTitle = goodsSeriesTitle;
    }

    public double getGoodsPriceMin() {
        return goodsPriceMin;
    }

    public void setGoodsPriceMin(double goodsPriceMin) {
        this.goodsPriceMin = goodsPriceMin;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getGoodsSeriesUnit() {
        return goodsSeriesUnit;
    }

    public void setGoodsSeriesUnit(String goodsSeriesUnit) {
        this.goodsSeriesUnit = goodsSeriesUnit;
    }
}
