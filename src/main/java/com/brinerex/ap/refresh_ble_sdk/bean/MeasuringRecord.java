/*
 * Holds one measurement: its epoch-millisecond time, a float value and a display time tag built
 * from that time when the record is made. Each constructor also fills optional channel, interval
 * or battery data, while bearing and tag can be set afterwards; the tag is never recomputed since
 * time has no setter.
 */
package com.brinerex.ap.refresh_ble_sdk.bean;

import com.brinerex.ble.utils.DateUtil;

public class MeasuringRecord {

    private long time;
    private String timeTag;
    private float value;
    private String bearing;

    private int dataChannel;
    private int dataInterval;
    private int BatteryLevel;
    private int channel;

    /**
     * Free slot for caller data; the record itself never reads it.
     */
    private Object tag;

    public MeasuringRecord(long time, float value) {
        this.time = time;
        this.value = value;
        timeTag = DateUtil.formatLongToHourMinutesSeconds(time).trim();
    }

    /**
     * channel and interval fill dataChannel and dataInterval; the two-argument form leaves both at
     * 0.
     */
    public MeasuringRecord(long date, float value, int channel, int interval) {
        time = date;
        this.value = value;
        this.dataChannel = channel;
        this.dataInterval = interval;
        timeTag = DateUtil.formatLongToHourMinutesSeconds(time).trim();
    }

    /*带电量的测量记录*/
    public MeasuringRecord(long date, float dbmValue, int batteryPerCent) {
        time = date;
        value = dbmValue;
        // timeTag is derived from time here, as in the other constructors.
        timeTag = DateUtil.formatLongToHourMinutesSeconds(time).trim();
        BatteryLevel = batteryPerCent;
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

    public void setTag(Object obj) {
        this.tag = obj;
    }

    public void setDataChannel(int dataChannel) {
        this.dataChannel = dataChannel;
    }

    public int getDataChannel() {
        return dataChannel;
    }

    public void setDataInterval(int dataInterval) {
        this.dataInterval = dataInterval;
    }

    public int getDataInterval() {
        return dataInterval;
    }
}
