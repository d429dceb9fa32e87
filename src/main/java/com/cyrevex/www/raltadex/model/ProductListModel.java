package com.cyrevex.www.raltadex.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Product parameters: a name, its value and an image each.
 */
public class ProductListModel {

    private int ResultCode;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Passed to the detail screen as a Parcelable extra.
     */
    public static class DataBean implements Parcelable {

        private String ParamName;
        private String ParamValue;
        private String ImageUrl;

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
            return 0;
        }

        /**
         * Writes the fields in declaration order; the constructor below reads them back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ParamName);
            dest.writeString(this.ParamValue);
            dest.writeString(this.ImageUrl);
        }

        protected DataBean(Parcel in) {
            this.ParamName = in.readString();
            this.ParamValue = in.readString();
            this.ImageUrl = in.readString();
        }

        public String getParamName() {
            return ParamName;
        }

        public String getParamValue() {
            return ParamValue;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
