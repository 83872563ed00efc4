/*
 * Describes a request that sends a batch of per-device readings from the app to the collector
 * receive service and receives a boolean-result reply. Unlike the other two requests, it has no
 * data wrapper and no systemType. The envelope (sequence, timestamp, user) sits beside a flat list
 * of ListBean entries. It implements only the path interface and overrides neither host nor body
 * type, so both come from the HTTP library's defaults or global setup. Setters on the outer class
 * return this for chaining.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class TempAppApi implements IRequestApi {

    private String seq;
    /**
     * Boxed Long field, but its getter and setter use primitive long.
     */
    private Long timestamp;
    private String userId;
    private int userType;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public TempAppApi setList(List<ListBean> list) {
        this.list = list;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TempAppApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    /**
     * Unboxes timestamp, so calling this before setTimestamp throws NullPointerException.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public TempAppApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TempAppApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TempAppApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        // Has its own path, separate from the data path shared by the other two requests.
        return "/collector_receive/v1/temp/app";
    }

    /**
     * Reply shape that matches the other requests: int code, boolean data, msg, seq and an int
     * timestamp.
     */
    public static class ResponseDataBean {

        private int code;
        private boolean data;
        private String msg;
        private String seq;
        private int timestamp;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isData() {
            return data;
        }

        public void setData(boolean data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Same fields as CollectorDataApi's ReceiveDataBean except rssi, which this entry lacks.
     */
    public static class ListBean {

        private String deviceMac;
        private Long testMemberId;
        private String batteryLevel; //电池电量
        private int dataInterval; //上传时使用的数据间隔
        private List<String> dataList;
        private String dataTime;
        private Long eventId;

        public String getBatteryLevel() {
            return batteryLevel;
        }

        public void setBatteryLevel(String batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public int getDataInterval() {
            return dataInterval;
        }

        public void setDataInterval(int dataInterval) {
            this.dataInterval = dataInterval;
        }

        public List<String> getDataList() {
            return dataList;
        }

        public void setDataList(List<String> dataList) {
            this.dataList = dataList;
        }

        public String getDataTime() {
            return dataTime;
        }

        public void setDataTime(String dataTime) {
            this.dataTime = dataTime;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        /**
         * Unboxes eventId, so setEventId must be called before this is read or a
         * NullPointerException results.
         */
        public long getEventId() {
            return eventId;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        /**
         * Also unboxes; setTestMemberId accepts a boxed Long, so passing null there makes this
         * getter throw as well.
         */
        public long getTestMemberId() {
            return testMemberId;
        }

        public void setTestMemberId(Long testMemberId) {
            this.testMemberId = testMemberId;
        }
    }
}
