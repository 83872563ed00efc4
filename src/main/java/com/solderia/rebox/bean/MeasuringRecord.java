/*
 * Holds one reading's timestamp and value, a formatted time string made once at construction, and
 * settable bearing and tag extras.
 */
package com.solderia.rebox.Bean;

import com.solderia.rebox.Utils.TimeUtils;

public class MeasuringRecord {

    private long time;
    private float value;
    private String timeTag;
    private Object tag;
    private int channel;
    private String bearing;

    /**
     * timeTag is computed once and trimmed; no setter changes time, so the tag cannot drift from
     * it.
     */
    public MeasuringRecord(long time, float value) {
        this.time = time;
        this.value = value;
        this.timeTag = TimeUtils.formatTime(time).trim();
    }

    public long getTime() {
        return time;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public float getValue() {
        return value;
    }

    public String getBearing() {
        return bearing;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
