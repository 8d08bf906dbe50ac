/*
 * Runs submitted tasks on four fixed threads; extra tasks wait in the pool's unbounded queue, and
 * this class never shuts the pool down.
 */
package com.syvitec.cmm.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared pool for background work such as uploads.
 */
public class ThreadPoolUtil {
    private static final ThreadPoolUtil instance = new ThreadPoolUtil();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private ThreadPoolUtil() {
    }

    public static ThreadPoolUtil getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
