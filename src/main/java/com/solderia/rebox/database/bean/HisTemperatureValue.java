/*
 * Holds one historical reading for a device as a plain bean: a no-argument constructor, an
 * all-fields constructor taking the fields in declaration order, and a getter and setter per field
 * with no checks or conversions. Boxed Long fields can be null, while the primitive ones default
 * to 0 when the object is built with the no-argument constructor.
 */
package com.solderia.rebox.database.bean;

public class HisTemperatureValue {

    /**
     * Boxed, like eventId and testMemberId, so an absent value is null rather than 0.
     */
    private Long dbId;
    private Long eventId;
    private String deviceMac;
    private String dataTime;
    /**
     * Set independently of dataTime; nothing here keeps the two values consistent.
     */
    private long dataTimeUtc;
    private int dataInterval;
    /**
     * batteryLevel and temperatureVal are held as text, so callers must parse them before doing
     * any arithmetic.
     */
    private String batteryLevel;
    private String temperatureVal;
    private Long testMemberId;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int rssi;
    /**
     * Held as text here, whereas ExistentDevice holds userId as a Long; any conversion between the
     * two is up to callers.
     */
    private String userId;

    public HisTemperatureValue(Long dbId, Long eventId, String deviceMac, String dataTime, long dataTimeUtc, int dataInterval, String batteryLevel, String temperatureVal, Long testMemberId, int rssi, String userId) {
        this.dbId = dbId;
        this.eventId = eventId;
        this.deviceMac = deviceMac;
        this.dataTime = dataTime;
        this.dataTimeUtc = dataTimeUtc;
        this.dataInterval = dataInterval;
        this.batteryLevel = batteryLevel;
        this.temperatureVal = temperatureVal;
        this.testMemberId = testMemberId;
        this.rssi = rssi;
        this.userId = userId;
    }

    public HisTemperatureValue() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDataTime() {
        return this.dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public long getDataTimeUtc() {
        return this.dataTimeUtc;
    }

    public void setDataTimeUtc(long dataTimeUtc) {
        this.dataTimeUtc = dataTimeUtc;
    }

    public int getDataInterval() {
        return this.dataInterval;
    }

    public void setDataInterval(int dataInterval) {
        this.dataInterval = dataInterval;
    }

    public String getBatteryLevel() {
        return this.batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getTemperatureVal() {
        return this.temperatureVal;
    }

    public void setTemperatureVal(String temperatureVal) {
        this.temperatureVal = temperatureVal;
    }

    public Long getTestMemberId() {
        return this.testMemberId;
    }

    public void setTestMemberId(Long testMemberId) {
        this.testMemberId = testMemberId;
    }

    public int getRssi() {
        return this.rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
