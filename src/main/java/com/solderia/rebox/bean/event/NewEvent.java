/*
 * Mutable holder for one event record of 14 fields, each with a setter and getter that store and
 * return the value unchanged. No constructor is declared, so an instance is built with the
 * implicit no-arg constructor and then filled through the setters. Until then its reference fields
 * are null and its numeric fields are 0.
 */
package com.solderia.rebox.bean.event;

public class NewEvent {

    /**
     * Primitive long, so an id that was never set reads as 0 and cannot be told apart from a real
     * id of 0.
     */
    private long id;
    private String createName;
    private long createDate;
    private String updateName;
    /**
     * Kept as a String while createDate and eventTime are longs, so the record holds timestamps in
     * two forms.
     */
    private String updateDate;
    private int deleteStatus;
    private String eventType;
    private String eventTitle;
    private long eventTime;
    private String eventImgUrl;
    private String eventContent;
    private int testListId;
    /**
     * Any int is accepted; no set of allowed values is checked here.
     */
    private int msgPush;
    /**
     * Stored as free text; any numeric reading is left to callers.
     */
    private String eventValue;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventImgUrl(String eventImgUrl) {
        this.eventImgUrl = eventImgUrl;
    }

    public String getEventImgUrl() {
        return eventImgUrl;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setTestListId(int testListId) {
        this.testListId = testListId;
    }

    public int getTestListId() {
        return testListId;
    }

    public void setMsgPush(int msgPush) {
        this.msgPush = msgPush;
    }

    public int getMsgPush() {
        return msgPush;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventValue() {
        return eventValue;
    }

}
