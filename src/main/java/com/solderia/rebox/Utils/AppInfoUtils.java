/*
 * Reads this app's own package info and returns its version code and name as a two-element array.
 */
package com.solderia.rebox.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version: {version code (int), version name (String)}.
 */
public class AppInfoUtils {

    public static Object[] getVersionInfo() {
        Context context = AppContext.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Object[]{info.versionCode, info.versionName};
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package still yields two elements of the same types, so callers can cast
            // both.
            return new Object[]{0, ""};
        }
    }

    /**
     * Another name for getVersionInfo, with the same result.
     */
    public static Object[] getAppInfo() {
        return getVersionInfo();
    }
}
