/*
 * Builds the request that deletes one test member by id. The outer fields carry the caller's
 * language, sequence, system type, timestamp and user identity, and id names the member. Setters
 * return this so the request can be built in one chain, and the library sends it to the path from
 * getApi. ResponseDataBean is the reply's shape, with a Boolean data flag.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Deletes the test member with the id.
 */
public class TestMemberDelApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    /**
     * timestamp and userType are primitives and read 0 until set.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * A String, the same type as the id TestMemberAddApi carries in its Data; null until setId is
     * called.
     */
    private String id;

    public String getLanguage() {
        return language;
    }

    public TestMemberDelApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberDelApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberDelApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberDelApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberDelApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberDelApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public String getId() {
        return id;
    }

    public TestMemberDelApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library adds the configured server address in front.
        return "/business_temp/v1/app/test_member/delete";
    }

    /**
     * The answer; data tells whether the member was deleted.
     */
    public static class ResponseDataBean {
        /**
         * An int, so an answer without code reads 0.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Boxed, so it is null when the answer has no data; test it before unboxing.
         */
        private Boolean data;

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

        public Boolean getData() {
            return data;
        }

        public void setData(Boolean data) {
            this.data = data;
        }
    }
}
