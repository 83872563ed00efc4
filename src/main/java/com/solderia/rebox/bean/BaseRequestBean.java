/*
 * Holds the request envelope as plain fields, each with a getter and a setter, with the payload in
 * data. The class fills in nothing itself: every field starts at its Java default until the caller
 * sets it.
 */
package com.solderia.rebox.bean;

/**
 * The envelope every request body carries (who asks, when, in which language) with the data of
 * type T; deletes name their target in id.
 */
public class BaseRequestBean<T> {
    private String language;
    private String seq;
    private String systemType;
    /**
     * A plain number set by the caller; it stays 0 if never set.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * Boxed so it stays null unless setId is called; the setter takes a primitive long, so once
     * set it cannot be put back to null.
     */
    private Long id;
    private T data;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
