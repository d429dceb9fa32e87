/*
 * Models a shopping-cart response: a result code and message wrapping a list of cart lines. Each
 * DataBean line describes one product group with its prices in several tax forms, its quantity and
 * purchase cap, store details, selection state and the add-on services picked for it. The class
 * only stores and returns values: it computes no totals or tax amounts, and checks no field
 * against another.
 */
package com.cyrevex.www.raltadex.model;

import java.io.Serializable;
import java.util.List;

//购物车的数据
public class ShoppingCartModel {

    /**
     * The wrapper does not implement Serializable; only DataBean and its services do. Single lines
     * can therefore go through Java serialization, but the whole response cannot. Data is null if
     * never set, so check it before iterating.
     */
    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * One cart line. It is Serializable without a declared serialVersionUID, so changing its
     * fields changes the computed id and breaks reading previously serialized instances.
     */
    public static class DataBean implements Serializable {
        private String GoodsExplain;//产品描述
        private String CategoryId;
        private String GoodsAddValue;
        private String GoodsSeriesIcon;
        private String MainProductId;
        private String GoodsTitle;//品名
        private double MainProductPrice;//主产品零售价
        private String GoodsSeriesCode;//商品货号
        /**
         * ProductGroupPrice, ProductGroupTax and ProductGroupNoTax are three stored prices for the
         * same unit. None is computed from the others or from TaxRate, so keeping them consistent
         * is up to the code that sets them.
         */
        private double ProductGroupPrice;//商品单价
        private int GoodsNumber;//数量
        /**
         * type is an int code, separate from the String GoodsType held on each add-on service.
         */
        private int type;//产品类型
        /**
         * checked (boolean) and ischeck (int) are two independent selection flags: setChecked does
         * not touch ischeck, and setIscheck does not touch checked.
         */
        private boolean   checked;
        /**
         * IsInvoice, IsPriceTax and IsStandard are Strings rather than booleans, so their flags
         * are compared as text and are null when absent.
         */
        private String IsInvoice;//是否发票
        /**
         * Forehead and OldForehead are separate doubles. setForehead leaves OldForehead as it was,
         * so the old value is only ever what was set explicitly.
         */
        private double Forehead;//额度
        private String CategoryBId;//一级分类Id
        private double OldForehead;//旧额度
        private String IsPriceTax;//价格是否含税
        private String GoodsSeriesPhotos;// 系列图片
        private String IsStandard;//是否标准品
        private double TaxRate;//税率
        private double ProductGroupNoTax;//单价(不含税)
        private double MainNowMarketNoTax;//主要商品零售价(不含税)
        /**
         * Stored only: setGoodsNumber does not clamp GoodsNumber to this cap, so a quantity above
         * it is accepted here.
         */
        private int GoodsSeriesSetNum;//设置本次可以购买最大数量
        private String OrderNo;//订单号
        private String StoreId;//店铺iD
        private String StoreName;//店铺名称
        private String StorePhoto;//店铺头像
        private int ischeck;
        /**
         * Null when no services were supplied.
         */
        private List<AddServiceInfoBean> AddServiceInfo;

        public int getGoodsSeriesSetNum() {
            return GoodsSeriesSetNum;
        }

        public void setGoodsSeriesSetNum(int goodsSeriesSetNum) {
            GoodsSeriesSetNum = goodsSeriesSetNum;
        }

        public double getTaxRate() {
            return TaxRate;
        }

        public void setTaxRate(double taxRate) {
            TaxRate = taxRate;
        }

        public double getProductGroupTax() {
            return ProductGroupTax;
        }

        public void setProductGroupTax(double productGroupTax) {
            ProductGroupTax = productGroupTax;
        }

        public double getProductGroupNoTax() {
            return ProductGroupNoTax;
        }

        public void setProductGroupNoTax(double productGroupNoTax) {
            ProductGroupNoTax = productGroupNoTax;
        }

        public double getMainNowMarketNoTax() {
            return MainNowMarketNoTax;
        }

        public void setMainNowMarketNoTax(double mainNowMarketNoTax) {
            MainNowMarketNoTax = mainNowMarketNoTax;
        }

        /**
         * Declared after its accessors, which Java allows; it is an ordinary instance field like
         * the others.
         */
        private double ProductGroupTax;//单价(含税)

        public String getIsStandard() {
            return IsStandard;
        }

        public void setIsStandard(String isStandard) {
            IsStandard = isStandard;
        }

        public String getGoodsSeriesPhotos() {
            return GoodsSeriesPhotos;
        }

        public void setGoodsSeriesPhotos(String goodsSeriesPhotos) {
            GoodsSeriesPhotos = goodsSeriesPhotos;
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

        public void setCategoryBId(String categoryBId) {
            CategoryBId = categoryBId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIscheck() {
            return ischeck;
        }

        public double getForehead() {
            return Forehead;
        }

        public double getOldForehead() {
            return OldForehead;
        }

        public void setOldForehead(double oldForehead) {
            OldForehead = oldForehead;
        }

        public void setForehead(double forehead) {
            Forehead = forehead;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        public String getStorePhoto() {
            return StorePhoto;
        }

        public void setStorePhoto(String storePhoto) {
            StorePhoto = storePhoto;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getMainProductId() {
            return MainProductId;
        }

        public void setMainProductId(String mainProductId) {
            MainProductId = mainProductId;
        }

        /**
         * Boolean accessor for checked, using the is-prefix JavaBeans expects for a boolean
         * property.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getIsInvoice() {
            return IsInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            IsInvoice = isInvoice;
        }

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

        public String getGoodsAddValue() {
            return GoodsAddValue;
        }

        public void setGoodsAddValue(String goodsAddValue) {
            GoodsAddValue = goodsAddValue;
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

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public double getMainProductPrice() {
            return MainProductPrice;
        }

        public void setMainProductPrice(double mainProductPrice) {
            MainProductPrice = mainProductPrice;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }

        public List<AddServiceInfoBean> getAddServiceInfo() {
            return AddServiceInfo;
        }

        public void setAddServiceInfo(List<AddServiceInfoBean> addServiceInfo) {
            AddServiceInfo = addServiceInfo;
        }

        /**
         * Add-on service for a cart line. It has the same fields as OrederInfoModel's
         * AddServiceInfoBean plus NowMarketNoTax, but the two are unrelated types, so moving data
         * between them means copying field by field.
         */
        public static class AddServiceInfoBean implements  Serializable{

            private String ProductId;//产品ID
            private double GoodsPrice;//价格
            private String GoodsTypeName;//类型名称
            private String GoodsTitle;//产品标题
            private String GoodsType;//商品类型区分（发票、包数、色系）
            /**
             * Stored beside GoodsPrice as its own value; neither is derived from the other.
             */
            private double NowMarketNoTax;//单价(不含税)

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

            public void setGoodsType(String goodsType) {
                GoodsType = goodsType;
            }
        }
    }
}
