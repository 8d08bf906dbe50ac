/*
 * Stores the application context and builds the shared location service and the map SDK once at
 * startup; the static getters return null until onCreate has run.
 */
package com.syvitec.cmm.utils;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.syvitec.cmm.service.LocationService;

/**
 * The application: keeps its context for the static helpers and starts the location service
 * and the map SDK.
 */
public class MyApplication extends Application {
    private static Context context;
    public static LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Uses the application context, which lives as long as the process.
        locationService = new LocationService(context);
        SDKInitializer.initialize(context);
    }

    public static Context getContext() {
        return context;
    }
}
