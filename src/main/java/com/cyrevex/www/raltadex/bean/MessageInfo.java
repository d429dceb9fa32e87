/*
 * Holds fourteen string fields, each with a plain getter and setter. No value is parsed or
 * checked, so every field, flags included, stays null until its setter runs.
 */
package com.cyrevex.www.raltadex.bean;

public class MessageInfo {

    private String MobileNumber;
    /**
     * Stored as a String, so a test of this flag must compare text with equals rather than treat
     * it as a boolean; a null value and an unexpected spelling both fail such a test.
     */
    private String IsVip;
    private String RealName;
    /**
     * RemarkName and RemarkCompany are separate from RealName; nothing here falls back from one to
     * another when a value is null.
     */
    private String RemarkName;
    private String RemarkCompany;
    private String HeadImageUrl;
    private String ChatType;
    private String UserId;
    /**
     * CustomerA and CustomerB are kept as given; the class does not relate them to UserId or
     * FromUser.
     */
    private String CustomerA;
    private String CustomerB;
    private String IsAgent;
    private String FromUser;
    private String NickName;
    private String IsAnswer;

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getIsVip() {
        return IsVip;
    }

    public void setIsVip(String IsVip) {
        this.IsVip = IsVip;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getRemarkName() {
        return RemarkName;
    }

    public void setRemarkName(String RemarkName) {
        this.RemarkName = RemarkName;
    }

    public String getRemarkCompany() {
        return RemarkCompany;
    }

    public void setRemarkCompany(String RemarkCompany) {
        this.RemarkCompany = RemarkCompany;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public String getChatType() {
        return ChatType;
    }

    public void setChatType(String ChatType) {
        this.ChatType = ChatType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCustomerA() {
        return CustomerA;
    }

    public void setCustomerA(String CustomerA) {
        this.CustomerA = CustomerA;
    }

    public String getCustomerB() {
        return CustomerB;
    }

    public void setCustomerB(String CustomerB) {
        this.CustomerB = CustomerB;
    }

    public String getIsAgent() {
        return IsAgent;
    }

    public void setIsAgent(String IsAgent) {
        this.IsAgent = IsAgent;
    }

    public String getFromUser() {
        return FromUser;
    }

    public void setFromUser(String FromUser) {
        this.FromUser = FromUser;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getIsAnswer() {
        return IsAnswer;
    }

    public void setIsAnswer(String IsAnswer) {
        this.IsAnswer = IsAnswer;
    }
}
