/*
 * One chart point: a month label and its reward value.
 */
package com.cyrevex.www.raltadex.bean;

public class ChartDataBean {

    public String month;
    public String reward;
}
