/*
 * Describes the request and response of a call that asks the server for the latest software
 * version. A caller fills the request fields through chained setters, and the HTTP client sends
 * them to the relative path that getApi returns. The reply is read into ResponseDataBean: an
 * envelope of code, msg, seq and timestamp, plus a nested DataBean that describes one release with
 * its name, version, download URL, size, type and update level. Neither class checks or changes
 * any value; they only carry data between the caller and the client.
 */
package com.solderia.rebox.module.preview.otaupdate.http.api;

import com.hjq.http.config.IRequestApi;

public class GetLastVersionApi implements IRequestApi {

    /**
     * The request fields' names act as the parameter keys, so renaming one changes what is sent.
     */
    private String data;
    private String seq;
    private String systemType;
    private long timestamp;
    private String userId;
    private int userType;

    public String getData() {
        return data;
    }

    /**
     * Every request setter returns this so a request can be built in one expression. Fields that
     * are never set keep Java defaults: null for the strings and 0 for timestamp and userType.
     */
    public GetLastVersionApi setData(String data) {
        this.data = data;
        return this;

    }

    public String getSeq() {
        return seq;
    }

    public GetLastVersionApi setSeq(String seq) {
        this.seq = seq;
        return this;

    }

    public String getSystemType() {
        return systemType;
    }

    public GetLastVersionApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;

    }


    public long getTimestamp() {
        return timestamp;
    }

    public GetLastVersionApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;

    }

    public String getUserId() {
        return userId;
    }

    public GetLastVersionApi setUserId(String userId) {
        this.userId = userId;
        return this;

    }

    public int getUserType() {
        return userType;
    }

    public GetLastVersionApi setUserType(int userType) {
        this.userType = userType;
        return this;

    }

    @Override
    public String getApi() {
        // A relative path starting with a slash, resolved against whatever host the HTTP client is
        // configured with.
        return "/business_temp/v1/app/sys_version/last_version";
    }

    /**
     * Unlike the request, these setters return void. Nothing here interprets code or msg, so
     * callers must check code themselves before using data.
     */
    public final static class ResponseDataBean {

        private int code;
        /**
         * Holds the release details, and stays null if the reply has no data object.
         */
        private DataBean data;
        private String msg;
        private String seq;
        private long timestamp;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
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

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Primitive fields (swSize, swType, updateLevel) read as 0 when the reply omits them,
         * while the string fields stay null.
         */
        public static class DataBean {

            private String swCode;
            private String swDeliveryBy;
            private String swDeliveryDate;
            private String swDeliveryDescription;
            private String swName;
            private int swSize;
            private int swType;
            private String swUrl;
            private String swVersion;
            private int updateLevel;

            public String getSwCode() {
                return swCode;
            }

            public void setSwCode(String swCode) {
                this.swCode = swCode;
            }

            public String getSwDeliveryBy() {
                return swDeliveryBy;
            }

            public void setSwDeliveryBy(String swDeliveryBy) {
                this.swDeliveryBy = swDeliveryBy;
            }

            public String getSwDeliveryDate() {
                return swDeliveryDate;
            }

            public void setSwDeliveryDate(String swDeliveryDate) {
                this.swDeliveryDate = swDeliveryDate;
            }

            public String getSwDeliveryDescription() {
                return swDeliveryDescription;
            }

            public void setSwDeliveryDescription(String swDeliveryDescription) {
                this.swDeliveryDescription = swDeliveryDescription;
            }

            public String getSwName() {
                return swName;
            }

            public void setSwName(String swName) {
                this.swName = swName;
            }

            public int getSwSize() {
                return swSize;
            }

            public void setSwSize(int swSize) {
                this.swSize = swSize;
            }

            public int getSwType() {
                return swType;
            }

            public void setSwType(int swType) {
                this.swType = swType;
            }

            public String getSwUrl() {
                return swUrl;
            }

            public void setSwUrl(String swUrl) {
                this.swUrl = swUrl;
            }

            public String getSwVersion() {
                return swVersion;
            }

            public void setSwVersion(String swVersion) {
                this.swVersion = swVersion;
            }

            public int getUpdateLevel() {
                return updateLevel;
            }

            public void setUpdateLevel(int updateLevel) {
                this.updateLevel = updateLevel;
            }
        }
    }
}
