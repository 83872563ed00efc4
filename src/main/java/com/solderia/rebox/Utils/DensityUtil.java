/*
 * Converts dp using the app context's density, rounded to the nearest int (10 dp at 2.75 gives
 * 28), and sp using the given context's scaled density, unrounded.
 */
package com.solderia.rebox.Utils;

import android.content.Context;

/**
 * dp and sp to pixels.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
