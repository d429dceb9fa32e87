/*
 * Carries a response whose Data is a list of shipment records, each holding a logistics bill
 * number, a contract number, shipper name and phone, and a date, all as strings. Both the outer
 * class and DataBean implement Serializable, so the whole object can go through Java serialization
 * as long as the list instance set into Data is itself serializable.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is derived from the class structure. It
 * changes whenever fields are added, removed or renamed.
 */
public class ShipingListBean implements  Serializable {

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

    public static class DataBean implements Serializable {

        private String LogisticsBillNo;
        private String ContractNo;
        private String ShippingPhone;
        /**
         * Kept as a raw string; any date parsing or ordering is left to callers.
         */
        private String ShippingDate;
        private String ShippingName;

        public String getLogisticsBillNo() {
            return LogisticsBillNo;
        }

        public void setLogisticsBillNo(String LogisticsBillNo) {
            this.LogisticsBillNo = LogisticsBillNo;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String ContractNo) {
            this.ContractNo = ContractNo;
        }

        public String getShippingPhone() {
            return ShippingPhone;
        }

        public void setShippingPhone(String ShippingPhone) {
            this.ShippingPhone = ShippingPhone;
        }

        public String getShippingDate() {
            return ShippingDate;
        }

        public void setShippingDate(String ShippingDate) {
            this.ShippingDate = ShippingDate;
        }

        public String getShippingName() {
            return ShippingName;
        }

        public void setShippingName(String ShippingName) {
            this.ShippingName = ShippingName;
        }
    }
}
