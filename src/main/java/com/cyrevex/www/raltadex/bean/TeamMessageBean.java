/*
 * Holds a result code, a message and a list of records. Each record identifies one user by id,
 * real name, phone number and avatar address, along with an invite state, a time string and a
 * reference number. Every record field, including the state and the time, is a String, so these
 * classes do no parsing or validation. The list is stored and returned by reference and is null
 * until setData is called.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class TeamMessageBean {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String MobileNumber;
        /**
         * Stored as raw text. This class defines no set of allowed states, so any string or null
         * can appear.
         */
        private String InviteState;
        private String HeadImageUrl;
        /**
         * The time is unparsed text. Comparing two values compares characters, not points in time.
         */
        private String AddWhen;
        private String RefNo;
        private String UserId;
        private String RealName;

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public String getInviteState() {
            return InviteState;
        }

        public void setInviteState(String InviteState) {
            this.InviteState = InviteState;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public void setHeadImageUrl(String HeadImageUrl) {
            this.HeadImageUrl = HeadImageUrl;
        }

        public String getAddWhen() {
            return AddWhen;
        }

        public void setAddWhen(String AddWhen) {
            this.AddWhen = AddWhen;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }
    }
}
