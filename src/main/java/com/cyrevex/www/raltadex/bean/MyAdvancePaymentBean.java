/*
 * Fund balances, each a decimal String such as 0.00 that callers must parse.
 */
package com.cyrevex.www.raltadex.bean;

public class MyAdvancePaymentBean {
    /**
     * withdrawalsFunds : 0.00
     * withdrawableFunds : 0.08
     * cash_inFunds : 0.00
     */

    public String withdrawalsFunds;
    public String withdrawableFunds;
    public String cash_inFunds;
    public String totalFunds;

}
