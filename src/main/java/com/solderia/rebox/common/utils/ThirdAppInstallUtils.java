/*
 * Checks installation by asking the PackageManager for the package's info; a missing package
 * throws, and that becomes false.
 */
package com.solderia.rebox.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is on the phone.
 */
public class ThirdAppInstallUtils {

    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
