/*
 * Holds a result code, a message and a list of card records. Each record gives a card's bank, id,
 * logo, name, state, type and owning user id. All card fields are plain strings set and returned
 * without checks, so state and type hold whatever text was stored. The list is kept by reference
 * and is null until setData is called.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class UserBankBean {

    private int ResultCode;
    private String ResultInfo;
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

    public static class DataBean {

        private String CardBank;
        /**
         * CardId is a String, so leading zeros and long digit runs are kept exactly, where a
         * numeric type would drop leading zeros.
         */
        private String CardId;
        private String CardLogo;
        private String CardName;
        /**
         * CardState and CardType are free text; this class defines no allowed values.
         */
        private String CardState;
        private String CardType;
        private String UserId;

        public String getCardBank() {
            return CardBank;
        }

        public void setCardBank(String CardBank) {
            this.CardBank = CardBank;
        }

        public String getCardId() {
            return CardId;
        }

        public void setCardId(String CardId) {
            this.CardId = CardId;
        }

        public String getCardLogo() {
            return CardLogo;
        }

        public void setCardLogo(String CardLogo) {
            this.CardLogo = CardLogo;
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

        public String getCardType() {
            return CardType;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }
    }
}
