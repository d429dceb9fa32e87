/*
 * Holds one response for a single super-group's details: a result code, a message and a Data
 * object. Data nests two records, the per-detail schedule and headcounts (SuperGroupDetailBean)
 * and the group's goods and store listing (SuperGroupBean), alongside an address string. Every
 * class is a plain mutable holder. Its setters store the given value or reference unchanged and
 * its getters hand it back, with no validation, copying or cross-field checks. Fields left unset
 * keep Java defaults: 0 for int, 0.0 for double and null for String or nested objects, so reading
 * Data.SuperGroupDetail needs a null check at each level first.
 */
package com.cyrevex.www.raltadex.bean;

public class MySuperGroupDetailBean {

    /**
     * Stays 0 until something assigns it; nothing here decides which codes mean success, so
     * callers compare it with the value they expect before trusting Data.
     */
    private int ResultCode;
    /**
     * Message text paired with ResultCode; null when not supplied.
     */
    private String ResultInfo;
    /**
     * A single object rather than a list, so one response carries one detail/group pair at most;
     * null until set.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * Groups the two records with an address; the nested records are set and read independently,
     * so one may be null while the other is filled.
     */
    public static class DataBean {

        private SuperGroupDetailBean SuperGroupDetail;
        private SuperGroupBean SuperGroup;
        /**
         * Kept as one plain string, with no parsing or structure enforced here.
         */
        private String Address;

        public SuperGroupDetailBean getSuperGroupDetail() {
            return SuperGroupDetail;
        }

        public void setSuperGroupDetail(SuperGroupDetailBean superGroupDetail) {
            SuperGroupDetail = superGroupDetail;
        }

        public SuperGroupBean getSuperGroup() {
            return SuperGroup;
        }

