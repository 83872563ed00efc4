package com.solderia.rebox.network

import com.solderia.rebox.network.interceptor.DynamicTimeoutInterceptor
import com.solderia.rebox.network.interceptor.PublicHeaderInterceptor
import com.solderia.rebox.network.interceptor.RetryInterceptor
import com.solderia.rebox.network.interceptor.TokenInterceptor
import com.solderia.rebox.network.ssl.ApiHelper
import com.solderia.rebox.network.ssl.CustomTrustManager
import com.solderia.rebox.base.util.GsonDateAdapter
import com.solderia.rebox.util.log.AppLog
import com.google.gson.GsonBuilder

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppRetrofitClient {
    private val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .sslSocketFactory(
                ApiHelper.getSSLSocketFactory(),
                CustomTrustManager()
            )

        // 添加自定义拦截器
        builder.addInterceptor(DynamicTimeoutInterceptor()) // 动态超时

        builder.addInterceptor(TokenInterceptor()) // 添加Token拦截器

        builder.addInterceptor(PublicHeaderInterceptor()) // 添加公共请求头
        builder.addInterceptor(RetryInterceptor(2)) // 2次重试

        // 网络日志拦截器
        val interceptor = HttpLoggingInterceptor {
            AppLog.i("okhttp", it)
        }
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        builder.addNetworkInterceptor(interceptor)

        builder.build()
    }

     fun <S> getService(clazz: Class<S>, baseUrl: String): S {

        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateAdapter())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()

        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(clazz)
    }
    fun <S> getService(clazz: Class<S>): S {

        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateAdapter())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()

        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://api.thermo-app.example")
            .build()
        return retrofit.create(clazz)
    }
}
