// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.search.poi;

/**
 * A keyword search inside one city.
 */
public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;
    boolean cityLimit;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * The page to answer, from 0.
     */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * Whether only places in the city itself count.
     */
    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }
}
