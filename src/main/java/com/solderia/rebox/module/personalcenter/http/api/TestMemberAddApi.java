/*
 * Builds the request that adds one test member. The outer fields carry the caller's language,
 * sequence, system type, timestamp and user identity, and Data holds the member's name, sex, birth
 * and photo. Setters return this so the request can be built in one chain, and the library sends
 * it to the path from getApi. ResponseDataBean uses the same Data type, so the added member, id
 * included, is read in the shape it was sent in.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Adds a test member to the account; the answer carries the new member with its id.
 */
public class TestMemberAddApi implements IRequestApi {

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
     * Null until setData is called.
     */
    private Data data;

    public String getLanguage() {
        return language;
    }

    public TestMemberAddApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberAddApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberAddApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberAddApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberAddApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public Data getData() {
        return data;
    }

    public TestMemberAddApi setData(Data data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library adds the configured server address in front.
        return "/business_temp/v1/app/test_member/add";
    }

    /**
     * A test member's details.
     */
    public static class Data {
        /**
         * A String, unlike the long ids in the other calls; in a request built here it stays null
         * unless setId is called.
         */
        private String id;
        private String name;
        /**
         * A boxed Integer, so an unset sex stays null rather than becoming 0, and the answer can
         * leave it out.
         */
        private Integer sex;
        /**
         * birth and photo are kept as the strings given; nothing here checks their format.
         */
        private String birth;
        private String photo;

        public String getId() {
            return id;
        }

        public Data setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Data setName(String name) {
            this.name = name;
            return this;
        }

        public Integer getSex() {
            return sex;
        }

        public Data setSex(Integer sex) {
            this.sex = sex;
            return this;
        }

        public String getBirth() {
            return birth;
        }

        public Data setBirth(String birth) {
            this.birth = birth;
            return this;
        }

        public String getPhoto() {
            return photo;
        }

        public Data setPhoto(String photo) {
            this.photo = photo;
            return this;
        }
    }

    /**
     * The answer; data is the added member.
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
         * Null when the answer has no data, so check it before reading the member's id.
         */
        private Data data;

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

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
}
