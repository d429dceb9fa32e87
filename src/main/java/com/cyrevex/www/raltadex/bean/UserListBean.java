package com.cyrevex.www.raltadex.bean;

/**
 * A choice in a multi-select list; ischeck is "1" when chosen.
 */
public class UserListBean {

    private String name;
    private String ischeck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }
}
