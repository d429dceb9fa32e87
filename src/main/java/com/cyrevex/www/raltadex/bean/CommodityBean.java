/*
 * Holds a result code, a message and one DataBean with the values for a single goods series:
 * prices, tax and bonus rates, presell and set counts, store identity, category ids, flags and
 * audit fields. Each accessor only stores or returns its field; nothing is parsed, derived or
 * checked, so related values such as GoodsPriceMin, GoodsPriceMax, PriceRange and VipPriceRange
 * stay exactly as set and can disagree. Types are mixed: the int and double members read 0 when
 * unset, while the many String flags, counts and times read null.
 */
package com.cyrevex.www.raltadex.bean;

public class CommodityBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * A single object that is null until setData runs, so callers must check it before reading any
     * series value.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Flat value set for one goods series; members have no order dependency and can be set in any
     * sequence.
     */
    public static class DataBean {

        /**
         * A flag kept as a String, like IsStandard, IsPriceTax and IsSample, so its meaning rests
         * on text the caller compares, and null means it was never set.
         */
        private String IsCollected;
        private String GoodsAddValue2;
        private String GoodsSeriesKeywords;
        /**
         * Lower price bound as a double; GoodsPriceMax is kept separately and neither is checked
         * against the other.
         */
        private double GoodsPriceMin;
        private String GoodsAddValue;
        /**
         * A double rate, while DepositRate is a String, so the two need different handling before
         * any arithmetic.
         */
        private double TaxRate;
        /**
         * Stored independently of IsCollected; nothing here clears it when that flag changes.
         */
        private String CollectionRefNo;
        private String GoodsSeriesCode;
        private String EditWho;
        private String GoodsSeriesDetail;
        private String GoodsSeriesParams;
        private String CategoryId;
        private double GoodsPriceMax;
        private String GoodsSeriesPhotos;
        private String GoodsSeriesName;
        private String GoodsSeriesIcon;
        /**
         * Kept as a String here, so any numeric use requires the caller to parse it and to handle
         * null or non-numeric text.
         */
        private String GoodsSale;
        /**
         * GoodsQuality and GoodsSeriesQuality, like GoodsAfterSale and GoodsSeriesAfterSale, are
         * separate fields; setting one never fills the other.
         */
        private String GoodsQuality;
        private String GoodsAfterSale;
        private String EndTime;
        private String AddWhen;
        private String AddWho;
        /**
         * Stored as int, so it holds only whole numbers; a fractional value such as 2.5 cannot be
         * represented, and the field reads 0 when unset.
         */
        private int BonusRate;
        /**
         * Sits beside CategoryId with no check that the two belong together.
         */
        private String CategoryBId;
        /**
         * A flag held as an int, unlike the String flags around it, so an unset value reads 0
         * rather than null.
         */
        private int IsSuperGroup;
        private String DepositRate;
        /**
         * Day and Hour are Strings next to the String EndTime; nothing here derives them from
         * EndTime or keeps them in step with it.
         */
        private String Day;
        private String Hour;
        /**
         * GoodsSeriesSetNum and MinSetNum are ints that default to 0; no rule here ties one to the
         * other.
         */
        private int GoodsSeriesSetNum;
        /**
         * HasPresellNum and PresellNum are Strings, so comparing them as quantities requires
         * parsing; compared as text, "100" comes before "20".
         */
        private String HasPresellNum;
        private String PresellNum;
        private int MinSetNum;
        private String IsStandard;
        private String IsPriceTax;
        private String PriceRange;
        private String StorePhoto;
        /**
         * Int defaulting to 0, so an unset value cannot be told from an explicit 0.
         */
        private int OrderTag;
        private String GoodsSeriesUnit;
        private String GoodsStandardIcon;
        private String GoodsSeriesTitle;
        private String GoodsSeriesMatch;
        private String GoodsSeriesAfterSale;
        private String GoodsSeriesQuality;
        private String GoodsKind;
        private String StoreName;
        private String StoreId;
        /**
         * IsSample and Sampled are two separate Strings with no link kept between them.
         */
        private String IsSample;
        private String Sampled;
        /**
         * Like AddWhen and EndTime, kept as unparsed text.
         */
        private String EditWhen;


        /**
         * Text range kept beside PriceRange; setting either one leaves the other as it was.
         */
        private String VipPriceRange;

        public String getEditWhen() {
            return EditWhen;
        }

        /**
         * The lowercase parameter keeps the bare EditWhen pointing at the field; the other setters
         * here that omit this. rely on the same difference in case.
         */
        public void setEditWhen(String editWhen) {
            EditWhen = editWhen;
        }

        public int getMinSetNum() {
            return MinSetNum;
        }

        public void setMinSetNum(int minSetNum) {
            MinSetNum = minSetNum;
        }

        public String getPresellNum() {
            return PresellNum;
        }

        public void setPresellNum(String presellNum) {
            PresellNum = presellNum;
        }

        public String getDay() {
            return Day;
        }

        public void setDay(String day) {
            Day = day;
        }

        public String getHour() {
            return Hour;
        }

        public void setHour(String hour) {
            Hour = hour;
        }

        public String getDepositRate() {
            return DepositRate;
        }

        public void setDepositRate(String depositRate) {
            DepositRate = depositRate;
        }

        public String getHasPresellNum() {
            return HasPresellNum;
        }

        public void setHasPresellNum(String hasPresellNum) {
            HasPresellNum = hasPresellNum;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getGoodsKind() {
            return GoodsKind;
        }

        public void setGoodsKind(String goodsKind) {
            GoodsKind = goodsKind;
        }

        public String getSampled() {
            return Sampled;
        }

        public void setSampled(String sampled) {
            Sampled = sampled;
        }

        public String getIsSample() {
            return IsSample;
        }

        public void setIsSample(String isSample) {
            IsSample = isSample;
        }

        public String getGoodsSeriesQuality() {
            return GoodsSeriesQuality;
        }

        public void setGoodsSeriesQuality(String goodsSeriesQuality) {
            GoodsSeriesQuality = goodsSeriesQuality;
        }

        public String getGoodsSeriesAfterSale() {
            return GoodsSeriesAfterSale;
        }

        public void setGoodsSeriesAfterSale(String goodsSeriesAfterSale) {
            GoodsSeriesAfterSale = goodsSeriesAfterSale;
        }

        public String getIsStandard() {
            return IsStandard;
        }

        public void setIsStandard(String isStandard) {
            IsStandard = isStandard;
        }


        public int getGoodsSeriesSetNum() {
            return GoodsSeriesSetNum;
        }

        public void setGoodsSeriesSetNum(int goodsSeriesSetNum) {
            GoodsSeriesSetNum = goodsSeriesSetNum;
        }

        public String getGoodsSeriesMatch() {
            return GoodsSeriesMatch;
        }

        public void setGoodsSeriesMatch(String goodsSeriesMatch) {
            GoodsSeriesMatch = goodsSeriesMatch;
        }

        public String getGoodsSeriesUnit() {
            return GoodsSeriesUnit;
        }

        public void setGoodsSeriesUnit(String goodsSeriesUnit) {
            GoodsSeriesUnit = goodsSeriesUnit;
        }


        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            this.StoreId = storeId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            this.StoreName = storeName;
        }

        public String getVipPriceRange() {
            return VipPriceRange;
        }

        public void setVipPriceRange(String vipPriceRange) {
            VipPriceRange = vipPriceRange;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String storePhoto) {
            StorePhoto = storePhoto;
        }

        public String getIsPriceTax() {
            return IsPriceTax;
        }

        public void setIsPriceTax(String isPriceTax) {
            IsPriceTax = isPriceTax;
        }


        public String getCategoryBId() {
            return CategoryBId;
        }

        public void setCategoryBId(String CategoryBId) {
            this.CategoryBId = CategoryBId;
        }

        public int getIsSuperGroup() {
            return IsSuperGroup;
        }

        public void setIsSuperGroup(int IsSuperGroup) {
            this.IsSuperGroup = IsSuperGroup;
        }


        public String getGoodsSeriesPhotos() {
            return GoodsSeriesPhotos;
        }

        public void setGoodsSeriesPhotos(String GoodsSeriesPhotos) {
            this.GoodsSeriesPhotos = GoodsSeriesPhotos;
        }

        public String getGoodsAddValue2() {
            return GoodsAddValue2;
        }

        public void setGoodsAddValue2(String GoodsAddValue2) {
            this.GoodsAddValue2 = GoodsAddValue2;
        }


        public String getPriceRange() {
            return PriceRange;
        }

        public void setPriceRange(String PriceRange) {
            this.PriceRange = PriceRange;
        }

        public String getIsCollected() {
            return IsCollected;
        }

        /**
         * Here the parameter has the field's exact name, so this. is required to reach the field
         * instead of reassigning the parameter.
         */
        public void setIsCollected(String IsCollected) {
            this.IsCollected = IsCollected;
        }

        public String getGoodsSeriesKeywords() {
            return GoodsSeriesKeywords;
        }

        public void setGoodsSeriesKeywords(String GoodsSeriesKeywords) {
            this.GoodsSeriesKeywords = GoodsSeriesKeywords;
        }

        public double getGoodsPriceMin() {
            return GoodsPriceMin;
        }

        public void setGoodsPriceMin(double GoodsPriceMin) {
            this.GoodsPriceMin = GoodsPriceMin;
        }

        public String getGoodsAddValue() {
            return GoodsAddValue;
        }

        public void setGoodsAddValue(String GoodsAddValue) {
            this.GoodsAddValue = GoodsAddValue;
        }

        public String getCollectionRefNo() {
            return CollectionRefNo;
        }

        public void setCollectionRefNo(String CollectionRefNo) {
            this.CollectionRefNo = CollectionRefNo;
        }

        public double getTaxRate() {
            return TaxRate;
        }

        public void setTaxRate(double TaxRate) {
            this.TaxRate = TaxRate;
        }

        public String getGoodsSeriesCode() {
            return GoodsSeriesCode;
        }

        public void setGoodsSeriesCode(String GoodsSeriesCode) {
            this.GoodsSeriesCode = GoodsSeriesCode;
        }

        public String getEditWho() {
            return EditWho;
        }

        public void setEditWho(String EditWho) {
            this.EditWho = EditWho;
        }

        public String getGoodsSeriesDetail() {
            return GoodsSeriesDetail;
        }

        public void setGoodsSeriesDetail(String GoodsSeriesDetail) {
            this.GoodsSeriesDetail = GoodsSeriesDetail;
        }

        public String getGoodsStandardIcon() {
            return GoodsStandardIcon;
        }

        public void setGoodsStandardIcon(String GoodsStandardIcon) {
            this.GoodsStandardIcon = GoodsStandardIcon;
        }

        public String getGoodsSeriesTitle() {
            return GoodsSeriesTitle;
        }

        public void setGoodsSeriesTitle(String GoodsSeriesTitle) {
            this.GoodsSeriesTitle = GoodsSeriesTitle;
        }

        public String getGoodsSeriesParams() {
            return GoodsSeriesParams;
        }

        public void setGoodsSeriesParams(String GoodsSeriesParams) {
            this.GoodsSeriesParams = GoodsSeriesParams;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String CategoryId) {
            this.CategoryId = CategoryId;
        }

        public double getGoodsPriceMax() {
            return GoodsPriceMax;
        }

        public void setGoodsPriceMax(double GoodsPriceMax) {
            this.GoodsPriceMax = GoodsPriceMax;
        }

        public String getGoodsSeriesName() {
            return GoodsSeriesName;
        }

        public void setGoodsSeriesName(String GoodsSeriesName) {
            this.GoodsSeriesName = GoodsSeriesName;
        }

        public String getGoodsSeriesIcon() {
            return GoodsSeriesIcon;
        }

        public void setGoodsSeriesIcon(String GoodsSeriesIcon) {
            this.GoodsSeriesIcon = GoodsSeriesIcon;
        }

        public String getGoodsSale() {
            return GoodsSale;
        }

        public void setGoodsSale(String GoodsSale) {
            this.GoodsSale = GoodsSale;
        }

        public String getGoodsQuality() {
            return GoodsQuality;
        }

        public void setGoodsQuality(String GoodsQuality) {
            this.GoodsQuality = GoodsQuality;
        }

        public String getGoodsAfterSale() {
            return GoodsAfterSale;
        }

        public void setGoodsAfterSale(String GoodsAfterSale) {
            this.GoodsAfterSale = GoodsAfterSale;
        }

        public String getAddWhen() {
            return AddWhen;
        }

        public void setAddWhen(String AddWhen) {
            this.AddWhen = AddWhen;
        }

        public String getAddWho() {
            return AddWho;
        }

        public void setAddWho(String AddWho) {
            this.AddWho = AddWho;
        }

        public int getBonusRate() {
            return BonusRate;
        }

        public void setBonusRate(int BonusRate) {
            this.BonusRate = BonusRate;
        }


        public int getOrderTag() {
            return OrderTag;
        }

        public void setOrderTag(int OrderTag) {
            this.OrderTag = OrderTag;
        }

    }
}
