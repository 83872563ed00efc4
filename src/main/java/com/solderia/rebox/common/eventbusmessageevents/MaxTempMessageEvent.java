/*
 * Pairs a device address with a maximum temperature held as a double; it does not extend
 * MessageEvent, and both fields can be replaced through setters.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class MaxTempMessageEvent {

    private String mac;

    private double maxTemperature;

    public MaxTempMessageEvent(String mac, double maxTemperature) {
        this.mac = mac;
        this.maxTemperature = maxTemperature;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    /**
     * Takes a float, which is widened to double on assignment.
     */
    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }
}
