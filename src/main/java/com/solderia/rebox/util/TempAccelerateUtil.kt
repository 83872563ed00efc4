/*
 * Maps a raw temperature through piecewise linear segments, then rounds the result to two
 * decimals. Readings below 30 and from 36.5 upward pass through unchanged, and NaN becomes 0.
 */
package com.solderia.rebox.util

import java.util.Locale

object TempAccelerateUtil {

    fun tempAccelerateAlgorithmFormal(resultT: Float): Float {
        var temp = resultT

        if (temp < 30.0) {
            // below the mapped range the value is kept as is
        } else if (temp < 32.0) {
            // For example, 31.0 maps to 30 + 1 × 2.25 = 32.25.
            temp = (30.0f + (temp - 30.0f) * 2.25f)
        } else if (temp < 33.0) {
            temp = (34.5f + (temp - 32.0f) * 1.2999992f)
        } else if (temp < 34.5) {
            temp = (35.8f + (temp - 33.0f) * 0.33333334f)
        } else if (temp < 36.5) {
            temp = (36.3f + (temp - 34.5f) * 0.10000038f)
        } else if (!(temp >= 36.5)) {
            // NaN
            temp = 0.0f
        }

        return (round(temp.toDouble(), 2))
    }

    fun round(value: Double, scale: Int): Float {
        // Locale.US keeps a dot as the decimal separator, so `toFloat` can parse the formatted
        // text.
        return String.format(Locale.US, "%.2f", value).toFloat()
    }
}
