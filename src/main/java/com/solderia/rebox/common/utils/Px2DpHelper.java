/*
 * Converts between pixels and dp with the application's display density, rounding by adding 0.5
 * before truncating.
 */
package com.solderia.rebox.common.utils;

public class Px2DpHelper {
    public static int px2dp(float pxVal) {
        final float scale = ApplicationUtil.getGlobeApplication().getResources().getDisplayMetrics().density;
        // E.g. 45 px at density 2.0 gives 22.5, plus 0.5 is 23.0, so 23 dp.
        return (int) (pxVal / scale + 0.5f);
    }


    public static int dp2px(float dpVal) {
        final float scale = ApplicationUtil.getGlobeApplication().getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }
}
