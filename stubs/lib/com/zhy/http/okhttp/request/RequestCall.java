// Stand-in for okhttputils 2.x (com.zhy.http.okhttp, not served): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. {@link #execute} sends it on the okhttp3 client in the background, lets the
 * callback read the body there, and reports the outcome on the main thread.
 */
public class RequestCall {

    /**
     * The request id handed to the callbacks; this app never sets one.
     */
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike okhttputils, this never calls onBefore or onAfter, puts no default in place of a null
     * callback and does not report a cancelled call as an error; only parseNetworkResponse and
     * then onResponse or onError run.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, ID);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, ID);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
