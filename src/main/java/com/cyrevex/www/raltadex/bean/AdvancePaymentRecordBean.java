/*
 * One payment record as public String fields. Amounts, dates and the auditStatus code all arrive
 * as text, so comparisons or arithmetic need parsing first.
 */
package com.cyrevex.www.raltadex.bean;

public class AdvancePaymentRecordBean {

    /**
     * withdrawalMoney : 12.00
     * paymentAccount : null
     * makeMoneyTime : 2020-05-11
     * actualArrivalMoney : 10.56
     * paymentCardNo : SRVDGUNTZXXBUXRTET
     * auditStatus : 4
     * createTime : 2020-05-14 12:00:00
     */

    public String withdrawalMoney;
    public String paymentAccount;
    public String makeMoneyTime;
    public String actualArrivalMoney;
    public String paymentCardNo;
    public String auditStatus;
    public String createTime;

}
