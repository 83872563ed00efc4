/*
 * Describes the call that asks for the first and last days on which a test member was measured.
 * Unlike most requests next to it, the member id sits directly on the request rather than in a
 * DataBean. Setters return the same object so a request is built in one chain, and getApi supplies
 * the path for EasyHttp. The answer's data carries the two days as text.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Reads the dates of the last measuring of the test member with the id.
 */
public class TestMemberLastMileageApi implements IRequestApi {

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
     * A boxed Long, null until setId is called.
     */
    private Long id;

    public String getLanguage() {
        return language;
    }

    public TestMemberLastMileageApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberLastMileageApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberLastMileageApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberLastMileageApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberLastMileageApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberLastMileageApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public Long getId() {
        return id;
    }

    public TestMemberLastMileageApi setId(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp supplies the host.
        return "/business_temp/v1/app/test_member/last_mileage";
    }

    /**
     * The answer; data is the first and last day measured.
     */
    public static class ResponseDataBean {
        /**
         * Status code and message as received; no value is treated specially here.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * DataBean here names the nested class below, the only DataBean in this file.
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
         * The first and last day measured (yyyy-MM-dd).
         */
        public static class DataBean {
            /**
             * Both days are kept as text; in the fixed-width year-month-day form a plain String
             * compareTo orders them as dates, but nothing here checks that the text keeps that
             * form.
             */
            private String startDate;
            private String endDate;

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        }
    }
}
