/*
 * Describes the call that lists a test member's event records between two times, and the record
 * type that both this answer and the record add answer use. A request is built from header fields
 * and a DataBean through setters that return the same object, and getApi gives EasyHttp the path.
 * The answer's data is a list of records. Each record carries its id, event id, member, state
 * fields, temperature, images, remarks and creation and update details. Several of these fields
 * have different Java types here than the matching fields of the add request.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Lists a test member's event records between two times.
 */
public class TestMemberRecordListApi implements IRequestApi {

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
     * Setters return this, so a request can be built in one chained expression.
     */
    public TestMemberRecordListApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberRecordListApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberRecordListApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberRecordListApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberRecordListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberRecordListApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public TestMemberRecordListApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp adds the host.
        return "/business_temp/v1/app/test_member/record/list";
    }

    /**
     * The test member and the time range.
     */
    public static class DataBean {
        /**
         * A boxed Long, so the member id may be left null.
         */
        private Long testMemberId;
        /**
         * Both bounds are plain Strings; no format or ordering check is made here.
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
     * The answer; data is the records.
     */
    public static class ResponseDataBean {
        /**
         * Status code and message as received; this class gives no meaning to any code value.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * DataBean here is the nested record class below, which shadows the outer request
         * DataBean; the list stays null until setData runs.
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
         * One event record.
         */
        public static class DataBean {
            /**
             * A boxed Long that may be null; TestMemberRecordDeleteApi.setId takes a primitive
             * long, so passing getId() unboxes it and a null id throws NullPointerException there.
             */
            private Long id;
            /**
             * Boxed, so it may be null, matching the add request's eventId.
             */
            private Long eventId;
            /**
             * The member id is a String here, though the requests carry it as a Long or long, so
             * moving it between them needs parsing, e.g. Long.parseLong("12") gives 12L.
             */
            private String testMemberId;
            private String userId;
            private int userType;
            /**
             * Images come in two fields, a single String and a list; nothing in this class keeps
             * them in step.
             */
            private String images;
            private List<String> imageList;
            /**
             * Appetite, cooling and status are ints here, while the add request sends appetite and
             * cooling as Strings; all three read 0 when never set.
             */
            private int memberAppetite;
            private int memberCollingDeal;
            private int memberStatus;
            private String memberSymptom;
            private String recordTime;
            private String remarks;
            /**
             * A float here but a String in the add request; a record read back with 37.5f converts
             * to "37.5" through String.valueOf.
             */
            private float temp;
            /**
             * Three further Strings with no logic attached here; each reads null until set.
             */
            private String ex1;
            private String ex2;
            private String ex3;
            /**
             * createTime and updateTime are boxed Long numbers, unlike recordTime, which is text;
             * either may be null.
             */
            private Long createTime;
            private String createUserId;
            private Long updateTime;
            private String updateUserId;
            /**
             * A boxed Integer, so assigning getVaild() to an int throws NullPointerException when
             * it is null.
             */
            private Integer vaild;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getEventId() {
                return eventId;
            }

            public void setEventId(Long eventId) {
                this.eventId = eventId;
            }

            public String getTestMemberId() {
                return testMemberId;
            }

            public void setTestMemberId(String testMemberId) {
                this.testMemberId = testMemberId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public int getMemberAppetite() {
                return memberAppetite;
            }

            public void setMemberAppetite(int memberAppetite) {
                this.memberAppetite = memberAppetite;
            }

            public int getMemberCollingDeal() {
                return memberCollingDeal;
            }

            public void setMemberCollingDeal(int memberCollingDeal) {
                this.memberCollingDeal = memberCollingDeal;
            }

            public int getMemberStatus() {
                return memberStatus;
            }

            public void setMemberStatus(int memberStatus) {
                this.memberStatus = memberStatus;
            }

            public String getMemberSymptom() {
                return memberSymptom;
            }

            public void setMemberSymptom(String memberSymptom) {
                this.memberSymptom = memberSymptom;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public float getTemp() {
                return temp;
            }

            public void setTemp(float temp) {
                this.temp = temp;
            }

            public String getEx1() {
                return ex1;
            }

            public void setEx1(String ex1) {
                this.ex1 = ex1;
            }

            public String getEx2() {
                return ex2;
            }

            public void setEx2(String ex2) {
                this.ex2 = ex2;
            }

            public String getEx3() {
                return ex3;
            }

            public void setEx3(String ex3) {
                this.ex3 = ex3;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public Integer getVaild() {
                return vaild;
            }

            public void setVaild(Integer vaild) {
                this.vaild = vaild;
            }
        }
    }
}
