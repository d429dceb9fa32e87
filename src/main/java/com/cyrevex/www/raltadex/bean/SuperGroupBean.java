/*
 * Holds a result code, a message and a list of offer records. Each record carries prices, store
 * details, photo and text strings, time strings and identifiers. The outer holder is a plain
 * mutable object with only getters and setters. Each nested record can be flattened into an
 * Android Parcel and rebuilt from one, so a single record can move between components on its own.
 * The record's write method and its Parcel constructor share one fixed field order, and the two
 * must stay in step.
 */
package com.cyrevex.www.raltadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The holder is not Parcelable; only the nested records are. So only the records, not this holder
 * with its code and message, can be written to a Parcel.
 */
public class SuperGroupBean {

    /**
     * This is a primitive int, so an unset code reads as 0 rather than null, and a 0 that was
     * never set looks the same as a 0 that was sent.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * The list is stored and returned by reference with no copy, so changes made through the list
     * from getData alter this object. It is null until setData is called.
     */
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

    /**
     * DataBean is a static nested class, so a record exists without an outer instance. A Parcel
     * holds only its 23 fields: 20 strings and 3 doubles.
     */
    public static class DataBean implements Parcelable {

        private String IsInvoice;
        private String Hour;
        /**
         * OldPrice, GroupPrice and FrontMoney are the only doubles and default to 0.0 when never
         * set. Every other field is a String and defaults to null.
         */
        private double OldPrice;
        private String GoodsExplain;
        private String GoodsSeriesPhotos;
        private String EndAt;
        private String GoodsAddValue;
        private String GroupName;
        private String GroupState;
        private String GoodsSeriesCode;
        private String SuperGroupId;
        private String Day;
        private double GroupPrice;
        private double FrontMoney;
        private String ProductId;
        private String TaxDesc;
        private String StorePhoto;
        private String StoreName;
        private String StoreId;
        private String CategoryBId;
        private String GoodsSeriesKeywords;
        private String Unit;
        private String BeginAt;


        /**
         * The getters and setters below pass values straight through, with no validation, trimming
         * or formatting. Time fields such as BeginAt and EndAt stay raw strings.
         */
        public String getBeginAt() {
            return BeginAt;
        }

        public void setBeginAt(String beginAt) {
            BeginAt = beginAt;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getGoodsSeriesKeywords() {
            return GoodsSeriesKeywords;
        }

        public void setGoodsSeriesKeywords(String goodsSeriesKeywords) {
            GoodsSeriesKeywords = goodsSeriesKeywords;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String categoryBId) {
            CategoryBId = categoryBId;
        }

        public double getFrontMoney() {
            return FrontMoney;
        }

        public void setFrontMoney(double frontMoney) {
            FrontMoney = frontMoney;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String storePhoto) {
            StorePhoto = storePhoto;
        }

        public String getTaxDesc() {
            return TaxDesc;
        }

        public void setTaxDesc(String taxDesc) {
            TaxDesc = taxDesc;
        }

        public String getIsInvoice() {
            return IsInvoice;
        }

        public void setIsInvoice(String IsInvoice) {
            this.IsInvoice = IsInvoice;
        }

        public String getHour() {
            return Hour;
        }

        public void setHour(String Hour) {
            this.Hour = Hour;
        }

        public double getOldPrice() {
            return OldPrice;
        }

        public void setOldPrice(double OldPrice) {
            this.OldPrice = OldPrice;
        }

        public String getGoodsExplain() {
            return GoodsExplain;
        }

        public void setGoodsExplain(String GoodsExplain) {
            this.GoodsExplain = GoodsExplain;
        }

        public String getGoodsSeriesPhotos() {
            return GoodsSeriesPhotos;
        }

        public void setGoodsSeriesPhotos(String GoodsSeriesPhotos) {
            this.GoodsSeriesPhotos = GoodsSeriesPhotos;
        }

        public String getEndAt() {
            return EndAt;
        }

        public void setEndAt(String EndAt) {
            this.EndAt = EndAt;
        }

        public String getGoodsAddValue() {
            return GoodsAddValue;
        }

        public void setGoodsAddValue(String GoodsAddValue) {
            this.GoodsAddValue = GoodsAddValue;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getGroupState() {
            return GroupState;
        }

        public void setGroupState(String GroupState) {
            this.GroupState = GroupState;
        }

        public String getGoodsSeriesCode() {
            return GoodsSeriesCode;
        }

        public void setGoodsSeriesCode(String GoodsSeriesCode) {
            this.GoodsSeriesCode = GoodsSeriesCode;
        }

        public String getSuperGroupId() {
            return SuperGroupId;
        }

        public void setSuperGroupId(String SuperGroupId) {
            this.SuperGroupId = SuperGroupId;
        }

        public String getDay() {
            return Day;
        }

        public void setDay(String Day) {
            this.Day = Day;
        }

        public double getGroupPrice() {
            return GroupPrice;
        }

        public void setGroupPrice(double GroupPrice) {
            this.GroupPrice = GroupPrice;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.IsInvoice);
            dest.writeString(this.Hour);
            dest.writeDouble(this.OldPrice);
            dest.writeString(this.GoodsExplain);
            dest.writeString(this.GoodsSeriesPhotos);
            dest.writeString(this.EndAt);
            dest.writeString(this.GoodsAddValue);
            dest.writeString(this.GroupName);
            dest.writeString(this.GroupState);
            dest.writeString(this.GoodsSeriesCode);
            dest.writeString(this.SuperGroupId);
            dest.writeString(this.Day);
            dest.writeDouble(this.GroupPrice);
            dest.writeDouble(this.FrontMoney);
            dest.writeString(this.ProductId);
            dest.writeString(this.TaxDesc);
            dest.writeString(this.StorePhoto);
            dest.writeString(this.StoreName);
            dest.writeString(this.StoreId);
            dest.writeString(this.CategoryBId);
            dest.writeString(this.GoodsSeriesKeywords);
            dest.writeString(this.Unit);
            dest.writeString(this.BeginAt);
        }

        /**
         * This constructor leaves strings null and doubles 0.0, so a record can be built field by
         * field through the setters.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a record by reading in exactly the order writeToParcel wrote. Adding a field
         * means adding it at the same position in both methods. The constructor is protected, so
         * other code obtains records from a Parcel through CREATOR.
         */
        protected DataBean(Parcel in) {
            this.IsInvoice = in.readString();
            this.Hour = in.readString();
            this.OldPrice = in.readDouble();
            this.GoodsExplain = in.readString();
            this.GoodsSeriesPhotos = in.readString();
            this.EndAt = in.readString();
            this.GoodsAddValue = in.readString();
            this.GroupName = in.readString();
            this.GroupState = in.readString();
            this.GoodsSeriesCode = in.readString();
            this.SuperGroupId = in.readString();
            this.Day = in.readString();
            this.GroupPrice = in.readDouble();
            this.FrontMoney = in.readDouble();
            this.ProductId = in.readString();
            this.TaxDesc = in.readString();
            this.StorePhoto = in.readString();
            this.StoreName = in.readString();
            this.StoreId = in.readString();
            this.CategoryBId = in.readString();
            this.GoodsSeriesKeywords = in.readString();
            this.Unit = in.readString();
            this.BeginAt = in.readString();
        }

        /**
         * This must be a public static final field named CREATOR; Android looks it up by
         * reflection to recreate DataBean instances from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
