/*
 * Describes one EasyHttp request: getApi gives the path, and the fields are what is sent. They are
 * a common envelope (language, seq, system type, timestamp, user id and type) with the query in
 * data. Setters return this, so a request can be built in one chain. ResponseDataBean is the shape
 * the answer is read into: a code, message, seq, timestamp and a list of spells.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Reads a test member's fever spells between two times (path named after the class).
 */
public class ReportFeverDetailApi implements IRequestApi {

    /**
     * Nothing in this class fills the envelope, so each field stays null or 0 until its setter is
     * called.
     */
    private String language;
    private String seq;
    private String systemType;
    /**
     * The envelope timestamp is a long, while the range in data is text.
     */
    private long timestamp;
    private String userId;
    private int userType;
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    public ReportFeverDetailApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ReportFeverDetailApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ReportFeverDetailApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ReportFeverDetailApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReportFeverDetailApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ReportFeverDetailApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given object itself, not a copy, so later changes to it show in this request.
     */
    public ReportFeverDetailApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // A path only; EasyHttp joins it to the server set in its configuration.
        return "/business_temp/v1/app/collector/report/fever_detail";
    }

    /**
     * The test member and the time range.
     */
    public static class DataBean {
        /**
         * Boxed, so an unset member is null rather than 0.
         */
        private Long testMemberId;
        /**
         * Times travel as text; this class doesn't check or convert them.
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
     * The answer; data is the fever spells.
     */
    public static class ResponseDataBean {
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Inside ResponseDataBean the name DataBean means the nested spell class below, not the
         * request's DataBean, since the nearer declaration wins.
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
         * One fever spell.
         */
        public static class DataBean {
            /**
             * All values are text, maxTemp included, so readers must parse numbers. temp,
             * dataTime, dataType, memberAppetite, memberStatus and memberCollingDeal have getters
             * but no setters, so only code in this class or reflection can set them.
             */
            private String temp;
            private String dataTime;
            private String dataType;
            private String memberAppetite;
            private String memberStatus;
            private String memberCollingDeal;
            private String startTime;
            private String endTime;
            private String maxTemp;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getMaxTemp() {
                return maxTemp;
            }

            public void setMaxTemp(String maxTemp) {
                this.maxTemp = maxTemp;
            }

            public String getTemp() {
                return temp;
            }

            public String getDataTime() {
                return dataTime;
            }

            public String getDataType() {
                return dataType;
            }

            public String getMemberAppetite() {
                return memberAppetite;
            }

            public String getMemberStatus() {
                return memberStatus;
            }

            public String getMemberCollingDeal() {
                return memberCollingDeal;
            }
        }
    }
}
