/*
 * Builds one image-check request. The outer fields carry the caller's language, sequence, system
 * type, timestamp and user identity, and DataBean names the image by address and name. Setters on
 * both levels return this so the request can be built in one chain, and the library sends it to
 * the path from getApi. ResponseDataBean is the reply's shape; its data is a String, not a Boolean
 * as in the other calls here.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks the censor service whether an uploaded image (its address and name) may be shown.
 */
public class ImgCensorApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    /**
     * timestamp and userType are primitives and read 0 until set.
     */
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * Null until setData is called; without it the request names no image.
     */
    private DataBean data;

    public String getLanguage() {
        return language;
    }

    public ImgCensorApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public ImgCensorApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public ImgCensorApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ImgCensorApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ImgCensorApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public ImgCensorApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public ImgCensorApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library adds the configured server address in front.
        return "/message_push/v1/baidu/content_censor/img_censor";
    }

    /**
     * The image to check.
     */
    public static class DataBean {
        /**
         * Both strings are kept as given; nothing here checks that imgUrl is a well-formed
         * address.
         */
        private String imageName;
        private String imgUrl;

        public String getImageName() {
            return imageName;
        }

        public DataBean setImageName(String imageName) {
            this.imageName = imageName;
            return this;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public DataBean setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }
    }

    /**
     * The answer; data is the verdict.
     */
    public static class ResponseDataBean {
        /**
         * An int, so an answer without code reads 0.
         */
        private int code;
        private String msg;
        private String seq;
        /**
         * A long, so it reads 0 when the answer omits it.
         */
        private long timestamp;
        /**
         * Kept as the raw string the server sends; nothing here parses it, and it is null when
         * absent.
         */
        private String data;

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
