/*
 * Weekly summary in three levels. DataBean holds an overall amount and a list of parties. Each
 * party holds its own total and a list of series. Each series holds a name, a description and a
 * count. Every field is private and has no setter, so values arrive by reflection and are only
 * read through the getters.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Weekly order summary: the total and the orders by party and series.
 */
public class WeekBean {

    private int ResultCode;
    private String ResultInfo;
    private DataBean Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * A primitive double, so a missing value reads as 0.0, not null.
         */
        private double all_price;
        private List<PartyListBean> party_list;

        public double getAll_price() {
            return all_price;
        }

        public List<PartyListBean> getParty_list() {
            return party_list;
        }

        public static class PartyListBean {

            private String party_name;
            /**
             * Also a primitive double, so an absent total reads 0.0.
             */
            private double total_price;
            private List<SeriesListBean> series_list;

            public String getParty_name() {
                return party_name;
            }

            public double getTotal_price() {
                return total_price;
            }

            public List<SeriesListBean> getSeries_list() {
                return series_list;
            }

            public static class SeriesListBean {

                private String series_name;
                private String series_desc;
                /**
                 * An int, so a series without a count reads 0.
                 */
                private int series_num;

                public String getSeries_name() {
                    return series_name;
                }

                public String getSeries_desc() {
                    return series_desc;
                }

                public int getSeries_num() {
                    return series_num;
                }
            }
        }
    }
}
