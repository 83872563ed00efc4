/*
 * Describes a JSON POST that reports a collector device's running state, along with the reply it
 * expects. It uses the same envelope as the readings upload (sequence, system type, timestamp,
 * user and a data wrapper) and posts to the same path. Its wrapper's list holds
 * DeviceStatusDataBean entries instead of readings; these carry the status code, device and system
 * names, app and firmware versions, and rssi. Callers build it with the chained setters and pass
 * it to the HTTP library, which takes host, path and body type from the overrides. The reply is
 * read into ResponseDataBean.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.solderia.rebox.network.ServerHost;

import java.util.List;

//采集设备运行状态发送
public class CollectorDeviceStatusApi implements IRequestApi, IRequestServer {

    /**
     * Envelope fields serialized next to data in the JSON body; timestamp is a boxed Long and
     * stays null until set.
     */
    private String seq;
    private String systemType;
    private Long timestamp;
    private String userId;
    private int userType;
    private DataBean data;

    @Override
    public String getHost() {
        // Always the same host with no debug switch, unlike CollectorDataApi; the address still
        // goes through ServerHost.of.
        return ServerHost.of("https://receive.collector.example");
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns this so the request can be built in one chained expression.
     */
    public CollectorDeviceStatusApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public CollectorDeviceStatusApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public CollectorDeviceStatusApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public CollectorDeviceStatusApi setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectorDeviceStatusApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public CollectorDeviceStatusApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        // JSON body, so the receiveData list is sent as an array of objects.
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // Same path as CollectorDataApi; the two requests differ only in how the host is chosen
        // and in what the data list holds.
        return "/collector_receive/v1/data";
    }

    /**
     * Wrapper under the data key; its setters return void, so it is filled field by field rather
     * than chained.
     */
    public static class DataBean {

        private String dataType;
        private List<DeviceStatusDataBean> receiveData;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public List<DeviceStatusDataBean> getReceiveData() {
            return receiveData;
        }

        public void setReceiveData(List<DeviceStatusDataBean> receiveData) {
            this.receiveData = receiveData;
        }

        //外面是list 里面才是DeviceStatusDataBean
        public static class DeviceStatusDataBean {
            private String deviceMac;
            /**
             * Primitive long, so an unset event id defaults to 0 rather than null.
             */
            private long eventId;
            private String dataTime;
            /**
             * Plain int status code; nothing in this class limits it to a set of values.
             */
            private int collectorStatus;
            private String collectorDevice;
            private String collectorDeviceSystem;
            private String appSystem;
            private String firmwareSystem;  //固件版本
            private int rssi;

            public String getDeviceMac() {
                return deviceMac;
            }

            public void setDeviceMac(String deviceMac) {
                this.deviceMac = deviceMac;
            }

            public long getEventId() {
                return eventId;
            }

            public void setEventId(long eventId) {
                this.eventId = eventId;
            }

            public String getDataTime() {
                return dataTime;
            }

            public void setDataTime(String dataTime) {
                this.dataTime = dataTime;
            }

            public int getCollectorStatus() {
                return collectorStatus;
            }

            public void setCollectorStatus(int collectorStatus) {
                this.collectorStatus = collectorStatus;
            }

            public String getCollectorDevice() {
                return collectorDevice;
            }

            public void setCollectorDevice(String collectorDevice) {
                this.collectorDevice = collectorDevice;
            }

            public String getCollectorDeviceSystem() {
                return collectorDeviceSystem;
            }

            public void setCollectorDeviceSystem(String collectorDeviceSystem) {
                this.collectorDeviceSystem = collectorDeviceSystem;
            }

            public String getAppSystem() {
                return appSystem;
            }

            public void setAppSystem(String appSystem) {
                this.appSystem = appSystem;
            }

            public String getFirmwareSystem() {
                return firmwareSystem;
            }

            public void setFirmwareSystem(String firmwareSystem) {
                this.firmwareSystem = firmwareSystem;
            }

            public int getRssi() {
                return rssi;
            }

            public void setRssi(int rssi) {
                this.rssi = rssi;
            }
        }
    }

    /**
     * Reply shape that matches CollectorDataApi.ResponseDataBean field for field: int code,
     * boolean data, msg, seq and an int timestamp.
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
