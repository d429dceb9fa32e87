/*
 * Holds a result code, a message and one data object for a chat group: its id, an answered flag, a
 * total count and a list of messages. Each message carries a creation time, content, ids, a type,
 * a chat id and a sender-info object with user details such as names, mobile number, head image,
 * flags and a remark company. Unlike the other holders, DataBean, MsgsBean and SenderInfoBean are
 * inner, non-static classes, so every instance needs an enclosing instance of the class around it.
 * Every value except the result code and TotalCount is a String, and there is no logic beyond
 * getters and setters.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class HistoricalRecordBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * A single object, not a list as in the other result holders; null until setData is called.
     */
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

    /**
     * Being non-static, each instance keeps a hidden reference to a HistoricalRecordBean, so it is
     * created as record.new DataBean() and cannot be built from a static context without one.
     */
    public class DataBean {

        private String ChatGroupId;
        /**
         * A text flag. Each SenderInfoBean has its own IsAnswer field, and the two are set
         * separately.
         */
        private String IsAnswer;
        /**
         * An int that defaults to 0; nothing checks it against the size of Msgs.
         */
        private int TotalCount;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public List<MsgsBean> getMsgs() {
            return Msgs;
        }

        public void setMsgs(List<MsgsBean> Msgs) {
            this.Msgs = Msgs;
        }

        /**
         * Declared after its accessors, which Java allows; its position has no effect. Null until
         * setMsgs is called.
         */
        private List<MsgsBean> Msgs;

        public String getIsAnswer() {
            return IsAnswer;
        }

        public void setIsAnswer(String IsAnswer) {
            this.IsAnswer = IsAnswer;
        }

        public String getChatGroupId() {
            return ChatGroupId;
        }

        public void setChatGroupId(String ChatGroupId) {
            this.ChatGroupId = ChatGroupId;
        }



        /**
         * Nested inside the non-static DataBean, so creating one needs a DataBean instance, as in
         * data.new MsgsBean(). It could read fields of both enclosing objects, though none of its
         * methods do.
         */
        public class MsgsBean {

            /**
             * Stored as text, so any parsing or ordering by creation time is left to callers.
             */
            private String MsgCreateTime;
            private String MsgContent;
            private String MsgId;
            private String SenderId;
            private String MsgType;
            private String ChatId;

            public SenderInfoBean getSenderInfo() {
                return SenderInfo;
            }

            public void setSenderInfo(SenderInfoBean senderInfo) {
                SenderInfo = senderInfo;
            }

            /**
             * Null until setSenderInfo is called; declaring it below its accessors does not change
             * behaviour.
             */
            private SenderInfoBean SenderInfo;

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

            public String getMsgId() {
                return MsgId;
            }

            public void setMsgId(String MsgId) {
                this.MsgId = MsgId;
            }

            public String getSenderId() {
                return SenderId;
            }

            public void setSenderId(String SenderId) {
                this.SenderId = SenderId;
            }

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String MsgType) {
                this.MsgType = MsgType;
            }

            public String getChatId() {
                return ChatId;
            }

            public void setChatId(String ChatId) {
                this.ChatId = ChatId;
            }
            /**
             * A third level of inner class, so constructing one needs a MsgsBean, as in msg.new
             * SenderInfoBean(). Its fields are spread between the accessors, and each private
             * String has exactly one getter and one setter. Every value, including the IsAgent,
             * IsVip and IsAnswer flags, is text and stays null until set.
             */
            public class SenderInfoBean{

                private String CustomerA;
                private String CustomerB;
                private String UserId;
                private String IsAgent;
                /**
                 * Has the same name as DataBean's IsAnswer, so inside this class the simple name
                 * refers to this field and shadows the outer one.
                 */
                private String IsAnswer;

                public String getMobileNumber() {
                    return MobileNumber;
                }

                public void setMobileNumber(String mobileNumber) {
                    MobileNumber = mobileNumber;
                }

                public String getRealName() {
                    return RealName;
                }

                public void setRealName(String realName) {
                    RealName = realName;
                }

                public String getRemarkName() {
                    return RemarkName;
                }

                public void setRemarkName(String remarkName) {
                    RemarkName = remarkName;
                }

                public String getIsVip() {
                    return IsVip;
                }

                public void setIsVip(String isVip) {
                    IsVip = isVip;
                }

                /**
                 * These fields sit after the accessors that use them; field order within a class
                 * does not change what the accessors read or write.
                 */
                private String MobileNumber;
                private String RealName;
                private String RemarkName;
                private String IsVip;

                public String getChatType() {
                    return ChatType;
                }

                public void setChatType(String chatType) {
                    ChatType = chatType;
                }

                public String getHeadImageUrl() {
                    return HeadImageUrl;
                }

                public void setHeadImageUrl(String headImageUrl) {
                    HeadImageUrl = headImageUrl;
                }

                private String ChatType;
                private String HeadImageUrl;

                public String getCustomerA() {
                    return CustomerA;
                }

                public void setCustomerA(String customerA) {
                    CustomerA = customerA;
                }

                public String getCustomerB() {
                    return CustomerB;
                }

                public void setCustomerB(String customerB) {
                    CustomerB = customerB;
                }

                public String getIsAgent() {
                    return IsAgent;
                }

                public void setIsAgent(String isAgent) {
                    IsAgent = isAgent;
                }

                public String getIsAnswer() {
                    return IsAnswer;
                }

                public void setIsAnswer(String isAnswer) {
                    IsAnswer = isAnswer;
                }


                public String getUserId() {
                    return UserId;
                }

                public void setUserId(String userId) {
                    UserId = userId;
                }

                public String getFromUser() {
                    return FromUser;
                }

                public void setFromUser(String fromUser) {
                    FromUser = fromUser;
                }

                public String getRemarkCompany() {
                    return RemarkCompany;
                }

                public void setRemarkCompany(String remarkCompany) {
                    RemarkCompany = remarkCompany;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                /**
                 * Placed at the end of the class, which has no effect on the getters and setters
                 * above that use them.
                 */
                private String NickName;
                private String FromUser;
                private String RemarkCompany;

            }
        }
    }
}
