/*
 * Logs the frame rate. Each tick counts a frame in the current wall-clock second, and the first
 * tick of a new second logs the previous second's count before resetting it.
 */
package com.solderia.rebox.firmware;

import com.solderia.rebox.Utils.LogUtils;

/**
 * Counts the gauge's frames and logs how many it draws a second.
 */
public class RenderTicker {

    private static final RenderTicker INSTANCE = new RenderTicker();
    private long second;
    private int frames;

    public static RenderTicker getInstance() {
        return INSTANCE;
    }

    public void tick() {
        long now = System.currentTimeMillis() / 1000;
        if (now != second) {
            // second is 0 only before the very first tick, so no count is logged at that point.
            if (second != 0) {
                LogUtils.debug("RenderTicker", "fps -> " + frames);
            }
            second = now;
            frames = 0;
        }
        frames++;
    }
}
