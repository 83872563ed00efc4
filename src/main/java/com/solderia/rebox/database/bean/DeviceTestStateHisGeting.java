/*
 * Holds one row of the DEVICE_TEST_STATE_HIS_GETING table with the same eleven fields, types and
 * order as DeviceTestState, but as its own class mapped to its own table, so rows of the two kinds
 * are stored and queried apart. DeviceTestStateHisGetingDao reads and writes it only through the
 * full constructor and the getters and setters. Boxed Long and String fields may be null; the
 * primitive long and float fields always carry a value, 0 or 0.0f when never set.
 */
package com.solderia.rebox.database.bean;

public class DeviceTestStateHisGeting {

    /**
     * Null until insert, when DeviceTestStateHisGetingDao.updateKeyAfterInsert writes the SQLite
     * row id in; hasKey reads a null here as no key.
     */
    private Long dbId;
    private Long userId;
    private String macValue;
    private String dataTime;
    private long timestamp;
    private Long testUserId;
    private Long deviceEventId;
    private long devcieTestStartTime;
    private long deviceTimeOutTime;
    /**
     * Float fields are kept in REAL columns and come back through a double, which the float
     * round-trips without change.
     */
    private float lastValue;
    private float maxValue;

    /**
     * readEntity calls this with cursor values in column order, so parameter order is part of the
     * mapping; swapping two same-typed parameters, such as the two longs or the two floats, would
     * compile and silently mix up data.
     */
    public DeviceTestStateHisGeting(Long dbId, Long userId, String macValue, String dataTime, long timestamp, Long testUserId, Long deviceEventId, long devcieTestStartTime, long deviceTimeOutTime, float lastValue, float maxValue) {
        this.dbId = dbId;
        this.userId = userId;
        this.macValue = macValue;
        this.dataTime = dataTime;
        this.timestamp = timestamp;
        this.testUserId = testUserId;
        this.deviceEventId = deviceEventId;
        this.devcieTestStartTime = devcieTestStartTime;
        this.deviceTimeOutTime = deviceTimeOutTime;
        this.lastValue = lastValue;
        this.maxValue = maxValue;
    }

    /**
     * Produces a bean with a null dbId, which the DAO treats as keyless.
     */
    public DeviceTestStateHisGeting() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMacValue() {
        return this.macValue;
    }

    public void setMacValue(String macValue) {
        this.macValue = macValue;
    }

    public String getDataTime() {
        return this.dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTestUserId() {
        return this.testUserId;
    }

    public void setTestUserId(Long testUserId) {
        this.testUserId = testUserId;
    }

    public Long getDeviceEventId() {
        return this.deviceEventId;
    }

    public void setDeviceEventId(Long deviceEventId) {
        this.deviceEventId = deviceEventId;
    }

    public long getDevcieTestStartTime() {
        return this.devcieTestStartTime;
    }

    public void setDevcieTestStartTime(long devcieTestStartTime) {
        this.devcieTestStartTime = devcieTestStartTime;
    }

    public long getDeviceTimeOutTime() {
        return this.deviceTimeOutTime;
    }

    public void setDeviceTimeOutTime(long deviceTimeOutTime) {
        this.deviceTimeOutTime = deviceTimeOutTime;
    }

    public float getLastValue() {
        return this.lastValue;
    }

    public void setLastValue(float lastValue) {
        this.lastValue = lastValue;
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
}
