/*
 * Describes the request that uploads one batch of usage events: sender details, a timestamp and
 * the batch itself, posted to the path getApi returns. Setters on the request and on TrackBean
 * return the object, so TrackUtils builds the whole request in one chained expression.
 * ReceiveDataBean's setters return nothing. TrackBean wraps the list of ReceiveDataBean entries
 * that form the batch.
 */
package com.solderia.rebox.common.tracking;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Sends the queued usage events (path named after the class).
 */
public class TrackBeanApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;
    /**
     * The batch; it stays null unless set through the one-argument constructor or setData.
     */
    private TrackBean data;

    public String getLanguage() {
        return language;
    }

    /**
     * Returns this, like every setter of this class, so the calls can be chained.
     */
    public TrackBeanApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TrackBeanApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TrackBeanApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * TrackUtils passes System.currentTimeMillis(), so the value is in milliseconds.
     */
    public TrackBeanApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TrackBeanApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * TrackUtils always sets this to 1.
     */
    public TrackBeanApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public TrackBean getData() {
        return data;
    }

    public TrackBeanApi setData(TrackBean data) {
        this.data = data;
        return this;
    }

    public TrackBeanApi() {
    }

    public TrackBeanApi(TrackBean data) {
        this.data = data;
    }

    @Override
    public String getApi() {
        // EasyHttp joins this path to the configured server's address to form the request URL.
        return "/business_temp/v1/app/track/add";
    }

    /**
     * The queued events.
     */
    public static class TrackBean {
        /**
         * TrackUtils sets this to a copy of the caller's buffer, so entries the caller adds later
         * do not change a request already built.
         */
        private List<ReceiveDataBean> receiveData;

        public List<ReceiveDataBean> getReceiveData() {
            return receiveData;
        }

        /**
         * Returns this for chaining, unlike the entry setters below.
         */
        public TrackBean setReceiveData(List<ReceiveDataBean> receiveData) {
            this.receiveData = receiveData;
            return this;
        }


        /**
         * One usage event: when, its type, its value and the measuring event it belongs to.
         */
        public static class ReceiveDataBean {
            /**
             * All four fields are strings, so the caller formats the time and the value before
             * queuing an entry.
             */
            private String time;
            private String msgType;
            private String receiveData;
            private String eventId;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getReceiveData() {
                return receiveData;
            }

            public void setReceiveData(String receiveData) {
                this.receiveData = receiveData;
            }

            public String getEventId() {
                return eventId;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            public ReceiveDataBean() {
            }

            /**
             * Leaves eventId null; the four-argument form also ties the entry to an event.
             */
            public ReceiveDataBean(String time, String msgType, String receiveData) {
                this.time = time;
                this.msgType = msgType;
                this.receiveData = receiveData;
            }

            public ReceiveDataBean(String time, String msgType, String receiveData, String eventId) {
                this.time = time;
                this.msgType = msgType;
                this.receiveData = receiveData;
                this.eventId = eventId;
            }
        }
    }
}
