/*
 * Holds the map an overlay draws on and the search result it would show; tap handling is left to
 * subclasses, and the base answers every tap as unhandled.
 */
package com.syvitec.cmm.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Base of an overlay that shows the places of a search result on a map; a subclass decides what
 * a tap on place number index does.
 */
public class PoiOverlay {
    /**
     * Protected so that subclasses can draw on the same map.
     */
    protected final BaiduMap baiduMap;
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /**
     * Called when place number index of the result is tapped; returns whether the tap was
     * handled. The base overlay handles none.
     */
    public boolean onPoiClick(int index) {
        return false;
    }
}
