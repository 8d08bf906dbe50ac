// Stand-in for okhttputils 2.x (com.zhy.http.okhttp, not served): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Collects the address of a GET request.
 */
public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Builds the call; nothing is sent until {@link RequestCall#execute}.
     */
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
