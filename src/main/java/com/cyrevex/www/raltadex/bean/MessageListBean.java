/*
 * Holds a response whose payload is a list of message entries. Each entry stores text fields and
 * an int unread count; getters return the stored values and setters replace them.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MessageListBean {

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
        /**
         * MsgCreateTime is a raw string, so sorting entries by time needs parsing elsewhere.
         */
        private String MsgCreateTime;
        private String MsgContent;
        private String HeadImageUrl;
        private String MsgType;
        private String CategoryBId;
        private String ChatType;
        /**
         * Defaults to 0 when never set, so an absent count reads as no unread messages.
         */
        private int MsgUnreadCount;

        public String getChatType() {
            return ChatType;
        }

        /**
         * The parameter differs from the field only in case, which is what lets the bare
         * assignment below reach the field; renaming the parameter to ChatType would make it
         * assign to itself unless this. is added.
         */
        public void setChatType(String chatType) {
            ChatType = chatType;
        }

        public int getMsgUnreadCount() {
            return MsgUnreadCount;
        }

        public void setMsgUnreadCount(int msgUnreadCount) {
            MsgUnreadCount = msgUnreadCount;
        }

        /**
         * Declared among the methods but still an ordinary field of DataBean, null until
         * setCategoryBName runs.
         */
        private String CategoryBName;

        public String getCategoryBName() {
            return CategoryBName;
        }

        public void setCategoryBName(String categoryBName) {
            CategoryBName = categoryBName;
        }

        public String getMsgCreateTime() {
            return MsgCreateTime;
        }

        public void setMsgCreateTime(String MsgCreateTime) {
            this.MsgCreateTime = MsgCreateTime;
        }

        public String getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(String MsgContent) {
            this.MsgContent = MsgContent;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public void setHeadImageUrl(String HeadImageUrl) {
            this.HeadImageUrl = HeadImageUrl;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String CategoryBId) {
            this.CategoryBId = CategoryBId;
        }
    }
}
