package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Withdrawal records: one DataBean per cash-out, with the card it went to.
 */
public class AccountListBean {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * CashState is text: "1" applied, "2" paid out, "3" refused. The list goes to
     * AccountListActivity as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        private String CardId;
        private String CardBank;
        private String CardType;
        private double Money;
        private String CreateTime;
        private String CashState;

        public String getCardId() {
            return CardId;
        }

        public String getCardBank() {
            return CardBank;
        }

        public String getCardType() {
            return CardType;
        }

        public double getMoney() {
            return Money;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCashState() {
            return CashState;
        }
    }
}
