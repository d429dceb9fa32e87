/*
 * Holds one chat message behind the IMessage interface, so the message list reads text, type,
 * status, sender, media path, duration, progress and time through the overridden getters.
 * Order-related fields ride along with it: contract, insured amount, tax flag, contract type and
 * state, image URL, recipient id and a checked flag. The constructor gives each message a fresh
 * id. setTime keeps the string time and the numeric Timestamp in step, and getTimeString,
 * getFromUser and getMessageStatus derive their results from stored fields, falling back to
 * defaults when those are unset.
 */
package com.cyrevex.www.raltadex.model;

import android.text.TextUtils;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.util.UUID;

public class MyMessage implements IMessage {

    private String text;
    private String duration;
    private IMessage.MessageType type;
    private IMessage.MessageStatus messageStatus;
    private String messageId;
    private String time;
    private IUser user;
    private String mediaFilePath;
    private String url;
    private String progress;
    /**
     * 用户编号(客户)
     */
    private String toId;

    /**
     * 订单编号
     */
    private String Contract;
    //担保金额
    private String InsurdAmount;
    /**
     * 是否含税(0,1)
     */
    private String IsIncludeTax;

    /**
     * 合同类型(C-合同；P-购销合同)
     */
    private String ContractType;

    /**
     *当前合同状态
     */
    private String ContractState;

    /**
     * 文字的消息编号
     */
    private double MessageID;

    /**
     * 消息时间戳
     */
    private long Timestamp;

    /**
     *   是否选中
     */
  private  boolean     isChecked;

    private  String ImageUrl;//图片的url

    /**
     * MessageID is a double kept apart from the String messageId returned by getMessageId and
     * getMsgId, and setting one never changes the other.
     */
    public double getMessageID() {
        return MessageID;
    }

    public void setMessageID(double messageID) {
        MessageID = messageID;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    /**
     * Reads isChecked; the lower-case name pairs with setChecked below.
     */
    public boolean ischecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getContract() {
        return Contract;
    }

    public void setContract(String contract) {
        Contract = contract;
    }

    public String getInsurdAmount() {
        return InsurdAmount;
    }

    public void setInsurdAmount(String insurdAmount) {
        InsurdAmount = insurdAmount;
    }

    public String getIsIncludeTax() {
        return IsIncludeTax;
    }

    public void setIsIncludeTax(String isIncludeTax) {
        IsIncludeTax = isIncludeTax;
    }

    public MyMessage(String text, IMessage.MessageType type) {
        this.text = text;
        this.type = type;
        // A random UUID with its four dashes removed gives a 32-character hex id, so each new
        // message starts with its own messageId until setMessageId replaces it.
        this.messageId=UUID.randomUUID().toString().replace("-","");
    }

    public String getMessageId() {
        return messageId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    public void setTime(String time) {
        this.time = time;
        // Long.parseLong makes Timestamp follow the string, e.g. "1500" sets Timestamp to 1500. A
        // null, empty or non-numeric string throws NumberFormatException after time has already
        // been assigned, which leaves the two fields out of step.
        Timestamp = Long.parseLong(time);
    }

    public void setType(IMessage.MessageType type) {
        this.type = type;
    }

    public String getContractType() {
        return ContractType;
    }

    public void setContractType(String contractType) {
        ContractType = contractType;
    }

    public String getContractState() {
        return ContractState;
    }

    public void setContractState(String contractState) {
        ContractState = contractState;
    }

    public void setMessageStatus(IMessage.MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }


    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    @Override
    public String getMsgId() {

        // String.valueOf turns a null messageId into the text "null" rather than returning null.
        return String.valueOf(messageId);
    }

    @Override
    public IUser getFromUser() {

        // With no user set, a new DefaultUser with id "0" is built on every call, so callers never
        // get null, but they also never get the same instance twice.
        if (user == null) {

            return new DefaultUser("0", "user1", null);

        } else {
            return user;
        }
    }

    /**
     * Does the same as setUser; both write the one user field.
     */
    public void setUserInfo(IUser user) {
        this.user = user;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        // A null or empty duration reads as 0; otherwise the string is parsed, so "12" gives 12
        // and a non-numeric value throws NumberFormatException.
        return TextUtils.isEmpty(duration) ? 0 : Long.valueOf(duration);
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Unlike setTime, this stores the string only and leaves Timestamp, and so getTimeString,
     * unchanged.
     */
    public void setTimeString(String time) {
        this.time = time;
    }

    @Override
    public long getTimeString() {
        // Scales Timestamp by 1000, e.g. a Timestamp of 1500 is returned as 1500000.
        return Timestamp*1000;
    }

    @Override
    public IMessage.MessageType getType() {
        return type;
    }

    @Override
    public IMessage.MessageStatus getMessageStatus() {
        // An unset status reads as SEND_SUCCEED, so a message built without setMessageStatus is
        // reported as sent successfully.
        return messageStatus == null ? IMessage.MessageStatus.SEND_SUCCEED : messageStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

}
