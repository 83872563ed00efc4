/*
 * Request for the list of devices bound to the user, with the answer's shape. The request sends
 * only the six envelope fields. The answer's data is a list of DataBean, each holding two numeric
 * ids, a MAC string and a nickname. Request setters chain, while the answer's setters return void
 * because a parser fills them.
 */
package com.solderia.rebox.module.preview.devicebind.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Lists the devices bound to the user.
 */
public class CollectorUserDeviceListApi implements IRequestApi {

    /**
     * This is the same envelope that DeviceTempUserDeviceAddApi sends alongside its data.
     */
    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;

    public String getLanguage() {
        return language;
    }

    public CollectorUserDeviceListApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public CollectorUserDeviceListApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public CollectorUserDeviceListApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CollectorUserDeviceListApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectorUserDeviceListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public CollectorUserDeviceListApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        // This is the list counterpart of the user_add path that DeviceTempUserDeviceAddApi uses.
        return "/business_temp/v1/app/device/temp/user_list";
    }

    /**
     * The answer; data is the bound devices.
     */
    public static class ResponseDataBean {
        /**
         * This is the server's status, paired with msg; nothing in this class checks it.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * The list stays null if nothing sets it, so a caller must check for null before looping
         * over it.
         */
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }


        /**
         * One bound device.
         */
        public static class DataBean {
            /**
             * id and deviceId are two separate numbers; both are primitive longs, so values
             * missing from the answer read as 0.
             */
            private long id;
            private long deviceId;
            /**
             * The MAC is kept as a plain String, with no format check here.
             */
            private String deviceMac;
            private String nickname;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceMac() {
                return deviceMac;
            }

            public void setDeviceMac(String deviceMac) {
                this.deviceMac = deviceMac;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
