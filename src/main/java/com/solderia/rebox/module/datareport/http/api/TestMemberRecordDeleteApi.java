/*
 * Describes the call that deletes one event record by its id; it has no answer class of its own.
 * The header fields and id are set through setters returning the same object, and getApi gives
 * EasyHttp the path.
 */
package com.solderia.rebox.module.datareport.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Deletes the event record with the id.
 */
public class TestMemberRecordDeleteApi implements IRequestApi {

    /**
     * Header fields in the same form as in the neighbouring request classes.
     */
    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * A primitive long, so the id reads 0 if setId is never called; passing a null boxed Long,
     * such as a listed record's getId(), to setId throws NullPointerException on unboxing.
     */
    private long id;

    public String getLanguage() {
        return language;
    }

    public TestMemberRecordDeleteApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberRecordDeleteApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberRecordDeleteApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberRecordDeleteApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberRecordDeleteApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberRecordDeleteApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public long getId() {
        return id;
    }

    public TestMemberRecordDeleteApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        // Only the path; EasyHttp adds the host.
        return "/business_temp/v1/app/test_member/record/delete";
    }
}
