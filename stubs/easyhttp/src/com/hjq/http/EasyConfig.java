// Stand-in for EasyHttp (com.hjq.http): the settings every request uses (client, server, answer
// handler, retries, parameters and headers added to each request).
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private int mRetryCount;
    private long mRetryTime = 2000;
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("You haven't initialized the configuration");
        }
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    /**
     * This stub turns a negative count into zero, where EasyHttp throws IllegalArgumentException.
     */
    public EasyConfig setRetryCount(int count) {
        mRetryCount = Math.max(0, count);
        return this;
    }

    /**
     * Likewise, a negative wait becomes zero here instead of throwing.
     */
    public EasyConfig setRetryTime(long millis) {
        mRetryTime = Math.max(0, millis);
        return this;
    }

    public EasyConfig addParam(String key, Object value) {
        if (key != null && value != null) {
            synchronized (mParams) {
                mParams.put(key, value);
            }
        }
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        if (key != null && value != null) {
            synchronized (mHeaders) {
                mHeaders.put(key, value);
            }
        }
        return this;
    }

    public EasyConfig removeHeader(String key) {
        synchronized (mHeaders) {
            mHeaders.remove(key);
        }
        return this;
    }

    /** Makes these the settings of every request. */
    public void into() {
        if (mClient == null) {
            throw new IllegalArgumentException("The OkHttp client object cannot be empty");
        }
        if (mServer == null) {
            throw new IllegalArgumentException("The host configuration cannot be empty");
        }
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public long getRetryTime() {
        return mRetryTime;
    }

    public Map<String, Object> getParams() {
        synchronized (mParams) {
            return new LinkedHashMap<>(mParams);
        }
    }

    public Map<String, String> getHeaders() {
        synchronized (mHeaders) {
            return new LinkedHashMap<>(mHeaders);
        }
    }
}
