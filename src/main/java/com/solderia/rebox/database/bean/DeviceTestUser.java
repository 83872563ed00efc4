/*
 * Holds one DEVICE_TEST_USER row linking a device MAC string to a test-user id, a test-user name
 * and a user id, all nullable, plus a key; DeviceTestUserDao reads and writes it through its
 * constructor and accessors.
 */
package com.solderia.rebox.database.bean;

public class DeviceTestUser {

    /**
     * Null until DeviceTestUserDao.updateKeyAfterInsert stores the row id assigned on insert.
     */
    private Long dbId;
    private String deviceMac;
    private Long testUserId;
    private String testUserName;
    private Long userId;

    /**
     * Argument order matches the table's columns, as readEntity passes values by position.
     */
    public DeviceTestUser(Long dbId, String deviceMac, Long testUserId, String testUserName, Long userId) {
        this.dbId = dbId;
        this.deviceMac = deviceMac;
        this.testUserId = testUserId;
        this.testUserName = testUserName;
        this.userId = userId;
    }

    public DeviceTestUser() {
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

    public Long getTestUserId() {
        return this.testUserId;
    }

    public void setTestUserId(Long testUserId) {
        this.testUserId = testUserId;
    }

    public String getTestUserName() {
        return this.testUserName;
    }

    public void setTestUserName(String testUserName) {
        this.testUserName = testUserName;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
