package com.solderia.rebox.network

import com.solderia.rebox.network.interceptor.DynamicTimeoutInterceptor
import com.solderia.rebox.network.interceptor.PublicHeaderInterceptor
import com.solderia.rebox.network.interceptor.RetryInterceptor
import com.solderia.rebox.network.interceptor.TokenInterceptor
import com.solderia.rebox.network.ssl.ApiHelper
import com.solderia.rebox.network.ssl.CustomTrustManager
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.base.util.GsonDateAdapter
import com.solderia.rebox.util.log.AppLog
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private val okHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .sslSocketFactory(ApiHelper.getSSLSocketFactory(), CustomTrustManager())
            .addInterceptor(DynamicTimeoutInterceptor())
            .addInterceptor(TokenInterceptor())
            .addInterceptor(PublicHeaderInterceptor())
            .addInterceptor(RetryInterceptor(2))
        val httpLoggingInterceptor = HttpLoggingInterceptor {
            AppLog.i("okhttp", it)
        }
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        builder.addNetworkInterceptor(httpLoggingInterceptor)

        builder.build()
    }

    val instance: Retrofit by lazy {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Date::class.java, GsonDateAdapter())
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss")
        val gson = gsonBuilder.create()
        Retrofit.Builder()
            .baseUrl(if (AppUtil.isApkDebugAble()) "https://app.vendor.example" else "https://api.vendor.example")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }


}
