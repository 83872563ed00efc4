/*
 * Request for the trust-user list and the nested shape of its answer. The request carries only the
 * envelope fields. In the answer, data holds DataBean entries, each with a device nickname and a
 * list of DtoListBean accounts. DtoListBean has the same four fields as
 * TrustDeviceTrustManagerAdapter.Bean, so filling that adapter means copying each account across.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Lists the accounts the user's devices are shared with (path named after the class: V3 has no such list).
 */
public class TrustUserListApi implements IRequestApi {

    /**
     * These are the same envelope fields that the other list requests in this module send.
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

    public TrustUserListApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TrustUserListApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TrustUserListApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TrustUserListApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TrustUserListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TrustUserListApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        // This path sits under the same business_temp prefix as the test-member endpoints.
        return "/business_temp/v1/app/trust_user/list";
    }

    /**
     * The answer; data is one entry a device.
     */
    public static class ResponseDataBean {
        /**
         * code and msg are the server's status; the class leaves checking them to the caller.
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
         * A device and the accounts trusted with it.
         */
        public static class DataBean {
            /**
             * A device entry carries only this nickname, with no MAC or id, to tell it apart.
             */
            private String nickname;
            /**
             * This inner list can also be null or empty, for example for a device that no account
             * has been trusted with, and it needs its own check.
             */
            private List<DtoListBean> list;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public List<DtoListBean> getList() {
                return list;
            }

            public void setList(List<DtoListBean> list) {
                this.list = list;
            }


            /**
             * One trusted account.
             */
            public static class DtoListBean {
                /**
                 * id, trustUserId, trustAccount and time line up one to one with
                 * TrustDeviceTrustManagerAdapter.Bean.
                 */
                private String id;
                private String trustUserId;
                private String trustAccount;
                /**
                 * The time is kept as a String, and the trust adapter shows it exactly as
                 * received.
                 */
                private String time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTrustUserId() {
                    return trustUserId;
                }

                public void setTrustUserId(String trustUserId) {
                    this.trustUserId = trustUserId;
                }

                public String getTrustAccount() {
                    return trustAccount;
                }

                public void setTrustAccount(String trustAccount) {
                    this.trustAccount = trustAccount;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
