/*
 * Checks whether a string is a mainland mobile number; null gives false.
 */
package com.cyrevex.www.raltadex.utils;

/**
 * 手机号校验
 */
public class CheckMobileUtil {

    /**
     * 中国大陆手机号：11 位数字，1 开头，第二位 3-9
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
