/*
 * Annual and last-month bonus and tax-rate figures, each kept as a String.
 */
package com.cyrevex.www.raltadex.bean;

public class DataStatisticBean {
    public String annualBonus;//	年度奖励
    public String annualTaxRate;//	年度税率
    public String lastMonthBonus;//	上月奖励
    public String lastMonthTaxRate;//	上月税率
}
