/*
 * Holds a result with an int code, a message and a list of entries, each pairing an order number
 * with a nested group object and a nested group-detail object. The classes only store and return
 * values through getters and setters. Nothing is validated, computed or copied, so lists and
 * nested objects are shared by reference. Unset fields stay null for strings, lists and objects
 * and zero for numbers, so a missing number and a real zero look the same.
 */
package com.cyrevex.www.raltadex.activity;

import java.util.List;

public class MyGroupBean {

    /**
     * Any mapper that works by reflecting on field names sees these capitalized names. Renaming a
     * field changes the key it expects, even when the getter name stays the same.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Stays null until setData is called, so callers iterating it must handle null as well as an
     * empty list.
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

    /**
     * Returns the stored list itself, so a change a caller makes to it is seen by every other
     * holder of this bean.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Each entry carries its own SuperGroup and SuperGroupDetail object. Either may be null if
     * never set, so code reading into them should check first.
     */
    public static class DataBean {

        private String OrderNo;
        private SuperGroupBean SuperGroup;
        private SuperGroupDetailBean SuperGroupDetail;

        public SuperGroupDetailBean getSuperGroupDetail() {
            return SuperGroupDetail;
        }

        public void setSuperGroupDetail(SuperGroupDetailBean SuperGroupDetail) {
            this.SuperGroupDetail = SuperGroupDetail;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public SuperGroupBean getSuperGroup() {
            return SuperGroup;
        }

        public void setSuperGroup(SuperGroupBean SuperGroup) {
            this.SuperGroup = SuperGroup;
        }

        /**
         * GroupPrice, Day, Hour and SuperGroupId also appear in SuperGroupDetailBean. The two
         * copies are independent fields, and setting one never updates the other.
         */
        public static class SuperGroupBean {

            private String SuperGroupId;
            private String GoodsSeriesCode;
            private String CategoryBId;
            private String ProductId;
            /**
             * GroupState, IsInvoice and the other flag-like values are plain strings with no
             * parsing here. Comparisons are by exact text, and null means unset.
             */
            private String GroupState;
            private String Day;
            private String GoodsSeriesKeywords;
            private String GroupName;
            private String StoreId;
            private String StoreName;
            private String StorePhoto;
            /**
             * Prices and FrontMoney are doubles, so decimal amounts are stored approximately; for
             * example 0.1 + 0.2 gives 0.30000000000000004. Rounding and formatting are left to
             * whoever sums or displays them.
             */
            private double GroupPrice;
            private double OldPrice;
            private String Hour;
            /**
             * EndAt, like StartTime and DeliveryDate in the detail class, is kept as an unparsed
             * string, and no format is checked.
             */
            private String EndAt;
            private String GoodsAddValue;
            private String GoodsExplain;
            private String GoodsSeriesPhotos;
            private double FrontMoney;
            private String IsInvoice;
            private String TaxDesc;
            private String Unit;

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getIsInvoice() {
                return IsInvoice;
            }

            public void setIsInvoice(String IsInvoice) {
                this.IsInvoice = IsInvoice;
            }

            public String getGroupState() {
                return GroupState;
            }

            /**
             * The parameter differs from the field only in case, so the unqualified assignment
             * reaches the field. A parameter renamed to exactly GroupState would shadow the field,
             * and the assignment would do nothing.
             */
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

            /**
             * Setters whose parameter has the field's exact name, like this one, rely on the this
             * qualifier; dropping it would assign the parameter to itself.
             */
            public void setSuperGroupId(String SuperGroupId) {
                this.SuperGroupId = SuperGroupId;
            }

            public String getCategoryBId() {
                return CategoryBId;
            }

            public void setCategoryBId(String CategoryBId) {
                this.CategoryBId = CategoryBId;
            }

            public String getTaxDesc() {
                return TaxDesc;
            }

            public void setTaxDesc(String TaxDesc) {
                this.TaxDesc = TaxDesc;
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
        }

        /**
         * Counts here are ints defaulting to 0. Nothing relates PeopleNumber to PeopleReadyNumber,
         * so a ready count above the required one is accepted.
         */
        public static class SuperGroupDetailBean {

            private String SuperGroupDetailId;
            private String DeliveryDate;
            private int PeopleNumber;
            private int PeopleReadyNumber;
            /**
             * IsSuccess is text, not a boolean, so any check on it depends on the exact string the
             * data supplies.
             */
            private String IsSuccess;
            /**
             * EffectHour is an int while Hour is a string; they are separate values, and neither
             * is derived from the other here.
             */
            private int EffectHour;
            private double GroupPrice;
            private String Day;
            private String Hour;
            private String SuperGroupId;
            /**
             * SetNum, like the other ints, reads 0 both when set to zero and when never set.
             */
            private int SetNum;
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

            public String getIsSuccess() {
                return IsSuccess;
            }

            public void setIsSuccess(String IsSuccess) {
                this.IsSuccess = IsSuccess;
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
}
