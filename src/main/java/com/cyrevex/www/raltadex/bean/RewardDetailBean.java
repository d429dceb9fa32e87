/*
 * One reward payment record: who applied, the amounts asked for and received, the account and
 * card, the audit status and the times.
 */
package com.cyrevex.www.raltadex.bean;

public class RewardDetailBean {

    public String applyManType;
    public String actualArrivalMoney;
    public String paymentAccount;
    public String withdrawalMoney;
    public String paymentCardNo;
    public String auditStatus;
    public String makeMoneyTime;
    public String applyTime;
}
