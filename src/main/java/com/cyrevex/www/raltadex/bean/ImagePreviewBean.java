package com.cyrevex.www.raltadex.bean;

/**
 * An image to show in the previewer: its url, a caption and a type.
 */
public class ImagePreviewBean {

    private String url;
    private String name;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
