/*
 * Overall invoice, tax and reward totals plus the time they were last updated. The numbers arrive
 * as decimal text.
 */
package com.cyrevex.www.raltadex.bean;

public class ChannelDataStatisticsAllStatisticsBean {

    /**
     * allAmountInvoice : 0.0
     * enterpriseReward : 0.0
     * updateTime : 2020-05-13 09:48:45
     * allReward : 1000.0
     * allTaxAmount : 0.0
     */

    public String allAmountInvoice;
    public String enterpriseReward;
    public String updateTime;
    public String allReward;
    public String allTaxAmount;
}
