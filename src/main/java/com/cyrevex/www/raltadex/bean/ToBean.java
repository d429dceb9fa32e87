/*
 * Carries a chat room id, a title and a MqttMessageModel.FromBean user object as one Parcelable
 * value, so the three can be handed between Android components together. The two strings and the
 * user object are written and read in one shared order. The user object goes through its own
 * Parcelable implementation.
 */
package com.cyrevex.www.raltadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevex.www.raltadex.model.MqttMessageModel;

public class ToBean  implements Parcelable{

    private String chatroomId;

    private String title;

    private MqttMessageModel.FromBean userInfo;


    /**
     * Stores the three references as given, without copying them or checking for null.
     */
    public ToBean(String chatroomId, String title, MqttMessageModel.FromBean userInfo) {
        this.chatroomId = chatroomId;
        this.title = title;
        this.userInfo = userInfo;

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MqttMessageModel.FromBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MqttMessageModel.FromBean userInfo) {
        this.userInfo = userInfo;
    }


    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatroomId);
        dest.writeString(this.title);
        // writeParcelable records the object's class name before its contents, so the reader can
        // rebuild the right type. A null userInfo is written as a null marker.
        dest.writeParcelable(this.userInfo, flags);
    }

    public ToBean() {
    }

    protected ToBean(Parcel in) {
        this.chatroomId = in.readString();
        this.title = in.readString();
        // Reading uses FromBean's class loader so the class named in the Parcel can be found. This
        // read must stay third, after the two strings, to match writeToParcel.
        this.userInfo = in.readParcelable(MqttMessageModel.FromBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ToBean> CREATOR = new Parcelable.Creator<ToBean>() {
        @Override
        public ToBean createFromParcel(Parcel source) {
            return new ToBean(source);
        }

        @Override
        public ToBean[] newArray(int size) {
            return new ToBean[size];
        }
    };
}
