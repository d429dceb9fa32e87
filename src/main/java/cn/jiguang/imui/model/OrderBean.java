/*
 * Holds the values of one order line as mutable properties: codes, names, image addresses and
 * texts as strings, counts and fees as int, the two prices as double, InDate as long, and a nested
 * list of AddServiceBean entries. Every getter returns its field unchanged and every setter
 * overwrites it with no checks. Unset strings and the list therefore stay null, and unset numbers
 * stay zero. No property depends on another, so they can be set in any order.
 */
package cn.jiguang.imui.model;

import java.util.List;

public class OrderBean {

    /**
     * Text-valued properties; none is trimmed or checked, so an empty string and null are kept as
     * distinct values.
     */
    private String AuxiliaryCode;
    private String GoodsImpedance;
    private String BrandCode;
    /**
     * GoodsNumber, DayBefore, ProductionFee and MaterialFee are primitive int, so they read as 0
     * until set and cannot hold null or fractions; passing 12.5 needs a cast, which truncates it
     * to 12.
     */
    private int GoodsNumber;
    private String GoodsSeriesName;
    private String AuxiliaryName;
    private int DayBefore;
    private String BrandName;
    private int ProductionFee;
    private int MaterialFee;
    private String GoodsCapacity;
    private String GoodsSeriesImageUrl;
    private String GoodsSeriesCode;
    private String OrderNo;
    /**
     * GoodsPrice is a double while the fees above are int, so arithmetic mixing them promotes the
     * fees to double; binary doubles do not hold most decimal fractions exactly, for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double GoodsPrice;
    private String GoodsCode;
    private String GoodsName;
    private String OilType;
    private String GoodsImage;
    private String GoodsExplain;
    private double MainPrice;
    private String GoodsAddValue;
    private String MainProductId;
    /**
     * InDate is a primitive long, so it reads as 0 until setInDate is called.
     */
    private long InDate;
    private String GoodsSize;
    private String GoodsWeight;

    /**
     * Named in snake_case unlike the other fields, so its accessors are getAdd_service and
     * setAdd_service; anything that maps property names must use that exact spelling.
     */
    private List<AddServiceBean> add_service;

    /**
     * Returns the stored list reference itself, so adding to or clearing the returned list changes
     * this bean's contents; it is null until the setter runs.
     */
    public List<AddServiceBean> getAdd_service() {
        return add_service;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * also show through getAdd_service.
     */
    public void setAdd_service(List<AddServiceBean> add_service) {
        this.add_service = add_service;
    }

    public String getGoodsSize() {
        return GoodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        GoodsSize = goodsSize;
    }

    public String getAuxiliaryCode() {
        return AuxiliaryCode;
    }

    public void setAuxiliaryCode(String auxiliaryCode) {
        AuxiliaryCode = auxiliaryCode;
    }

    public String getGoodsImpedance() {
        return GoodsImpedance;
    }

    public void setGoodsImpedance(String goodsImpedance) {
        GoodsImpedance = goodsImpedance;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public void setBrandCode(String brandCode) {
        BrandCode = brandCode;
    }

    public int getGoodsNumber() {
        return GoodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        GoodsNumber = goodsNumber;
    }

    public String getGoodsSeriesName() {
        return GoodsSeriesName;
    }

    public void setGoodsSeriesName(String goodsSeriesName) {
        GoodsSeriesName = goodsSeriesName;
    }


    public String getGoodsWeight() {
        return GoodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        GoodsWeight = goodsWeight;
    }

    public String getAuxiliaryName() {
        return AuxiliaryName;
    }

    public void setAuxiliaryName(String auxiliaryName) {
        AuxiliaryName = auxiliaryName;
    }

    public int getDayBefore() {
        return DayBefore;
    }

    public void setDayBefore(int dayBefore) {
        DayBefore = dayBefore;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getProductionFee() {
        return ProductionFee;
    }

    public void setProductionFee(int productionFee) {
        ProductionFee = productionFee;
    }

    public int getMaterialFee() {
        return MaterialFee;
    }

    public void setMaterialFee(int materialFee) {
        MaterialFee = materialFee;
    }

    public String getGoodsCapacity() {
        return GoodsCapacity;
    }

    public void setGoodsCapacity(String goodsCapacity) {
        GoodsCapacity = goodsCapacity;
    }

    public String getGoodsSeriesImageUrl() {
        return GoodsSeriesImageUrl;
    }

    public void setGoodsSeriesImageUrl(String goodsSeriesImageUrl) {
        GoodsSeriesImageUrl = goodsSeriesImageUrl;
    }

    public String getGoodsSeriesCode() {
        return GoodsSeriesCode;
    }

    public void setGoodsSeriesCode(String goodsSeriesCode) {
        GoodsSeriesCode = goodsSeriesCode;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getOilType() {
        return OilType;
    }

    public void setOilType(String oilType) {
        OilType = oilType;
    }

    public String getGoodsImage() {
        return GoodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        GoodsImage = goodsImage;
    }

    public String getGoodsExplain() {
        return GoodsExplain;
    }

    public void setGoodsExplain(String goodsExplain) {
        GoodsExplain = goodsExplain;
    }

    public double getMainPrice() {
        return MainPrice;
    }

    public void setMainPrice(double mainPrice) {
        MainPrice = mainPrice;
    }

    public String getGoodsAddValue() {
        return GoodsAddValue;
    }

    public void setGoodsAddValue(String goodsAddValue) {
        GoodsAddValue = goodsAddValue;
    }

    public String getMainProductId() {
        return MainProductId;
    }

    public void setMainProductId(String mainProductId) {
        MainProductId = mainProductId;
    }

    public long getInDate() {
        return InDate;
    }

    public void setInDate(long inDate) {
        InDate = inDate;
    }


}
