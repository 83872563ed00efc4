/*
 * Request for the device-find-event path that getApi returns: the common fields plus a RequestData
 * naming the device by MAC address and giving the start and end of the range. ResponesData holds
 * one event record with its ids, times, device details and status codes. Request setters return
 * this so calls chain; the response class has plain void setters.
 */
package com.solderia.rebox.module.hisevent;

import com.hjq.http.config.IRequestApi;

/**
 * Finds the measuring event a device had between two times.
 */
public class HisEventApi implements IRequestApi {

    /**
     * language, seq and systemType are plain strings passed through unchecked; nothing here fills
     * them.
     */
    private String language;
    private String seq;
    private String systemType;
    /**
     * timestamp and userType are primitives, so a request built without setting them holds 0.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * Null until setData or the one-argument constructor sets it.
     */
    private RequestData data;

    public String getLanguage() {
        return language;
    }

    public HisEventApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public HisEventApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public HisEventApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public HisEventApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public HisEventApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public HisEventApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public RequestData getData() {
        return data;
    }

    public HisEventApi setData(RequestData data) {
        this.data = data;
        return this;
    }

    public HisEventApi() {
    }

    /**
     * Takes the device and range in one step; the common fields still need their setters.
     */
    public HisEventApi(RequestData data) {
        this.data = data;
    }

    @Override
    public String getApi() {
        return "/business_temp/v1/app/collector/device_find_event";
    }

    /**
     * The device and the time range.
     */
    public static class RequestData {
        /**
         * The device is named by MAC address, not by the numeric device id the response also
         * carries.
         */
        private String deviceMac;
        /**
         * Start and end are strings; their format is whatever the caller writes, and this class
         * does not check or convert it.
         */
        private String startDataTime;
        private String endDataTime;

        public String getDeviceMac() {
            return deviceMac;
        }

        public RequestData setDeviceMac(String deviceMac) {
            // Each RequestData setter returns the same object, so the three values can be set in
            // one chain.
            this.deviceMac = deviceMac;
            return this;
        }

        public String getStartDataTime() {
            return startDataTime;
        }

        public RequestData setStartDataTime(String startDataTime) {
            this.startDataTime = startDataTime;
            return this;
        }

        public String getEndDataTime() {
            return endDataTime;
        }

        public RequestData setEndDataTime(String endDataTime) {
            this.endDataTime = endDataTime;
            return this;
        }
    }

    /**
     * The event found.
     */
    public static class ResponesData {
        /**
         * Primitive long, so a missing id reads 0, the same as an id of 0.
         */
        private long id;
        /**
         * appTime is a string while createTime, startTime and updateTime are long numbers, so the
         * two kinds cannot be compared without converting.
         */
        private String appTime;
        private String collectDeviceName;
        private String collectOsVersion;
        private long createTime;
        /**
         * User ids here are strings, while deviceId and testMemberId are longs.
         */
        private String createUserId;
        private long deviceId;
        private String deviceMac;
        /**
         * eventType, status, userType and vaild are ints whose codes are not defined in this
         * class.
         */
        private int eventType;
        private String remarks;
        private long startTime;
        private int status;
        /**
         * Like the other long fields, testMemberId reads 0 when absent.
         */
        private long testMemberId;
        /**
         * updateTime is a long like createTime, so their gap is a plain subtraction, e.g. 5000
         * minus 2000 gives 3000 in whatever unit they use.
         */
        private long updateTime;
        private String updateUserId;
        private String userId;
        private int userType;
        /**
         * Field and accessors keep the spelling vaild.
         */
        private int vaild;

        public long getId() {
            return id;
        }

        /**
         * Setters return nothing here, unlike the request classes, so they cannot chain.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getAppTime() {
            return appTime;
        }

        public void setAppTime(String appTime) {
            this.appTime = appTime;
        }

        public String getCollectDeviceName() {
            return collectDeviceName;
        }

        public void setCollectDeviceName(String collectDeviceName) {
            this.collectDeviceName = collectDeviceName;
        }

        public String getCollectOsVersion() {
            return collectOsVersion;
        }

        public void setCollectOsVersion(String collectOsVersion) {
            this.collectOsVersion = collectOsVersion;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTestMemberId() {
            return testMemberId;
        }

        public void setTestMemberId(long testMemberId) {
            this.testMemberId = testMemberId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getVaild() {
            return vaild;
        }

        public void setVaild(int vaild) {
            this.vaild = vaild;
        }
    }
}
