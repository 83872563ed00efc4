package com.solderia.rebox.Utils;

/**
 * The remote-monitor list's "more" button: a second tap within a second is ignored.
 */
public class AppUtils {

    private static long lastClick;

    public static void init() {
        lastClick = 0;
    }

    public static void handleClick() {
        long now = System.currentTimeMillis();
        // The one-second window runs from the last accepted tap, because ignored taps don't move
        // lastClick.
        if (now - lastClick < 1000) {
            return;
        }
        lastClick = now;
        LogUtils.debug("AppUtils", "more clicked");
    }
}
