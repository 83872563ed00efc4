/*
 * Describes an EasyHttp request to the temporary-device user-delete endpoint. It carries a list of
 * Long values along with system type, sequence, timestamp, user id and user type, and its setters
 * chain by returning this. The nested ResponseDataBean is a plain bean that a JSON parser fills
 * from the reply: a code, a boolean result, a message, a sequence and a timestamp.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public  class DeviceTempUserDeviceDelApi implements IRequestApi {

    private String systemType;
    /**
     * Boxed Long elements; the list reference is stored as passed, not copied here.
     */
    private List<Long> list;
    private String seq;
    /**
     * Boxed types, so these stay null until their setters are called.
     */
    private Long timestamp;
    private String userId;
    private Integer userType;

    public String getSystemType() {
        return systemType;
    }

    public DeviceTempUserDeviceDelApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public List<Long> getList() {
        return list;
    }

    public DeviceTempUserDeviceDelApi setList(List<Long> list) {
        this.list = list;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public DeviceTempUserDeviceDelApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    /**
     * Returns null if setTimestamp was never called.
     */
    public Long  getTimestamp() {
        return timestamp;
    }

    public DeviceTempUserDeviceDelApi setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DeviceTempUserDeviceDelApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Unboxes the Integer field, so calling this before setUserType throws NullPointerException.
     */
    public int getUserType() {
        return userType;
    }

    public DeviceTempUserDeviceDelApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        return "/business_temp/v1/app/device/temp/user_delete";
    }

    /**
     * 服务器返回数据bean类
     */
    public final static class ResponseDataBean {

        private int code;
        /**
         * Boolean outcome of the delete; false is also the value when the reply omits it.
         */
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
