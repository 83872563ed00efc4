/*
 * Holds one connected device as plain fields with getters and setters; ConnectedBleInfoDao maps it
 * to a table row.
 */
package com.solderia.rebox.Bean;

/**
 * A device the app has connected to, with the time of the last connection (greenDAO entity).
 */
public class ConnectedBleInfo {

    /**
     * Null until the row is inserted, when the DAO writes the new row id here.
     */
    private Long id;
    /**
     * Starts empty, but a loaded entity gets null for a NULL column, so readers cannot count on a
     * non-null value.
     */
    private String mac = "";
    private String deviceName = "";
    private String deviceNameEn = "";
    /**
     * Primitive, matching the NOT NULL CONNECT_TIME column.
     */
    private long connectTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNameEn() {
        return deviceNameEn;
    }

    public void setDeviceNameEn(String deviceNameEn) {
        this.deviceNameEn = deviceNameEn;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }
}
