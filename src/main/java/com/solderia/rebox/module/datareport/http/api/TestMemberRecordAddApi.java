/*
 * Describes the call that adds one event record for a test member, and the answer that returns the
 * stored record. A caller fills the header fields and a DataBean holding temperature, state,
 * symptoms, appetite, cooling, remarks, record time and image list, using setters that return the
 * same object. getApi gives EasyHttp the path. The answer's data reuses the record type of
 * TestMemberRecordListApi, so a newly added record and a listed one share one Java shape.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Adds an event record (temperature, state, symptoms, images) for a test member.
 */
public class TestMemberRecordAddApi implements IRequestApi {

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
     * The record itself; null until setData is called.
     */
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    /**
     * Setters return this, so a request can be built in one chained expression.
     */
    public TestMemberRecordAddApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberRecordAddApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberRecordAddApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberRecordAddApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberRecordAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberRecordAddApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public TestMemberRecordAddApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp adds the host.
        return "/business_temp/v1/app/test_member/record/add";
    }

    /**
     * The record.
     */
    public static class DataBean {
        /**
         * eventId is a boxed Long and may stay null, while testMemberId is a primitive long and
         * reads 0 if never set.
         */
        private Long eventId;
        private long testMemberId;
        /**
         * A second userId inside the record, apart from the header userId; setting one does not
         * set the other.
         */
        private String userId;
        /**
         * The list reference is stored as given, so later changes to the caller's list show up
         * here.
         */
        private List<String> imageList;
        /**
         * Appetite and cooling are Strings here but ints in the listed record, and temp is a
         * String here but a float there, so copying a listed record into this request needs
         * conversion, e.g. String.valueOf(36.6f) gives "36.6".
         */
        private String memberAppetite;
        private String memberCollingDeal;
        /**
         * Primitive int, so an unset status reads 0.
         */
        private int memberStatus;
        private String memberSymptom;
        /**
         * recordTime is sent as plain text with no format check here.
         */
        private String recordTime;
        private String remarks;
        private String temp;

        public Long getEventId() {
            return eventId;
        }

        public DataBean setEventId(Long eventId) {
            this.eventId = eventId;
            return this;
        }

        public long getTestMemberId() {
            return testMemberId;
        }

        public DataBean setTestMemberId(long testMemberId) {
            this.testMemberId = testMemberId;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public DataBean setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public DataBean setImageList(List<String> imageList) {
            this.imageList = imageList;
            return this;
        }

        public String getMemberAppetite() {
            return memberAppetite;
        }

        public DataBean setMemberAppetite(String memberAppetite) {
            this.memberAppetite = memberAppetite;
            return this;
        }

        public String getMemberCollingDeal() {
            return memberCollingDeal;
        }

        public DataBean setMemberCollingDeal(String memberCollingDeal) {
            this.memberCollingDeal = memberCollingDeal;
            return this;
        }

        public int getMemberStatus() {
            return memberStatus;
        }

        public DataBean setMemberStatus(int memberStatus) {
            this.memberStatus = memberStatus;
            return this;
        }

        public String getMemberSymptom() {
            return memberSymptom;
        }

        public DataBean setMemberSymptom(String memberSymptom) {
            this.memberSymptom = memberSymptom;
            return this;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public DataBean setRecordTime(String recordTime) {
            this.recordTime = recordTime;
            return this;
        }

        public String getRemarks() {
            return remarks;
        }

        public DataBean setRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        public String getTemp() {
            return temp;
        }

        public DataBean setTemp(String temp) {
            this.temp = temp;
            return this;
        }
    }

    /**
     * The answer; data is the stored record.
     */
    public static class ResponseDataBean {
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Typed as TestMemberRecordListApi's record class, so any change to that class also
         * changes what this answer holds.
         */
        private TestMemberRecordListApi.ResponseDataBean.DataBean data;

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

        public TestMemberRecordListApi.ResponseDataBean.DataBean getData() {
            return data;
        }

        public void setData(TestMemberRecordListApi.ResponseDataBean.DataBean data) {
            this.data = data;
        }
    }
}
