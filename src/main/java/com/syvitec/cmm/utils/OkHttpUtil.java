/*
 * Builds requests on one client with 30-second connect and read timeouts. Each method returns an
 * unexecuted call, so nothing is sent until the caller runs it.
 */
package com.syvitec.cmm.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One shared OkHttp client; post sends a JSON body, get a plain request. Callers enqueue or
 * execute the returned call.
 */
public class OkHttpUtil {
    /**
     * The charset in the media type makes the JSON string be encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpUtil instance = new OkHttpUtil();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private OkHttpUtil() {
    }

    public static OkHttpUtil getInstance() {
        return instance;
    }

    public Call post(String url, String json) {
        // The body is the string as given; no JSON check is made here.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        return client.newCall(request);
    }

    public Call get(String url) {
        Request request = new Request.Builder().url(url).get().build();
        return client.newCall(request);
    }
}
