/*
 * Request for the test-member edit endpoint. A caller chains the setters to fill the common
 * envelope fields (language, seq, systemType, timestamp, userId, userType) and a Data that holds
 * the member id and the new values. The EasyHttp library then builds the request from these fields
 * and from the path that getApi returns. Every setter returns this, so a whole request can be
 * built in one expression and handed straight to the library.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Changes a test member's name, sex, birthday or photo (the fields set in data).
 */
public class TestMemberEditApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * The member to change and its new values; this stays null until setData is called.
     */
    private Data data;

    public String getLanguage() {
        return language;
    }

    public TestMemberEditApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberEditApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberEditApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberEditApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberEditApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberEditApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public Data getData() {
        return data;
    }

    public TestMemberEditApi setData(Data data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // The path is relative to the host the HTTP library is configured with, and this is the
        // only place where this request is tied to the edit endpoint.
        return "/business_temp/v1/app/test_member/edit";
    }

    /**
     * The member (id) and the details to change.
     */
    public static class Data {
        /**
         * id selects which member to edit, while the other four fields carry the values to write.
         */
        private String id;
        private String name;
        /**
         * This is a boxed Integer, unlike the primitive int sex in the list answer, so it can stay
         * null when no sex is set.
         */
        private Integer sex;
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

        /**
         * Like the other Data setters, this returns the Data and not the request, so a caller
         * builds Data first and then passes it to setData.
         */
        public Data setPhoto(String photo) {
            this.photo = photo;
            return this;
        }
    }
}
