/*
 * Holds a response with a single payload that pairs a state string with a list of photo entries.
 * Each photo entry carries three strings plus a boolean isChecked that defaults to false. Its
 * accessors are named isChecked and setChecked, following the JavaBeans boolean pattern rather
 * than getIsChecked.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MyContractBean {

    private int ResultCode;
    private String ResultInfo;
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

        /**
         * ContractState is plain text; no method here maps it to a fixed set of values.
         */
        private String ContractState;
        private List<ContractPhotosBean> ContractPhotos;

        public String getContractState() {
            return ContractState;
        }

        public void setContractState(String ContractState) {
            this.ContractState = ContractState;
        }

        public List<ContractPhotosBean> getContractPhotos() {
            return ContractPhotos;
        }

        public void setContractPhotos(List<ContractPhotosBean> ContractPhotos) {
            this.ContractPhotos = ContractPhotos;
        }

        public static class ContractPhotosBean {

            private String RefNo;
            private String ContractPhoto;
            private String ContractNo;
            /**
             * Starts false on every new entry and changes only through setChecked; the flag lives
             * on the entry object, so every holder of that same instance sees the change.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getContractPhoto() {
                return ContractPhoto;
            }

            public void setContractPhoto(String ContractPhoto) {
                this.ContractPhoto = ContractPhoto;
            }

            public String getContractNo() {
                return ContractNo;
            }

            public void setContractNo(String ContractNo) {
                this.ContractNo = ContractNo;
            }

            public String getRefNo() {
                return RefNo;
            }

            /**
             * The bare assignment works because refNo and RefNo differ in case.
             */
            public void setRefNo(String refNo) {
                RefNo = refNo;
            }
        }
    }
}
