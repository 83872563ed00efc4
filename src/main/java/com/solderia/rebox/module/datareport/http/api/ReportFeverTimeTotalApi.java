/*
 * Follows the same request pattern as the fever detail query. It has an envelope of caller-set
 * fields, a member and time range in data, and a path from getApi. Setters chain by returning
 * this. The answer is read into ResponseDataBean, whose data is one object of four durations
 * rather than a list.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Reads how long a test member had fever between two times, by fever level (path named after the class).
 */
public class ReportFeverTimeTotalApi implements IRequestApi {

    /**
     * The envelope fields stay null or 0 until their setters are called.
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

    public ReportFeverTimeTotalApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ReportFeverTimeTotalApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ReportFeverTimeTotalApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ReportFeverTimeTotalApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReportFeverTimeTotalApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ReportFeverTimeTotalApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given object itself, so later changes to it show in the request.
     */
    public ReportFeverTimeTotalApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // A path only, joined to the server EasyHttp is configured with.
        return "/business_temp/v1/app/collector/report/fever_time_total";
    }

    /**
     * The test member and the time range.
     */
    public static class DataBean {
        /**
         * Boxed, so it is null when unset.
         */
        private Long testMemberId;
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
     * The answer; data is the fever times in seconds.
     */
    public static class ResponseDataBean {
        /**
         * A primitive int, so if nothing sets it the code reads as 0.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * This DataBean is the nested durations class, which shadows the request's DataBean inside
         * ResponseDataBean.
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
         * The fever times in seconds: in all and by level.
         */
        public static class DataBean {
            /**
             * Boxed Longs, so a missing duration is null rather than 0, and unboxing a null one
             * throws.
             */
            private Long totalTime;
            private Long lowTempTime;
            private Long middleTempTime;
            /**
             * Nothing here ties totalTime to the sum of the three levels; each value is taken as
             * sent.
             */
            private Long highTempTime;

            public Long getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(Long totalTime) {
                this.totalTime = totalTime;
            }

            public Long getLowTempTime() {
                return lowTempTime;
            }

            public void setLowTempTime(Long lowTempTime) {
                this.lowTempTime = lowTempTime;
            }

            public Long getMiddleTempTime() {
                return middleTempTime;
            }

            public void setMiddleTempTime(Long middleTempTime) {
                this.middleTempTime = middleTempTime;
            }

            public Long getHighTempTime() {
                return highTempTime;
            }

            public void setHighTempTime(Long highTempTime) {
                this.highTempTime = highTempTime;
            }
        }
    }
}
