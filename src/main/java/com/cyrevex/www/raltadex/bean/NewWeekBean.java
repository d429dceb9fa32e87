/*
 * Holds a response for one weekly summary record: a result code and message plus a single
 * DataBean. The DataBean has industrial and consumer quantities and amounts, a total, a start time
 * and edit audit fields. Values are stored exactly as set and returned unchanged, and no figure is
 * computed from another.
 */
package com.cyrevex.www.raltadex.bean;

public class NewWeekBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * One record, not a list; null until set, so callers null-check before reading amounts.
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

    public static class DataBean {

        /**
         * EditWhen and StartTime are unparsed strings; EditWho and RowID are plain identifiers
         * with no format checked.
         */
        private String EditWhen;
        private String RowID;
        /**
         * Quantities are ints and amounts are doubles, reading 0 and 0.0 when absent, which looks
         * the same as a genuine zero.
         */
        private int IndustrialQty;
        private int ConsumerQty;
        private String OrderName;
        private String StartTime;
        private String EditWho;
        private double IndustrialAmount;
        /**
         * Held independently of the two parts: with IndustrialAmount 120.5 and ConsumerAmount 79.5
         * it returns whatever was set, not necessarily 200.0. A consistent total means adding the
         * two in the caller.
         */
        private double TotalAmount;
        private double ConsumerAmount;

        public String getEditWhen() {
            return EditWhen;
        }

        public void setEditWhen(String EditWhen) {
            this.EditWhen = EditWhen;
        }

        public String getRowID() {
            return RowID;
        }

        public void setRowID(String RowID) {
            this.RowID = RowID;
        }

        public int getIndustrialQty() {
            return IndustrialQty;
        }

        public void setIndustrialQty(int IndustrialQty) {
            this.IndustrialQty = IndustrialQty;
        }

        public int getConsumerQty() {
            return ConsumerQty;
        }

        public void setConsumerQty(int ConsumerQty) {
            this.ConsumerQty = ConsumerQty;
        }

        public String getOrderName() {
            return OrderName;
        }

        public void setOrderName(String OrderName) {
            this.OrderName = OrderName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEditWho() {
            return EditWho;
        }

        public void setEditWho(String EditWho) {
            this.EditWho = EditWho;
        }

        public double getIndustrialAmount() {
            return IndustrialAmount;
        }

        public void setIndustrialAmount(double IndustrialAmount) {
            this.IndustrialAmount = IndustrialAmount;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public double getConsumerAmount() {
            return ConsumerAmount;
        }

        public void setConsumerAmount(double ConsumerAmount) {
            this.ConsumerAmount = ConsumerAmount;
        }
    }
}
