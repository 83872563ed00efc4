/*
 * Builds the request that moves an existing measuring event to a new status and carries its end
 * time. The caller fills the shared envelope and a DataBean holding the event's long id (the same
 * type as the id in CollectorEventAddApi's answer), the target status and the end time.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Changes a measuring event's status (pause, end) with its end time.
 */
public class CollectorEventUpdataStatusApi implements IRequestApi {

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

    public CollectorEventUpdataStatusApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public CollectorEventUpdataStatusApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public CollectorEventUpdataStatusApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CollectorEventUpdataStatusApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectorEventUpdataStatusApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public CollectorEventUpdataStatusApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public CollectorEventUpdataStatusApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // The path ends in "event/update_status", with a slash inside the event segment, unlike
        // the "event_add" form of the add request.
        return "/business_temp/v1/app/collector/event/update_status";
    }

    /**
     * The event and its new status.
     */
    public static class DataBean {
        /**
         * id and status are primitives, so a DataBean built without setId or setStatus still holds
         * 0 for them rather than null.
         */
        private long id;
        private int status;
        /**
         * endTime is the only field here that can be null; it is a plain string with no format
         * check.
         */
        private String endTime;

        public long getId() {
            return id;
        }

        public DataBean setId(long id) {
            this.id = id;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public DataBean setStatus(int status) {
            this.status = status;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }
    }
}
