/*
 * Holds a result code and a list of addresses, each with a reference number, contact name, mobile
 * number, province, city, county, district and street address. Each address can be flattened into
 * a Parcel and rebuilt from it, one field at a time in a fixed order, so it can be passed between
 * Android components.
 */
package com.cyrevex.www.raltadex.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressListModel {

    private int ResultCode;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    /**
     * Returns the list as held, without a copy; null if Data was never set.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One address. Screens pass it on as JSON (CommonUtils.bean2Json) or as a Parcelable
     * extra.
     */
    public static class DataBean implements Parcelable {

        /**
         * RefNo is an int, so it is 0 when never set, and it crosses the Parcel as an int.
         */
        private int RefNo;
        private String UserName;
        private String MobileNumber;
        private String Province;
        private String City;
        private String County;
        private String District;
        private String Address;

        /**
         * Android looks up a static field named CREATOR to rebuild instances from a Parcel;
         * renaming it breaks unparcelling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the object carries no file descriptors.
            return 0;
        }

        /**
         * Writes the fields in declaration order; the constructor below reads them back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding, removing or reordering a write here needs the same change in the Parcel
            // constructor, or fields are read into the wrong slots.
            dest.writeInt(this.RefNo);
            // writeString accepts null, and readString gives the null back.
            dest.writeString(this.UserName);
            dest.writeString(this.MobileNumber);
            dest.writeString(this.Province);
            dest.writeString(this.City);
            dest.writeString(this.County);
            dest.writeString(this.District);
            dest.writeString(this.Address);
        }

        /**
         * Reached through CREATOR; reads must mirror writeToParcel exactly.
         */
        protected DataBean(Parcel in) {
            this.RefNo = in.readInt();
            this.UserName = in.readString();
            this.MobileNumber = in.readString();
            this.Province = in.readString();
            this.City = in.readString();
            this.County = in.readString();
            this.District = in.readString();
            this.Address = in.readString();
        }

        public int getRefNo() {
            return RefNo;
        }

        public String getUserName() {
            return UserName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getCounty() {
            return County;
        }

        public String getDistrict() {
            return District;
        }

        public String getAddress() {
            return Address;
        }
    }
}
