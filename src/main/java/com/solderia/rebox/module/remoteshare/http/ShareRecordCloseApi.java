/*
 * Describes the request that closes a share record: getApi gives the endpoint path, and the fields
 * hold the values sent with it. Each setter returns this, so a caller can chain them while filling
 * in the request. ResponseDataBean is the matching response shape, carrying a code, a message, a
 * seq, a timestamp and a boolean data result.
 */
package com.solderia.rebox.module.remoteshare.http;

import com.hjq.http.config.IRequestApi;

public class ShareRecordCloseApi implements IRequestApi {

    /**
     * The id of the share record to close; it is boxed, so it stays null until set.
     */
    private Long id;

    private String seq;

    private String systemType;

    private Long timestamp;

    private String userId;

    /**
     * A primitive int, so it is 0 when never set, unlike the boxed id and timestamp, which stay
     * null.
     */
    private int userType;


    @Override
    public String getApi() {
        return "/business_temp/v1/app/share_record/close";
    }

    public Long getId() {
        return id;
    }

    public ShareRecordCloseApi setId(Long id) {
        this.id = id;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ShareRecordCloseApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ShareRecordCloseApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public ShareRecordCloseApi setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ShareRecordCloseApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ShareRecordCloseApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }


    /**
     * 响应数据结构
     *
     */
    public final static class ResponseDataBean {

        private int code;
        /**
         * The boolean payload of the response, read through isData rather than a get method.
         */
        private boolean data;
        private String msg;
        private String seq;
        /**
         * Held as an int here, while the request's timestamp is a Long.
         */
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
