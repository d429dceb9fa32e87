/*
 * Holds one shipment record directly, with no result code or message wrapper. The record holds
 * bill, contract and shipping numbers, shipping and receiver contact strings, a plate, a date, a
 * whole-number fee, a state, a remark and a list of shipped goods lines. The outer class and
 * GoodsBean only store and return values and implement no serialization interface, so nothing here
 * checks, converts or orders the data.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class LogisticsDetailsBean {

    /**
     * LogisticsBillNo : string
     * ContractNo : string
     * ShippingName : string
     * Receiver : string
     * ReceiverAddress : string
     * ReceiverPhone : string
     * ShippingNo : string
     * ShippingPhone : string
     * ShippingPlate : string
     * ShippingDate : string
     * ShippingFee : 0
     * Goods : [{"GoodsCode":"string","GoodsReName":"string","ShippingNumber":0}]
     */

    private String LogisticsBillNo;
    private String ContractNo;
    private String ShippingName;
    private String Receiver;
    private String ReceiverAddress;
    private String ReceiverPhone;
    private String ShippingNo;
    private String ShippingPhone;
    private String ShippingPlate;
    private String ShippingDate;
    /**
     * ShippingFee is an int, so it holds whole numbers only. A fee such as 12.5 has to be rounded
     * or truncated before it can be passed to setShippingFee.
     */
    private int ShippingFee;
    /**
     * ShippingState and ShippingRemark are not among the sample keys above, and their names follow
     * the same capitalised spelling as the other fields.
     */
    private String ShippingState;
    private String ShippingRemark;
    /**
     * This is null until setGoods is called, and getGoods returns this same list object, so
     * changes made through it affect this record.
     */
    private List<GoodsBean> Goods;

    /**
     * The accessors appear in a different order from the fields, and each one only reads or
     * replaces its own field.
     */
    public String getShippingState() {
        return ShippingState;
    }

    public void setShippingState(String shippingState) {
        ShippingState = shippingState;
    }

    public String getShippingRemark() {
        return ShippingRemark;
    }

    public void setShippingRemark(String shippingRemark) {
        ShippingRemark = shippingRemark;
    }

    public int getShippingFee() {
        return ShippingFee;
    }

    public void setShippingFee(int shippingFee) {
        ShippingFee = shippingFee;
    }


    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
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

    public void setShippingPhone(String shippingPhone) {
        ShippingPhone = shippingPhone;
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

    public String getShippingPlate() {
        return ShippingPlate;
    }

    public void setShippingPlate(String shippingPlate) {
        ShippingPlate = shippingPlate;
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

    public String getShippingName() {
        return ShippingName;
    }

    public void setShippingName(String shippingName) {
        ShippingName = shippingName;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        Goods = goods;
    }

    /**
     * One shipped line: a goods code, a GoodsReName string and an int ShippingNumber.
     * ShippingNumber is not summed across lines here, so two lines of 3 and 4 stay separate and no
     * total of 7 is stored.
     */
    public static class GoodsBean {
        /**
         * GoodsCode : string
         * GoodsReName : string
         * ShippingNumber : 0
         */

        private String GoodsCode;
        private String GoodsReName;
        /**
         * ShippingNumber starts at 0, so a 0 cannot be told apart from a value that was never set.
         */
        private int ShippingNumber;

        public int getShippingNumber() {
            return ShippingNumber;
        }

        public void setShippingNumber(int shippingNumber) {
            ShippingNumber = shippingNumber;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public String getGoodsReName() {
            return GoodsReName;
        }

        public void setGoodsReName(String goodsReName) {
            GoodsReName = goodsReName;
        }
    }
}
