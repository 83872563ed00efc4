/*
 * Describes one JSON POST that uploads collected device readings to the collector receive service,
 * along with the reply it expects. The outer object carries the request envelope (sequence, system
 * type, timestamp and user) plus a DataBean. That DataBean holds a type string and a list of
 * ReceiveDataBean entries, one per device upload. Callers fill it through the chained setters and
 * hand it to the HTTP library, which reads getHost, getApi and getBodyType to form the call. The
 * reply is read into ResponseDataBean.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.network.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Implements the host interface as well as the path interface, so this request names its own
 * server instead of relying on a shared default.
 */
public class CollectorDataApi implements IRequestApi, IRequestServer {

    private String seq;
    private String systemType;
    /**
     * Boxed Long, so it stays null until setTimestamp is called.
     */
    private Long timestamp;
    private String userId;
    private int userType;
    private DataBean data;

    @Override
    public String getHost() {
        // The debug flag picks the base address, one for debug builds and another otherwise, and
        // the chosen address is passed through ServerHost.of before use.
        return ServerHost.of(RequestServer.IS_DEBUG ? "https://app.collector.example" : "https://receive.collector.example");
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns this so the whole request can be built in one chained expression.
     */
    public CollectorDataApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public CollectorDataApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public CollectorDataApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public CollectorDataApi setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectorDataApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public CollectorDataApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        // Sends the fields as a JSON body, so the nested DataBean and its list go out as nested
        // objects and an array.
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // Path appended to the host above; CollectorDeviceStatusApi posts to this same path.
        return "/collector_receive/v1/data";
    }

    /**
     * Payload under the data key: a type string plus the list of per-device entries. Unlike the
     * outer class, its setters return void.
     */
    public static class DataBean {

        private String dataType;
        private List<ReceiveDataBean> receiveData;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public List<ReceiveDataBean> getReceiveData() {
            return receiveData;
        }

        public void setReceiveData(List<ReceiveDataBean> receiveData) {
            this.receiveData = receiveData;
        }

        /**
         * One device's upload entry, tying the readings in dataList to the device MAC, the event
         * and the test member, with dataInterval giving the gap between readings.
         */
        public static class ReceiveDataBean {

            private String deviceMac;
            private String dataTime;
            private int dataInterval; //数据间隔时间
            private String batteryLevel;
            /**
             * Boxed field, but the getter and setter below use primitive long.
             */
            private Long eventId;
            private Long testMemberId;
            private List<String> dataList;
            private int rssi;

            public int getRssi() {
                return rssi;
            }

            public void setRssi(int rssi) {
                this.rssi = rssi;
            }

            /**
             * Unboxes eventId, so calling this before setEventId throws NullPointerException.
             */
            public long getEventId() {
                return eventId;
            }

            public void setEventId(long eventId) {
                this.eventId = eventId;
            }

            public String getDeviceMac() {
                return deviceMac;
            }

            public void setDeviceMac(String deviceMac) {
                this.deviceMac = deviceMac;
            }

            public String getDataTime() {
                return dataTime;
            }

            public void setDataTime(String dataTime) {
                this.dataTime = dataTime;
            }

            public int getDataInterval() {
                return dataInterval;
            }

            public void setDataInterval(int dataInterval) {
                this.dataInterval = dataInterval;
            }

            public String getBatteryLevel() {
                return batteryLevel;
            }

            public void setBatteryLevel(String batteryLevel) {
                this.batteryLevel = batteryLevel;
            }

            public List<String> getDataList() {
                return dataList;
            }

            public void setDataList(List<String> dataList) {
                this.dataList = dataList;
            }

            /**
             * Unlike getEventId this returns the boxed value, so it is null when never set.
             */
            public Long getTestMemberId() {
                return testMemberId;
            }

            public void setTestMemberId(long testMemberId) {
                this.testMemberId = testMemberId;
            }
        }

    }

    /**
     * Reply body with an int code and message, a boolean data result, and seq and timestamp
     * fields. Timestamp here is an int, not the Long that the request sends.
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


}
