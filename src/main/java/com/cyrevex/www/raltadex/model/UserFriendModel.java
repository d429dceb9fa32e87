/*
 * Models a friends-list response: a result code and message around a list of friend entries. Each
 * entry carries contact details, score, price and percentage figures, and a list of that friend's
 * orders. Each friend entry and each order implement Parcelable: they write their fields to a
 * Parcel in a fixed order and read them back in the same order through a protected Parcel
 * constructor reached via CREATOR. The outer wrapper is not Parcelable, so only the entries
 * themselves can be parcelled.
 */
package com.cyrevex.www.raltadex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserFriendModel {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Data stays null until set, so check it before iterating.
     */
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String resultInfo) {
        ResultInfo = resultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean implements Parcelable {

        private String MobileNumber;
        private String RealName;
        /**
         * Price, Score and Percentage are ints, so only whole values are stored, and they are
         * written with writeInt.
         */
        private int Price;
        private String HeadImageUrl;
        private int Score;
        private String Address;
        private int Percentage;
        private String Company;
        private String FriendUserId;
        private List<FriendUserOrderListBean> FriendUserOrderList;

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

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            HeadImageUrl = headImageUrl;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getPercentage() {
            return Percentage;
        }

        public void setPercentage(int percentage) {
            Percentage = percentage;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getFriendUserId() {
            return FriendUserId;
        }

        public void setFriendUserId(String friendUserId) {
            FriendUserId = friendUserId;
        }

        public List<FriendUserOrderListBean> getFriendUserOrderList() {
            return FriendUserOrderList;
        }

        public void setFriendUserOrderList(List<FriendUserOrderListBean> friendUserOrderList) {
            FriendUserOrderList = friendUserOrderList;
        }

        /**
         * Returns 0 because no field is a file descriptor needing special marshalling.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel data is positional. These writes go String, String, int, String, int, String,
            // int, String, String, then the order list, and the Parcel constructor must read in
            // exactly this order. A new field has to be inserted at the same position in both
            // places, or every later value is read into the wrong field.
            dest.writeString(this.MobileNumber);
            dest.writeString(this.RealName);
            dest.writeInt(this.Price);
            dest.writeString(this.HeadImageUrl);
            dest.writeInt(this.Score);
            dest.writeString(this.Address);
            dest.writeInt(this.Percentage);
            dest.writeString(this.Company);
            dest.writeString(this.FriendUserId);
            // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as
            // null, so a missing order list survives the round trip as null rather than empty.
            dest.writeTypedList(this.FriendUserOrderList);
        }

        /**
         * Declared explicitly because the Parcel constructor below would otherwise remove the
         * implicit default constructor, so that empty entries can still be created with new
         * DataBean().
         */
        public DataBean() {
        }

        /**
         * Protected, so only CREATOR, subclasses and classes in this package build instances from
         * a Parcel.
         */
        protected DataBean(Parcel in) {
            this.MobileNumber = in.readString();
            this.RealName = in.readString();
            this.Price = in.readInt();
            this.HeadImageUrl = in.readString();
            this.Score = in.readInt();
            this.Address = in.readString();
            this.Percentage = in.readInt();
            this.Company = in.readString();
            this.FriendUserId = in.readString();
            // Rebuilds each order with FriendUserOrderListBean.CREATOR, matching the
            // writeTypedList call in writeToParcel.
            this.FriendUserOrderList = in.createTypedArrayList(FriendUserOrderListBean.CREATOR);
        }

        /**
         * Android looks up this field by the exact name CREATOR when unmarshalling, so it must
         * stay public, static and final under this name.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, for when a Parcel
                // holds an array of entries.
                return new DataBean[size];
            }
        };

        /**
         * One of a friend's orders, parcelled in the same positional way as DataBean but with no
         * nested list.
         */
        public static class FriendUserOrderListBean implements Parcelable {

            private String contractNo;
            private int Price;
            private String OrderTypeName;
            private int Percentage;
            private String OrderType;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int price) {
                Price = price;
            }

            public String getOrderTypeName() {
                return OrderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                OrderTypeName = orderTypeName;
            }

            public int getPercentage() {
                return Percentage;
            }

            public void setPercentage(int percentage) {
                Percentage = percentage;
            }

            public String getOrderType() {
                return OrderType;
            }

            public void setOrderType(String orderType) {
                OrderType = orderType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here is String, int, String, int, String, and the reads in the Parcel
                // constructor below mirror it.
                dest.writeString(this.contractNo);
                dest.writeInt(this.Price);
                dest.writeString(this.OrderTypeName);
                dest.writeInt(this.Percentage);
                dest.writeString(this.OrderType);
            }

            /**
             * Kept for the same reason as DataBean's no-argument constructor.
             */
            public FriendUserOrderListBean() {
            }

            protected FriendUserOrderListBean(Parcel in) {
                this.contractNo = in.readString();
                this.Price = in.readInt();
                this.OrderTypeName = in.readString();
                this.Percentage = in.readInt();
                this.OrderType = in.readString();
            }

            public static final Parcelable.Creator<FriendUserOrderListBean> CREATOR = new Parcelable.Creator<FriendUserOrderListBean>() {
                @Override
                public FriendUserOrderListBean createFromParcel(Parcel source) {
                    return new FriendUserOrderListBean(source);
                }

                @Override
                public FriendUserOrderListBean[] newArray(int size) {
                    return new FriendUserOrderListBean[size];
                }
            };
        }
    }
}
