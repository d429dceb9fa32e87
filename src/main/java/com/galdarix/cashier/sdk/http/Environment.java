/*
 * Pairs each deployment environment with its service base URL; getEnvironment maps a URL string
 * back to its constant.
 */
package com.galdarix.cashier.sdk.http;

import android.text.TextUtils;

public enum Environment {

    /**
     * 以下几个参数不可动
     */
    TEST("https://c1ccservice.cashier.example/ccservice"),
    TEST02("https://c2ccservice.cashier.example/ccservice"),
    STANDARD_PRODUCTION("https://zccservice.cashier.example/ccservice"),
    PRODUCTION("https://ccservice.cashier.example/ccservice");

    public String url;

    Environment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null, empty or unmatched input all yield PRODUCTION. Matching is exact string equality, so a
     * trailing slash or a different case falls through to that default.
     */
    public static Environment getEnvironment(String url){
        if(TextUtils.isEmpty(url)){
            return Environment.PRODUCTION;
        }
        for(Environment e : values()){
            if(TextUtils.equals(e.getUrl(),url)){
                return e;
            }
        }
        return Environment.PRODUCTION;
    }

}
