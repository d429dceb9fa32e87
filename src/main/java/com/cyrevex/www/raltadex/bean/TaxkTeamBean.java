/*
 * Team response holder: a result code, a result message and a nested Data object whose only value
 * is GroupId. The private fields have no setters and nothing in the class assigns them, so their
 * values can only come in by reflection.
 */
package com.cyrevex.www.raltadex.bean;

/**
 * Team (group) response; Data holds the group id.
 */
public class TaxkTeamBean {

    private int ResultCode;
    private String ResultInfo;
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String GroupId;

        public String getGroupId() {
            return GroupId;
        }
    }
}
