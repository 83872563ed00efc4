/*
 * Holds one temperature reading as plain fields with getters and setters: device MAC, event, test
 * member, battery level, interval and RSSI. Its fields match the columns TemperatValueOfflineDao
 * stores in the TEMPERAT_VALUE_OFFLINE table.
 */
package com.solderia.rebox.database.bean;

public class TemperatValueOffline {

    /**
     * Stays null until the row is inserted; TemperatValueOfflineDao then writes the
     * SQLite-assigned id back through setDBid.
     */
    private Long DBid;// 主键
    private Long eventId;//事件Id
    private String deviceMac;//设备MAC地址
    private String dataTime;//温度记录时间
    /**
     * The primitive int fields default to 0 when only the no-argument constructor is used, and
     * their columns are NOT NULL.
     */
    private int dataInterval;//温度数据保存周期时长
    private String batteryLevel;//电池电量栏
    private String temp;//温度值
    private Long testMemberId;//测试用户Id
    private int rssi;//Rssi

    /**
     * Parameter order is the table's column order, and TemperatValueOfflineDao.readEntity passes
     * cursor columns in exactly this sequence. Reordering parameters of the same type would
     * silently swap values.
     */
    public TemperatValueOffline(Long DBid, Long eventId, String deviceMac, String dataTime, int dataInterval,
                                String batteryLevel, String temp, Long testMemberId, int rssi) {
        this.DBid = DBid;
        this.eventId = eventId;
        this.deviceMac = deviceMac;
        this.dataTime = dataTime;
        this.dataInterval = dataInterval;
        this.batteryLevel = batteryLevel;
        this.temp = temp;
        this.testMemberId = testMemberId;
        this.rssi = rssi;
    }

    /**
     * Builds an instance to be filled field by field; the reference fields start as null.
     */
    public TemperatValueOffline() {
    }

    public Long getDBid() {
        return DBid;
    }

    public void setDBid(Long DBid) {
        this.DBid = DBid;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public int getDataInterval() {
        return dataInterval;
    }

    public void setDataInterval(int dataInterval) {
        this.dataInterval = dataInterval;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public Long getTestMemberId() {
        return testMemberId;
    }

    public void setTestMemberId(Long testMemberId) {
        this.testMemberId = testMemberId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
