/*
 * Looks up several users in one call. The outer fields carry the caller's language, sequence,
 * system type, timestamp and user identity, and list carries the ids wanted. Setters return this
 * so the request can be built in one chain, and the library sends it to the path from getApi.
 * ResponseDataBean is the reply's shape: its data is a list of nested Data objects, one user each.
 */
package com.solderia.rebox.module.personalcenter.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Reads the users whose ids are listed.
 */
public class GetUserInfoApi implements IRequestApi {

    private String language;
    private String seq;
    private String systemType;
    /**
     * timestamp and userType are primitives and read 0 until set.
     */
    private long timestamp;
    /**
     * A String here, while the users in the answer carry userId as a long.
     */
    private String userId;
    private int userType;
    /**
     * The ids to look up, as boxed Longs; setList keeps the caller's list, not a copy, and it
     * stays null if never set.
     */
    private List<Long> list;

    public String getLanguage() {
        return language;
    }

    public GetUserInfoApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSeq() {
        return seq;
    }

    public GetUserInfoApi setSeq(String seq) {
        this.seq = seq;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public GetUserInfoApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public GetUserInfoApi setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public GetUserInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public GetUserInfoApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public List<Long> getList() {
        return list;
    }

    public GetUserInfoApi setList(List<Long> list) {
        this.list = list;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library puts the configured server address in front.
        return "/auth/v1/user/app/list";
    }

    /**
     * The answer; data is the users read.
     */
    public static class ResponseDataBean {
        /**
         * An int, so an answer without code reads 0.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Null when the answer has no data, so check it before iterating.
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
         * One user.
         */
        public static class Data {
            /**
             * Data is static, so it is created without a ResponseDataBean around it; its userId is
             * a long, 0 when absent.
             */
            private long userId;
            private String name;
            private String nickname;
            /**
             * sex and type are ints, so they are 0 when the answer leaves them out; their codes
             * are not defined in this class.
             */
            private int sex;
            /**
             * Kept as the string the server sends; nothing here parses it.
             */
            private String birth;
            private String mobile;
            /**
             * photo and the other String fields are null when the answer leaves them out.
             */
            private String photo;
            private String email;
            private String account;
            private int type;
            /**
             * A long, 0 when the answer omits it; no unit is set in this class.
             */
            private long createTime;

            public long getUserId() {
                return userId;
            }

            /**
             * The setters here return void, so they cannot be chained like the request's.
             */
            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
