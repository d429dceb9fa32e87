/*
 * One month's row of the same figures the overall totals carry: invoice, enterprise reward, reward
 * and tax amount.
 */
package com.cyrevex.www.raltadex.bean;

public class ChannelDataStatisticsBottomBean {

    /**
     * amountInvoice : 0.0
     * enterpriseReward : 0.0
     * month : 1月
     * reward : 100.0
     * taxAmount : 0.0
     */

    public String amountInvoice;
    public String enterpriseReward;
    public String month;
    public String reward;
    public String taxAmount;
}
