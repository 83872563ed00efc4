/*
 * Asks the ActivityManager of the global application for the current memory info and returns the
 * system's low-memory flag.
 */
package com.solderia.rebox.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the system is short of memory.
 */
public class MemoryUtils {

    public static boolean isMemoryLow() {
        ActivityManager am = (ActivityManager) ApplicationUtil.getGlobeApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}
