/*
 * Read-only mapping of the reply listing a goods item's specification groups; each DataBean pairs
 * a group's id and name with the CheckedId the server sends for it.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Specification groups of a goods item.
 */
public class GoodsDetialsParamsBean {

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

        private String SpecId;
        private String SpecName;
        private String CheckedId;

        public String getSpecId() {
            return SpecId;
        }

        public String getSpecName() {
            return SpecName;
        }

        public String getCheckedId() {
            return CheckedId;
        }
    }
}
