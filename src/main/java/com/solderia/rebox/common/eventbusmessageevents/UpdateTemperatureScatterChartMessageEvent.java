/*
 * Bundles chart data for one device: a list of float values, a list of long times, a position
 * index, an address, and a start and end time. The lists are stored as the references passed in,
 * so later changes by the sender show through, and the constructor does not compare their sizes.
 * Only the start and end times have setters.
 */
package com.solderia.rebox.common.eventbusmessageevents;

import java.util.List;

public class UpdateTemperatureScatterChartMessageEvent {
    /**
     * The fields are package-private, so classes in this package can read or change them without
     * the getters.
     */
    List<Float> valuelist;
    List<Long> valueTimeList;
    int devicePostion;
    String deviceMac;
    long startTime;
    long endTime;

    public UpdateTemperatureScatterChartMessageEvent(List<Float> valuelist, List<Long> valueTimeList, int devicePostion, String deviceMac, long startTime, long endTime) {
        this.valuelist = valuelist;
        this.valueTimeList = valueTimeList;
        this.devicePostion = devicePostion;
        this.deviceMac = deviceMac;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public List<Float> getValuelist() {
        return valuelist;
    }

    public List<Long> getValueTimeList() {
        return valueTimeList;
    }

    public int getDevicePostion() {
        return devicePostion;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
