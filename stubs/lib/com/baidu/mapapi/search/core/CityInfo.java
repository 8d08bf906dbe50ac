// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.search.core;

/**
 * A city suggested by a search.
 */
public class CityInfo {

    public String city;
}
