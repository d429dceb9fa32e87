/*
 * A user's frozen, cash-in, withdrawal, total and withdrawable fund figures as Strings. TotalFunds
 * starts with a capital letter, unlike totalFunds in MyAdvancePaymentBean.
 */
package com.cyrevex.www.raltadex.bean;

public class UserCapitalInfoBean {

    /**
     * frozenFunds : 0.00
     * cashInFunds : 0.00
     * withdrawalsFunds : 0.00
     * TotalFunds : 0.00
     * withdrawableFunds : 0.00
     */

    public String frozenFunds;
    public String cashInFunds;
    public String withdrawalsFunds;
    public String TotalFunds;
    public String withdrawableFunds;
}
