/*
 * Models a sale-order result: a result code and a message wrap a payload that holds a total count
 * and a list of orders, and each order carries a store-owner record and a list of product lines.
 * Every nested class is a non-static inner class. Each instance therefore keeps a hidden reference
 * to the object that created it and must be built through an enclosing instance, as in bean.new
 * DataBean(). All classes implement Serializable. Because of the hidden references, writing an
 * order or a product line also writes every enclosing object above it. No method computes or
 * checks anything, and each getter returns exactly what its setter stored, lists included, without
 * copying.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

public class SaleOrderBean implements Serializable {

    /**
     * A primitive int, so a missing result code reads as 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Null until setData is called, so callers must check it before reaching TotalNumber or
     * Orders.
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
     * An inner class, not a static one: creating one needs an existing SaleOrderBean, and the
     * instance stays tied to that outer object for its whole life, including when it is
     * serialized.
     */
    public class DataBean implements Serializable {

        /**
         * Stored separately from Orders, and nothing here keeps it equal to the size of that list.
         */
        private int TotalNumber;
        private List<OrdersBean> Orders;

        public int getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(int TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean. Returns null if no list was set.
         */
        public List<OrdersBean> getOrders() {
            return Orders;
        }

        /**
         * Stores the caller's list reference directly. Java serialization succeeds only if that
         * List implementation and all its elements are Serializable.
         */
        public void setOrders(List<OrdersBean> Orders) {
            this.Orders = Orders;
        }

        /**
         * An inner class of DataBean, so it can only be created from a DataBean instance.
         * Serializing an order also writes that DataBean and, through it, the SaleOrderBean.
         */
        public class OrdersBean implements Serializable {
            private String BankOfPartyA;
            private  String GoodsAddValue;
            private  String RemarkName;
            private  String MobileNumber;
            private  String StoreId;
            /**
             * CouponValue and ContractQuantity are ints while the money amounts are doubles, so
             * the coupon value holds whole numbers only.
             */
            private  int CouponValue ;
            /**
             * The monetary fields are doubles, so sums of them can carry binary rounding error.
             * Round or format them before showing or comparing them.
             */
            private  double InsurdAmount;
            /**
             * The order state is kept as text rather than a number, so any test against it must be
             * a string comparison.
             */
            private  String OrderState;
            private  String ClientName;
            private  int ContractQuantity;
            private  String RealName;
            private  String StorePhoto;
            private  String GoodsKind;
            /**
             * Starts as the empty string, so getAddress returns a non-null value until setAddress
             * stores something else, null included. Every other String field in this class starts
             * as null.
             */
            private  String Address="";
            /**
             * IsAgent, IsIncludeTax, IsVip and IsOut are Strings, not booleans, so callers must
             * compare their text rather than test them directly.
             */
            private  String IsAgent;
            private  String ContractNo;
            private  String IsIncludeTax;
            private  String UserId;
            private  String IsVip;
            private  String SuperGroupDetailId;
            private  String StoreName;
            /**
             * Typed as the inner StoreOwnerBean declared below, so an owner object must be created
             * from an OrdersBean instance.
             */
            private  StoreOwnerBean StoreOwner;
            /**
             * ContractAmount, MinPayAmount, RemainInvoiceAmount, InsurdAmount and HasPayFee are
             * independent stored values. No method here derives one from another or checks that
             * they agree.
             */
            private  double ContractAmount;
            private  double MinPayAmount;
            /**
             * Kept as an unparsed String, so its format is whatever was stored.
             */
            private  String InDate;
            private  String NickName;
            private  String HeadImageUrl;
            private  String AccountOfPartyA;
            private  String NameOfPartyA;
            private  double RemainInvoiceAmount;
            private  String UserIdentity;
            private  String RemarkCompany;
            private  String IsOut;
            private  double HasPayFee;
            /**
             * Null until set. Each element is an inner ProductListBean bound to the order that
             * created it.
             */
            private List<ProductListBean> ProductList;

            public String getMobileNumber() {
                return MobileNumber;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, which is
             * enough for the bare name to reach the field without this.
             */
            public void setMobileNumber(String mobileNumber) {
                MobileNumber = mobileNumber;
            }

            public double getHasPayFee() {
                return HasPayFee;
            }

            public void setHasPayFee(double hasPayFee) {
                HasPayFee = hasPayFee;
            }

            public String getIsOut() {
                return IsOut;
            }

            public void setIsOut(String isOut) {
                IsOut = isOut;
            }

            public String getRemarkCompany() {
                return RemarkCompany;
            }

            public void setRemarkCompany(String remarkCompany) {
                RemarkCompany = remarkCompany;
            }

            public String getHeadImageUrl() {
                return HeadImageUrl;
            }

            public void setHeadImageUrl(String headImageUrl) {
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

            public String getClientName() {
                return ClientName;
            }

            public void setClientName(String clientName) {
                ClientName = clientName;
            }

            public String getAccountOfPartyA() {
                return AccountOfPartyA;
            }

            public void setAccountOfPartyA(String accountOfPartyA) {
                AccountOfPartyA = accountOfPartyA;
            }


            /**
             * Returns the owner object itself, so edits made to it change this order's owner.
             * Returns null if no owner was set.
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

            public String getGoodsKind() {
                return GoodsKind;
            }

            public void setGoodsKind(String goodsKind) {
                GoodsKind = goodsKind;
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

            public String getOrderState() {
                return OrderState;
            }

            public void setOrderState(String orderState) {
                OrderState = orderState;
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

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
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

            public String getGoodsAddValue() {
                return GoodsAddValue;
            }

            public void setGoodsAddValue(String goodsAddValue) {
                GoodsAddValue = goodsAddValue;
            }

            public String getRemarkName() {
                return RemarkName;
            }

            public void setRemarkName(String remarkName) {
                RemarkName = remarkName;
            }

            /**
             * Returns the stored product list itself, not a copy. Returns null if no list was set.
             */
            public List<ProductListBean> getProductList() {
                return ProductList;
            }

            public void setProductList(List<ProductListBean> ProductList) {
                this.ProductList = ProductList;
            }

            /**
             * An inner class of OrdersBean: a product line is created through an order instance
             * and carries a hidden link to it. Serializing a product line therefore also writes
             * its order, that order's DataBean and the outer SaleOrderBean.
             */
            public class ProductListBean implements Serializable {

                private  String MainProductId;
                /**
                 * Defaults to 1 rather than 0, so a product line whose presell count is never set
                 * reports 1. Every other numeric field in this class starts at 0.
                 */
                private  int PresellNum=1;
                private  String GoodsTitle;
                private  String IsStandard;
                private  double DepositRate;
                /**
                 * EndTime, Hour, Day and DeliveryDate are kept as unparsed Strings, so their
                 * format is whatever was stored.
                 */
                private  String EndTime;
                private  double TotalShippingFee;
                private  String GoodsExplain;
                private  String Hour;
                private  String CategoryBName;
                private  String DeliveryDate;
                private  String GoodsSeriesCode;
                /**
                 * Typed as Object, so it can hold any value, and callers must check its runtime
                 * type before use. Serializing the product line fails if the value stored here is
                 * not Serializable.
                 */
                private  Object GoodsSeriesIcon;
                private  String GoodsSeriesPhotos;
                private  String Day;
                private  String CategoryBId;
                /**
                 * MainProductPrice, ProductGroupPrice and TotalProductGroupPrice are separate
                 * stored doubles. Nothing here computes the total from the other two.
                 */
                private  double MainProductPrice;
                private  String PresellState;
                private  double ProductGroupPrice;
                private  double TotalProductGroupPrice;
                /**
                 * An int, unlike the double prices around it, so a fractional tax price cannot be
                 * held here.
                 */
                private  int GoodsTaxPrice;
                /**
                 * HasPresellNum, GoodsNumber and PresellNum are independent ints, and no method
                 * checks one against another.
                 */
                private  int HasPresellNum;
                private  int GoodsNumber;
                /**
                 * The element type is unspecified, so callers must inspect or cast each element.
                 * As with GoodsSeriesIcon, serialization needs the list and every element in it to
                 * be Serializable.
                 */
                private  List<?> AddServiceInfo;

                public String getCategoryBName() {
                    return CategoryBName;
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

                public double getDepositRate() {
                    return DepositRate;
                }

                public void setDepositRate(double depositRate) {
                    DepositRate = depositRate;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String endTime) {
                    EndTime = endTime;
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

                public int getPresellNum() {
                    return PresellNum;
                }

                public void setPresellNum(int presellNum) {
                    PresellNum = presellNum;
                }

                public String getIsStandard() {
                    return IsStandard;
                }

                public void setIsStandard(String isStandard) {
                    IsStandard = isStandard;
                }

                public String getDeliveryDate() {
                    return DeliveryDate;
                }

                public void setDeliveryDate(String deliveryDate) {
                    DeliveryDate = deliveryDate;
                }

                public String getGoodsSeriesCode() {
                    return GoodsSeriesCode;
                }

                public void setGoodsSeriesCode(String goodsSeriesCode) {
                    GoodsSeriesCode = goodsSeriesCode;
                }

                public double getMainProductPrice() {
                    return MainProductPrice;
                }

                public void setMainProductPrice(double mainProductPrice) {
                    MainProductPrice = mainProductPrice;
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


                public int getGoodsNumber() {
                    return GoodsNumber;
                }

                public void setGoodsNumber(int goodsNumber) {
                    GoodsNumber = goodsNumber;
                }

                public int getHasPresellNum() {
                    return HasPresellNum;
                }

                public void setHasPresellNum(int hasPresellNum) {
                    HasPresellNum = hasPresellNum;
                }

                public int getGoodsTaxPrice() {
                    return GoodsTaxPrice;
                }

                public void setGoodsTaxPrice(int goodsTaxPrice) {
                    GoodsTaxPrice = goodsTaxPrice;
                }


                public String getPresellState() {
                    return PresellState;
                }

                public void setPresellState(String presellState) {
                    PresellState = presellState;
                }

                public double getProductGroupPrice() {
                    return ProductGroupPrice;
                }

                public void setProductGroupPrice(double productGroupPrice) {
                    ProductGroupPrice = productGroupPrice;
                }

                /**
                 * Returns the raw Object exactly as stored, with no conversion.
                 */
                public Object getGoodsSeriesIcon() {
                    return GoodsSeriesIcon;
                }

                public void setGoodsSeriesIcon(Object goodsSeriesIcon) {
                    GoodsSeriesIcon = goodsSeriesIcon;
                }

                public double getTotalProductGroupPrice() {
                    return TotalProductGroupPrice;
                }

                public void setTotalProductGroupPrice(double totalProductGroupPrice) {
                    TotalProductGroupPrice = totalProductGroupPrice;
                }

                public String getCategoryBId() {
                    return CategoryBId;
                }

                public void setCategoryBId(String categoryBId) {
                    CategoryBId = categoryBId;
                }

                public String getMainProductId() {
                    return MainProductId;
                }

                public void setMainProductId(String mainProductId) {
                    MainProductId = mainProductId;
                }

                public List<?> getAddServiceInfo() {
                    return AddServiceInfo;
                }

                public void setAddServiceInfo(List<?> addServiceInfo) {
                    AddServiceInfo = addServiceInfo;
                }
            }

            /**
             * An inner class of OrdersBean that holds five String fields as stored. It must be
             * created through an order instance, and serializing it also writes that order and the
             * objects above it.
             */
            public class StoreOwnerBean implements Serializable{

                private  String UserId;
                private  String RealName;
                private  String RawCardUrl;
                private  String MobileNumber;
                private  String PSPDId;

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
                 * The parameter shares the field's name, so this. is what makes the assignment
                 * reach the field. Without it, the parameter would be assigned to itself and the
                 * field would stay unchanged.
                 */
                public void setPSPDId(String PSPDId) {
                    this.PSPDId = PSPDId;
                }

                /**
                 * Returns the stored string as is, with no check on its form.
                 */
                public String getRawCardUrl() {
                    return RawCardUrl;
                }

                public void setRawCardUrl(String rawCardUrl) {
                    RawCardUrl = rawCardUrl;
                }
            }
        }
    }
}
