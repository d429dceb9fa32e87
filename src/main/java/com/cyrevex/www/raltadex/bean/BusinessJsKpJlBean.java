/*
 * One month's invoice, tax and reward figures, all Strings.
 */
package com.cyrevex.www.raltadex.bean;

public class BusinessJsKpJlBean {

    public String invoice;
    public String month;
    public String ownReward;
    public String payTaxes;
    public String reward;
}
