/*
 * Holds a result code, a result message and a payload of five integer order counters. Plain
 * getters and setters read and write them with no logic in between. The payload stays null until
 * setData is called.
 */
package com.cyrevex.www.raltadex.bean;

public class OrderCountBean {

    /**
     * A primitive int, so a result code that was never set reads as 0, the same as an explicit 0.
     */
    private int ResultCode;
    private String ResultInfo;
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
     * This class is static, so it can be created without an OrderCountBean instance. Unlike the
     * payload in OrderQuantityBean, it does not implement Serializable.
     */
    public static class DataBean {

        /**
         * The counters are declared out of numeric order, which has no effect on access. Each
         * counter that is never set reads as 0.
         */
        private int OrderNum5;
        private int OrderNum1;
        private int OrderNum3;
        private int OrderNum2;
        private int OrderNum4;

        public int getOrderNum5() {
            return OrderNum5;
        }

        public void setOrderNum5(int OrderNum5) {
            this.OrderNum5 = OrderNum5;
        }

        public int getOrderNum1() {
            return OrderNum1;
        }

        public void setOrderNum1(int OrderNum1) {
            this.OrderNum1 = OrderNum1;
        }

        public int getOrderNum3() {
            return OrderNum3;
        }

        public void setOrderNum3(int OrderNum3) {
            this.OrderNum3 = OrderNum3;
        }

        public int getOrderNum2() {
            return OrderNum2;
        }

        public void setOrderNum2(int OrderNum2) {
            this.OrderNum2 = OrderNum2;
        }

        public int getOrderNum4() {
            return OrderNum4;
        }

        public void setOrderNum4(int OrderNum4) {
            this.OrderNum4 = OrderNum4;
        }
    }
}
