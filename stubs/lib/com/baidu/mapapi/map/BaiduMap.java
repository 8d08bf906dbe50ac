// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * A map on screen. No screen of this app shows a map: the type is only handed to the place
 * overlay, which draws nothing on it, so the stand-in has no members.
 */
public class BaiduMap {
}
