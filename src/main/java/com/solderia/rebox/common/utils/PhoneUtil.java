package com.solderia.rebox.common.utils;

import android.os.Build;

/**
 * What phone the app runs on.
 */
public class PhoneUtil {

    /**
     * Either manufacturer name matches, in any letter case; any other value gives false.
     */
    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
