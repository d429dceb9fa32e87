/*
 * Carries one order's data as a Serializable object graph. It holds contract-level fields with
 * getters and setters, product groups each with optional add-on services, and shipment records. A
 * second set of order fields (number, date, state name, tax, goods, insurance, payment details)
 * has getters only. Every nested type is Serializable, so the whole object, lists included, can go
 * through Java serialization as long as the List implementations assigned to it are serializable.
 * Nothing here computes or cross-checks values: each getter returns exactly what was stored, and
 * the two field sets are independent.
 */
package com.cyrevex.www.raltadex.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's shape. Adding, removing or retyping a field makes previously serialized instances fail
 * to deserialize.
 */
public class OrederInfoModel implements Serializable {

    /**
     * ContractNo through ShippingInfo form the set with setters. The Party A name, bank and
     * account here are separate copies from those in PaymentInfoBean, and writing one never
     * updates the other.
     */
    private String ContractNo;
    private String    AccountOfPartyA;
    private String BankOfPartyA;
    private String NameOfPartyA;
    private String AddWhen;
    private String OrderState;
    /**
     * A double at the top level, while InsuranceBean keeps its own InsurdAmount; the two are not
     * linked.
     */
    private double InsurdAmount;
    private String IsOut;
    private String GoodsAddValue;
    /**
     * Amounts are doubles stored as given with no rounding, while ContractQuantity is a
     * whole-number int.
     */
    private double ContractAmount;
    private double HasPayFee;
    private String Address;
    private double RemainInvoiceAmount;
    private int ContractQuantity;
    /**
     * Either list is null if never set. The getters hand back the stored reference itself, so
     * changes a caller makes to the list show up in this object.
     */
    private List<ProductListBean> ProductList;
    private List<ShippingInfoBean> ShippingInfo;
    /**
     * The order as the older order lists receive it: its number, date, state name, tax, goods,
     * insurance and Party A's bank details.
     */
    private String OrderNo;
    /**
     * InDate through PaymentInfo, like OrderNo, have no setters, and no code in this class assigns
     * them. They hold null or 0.0 unless something writes the private fields directly.
     */
    private String InDate;
    private String OrderStateName;
    private String IsIncludeTax;
    private double TaxPrice;
    /**
     * Goods is typed with GoodsBean, which inherits every field and accessor of ProductListBean,
     * so code written for ProductListBean items also accepts these.
     */
    private List<GoodsBean> Goods;
    private InsuranceBean Insurance;
    private PaymentInfoBean PaymentInfo;

    public String getOrderNo() {
        return OrderNo;
    }

    public String getInDate() {
        return InDate;
    }

    public String getOrderStateName() {
        return OrderStateName;
    }

    public String getIsIncludeTax() {
        return IsIncludeTax;
    }

