// Stand-in for the Baidu location SDK (com.baidu.location, not served): only the members this app
// calls. It stands for the location device: start() reports one fixed position, read from the
// system property "cmm.location" as "lat,lng,province,city,district,address" (default: the centre
// of Beijing).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. After {@link #start()} the registered listeners receive one position on
 * the main thread; {@link #stop()} ends the session.
 */
public class LocationClient {

    /**
     * System property with the fixed position this device reports.
     */
    public static final String LOCATION_PROPERTY = "cmm.location";

    private static final String DEFAULT_LOCATION = "39.915,116.404,北京市,北京市,东城区,北京市东城区东长安街";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * Takes the settings; the fixed position reported does not depend on them.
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
        mainHandler.post(deliver);
    }

    /**
     * Stops locating; a position not yet delivered is dropped.
     */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    private static BDLocation readLocation() {
        // Of the reading "lat,lng,province,city,district,address" the app only reads the city.
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", 6);
        return new BDLocation(BDLocation.TypeNetWorkLocation, parts[3].trim());
    }
}
