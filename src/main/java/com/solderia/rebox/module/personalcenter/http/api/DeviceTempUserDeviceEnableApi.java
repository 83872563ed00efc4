/*
 * Builds the request that turns a user's bound device on or off. The outer object carries the
 * caller's language, sequence, system type, timestamp and user identity, and DataBean names the
 * device and the wanted state. Both levels use setters that return this, so the whole request can
 * be built in one chain, and the library sends it to the path from getApi. ResponseDataBean is the
 * reply's shape, and its Boolean data reports the result.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Switches the user's bound device on or off.
 */
public class DeviceTempUserDeviceEnableApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    /**
     * Primitive fields such as timestamp and userType hold 0 until set.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * Null until setData is called; the device and the state live only in this object.
     */
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    public DeviceTempUserDeviceEnableApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public DeviceTempUserDeviceEnableApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public DeviceTempUserDeviceEnableApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DeviceTempUserDeviceEnableApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DeviceTempUserDeviceEnableApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public DeviceTempUserDeviceEnableApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public DeviceTempUserDeviceEnableApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library puts the configured server address in front.
        return "/business_temp/v1/app/device/temp/user_enable";
    }

    /**
     * The bound device and the wanted state.
     */
    public static class DataBean {
        /**
         * id and deviceId are separate longs, both 0 when not set.
         */
        private long id;
        private long deviceId;
        /**
         * Kept as the string the caller passes; no format is checked here.
         */
        private String deviceMac;
        /**
         * A primitive, so a DataBean built without setEnable asks for false.
         */
        private boolean enable;

        public long getId() {
            return id;
        }

        public DataBean setId(long id) {
            this.id = id;
            return this;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public DataBean setDeviceId(long deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public DataBean setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public boolean getEnable() {
            return enable;
        }

        public DataBean setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }
    }

    /**
     * The answer; data tells whether the state was changed.
     */
    public static class ResponseDataBean {
        /**
         * An int, so an answer without code reads 0.
         */
        private int code;
        private String msg;
        /**
         * Has the same name as the request's seq field, but nothing here links their values.
         */
        private String seq;
        private long timestamp;
        /**
         * Boxed, so it is null when the answer has no data; test it before treating it as a
         * boolean.
         */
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
