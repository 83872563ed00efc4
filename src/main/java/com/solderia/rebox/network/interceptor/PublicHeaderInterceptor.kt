/*
 * Adds a header carrying a JSON description of the app and device to every outgoing request. The
 * JSON is rebuilt for each request from build properties and the device ID, which is read once and
 * cached after privacy consent.
 */
package com.solderia.rebox.network.interceptor

import android.os.Build
import android.provider.Settings

import com.solderia.rebox.base.App
import com.solderia.rebox.network.RefreshReqHeaderInfo
import com.solderia.rebox.util.AppUtil
import com.solderia.rebox.util.mkkv.SpMMKV
import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共header信息拦截器
 */
class PublicHeaderInterceptor : Interceptor {

    private val gson = Gson()

    @Volatile
    private var androidId: String? = null

    /**
     * Before consent, "0" is returned without caching, so the first call after consent reads the
     * real ID. The synchronized re-check lets only one thread query it, and a null ID is cached as
     * an empty string.
     */
    private fun getDeviceId(): String {
        // 1. 如果已经有缓存，直接返回
        androidId?.let { return it }

        // 2. 如果还没获取缓存，需要同步锁来保证安全
        if (!SpMMKV.getAgreePrivacy()) {
            return "0" // 未同意协议
        }
        return synchronized(this) {
            androidId ?: (Settings.Secure.getString(
                App.getApp().contentResolver, Settings.Secure.ANDROID_ID
            ) ?: "").also {
                androidId = it
            }
        }
    }

    private fun buildHeaderJson(): String {
        val h = RefreshReqHeaderInfo().apply {
            appVersion = AppUtil.getAppVersionName()
            sysVersion = Build.VERSION.RELEASE
            sysName = "Android"
            deviceName = Build.MODEL
            deviceId = getDeviceId()
            manufacturerName = Build.MANUFACTURER
        }
        return gson.toJson(h)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("refreshReqHeaderInfo", buildHeaderJson())
            .build()
        return chain.proceed(request)
    }
}
