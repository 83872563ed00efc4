// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp): sends a built request with OkHttp; the
// callback parses the response off the main thread and gets the result or the error on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpClient client;
    private final Handler main;
    private final Request request;

    public RequestCall(OkHttpClient client, Handler main, Request request) {
        this.client = client;
        this.main = main;
        this.request = request;
    }

    public <T> void execute(Callback<T> callback) {
        // Always 0 in this stub, where okhttputils hands the callbacks the id set on the request
        // builder.
        int id = 0;
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("request failed, response code " + r.code());
                    }
                    T result = callback.parseNetworkResponse(r, id);
                    main.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
