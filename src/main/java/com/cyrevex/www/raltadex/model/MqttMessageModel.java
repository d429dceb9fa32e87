/*
 * Chat message carried over MQTT and passed between Android components as a Parcelable. It holds a
 * message id, a recipient, a type, a FromBean describing the sender and a MessageBodyBean holding
 * the content, plus an update time, a timestamp and a numeric id. The two nested beans are
 * Parcelable themselves and are written inside the outer parcel with writeParcelable. Each
 * writeToParcel and its matching Parcel constructor must therefore keep the same field order.
 * Every class exposes a static CREATOR that Android uses to rebuild instances from a parcel.
 */
package com.cyrevex.www.raltadex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class MqttMessageModel implements Parcelable {

    /**
     * MessageId : 加群邀请通知消息ID
     * ToId : 接收者Id
     * MessageType : 加群邀请消息
     * From : {"UserId":"发送者ID","Avatar":"头像地址","DisplayName":"群代表人名称"}
     * MessageBody : {"Type":"Text","Text":"有人请求加入群，请同意！"}
     * UpdateTime: 修改时间
     */

    private String MessageId = UUID.randomUUID().toString().replace("-", "");
    private String ToId;
    private String MessageType;
    private FromBean From;
    private MessageBodyBean MessageBody;
    private String UpdateTime;
    /**
     * Timestamp and MessageID have no constructor argument; they are set only through setters or a
     * parcel.
     */
    private long Timestamp;
    /**
     * Numeric id kept apart from the String MessageId. The two names differ only in letter case,
     * so getMessageID and getMessageId return different fields.
     */
    private double MessageID;


    /**
     * Covers only the five core fields; UpdateTime, Timestamp and MessageID are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "MqttMessageModel{" +
                "MessageId='" + MessageId + '\'' +
                ", ToId='" + ToId + '\'' +
                ", MessageType='" + MessageType + '\'' +
                ", From=" + From +
                ", MessageBody=" + MessageBody +
                '}';
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public double getMessageID() {
        return MessageID;
    }

    public void setMessageID(double messageID) {
        MessageID = messageID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Keeps the field default for MessageId: a random UUID with its four hyphens removed, so 36
     * characters become 32 hex digits. Every other field starts null or zero.
     */
    public MqttMessageModel() {
    }

    /**
     * Replaces the generated MessageId with the given one. UpdateTime, Timestamp and MessageID
     * stay null, 0 and 0.0.
     */
    public MqttMessageModel(String messageId, String toId, String messageType, FromBean from, MessageBodyBean messageBody) {
        MessageId = messageId;
        ToId = toId;
        MessageType = messageType;
        From = from;
        MessageBody = messageBody;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public String getToId() {
        return ToId;
    }

    public void setToId(String ToId) {
        this.ToId = ToId;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public FromBean getFrom() {
        return From;
    }

    public void setFrom(FromBean From) {
        this.From = From;
    }

    public MessageBodyBean getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(MessageBodyBean MessageBody) {
        this.MessageBody = MessageBody;
    }

    /**
     * Sender details. The three-argument constructor sets only UserId, Avatar and DisplayName; the
     * other four fields need setters or a parcel.
     */
    public static class FromBean implements Parcelable {
        /**
         * Android looks up this static CREATOR to rebuild FromBean from a parcel and to allocate
         * arrays of it.
         */
        public static final Creator<FromBean> CREATOR = new Creator<FromBean>() {
            @Override
            public FromBean createFromParcel(Parcel in) {
                return new FromBean(in);
            }

            @Override
            public FromBean[] newArray(int size) {
                return new FromBean[size];
            }
        };
        /**
         * UserId : 发送者ID
         * Avatar : 头像地址
         * DisplayName : 群代表人名称
         */

        private String UserId;
        private String Avatar;
        private String DisplayName;
        private String PhoneNumber;
        private String UserType;
        private String ClientID;
        private String Group;

        public FromBean() {
        }

        public FromBean(String UserId, String Avatar, String DisplayName) {
            this.UserId = UserId;
            this.Avatar = Avatar;
            this.DisplayName = DisplayName;
        }

        /**
         * Prints only UserId, Avatar and DisplayName; phone number, user type, client id and group
         * are left out.
         */
        @Override
        public String toString() {
            return "FromBean{" +
                    "UserId='" + UserId + '\'' +
                    ", Avatar='" + Avatar + '\'' +
                    ", DisplayName='" + DisplayName + '\'' +
                    '}';

        }

        public String getGroup() {
            return Group;
        }

        public void setGroup(String group) {
            Group = group;
        }

        public String getClientID() {
            return ClientID;
        }

        public void setClientID(String clientID) {
            ClientID = clientID;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }


        /**
         * Zero means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven strings in this order. The protected constructor below must read them in the
         * same order, or values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.UserId);
            dest.writeString(this.Avatar);
            dest.writeString(this.DisplayName);
            dest.writeString(this.PhoneNumber);
            dest.writeString(this.UserType);
            dest.writeString(this.ClientID);
            dest.writeString(this.Group);
        }

        /**
         * Null strings survive the round trip, because Parcel.writeString records null and
         * readString returns it.
         */
        protected FromBean(Parcel in) {
            this.UserId = in.readString();
            this.Avatar = in.readString();
            this.DisplayName = in.readString();
            this.PhoneNumber = in.readString();
            this.UserType = in.readString();
            this.ClientID = in.readString();
            this.Group = in.readString();
        }
    }

    /**
     * Message content held in thirteen fields: twelve Strings and the long VoiceDuration. No
     * constructor requires any of them, so any of them may be null or zero.
     */
    public static class MessageBodyBean implements Parcelable {
        /**
         * Static CREATOR used by Android to rebuild MessageBodyBean from a parcel, including when
         * it is nested inside MqttMessageModel.
         */
        public static final Creator<MessageBodyBean> CREATOR = new Creator<MessageBodyBean>() {
            @Override
            public MessageBodyBean createFromParcel(Parcel in) {
                return new MessageBodyBean(in);
            }

            @Override
            public MessageBodyBean[] newArray(int size) {
                return new MessageBodyBean[size];
            }
        };
        /**
         * Type : Text
         * Text : 有人请求加入群，请同意！
         * EventType : EventNotice
         * EventText : 加入群聊
         * VoiceDuration: 语音消息时长
         */

        private String EventType;
        private String EventText;
        private String Type;
        private String Text;
        private String Image;
        private String ContractType;
        private String Voice;
        private long VoiceDuration;
        private String ContractState;
        private String Contract;
        private String Url;
        private String ImageUrl;
        private String IsIncludeTax;

        public MessageBodyBean() {
        }

        /**
         * Sets seven fields; ContractType, ContractState, Contract, Url, ImageUrl and IsIncludeTax
         * stay null.
         */
        public MessageBodyBean(String eventType, String eventText, String type, String text, String image, String voice, long voiceDuration) {
            EventType = eventType;
            EventText = eventText;
            Type = type;
            Text = text;
            Image = image;
            Voice = voice;
            VoiceDuration = voiceDuration;
        }

        /**
         * Leaves out ContractState, Contract, Url, ImageUrl and IsIncludeTax, and prints
         * ContractType without quotes, unlike the text fields before it.
         */
        @Override
        public String toString() {
            return "MessageBodyBean{" +
                    "EventType='" + EventType + '\'' +
                    ", EventText='" + EventText + '\'' +
                    ", Type='" + Type + '\'' +
                    ", Text='" + Text + '\'' +
                    ", Image='" + Image + '\'' +
                    ", Voice='" + Voice + '\'' +
                    ", VoiceDuration=" + VoiceDuration +
                    ",ContractType=" + ContractType +
                    '}';
        }

        public String getIsIncludeTax() {
            return IsIncludeTax;
        }

        public void setIsIncludeTax(String isIncludeTax) {
            IsIncludeTax = isIncludeTax;
        }

        public String getContractState() {
            return ContractState;
        }

        public void setContractState(String contractState) {
            ContractState = contractState;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getEventType() {
            return EventType;
        }

        public void setEventType(String EventType) {
            this.EventType = EventType;
        }

        public String getEventText() {
            return EventText;
        }

        public void setEventText(String EventText) {
            this.EventText = EventText;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getVoice() {
            return Voice;
        }

        public void setVoice(String voice) {
            Voice = voice;
        }

        public long getVoiceDuration() {
            return VoiceDuration;
        }

        public void setVoiceDuration(long voiceDuration) {
            VoiceDuration = voiceDuration;
        }

        public String getContractType() {
            return ContractType;
        }

        public void setContractType(String contractType) {
            ContractType = contractType;
        }

        public String getContract() {
            return Contract;
        }

        public void setContract(String Contract) {
            this.Contract = Contract;
        }

        /**
         * Writes twelve strings, then VoiceDuration as a long. This order differs from the field
         * declaration order. The parcel constructor below must read in exactly this sequence, or
         * values land in the wrong fields and the long is read from string data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.EventType);
            dest.writeString(this.EventText);
            dest.writeString(this.Type);
            dest.writeString(this.Text);
            dest.writeString(this.Image);
            dest.writeString(this.ContractType);
            dest.writeString(this.ContractState);
            dest.writeString(this.Contract);
            dest.writeString(this.IsIncludeTax);
            dest.writeString(this.Url);
            dest.writeString(this.ImageUrl);
            dest.writeString(this.Voice);
            // Written last and read last, so it must stay after Voice in both methods.
            dest.writeLong(this.VoiceDuration);
        }

        /**
         * Mirrors writeToParcel step for step. Adding a field means adding it at the same position
         * in both methods.
         */
        protected MessageBodyBean(Parcel in) {
            this.EventType = in.readString();
            this.EventText = in.readString();
            this.Type = in.readString();
            this.Text = in.readString();
            this.Image = in.readString();
            this.ContractType = in.readString();
            this.ContractState = in.readString();
            this.Contract = in.readString();
            this.IsIncludeTax = in.readString();
            this.Url = in.readString();
            this.ImageUrl = in.readString();
            this.Voice = in.readString();
            this.VoiceDuration = in.readLong();
        }

        /**
         * Zero, as in the other Parcelable classes here, since no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Zero: the parcel holds no file descriptors, nested beans included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings, then the sender and body as nested parcelables, then UpdateTime,
     * Timestamp and MessageID. writeParcelable records the nested class name before its contents,
     * and writes a null sender or body as a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MessageId);
        dest.writeString(this.ToId);
        dest.writeString(this.MessageType);
        // The flags are passed on unchanged to the nested writes.
        dest.writeParcelable(this.From, flags);
        dest.writeParcelable(this.MessageBody, flags);
        dest.writeString(this.UpdateTime);
        dest.writeLong(this.Timestamp);
        dest.writeDouble(this.MessageID);
    }

    /**
     * Field initializers run first, so a fresh UUID is generated for MessageId and then replaced
     * by the parceled value.
     */
    protected MqttMessageModel(Parcel in) {
        this.MessageId = in.readString();
        this.ToId = in.readString();
        this.MessageType = in.readString();
        // Passing the nested class's loader lets readParcelable resolve the class name written by
        // writeParcelable. A null sender comes back as null.
        this.From = in.readParcelable(FromBean.class.getClassLoader());
        this.MessageBody = in.readParcelable(MessageBodyBean.class.getClassLoader());
        this.UpdateTime = in.readString();
        // Timestamp and MessageID are read as long then double, mirroring the write order;
        // swapping them would misread both values.
        this.Timestamp = in.readLong();
        this.MessageID = in.readDouble();
    }

    /**
     * Android requires this public static CREATOR to rebuild MqttMessageModel from an Intent extra
     * or a Bundle. newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MqttMessageModel> CREATOR = new Parcelable.Creator<MqttMessageModel>() {
        @Override
        public MqttMessageModel createFromParcel(Parcel source) {
            return new MqttMessageModel(source);
        }

        @Override
        public MqttMessageModel[] newArray(int size) {
            return new MqttMessageModel[size];
        }
    };
}
