/*
 * Describes a request for the EasyHttp library that targets the user-system delete endpoint.
 * getApi supplies the path, and the fields hold language, system type, sequence, timestamp, user
 * id, user type and an id. Each setter returns this, so a caller can chain every value while
 * building one request. Getters read the values back.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

public class DeleteUserApi implements IRequestApi {
    private String language;
    private String systemType;
    private String seq;
    /**
     * Held as a long, so a millisecond clock value fits without truncation.
     */
    private long timestamp;
    private String userId;
    private int userType;
    private String id;

    public String getLanguage() {
        return language;
    }

    public DeleteUserApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getSeq() {
        return seq;
    }

    public DeleteUserApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DeleteUserApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DeleteUserApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public DeleteUserApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DeleteUserApi setId(String id) {
        this.id = id;
        return this;
    }

    public DeleteUserApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    @Override
    public String getApi() {
        // EasyHttp appends this relative path to the base address of the configured server.
        return "/auth/v1/user_system/app/delete";
    }
}