    public double getTaxPrice() {
        return TaxPrice;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public InsuranceBean getInsurance() {
        return Insurance;
    }

    public PaymentInfoBean getPaymentInfo() {
        return PaymentInfo;
    }

    public String getAccountOfPartyA() {
        return AccountOfPartyA;
    }

    public void setAccountOfPartyA(String accountOfPartyA) {
        AccountOfPartyA = accountOfPartyA;
    }

    public String getIsOut() {
        return IsOut;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setIsOut(String isOut) {
        IsOut = isOut;
    }

    public double getHasPayFee() {
        return HasPayFee;
    }

    public void setHasPayFee(double hasPayFee) {
        HasPayFee = hasPayFee;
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

    public String getBankOfPartyA() {
        return BankOfPartyA;
    }

    public void setBankOfPartyA(String bankOfPartyA) {
        BankOfPartyA = bankOfPartyA;
    }

    public double getRemainInvoiceAmount() {
        return RemainInvoiceAmount;
    }

    public void setRemainInvoiceAmount(double remainInvoiceAmount) {
        RemainInvoiceAmount = remainInvoiceAmount;
    }

    public String getNameOfPartyA() {
        return NameOfPartyA;
    }

    public void setNameOfPartyA(String nameOfPartyA) {
        NameOfPartyA = nameOfPartyA;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public String getAddWhen() {
        return AddWhen;
    }

    public void setAddWhen(String addWhen) {
        AddWhen = addWhen;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getGoodsAddValue() {
        return GoodsAddValue;
    }

    public void setGoodsAddValue(String goodsAddValue) {
        GoodsAddValue = goodsAddValue;
    }

    public double getInsurdAmount() {
        return InsurdAmount;
    }

    public void setInsurdAmount(double insurdAmount) {
        InsurdAmount = insurdAmount;
    }

    public List<ProductListBean> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductListBean> productList) {
        ProductList = productList;
    }

    public List<ShippingInfoBean> getShippingInfo() {
        return ShippingInfo;
    }

    public void setShippingInfo(List<ShippingInfoBean> shippingInfo) {
        ShippingInfo = shippingInfo;
    }

    /**
     * One product group: a main product with its id, price and series code, the group price,
     * shipping fee and item count, plus the add-on services chosen with it. As a static nested
     * class it holds no reference to the enclosing order.
     */
    public static class ProductListBean implements Serializable{

        private double ProductGroupPrice;
        private String GoodsSeriesIcon;
        private String GoodsSeriesCode;
        private String MainProductId;
        private double MainProductPrice;
        private String GoodsTitle;
        private String GoodsExplain;//组合产品描述
        /**
         * TotalShippingFee and GoodsNumber are ints, so fractional values cannot be stored in
         * them, unlike the double prices above.
         */
        private int TotalShippingFee;//硬件运费
        private int GoodsNumber;//商品总个数
        /**
         * Null when no services were supplied. Each entry is this class's own AddServiceInfoBean,
         * a different type from ShoppingCartModel.DataBean.AddServiceInfoBean.
         */
        private List<AddServiceInfoBean> AddServiceInfo;

        public String getGoodsTitle() {
            return GoodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            GoodsTitle = goodsTitle;
        }

        public String getGoodsExplain() {
            return GoodsExplain;
        }

        public void setGoodsExplain(String goodsExplain) {
            GoodsExplain = goodsExplain;
        }

        public int getTotalShippingFee() {
            return TotalShippingFee;
        }

        public void setTotalShippingFee(int totalShippingFee) {
            TotalShippingFee = totalShippingFee;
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
         * One add-on attached to a product group: its product id, price, type code, type name and
         * title. GoodsType and GoodsTypeName are separate fields, and nothing here keeps them
         * consistent.
         */
        public static class AddServiceInfoBean implements Serializable{

            private String ProductId;
            private double GoodsPrice;
            private String GoodsTypeName;
            private String GoodsTitle;
            private String GoodsType;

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

            public void setGoodsType(String goodsType) {
                GoodsType = goodsType;
            }
        }
    }

    /**
     * One shipment record: its ShippingNo, an int ShippingNumber, and ShippingDate kept as an
     * unparsed String.
     */
    public static class ShippingInfoBean implements Serializable{

        private String ShippingNo;
        private int ShippingNumber;
        private String ShippingDate;

        public String getShippingNo() {
            return ShippingNo;
        }

        public void setShippingNo(String shippingNo) {
            ShippingNo = shippingNo;
        }

        public int getShippingNumber() {
            return ShippingNumber;
        }

        public void setShippingNumber(int shippingNumber) {
            ShippingNumber = shippingNumber;
        }

        public String getShippingDate() {
            return ShippingDate;
        }

        public void setShippingDate(String shippingDate) {
            ShippingDate = shippingDate;
        }
    }

    /**
     * One goods line of an order as the order lists receive it. The lists show these with the
     * same adapter as the product groups and hand them on to the detail screen as a Serializable
     * extra.
     */
    public static class GoodsBean extends ProductListBean{
    }

    /**
     * The insurance taken out with the order.
     */
    public static class InsuranceBean implements Serializable{

        /**
         * Read-only: the class has no setter and no constructor taking a value, so this stays 0.0
         * unless the field is written directly.
         */
        private double InsurdAmount;

        public double getInsurdAmount() {
            return InsurdAmount;
        }
    }

    /**
     * Party A's bank details, shown when the buyer pays by bank transfer.
     */
    public static class PaymentInfoBean implements Serializable{

        /**
         * These three have getters only, so other code can read PaymentInfoBean but not change it.
         * It repeats the top-level Party A fields but is filled independently of them.
         */
        private String NameOfPartyA;
        private String BankOfPartyA;
        private String AccountOfPartyA;

        public String getNameOfPartyA() {
            return NameOfPartyA;
        }

        public String getBankOfPartyA() {
            return BankOfPartyA;
        }

        public String getAccountOfPartyA() {
            return AccountOfPartyA;
        }
    }
}
