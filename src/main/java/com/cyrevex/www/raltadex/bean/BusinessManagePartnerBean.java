/*
 * A result count and a list of entries with developEnterprise, logo, name, phone, lnvoice and
 * payTaxes values, all Strings.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class BusinessManagePartnerBean {


    public String resultCount;

    public List<DataBean> resultList;

    public static class DataBean {
        public String developEnterprise;
        public String enterpriseLogo;
        public String fullName;
        public String lnvoice;
        public String mobileNumber;
        public String payTaxes;
    }
}
