/*
 * Holds a result envelope whose Data is a list of category groups, each with a name, an id and a
 * list of brand entries. Every brand carries descriptive strings, a double Rate and three picture
 * lists of the same shape. Every class in the tree implements Serializable, so a whole result can
 * go through Java serialization as one object graph, provided each stored List instance is
 * serializable too. No setter checks, converts or copies its argument, and getters return the
 * stored references, so a caller who edits a returned list edits the bean.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

public class BrandBean implements Serializable {
    /**
     * A primitive int, so an unset code reads 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until set, so iterate it only after a null check.
     */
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

    /**
     * One category group, where CategoryName and CategoryId identify the group and Brands holds
     * its members.
     */
    public static class DataBean implements Serializable {

        private String CategoryName;
        private String CategoryId;
        /**
         * The list reference is stored as given. Entries added to it later also appear in the
         * bean.
         */
        private List<BrandsBean> Brands;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment reaches the
         * field. If the parameter were renamed to CategoryId, the assignment would write the
         * parameter to itself and leave the field unset.
         */
        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }

        public List<BrandsBean> getBrands() {
            return Brands;
        }

        public void setBrands(List<BrandsBean> Brands) {
            this.Brands = Brands;
        }

        /**
         * One brand entry. It carries its own CategoryId and CategoryName beside the parent
         * group's. Nothing here keeps the two in step, so a brand keeps whatever values it was
         * given.
         */
        public static class BrandsBean implements Serializable {
            private String BrandName;
            private String RefNo;
            private String BrandIcon;
            private String BrandBigicon;
            private String Adress;
            /**
             * A primitive double, so a missing rate reads 0.0, not null. A caller can't tell a
             * missing rate from a rate of zero.
             */
            private double Rate;
            private String CategoryId;
            private String CategoryName;
            private String CompanyName;
            private String Service;
            /**
             * BusinessLicense, Contacts and Phone are unchecked strings, with no format enforced.
             */
            private String BusinessLicense;
            private String Contacts;
            private String Phone;
            /**
             * Risk is kept as text, not a number or flag, so any test on it is a string
             * comparison.
             */
            private String Risk;
            /**
             * These three lists use snake_case names while the other fields use PascalCase. A
             * binding by field name uses these exact spellings.
             */
            private List<SystemListBean> system_list;
            private List<IndustryListBean> industry_list;
            private List<ZizhiListBean> zizhi_list;
            /**
             * zizhi_count is a String, not an int, and is stored apart from zizhi_list. It isn't
             * derived from that list's size here, and Integer.parseInt on non-numeric text throws
             * NumberFormatException.
             */
            private String zizhi_count;//该品牌总的资质图片数量
            private String zizhi_name;

            public String getZizhi_name() {
                return zizhi_name;
            }

            public void setZizhi_name(String zizhi_name) {
                this.zizhi_name = zizhi_name;
            }

            public String getZizhi_count() {
                return zizhi_count;
            }

            public void setZizhi_count(String zizhi_count) {
                this.zizhi_count = zizhi_count;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<ZizhiListBean> getZizhi_list() {
                return zizhi_list;
            }

            public void setZizhi_list(List<ZizhiListBean> zizhi_list) {
                this.zizhi_list = zizhi_list;
            }

            public String getBrandIcon() {
                return BrandIcon;
            }

            public void setBrandIcon(String BrandIcon) {
                this.BrandIcon = BrandIcon;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public String getService() {
                return Service;
            }

            public void setService(String Service) {
                this.Service = Service;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getBusinessLicense() {
                return BusinessLicense;
            }

            public void setBusinessLicense(String BusinessLicense) {
                this.BusinessLicense = BusinessLicense;
            }

            public String getContacts() {
                return Contacts;
            }

            public void setContacts(String Contacts) {
                this.Contacts = Contacts;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public double getRate() {
                return Rate;
            }

            /**
             * Accepts any double, including negative, NaN or infinite values. No range check is
             * made.
             */
            public void setRate(double Rate) {
                this.Rate = Rate;
            }

            public String getRefNo() {
                return RefNo;
            }

            public void setRefNo(String RefNo) {
                this.RefNo = RefNo;
            }

            public String getBrandBigicon() {
                return BrandBigicon;
            }

            public void setBrandBigicon(String BrandBigicon) {
                this.BrandBigicon = BrandBigicon;
            }

            /**
             * The accessor names follow the field spelling Adress, so any lookup by name must use
             * that spelling.
             */
            public String getAdress() {
                return Adress;
            }

            public void setAdress(String Adress) {
                this.Adress = Adress;
            }

            public String getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(String CategoryId) {
                this.CategoryId = CategoryId;
            }

            public String getRisk() {
                return Risk;
            }

            public void setRisk(String Risk) {
                this.Risk = Risk;
            }

            public List<IndustryListBean> getIndustry_list() {
                return industry_list;
            }

            public void setIndustry_list(List<IndustryListBean> industry_list) {
                this.industry_list = industry_list;
            }

            /**
             * Null until set, so check before iterating.
             */
            public List<SystemListBean> getSystem_list() {
                return system_list;
            }

            public void setSystem_list(List<SystemListBean> system_list) {
                this.system_list = system_list;
            }

            /**
             * One picture entry with series name, parameter name and code, picture name, a numeric
             * PicRefNo, type name, URL and type. IndustryListBean and ZizhiListBean declare the
             * same eight fields with the same types, but they are distinct classes. A field added
             * to one isn't seen through the others, and instances can't be assigned across them.
             */
            public static class SystemListBean implements Serializable {
                private String GoodsSeriesName;
                private String GoodsParamName;
                private String GoodsSeriesCode;
                private String PicName;
                /**
                 * An int, unlike the String RefNo on the brand, so an absent value reads 0.
                 */
                private int PicRefNo;
                private String PicTypeName;
                private String PicUrl;
                /**
                 * PicType and PicTypeName are separate strings, and nothing here ties one to the
                 * other.
                 */
                private String PicType;

                public String getGoodsSeriesName() {
                    return GoodsSeriesName;
                }

                public void setGoodsSeriesName(String goodsSeriesName) {
                    GoodsSeriesName = goodsSeriesName;
                }

                public String getGoodsParamName() {
                    return GoodsParamName;
                }

                public void setGoodsParamName(String goodsParamName) {
                    GoodsParamName = goodsParamName;
                }

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public String getPicName() {
                    return PicName;
                }

                public void setPicName(String picName) {
                    PicName = picName;
                }

                public String getPicTypeName() {
                    return PicTypeName;
                }

                public void setPicTypeName(String picTypeName) {
                    PicTypeName = picTypeName;
                }

                public String getPicUrl() {
                    return PicUrl;
                }

                public void setPicUrl(String picUrl) {
                    PicUrl = picUrl;
                }

                public int getPicRefNo() {
                    return PicRefNo;
                }

                public void setPicRefNo(int picRefNo) {
                    PicRefNo = picRefNo;
                }

                public String getPicType() {
                    return PicType;
                }

                public void setPicType(String picType) {
                    PicType = picType;
                }
            }

            /**
             * Same shape as SystemListBean. Its accessors are declared in a different order, which
             * changes nothing at runtime.
             */
            public static class IndustryListBean implements Serializable {

                private String GoodsSeriesName;
                private String GoodsParamName;
                private String GoodsSeriesCode;
                private String PicName;
                private int PicRefNo;
                private String PicTypeName;
                private String PicUrl;
                private String PicType;

                public String getGoodsParamName() {
                    return GoodsParamName;
                }

                public void setGoodsParamName(String goodsParamName) {
                    GoodsParamName = goodsParamName;
                }

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public String getGoodsSeriesName() {
                    return GoodsSeriesName;
                }

                public void setGoodsSeriesName(String goodsSeriesName) {
                    GoodsSeriesName = goodsSeriesName;
                }

                public String getPicName() {
                    return PicName;
                }

                public void setPicName(String picName) {
                    PicName = picName;
                }

                public String getPicTypeName() {
                    return PicTypeName;
                }

                public void setPicTypeName(String picTypeName) {
                    PicTypeName = picTypeName;
                }

                public String getPicUrl() {
                    return PicUrl;
                }

                public void setPicUrl(String picUrl) {
                    PicUrl = picUrl;
                }

                public int getPicRefNo() {
                    return PicRefNo;
                }

                public void setPicRefNo(int picRefNo) {
                    PicRefNo = picRefNo;
                }

                public String getPicType() {
                    return PicType;
                }

                public void setPicType(String picType) {
                    PicType = picType;
                }
            }

            /**
             * The third class with the same eight fields, used to type the entries of zizhi_list.
             */
            public static class ZizhiListBean implements Serializable {
                private String GoodsSeriesName;
                private String GoodsParamName;
                private String GoodsSeriesCode;
                private String PicName;
                /**
                 * Reads 0 when unset, like the other PicRefNo fields.
                 */
                private int PicRefNo;
                private String PicTypeName;
                private String PicUrl;
                private String PicType;

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public String getGoodsParamName() {
                    return GoodsParamName;
                }

                public void setGoodsParamName(String goodsParamName) {
                    GoodsParamName = goodsParamName;
                }

                public String getGoodsSeriesName() {
                    return GoodsSeriesName;
                }

                public void setGoodsSeriesName(String goodsSeriesName) {
                    GoodsSeriesName = goodsSeriesName;
                }

                public String getPicName() {
                    return PicName;
                }

                public void setPicName(String picName) {
                    PicName = picName;
                }

                public String getPicTypeName() {
                    return PicTypeName;
                }

                public void setPicTypeName(String picTypeName) {
                    PicTypeName = picTypeName;
                }

                public String getPicUrl() {
                    return PicUrl;
                }

                public void setPicUrl(String picUrl) {
                    PicUrl = picUrl;
                }

                public int getPicRefNo() {
                    return PicRefNo;
                }

                public void setPicRefNo(int picRefNo) {
                    PicRefNo = picRefNo;
                }

                public String getPicType() {
                    return PicType;
                }

                public void setPicType(String picType) {
                    PicType = picType;
                }
            }
        }
    }
}
