/*
 * Holds one reading reported for a device address: a float value, battery remaining, signal
 * strength and an origin type. The origin type is meant to be one of the two constants below,
 * though nothing checks it. Every value is set once through a constructor; only the show flag can
 * change later.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class BLEDeviceFoundMessageEvent {
    public final static  int originType_BLE = 1;
    public final static  int originType_NET = 2;

    /**
     * Stays false unless the six-argument constructor or setShow sets it.
     */
    private boolean isShow = false;
    private String mac;
    private float value;
    private int batteryRemaining;
    private int rssi;
    private int originType;

    public BLEDeviceFoundMessageEvent(String mac, float value, int batteryRemaining, int rssi, int originType){
        this.mac = mac;
        this.value = value;
        this.batteryRemaining = batteryRemaining;
        this.rssi = rssi;
        this.originType = originType;
    }

    public BLEDeviceFoundMessageEvent(String mac, float value, int batteryRemaining, int rssi, int originType, boolean isShow){
        this.mac = mac;
        this.value = value;
        this.batteryRemaining = batteryRemaining;
        this.rssi = rssi;
        this.originType = originType;
        this.isShow = isShow;
    }

    public String getMac() {
        return mac;
    }

    public float getValue() {
        return value;
    }

    public int getBatteryRemaining() {
        return batteryRemaining;
    }

    public int getRssi() {
        return rssi;
    }

    public int getOriginType() {
        return originType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
