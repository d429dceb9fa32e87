/*
 * Carries one goods series' display and contract details: icon, category, titles, name, minimum
 * price, code, unit, contract amount, quantity, number and explanation. Every field is a String
 * with a matching getter and setter and no checks, so numeric-looking values are stored as text
 * and must be parsed by whoever uses them. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives the id from the class shape. Adding or removing a field
 * then makes previously serialized instances fail to load with InvalidClassException.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;

public class GoodBean implements  Serializable{

    private String GoodsSeriesIcon;
    private String CategoryId;
    private String GoodsSeriesTitle;
    private String GoodsSeriesName;
    /**
     * Kept as text, so comparing or sorting prices needs a parse first; compared as strings, "9.5"
     * sorts after "10".
     */
    private String GoodsPriceMin;
    private String GoodsSeriesCode;
    private String GoodsSeriesUnit;
    private String ContractAmount;
    private String GoodsTitle;
    /**
     * Quantity is text as well, and nothing here checks that it holds a number or that it is
     * positive.
     */
    private String ContractQuantity;
    private String ContractNo;
    private String GoodsExplain;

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
}
