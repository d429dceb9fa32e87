/*
 * Holds a result envelope whose Data is a list of service entries. Each entry has title,
 * description, icon and type strings plus an int itemType. Setters store their arguments unchanged
 * and getters return them.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessServiceBean implements Serializable {

    /**
     * An unset code reads 0.
     */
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

        private String BrandServiceDesc;
        private String BrandServiceIcon;
        private String BrandServiceTitle;
        private String ServiceType;
        /**
         * The one lowercase field here, and an int. It reads 0 until assigned, so code that
         * dispatches on it sees 0 for any entry left unset.
         */
        private int itemType;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getServiceType() {
            return ServiceType;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment targets the
         * field. Giving both the same name would turn the line into a no-op.
         */
        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        public String getBrandServiceDesc() {
            return BrandServiceDesc;
        }

        public void setBrandServiceDesc(String BrandServiceDesc) {
            this.BrandServiceDesc = BrandServiceDesc;
        }

        public String getBrandServiceIcon() {
            return BrandServiceIcon;
        }

        public void setBrandServiceIcon(String BrandServiceIcon) {
            this.BrandServiceIcon = BrandServiceIcon;
        }

        public String getBrandServiceTitle() {
            return BrandServiceTitle;
        }

        public void setBrandServiceTitle(String BrandServiceTitle) {
            this.BrandServiceTitle = BrandServiceTitle;
        }
    }
}
