/*
 * Carries a single temperature value in a final field, so it cannot change once built; it does not
 * extend MessageEvent.
 */
package com.solderia.rebox.common.eventbusmessageevents;

/**
 * 悬浮窗温度显示事件
 */
public class TemperatureFloatingViewEvent {
    /**
     * 温度值
     */
    private final float temperatureVal;

    public TemperatureFloatingViewEvent(float temperatureVal){
        this.temperatureVal = temperatureVal;
    }

    /**
     * 获取温度值
     */
    public float getTemperatureVal(){
        return temperatureVal;
    }
}
