package com.allen.apputils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices and amounts. Each double goes through its decimal string,
 * so 0.1 + 0.2 gives 0.3 instead of 0.30000000000000004.
 */
public class Arith {

    /**
     * Scale of a quotient: ten decimal places, rounded half up.
     */
    private static final int DEF_DIV_SCALE = 10;

    private Arith() {
    }

    /**
     * 加法运算
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 乘法运算
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法运算，精确到小数点以后10位，以后的数字四舍五入。除数为0时抛出ArithmeticException
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
