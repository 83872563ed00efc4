/*
 * Labels a temperature in degrees with a state name using half-open bands, as a single stateless
 * static lookup.
 */
package com.solderia.rebox.module.temperaturereminder;

public class TempStateUtils {

    /**
     * Bands split at 24.5, 30, 37.5, 38, 39, 41 and 45.5, with the lower bound included. The two
     * clauses make everything from 30 up to 37.5 normal. Values from 45.5 up, and NaN (which fails
     * every comparison), reach the final label.
     */
    public static String getTemperatureType(float temperature) {
        String temperatureType = "";
        if (temperature < 24.5) {
            temperatureType = "超下限";
        } else if (24.5 <= temperature && temperature < 30) {
            temperatureType = "未贴合";
        } else if ((30 <= temperature && temperature < 36) || (36 <= temperature && temperature < 37.5)) {
            temperatureType = "正常";
        } else if (37.5 <= temperature && temperature < 38) {
            temperatureType = "低温";
        } else if (38 <= temperature && temperature < 39) {
            temperatureType = "中温";
        } else if (39 <= temperature && temperature < 41) {
            temperatureType = "高温";
        } else if (41 <= temperature && temperature < 45.5) {
            temperatureType = "超高温";
        } else {
            temperatureType = "超上限";
        }
        return temperatureType;
    }
}
