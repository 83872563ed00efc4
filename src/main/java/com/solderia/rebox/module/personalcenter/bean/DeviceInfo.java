package com.solderia.rebox.module.personalcenter.bean;

/**
 * A device's state as its iBeacon broadcast tells it: working state, battery, signal strength and
 * firmware.
 */
public class DeviceInfo {

    /**
     * Fields left unset stay null or 0, so a 0 battery or rssi may only mean it was never set.
     */
    private String workingState;
    private int deviceBattery;
    private int rssi;
    private String firmwareCode;

    public void setWorkingState(String workingState) {
        this.workingState = workingState;
    }

    public void setDeviceBattery(int deviceBattery) {
        this.deviceBattery = deviceBattery;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }
}
