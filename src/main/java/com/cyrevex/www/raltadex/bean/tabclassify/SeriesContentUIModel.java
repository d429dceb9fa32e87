/*
 * Wraps one CategorySeriesListBean from CategoryAllBean as a list item whose getType always
 * returns CONTENT, so code working with SeriesUIModel items can tell it apart from HEAD items. The
 * wrapped bean can be replaced through the setter, and the field holds a series-list bean despite
 * its CListBean name.
 */
package com.cyrevex.www.raltadex.bean.tabclassify;

import com.cyrevex.www.raltadex.bean.CategoryAllBean;

public class SeriesContentUIModel implements SeriesUIModel {
    private CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categoryCListBean;

    public SeriesContentUIModel(CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categoryCListBean) {
        this.categoryCListBean = categoryCListBean;
    }

    public CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean getCategoryCListBean() {
        return categoryCListBean;
    }

    public void setCategoryCListBean(CategoryAllBean.DataBean.CategoryCListBean.CategorySeriesListBean categoryCListBean) {
        this.categoryCListBean = categoryCListBean;
    }

    @Override
    public UIType getType() {
        return UIType.CONTENT;
    }
}
