/*
 * Builds device and system description strings from Build fields. For the OS version, it first
 * detects HarmonyOS by reflection to pick which version source to read. Reflection failures never
 * escape: detection answers false and a property lookup returns its default.
 */
package com.solderia.rebox.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;

public class DeviceInfoUtils {
    /**
     * 获取设备名称：系统名称
     */
    public static String getDeviceName() {
        // Gives "Android:<brand>:<model>" whatever isHarmonyOs reports.
        String deviceName = "Android" + ":" + Build.BRAND;
        return deviceName + ":" + Build.MODEL;
    }

    /**
     * 获取操作系统,版本信息
     */
    public static String getDeviceOSVERSION() {
        return "" + Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneInfo() {
        String brand = "";
        brand += "" + Build.BRAND;
        brand += ":" + Build.MODEL;
        return brand;
    }

    public static String getPhoneVersion() {
        String brand = "";
        try {
            if (!isHarmonyOs()) {
                brand += "Android";
                brand += ":" + Build.VERSION.RELEASE;
            } else {
                brand += "Harmony";
                brand += ":" + getHarmonyVersion();
            }
        } catch (Exception e) {
            // Any exception falls back to the Android form and is reported to the crash reporter,
            // not rethrown.
            brand += "Android";
            brand += ":" + Build.VERSION.RELEASE;
            CrashReport.postCatchedException(e);
        }

        return brand;
    }

    public static boolean isHarmonyOs() {
        try {
            // Where this class is absent, forName throws and the catch returns false. A null brand
            // also ends in the catch.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version", "");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @SuppressLint("PrivateApi")
    private static String getProp(String property, String defaultValue) {
        String value = defaultValue;
        try {
            // Reads SystemProperties.get(String) by reflection. An empty result or any Throwable
            // keeps defaultValue, so getHarmonyVersion returns "" when the property is missing.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getDeclaredMethod("get", String.class);
            value = (String) get.invoke(clz, property);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
        }
        return value;
    }
}
