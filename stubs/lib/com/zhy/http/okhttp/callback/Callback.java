// Stand-in for okhttputils 2.x (com.zhy.http.okhttp, not served): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request reports. {@link #parseNetworkResponse} runs on the network thread; the other
 * methods are called on the main thread.
 *
 * @param <T> what the response body is turned into
 */
public abstract class Callback<T> {

    /**
     * Turns a successful response into the result. Runs on the network thread.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Progress of reading the body: {@code progress} runs from 0 to 1 of {@code total} bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * The request failed, the server answered with an error code, or the body could not be read.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
