package com.solderia.rebox.Bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MonitorEvent {
    @Id(autoincrement = true)
    //增量信息ID
    private long eventID;
    //APPID
    private String appId;
    //DeviceMac
    private String deviceMac;
    //DeviceUserId
    private String deviceUserId;
    //从设备数据流水号
    private int dummyId;
    //测试ID
    private int testId;
    //设备事件
    private String deviceEvent;
    //手机名称
    private String handsetName;
    //手机操作系统
    private String handsetOS;
    //事件发生时间
    private long eventDateTime;

    public long getEventDateTime() {
        return eventDateTime;
    }

    public void setEventDateTime(long eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public String getHandsetOS() {
        return handsetOS;
    }

    public void setHandsetOS(String handsetOS) {
        this.handsetOS = handsetOS;
    }

    public String getHandsetName() {
        return handsetName;
    }

    public void setHandsetName(String handsetName) {
        this.handsetName = handsetName;
    }

    public String getDeviceEvent() {
        return deviceEvent;
    }

    public void setDeviceEvent(String deviceEvent) {
        this.deviceEvent = deviceEvent;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getDummyId() {
        return dummyId;
    }

    public void setDummyId(int dummyId) {
        this.dummyId = dummyId;
    }

    public String getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(String deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getEventID() {
        return this.eventID;
    }

    public void setEventID(long eventID) {
        this.eventID = eventID;
    }

    @Generated(hash = 1831016770)
    public MonitorEvent(long eventID, String appId, String deviceMac, String deviceUserId,
            int dummyId, int testId, String deviceEvent, String handsetName,
            String handsetOS, long eventDateTime) {
        this.eventID = eventID;
        this.appId = appId;
        this.deviceMac = deviceMac;
        this.deviceUserId = deviceUserId;
        this.dummyId = dummyId;
        this.testId = testId;
        this.deviceEvent = deviceEvent;
        this.handsetName = handsetName;
        this.handsetOS = handsetOS;
        this.eventDateTime = eventDateTime;
    }

    @Generated(hash = 143179412)
    public MonitorEvent() {
    }


}
