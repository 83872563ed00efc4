/*
 * Gates all logging behind the constant isLogOn, which is false, so d, i and e do nothing. When it
 * is on, every level goes out through Log.i in chunks.
 */
package com.solderia.rebox.common.utils;

import android.util.Log;

public class LogUtils {
    private static final boolean isLogOn= false;

    public static void d(String TAG, String msg) {
        debug(TAG, msg);
    }

    public static void i(String TAG, String msg) {
        inform(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        error(TAG, msg);
    }
    // 分段输出过长的日志
    public static void Log(String TAG, String msg) {

        // Chunk size shrinks with the tag. For a tag such as "NET" (3 characters), the limit is
        // 1998 characters per line.
        int limit = 2001 - TAG.length();

        while (msg.length() > limit) {
            Log.i(TAG, msg.substring(0, limit));
            msg = msg.substring(limit);
        }
        Log.i(TAG, msg);
    }
    public static  void debug(String TAG, String msg) {
        if (isLogOn) {
            Log(TAG, msg);
        }

    }
    public static  void error(String TAG, String msg) {
        if (isLogOn) {
            Log(TAG, msg);
        }
    }
    public static void inform(String TAG, String msg) {
        if (isLogOn) {
            Log(TAG, msg);
        }
    }
}
