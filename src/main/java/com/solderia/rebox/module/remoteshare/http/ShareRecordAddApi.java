/*
 * Describes one request to the share-record endpoint and the shape of its answer. The outer class
 * holds the envelope each request here carries (language, seq, system type, timestamp, user id and
 * type) plus a DataBean naming the device, event and test member. Its setters return this, so a
 * whole request can be built in one chained expression. ResponseDataBean mirrors the reply, and
 * its inner DataBean is a different class with the same simple name, so an import or qualified
 * name must pick ShareRecordAddApi.DataBean or ShareRecordAddApi.ResponseDataBean.DataBean
 * deliberately.
 */
package com.solderia.rebox.module.remoteshare.http;

import com.hjq.http.config.IRequestApi;

/**
 * Shares a device's measuring event; the answer carries the share record.
 */
public class ShareRecordAddApi implements IRequestApi {

    /**
     * These envelope fields repeat field for field in the other request classes here, and nothing
     * in this class fills them, so the caller sets each one before sending.
     */
    private String language;
    private String seq;
    private String systemType;
    /**
     * A primitive long, so an unset timestamp is 0, not null.
     */
    private long timestamp;
    private String userId;
    private int userType;
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    public ShareRecordAddApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ShareRecordAddApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ShareRecordAddApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ShareRecordAddApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ShareRecordAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ShareRecordAddApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public ShareRecordAddApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Only a path is returned, with no scheme or host, so which server it reaches depends on
        // the client's configured base address.
        return "/business_temp/v1/app/share_record/add";
    }

    /**
     * The device, its event and test member.
     */
    public static class DataBean {
        private String deviceMac;
        /**
         * deviceId and eventId are primitive longs and read 0 if never set, while testMemberId is
         * a boxed Long that can stay null.
         */
        private long deviceId;
        private long eventId;
        private Long testMemberId;

        public String getDeviceMac() {
            return deviceMac;
        }

        public DataBean setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public DataBean setDeviceId(long deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public long getEventId() {
            return eventId;
        }

        public DataBean setEventId(long eventId) {
            this.eventId = eventId;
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
     * The answer; data is the share record.
     */
    public static class ResponseDataBean {
        /**
         * Setters here return void, so unlike the request side they cannot be chained; the meaning
         * of particular code values is not interpreted in this class.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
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
         * A share record.
         */
        public static class DataBean {
            /**
             * id is a boxed Long and stays null if the answer omits it, while the primitive
             * deviceId, eventId, shareStatus, userId and vaild fall back to 0.
             */
            private Long id;
            /**
             * Times are kept as raw strings; this class does no date parsing.
             */
            private String createTime;
            private String createUserId;
            private String deviceMac;
            private long deviceId;
            private long eventId;
            private int shareStatus;
            private String updateTime;
            private String updateUserId;
            /**
             * userId here is a numeric long, whereas the request envelope carries userId as a
             * String, so any conversion between them is up to the caller.
             */
            private long userId;
            /**
             * vaild is an int here but a String in CollectorEventAddApi's event record, so values
             * cannot be copied across without conversion.
             */
            private int vaild;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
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

            public String getDeviceMac() {
                return deviceMac;
            }

            public void setDeviceMac(String deviceMac) {
                this.deviceMac = deviceMac;
            }

            public long getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public long getEventId() {
                return eventId;
            }

            public void setEventId(long eventId) {
                this.eventId = eventId;
            }

            public int getShareStatus() {
                return shareStatus;
            }

            public void setShareStatus(int shareStatus) {
                this.shareStatus = shareStatus;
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

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public int getVaild() {
                return vaild;
            }

            public void setVaild(int vaild) {
                this.vaild = vaild;
            }
        }
    }
}
