/*
 * Describes an EasyHttp request that sends a text string to the text content-censor endpoint under
 * the message_push path. The caller fills data, sequence, system type, timestamp, user id and user
 * type through chaining setters that return this. The nested ResponseDataBean receives the reply
 * as a code, a message, a sequence, a timestamp and a string data field holding the censor result.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

public class TextCensorApi implements IRequestApi {
    /**
     * The text to be checked, sent as given with no trimming or length check here.
     */
    private String data;
    private String seq;
    private String systemType;
    /**
     * Held as an int here, unlike the long timestamp in the delete requests.
     */
    private int timestamp;
    private String userId;
    private int userType;

    public String getData() {
        return data;
    }

    public TextCensorApi setData(String data) {
        this.data = data;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TextCensorApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TextCensorApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public TextCensorApi setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TextCensorApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TextCensorApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        // EasyHttp appends this relative path to the base address of the configured server.
        return "/message_push/v1/baidu/content_censor/text_censor";
    }

    /**
     * Same shape as the other response beans, except that data is a String rather than a boolean.
     */
    public final static class ResponseDataBean {
        private int code;
        /**
         * The censor result as returned; no parsing of its content happens in this class.
         */
        private String data;
        private String msg;
        private String seq;
        private int timestamp;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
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
