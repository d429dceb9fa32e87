/*
 * Models a response envelope whose Data is a single object rather than a list. The outer class
 * carries a result code and message, DataBean carries a count plus a list, and each ResultListBean
 * entry holds one row of string-valued user and service fields. Callers reach rows through
 * getData() and then getResultList(), and either step returns null when that part was never set.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class ServiceInfoBean {

    /**
     * No meaning is attached to the code here. Nothing in this class compares it with ResultInfo
     * or makes access to Data depend on it.
     */
    private int ResultCode;
    private String ResultInfo;
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String ResultInfo) {
        this.ResultInfo = ResultInfo;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Stored independently of ResultList, and nothing keeps it equal to the list's size. Loops
         * should take their bound from the list itself.
         */
        private int ResultCount;
        private List<ResultListBean> ResultList;

        public int getResultCount() {
            return ResultCount;
        }

        public void setResultCount(int ResultCount) {
            this.ResultCount = ResultCount;
        }

        public List<ResultListBean> getResultList() {
            return ResultList;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later changes to that list are
         * visible through getResultList().
         */
        public void setResultList(List<ResultListBean> ResultList) {
            this.ResultList = ResultList;
        }

        public static class ResultListBean {

            private String CategoryName;
            private String City;
            private String RoleType;
            private String RealName;
            /**
             * Identifiers such as UserId and ServiceID are strings, so comparing them needs
             * equals() rather than ==.
             */
            private String UserId;
            private String HeadImageUrl;
            private String ServiceID;
            private String RoleName;
            private String NickName;

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getRoleType() {
                return RoleType;
            }

            public void setRoleType(String RoleType) {
                this.RoleType = RoleType;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getHeadImageUrl() {
                return HeadImageUrl;
            }

            public void setHeadImageUrl(String HeadImageUrl) {
                this.HeadImageUrl = HeadImageUrl;
            }

            public String getServiceID() {
                return ServiceID;
            }

            public void setServiceID(String ServiceID) {
                this.ServiceID = ServiceID;
            }

            public String getRoleName() {
                return RoleName;
            }

            public void setRoleName(String RoleName) {
                this.RoleName = RoleName;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }
        }
    }
}
