/*
 * Serializable picked image whose identity is its path alone. equals and hashCode ignore name and
 * addTime, so two items with the same path match in lists and sets, and two items with no path are
 * equal.
 */
package com.cyrevex.www.raltadex.utils.imagepicker.bean;

import java.io.Serializable;

/**
 * 一张图片：本地文件路径或网络地址。路径相同即为同一张图片。
 */
public class ImageItem implements Serializable {

    public String name;       //图片的名字
    public String path;       //图片的路径
    public long addTime;      //图片的添加时间(秒)

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            return path == null ? item.path == null : path.equals(item.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
