package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Category list: id and name of each.
 */
public class CategoryBean {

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
     * Returned to the calling screen as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        private String CategoryId;
        private String CategoryName;

        public String getCategoryId() {
            return CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }
    }
}
