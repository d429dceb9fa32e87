/*
 * Plain bean for a goods-specification response: a result code and message, plus a Data object
 * holding four option lists (material, capacity, auxiliary and standard). Each list element is a
 * name and code pair. Getters return the stored lists themselves, so a caller's changes show up in
 * the model. toString recurses into Data for logging.
 */
package com.cyrevex.www.raltadex.model;

import java.util.List;

public class GoodsSpecificationsModel {

    /**
     * ResultCode : 200
     * ResultInfo : success
     * Data : {"material":[{"MaterialName":"0Cr25Ni20","MaterialCode":"001001"}],"capacity":[{"CapacityName":"10L","CapacityCode":"001005001"}],"Auxiliary":[{"AuxiliaryName":"80目白皮石","AuxiliaryCode":"001002004001"}],"standard":[{"StandardCode":"001002","StandardName":"16升"}]}
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until set. No default empty lists are created anywhere in this class, so Data and each
     * of its lists may be null.
     */
    private DataBean Data;

    /**
     * Data is printed through DataBean.toString. The four element classes do not override
     * toString, so list items print as class name and hash code.
     */
    @Override
    public String toString() {
        return "GoodsSpecificationsModel{" +
                "ResultCode=" + ResultCode +
                ", ResultInfo='" + ResultInfo + '\'' +
                ", Data=" + Data +
                '}';
    }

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

    /**
     * Field names follow the sample JSON keys exactly, including the capital A of Auxiliary beside
     * the lowercase material, capacity and standard.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "material=" + material +
                    ", capacity=" + capacity +
                    ", Auxiliary=" + Auxiliary +
                    ", standard=" + standard +
                    '}';
        }

        /**
         * MaterialName : 0Cr25Ni20
         * MaterialCode : 001001
         */

        private List<MaterialBean> material;
        /**
         * CapacityName : 10L
         * CapacityCode : 001005001
         */

        private List<CapacityBean> capacity;
        /**
         * AuxiliaryName : 80目白皮石
         * AuxiliaryCode : 001002004001
         */

        private List<AuxiliaryBean> Auxiliary;
        /**
         * StandardCode : 001002
         * StandardName : 16升
         */

        private List<StandardBean> standard;

        /**
         * Returns the stored list itself, or null if none was set. The other three getters behave
         * the same way.
         */
        public List<MaterialBean> getMaterial() {
            return material;
        }

        /**
         * Stores the passed list reference, not a copy.
         */
        public void setMaterial(List<MaterialBean> material) {
            this.material = material;
        }

        public List<CapacityBean> getCapacity() {
            return capacity;
        }

        public void setCapacity(List<CapacityBean> capacity) {
            this.capacity = capacity;
        }

        public List<AuxiliaryBean> getAuxiliary() {
            return Auxiliary;
        }

        public void setAuxiliary(List<AuxiliaryBean> Auxiliary) {
            this.Auxiliary = Auxiliary;
        }

        public List<StandardBean> getStandard() {
            return standard;
        }

        public void setStandard(List<StandardBean> standard) {
            this.standard = standard;
        }

        /**
         * Codes are Strings, so leading zeros are kept: 001001 stays six characters, whereas as a
         * number it would collapse to 1001.
         */
        public static class MaterialBean {
            private String MaterialName;
            private String MaterialCode;

            public String getMaterialName() {
                return MaterialName;
            }

            public void setMaterialName(String MaterialName) {
                this.MaterialName = MaterialName;
            }

            public String getMaterialCode() {
                return MaterialCode;
            }

            public void setMaterialCode(String MaterialCode) {
                this.MaterialCode = MaterialCode;
            }
        }

        /**
         * Same name and code pair as MaterialBean, here for capacity options such as 10L.
         */
        public static class CapacityBean {
            private String CapacityName;
            private String CapacityCode;

            public String getCapacityName() {
                return CapacityName;
            }

            public void setCapacityName(String CapacityName) {
                this.CapacityName = CapacityName;
            }

            public String getCapacityCode() {
                return CapacityCode;
            }

            public void setCapacityCode(String CapacityCode) {
                this.CapacityCode = CapacityCode;
            }
        }

        /**
         * Name and code pair for auxiliary options, with the code kept as a String like the
         * others.
         */
        public static class AuxiliaryBean {
            private String AuxiliaryName;
            private String AuxiliaryCode;

            public String getAuxiliaryName() {
                return AuxiliaryName;
            }

            public void setAuxiliaryName(String AuxiliaryName) {
                this.AuxiliaryName = AuxiliaryName;
            }

            public String getAuxiliaryCode() {
                return AuxiliaryCode;
            }

            public void setAuxiliaryCode(String AuxiliaryCode) {
                this.AuxiliaryCode = AuxiliaryCode;
            }
        }

        /**
         * Unlike the other three element classes, the code field is declared before the name.
         * Access through the getters is unaffected.
         */
        public static class StandardBean {
            private String StandardCode;
            private String StandardName;

            public String getStandardCode() {
                return StandardCode;
            }

            public void setStandardCode(String StandardCode) {
                this.StandardCode = StandardCode;
            }

            public String getStandardName() {
                return StandardName;
            }

            public void setStandardName(String StandardName) {
                this.StandardName = StandardName;
            }
        }
    }
}
