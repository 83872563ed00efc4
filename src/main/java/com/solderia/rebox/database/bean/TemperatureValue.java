/*
 * Plain bean for one temperature reading tagged with a mac string, a numeric timestamp and a text
 * time, read and written only through its getters and setters.
 */
package com.solderia.rebox.database.bean;

public class TemperatureValue {

    private Long dbId;
    /**
     * Primitive double, so a reading cannot be absent and is 0.0 after the no-argument
     * constructor.
     */
    private double temperature;
    private String mac;
    /**
     * timestamp and time are set separately; nothing ties one to the other.
     */
    private long timestamp;
    private String time;

    public TemperatureValue(Long dbId, double temperature, String mac, long timestamp, String time) {
        this.dbId = dbId;
        this.temperature = temperature;
        this.mac = mac;
        this.timestamp = timestamp;
        this.time = time;
    }

    public TemperatureValue() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public double getTemperature() {
        return this.temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
