/*
 * Holds a result count and a list of company entries. Every field, the count and dates included,
 * is a String, so callers parse any numbers.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * 受邀查询公司list*
 */
public class AcceptInvitingBusinessListBean {


    public String resultCount;

    public List<DataBean> resultList;

    public static class DataBean {
        public String remarks;
        public String contactsName;
        public String enterpriseLlogo;
        public String settled;
        public String province;
        public String acceptDate;
        public String fullName;
        public String contactsNumber;
        public String city;
    }
}
