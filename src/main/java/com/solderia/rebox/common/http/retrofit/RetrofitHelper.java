/*
 * Builds and caches the single Retrofit client behind ApiService. getInstance hands out one shared
 * helper whose constructor picks the debug or release host; the first getService call builds
 * Retrofit, which builds the OkHttpClient from the builder made in the constructor, and both are
 * then reused. Every request passes HttpHeaderInterceptor, which copies the stored access and
 * refresh tokens into headers, then a BODY-level logging interceptor.
 */
package com.solderia.rebox.common.http.retrofit;

import com.solderia.rebox.base.RefreshReqHeaderInfo;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.network.ServerHost;
import com.solderia.rebox.managers.MMKVManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit初始化
 */

public class RetrofitHelper {

    //请求默认超时时间
    public static final int REQUEST_TIME_OUT = 10000;

    //网络请求地址
    private String BASE_HOST = "";

    /**
     * Retrofit
     */
    private Retrofit mRetrofit;

    /**
     * OkHttpClient
     */
    OkHttpClient.Builder okBuilder;

    /**
     * ApiService
     */
    private ApiService apiService;

    /**
     * Runs once, from Holder, so the host is fixed by the value of RequestServer.IS_DEBUG at first
     * use.
     */
    private RetrofitHelper() {

        okBuilder = new OkHttpClient.Builder();

        if (RequestServer.IS_DEBUG) {
            BASE_HOST = ServerHost.of("https://app.vendor-host.example");
        } else {
            BASE_HOST = ServerHost.of("https://api.vendor-host.example");
        }

    }

    //写一个对外的静态方法,返回这个内部类里面的单例对象(静态包含类方式)
    public static RetrofitHelper getInstance() {
        // Holder is loaded on the first call, and JVM class initialization makes creating INSTANCE
        // lazy and thread-safe without locking.
        return Holder.INSTANCE;
    }

    //静态内部类
    private static class Holder {
        //创建静态内部累的实例
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }

    /**
     * 获取Retrofit
     */
    private Retrofit getRetrofit() {
        if (mRetrofit != null) {
            return mRetrofit;
        }
        // Converter factories are consulted in the order added, so NullOnEmptyConverterFactory
        // gets the first chance at a body before Gson.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .client(getOkHttpClient())
                .build();
        return mRetrofit;
    }

    /**
     * serializeNulls makes Gson write null fields of request beans as explicit JSON nulls instead
     * of leaving them out.
     */
    private Gson getGson() {
        return new GsonBuilder()
                .serializeNulls()
                .create();
    }

    /**
     * 获取OkHttpClient
     */
    private OkHttpClient getOkHttpClient() {
        // Each limit is 10000 ms, 10 seconds, applied separately to read, write and connect.
        okBuilder.readTimeout(REQUEST_TIME_OUT, TimeUnit.MILLISECONDS);
        okBuilder.writeTimeout(REQUEST_TIME_OUT, TimeUnit.MILLISECONDS);
        okBuilder.connectTimeout(REQUEST_TIME_OUT, TimeUnit.MILLISECONDS);

        // Interceptors run in the order added, so the logger added below sees the request after
        // the token headers are set.
        okBuilder.addInterceptor(new HttpHeaderInterceptor());

        // 添加请求日志拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        });

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okBuilder.addInterceptor(logging);

        // Gets the shared builder just before build, so any settings it applies reach the built
        // client.
        initSSlContext(okBuilder);

        return okBuilder.build();
    }

    public void initSSlContext(OkHttpClient.Builder builder) {
    }

    /**
     * 获取ApiService
     */
    public ApiService getService() {
        if (apiService != null) {
            return apiService;
        }
        // Calls getRetrofit, so the first call here is what builds the client.
        return apiService = getRetrofit().create(ApiService.class);
    }

    /**
     * 给所有header添加上accessToken
     */
    public static class HttpHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Tokens are read on every request, not when the client is built, so a token newly
            // stored in MMKVManager applies to the next call without rebuilding Retrofit.
            final String accessToken = MMKVManager.getInstance().getAccessToken();
            final String refreshToken = MMKVManager.getInstance().getRefreshToken();
            RefreshReqHeaderInfo refreshReqHeaderInfo = new RefreshReqHeaderInfo();
            // header() replaces any value with the same name; OkHttp rejects a null header value,
            // so both token getters must return non-null.
            Request build = chain.request().newBuilder()
                    .header("accessToken", accessToken)
                    .header("refreshToken", refreshToken)
                    .build();

            return chain.proceed(build);
        }
    }

    /**
     * 给所有header添加上accessToken
     */
    public static class HttpHeaderInterceptor2 implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final String accessToken = MMKVManager.getInstance().getAccessToken();
            final String refreshToken = MMKVManager.getInstance().getRefreshToken();
            RefreshReqHeaderInfo refreshReqHeaderInfo = new RefreshReqHeaderInfo();
            // Same as HttpHeaderInterceptor plus a third header whose value comes from setBaseAPI
            // on a fresh RefreshReqHeaderInfo.
            Request build = chain.request().newBuilder()
                    .header("accessToken", accessToken)
                    .header("refreshToken", refreshToken)
                    .header("refreshReqHeaderInfo", refreshReqHeaderInfo.setBaseAPI())
                    .build();

            return chain.proceed(build);
        }
    }
}
