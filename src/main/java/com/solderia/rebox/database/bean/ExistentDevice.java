/*
 * Holds one device record in boxed fields, so any of them can be null; ExistentDeviceDao reads and
 * writes it through these getters and setters and uses dbId as the table key.
 */
package com.solderia.rebox.database.bean;

public class ExistentDevice {

    /**
     * Row key that ExistentDeviceDao fills in after an insert; while it is null the object has no
     * stored row.
     */
    private Long dbId;
    /**
     * Kept apart from dbId; it is stored in its own ID column and never serves as the key.
     */
    private Long id;
    private Long userId;
    private String nickname;
    private Long deviceId;
    private String deviceMac;

    public ExistentDevice(Long dbId, Long id, Long userId, String nickname, Long deviceId, String deviceMac) {
        this.dbId = dbId;
        this.id = id;
        this.userId = userId;
        this.nickname = nickname;
        this.deviceId = deviceId;
        this.deviceMac = deviceMac;
    }

    public ExistentDevice() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
