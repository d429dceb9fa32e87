/*
 * Holds one banner entry with no envelope around it: a category string, an image address and two
 * separate jump links, ADSkipLink and ADSkipLinkIos. Every field is a plain string that is stored
 * and returned unchanged.
 */
package com.cyrevex.www.raltadex.bean;

public class BannerBean {

    private String BusinessCategory;
    private String ADSkipLink;
    private String ADSkipLinkIos;
    private String ADUrl;

    public String getBusinessCategory() {
        return BusinessCategory;
    }

    public void setBusinessCategory(String BusinessCategory) {
        this.BusinessCategory = BusinessCategory;
    }

    public String getADSkipLink() {
        return ADSkipLink;
    }

    public void setADSkipLink(String ADSkipLink) {
        this.ADSkipLink = ADSkipLink;
    }

    public String getADSkipLinkIos() {
        return ADSkipLinkIos;
    }

    public void setADSkipLinkIos(String ADSkipLinkIos) {
        this.ADSkipLinkIos = ADSkipLinkIos;
    }

    public String getADUrl() {
        return ADUrl;
    }

    public void setADUrl(String ADUrl) {
        this.ADUrl = ADUrl;
    }
}
