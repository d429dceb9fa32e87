/*
 * Holds one store-order list response as mutable objects: a result code and message, then a
 * DataBean with a TotalNumber count and a list of OrdersBean. Each order carries its owner, its
 * shipping entries and its product lines, and each product line holds add-on service entries.
 * Every class here implements Serializable, so the whole tree can be written with Java
 * serialization, provided the values placed in the Object-typed fields are serializable too. No
 * method computes or validates: getters return fields as stored and setters overwrite them.
 * Primitive fields start at 0 or 0.0 and references at null.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ResultCode is a primitive int defaulting to 0, so an unset code cannot be told apart from a real
 * 0.
 */
public class StoreOrderBean implements Serializable {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData is called, so readers of getData must handle null before reaching the
     * order list.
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

    public static class DataBean implements Serializable {

        /**
         * Kept apart from Orders, and nothing here sets or checks it against Orders.size(). For
         * example, it can read 57 while the list holds 10 if the filling code supplies a partial
         * list.
         */
        private int TotalNumber;
        /**
         * Null until set. getOrders returns the stored list itself, not a copy, so callers that
         * add or remove entries change this bean's contents.
         */
        private List<OrdersBean> Orders;

        public int getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            TotalNumber = totalNumber;
        }

        public List<OrdersBean> getOrders() {
            return Orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            Orders = orders;
        }

        /**
         * One order. Ids, dates, addresses and yes/no flags are strings, and amounts are doubles.
         * InDate is a plain string, so no date parsing or format check happens here.
         */
        public static class OrdersBean implements Serializable {

            private String GoodsKind;
            private String InDate;
            /**
             * The money fields InsurdAmount, ContractAmount, RemainInvoiceAmount, HasPayFee and
             * MinPayAmount are primitive doubles. A value never set reads 0.0, the same as a real
             * zero amount.
             */
            private double InsurdAmount;
            private double ContractAmount;
            private int ContractQuantity;
            /**
             * Unlike the other amounts, CouponValue is an int, so it can hold only whole numbers.
             */
            private int CouponValue;
            private String StoreId;
            private String BankOfPartyA;
            /**
             * AddWhen is declared as Object, as are RemarkCompany, HeadImageUrl, RemarkName and
             * NickName. Their runtime type is unknown here, so callers need an instanceof check
             * before casting. Serializing an order also throws NotSerializableException if any of
             * them holds a non-serializable object.
             */
            private Object AddWhen;
            private String GoodsAddValue;
            private String IsOut;
            private Object RemarkCompany;
            private String NameOfPartyA;
            private Object HeadImageUrl;
            private double RemainInvoiceAmount;
            private Object RemarkName;
            private double HasPayFee;
            /**
             * IsIncludeTax is a String flag, like IsOut, IsAgent and IsVip. No boolean conversion
             * happens here, so comparisons must match the exact string stored.
             */
            private String IsIncludeTax;
            private String ContractNo;
            private String SuperGroupDetailId;
            private String OrderState;
            private String StoreName;
            /**
             * Typed as the StoreOwnerBean nested in this order class. That is a separate type from
             * StoreDetailBean's owner class with the same fields, so copying between them has to
             * go field by field.
             */
            private StoreOwnerBean StoreOwner;
            private String Address;
            private String UserIdentity;
            private String IsAgent;
            private String RealName;
            private String MobileNumber;
            private String AccountOfPartyA;
            private String StorePhoto;
            private String IsVip;
            private Object NickName;
            private String UserId;
            private double MinPayAmount;
            /**
             * Both lists are null until set. The getters and setters pass the same list reference
             * through without copying.
             */
            private List<ShippingInfoBean> ShippingInfo;
            private List<ProductListBean> ProductList;

            public String getGoodsKind() {
                return GoodsKind;
            }

            public void setGoodsKind(String goodsKind) {
                GoodsKind = goodsKind;
            }

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String mobileNumber) {
                MobileNumber = mobileNumber;
            }

