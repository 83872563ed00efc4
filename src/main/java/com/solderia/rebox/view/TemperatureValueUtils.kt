/*
 * Turns a temperature reading into a chart dot color resource and a plotted y value. Both methods
 * share the band edges 25, 36, 37.5, 38, 38.5, 39 and 45, so a point's color and height change at
 * the same readings.
 */
package com.solderia.rebox.view

import com.solderia.rebox.R

object TemperatureValueUtils {

    /**
     * Readings below 25 share the 25 to 36 color, and readings from 45 up share the 39 to 45
     * color; for example, 38.2 returns chart_dot_38_385.
     */
    fun getColor(temperatureValue: Float): Int {
        return if (temperatureValue >= 25 && temperatureValue < 36) {
            R.color.chart_dot_25_36
        } else if (temperatureValue >= 36 && temperatureValue < 37.5) {
            R.color.chart_dot_36_375
        } else if (temperatureValue >= 37.5 && temperatureValue < 38) {
            R.color.chart_dot_375_38
        } else if (temperatureValue >= 38 && temperatureValue < 38.5) {
            R.color.chart_dot_38_385
        } else if (temperatureValue >= 38.5 && temperatureValue < 39) {
            R.color.chart_dot_385_39
        } else if (temperatureValue >= 39 && temperatureValue < 45) {
            R.color.chart_dot_39_45
        } else if (temperatureValue >= 45) {
            R.color.chart_dot_39_45
        } else {
            R.color.chart_dot_25_36
        }
    }

    /**
     * Maps readings linearly within each band onto 0 to 10, and the result is continuous at every
     * edge: 25→0, 36→2, 37.5→5, 38→6, 38.5→7, 39→8, 45→10. The 36 to 39 span takes up most of the
     * height; for example, 37.0 gives (1)*3/1.5+2 = 4.
     */
    fun toChartValue(temperatureValue: Float): Float {
        return if (temperatureValue >= 25 && temperatureValue < 36) {
            (temperatureValue - 25) * 2 / 11 + 0
        } else if (temperatureValue >= 36 && temperatureValue < 37.5) {
            (temperatureValue - 36) * 3 / 1.5f + 2
        } else if (temperatureValue >= 37.5 && temperatureValue < 38) {
            (temperatureValue - 37.5f) * 2 + 5
        } else if (temperatureValue >= 38 && temperatureValue < 38.5) {
            (temperatureValue - 38) * 2 + 6
        } else if (temperatureValue >= 38.5 && temperatureValue < 39) {
            (temperatureValue - 38.5f) * 2 + 7
        } else if (temperatureValue >= 39 && temperatureValue < 45) {
            (temperatureValue - 39) * 2 / 6 + 8
        } else if (temperatureValue >= 45) {
            10f
        } else {
            // Values below 25 clamp to 0, the bottom of the 0 to 10 range of the other bands.
            0f
        }
    }
}
