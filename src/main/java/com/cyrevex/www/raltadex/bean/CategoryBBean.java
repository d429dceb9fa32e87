/*
 * Holds one category entry with icon, id, store id, name and a double DisCount. Gson
 * SerializedName annotations pin each JSON key. It implements Android Parcelable so it can cross
 * component boundaries. writeToParcel and the Parcel constructor handle the five fields in the
 * same order, and CREATOR lets the platform rebuild instances and arrays from a Parcel.
 */
package com.cyrevex.www.raltadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryBBean implements Parcelable {

    /**
     * The keys already match the field names. The annotation keeps each JSON key fixed if a field
     * is renamed.
     */
    @SerializedName("FactoryIcon")
    private String FactoryIcon;
    @SerializedName("CategoryBId")
    private String CategoryBId;
    @SerializedName("StoreId")
    private String StoreId;
    @SerializedName("CategoryBName")
    private String CategoryBName;
    @SerializedName("DisCount")
    private double DisCount;

    public String getFactoryIcon() {
        return FactoryIcon;
    }

    public void setFactoryIcon(String FactoryIcon) {
        this.FactoryIcon = FactoryIcon;
    }

    public String getCategoryBId() {
        return CategoryBId;
    }

    public void setCategoryBId(String CategoryBId) {
        this.CategoryBId = CategoryBId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getCategoryBName() {
        return CategoryBName;
    }

    public void setCategoryBName(String CategoryBName) {
        this.CategoryBName = CategoryBName;
    }

    public double getDisCount() {
        return DisCount;
    }

    public void setDisCount(double DisCount) {
        this.DisCount = DisCount;
    }


    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is FactoryIcon, CategoryBId, StoreId, CategoryBName, DisCount, and the Parcel
        // constructor must read in exactly this order. Swapping the second and third writes, for
        // example, would put the store id into CategoryBId.
        dest.writeString(this.FactoryIcon);
        dest.writeString(this.CategoryBId);
        dest.writeString(this.StoreId);
        dest.writeString(this.CategoryBName);
        dest.writeDouble(this.DisCount);
    }

    /**
     * Leaves the strings null and DisCount 0.0. It is needed because declaring the Parcel
     * constructor removes the implicit default one.
     */
    public CategoryBBean() {
    }

    protected CategoryBBean(Parcel in) {
        this.FactoryIcon = in.readString();
        this.CategoryBId = in.readString();
        this.StoreId = in.readString();
        this.CategoryBName = in.readString();
        this.DisCount = in.readDouble();
    }

    public static final Creator<CategoryBBean> CREATOR = new Creator<CategoryBBean>() {
        @Override
        public CategoryBBean createFromParcel(Parcel source) {
            return new CategoryBBean(source);
        }

        @Override
        public CategoryBBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CategoryBBean[size];
        }
    };
}
