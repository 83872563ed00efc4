// Stand-in for okhttputils' GET request builder (com.zhy.http.okhttp): the URL of a GET request.
package com.zhy.http.okhttp.builder;

import android.os.Handler;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetBuilder {

    private final OkHttpClient client;
    private final Handler main;
    private String url;

    public GetBuilder(OkHttpClient client, Handler main) {
        this.client = client;
        this.main = main;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(client, main, new Request.Builder().url(url).get().build());
    }
}
