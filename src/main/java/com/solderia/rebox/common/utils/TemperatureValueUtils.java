/*
 * Places temperatures on a chart. getColor picks a colour resource for the band a value falls in.
 * toChartValue turns the value into a 0–10 y position that stretches the fever bands and squeezes
 * 25–36 and 39–45. Both use the same band edges, so a point's colour matches its axis segment.
 */
package com.solderia.rebox.common.utils;

import com.solderia.rebox.R;

public class TemperatureValueUtils {


    /**
     * Values below 25 fall through to the 25–36 colour, and values of 45 and above share the 39–45
     * colour.
     */
    public static int getColor(double temperatureValue) {
        if (temperatureValue >= 25 && temperatureValue < 36) {
            return R.color.chart_dot_25_36;
        } else if (temperatureValue >= 36 && temperatureValue < 37.5) {
            return R.color.chart_dot_36_375;
        } else if (temperatureValue >= 37.5 && temperatureValue < 38) {
            return R.color.chart_dot_375_38;
        } else if (temperatureValue >= 38 && temperatureValue < 38.5) {
            return R.color.chart_dot_38_385;
        } else if (temperatureValue >= 38.5 && temperatureValue < 39) {
            return R.color.chart_dot_385_39;
        } else if (temperatureValue >= 39 && temperatureValue < 45) {
            return R.color.chart_dot_39_45;
        } else if (temperatureValue >= 45) {
            return R.color.chart_dot_39_45;
        }
        return R.color.chart_dot_25_36;
    }

//    纵坐标分段：
//    0-2 ：25-36
//    2-5 ：36-37.5
//    5-6 ：37.5-38
//    6-7 ：38-38.5
//    7-8 ：38.5-39
//    8-10 ：39-45
//    >=45 为 10，低于 25 为 0

    public static float toChartValue(float realTemp) {
        float yValue;
        // Each branch interpolates linearly within its segment: 37 gives 2 + 3 × 1 / 1.5 = 4,
        // 38.25 gives 6.5, and 42 gives 8 + 2 × 3 / 6 = 9.
        if (realTemp >= 25 && realTemp < 36) {
            yValue = 0 + (2 - 0) * (realTemp - 25) / 11;
        }
        else if (realTemp >= 36 && realTemp < 37.5) {
            yValue = 2 + (5 - 2) * (realTemp - 36) /1.5f;
        }
        else if (realTemp >= 37.5 && realTemp < 38) {
            yValue = 5 + (6 - 5) * (realTemp - 37.5f) / 0.5f;
        }
        else if (realTemp >= 38 && realTemp < 38.5) {
            yValue = 6 + (7 - 6) * (realTemp - 38) / 0.5f;
        }
        else if (realTemp >= 38.5 && realTemp < 39) {
            yValue = 7 + (8 - 7) * (realTemp - 38.5f) / 0.5f;
        }
        else if (realTemp >= 39 && realTemp < 45) {
            yValue = 8 + (10 - 8) * (realTemp - 39) / 6;
        }
        else if (realTemp >= 45) {
            yValue = 10;
        } else {
            // Below 25 maps to 0, the bottom of the axis.
            yValue = 0;
        }
        return yValue;
    }

}