        public void setSuperGroup(SuperGroupBean superGroup) {
            SuperGroup = superGroup;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        /**
         * Schedule and headcount for one detail entry of the group. Its SuperGroupId, GroupPrice,
         * Day and Hour share names with fields in SuperGroupBean but are separate copies: setting
         * one never updates the other, so code that edits one must set both if they are to match.
         */
        public static class SuperGroupDetailBean {

            /**
             * DeliveryDate, StartTime, Day and Hour are raw strings; no format is parsed or
             * checked, so any comparison on them is textual.
             */
            private String DeliveryDate;
            private double GroupPrice;
            /**
             * A String, not a boolean, so any success check is a string comparison, and it reads
             * null when unset.
             */
            private String IsSuccess;
            private String SuperGroupId;
            /**
             * PeopleNumber and PeopleReadyNumber are independent ints and nothing keeps the ready
             * count at or below the total. A remaining count worked out as 10 - 7 = 3 would come
             * out negative if the values arrived the other way round.
             */
            private int PeopleNumber;
            private int PeopleReadyNumber;
            private String Hour;
            private String Day;
            private String SuperGroupDetailId;
            private int SetNum;
            /**
             * The only numeric time field in this record; Hour and Day are strings and need
             * parsing before any arithmetic.
             */
            private int EffectHour;
            private String StartTime;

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

            public String getDeliveryDate() {
                return DeliveryDate;
            }

            public void setDeliveryDate(String DeliveryDate) {
                this.DeliveryDate = DeliveryDate;
            }

            public double getGroupPrice() {
                return GroupPrice;
            }

            public void setGroupPrice(double GroupPrice) {
                this.GroupPrice = GroupPrice;
            }

            public String getIsSuccess() {
                return IsSuccess;
            }

            public void setIsSuccess(String IsSuccess) {
                this.IsSuccess = IsSuccess;
            }

            public String getSuperGroupId() {
                return SuperGroupId;
            }

            public void setSuperGroupId(String SuperGroupId) {
                this.SuperGroupId = SuperGroupId;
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

            public String getHour() {
                return Hour;
            }

            public void setHour(String Hour) {
                this.Hour = Hour;
            }

            public String getDay() {
                return Day;
            }

            public void setDay(String Day) {
                this.Day = Day;
            }

            public String getSuperGroupDetailId() {
                return SuperGroupDetailId;
            }

            public void setSuperGroupDetailId(String SuperGroupDetailId) {
                this.SuperGroupDetailId = SuperGroupDetailId;
            }

            public int getSetNum() {
                return SetNum;
            }

            public void setSetNum(int SetNum) {
                this.SetNum = SetNum;
            }
        }

        /**
         * Goods, pricing and store data for the group; it repeats SuperGroupId, GroupPrice, Day
         * and Hour from SuperGroupDetailBean as independent copies.
         */
        public static class SuperGroupBean {

            /**
             * IsInvoice and GroupState are strings rather than booleans or enums, so checks on
             * them are string comparisons that meet null when unset.
             */
            private String IsInvoice;
            private String GoodsSeriesKeywords;
            /**
             * OldPrice, GroupPrice and FrontMoney are stored separately and no discount or balance
             * is derived here. Any difference, such as OldPrice 100.0 minus GroupPrice 80.0 giving
             * 20.0, is computed by callers in double arithmetic with its binary rounding.
             */
            private double OldPrice;
            private String GoodsExplain;
            private String TaxDesc;
            private String GoodsSeriesCode;
            private double GroupPrice;
            private String CategoryBId;
            private double FrontMoney;
            private String GroupState;
            private String GoodsAddValue;
            /**
             * An end time held as an unparsed string; nothing here compares it with the current
             * time.
             */
            private String EndAt;
            private String ProductId;
            private String SuperGroupId;
            private String StoreName;
            private String GroupName;
            /**
             * A single string rather than a list; if it carries several photos, nothing here
             * splits them.
             */
            private String GoodsSeriesPhotos;
            private String Day;
            private String Hour;
            private String StorePhoto;
            private String StoreId;
            public String getIsInvoice() {
                return IsInvoice;
            }

            public void setIsInvoice(String IsInvoice) {
                this.IsInvoice = IsInvoice;
            }


            public String getGroupState() {
                return GroupState;
            }

            public void setGroupState(String groupState) {
                GroupState = groupState;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String storeId) {
                StoreId = storeId;
            }

            public String getStorePhoto() {
                return StorePhoto;
            }

            public void setStorePhoto(String storePhoto) {
                StorePhoto = storePhoto;
            }

            public String getHour() {
                return Hour;
            }

            public void setHour(String hour) {
                Hour = hour;
            }


            public double getOldPrice() {
                return OldPrice;
            }

            public void setOldPrice(double oldPrice) {
                OldPrice = oldPrice;
            }

            public String getGoodsExplain() {
                return GoodsExplain;
            }

            public void setGoodsExplain(String goodsExplain) {
                GoodsExplain = goodsExplain;
            }

            public String getGoodsSeriesPhotos() {
                return GoodsSeriesPhotos;
            }

            public void setGoodsSeriesPhotos(String goodsSeriesPhotos) {
                GoodsSeriesPhotos = goodsSeriesPhotos;
            }

            public String getEndAt() {
                return EndAt;
            }

            public void setEndAt(String endAt) {
                EndAt = endAt;
            }

            public String getGoodsAddValue() {
                return GoodsAddValue;
            }

            public void setGoodsAddValue(String goodsAddValue) {
                GoodsAddValue = goodsAddValue;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String groupName) {
                GroupName = groupName;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String storeName) {
                StoreName = storeName;
            }

            public double getFrontMoney() {
                return FrontMoney;
            }

            public void setFrontMoney(double frontMoney) {
                FrontMoney = frontMoney;
            }

            public String getGoodsSeriesKeywords() {
                return GoodsSeriesKeywords;
            }

            public void setGoodsSeriesKeywords(String goodsSeriesKeywords) {
                GoodsSeriesKeywords = goodsSeriesKeywords;
            }

            public String getGoodsSeriesCode() {
                return GoodsSeriesCode;
            }

            public void setGoodsSeriesCode(String goodsSeriesCode) {
                GoodsSeriesCode = goodsSeriesCode;
            }

            public String getSuperGroupId() {
                return SuperGroupId;
            }

            public void setSuperGroupId(String superGroupId) {
                SuperGroupId = superGroupId;
            }


            public String getCategoryBId() {
                return CategoryBId;
            }

            public void setCategoryBId(String categoryBId) {
                CategoryBId = categoryBId;
            }

            public String getTaxDesc() {
                return TaxDesc;
            }

            public void setTaxDesc(String taxDesc) {
                TaxDesc = taxDesc;
            }


            public String getDay() {
                return Day;
            }

            public void setDay(String day) {
                Day = day;
            }

            public double getGroupPrice() {
                return GroupPrice;
            }

            public void setGroupPrice(double groupPrice) {
                GroupPrice = groupPrice;
            }

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String productId) {
                ProductId = productId;
            }

        }
    }
}
