/*
 * Holds a result code, a message and a list of spec entries. Each entry records a spec id and
 * name, the currently selected parameter name and value, a selected flag, and a
 * GoodsParamsItemBean holding that spec's options. No method keeps the selected name, value and
 * flag in step, so a caller that changes one has to set the others itself.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class GoodsParamsBean {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String ResultInfo) {
        this.ResultInfo = ResultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String SelectedParamValue;
        private String SelectedParamName;
        /**
         * Starts false. The accessors are named isSelected and setSelected after the boolean
         * field, following the JavaBeans pattern for booleans.
         */
        private boolean isSelected;

        private String SpecId;


        private String SpecName;

        /**
         * Links this spec to its option list and stays null until setGoodsParamsItemBean is
         * called.
         */
        private GoodsParamsItemBean goodsParamsItemBean;

        public String getSelectedParamName() {
            return SelectedParamName;
        }

        public void setSelectedParamName(String selectedParamName) {
            SelectedParamName = selectedParamName;
        }

        public GoodsParamsItemBean getGoodsParamsItemBean() {
            return goodsParamsItemBean;
        }

        public void setGoodsParamsItemBean(GoodsParamsItemBean goodsParamsItemBean) {
            this.goodsParamsItemBean = goodsParamsItemBean;
        }

        public String getSelectedParamValue() {
            return SelectedParamValue;
        }

        public void setSelectedParamValue(String SelectedParamValue) {
            this.SelectedParamValue = SelectedParamValue;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String SpecName) {
            this.SpecName = SpecName;
        }

        public String getSpecId() {
            return SpecId;
        }

        public void setSpecId(String SpecId) {
            this.SpecId = SpecId;
        }
    }
}
