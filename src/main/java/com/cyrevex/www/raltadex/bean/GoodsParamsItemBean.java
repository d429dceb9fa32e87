/*
 * Wraps a list of option entries, each a parameter name with its value, with one getter and setter
 * per field.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class GoodsParamsItemBean {

    /**
     * Null until set. getDrop_list returns the same list object, so adding to it changes this
     * bean.
     */
    private List<DropListBean> drop_list;

    public List<DropListBean> getDrop_list() {
        return drop_list;
    }

    public void setDrop_list(List<DropListBean> drop_list) {
        this.drop_list = drop_list;
    }

    public static class DropListBean {

        private String ParamValue;

        private String ParamName;


        public String getParamValue() {
            return ParamValue;
        }

        public void setParamValue(String ParamValue) {
            this.ParamValue = ParamValue;
        }


        public String getParamName() {
            return ParamName;
        }

        public void setParamName(String ParamName) {
            this.ParamName = ParamName;
        }

    }
}
