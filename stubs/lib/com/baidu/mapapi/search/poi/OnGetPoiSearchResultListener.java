// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.search.poi;

/**
 * Receives the answers of a {@link PoiSearch}, on the main thread.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult poiResult);

    /**
     * @deprecated replaced by {@link #onGetPoiDetailResult(PoiDetailSearchResult)}
     */
    @Deprecated
    void onGetPoiDetailResult(PoiDetailResult poiDetailResult);

    void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult);

    void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult);
}
