/*
 * Builds text descriptions of the phone from android.os.Build fields and tells HarmonyOS apart
 * from Android through reflection. phoneVersion uses isHarmonyOs to choose between "Harmony:" plus
 * harmonyVersion and "Android:" plus Build.VERSION.RELEASE. harmonyVersion reads a system property
 * through getProp. The reflective lookups catch every Throwable and fall back to false or an empty
 * string.
 */
package com.solderia.rebox.util

import android.os.Build
import android.text.TextUtils

import com.tencent.bugly.crashreport.CrashReport

object DeviceInfoUtils {
    /***
     * 获取手机型号
     */
    val deviceName: String
        get() = "Android:${Build.BRAND}:${Build.MODEL}"

    val deviceOSVERSION: String
        get() = "${Build.VERSION.RELEASE}"

    val phoneBrand: String
        get() = Build.BRAND

    val phoneModel: String
        get() = Build.MODEL

    /***
     * 获取手机型号
     */
    val phoneInfo: String
        get() = "${Build.BRAND}:${Build.MODEL}"

    val phoneVersion: String
        /***
         * 获取手机操作系统信息
         */
        get() {
            var mDeviceInfo = ""
            try {
                if (isHarmonyOs) {
                    mDeviceInfo += "Harmony";
                    mDeviceInfo += (":" + harmonyVersion)
                } else {
                    mDeviceInfo += "Android";
                    mDeviceInfo += (":" + Build.VERSION.RELEASE)
                }
            } catch (e: Exception) {
                mDeviceInfo += "Android";
                mDeviceInfo += (":" + Build.VERSION.RELEASE)
                // Falls back to the Android form and reports the caught exception to the crash
                // reporter without rethrowing it.
                CrashReport.postCatchedException(e)
            }
            return mDeviceInfo
        }

    /**
     * 判断是否是鸿蒙系统
     */
    val isHarmonyOs: Boolean
        get() {
            try {
                val buildExClass = Class.forName("com.huawei.system.BuildEx")
                // A missing class or method, a failed call or a null brand all reach the catch and
                // give false.
                val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
                return "Harmony".equals(osBrand.toString(), ignoreCase = true)
            } catch (e: Throwable) {
                return false
            }

        }

    /**
     * 获取鸿蒙系统version信息
     */
    val harmonyVersion: String
        get() = this.getProp("hw_sc.build.platform.version", "")

    /**
     * 读取系统属性，读取失败或为空时返回默认值
     */
    private fun getProp(property: String, defaultValue: String): String {
        var value: String = defaultValue
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val get = clz.getDeclaredMethod("get", String::class.java)
            // Calls SystemProperties.get by reflection; a null result fails the cast and leaves
            // value at defaultValue, and so does any other Throwable.
            value = get.invoke(clz, property) as String
            if (TextUtils.isEmpty(value)) {
                value = defaultValue
            }
        } catch (e: Throwable) {
        }
        return value;
    }
}
