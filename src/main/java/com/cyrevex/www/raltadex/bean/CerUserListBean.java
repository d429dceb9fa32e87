/*
 * Holds a result envelope with a single DataBean carrying one configuration record: code, type,
 * content, reference number, and who and when added, all as strings. Getters return exactly what
 * the setters stored, with no checks.
 */
package com.cyrevex.www.raltadex.bean;

public class CerUserListBean {

    /**
     * An unset code reads 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * A single object rather than a list, null until set.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String AddWho;
        private String ConfigContent;
        private String ConfigType;
        /**
         * Kept as raw text, with no date parsing or time zone handling here.
         */
        private String AddWhen;
        private String RefNo;
        /**
         * ConfigCode, ConfigType and ConfigContent are free strings. Matching on them is left to
         * callers.
         */
        private String ConfigCode;

        public String getAddWho() {
            return AddWho;
        }

        public void setAddWho(String AddWho) {
            this.AddWho = AddWho;
        }

        public String getConfigContent() {
            return ConfigContent;
        }

        public void setConfigContent(String ConfigContent) {
            this.ConfigContent = ConfigContent;
        }

        public String getConfigType() {
            return ConfigType;
        }

        public void setConfigType(String ConfigType) {
            this.ConfigType = ConfigType;
        }

        public String getAddWhen() {
            return AddWhen;
        }

        public void setAddWhen(String AddWhen) {
            this.AddWhen = AddWhen;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public String getConfigCode() {
            return ConfigCode;
        }

        public void setConfigCode(String ConfigCode) {
            this.ConfigCode = ConfigCode;
        }
    }
}
