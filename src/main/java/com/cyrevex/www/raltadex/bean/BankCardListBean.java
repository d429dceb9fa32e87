/*
 * One bank card entry, held as public String fields.
 */
package com.cyrevex.www.raltadex.bean;

public class BankCardListBean {
    public  String bankCardId;
    public  String bankCardNumber;
    public String MobileNumber;
    public String parentBanks;
    public String fullName;
}
