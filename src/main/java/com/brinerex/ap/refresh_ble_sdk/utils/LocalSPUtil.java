/*
 * Both values go to one private preferences file under separate keys and are written
 * asynchronously by apply(). While ContextUtil holds no context, each setter does nothing.
 */
package com.brinerex.ap.refresh_ble_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device parameter file the platform loaded (and its version) in the app's settings.
 */
public class LocalSPUtil {

    private static final String NAME = "refresh_ble_sdk";

    public static void setLocalDeviceParams(String params) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("device_params", params).apply();
        }
    }

    public static void setLocalDeviceParamsVersion(String version) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("device_params_version", version).apply();
        }
    }

    /**
     * Looked up on each call, so a context set later is picked up.
     */
    private static SharedPreferences prefs() {
        Context context = ContextUtil.getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
