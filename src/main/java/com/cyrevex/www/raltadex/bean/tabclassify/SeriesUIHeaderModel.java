package com.cyrevex.www.raltadex.bean.tabclassify;

/**
 * Header row of a series list: the id and name of the category C whose series follow it.
 */
public class SeriesUIHeaderModel implements SeriesUIModel {

    private String seriesId;
    private String seriesName;

    public SeriesUIHeaderModel(String seriesId, String seriesName) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public UIType getType() {
        return UIType.HEAD;
    }
}
