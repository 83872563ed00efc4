/*
 * Request and answer shapes for listing test members. The request carries only the six envelope
 * fields and no body data; the answer, ResponseDataBean, wraps a status code, msg, seq, timestamp
 * and a list of Data records. Request setters return this for chaining, while the answer's setters
 * return void because a parser fills them one field at a time. The list's Data is a separate class
 * from TestMemberEditApi.Data, so any value moved between the two must be copied field by field.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Lists the account's test members.
 */
public class TestMemberListApi implements IRequestApi {

    /**
     * These six fields form the same envelope that the edit, trust-list and device requests in
     * this module carry.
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

    public TestMemberListApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public TestMemberListApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public TestMemberListApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TestMemberListApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TestMemberListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public TestMemberListApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        // This is the sibling of the edit path; only the last segment differs.
        return "/business_temp/v1/app/test_member/list";
    }

    /**
     * The answer; data is the list of test members.
     */
    public static class ResponseDataBean {
        /**
         * This is the server's status, paired with msg; nothing in this class checks it, so a
         * caller has to test it before using data.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * The list stays null if nothing sets it, and getData returns it as is, so a caller that
         * loops over it must check for null first.
         */
        private List<Data> data;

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

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }


        /**
         * One test member.
         */
        public static class Data {
            /**
             * id is a String here, the same type that TestMemberEditApi.Data.setId takes.
             */
            private String id;
            private String userId;
            private int userType;
            private String name;
            /**
             * This is a primitive int, so an answer without a sex reads as 0, whereas the edit
             * request uses a boxed Integer that can stay null.
             */
            private int sex;
            private String birth;
            private String photo;
            /**
             * The field, its getter and its setter all keep the spelling vaild.
             */
            private int vaild;
            /**
             * Both times are kept as raw Strings; nothing here parses them.
             */
            private String createTime;
            private String createUserId;
            private String updateTime;
            private String updateUserId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getBirth() {
                return birth;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getVaild() {
                return vaild;
            }

            public void setVaild(int vaild) {
                this.vaild = vaild;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }
        }
    }
}
