package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Payment switches of the app: an entry with app_type "2" and haier_switch "0" turns
 * the card payment off; wechat_switch and alipay_switch "0" turn those off.
 */
public class AppVersionBean {

    private int ResultCode;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String app_type;
        private String haier_switch;
        private String wechat_switch;
        private String alipay_switch;

        public String getApp_type() {
            return app_type;
        }

        public String getHaier_switch() {
            return haier_switch;
        }

        public String getWechat_switch() {
            return wechat_switch;
        }

        public String getAlipay_switch() {
            return alipay_switch;
        }
    }
}
