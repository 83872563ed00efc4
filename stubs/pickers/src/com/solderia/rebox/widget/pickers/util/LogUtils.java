// Stand-in for the vendored AndroidPicker piece util.LogUtils: the pickers' log lines, to Android's log.
package com.solderia.rebox.widget.pickers.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void verbose(String message) {
        Log.v("pickers", message);
    }

    public static void verbose(Object tag, String message) {
        Log.v(tag(tag), message);
    }

    public static void error(Object tag, String message) {
        Log.e(tag(tag), message);
    }

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getName();
    }
}
