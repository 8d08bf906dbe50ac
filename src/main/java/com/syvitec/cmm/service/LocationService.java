/*
 * Wraps one location client held in a static field, so the static option setter reaches whatever
 * client the latest constructor built. The constructor applies the per-instance default options.
 * Listeners are added or removed on that client, and start and stop act only when the running
 * state differs.
 */
package com.syvitec.cmm.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location session (created by MyApplication). Screens register a listener, then
 * start it; the positions go to every registered listener until it is stopped.
 */
public class LocationService {
    /**
     * The session of the running app (one LocationService per app start), kept in the class so the
     * options can be set through it.
     */
    private static LocationClient client;

    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        synchronized (LocationService.class) {
            // Each construction replaces the shared client, so listeners registered before do not
            // carry over to the new one.
            client = new LocationClient(context);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Sets the options used from the next start on; a running session is stopped first.
     */
    public static void setLocationOption(LocationClientOption option) {
        // Quietly ignores a null option or a call made before any service was built.
        if (option == null || client == null) {
            return;
        }
        // Nothing restarts the session here, so a caller must call start again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Built once per instance, so later calls return the same object the constructor applied.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
        }
        return defaultOption;
    }

    public void start() {
        synchronized (LocationService.class) {
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (LocationService.class) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
