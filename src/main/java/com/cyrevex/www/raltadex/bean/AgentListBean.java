/*
 * One user with id, name and type, plus a list of child users whose fields use the son prefix.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * 业务员*
 */
public class AgentListBean {


    public String fullName;
    public String userId;
    public String userType;

    public List<DataBean> userList;

    public static class DataBean {
        public String sonUserId;
        public String sonfullName;
        public String sonuserType;
    }
}
