package com.brinerex.ap.refresh_ble_sdk.utils;

import android.content.Context;

/**
 * Keeps the application context the platform was started with, for the SDK's system services,
 * permission checks, toasts and settings.
 */
public class ContextUtil {

    private static Context sContext;

    public static void setContext(Context context) {
        // Only the application context is kept, so a passed activity is not held. Passing null
        // clears it.
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Null until setContext; callers then fall back or skip their work.
     */
    public static Context getContext() {
        return sContext;
    }
}
