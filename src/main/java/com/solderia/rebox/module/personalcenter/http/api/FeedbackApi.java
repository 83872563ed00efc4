/*
 * Carries one feedback submission. The outer fields hold the caller's language, sequence, system
 * type, timestamp and user identity, and FeedbackData holds the type, text, phone and image
 * addresses. Both levels have setters that return this. The constructor taking FeedbackData fills
 * only data and leaves the other fields to the setters, and the library sends the object to the
 * path from getApi.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Sends the user's feedback (type, text, phone and image addresses).
 */
public class FeedbackApi implements IRequestApi {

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
     * Null after the no-argument constructor until setData is called.
     */
    private FeedbackData data;

    public String getLanguage() {
        return language;
    }

    public FeedbackApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public FeedbackApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public FeedbackApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public FeedbackApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public FeedbackApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public FeedbackApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public FeedbackData getData() {
        return data;
    }

    public FeedbackApi setData(FeedbackData data) {
        this.data = data;
        return this;
    }

    public FeedbackApi() {
    }

    /**
     * Stores the given object itself, not a copy, so later changes to it change this request's
     * data.
     */
    public FeedbackApi(FeedbackData data) {
        this.data = data;
    }

    @Override
    public String getApi() {
        // Path only; the library adds the configured server address in front.
        return "/business_temp/v1/app/feedback/add";
    }

    /**
     * The feedback; the server's answer is read into the same shape.
     */
    public static class FeedbackData {
        /**
         * A primitive, so it is 0 unless setType is called.
         */
        private int type;
        private String remarks;
        private String phone;
        /**
         * setImageList keeps the caller's list, not a copy; it stays null if never set.
         */
        private List<String> imageList;

        public int getType() {
            return type;
        }

        public FeedbackData setType(int type) {
            this.type = type;
            return this;
        }

        public String getRemarks() {
            return remarks;
        }

        public FeedbackData setRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public FeedbackData setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public FeedbackData setImageList(List<String> imageList) {
            this.imageList = imageList;
            return this;
        }
    }
}
