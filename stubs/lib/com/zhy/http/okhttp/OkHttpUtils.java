// Stand-in for okhttputils 2.x (com.zhy.http.okhttp, not served): only the members this app calls.
// Requests are handed on to the real okhttp3 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders. All requests share one okhttp3 client.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Starts a GET request.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * The okhttp3 client every request runs on.
     */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
