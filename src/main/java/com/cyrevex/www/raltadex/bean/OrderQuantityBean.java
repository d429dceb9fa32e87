/*
 * Carries a result code, a result message and a payload of five integer order-state counters
 * through plain getters and setters. The outer class and its nested payload both implement
 * Serializable. A filled instance can therefore pass through Java serialization as long as the
 * payload's fields stay serializable.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;

public class OrderQuantityBean implements Serializable{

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
     * This class is static, so it holds no hidden link to an OrderQuantityBean, and serializing it
     * alone writes only its five ints.
     */
    public static class DataBean implements Serializable {

        /**
         * Every counter is a primitive int, so a state count that was never set reads as 0.
         */
        private int OrderState_0;
        private int OrderState_1;
        /**
         * The double underscore is the only thing that separates this field from OrderState_1. The
         * two are independent counters with their own accessors, so renaming either one risks a
         * clash with the other.
         */
        private int OrderState__1;
        private int OrderState_2;
        private int OrderState_3;

        public int getOrderState_2() {
            return OrderState_2;
        }

        public void setOrderState_2(int OrderState_2) {
            this.OrderState_2 = OrderState_2;
        }

        public int getOrderState_3() {
            return OrderState_3;
        }

        public void setOrderState_3(int OrderState_3) {
            this.OrderState_3 = OrderState_3;
        }

        public int getOrderState_0() {
            return OrderState_0;
        }

        public void setOrderState_0(int OrderState_0) {
            this.OrderState_0 = OrderState_0;
        }

        public int getOrderState_1() {
            return OrderState_1;
        }

        public void setOrderState_1(int OrderState_1) {
            this.OrderState_1 = OrderState_1;
        }

        public int getOrderState__1() {
            return OrderState__1;
        }

        public void setOrderState__1(int OrderState__1) {
            this.OrderState__1 = OrderState__1;
        }
    }
}
