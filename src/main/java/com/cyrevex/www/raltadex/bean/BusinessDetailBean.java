/*
 * Detail of one business: contact data, dates and tax, invoice and reward figures as Strings. It
 * also holds two nested lists: rewards per month and contracts, each contract with a type code, an
 * id and its content.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class BusinessDetailBean {


    public String ownReward;
    public String mobileNumber;
    public String name;
    public String invoice;
    public String incomeTax;
    public String companyTax;
    public String fullName;
    public String endDate;
    public String payTaxes;
    public String reward;
    public String contactsName;
    public String insertDate;
    public String platform;
    public String contactsNumber;
    /**
     * month : 1月
     * reward : 1000.00
     */

    public List<RewardList> rewardList;
    /**
     * contractType : 1
     * id : cc8eba7ba98f4d709e23df238140a919
     * content : 10000.00
     */

    public List<Contractlist> contractList;

    /**
     * One month of rewards. The month is a text label, not a number.
     */
    public static class RewardList {
        public String month;
        public String reward;
    }

    /**
     * One contract entry. Its type is a String code, not an enum.
     */
    public static class Contractlist {
        public String contractType;
        public String id;
        public String content;
    }
}
