/*
 * A result count and a list of businesses, each with city and province, invoice, tax and reward
 * figures, logo and userId, all kept as Strings.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class ChannelBusinessListBean {

    public String resultCount;

    public List<DataBean> resultList;

    public static class DataBean {
        public String invoice;
        public String payTaxes;
        public String insertDate;
        public String province;
        public String fullName;
        public String reward;
        public String city;
        public String userId;
        public String enterpriseLogo;
    }
}
