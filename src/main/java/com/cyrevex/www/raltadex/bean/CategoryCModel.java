/*
 * Maps the same five JSON keys as CategoryBBean through Gson SerializedName. Unlike that class, it
 * uses lowercase package-private fields, keeps DisCount as a String rather than a double, and has
 * no Parcelable support.
 */
package com.cyrevex.www.raltadex.bean;

import com.google.gson.annotations.SerializedName;

public class CategoryCModel {
    /**
     * These annotations tie the lowercase fields to capitalized keys. Without one, Gson would look
     * for the lowercase field name instead.
     */
    @SerializedName("FactoryIcon")
    String factoryIcon;
    @SerializedName("CategoryBId")
    String categoryBId;
    @SerializedName("StoreId")
   String storeId;
    @SerializedName("CategoryBName")
    String categoryBName;
    /**
     * Kept as text, so numeric use needs parsing. Double.parseDouble("0.85") gives 0.85, while
     * non-numeric text throws NumberFormatException.
     */
    @SerializedName("DisCount")
    String disCount;

    public String getFactoryIcon() {
        return factoryIcon;
    }

    public void setFactoryIcon(String factoryIcon) {
        this.factoryIcon = factoryIcon;
    }

    public String getCategoryBId() {
        return categoryBId;
    }

    public void setCategoryBId(String categoryBId) {
        this.categoryBId = categoryBId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCategoryBName() {
        return categoryBName;
    }

    public void setCategoryBName(String categoryBName) {
        this.categoryBName = categoryBName;
    }

    public String getDisCount() {
        return disCount;
    }

    public void setDisCount(String disCount) {
        this.disCount = disCount;
    }
}
