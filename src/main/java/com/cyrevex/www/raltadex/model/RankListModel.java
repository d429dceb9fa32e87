/*
 * Holds a result code and a list of ranked people, each with a real name, a score and a head image
 * URL.
 */
package com.cyrevex.www.raltadex.model;

import java.util.List;

/**
 * Friends ranking: name, score and head image of each.
 */
public class RankListModel {

    private int ResultCode;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String RealName;
        /**
         * Score is kept as a String, so sorting or arithmetic on it needs parsing first.
         */
        private String Score;
        private String HeadImageUrl;

        public String getRealName() {
            return RealName;
        }

        public String getScore() {
            return Score;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }
    }
}
