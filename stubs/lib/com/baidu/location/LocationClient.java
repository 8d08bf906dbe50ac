// Stand-in for the Baidu location SDK (com.baidu.location, not served): only the members this app
// calls. It reports the device's location through Android's LocationManager (the newest last known
// fix of the enabled providers) and names its city from the place-search stand-in's city table.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. After {@link #start()} the registered listeners receive one position on
 * the main thread; {@link #stop()} ends the session.
 */
public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    private final Context context;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Takes the settings; the position reported does not depend on them.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Starts locating; a client already started does nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Posts a single delivery whatever the options say, unlike the SDK, which with a positive
        // scan span keeps reporting at that interval.
        mainHandler.post(deliver);
    }

    /**
     * Stops locating; a position not yet delivered is dropped.
     */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    /**
     * The newest last known fix of the enabled providers, with the city it lies in; without a fix or
     * a known city, a server error as the SDK reports it.
     */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        String city = newest == null ? null : PoiSearch.cityAt(newest.getLatitude(), newest.getLongitude());
        if (city != null) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, city);
        }
        return new BDLocation(BDLocation.TypeServerError, null);
    }
}
