/*
 * Holds one note made during a measurement: its test, its text and its time, plus an id that stays
 * null until the DAO's insert writes back the generated row key.
 */
package com.solderia.rebox.Bean;

/**
 * An event noted during a measurement (greenDAO entity).
 */
public class MeasuringEvent {

    private Long id;
    /**
     * These "" defaults apply only to new objects; loading a NULL column sets the field to null.
     */
    private String testId = "";
    private String eventContent = "";
    private long eventTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
