/*
 * The request object for the log report. The caller fills the user and request fields through
 * chained setters and puts the uploaded log's address in data. getApi gives the path that is
 * joined to the server's base URL. Responsresult holds the reply's code, message, sequence, time
 * and data string.
 */
package com.solderia.rebox.common.utils.loge;

import com.hjq.http.config.IRequestApi;

/**
 * Tells the server where the uploaded app log lies (path named after the class).
 */
public class LogeApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * A nested object, set through setData or through the one-argument constructor.
     */
    private Response data;

    public String getLanguage() {
        return language;
    }

    /**
     * Each setter returns this, so a request can be built in one chain, e.g. new
     * LogeApi().setUserId(id).setTimestamp(t).
     */
    public LogeApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public LogeApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public LogeApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public LogeApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public LogeApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public LogeApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public Response getData() {
        return data;
    }

    public LogeApi setData(Response data) {
        this.data = data;
        return this;
    }

    /**
     * The empty form; the fields are then filled by the setters.
     */
    public LogeApi() {
    }

    /**
     * Sets only data; the other fields keep their defaults, null for strings and 0 for numbers.
     */
    public LogeApi(Response data) {
        this.data = data;
    }

    @Override
    public String getApi() {
        // A fixed path, the same whatever values the fields hold.
        return "/business_temp/v1/app/app_log/add";
    }

    /**
     * The uploaded log's address.
     */
    public static class Response {
        private String appLog;

        public String getAppLog() {
            return appLog;
        }

        /**
         * Returns this, so the address can be set while the nested object is built.
         */
        public Response setAppLog(String appLog) {
            this.appLog = appLog;
            return this;
        }
    }

    /**
     * The answer.
     */
    public static class Responsresult {
        /**
         * Plain get and set pairs; unlike the request's setters, these return nothing.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * The reply's data is kept as raw text, not as a nested object.
         */
        private String data;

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
