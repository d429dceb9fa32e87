/*
 * Holds a result envelope whose Data is a list of card entries, each with id, bank, state, owner
 * id, type, name and logo strings. The outer class and DataBean both implement Serializable, so a
 * filled bean can be written and read whole by Java serialization. No setter checks or copies its
 * argument.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

public class BankListBean implements Serializable {

    /**
     * An unset code reads 0, the same as an explicit 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Serializing this bean succeeds only if the List instance stored here is itself serializable,
     * since the declared List type doesn't guarantee it. A null list is written as null.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Serializable too, so each card survives serialization of the whole list.
     */
    public static class DataBean implements Serializable {

        private String CardId;
        private String CardBank;
        /**
         * CardState and CardType are free strings, and no set of allowed values is checked here.
         */
        private String CardState;
        private String UserId;
        private String CardType;
        private String CardName;
        private String CardLogo;

        public String getCardBank() {
            return CardBank;
        }

        public void setCardBank(String CardBank) {
            this.CardBank = CardBank;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String CardName) {
            this.CardName = CardName;
        }

        public String getCardState() {
            return CardState;
        }

        public void setCardState(String CardState) {
            this.CardState = CardState;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getCardType() {
            return CardType;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        public String getCardLogo() {
            return CardLogo;
        }

        public void setCardLogo(String CardLogo) {
            this.CardLogo = CardLogo;
        }

        public String getCardId() {
            return CardId;
        }

        public void setCardId(String CardId) {
            this.CardId = CardId;
        }
    }
}
