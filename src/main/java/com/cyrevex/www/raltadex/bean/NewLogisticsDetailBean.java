/*
 * Holds a response listing shipments: a result code and message plus a list of DataBean shipments.
 * Each shipment carries carrier, receiver, fee and quantity fields and its own list of GoodsBean
 * lines. Setters store the given lists and values by reference and getters return them, so the
 * lists from getData and getGoods are the live lists inside the bean and editing them changes it.
 * No field is derived from another: quantities, fees and states sit side by side without
 * cross-checks.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class NewLogisticsDetailBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Null when unset rather than empty, so iteration needs a null check first.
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
     * One shipment record; it does not implement Serializable.
     */
    public static class DataBean {

        /**
         * A string, so state checks are string comparisons and meet null when unset.
         */
        private String ShippingState;
        private String ShippingRemark;
        /**
         * ShipNum, ContractQuantity and each GoodsBean's ShippingNumber are separate ints. Nothing
         * sums the goods lines into ShipNum or caps shipments at ContractQuantity, so a total such
         * as 3 + 4 = 7 units is computed by callers. A shipped count above the contract quantity
         * is accepted as is.
         */
        private int ShipNum;
        /**
         * A double, so adding several fees carries binary floating-point rounding; 0.1 + 0.2
         * yields 0.30000000000000004.
         */
        private double ShippingFee;
        private String ReceiverPhone;
        /**
         * ShippingNo and LogisticsBillNo are distinct string fields; setting one leaves the other
         * unchanged.
         */
        private String ShippingNo;
        private String ReceiverAddress;
        /**
         * Links the shipment to a contract by value only; nothing here looks the contract up.
         */
        private String ContractNo;
        private String Receiver;
        private String ShippingDate;
        private String ShippingName;
        private String ShippingPhone;
        private String ShippingPlate;
        private String LogisticsBillNo;
        private int ContractQuantity;
        /**
         * Goods lines for this shipment: null when unset, otherwise the very list passed to
         * setGoods.
         */
        private List<GoodsBean> Goods;

        public int getContractQuantity() {
            return ContractQuantity;
        }

        public void setContractQuantity(int contractQuantity) {
            ContractQuantity = contractQuantity;
        }

        public int getShipNum() {
            return ShipNum;
        }

        public void setShipNum(int shipNum) {
            ShipNum = shipNum;
        }

        public String getShippingState() {
            return ShippingState;
        }

        public void setShippingState(String ShippingState) {
            this.ShippingState = ShippingState;
        }

        public String getShippingRemark() {
            return ShippingRemark;
        }

        public void setShippingRemark(String ShippingRemark) {
            this.ShippingRemark = ShippingRemark;
        }


        public double getShippingFee() {
            return ShippingFee;
        }

        public void setShippingFee(double ShippingFee) {
            this.ShippingFee = ShippingFee;
        }

        public String getReceiverAddress() {
            return ReceiverAddress;
        }

        public void setReceiverAddress(String ReceiverAddress) {
            this.ReceiverAddress = ReceiverAddress;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String ContractNo) {
            this.ContractNo = ContractNo;
        }

        public String getLogisticsBillNo() {
            return LogisticsBillNo;
        }

        public void setLogisticsBillNo(String logisticsBillNo) {
            LogisticsBillNo = logisticsBillNo;
        }



        public String getShippingPhone() {
            return ShippingPhone;
        }

        public void setShippingPhone(String ShippingPhone) {
            this.ShippingPhone = ShippingPhone;
        }

        public String getReceiverPhone() {
            return ReceiverPhone;
        }

        public void setReceiverPhone(String ReceiverPhone) {
            this.ReceiverPhone = ReceiverPhone;
        }

        public String getShippingNo() {
            return ShippingNo;
        }

        public void setShippingNo(String ShippingNo) {
            this.ShippingNo = ShippingNo;
        }



        public String getShippingPlate() {
            return ShippingPlate;
        }

        public void setShippingPlate(String ShippingPlate) {
            this.ShippingPlate = ShippingPlate;
        }

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String Receiver) {
            this.Receiver = Receiver;
        }

        public String getShippingDate() {
            return ShippingDate;
        }

        public void setShippingDate(String ShippingDate) {
            this.ShippingDate = ShippingDate;
        }

        public String getShippingName() {
            return ShippingName;
        }

        public void setShippingName(String ShippingName) {
            this.ShippingName = ShippingName;
        }



        public List<GoodsBean> getGoods() {
            return Goods;
        }

        public void setGoods(List<GoodsBean> Goods) {
            this.Goods = Goods;
        }

        /**
         * One goods line within a shipment, identified by code and carrying its shipped count.
         */
        public static class GoodsBean {

            private String GoodsCode;
            /**
             * Defaults to 0 when unset, so a missing count reads the same as zero shipped.
             */
            private int ShippingNumber;
            private String GoodsReName;

            public int getShippingNumber() {
                return ShippingNumber;
            }

            public void setShippingNumber(int ShippingNumber) {
                this.ShippingNumber = ShippingNumber;
            }

            public String getGoodsCode() {
                return GoodsCode;
            }

            public void setGoodsCode(String GoodsCode) {
                this.GoodsCode = GoodsCode;
            }

            public String getGoodsReName() {
                return GoodsReName;
            }

            public void setGoodsReName(String GoodsReName) {
                this.GoodsReName = GoodsReName;
            }
        }
    }
}
