/*
 * Describes the call that asks, for a test member and a range of time, which days hold data, and
 * the answer listing one entry per day. The request follows the same build pattern as its
 * neighbours: header fields plus a DataBean, set through setters that return the same object, with
 * getApi giving EasyHttp the path. The answer's data is a list of pairs, each a day and a flag,
 * both kept as text. No parsing of either value happens in this class.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Reads which days of a month a test member has data, for the report calendar (path named after the class).
 */
public class TestMemberRecordIsDataAPI implements IRequestApi {

    /**
     * Header fields in the same form as in the neighbouring request classes; Strings read null and
     * numbers 0 until set.
     */
    private String language;
    private String seq;
    private String systemType;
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
     * Setters return this, so calls chain into one expression.
     */
    public TestMemberRecordIsDataAPI setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberRecordIsDataAPI setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberRecordIsDataAPI setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberRecordIsDataAPI setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberRecordIsDataAPI setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberRecordIsDataAPI setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public TestMemberRecordIsDataAPI setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp adds the host.
        return "/business_temp/v1/app/test_member/record/is_data";
    }

    /**
     * The test member and the month.
     */
    public static class DataBean {
        /**
         * A boxed Long, so the member id may be null.
         */
        private Long testMemberId;
        /**
         * The range bounds are plain Strings; nothing here checks that they span one month or that
         * the start comes first.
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
     * The answer; data is one entry a day.
     */
    public static class ResponseDataBean {
        /**
         * Status code and message as received; no code value is treated specially here.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Here DataBean names the nested day entry below, not the outer request DataBean; the list
         * stays null until setData runs.
         */
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }


        /**
         * A day (x) and whether it has data (y).
         */
        public static class DataBean {
            /**
             * Both parts are Strings, so a caller that needs a day number or a flag must parse
             * them itself.
             */
            private String x;
            private String y;

            public String getX() {
                return x;
            }

            public void setX(String x) {
                this.x = x;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }
        }
    }
}
