/*
 * Holds a result envelope of an int result code, a result text and one nested DataBean with chat
 * group id, message number and creation time as plain strings. Each setter stores its argument
 * unchanged, and each getter returns it.
 */
package com.cyrevex.www.raltadex.bean;

public class BackMessage {

    /**
     * A primitive int, so an unset result code reads 0 and can't be told apart from an explicit 0.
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

        private String ChatGroupId;
        private String MsgNo;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String MsgCreateTime;

        public String getChatGroupId() {
            return ChatGroupId;
        }

        public void setChatGroupId(String ChatGroupId) {
            this.ChatGroupId = ChatGroupId;
        }

        public String getMsgNo() {
            return MsgNo;
        }

        public void setMsgNo(String MsgNo) {
            this.MsgNo = MsgNo;
        }

        public String getMsgCreateTime() {
            return MsgCreateTime;
        }

        public void setMsgCreateTime(String MsgCreateTime) {
            this.MsgCreateTime = MsgCreateTime;
        }
    }
}
