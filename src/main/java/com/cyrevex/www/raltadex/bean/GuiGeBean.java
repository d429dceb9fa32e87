/*
 * Holds a parameter name and value, an order tag kept as text, and the int fields LN and LV, each
 * with a plain getter and setter.
 */
package com.cyrevex.www.raltadex.bean;

public class GuiGeBean {

    private String ParamName;
    private String ParamValue;
    /**
     * A String here, unlike the int OrderTag in GoodsBean.SpecBean, so ordering by it compares
     * text and puts "10" before "9" unless the values are parsed first.
     */
    private String OrderTag;
    private int LN;
    private int LV;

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

    public String getOrderTag() {
        return OrderTag;
    }

    public void setOrderTag(String OrderTag) {
        this.OrderTag = OrderTag;
    }

    public int getLN() {
        return LN;
    }

    public void setLN(int LN) {
        this.LN = LN;
    }

    public int getLV() {
        return LV;
    }

    public void setLV(int LV) {
        this.LV = LV;
    }
}
