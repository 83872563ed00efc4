/*
 * Finds the process's Application object once by reflection on the platform's ActivityThread and
 * keeps it in a static field for later calls.
 */
package com.solderia.rebox.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The running application, whichever class the manifest names (read from the process's activity
 * thread).
 */
public class ApplicationUtil {

    private static Application sApplication;

    @SuppressLint("PrivateApi")
    public static Application getGlobeApplication() {
        // A null from currentApplication is not cached, so the next call looks it up again.
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return sApplication;
    }
}
