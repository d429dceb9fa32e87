/*
 * Holds a result code, a message and a list of group records. Each record has head counts, a
 * price, start and delivery time strings, an hour count and flags stored as strings. Both the
 * holder and the records use Java serialization rather than Parcelable, so a whole instance can go
 * anywhere a Serializable is accepted. Serializing the holder only succeeds if the list given to
 * setData is itself serializable.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * deserialize.
 */
public class SuperGroupChildBean implements Serializable {

    private int ResultCode;
    private String ResultInfo;
    /**
     * This is the exact list passed to setData, and its runtime type decides whether serializing
     * the holder works. An ArrayList of records serializes; a non-serializable list implementation
     * throws NotSerializableException.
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
     * DataBean is a static nested class, so serializing a record does not pull in an outer holder.
     */
    public static class DataBean implements Serializable {

        private String SuperGroupDetailId;
        /**
         * PeopleNumber and PeopleReadyNumber are independent ints that default to 0. Nothing here
         * keeps the ready count at or below the total.
         */
        private int PeopleNumber;
        private int PeopleReadyNumber;
        private int SetNum;
        private String DeliveryDate;
        private String SuperGroupId;
        private String Day;
        private double GroupPrice;
        /**
         * IsSuccess and IsJoin are strings rather than booleans, so an unset flag is null and any
         * text can be stored.
         */
        private String IsSuccess;
        private String StartTime;
        private int EffectHour;
        private String Hour;
        private String IsJoin;

        public String getIsJoin() {
            return IsJoin;
        }

        public void setIsJoin(String isJoin) {
            IsJoin = isJoin;
        }

        public String getIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            IsSuccess = isSuccess;
        }

        public int getEffectHour() {
            return EffectHour;
        }

        public void setEffectHour(int effectHour) {
            EffectHour = effectHour;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getHour() {
            return Hour;
        }

        public void setHour(String hour) {
            Hour = hour;
        }


        public String getSuperGroupDetailId() {
            return SuperGroupDetailId;
        }

        public void setSuperGroupDetailId(String SuperGroupDetailId) {
            this.SuperGroupDetailId = SuperGroupDetailId;
        }

        public int getPeopleNumber() {
            return PeopleNumber;
        }

        public void setPeopleNumber(int PeopleNumber) {
            this.PeopleNumber = PeopleNumber;
        }

        public int getPeopleReadyNumber() {
            return PeopleReadyNumber;
        }

        public void setPeopleReadyNumber(int PeopleReadyNumber) {
            this.PeopleReadyNumber = PeopleReadyNumber;
        }

        public int getSetNum() {
            return SetNum;
        }

        public void setSetNum(int SetNum) {
            this.SetNum = SetNum;
        }

        public String getDeliveryDate() {
            return DeliveryDate;
        }

        public void setDeliveryDate(String DeliveryDate) {
            this.DeliveryDate = DeliveryDate;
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
    }
}
