/*
 * Builds a request for one device's readings over a time window and describes the list that comes
 * back. The caller fills the shared envelope and a DataBean with the device MAC and the start and
 * end times, then reads ResponseDataBean.data, where each element pairs a timestamp string x with
 * a temperature string y.
 */
package com.solderia.rebox.module.temperaturemeasure.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Reads a device's readings between two times (path named after the class: V3 has no such list).
 */
public class CollectorDataListApi implements IRequestApi {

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

    public CollectorDataListApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public CollectorDataListApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public CollectorDataListApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CollectorDataListApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectorDataListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public CollectorDataListApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public CollectorDataListApi setData(DataBean data) {
        this.data = data;
        return this;
    }

    @Override
    public String getApi() {
        return "/business_temp/v1/app/collector/data_list";
    }

    /**
     * The device and the time range.
     */
    public static class DataBean {
        /**
         * No MAC normalisation happens here; MacFormatUtil.macRemoveDelimiter or formatToMac can
         * produce either form before it is set.
         */
        private String deviceMac;
        /**
         * Both bounds are plain strings passed through unchanged, with no format check, so a
         * mismatch only shows up in the server's answer.
         */
        private String startTime;
        private String endTime;

        public String getDeviceMac() {
            return deviceMac;
        }

        public DataBean setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public String getStartTime() {
            return startTime;
        }

        public DataBean setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }
    }

    /**
     * The answer; data is the readings.
     */
    public static class ResponseDataBean {
        /**
         * code and msg describe the outcome; this class attaches no meaning to particular code
         * values.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * May be null if the answer carries no data field, so callers check it before iterating.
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
         * One reading.
         */
        public static class DataBean {
            /** The reading's time, "yyyy-MM-dd HH:mm:ss". */
            private String x;
            /** The temperature. */
            private String y;

            /**
             * The reading class has getters only, so its values arrive solely through reflective
             * deserialization of the answer; y is a String, so a caller parses it, e.g.
             * Double.parseDouble("36.5") gives 36.5, and a non-numeric value throws
             * NumberFormatException there.
             */
            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
