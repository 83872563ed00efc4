/*
 * Reads the app's own version code and name from the package manager. It returns them as a
 * two-element array of an Integer and a String, or an empty array when the package lookup fails,
 * so callers must check the length before indexing.
 */
package com.solderia.rebox.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {
    /**
     * 根据Android包名获取对应的版本号和版本名称
     */
    public static Object[] getApplicationVersion() {
        PackageManager pm = ApplicationUtil.getGlobeApplication().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(ApplicationUtil.getGlobeApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pi != null) {
            int version_code = pi.versionCode;
            String version_name = pi.versionName;
            return new Object[]{version_code, version_name};
        }
        return new Object[]{};
    }
}
