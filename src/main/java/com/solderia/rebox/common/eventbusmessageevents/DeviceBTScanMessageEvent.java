/*
 * Reports a scanned device: its address, a type string and whether it uses the old firmware
 * format, all fixed at construction.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class DeviceBTScanMessageEvent extends MessageEvent{
    /**
     * These are the known type values; the constructor accepts any string, so a receiver comparing
     * against these must handle other values.
     */
    public static final String DEVICE_TYPE_XTC = "XTC";
    public static final String DEVICE_TYPE_P04 = "P04";
    public static final String DEVICE_TYPE_P20 = "P20";
    public static final String DEVICE_TYPE_P22 = "P22";
    private String deviceMac;
    private String deviceType;
    private boolean oldFirmwareFormat;



    public DeviceBTScanMessageEvent(String deviceMac,String deviceType, boolean oldFirmwareFormat) {
        this.deviceMac = deviceMac;
        this.deviceType = deviceType;
        this.oldFirmwareFormat = oldFirmwareFormat;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getOldFirmwareFormat() {
        return oldFirmwareFormat;
    }
}
