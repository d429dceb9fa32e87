/*
 * Lets each list item report its kind, HEAD or CONTENT, through getType.
 */
package com.cyrevex.www.raltadex.bean.tabclassify;

public interface SeriesUIModel {

    enum UIType {
        HEAD, CONTENT
    }

    public UIType getType();
}
