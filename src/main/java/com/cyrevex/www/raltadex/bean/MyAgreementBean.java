package com.cyrevex.www.raltadex.bean;

public class MyAgreementBean {
    /**
     * content : 一期
     * contractType : 个人委托授权书
     * id : 496178e4bde14acb9c3170787dcbb245
     */

    public String content;
    /**
     * Holds a readable name, as in the sample, not a numeric code.
     */
    public String contractType;
    public String id;

}
