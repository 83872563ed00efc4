/*
 * Plain mutable bean of seven fields: a Long dbId, a device MAC string, Long event, test-user and
 * user ids, a nullable Integer eventState and a primitive long createTime. Every boxed field can
 * be null, while createTime always holds a value and is 0 when built with the no-arg constructor.
 */
package com.solderia.rebox.database.bean;

public class EventId {

    private Long dbId;
    private String deviceMac;
    private Long eventId;
    private Long testUserId;
    private Long userId;
    /**
     * Boxed Integer, so null and 0 are distinct states.
     */
    private Integer eventState;
    private long createTime;

    /**
     * Sets every field at once; the long createTime is the only argument that cannot be null.
     */
    public EventId(Long dbId, String deviceMac, Long eventId, Long testUserId, Long userId, Integer eventState, long createTime) {
        this.dbId = dbId;
        this.deviceMac = deviceMac;
        this.eventId = eventId;
        this.testUserId = testUserId;
        this.userId = userId;
        this.eventState = eventState;
        this.createTime = createTime;
    }

    public EventId() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getTestUserId() {
        return this.testUserId;
    }

    public void setTestUserId(Long testUserId) {
        this.testUserId = testUserId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getEventState() {
        return this.eventState;
    }

    public void setEventState(Integer eventState) {
        this.eventState = eventState;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
