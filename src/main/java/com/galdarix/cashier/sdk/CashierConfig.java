/*
 * Holds the cashier settings in one shared, lazily created instance: tokens, order id, toolbar and
 * button resource ids, the callback, the server address and a debug flag. All are public mutable
 * fields that callers write directly and that keep their initializer defaults until changed.
 */
package com.galdarix.cashier.sdk;

public class CashierConfig {
    /***
     * 交易token
     */
    public String tradeToken = "";

    /**
     * 快捷支付绑卡请求token
     */
    public String bindToken = "";

    /**
     * OrderID
     */
    public String orderId = "";

    /**
     * ToolBar 颜色
     */
    public Integer bgToolBar = R.color.bg_blue;

    /**
     * 功能性按钮背景
     */
    public Integer bgBtn = R.drawable.bg_btn_blue_selector;

    /**
     * ToolBar 文本颜色
     */
    public Integer toolBarTextColor = R.color.text_white;

    /**
     * ToolBar 未点击文本颜色
     */
    public Integer toolBarTextNotClickColor = R.color.text_white_71ffffff;


    /**
     * 按钮文字颜色
     */
    public Integer btnTextColor = R.color.btn_text_color;

    /***
     * ToolBar 返回按钮
     */
    public Integer btnBack = R.drawable.ic_back;

    /**
     * 接口调用状态回调
     */
    public onCashierCallback mCallback;

    /**
     * 接口URL
     */
    public String httpUrl ="https://cash.kjtpay.com";

    /**
     * 是否是 debug 模式
     */
    public boolean isdebug = false;


    /**
     * volatile makes the instance written by one thread visible to other threads that read it
     * outside a lock.
     */
    private static volatile CashierConfig mConfig;
    private CashierConfig(){

    }

    /**
     * The first call creates the instance and every later call returns that same object, so all
     * readers and writers share one set of settings.
     */
    public static synchronized CashierConfig getConfig(){
        if (mConfig == null) {
            synchronized (CashierConfig.class) {
                if (mConfig == null) {
                    mConfig = new CashierConfig();
                }
            }
        }
        return mConfig;
    }

}
