/*
 * Holds one category item: icon, name and id strings plus an int ItemType that reads 0 until set.
 * There are no annotations, so any name-based binding uses the field names as spelled.
 */
package com.cyrevex.www.raltadex.bean;

public class CategoryCBean {

    private String CategoryCIcon;
    private String CategoryCName;
    private String CategoryCId;
    private int ItemType;

    public String getCategoryCIcon() {
        return CategoryCIcon;
    }

    public void setCategoryCIcon(String CategoryCIcon) {
        this.CategoryCIcon = CategoryCIcon;
    }

    public String getCategoryCName() {
        return CategoryCName;
    }

    public void setCategoryCName(String CategoryCName) {
        this.CategoryCName = CategoryCName;
    }

    public String getCategoryCId() {
        return CategoryCId;
    }

    public void setCategoryCId(String CategoryCId) {
        this.CategoryCId = CategoryCId;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int ItemType) {
        this.ItemType = ItemType;
    }

}
