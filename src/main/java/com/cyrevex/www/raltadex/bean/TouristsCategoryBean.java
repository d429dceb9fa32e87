/*
 * Category response: a result code and a list of top-level categories, each with an id, name, icon
 * and a list of sub-categories. The private fields have getters only and are never assigned in
 * this class, so they are filled by reflection. A caller walks getData() and then each entry's
 * getCategoryList() to build the two levels.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Category tree for visitors: each category with its sub-categories.
 */
public class TouristsCategoryBean {

    private int ResultCode;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String CategoryId;
        private String CategoryName;
        private String CategoryIcon;
        private List<CategoryListBean> CategoryList;

        public String getCategoryId() {
            return CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getCategoryIcon() {
            return CategoryIcon;
        }

        public List<CategoryListBean> getCategoryList() {
            return CategoryList;
        }

        /**
         * A sub-category carries only its name, with no id or icon of its own.
         */
        public static class CategoryListBean {

            private String CategoryName;

            public String getCategoryName() {
                return CategoryName;
            }
        }
    }
}
