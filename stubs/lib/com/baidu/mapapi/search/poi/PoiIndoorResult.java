// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer of an indoor place search; this stand-in never sends one.
 */
public class PoiIndoorResult extends SearchResult {
}
