/*
 * Builds a request that names a measuring event and a current time and sends it to the event's
 * report path. It only carries fields and has no response class of its own. The data can be given
 * in the constructor or through setData, and the envelope fields through chained setters.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks the server to work out the report of a measuring event now.
 */
public class ReportRefreshTotal implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    private ReqestDataBean data;

    public String getLanguage() {
        return language;
    }

    public ReportRefreshTotal setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ReportRefreshTotal setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ReportRefreshTotal setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ReportRefreshTotal setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReportRefreshTotal setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ReportRefreshTotal setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public ReqestDataBean getData() {
        return data;
    }

    public ReportRefreshTotal setData(ReqestDataBean data) {
        this.data = data;
        return this;
    }

    /**
     * The no-argument form, for building a request through setters alone.
     */
    public ReportRefreshTotal() {
    }

    /**
     * Sets only data; the envelope fields stay null or 0 until their setters are called.
     */
    public ReportRefreshTotal(ReqestDataBean data) {
        this.data = data;
    }

    @Override
    public String getApi() {
        return "/business_temp/v1/app/collector/event/report_deal";
    }

    /**
     * The event and the time of the request.
     */
    public static class ReqestDataBean {
        /**
         * The event id is text here, while DeviceTempModel holds it as a Long.
         */
        private String eventId;
        /**
         * nowTime is text too; this class doesn't check its format.
         */
        private String nowTime;

        public String getEventId() {
            return eventId;
        }

        public ReqestDataBean setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public String getNowTime() {
            return nowTime;
        }

        public ReqestDataBean setNowTime(String nowTime) {
            this.nowTime = nowTime;
            return this;
        }
    }
}
