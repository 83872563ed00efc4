/*
 * Describes one backend request: getApi supplies the endpoint path to the BaseApi machinery, and
 * the nested Data class mirrors the reply, which is a status code and message plus a list of event
 * records, one per device.
 */
package com.solderia.rebox.bean;

import com.solderia.rebox.common.http.api.BaseApi;

import java.util.List;

/**
 * The signed-in user's latest event per device.
 */
public class LastUserEvent extends BaseApi {

    @Override
    public String getApi() {
        // A path, not a full address.
        return "/business_temp/v1/app/collector/last_user_event";
    }

    public static class Data {

        private int code;
        private String msg;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private long id;
            private String deviceMac;
            /**
             * testMemberId and endTime are boxed, so they can be null, whereas the primitive id,
             * status and createTime cannot be null and default to 0.
             */
            private Long testMemberId;
            private int status;
            private Long endTime;
            private long createTime;

            public long getId() {
                return id;
            }

            public String getDeviceMac() {
                return deviceMac;
            }

            public Long getTestMemberId() {
                return testMemberId;
            }

            public int getStatus() {
                return status;
            }

            public Long getEndTime() {
                return endTime;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
