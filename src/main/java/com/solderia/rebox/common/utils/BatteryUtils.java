package com.solderia.rebox.common.utils;

/**
 * The battery of the devices whose MAC begins with EACB, which report a raw reading (2358 empty to
 * 2900 full) instead of a percentage.
 */
public class BatteryUtils {

    private static final int EMPTY = 2358;
    private static final int FULL = 2900;

    /**
     * The reading as a percentage, in proportion between empty and full.
     */
    public static int mapValue(int raw) {
        if (raw <= EMPTY) {
            return 0;
        }
        if (raw >= FULL) {
            return 100;
        }
        // Integer division truncates. For example, 2629 gives 271 * 100 / 542 = 50, and 2600 gives
        // 44.
        return (raw - EMPTY) * 100 / (FULL - EMPTY);
    }

    /**
     * The percentage shown, in the steps of the battery icons (up to 2358: 0, 2682: 25, 2763: 50,
     * 2832: 75, above: 100).
     */
    public static int showmapValue(int raw) {
        // Each bound is inclusive: 2682 gives 25 and 2683 gives 50.
        if (raw <= EMPTY) {
            return 0;
        } else if (raw <= 2682) {
            return 25;
        } else if (raw <= 2763) {
            return 50;
        } else if (raw <= 2832) {
            return 75;
        }
        return 100;
    }
}
