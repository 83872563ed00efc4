/*
 * Holds one reading with its time, device, signal, battery and owner ids as plain fields with
 * getters and setters. createReceiveDataBean turns it into the item the collector upload API
 * takes. Only some fields go into that item; temperature, record time, user id, data source and
 * create time stay on the model.
 */
package com.solderia.rebox.model;

import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;

import java.util.Date;

/**
 * One temperature reading of a device, kept in memory until it is uploaded.
 */
public class DeviceTempModel {

    /**
     * Boxed, so a reading without a value can hold null here.
     */
    private Double temperatureVal;
    private float originTemp;
    /**
     * recordTime is a number while recordDate is text; only recordDate goes into the upload, as
     * its data time.
     */
    private long recordTime;
    private String recordDate;
    private int rssi;
    private Long userId;
    /**
     * A primitive long, so an unset test member is 0 rather than null; it is sent as the test
     * member id.
     */
    private long testUserId;
    /**
     * Boxed and passed to the upload as is, so null stays null.
     */
    private Long eventId;
    private String deviceMac;
    private int batteryLevel;
    private String dataSource;
    private Date createTime;

    /**
     * The upload form of a reading: time, device, signal, battery, event and test member; the
     * temperature values are added by the caller.
     */
    public static CollectorDataApi.DataBean.ReceiveDataBean createReceiveDataBean(DeviceTempModel model) {
        // A new item on each call; the model itself isn't changed.
        CollectorDataApi.DataBean.ReceiveDataBean bean = new CollectorDataApi.DataBean.ReceiveDataBean();
        bean.setDataTime(model.getRecordDate());
        bean.setDeviceMac(model.getDeviceMac());
        bean.setRssi(model.getRssi());
        // The level is sent as text: 85 becomes "85".
        bean.setBatteryLevel(String.valueOf(model.getBatteryLevel()));
        bean.setEventId(model.getEventId());
        bean.setTestMemberId(model.getTestUserId());
        return bean;
    }

    public Double getTemperatureVal() {
        return temperatureVal;
    }

    public void setTemperatureVal(Double temperatureVal) {
        this.temperatureVal = temperatureVal;
    }

    public float getOriginTemp() {
        return originTemp;
    }

    public void setOriginTemp(float originTemp) {
        this.originTemp = originTemp;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long getTestUserId() {
        return testUserId;
    }

    public void setTestUserId(long testUserId) {
        this.testUserId = testUserId;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
