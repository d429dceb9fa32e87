/*
 * Read-only response fields wrap a mutable entry type: the reply gives the list of category C
 * entries, and screens may change entries or build new ones through the DataBean setters.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Category C list; the same shape as CategoryCBean, wrapped in a response.
 */
public class BusinessCategoryBean {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * ItemType 0 is a category, 1 the "more" entry the screen adds itself.
     */
    public static class DataBean {

        /**
         * Unlike the response fields, these have setters, so a screen can fill an entry by hand,
         * as it does for the added "more" entry.
         */
        private String CategoryCIcon;
        private String CategoryCName;
        private String CategoryCId;
        /**
         * An int field starts at 0, so a parsed entry whose JSON lacks ItemType counts as a
         * category, never as the "more" entry.
         */
        private int ItemType;

        public String getCategoryCIcon() {
            return CategoryCIcon;
        }

        public void setCategoryCIcon(String categoryCIcon) {
            CategoryCIcon = categoryCIcon;
        }

        public String getCategoryCName() {
            return CategoryCName;
        }

        public void setCategoryCName(String categoryCName) {
            CategoryCName = categoryCName;
        }

        public String getCategoryCId() {
            return CategoryCId;
        }

        public void setCategoryCId(String categoryCId) {
            CategoryCId = categoryCId;
        }

        public int getItemType() {
            return ItemType;
        }

        public void setItemType(int itemType) {
            ItemType = itemType;
        }
    }
}
