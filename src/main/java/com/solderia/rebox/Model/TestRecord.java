/*
 * Describes one test run: when it was created, started and stopped, its status, the device name
 * and wear part, the device and app users, the device list, the test definition and a dummy id.
 * Every field is a String preset to empty text, and setters and getters pass values through
 * unchanged, so times and flags are never parsed or checked here. The class declares no toString,
 * no equality and no constructor beyond the default.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

public class TestRecord implements Serializable{

    private String id = "";

    private String createDate = "";

    private String deleteStatus = "";

    /**
     * Start and stop times are plain text, so ordering them or computing durations needs parsing
     * by the caller, and nothing ensures the stop time follows the start.
     */
    private String testStartTime = "";

    private String testStopTime = "";

    private String testStatus = "";

    private String deviceName = "";

    private String deviceWearPart = "";

    private String isBeta = "";

    private String deviceUser = "";

    private String appUser = "";

    /**
     * A single String rather than a list, so callers must encode any multi-device content into
     * this text and split it back out themselves.
     */
    private String deviceList = "";

    private String testDef = "";

    private String dummyId = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getTestStartTime() {
        return testStartTime;
    }

    public void setTestStartTime(String testStartTime) {
        this.testStartTime = testStartTime;
    }

    public String getTestStopTime() {
        return testStopTime;
    }

    public void setTestStopTime(String testStopTime) {
        this.testStopTime = testStopTime;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceWearPart() {
        return deviceWearPart;
    }

    public void setDeviceWearPart(String deviceWearPart) {
        this.deviceWearPart = deviceWearPart;
    }

    public String getIsBeta() {
        return isBeta;
    }

    public void setIsBeta(String isBeta) {
        this.isBeta = isBeta;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    public String getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(String deviceList) {
        this.deviceList = deviceList;
    }

    public String getTestDef() {
        return testDef;
    }

    public void setTestDef(String testDef) {
        this.testDef = testDef;
    }

    public String getDummyId() {
        return dummyId;
    }

    public void setDummyId(String dummyId) {
        this.dummyId = dummyId;
    }
}
