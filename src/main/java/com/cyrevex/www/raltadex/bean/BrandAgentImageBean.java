package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One titled group of images on a detail screen: its name, a type and the images.
 * Lists of these go to other screens as Serializable extras.
 */
public class BrandAgentImageBean implements Serializable {

    private String name;
    private int type;
    private String url;
    private List<ImagePreviewBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ImagePreviewBean> getList() {
        return list;
    }

    public void setList(List<ImagePreviewBean> list) {
        this.list = list;
    }
}
