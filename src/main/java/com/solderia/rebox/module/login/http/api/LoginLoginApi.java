/*
 * Request for the sign-in path that getApi returns: account, password or code, the loginType that
 * picks between them, plus mobile, nickname, system type, language and type. ResponseDataBean
 * wraps the answer with a status code, message, seq and timestamp. Its DataBean holds the profile,
 * the access and refresh tokens and their time fields. Request setters return this for chaining;
 * the response classes use void setters.
 */
package com.solderia.rebox.module.login.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Signs in by password, verification code or WeChat (loginType, LoginApi's LOGINTYPE values); the answer carries the user and the tokens.
 */
public class LoginLoginApi implements IRequestApi {

    private String account;
    /**
     * password is held as a plain string; this class does nothing to it.
     */
    private String password;
    /**
     * A string in the request, unlike the int status code of the same name in the response.
     */
    private String code;
    /**
     * loginType and type are primitives, so leaving either unset gives 0.
     */
    private int loginType;
    private String mobile;
    /**
     * nickname is carried in the request next to the sign-in fields; the class sets no rule on
     * when it is filled.
     */
    private String nickname;
    private String systemType;
    private String language;
    private int type;

    public String getAccount() {
        return account;
    }

    /**
     * Each request setter returns the same object; e.g.
     * setAccount(a).setPassword(p).setLoginType(t) builds one request.
     */
    public LoginLoginApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LoginLoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public int getLoginType() {
        return loginType;
    }

    public LoginLoginApi setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public LoginLoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public LoginLoginApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public LoginLoginApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public LoginLoginApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public int getType() {
        return type;
    }

    public LoginLoginApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        // The same auth prefix as the account-add request in this document.
        return "/auth/v1/user/app/login";
    }

    /**
     * The answer; data is the signed-in user.
     */
    public static class ResponseDataBean {
        /**
         * Server status for the whole answer, checked before data is used, in the same way the
         * data report screen here tests its own code with BaseApi.isRequestSuccess.
         */
        private int code;
        private String msg;
        private String seq;
        /**
         * The timestamp is a primitive long and reads 0 if the answer has none.
         */
        private long timestamp;
        /**
         * Null until set, so a reader should check it before taking fields from it.
         */
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        /**
         * setData replaces the whole user object rather than merging fields.
         */
        public void setData(DataBean data) {
            this.data = data;
        }


        /**
         * The signed-in user and the session tokens.
         */
        public static class DataBean {
            /**
             * userId and systemId are longs; the chart screen in this document reads a long user
             * id from stored login data and sends it as a decimal string, e.g. 1024 as "1024".
             */
            private long userId;
            private long systemId;
            private String name;
            private String nickname;
            /**
             * sex and type are ints whose codes are not defined here; unset they read 0.
             */
            private int sex;
            /**
             * birth, height and weight are strings, so numbers must be parsed before any sum or
             * comparison, e.g. "170" needs Integer.parseInt.
             */
            private String birth;
            private String height;
            private String weight;
            /**
             * mobile appears in both the request and the user data, each a string.
             */
            private String mobile;
            /**
             * photo, email and the place fields are strings taken as given, with null when
             * missing.
             */
            private String photo;
            private String email;
            private String city;
            private String country;
            private String province;
            /**
             * appleId and wxAccount are kept as strings beside account; either can be null when
             * the answer leaves it out.
             */
            private String appleId;
            private String wxAccount;
            private String account;
            private int type;
            /**
             * Both tokens are held as given; this class does not check them or their expiry.
             */
            private String accessToken;
            private String refreshToken;
            /**
             * createTime, expireTime and expireTimeStr are strings while refreshTime is a long, so
             * they need converting before they can be compared.
             */
            private String createTime;
            /**
             * refreshTime is a primitive, so an answer without it reads 0.
             */
            private long refreshTime;
            private String expireTime;
            /**
             * expireTimeStr sits beside expireTime; the class does not tie the two together.
             */
            private String expireTimeStr;

            public long getUserId() {
                return userId;
            }

            /**
             * Setters here return nothing, so each value is set in its own statement.
             */
            public void setUserId(long userId) {
                this.userId = userId;
            }

            public long getSystemId() {
                return systemId;
            }

            public void setSystemId(long systemId) {
                this.systemId = systemId;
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

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getAppleId() {
                return appleId;
            }

            public void setAppleId(String appleId) {
                this.appleId = appleId;
            }

            public String getWxAccount() {
                return wxAccount;
            }

            public void setWxAccount(String wxAccount) {
                this.wxAccount = wxAccount;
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

            public String getAccessToken() {
                return accessToken;
            }

            public void setAccessToken(String accessToken) {
                this.accessToken = accessToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public long getRefreshTime() {
                return refreshTime;
            }

            public void setRefreshTime(long refreshTime) {
                this.refreshTime = refreshTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getExpireTimeStr() {
                return expireTimeStr;
            }

            public void setExpireTimeStr(String expireTimeStr) {
                this.expireTimeStr = expireTimeStr;
            }
        }
    }
}
