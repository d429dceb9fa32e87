/*
 * Carries the same goods series and contract fields as GoodBean, plus a goods kind and an
 * include-tax flag, all Strings with one plain getter and setter each. It implements Serializable
 * without a serialVersionUID, so adding or removing a field changes the derived id and older
 * serialized copies no longer load. The two beans are unrelated types, so one cannot be passed
 * where the other is expected without copying fields across.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;

public class ImMessageBean implements  Serializable{

    private String GoodsKind;
    /**
     * Stored as text, so any arithmetic needs a parse, and an empty string or null has to be
     * handled by the caller.
     */
    private String ContractAmount;
    private String GoodsTitle;
    private String ContractQuantity;
    private String GoodsSeriesIcon;
    private String ContractNo;
    /**
     * A tax flag kept as text; callers must agree on which strings mean yes and no, since nothing
     * here parses it.
     */
    private String IsIncludeTax;
    private String CategoryId;
    private String GoodsSeriesTitle;
    private String GoodsSeriesName;
    private String GoodsPriceMin;
    private String GoodsSeriesCode;
    private String GoodsSeriesUnit;
    private String GoodsExplain;

    public String getIsIncludeTax() {
        return IsIncludeTax;
    }

    public void setIsIncludeTax(String IsIncludeTax) {
        this.IsIncludeTax = IsIncludeTax;
    }

    public String getGoodsKind() {
        return GoodsKind;
    }

    public void setGoodsKind(String GoodsKind) {
        this.GoodsKind = GoodsKind;
    }

    public String getContractAmount() {
        return ContractAmount;
    }

    public void setContractAmount(String ContractAmount) {
        this.ContractAmount = ContractAmount;
    }

    public String getGoodsTitle() {
        return GoodsTitle;
    }

    public void setGoodsTitle(String GoodsTitle) {
        this.GoodsTitle = GoodsTitle;
    }

    public String getContractQuantity() {
        return ContractQuantity;
    }

    public void setContractQuantity(String ContractQuantity) {
        this.ContractQuantity = ContractQuantity;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String ContractNo) {
        this.ContractNo = ContractNo;
    }

    public String getGoodsExplain() {
        return GoodsExplain;
    }

    public void setGoodsExplain(String GoodsExplain) {
        this.GoodsExplain = GoodsExplain;
    }

    public String getGoodsSeriesIcon() {
        return GoodsSeriesIcon;
    }

    public void setGoodsSeriesIcon(String GoodsSeriesIcon) {
        this.GoodsSeriesIcon = GoodsSeriesIcon;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getGoodsSeriesTitle() {
        return GoodsSeriesTitle;
    }

    public void setGoodsSeriesTitle(String GoodsSeriesTitle) {
        this.GoodsSeriesTitle = GoodsSeriesTitle;
    }

    public String getGoodsSeriesName() {
        return GoodsSeriesName;
    }

    public void setGoodsSeriesName(String GoodsSeriesName) {
        this.GoodsSeriesName = GoodsSeriesName;
    }

    public String getGoodsPriceMin() {
        return GoodsPriceMin;
    }

    public void setGoodsPriceMin(String GoodsPriceMin) {
        this.GoodsPriceMin = GoodsPriceMin;
    }

    public String getGoodsSeriesCode() {
        return GoodsSeriesCode;
    }

    public void setGoodsSeriesCode(String GoodsSeriesCode) {
        this.GoodsSeriesCode = GoodsSeriesCode;
    }

    public String getGoodsSeriesUnit() {
        return GoodsSeriesUnit;
    }

    public void setGoodsSeriesUnit(String GoodsSeriesUnit) {
        this.GoodsSeriesUnit = GoodsSeriesUnit;
    }
}
