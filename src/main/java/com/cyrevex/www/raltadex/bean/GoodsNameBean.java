/*
 * Mutable holder of a single goods name, set and read through its two accessors.
 */
package com.cyrevex.www.raltadex.bean;

public class GoodsNameBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
