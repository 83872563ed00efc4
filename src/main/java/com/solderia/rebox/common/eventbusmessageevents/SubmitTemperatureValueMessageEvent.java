/*
 * Carries a device address, a temperature and a timeout flag, all fixed at construction with no
 * setters.
 */
package com.solderia.rebox.common.eventbusmessageevents;

/**
 * 提交温度事件
 */
public class SubmitTemperatureValueMessageEvent extends MessageEvent {

    private String deviceMac;
    /**
     * A boxed Float, so it may hold null; unboxing it into a float would then throw
     * NullPointerException.
     */
    private Float temperatureValue;
    private boolean isTimeOut;

    public Float getTemperatureValue() {
        return temperatureValue;
    }



    public boolean isTimeOut() {
        return isTimeOut;
    }



    public String getDeviceMac() {
        return deviceMac;
    }


    public SubmitTemperatureValueMessageEvent(String deviceMac, Float temperatureValue, boolean isTimeOut) {
        this.deviceMac = deviceMac;
        this.temperatureValue = temperatureValue;
        this.isTimeOut = isTimeOut;
    }

}
