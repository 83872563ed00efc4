/*
 * Returns fixed package, build type, version and debug values as constants instead of reading
 * build settings.
 */
package com.solderia.rebox.common.other;

public final class AppConfig {
    public static String getPackageName() {
        return "com.solderia.rebox";
    }

    public static String getBuildType() {
        return "release";
    }

    public static String getVersionName() {
       return "3.2.1";
    }

    public static int getVersionCode() {
        return 30201;
    }

    public static boolean isDebug() {
        return false;
    }
}
