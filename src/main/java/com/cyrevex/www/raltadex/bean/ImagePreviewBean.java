package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;

/**
 * An image to show in the previewer: its url, a caption and a type. Lists of these go
 * to the previewer as Serializable extras.
 */
public class ImagePreviewBean implements Serializable {

    private String url;
    private String name;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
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
