/*
 * Describes one call to the temperature index total endpoint for one test member and time range,
 * and the shape of its answer. A caller fills the header fields and a DataBean through chained
 * setters, each returning the same object. EasyHttp, whose IRequestApi this implements, takes the
 * request path from getApi. The reply is read into ResponseDataBean, whose data field holds the
 * summary figures: total time, count, highest temperature and when it occurred.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Reads a test member's temperature figures between two times (path named after the class).
 */
public class ReportTempIndexTotallApi implements IRequestApi {

    /**
     * Header fields, repeated in the same form in each request class next to this one; the Strings
     * stay null and the numbers 0 until their setters run, since nothing here gives defaults.
     */
    private String language;
    private String seq;
    private String systemType;
    /**
     * Primitive, so it reads 0 rather than null until setTimestamp is called.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * The member and range part of the request; null until setData is called.
     */
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    /**
     * Setters return this so a whole request can be built in one expression, e.g. new
     * ReportTempIndexTotallApi().setUserId(u).setData(d).
     */
    public ReportTempIndexTotallApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ReportTempIndexTotallApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ReportTempIndexTotallApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ReportTempIndexTotallApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReportTempIndexTotallApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ReportTempIndexTotallApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public ReportTempIndexTotallApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp joins it to the host of the server it is configured with.
        return "/business_temp/v1/app/collector/report/temp_index_total";
    }

    /**
     * The test member and the time range.
     */
    public static class DataBean {
        /**
         * A boxed Long, so the member id can be left null, unlike the primitive long testMemberId
         * of the record add request.
         */
        private Long testMemberId;
        /**
         * Both times are plain Strings; nothing here checks their format or that the start comes
         * before the end.
         */
        private String startTime;
        private String endTime;

        public Long getTestMemberId() {
            return testMemberId;
        }

        public DataBean setTestMemberId(Long testMemberId) {
            this.testMemberId = testMemberId;
            return this;
        }

        public String getStartTime() {
            return startTime;
        }

        public DataBean setStartTime(String startTime) {
            this.startTime = startTime;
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

    /**
     * The answer; data is the figures.
     */
    public static class ResponseDataBean {
        /**
         * Status code and message as received; this class attaches no meaning to any code value.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Inside ResponseDataBean the name DataBean means the nested figures class below, not the
         * outer request DataBean, because the innermost declaration shadows the outer one.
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
         * The temperature figures.
         */
        public static class DataBean {
            /**
             * totalTime and count have getters but no setters, so only code that writes the fields
             * directly can fill them; through this class's own methods they stay 0.
             */
            private long totalTime;
            private long count;
            /**
             * The highest temperature and its time are kept as text, so any arithmetic or
             * comparison needs parsing first.
             */
            private String maxTemp;
            private String maxTempTime;

            public String getMaxTemp() {
                return maxTemp;
            }

            public void setMaxTemp(String maxTemp) {
                this.maxTemp = maxTemp;
            }

            public String getMaxTempTime() {
                return maxTempTime;
            }

            public void setMaxTempTime(String maxTempTime) {
                this.maxTempTime = maxTempTime;
            }

            public long getTotalTime() {
                return totalTime;
            }

            public long getCount() {
                return count;
            }
        }
    }
}
