package com.cyrevex.www.raltadex.model;

import java.util.List;

/**
 * A province of area.json with its cities, their areas and the areas' streets.
 */
public class AreaModel {

    private String province;
    private List<CitiesBean> cities;

    /**
     * The text the picker shows for this province.
     */
    public String getPickerViewText() {
        return province;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {

        private String city;
        private List<AreasBean> areas;

        public String getCity() {
            return city;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public static class AreasBean {

            private String county;
            private List<String> streets;

            public String getCounty() {
                return county;
            }

            public List<String> getStreets() {
                return streets;
            }
        }
    }
}
