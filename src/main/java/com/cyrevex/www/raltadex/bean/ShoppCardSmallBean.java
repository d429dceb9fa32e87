/*
 * Describes a response whose Data is a list of goods entries. Each DataBean mixes two parallel
 * field sets: capitalized ones such as GoodsSeriesCode, GoodsNumber, TotalPrice and NameOfPartyB,
 * and snake_case ones such as total_price, party_name, series_index and series_list, plus name and
 * count. The sets are separate storage with no code linking them, so filling one set leaves the
 * other at its defaults (null, 0 or 0.0). Nested series entries are typed as
 * WeekBean.DataBean.PartyListBean.SeriesListBean.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class ShoppCardSmallBean {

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

        private String GoodsSeriesCode;
        /**
         * The count is an int here, while count below is a String. Setting one never updates the
         * other.
         */
        private int GoodsNumber;
        private String GoodsSeries;
        private String GoodsCapacity;
        /**
         * An int total, separate from the double total_price. A fractional amount fits only in
         * total_price, and an unset TotalPrice reads 0.
         */
        private int TotalPrice;
        private String NameOfPartyB;
        private String GoodsSeriesName;
        private String name;
        private String count;

        private double total_price;
        private String party_name;
        private List<String> series_index;
        /**
         * The elements are WeekBean.DataBean.PartyListBean.SeriesListBean, which is a different
         * class from the SeriesListBean nested in this DataBean, even though the simple names
         * match. Objects of one type cannot be stored in this list as the other.
         */
        private List<WeekBean.DataBean.PartyListBean.SeriesListBean> series_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getGoodsSeriesCode() {
            return GoodsSeriesCode;
        }

        public void setGoodsSeriesCode(String GoodsSeriesCode) {
            this.GoodsSeriesCode = GoodsSeriesCode;
        }

        public int getGoodsNumber() {
            return GoodsNumber;
        }

        public void setGoodsNumber(int GoodsNumber) {
            this.GoodsNumber = GoodsNumber;
        }

        public String getGoodsCapacity() {
            return GoodsCapacity;
        }

        public void setGoodsCapacity(String GoodsCapacity) {
            this.GoodsCapacity = GoodsCapacity;
        }

        public int getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(int TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        public String getNameOfPartyB() {
            return NameOfPartyB;
        }

        public void setNameOfPartyB(String NameOfPartyB) {
            this.NameOfPartyB = NameOfPartyB;
        }

        public String getGoodsSeriesName() {
            return GoodsSeriesName;
        }

        public void setGoodsSeriesName(String GoodsSeriesName) {
            this.GoodsSeriesName = GoodsSeriesName;
        }


        public String getGoodsSeries() {
            return GoodsSeries;
        }

        /**
         * The bare GoodsSeries on the left is the field because the parameter name starts in
         * lowercase. Java is case-sensitive, so making the two names match would assign the
         * parameter to itself.
         */
        public void setGoodsSeries(String goodsSeries) {
            GoodsSeries = goodsSeries;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getParty_name() {
            return party_name;
        }

        public void setParty_name(String party_name) {
            this.party_name = party_name;
        }

        public List<String> getSeries_index() {
            return series_index;
        }

        public void setSeries_index(List<String> series_index) {
            this.series_index = series_index;
        }

        public List<WeekBean.DataBean.PartyListBean.SeriesListBean> getSeries_list() {
            return series_list;
        }

        public void setSeries_list(List<WeekBean.DataBean.PartyListBean.SeriesListBean> series_list) {
            this.series_list = series_list;
        }

        /**
         * A standalone nested type holding a series code, a name and a count. An unset series_num
         * reads 0.
         */
        public static class SeriesListBean {

            private String series_code;
            private String series_name;

            private int series_num;

            public int getSeries_num() {
                return series_num;
            }

            public void setSeries_num(int series_num) {
                this.series_num = series_num;
            }

            public String getSeries_code() {
                return series_code;
            }

            public void setSeries_code(String series_code) {
                this.series_code = series_code;
            }

            public String getSeries_name() {
                return series_name;
            }

            public void setSeries_name(String series_name) {
                this.series_name = series_name;
            }
        }
    }
}
