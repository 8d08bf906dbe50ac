// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer of a place-detail search (old form); this stand-in never sends one.
 */
public class PoiDetailResult extends SearchResult {
}
