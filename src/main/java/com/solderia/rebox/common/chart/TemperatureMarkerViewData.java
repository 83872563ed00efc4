package com.solderia.rebox.common.chart;

/**
 * What a chart point carries for its marker: when the reading was taken and its value in °C.
 */
public class TemperatureMarkerViewData {

    /**
     * Both fields are final, set once, so a changed reading needs a new object.
     */
    private final long dataTime;
    private final float value;

    public TemperatureMarkerViewData(long dataTime, float value) {
        this.dataTime = dataTime;
        this.value = value;
    }

    public long getDataTime() {
        return dataTime;
    }

    public float getValue() {
        return value;
    }
}
