/*
 * Records one event from a test: its type, title, time, content, image URL and value, linked by id
 * strings to a test list and a dummy, plus a long localID held beside the string id. Every String
 * field starts as empty text, but the full constructor and the setters store whatever they
 * receive, null included. Unlike the model classes beside it, this class does not implement
 * Serializable.
 */
package com.solderia.rebox.Model;

public class Event {
    private String id = "";

    private String testListId = "";

    private String dummyId = "";

    private String eventType = "";

    private String eventTitle = "";

    private String eventTime = "";

    private String eventContent = "";

    private String eventImgUrl = "";

    private String eventValue = "";

    /**
     * A long that defaults to 0 and is separate from the string id; toString leaves it out, so two
     * events that differ only here print the same.
     */
    private long localID;

    public Event() {
    }

    /**
     * The argument order is localID, id, testListId, dummyId, then the event fields; all but
     * localID are Strings, so swapping two of them still compiles.
     */
    public Event(long localID,String id, String testListId,String dummyId, String eventType, String eventTitle, String eventTime, String eventContent, String eventImgUrl, String eventValue) {
        this.localID = localID;
        this.id = id;
        this.testListId = testListId;
        this.dummyId = dummyId;
        this.eventType = eventType;
        this.eventTitle = eventTitle;
        this.eventTime = eventTime;
        this.eventContent = eventContent;
        this.eventImgUrl = eventImgUrl;
        this.eventValue = eventValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestListId() {
        return testListId;
    }

    public void setTestListId(String testListId) {
        this.testListId = testListId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getEventImgUrl() {
        return eventImgUrl;
    }

    public void setEventImgUrl(String eventImgUrl) {
        this.eventImgUrl = eventImgUrl;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getDummyId() {
        return dummyId;
    }

    public void setDummyId(String dummyId) {
        this.dummyId = dummyId;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id='" + id + '\'' +
                ", testListId='" + testListId + '\'' +
                ", dummyId='" + dummyId + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventTitle='" + eventTitle + '\'' +
                ", eventTime='" + eventTime + '\'' +
                ", eventContent='" + eventContent + '\'' +
                ", eventImgUrl='" + eventImgUrl + '\'' +
                ", eventValue='" + eventValue + '\'' +
                '}';
    }

    public long getLocalID() {
        return localID;
    }

    /**
     * An int argument widens to long, so setLocalID(7) picks this overload and stores 7L, the same
     * result as the long version.
     */
    public void setLocalID(int localID) {
        this.localID = localID;
    }
    public void setLocalID(long localID) {
        this.localID = localID;
    }
}
