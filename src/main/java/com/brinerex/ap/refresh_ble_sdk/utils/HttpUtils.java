/*
 * One shared client with 10-second connect and read timeouts serves every call; PostData sends the
 * map as a URL-encoded form in the named charset and reads the whole body as text.
 */
package com.brinerex.ap.refresh_ble_sdk.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form fields to a URL and returns the answer's text ("" where the post fails). Blocks: call
 * it off the main thread.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static String PostData(String url, Map<?, ?> params, String charset) {
        FormBody.Builder body = new FormBody.Builder(java.nio.charset.Charset.forName(charset));
        for (Map.Entry<?, ?> e : params.entrySet()) {
            // String.valueOf turns a null key or value into the text "null" instead of failing.
            body.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // Try-with-resources closes the response. Only an IOException becomes "", so the body of
        // an error status is returned like any other answer.
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            LogUtil.e("HttpUtils", "post " + url + " failed: " + e.getMessage());
            return "";
        }
    }
}
