/*
 * Converts chat messages between the MQTT wire model (MqttMessageModel, with its from and body
 * beans) and the chat UI model (MyMessage, with a DefaultUser sender). bean2Message picks a UI
 * message type from the body's type string and from whether the sender id matches the local user
 * id. Message2Bean goes the other way: it maps the UI type back to a body type string and copies
 * the sender, contract and media fields. The local user id is read once in the constructor from
 * SPUtils under "user_id", so an instance keeps whatever id was stored when it was built.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;

import cn.jiguang.imui.commons.models.IMessage;

import com.cyrevex.www.raltadex.model.DefaultUser;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.MyMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IMMessageUtils {
    /**
     * Reused by every Message2Bean call on this instance; it formats in the device's default
     * locale and time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    /**
     * Set once in the constructor and compared against each incoming sender id in bean2Message.
     */
    private final String userId;

    public IMMessageUtils(Context context) {
        this.context = context;
        userId = SPUtils.get(context, "user_id", "").toString();
    }

    /**
     * bean转成 Message
     *
     * @param mqttMessageModel
     * @return
     */
    public MyMessage bean2Message(MqttMessageModel mqttMessageModel) {
        // The model must carry a from bean and a message body, because both are dereferenced
        // without checks.
        MqttMessageModel.FromBean from = mqttMessageModel.getFrom();
        String fromId = from.getUserId();
        String fromClientID = from.getClientID();
        MqttMessageModel.MessageBodyBean messageBody = mqttMessageModel
                .getMessageBody();
        String s;
        // A null or different sender id makes equals return false, so the message is handled as
        // received rather than sent.
        if (userId.equals(fromId)) {//我发出的消息
            // Type strings are matched case-sensitively, and a null or unknown type falls through
            // to SEND_CUSTOM. Order, SuperGroup, EVENT and Consult map to the same enum in both
            // branches, so those types carry no direction.
            if ("Text".equals(messageBody.getType())) {
                s = "SEND_TEXT";
            } else if ("Image".equals(messageBody.getType())) {
                s = "SEND_IMAGE";
            } else if ("Order".equals(messageBody.getType())) {
                s = "ORDER";
            } else if ("SuperGroup".equals(messageBody.getType())) {
                s = "GROUP";
            } else if ("MutilePart".equals(messageBody.getType())) {
                s = "SEND_MUTILE_PART";
            } else if ("Goods".equals(messageBody.getType())) {
                s = "SEND_GOODS";
            } else if ("Voice".equals(messageBody.getType())) {
                s = "SEND_VOICE";
            } else if ("File".equals(messageBody.getType())) {
                s = "SEND_FILE";
            } else if ("EVENT".equals(messageBody.getType())) {//自定义消息
                s = "EVENT";
            } else if ("Consult".equals(messageBody.getType())){
                s = "CONSULT";
            } else {
                s = "SEND_CUSTOM";
            }
        } else {//我接收到的消息
            // Same table as the sent branch, using RECEIVE_ names; for example, a "Voice" body
            // from another user becomes RECEIVE_VOICE.
            if ("Text".equals(messageBody.getType())) {
                s = "RECEIVE_TEXT";
            } else if ("Image".equals(messageBody.getType())) {
                s = "RECEIVE_IMAGE";
            } else if ("MutilePart".equals(messageBody.getType())) {
                s = "RECEIVE_MUTILE_PART";
            } else if ("Order".equals(messageBody.getType())) {
                s = "ORDER";
            } else if ("SuperGroup".equals(messageBody.getType())) {
                s = "GROUP";
            } else if ("Goods".equals(messageBody.getType())) {
                s = "RECEIVE_GOODS";
            } else if ("Voice".equals(messageBody.getType())) {
                s = "RECEIVE_VOICE";
            } else if ("File".equals(messageBody.getType())) {
                s = "RECEIVE_FILE";
            } else if ("EVENT".equals(messageBody.getType())) {
                s = "EVENT";
            } else if ("Consult".equals(messageBody.getType())) {
                s = "CONSULT";
            } else {
                s = "RECEIVE_CUSTOM";
            }
        }
        // valueOf throws IllegalArgumentException if IMessage.MessageType does not declare the
        // chosen name, so every string above must match an enum constant exactly.
        MyMessage mMessage = new MyMessage(messageBody.getText(), IMessage.MessageType.valueOf(s));

        // The URL and contract fields are copied for every type, not only for the types that use
        // them.
        mMessage.setUrl(messageBody.getUrl());
        mMessage.setContractType(messageBody.getContractType());
        mMessage.setContractState(messageBody.getContractState());
        mMessage.setIsIncludeTax(messageBody.getIsIncludeTax());
        mMessage.setContract(messageBody.getContract());
        mMessage.setImageUrl(messageBody.getImageUrl());

        mMessage.setTimestamp(mqttMessageModel.getTimestamp());//设置时间戳
        mMessage.setToId(mqttMessageModel.getToId());//toId
        // Both the numeric MessageID and the string messageId are carried across, matching the two
        // separate fields set in Message2Bean.
        mMessage.setMessageID(mqttMessageModel.getMessageID());
        mMessage.setMessageId(mqttMessageModel.getMessageId());
        mMessage.setTimeString(mqttMessageModel.getUpdateTime());
        // String concatenation turns the duration into text, so it is set even for non-voice
        // messages; a value of 12 becomes "12".
        mMessage.setDuration(messageBody.getVoiceDuration() + "");
        // Image and MutilePart bodies supply the image path, and every other type, including Text,
        // takes the voice field as its media path.
        String mediaFilePath = ("Image".equals(messageBody.getType()) || "MutilePart".equals(messageBody.getType())) ?
                messageBody.getImage() : messageBody.getVoice();
        mMessage.setMediaFilePath(mediaFilePath);//设置本地文件路径
        // The sender is rebuilt from the from bean, and the phone number, user type and client id
        // are added afterwards.
        DefaultUser defaultUser = new DefaultUser(from.getUserId(), from.getDisplayName(), from.getAvatar());

        defaultUser.setPhoneNumber(from.getPhoneNumber());
        defaultUser.setUserType(from.getUserType());
        defaultUser.setClientID(fromClientID);

        mMessage.setUserInfo(defaultUser);
        return mMessage;
    }

    /**
     * Message 转bean
     *
     * @param mMessage
     * @return
     */
    public MqttMessageModel Message2Bean(MyMessage mMessage) {
        // msgId becomes the string messageId, and the numeric messageID is written separately
        // further down.
        String msgId = mMessage.getMsgId();
        mMessage.getDuration();
        // This long is treated as epoch milliseconds when updateTime is formatted.
        long timestamp = mMessage.getTimeString();
        mMessage.getProgress();
        String toId = mMessage.getToId();
        double messageID = mMessage.getMessageID();
        IMessage.MessageType type = mMessage.getType();
        // The sender must be a DefaultUser, or the cast throws ClassCastException.
        DefaultUser defaultUser = (DefaultUser) mMessage.getFromUser();
        String avatarFilePath = defaultUser.getAvatarFilePath();
        String displayName = defaultUser.getDisplayName();
        String id = defaultUser.getId();
        String phoneNumber = defaultUser.getPhoneNumber();
        String userType = defaultUser.getUserType();
        String clientID = defaultUser.getClientID();

        String contractType = mMessage.getContractType();
        String contractState = mMessage.getContractState();
        String isIncludeTax = mMessage.getIsIncludeTax();
        String contract = mMessage.getContract();

        MqttMessageModel mqttMessageModel = new MqttMessageModel();
        mqttMessageModel.setToId(toId);
        // The cast drops any fraction, so 12.9 becomes 12.
        mqttMessageModel.setMessageID((long) messageID);
        // The type is always "Message", which is the one type MqttAndroidManager.handleMessage
        // stores in the database and broadcasts.
        mqttMessageModel.setMessageType("Message");//发送类型
        mqttMessageModel.setMessageId(msgId);
        mqttMessageModel.setTimestamp(mMessage.getTimestamp());

        MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();

        fromBean.setUserId(id);
        fromBean.setDisplayName(displayName);
        fromBean.setAvatar(avatarFilePath);
        fromBean.setPhoneNumber(phoneNumber);
        fromBean.setClientID(clientID);
        fromBean.setUserType(userType);

        mqttMessageModel.setFrom(fromBean);
        // For example, an epoch value of 0 formats as 1970-01-01 00:00:00 only when the device
        // time zone is UTC.
        mqttMessageModel.setUpdateTime(simpleDateFormat.format(new Date(timestamp)));//消息时间
        MqttMessageModel.MessageBodyBean messageBodyBean = new MqttMessageModel.MessageBodyBean();

        messageBodyBean.setContractType(contractType);
        messageBodyBean.setText(mMessage.getText());
        messageBodyBean.setContractState(contractState);
        messageBodyBean.setContract(contract);
        messageBodyBean.setIsIncludeTax(isIncludeTax);
        // Only the UI types listed below set a body type. Others, such as RECEIVE_IMAGE or
        // SEND_CUSTOM, leave the type and media fields unset and keep just the text and contract
        // fields set above.
        if (type == IMessage.MessageType.SEND_TEXT || type == IMessage.MessageType.RECEIVE_TEXT) {
            messageBodyBean.setType("Text");
        } else if (type == IMessage.MessageType.SEND_IMAGE) {
            messageBodyBean.setType("Image");
            // The media path goes into image, which is the field bean2Message reads back as the
            // media path for Image bodies.
            messageBodyBean.setImage(mMessage.getMediaFilePath());
        } else if (type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.RECEIVE_VOICE) {
            messageBodyBean.setType("Voice");
            messageBodyBean.setVoice(mMessage.getMediaFilePath());
            messageBodyBean.setVoiceDuration(mMessage.getDuration());//声音的时长；
        } else if (type == IMessage.MessageType.SEND_MUTILE_PART) {//多种部件信息
            messageBodyBean.setType("MutilePart");
            messageBodyBean.setText(mMessage.getText());
            messageBodyBean.setImage(mMessage.getMediaFilePath());
            // imageUrl and url are copied only for MutilePart and Order here, while bean2Message
            // copies them for every type.
            messageBodyBean.setImageUrl(mMessage.getImageUrl());
            messageBodyBean.setUrl(mMessage.getUrl());
        } else if (type == IMessage.MessageType.ORDER) {
            messageBodyBean.setType("Order");
            messageBodyBean.setText(mMessage.getText());
            messageBodyBean.setImage(mMessage.getMediaFilePath());
            messageBodyBean.setImageUrl(mMessage.getImageUrl());
            messageBodyBean.setUrl(mMessage.getUrl());
        } else if (type == IMessage.MessageType.GROUP) {
            messageBodyBean.setType("SuperGroup");
            messageBodyBean.setImage(mMessage.getMediaFilePath());
            messageBodyBean.setText(mMessage.getText());
        } else if (type == IMessage.MessageType.SEND_GOODS || type == IMessage.MessageType.RECEIVE_GOODS) {//咨询商品
            messageBodyBean.setType("Goods");
            messageBodyBean.setImage(mMessage.getMediaFilePath());
            messageBodyBean.setText(mMessage.getText());
        } else if (type == IMessage.MessageType.SEND_FILE || type == IMessage.MessageType.RECEIVE_FILE) {
            messageBodyBean.setType("File");
            messageBodyBean.setText(mMessage.getText());
            messageBodyBean.setUrl(mMessage.getUrl());
        } else if (type == IMessage.MessageType.EVENT) {//自定义消息类型
            // The text and contract fields were already set before the type checks, so EVENT needs
            // only its type.
            messageBodyBean.setType("EVENT");
        } else if(type == IMessage.MessageType.CONSULT ){//咨询
            messageBodyBean.setType("Consult");
            messageBodyBean.setText(mMessage.getText());
        }

        mqttMessageModel.setMessageBody(messageBodyBean);

        return mqttMessageModel;
    }
}
