/*
 * The caller's own ranking, invoice, tax and enterprise figures plus restCount, alongside a list
 * of ranked entries with user name, head image and the same figures.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class RankListBean {

    public String myAmountInvoice;
    public String restCount;
    public String myRanking;
    public String myTaxAmount;
    public String myEnterpriseNo;

    public List<DataBean> list;

    public static class DataBean {
        public String amountInvoice;
        public String enterpriseNo;
        public String userHead;
        public String taxAmount;
        public String userId;
        public String ranking;
        public String userName;
    }
}
