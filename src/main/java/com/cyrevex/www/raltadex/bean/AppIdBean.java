/*
 * Read-only mapping of the reply listing category B entries, with ResultCode and ResultInfo beside
 * the list; each DataBean carries a StoreId next to the category, which links that entry to a
 * store.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Category B list (factories): id, name, icon, store and member discount of each.
 */
public class AppIdBean {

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

    public static class DataBean {

        private String CategoryBId;
        private String CategoryBName;
        private String FactoryIcon;
        private String StoreId;
        /**
         * Parsed as a double; no range check is made here, so whatever number the server sends
         * reaches the screen as is.
         */
        private double DisCount;

        public String getCategoryBId() {
            return CategoryBId;
        }

        public String getCategoryBName() {
            return CategoryBName;
        }

        public String getFactoryIcon() {
            return FactoryIcon;
        }

        public String getStoreId() {
            return StoreId;
        }

        public double getDisCount() {
            return DisCount;
        }
    }
}
