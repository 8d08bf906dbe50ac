/*
 * Gives the picture picker one shared cache engine, built lazily on the first call to the factory.
 */
package com.syvitec.cmm.pictureSelctor;

import com.luck.picture.lib.engine.CacheResourcesEngine;

/**
 * The cache of network images handed to the picture picker. One instance serves the whole app.
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static volatile GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        // Double-checked creation: the volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each building an instance.
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
