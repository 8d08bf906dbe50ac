// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Start-up of the map SDK. The application initialises it once before any search is made.
 */
public class SDKInitializer {

    private static volatile boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag; the real initializer also sets up the map engine.
        initialized = true;
    }

    /**
     * Whether {@link #initialize} has run.
     */
    public static boolean isInitialized() {
        return initialized;
    }
}
