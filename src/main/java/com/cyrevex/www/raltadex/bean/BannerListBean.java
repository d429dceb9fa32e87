/*
 * Wraps a list of banner items, each with a name, a link address and a preview picture URL.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class BannerListBean {


    public List<DataBean> data;

    public static class DataBean {
        public String rotaryName;
        public String linkAddress;
        public String previewPicturesUrl;
    }
}
