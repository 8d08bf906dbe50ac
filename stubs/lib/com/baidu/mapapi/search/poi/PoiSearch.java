// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
// It stands for the place-search server: a city search answers, on the main thread, a few places
// made up from the city and keyword it is given.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Place search. Each search answers the listener set with
 * {@link #setOnGetPoiSearchResultListener} asynchronously on the main thread.
 *
 * <p>A city search finds {@link #PLACES_PER_SEARCH} places, all on page 0, all inside the city:
 * their names join the city and the keyword, and they lie around the city centre. A blank keyword
 * or a later page finds nothing.
 */
public class PoiSearch {

    static final int PLACES_PER_SEARCH = 5;

    /**
     * Province, district and centre of a few cities; any other city counts as its own province,
     * with its district unnamed and its centre that of the first row.
     */
    private static final String[][] CITIES = {
            {"北京市", "北京市", "东城区", "39.915", "116.404"},
            {"上海市", "上海市", "黄浦区", "31.230", "121.474"},
            {"天津市", "天津市", "和平区", "39.117", "117.200"},
            {"重庆市", "重庆市", "渝中区", "29.557", "106.577"},
            {"广州市", "广东省", "越秀区", "23.129", "113.264"},
            {"深圳市", "广东省", "福田区", "22.543", "114.058"},
            {"杭州市", "浙江省", "上城区", "30.274", "120.155"},
            {"南京市", "江苏省", "玄武区", "32.060", "118.797"},
            {"武汉市", "湖北省", "江岸区", "30.593", "114.305"},
            {"成都市", "四川省", "锦江区", "30.573", "104.066"},
    };

    private static final String[] BRANCHES = {"", "(东门)", "(西门)", "(南门)", "(北门)"};
    private static final String[] STREETS = {"人民路", "中山路", "解放路", "建设路", "和平路"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    /**
     * Creates a search; the SDK must have been initialised first.
     */
    public static PoiSearch newInstance() {
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches the keyword inside the city. Returns whether the search was sent.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        // Unlike the real SDK, which sends the query to Baidu's server, this stub makes the answer
        // locally with find. No network or key is involved, the cityLimit setting is ignored, and
        // searchInCity always reports the search as sent. The listener still gets the answer
        // later, from the main loop, never during this call.
        final PoiResult result = find(option.city, option.keyword, option.pageNum);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * The known city whose centre lies within half a degree of the position, nearest first; null
     * elsewhere. The location stand-in names the device's city with it, as the SDK's server would.
     */
    public static String cityAt(double latitude, double longitude) {
        String city = null;
        double best = 0.5 * 0.5;
        for (String[] known : CITIES) {
            double dLat = latitude - Double.parseDouble(known[3]);
            double dLng = longitude - Double.parseDouble(known[4]);
            if (dLat * dLat + dLng * dLng <= best) {
                best = dLat * dLat + dLng * dLng;
                city = known[0];
            }
        }
        return city;
    }

    private static PoiResult find(String city, String keyword, int pageNum) {
        PoiResult result = new PoiResult();
        if (keyword == null || keyword.trim().isEmpty() || city == null || pageNum != 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        keyword = keyword.trim();
        String[] row = {city, city, "", CITIES[0][3], CITIES[0][4]};
        for (String[] known : CITIES) {
            if (known[0].equals(city)) {
                row = known;
            }
        }
        String shortCity = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        double latitude = Double.parseDouble(row[3]);
        double longitude = Double.parseDouble(row[4]);
        for (int i = 0; i < PLACES_PER_SEARCH; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = shortCity + keyword + BRANCHES[i];
            poi.province = row[1];
            poi.city = city;
            poi.area = row[2];
            poi.address = row[2] + STREETS[i] + (8 * i + 6) + "号";
            poi.location = new LatLng(latitude + 0.003 * (i - 2), longitude + 0.004 * (2 - i % 3));
            result.getAllPoi().add(poi);
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return result;
    }
}