            public double getHasPayFee() {
                return HasPayFee;
            }

            /**
             * Stores the value as given. Nothing relates HasPayFee, MinPayAmount or
             * RemainInvoiceAmount to ContractAmount; any consistency among them rests with the
             * code that fills the order.
             */
            public void setHasPayFee(double hasPayFee) {
                HasPayFee = hasPayFee;
            }

            public String getIsOut() {
                return IsOut;
            }

            public void setIsOut(String isOut) {
                IsOut = isOut;
            }

            public Object getRemarkCompany() {
                return RemarkCompany;
            }

            public void setRemarkCompany(Object remarkCompany) {
                RemarkCompany = remarkCompany;
            }

            public Object getHeadImageUrl() {
                return HeadImageUrl;
            }

            public void setHeadImageUrl(Object headImageUrl) {
                HeadImageUrl = headImageUrl;
            }

            public String getNameOfPartyA() {
                return NameOfPartyA;
            }

            public void setNameOfPartyA(String nameOfPartyA) {
                NameOfPartyA = nameOfPartyA;
            }

            public double getRemainInvoiceAmount() {
                return RemainInvoiceAmount;
            }

            public void setRemainInvoiceAmount(double remainInvoiceAmount) {
                RemainInvoiceAmount = remainInvoiceAmount;
            }

            public String getUserIdentity() {
                return UserIdentity;
            }

            public void setUserIdentity(String userIdentity) {
                UserIdentity = userIdentity;
            }

            public String getAccountOfPartyA() {
                return AccountOfPartyA;
            }

            public void setAccountOfPartyA(String accountOfPartyA) {
                AccountOfPartyA = accountOfPartyA;
            }

            /**
             * Returns the stored owner reference, which may be null. Edits through it change the
             * owner this order holds.
             */
            public StoreOwnerBean getStoreOwner() {
                return StoreOwner;
            }

            public void setStoreOwner(StoreOwnerBean storeOwner) {
                StoreOwner = storeOwner;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String storeName) {
                StoreName = storeName;
            }

            public String getSuperGroupDetailId() {
                return SuperGroupDetailId;
            }

            public void setSuperGroupDetailId(String superGroupDetailId) {
                SuperGroupDetailId = superGroupDetailId;
            }

            public String getIsVip() {
                return IsVip;
            }

