/*
 * Describes one product: id, description, price, image, a spec string, a quantity, a search spec
 * string and a map of spec entries keyed by String. The nested SpecBean holds one spec parameter's
 * name, value, id, icon and order tag, plus an enabled flag that starts true. Both classes
 * override toString to print every field. The outer toString prints the map through its own
 * toString, which calls toString on each SpecBean value, so one log line shows every spec. No
 * method changes more than one field or checks its input.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.Map;

public class GoodsBean {

    private String ProductId;
    private String ProductDescribe;
    private String ProductPrice;
    private String ProductImage;
    private String ProductSpecs;
    /**
     * Despite its name this is a Map, not a List. It is null until setSpecBeanList is called, and
     * the getter returns the same map object, so edits made through the getter affect this bean.
     */
    private Map<String, SpecBean> specBeanList;
    /**
     * Defaults to 0 when never set, and nothing here rejects negative values.
     */
    private int Num;

    /**
     * Kept separate from ProductSpecs, so the two strings can differ; this class only stores and
     * prints them.
     */
    private String SearchProductSpecs;/*用于搜索产品的SKU */

    @Override
    public String toString() {
        return "GoodsBean{" +
                "ProductId='" + ProductId + '\'' +
                ", ProductDescribe='" + ProductDescribe + '\'' +
                ", ProductPrice='" + ProductPrice + '\'' +
                ", ProductImage='" + ProductImage + '\'' +
                ", ProductSpecs='" + ProductSpecs + '\'' +
                ", specBeanList=" + specBeanList +
                ", Num=" + Num +
                ", SearchProductSpecs='" + SearchProductSpecs + '\'' +
                '}';
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public Map<String, SpecBean> getSpecBeanList() {
        return specBeanList;
    }

    public void setSpecBeanList(Map<String, SpecBean> specBeanList) {
        this.specBeanList = specBeanList;
    }

    public String getSearchProductSpecs() {
        return SearchProductSpecs;
    }

    public void setSearchProductSpecs(String SearchProductSpecs) {
        this.SearchProductSpecs = SearchProductSpecs;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductDescribe() {
        return ProductDescribe;
    }

    public void setProductDescribe(String ProductDescribe) {
        this.ProductDescribe = ProductDescribe;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String ProductPrice) {
        this.ProductPrice = ProductPrice;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public String getProductSpecs() {
        return ProductSpecs;
    }

    public void setProductSpecs(String ProductSpecs) {
        this.ProductSpecs = ProductSpecs;
    }

    public static class SpecBean {
        private boolean isEnabled = true; //保留可用
        private String ParamName;
        private String ParamValue;
        private String SpecId;
        private String ParamOptionalIcon;
        private int OrderTag;

        /**
         * The accessor pair isEnabled and setEnabled follows the boolean field, so a newly built
         * SpecBean reports true until setEnabled(false) is called.
         */
        public boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        @Override
        public String toString() {
            return "SpecBean{" +
                    "isEnabled=" + isEnabled +
                    ", ParamName='" + ParamName + '\'' +
                    ", ParamValue='" + ParamValue + '\'' +
                    ", SpecId='" + SpecId + '\'' +
                    ", ParamOptionalIcon='" + ParamOptionalIcon + '\'' +
                    ", OrderTag='" + OrderTag + '\'' +
                    '}';
        }

        public String getParamName() {
            return ParamName;
        }

        public void setParamName(String ParamName) {
            this.ParamName = ParamName;
        }

        public String getParamValue() {
            return ParamValue;
        }

        public void setParamValue(String ParamValue) {
            this.ParamValue = ParamValue;
        }

        public String getSpecId() {
            return SpecId;
        }

        public void setSpecId(String SpecId) {
            this.SpecId = SpecId;
        }

        public String getParamOptionalIcon() {
            return ParamOptionalIcon;
        }

        public void setParamOptionalIcon(String ParamOptionalIcon) {
            this.ParamOptionalIcon = ParamOptionalIcon;
        }

        public int getOrderTag() {
            return OrderTag;
        }

        public void setOrderTag(int OrderTag) {
            this.OrderTag = OrderTag;
        }
    }
}
