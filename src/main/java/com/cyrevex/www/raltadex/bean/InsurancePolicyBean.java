/*
 * Holds a response whose single payload object carries five strings: a policy number, a photo
 * string, AddWhen, EditWhen and a contract number. Both classes only store and return values, and
 * nothing is parsed or checked.
 */
package com.cyrevex.www.raltadex.bean;

@SuppressWarnings("ALL")
public class InsurancePolicyBean {

    /**
     * ResultCode : 1
     * ResultInfo : string
     * Data : {"InsuranceNo":"string","InsurancePhoto":"string","AddWhen":"string","EditWhen":"string","ContractNo":"string"}
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * This is one object and not a list, and getData returns null until setData is called.
     */
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String resultInfo) {
        ResultInfo = resultInfo;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * The getters and setters run in a different order from the fields, and neither order affects
     * the stored values.
     */
    public static class DataBean {
        /**
         * InsuranceNo : string
         * InsurancePhoto : string
         * AddWhen : string
         * EditWhen : string
         * ContractNo : string
         */

        private String InsuranceNo;
        private String InsurancePhoto;
        /**
         * AddWhen and EditWhen are kept as String, so no date parsing or time zone handling is
         * applied here and the text stays in whatever form it was set with.
         */
        private String AddWhen;
        private String EditWhen;
        private String ContractNo;

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
        }

        public String getAddWhen() {
            return AddWhen;
        }

        public void setAddWhen(String addWhen) {
            AddWhen = addWhen;
        }

        public String getEditWhen() {
            return EditWhen;
        }

        public void setEditWhen(String editWhen) {
            EditWhen = editWhen;
        }

        public String getInsuranceNo() {
            return InsuranceNo;
        }

        public void setInsuranceNo(String insuranceNo) {
            InsuranceNo = insuranceNo;
        }

        public String getInsurancePhoto() {
            return InsurancePhoto;
        }

        public void setInsurancePhoto(String insurancePhoto) {
            InsurancePhoto = insurancePhoto;
        }
    }
}
