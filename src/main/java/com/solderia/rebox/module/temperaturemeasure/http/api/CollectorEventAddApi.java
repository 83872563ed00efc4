/*
 * Builds the request that opens a measuring event and describes the stored event the server sends
 * back. The caller fills the shared envelope and a DataBean naming the device by id and MAC, the
 * test member, the times, type and status, then reads ResponseDataBean.data. The answer's long id
 * has the same type as CollectorEventUpdataStatusApi.DataBean.id and
 * ShareRecordAddApi.DataBean.eventId. As in the sibling classes, request and response each nest a
 * DataBean with the same simple name, so the qualifier matters.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Starts a measuring event for a device and test member; the answer carries the event with its id.
 */
public class CollectorEventAddApi implements IRequestApi {

    /**
     * Envelope fields identical to the other request classes; nothing here sets defaults, so a
     * field left unset is null for the strings and 0 for timestamp and userType.
     */
    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    public CollectorEventAddApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public CollectorEventAddApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public CollectorEventAddApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CollectorEventAddApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectorEventAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public CollectorEventAddApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public CollectorEventAddApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // This path joins the words as "event_add", while the status update uses
        // "event/update_status", so a path cannot be copied between these classes by swapping a
        // suffix.
        return "/business_temp/v1/app/collector/event_add";
    }

    /**
     * The event to start (CollectorApiCommonValue gives the type and status values).
     */
    public static class DataBean {
        /**
         * collectDeviceName and collectOsVersion are free strings taken as given; nothing here
         * reads them from the phone.
         */
        private String collectDeviceName;
        private String collectOsVersion;
        /**
         * deviceId, eventType, status and testMemberId are boxed, so each can be left null instead
         * of defaulting to 0 as the primitives in the answer do.
         */
        private Long deviceId;
        private String deviceMac;
        /**
         * endTime and startTime are plain strings with no format check, and either can be left
         * null.
         */
        private String endTime;
        private Integer eventType;
        private String startTime;
        private Integer status;
        private Long testMemberId;

        public String getCollectDeviceName() {
            return collectDeviceName;
        }

        public DataBean setCollectDeviceName(String collectDeviceName) {
            this.collectDeviceName = collectDeviceName;
            return this;
        }

        public String getCollectOsVersion() {
            return collectOsVersion;
        }

        public DataBean setCollectOsVersion(String collectOsVersion) {
            this.collectOsVersion = collectOsVersion;
            return this;
        }

        public Long getDeviceId() {
            return deviceId;
        }

        public DataBean setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public DataBean setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Integer getEventType() {
            return eventType;
        }

        public DataBean setEventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        public String getStartTime() {
            return startTime;
        }

        public DataBean setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public DataBean setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Long getTestMemberId() {
            return testMemberId;
        }

        public DataBean setTestMemberId(Long testMemberId) {
            this.testMemberId = testMemberId;
            return this;
        }
    }

    /**
     * The answer; data is the started event.
     */
    public static class ResponseDataBean {
        /**
         * Setters return void, so the answer object is filled field by field rather than chained;
         * code and msg carry the outcome, and no code values are interpreted here.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Null when the answer has no data object, so getData() is checked before its id is used.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }


        /**
         * A measuring event as the server keeps it.
         */
        public static class DataBean {
            /**
             * id is a primitive long, so an answer without an id reads as 0 rather than null,
             * which a caller cannot tell apart from a real id of 0.
             */
            private long id;
            private String collectDeviceName;
            private String collectOsVersion;
            /**
             * createTime and updateTime are raw strings; no parsing happens in this class.
             */
            private String createTime;
            private String createUserId;
            private long deviceId;
            private String deviceMac;
            private String endTime;
            /**
             * eventType and status are primitive int here although the request uses Integer, so a
             * missing value in the answer becomes 0.
             */
            private int eventType;
            private String startTime;
            private int status;
            private String updateTime;
            private String updateUserId;
            /**
             * userId is a String here but a long in ShareRecordAddApi's share record, and userType
             * repeats the envelope field of the same name inside the stored event.
             */
            private String userId;
            private int userType;
            /**
             * vaild is a String here but an int in the share record, so the two cannot be assigned
             * to each other directly.
             */
            private String vaild;
            /**
             * testMemberId stays a boxed Long in the answer, matching the request, so an event
             * without a member keeps null.
             */
            private Long testMemberId;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getEventType() {
                return eventType;
            }

            public void setEventType(int eventType) {
                this.eventType = eventType;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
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

            public String getVaild() {
                return vaild;
            }

            public void setVaild(String vaild) {
                this.vaild = vaild;
            }

            public Long getTestMemberId() {
                return testMemberId;
            }

            public void setTestMemberId(Long testMemberId) {
                this.testMemberId = testMemberId;
            }
        }
    }
}
