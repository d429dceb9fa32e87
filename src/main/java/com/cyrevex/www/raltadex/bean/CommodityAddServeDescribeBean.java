package com.cyrevex.www.raltadex.bean;

/**
 * One line of the added-services summary on the goods screen, built by the screen.
 * isneed 1 marks a chosen service; type 1 a line that shows its price.
 */
public class CommodityAddServeDescribeBean {

    private int isneed;
    private int type;
    private String price;
    private String name;
    private String titile;

    public int getIsneed() {
        return isneed;
    }

    public void setIsneed(int isneed) {
        this.isneed = isneed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }
}
