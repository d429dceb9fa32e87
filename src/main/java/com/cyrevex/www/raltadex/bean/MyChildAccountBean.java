/*
 * A result count and a list of child accounts, each with an account, an id and a name.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MyChildAccountBean {

    public String resultCount;

    public List<DataBean> resultList;

    public static class DataBean {
        public String account;
        public String id;
        public String name;
    }
}
