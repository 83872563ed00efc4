package com.solderia.rebox.module.devicebind.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Binds a device (by MAC or serial number) to the user.
 */
public class DeviceTempUserDeviceAddApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    public DeviceTempUserDeviceAddApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public DeviceTempUserDeviceAddApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public DeviceTempUserDeviceAddApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DeviceTempUserDeviceAddApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DeviceTempUserDeviceAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public DeviceTempUserDeviceAddApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public DeviceTempUserDeviceAddApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        return "/business_temp/v1/app/device/temp/user_add";
    }

    /**
     * The device to bind.
     */
    public static class DataBean {
        private String deviceMac;
        private String deviceSn;

        public String getDeviceMac() {
            return deviceMac;
        }

        public DataBean setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public DataBean setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
            return this;
        }
    }

    /**
     * The answer; data tells whether the device was bound.
     */
    public static class ResponseDataBean {
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        private Boolean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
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

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public Boolean getData() {
            return data;
        }

        public void setData(Boolean data) {
            this.data = data;
        }
    }
}
