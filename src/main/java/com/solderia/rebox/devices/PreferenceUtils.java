package com.solderia.rebox.devices;

import android.content.Context;

import com.solderia.rebox.Utils.AppContext;

/**
 * A stored switch from the app's preference files.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        // Returns defaultValue when the file has no such key.
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
