/*
 * Request for the batch-delete path that getApi returns: the common fields (language, seq, system
 * type, timestamp, user id and type) plus the list of ids to delete. Every setter returns this, so
 * a caller can chain them when building the request.
 */
package com.solderia.rebox.module.event.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Deletes the user's own event types with the listed ids.
 */
public class DeleteCustomApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    /**
     * Primitive, so an unset timestamp or userType stays 0.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * Ids are strings; the list is kept by reference as given, and is null if neither the
     * constructor nor setList sets it.
     */
    private List<String> list;

    public String getLanguage() {
        return language;
    }

    public DeleteCustomApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public DeleteCustomApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public DeleteCustomApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DeleteCustomApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DeleteCustomApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public DeleteCustomApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public List<String> getList() {
        return list;
    }

    public DeleteCustomApi setList(List<String> list) {
        this.list = list;
        return this;
    }

    public DeleteCustomApi() {
    }

    /**
     * Sets only the ids; the other fields stay null or 0 until their setters run.
     */
    public DeleteCustomApi(List<String> list) {
        this.list = list;
    }

    @Override
    public String getApi() {
        return "/business_temp/v1/app/sys_base_data/undefine_data/batch_delete";
    }
}