            public void setIsVip(String isVip) {
                IsVip = isVip;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getIsIncludeTax() {
                return IsIncludeTax;
            }

            public void setIsIncludeTax(String isIncludeTax) {
                IsIncludeTax = isIncludeTax;
            }

            public String getContractNo() {
                return ContractNo;
            }

            public void setContractNo(String contractNo) {
                ContractNo = contractNo;
            }

            public String getIsAgent() {
                return IsAgent;
            }

            public void setIsAgent(String isAgent) {
                IsAgent = isAgent;
            }

            public String getOrderState() {
                return OrderState;
            }

            public void setOrderState(String orderState) {
                OrderState = orderState;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            public String getStorePhoto() {
                return StorePhoto;
            }

            public void setStorePhoto(String storePhoto) {
                StorePhoto = storePhoto;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String realName) {
                RealName = realName;
            }

            public double getMinPayAmount() {
                return MinPayAmount;
            }

            public void setMinPayAmount(double minPayAmount) {
                MinPayAmount = minPayAmount;
            }

            public String getInDate() {
                return InDate;
            }

            public void setInDate(String inDate) {
                InDate = inDate;
            }

            public Object getNickName() {
                return NickName;
            }

            public void setNickName(Object nickName) {
                NickName = nickName;
            }

            public double getInsurdAmount() {
                return InsurdAmount;
            }

            public void setInsurdAmount(double insurdAmount) {
                InsurdAmount = insurdAmount;
            }

            public double getContractAmount() {
                return ContractAmount;
            }

            public void setContractAmount(double contractAmount) {
                ContractAmount = contractAmount;
            }

            public int getContractQuantity() {
                return ContractQuantity;
            }

            public void setContractQuantity(int contractQuantity) {
                ContractQuantity = contractQuantity;
            }

            public int getCouponValue() {
                return CouponValue;
            }

            public void setCouponValue(int couponValue) {
                CouponValue = couponValue;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String storeId) {
                StoreId = storeId;
            }

            public String getBankOfPartyA() {
                return BankOfPartyA;
            }

            public void setBankOfPartyA(String bankOfPartyA) {
                BankOfPartyA = bankOfPartyA;
            }

            public Object getAddWhen() {
                return AddWhen;
            }

            /**
             * Takes any object, including null. The value's type is not constrained, so whatever
             * is stored here decides whether the order can still be serialized.
             */
            public void setAddWhen(Object addWhen) {
                AddWhen = addWhen;
            }

            public String getGoodsAddValue() {
                return GoodsAddValue;
            }

            public void setGoodsAddValue(String goodsAddValue) {
                GoodsAddValue = goodsAddValue;
            }

            public Object getRemarkName() {
                return RemarkName;
            }

            public void setRemarkName(Object remarkName) {
                RemarkName = remarkName;
            }

            public List<ShippingInfoBean> getShippingInfo() {
                return ShippingInfo;
            }

            public void setShippingInfo(List<ShippingInfoBean> shippingInfo) {
                ShippingInfo = shippingInfo;
            }

            public List<ProductListBean> getProductList() {
                return ProductList;
            }

            /**
             * Keeps the caller's list reference. Entries the caller adds or removes later show up
             * through getProductList.
             */
            public void setProductList(List<ProductListBean> productList) {
                ProductList = productList;
            }

            /**
             * Owner of the order's store. It has the same five string fields as the owner class in
             * StoreDetailBean, all null until set.
             */
            public static class StoreOwnerBean implements Serializable {

                private String UserId;
                private String MobileNumber;
                private String RealName;
                private String PSPDId;
                private String RawCardUrl;

                public String getMobileNumber() {
                    return MobileNumber;
                }

                public void setMobileNumber(String mobileNumber) {
                    MobileNumber = mobileNumber;
                }

                public String getUserId() {
                    return UserId;
                }

                public void setUserId(String userId) {
                    UserId = userId;
                }

                public String getRealName() {
                    return RealName;
                }

                public void setRealName(String realName) {
                    RealName = realName;
                }

                public String getPSPDId() {
                    return PSPDId;
                }

                /**
                 * The parameter shares the field's exact name, so this. is needed. Without it the
                 * field would stay null because the parameter would be assigned to itself.
                 */
                public void setPSPDId(String PSPDId) {
                    this.PSPDId = PSPDId;
                }

                public String getRawCardUrl() {
                    return RawCardUrl;
                }

                public void setRawCardUrl(String rawCardUrl) {
                    RawCardUrl = rawCardUrl;
                }
            }

            /**
             * One shipment of the order. The int ShippingNumber and the string ShippingNo are two
             * separate fields set independently. ShippingDate is kept as unparsed text.
             */
            public static class ShippingInfoBean implements Serializable {

                private String ReceiverAddress;
                /**
                 * A primitive int defaulting to 0, so a shipment whose number was never set reads
                 * 0.
                 */
                private int ShippingNumber;
                private String ReceiverPhone;
                private String ShippingNo;
                private String Receiver;
                private String ShippingDate;

                public String getReceiverAddress() {
                    return ReceiverAddress;
                }

                public void setReceiverAddress(String receiverAddress) {
                    ReceiverAddress = receiverAddress;
                }

                public int getShippingNumber() {
                    return ShippingNumber;
                }

                public void setShippingNumber(int shippingNumber) {
                    ShippingNumber = shippingNumber;
                }

                public String getReceiverPhone() {
                    return ReceiverPhone;
                }

                public void setReceiverPhone(String receiverPhone) {
                    ReceiverPhone = receiverPhone;
                }

                public String getShippingNo() {
                    return ShippingNo;
                }

                public void setShippingNo(String shippingNo) {
                    ShippingNo = shippingNo;
                }

                public String getReceiver() {
                    return Receiver;
                }

                public void setReceiver(String receiver) {
                    Receiver = receiver;
                }

                public String getShippingDate() {
                    return ShippingDate;
                }

                public void setShippingDate(String shippingDate) {
                    ShippingDate = shippingDate;
                }
            }

            /**
             * One product line of an order. Prices are doubles, identifiers and text are strings,
             * and AddServiceInfo holds its add-on services.
             */
            public static class ProductListBean implements Serializable {

                private String GoodsSeriesUnit;
                private int GoodsNumber;
                private String CategoryBName;
                private String GoodsTitle;
                private String GoodsSeriesPhotos;
                /**
                 * TotalShippingFee and TotalProductGroupPrice are stored values, not computed here
                 * from ProductGroupPrice and GoodsNumber. For example, a line with GoodsNumber 3
                 * and ProductGroupPrice 10.0 reads 30.0 as its total only if the filling code set
                 * it so; otherwise it reads 0.0.
                 */
                private double TotalShippingFee;
                private String GoodsExplain;
                private double ProductGroupPrice;
                private String GoodsSeriesIcon;
                /**
                 * A String flag with no boolean conversion here, compared by its exact text.
                 */
                private String IsStandard;
                private double TotalProductGroupPrice;
                private String GoodsSeriesCode;
                private String CategoryBId;
                private double MainProductPrice;
                private String MainProductId;
                private String DeliveryDate;
                /**
                 * MainNowMarketTax and MainNowMarketNoTax are two independent doubles. Neither is
                 * derived from the other or from MainProductPrice, and each defaults to 0.0.
                 */
                private double MainNowMarketTax;
                private double MainNowMarketNoTax;
                /**
                 * Null until set. The getter returns the stored list itself, so changes through it
                 * alter this product line.
                 */
                private List<AddServiceInfoBean> AddServiceInfo;

                public String getGoodsSeriesUnit() {
                    return GoodsSeriesUnit;
                }

                public void setGoodsSeriesUnit(String goodsSeriesUnit) {
                    GoodsSeriesUnit = goodsSeriesUnit;
                }

                public String getDeliveryDate() {
                    return DeliveryDate;
                }

                public void setDeliveryDate(String deliveryDate) {
                    DeliveryDate = deliveryDate;
                }

                public String getCategoryBName() {
                    return CategoryBName;
                }

                public double getMainNowMarketTax() {
                    return MainNowMarketTax;
                }

                public void setMainNowMarketTax(double mainNowMarketTax) {
                    MainNowMarketTax = mainNowMarketTax;
                }

                public double getMainNowMarketNoTax() {
                    return MainNowMarketNoTax;
                }

                public void setMainNowMarketNoTax(double mainNowMarketNoTax) {
                    MainNowMarketNoTax = mainNowMarketNoTax;
                }

                public void setCategoryBName(String categoryBName) {
                    CategoryBName = categoryBName;
                }

                public String getGoodsTitle() {
                    return GoodsTitle;
                }

                public void setGoodsTitle(String goodsTitle) {
                    GoodsTitle = goodsTitle;
                }

                public String getGoodsSeriesPhotos() {
                    return GoodsSeriesPhotos;
                }

                public void setGoodsSeriesPhotos(String goodsSeriesPhotos) {
                    GoodsSeriesPhotos = goodsSeriesPhotos;
                }

                public double getTotalShippingFee() {
                    return TotalShippingFee;
                }

                public void setTotalShippingFee(double totalShippingFee) {
                    TotalShippingFee = totalShippingFee;
                }

                public String getGoodsExplain() {
                    return GoodsExplain;
                }

                public void setGoodsExplain(String goodsExplain) {
                    GoodsExplain = goodsExplain;
                }

                public double getProductGroupPrice() {
                    return ProductGroupPrice;
                }

                public void setProductGroupPrice(double productGroupPrice) {
                    ProductGroupPrice = productGroupPrice;
                }

                public int getGoodsNumber() {
                    return GoodsNumber;
                }

                public void setGoodsNumber(int goodsNumber) {
                    GoodsNumber = goodsNumber;
                }

                public String getGoodsSeriesIcon() {
                    return GoodsSeriesIcon;
                }

                public void setGoodsSeriesIcon(String goodsSeriesIcon) {
                    GoodsSeriesIcon = goodsSeriesIcon;
                }

                public String getIsStandard() {
                    return IsStandard;
                }

                public void setIsStandard(String isStandard) {
                    IsStandard = isStandard;
                }

                public double getTotalProductGroupPrice() {
                    return TotalProductGroupPrice;
                }

                public void setTotalProductGroupPrice(double totalProductGroupPrice) {
                    TotalProductGroupPrice = totalProductGroupPrice;
                }

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public String getCategoryBId() {
                    return CategoryBId;
                }

                public void setCategoryBId(String categoryBId) {
                    CategoryBId = categoryBId;
                }

                public double getMainProductPrice() {
                    return MainProductPrice;
                }

                public void setMainProductPrice(double mainProductPrice) {
                    MainProductPrice = mainProductPrice;
                }

                public String getMainProductId() {
                    return MainProductId;
                }

                public void setMainProductId(String mainProductId) {
                    MainProductId = mainProductId;
                }

                public List<AddServiceInfoBean> getAddServiceInfo() {
                    return AddServiceInfo;
                }

                public void setAddServiceInfo(List<AddServiceInfoBean> addServiceInfo) {
                    AddServiceInfo = addServiceInfo;
                }

                /**
                 * One add-on service attached to a product line. GoodsPrice, NowMarketTax and
                 * NowMarketNoTax are independent doubles defaulting to 0.0. GoodsType and
                 * GoodsTypeName are separate strings with no mapping between them here.
                 */
                public static class AddServiceInfoBean implements Serializable {

                    private String GoodsType;
                    private String ProductId;
                    private String GoodsTypeName;
                    /**
                     * Has the same name as the GoodsTitle field in the enclosing ProductListBean
                     * but is a distinct field, so setting one leaves the other unchanged.
                     */
                    private String GoodsTitle;
                    private double GoodsPrice;
                    private double NowMarketTax;
                    private double NowMarketNoTax;

                    public double getNowMarketTax() {
                        return NowMarketTax;
                    }

                    public void setNowMarketTax(double nowMarketTax) {
                        NowMarketTax = nowMarketTax;
                    }

                    public double getNowMarketNoTax() {
                        return NowMarketNoTax;
                    }

                    public void setNowMarketNoTax(double nowMarketNoTax) {
                        NowMarketNoTax = nowMarketNoTax;
                    }

                    public String getProductId() {
                        return ProductId;
                    }

                    public void setProductId(String productId) {
                        ProductId = productId;
                    }

                    public double getGoodsPrice() {
                        return GoodsPrice;
                    }

                    public void setGoodsPrice(double goodsPrice) {
                        GoodsPrice = goodsPrice;
                    }

                    public String getGoodsTypeName() {
                        return GoodsTypeName;
                    }

                    public void setGoodsTypeName(String goodsTypeName) {
                        GoodsTypeName = goodsTypeName;
                    }

                    public String getGoodsTitle() {
                        return GoodsTitle;
                    }

                    public void setGoodsTitle(String goodsTitle) {
                        GoodsTitle = goodsTitle;
                    }

                    public String getGoodsType() {
                        return GoodsType;
                    }

                    /**
                     * Like every setter in the file, this one replaces the field without
                     * validation, so passing null clears it.
                     */
                    public void setGoodsType(String goodsType) {
                        GoodsType = goodsType;
                    }
                }
            }
        }
    }
}
