/*
 * Holds a result code and a list of entries, each carrying only an image URL; the getters return
 * the stored values unchanged.
 */
package com.cyrevex.www.raltadex.model;

import java.util.List;

/**
 * Images of a banner's detail page.
 */
public class BannerDtialModel {

    private int ResultCode;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
