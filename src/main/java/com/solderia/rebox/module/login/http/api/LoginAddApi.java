/*
 * Request for the account-add path that getApi returns. It carries the account, the mobile number,
 * the password typed twice, the verification code, and the language, system type and type.
 * ResponseDataBean is the answer, with a status code, message, seq, timestamp and a Boolean
 * result. Request setters return this so they can chain.
 */
package com.solderia.rebox.module.login.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Registers an account with the verification code the server sent.
 */
public class LoginAddApi implements IRequestApi {

    private String account;
    /**
     * againPwd is stored beside password as given; nothing here checks that the two match.
     */
    private String againPwd;
    /**
     * The code is kept as a string, so leading zeros such as in 0123 are kept.
     */
    private String verificationCode;
    private String language;
    private String password;
    private String systemType;
    /**
     * type is a primitive, so it holds 0 unless setType is called.
     */
    private int type;
    private String mobile;

    public String getAccount() {
        return account;
    }

    public LoginAddApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAgainPwd() {
        return againPwd;
    }

    public LoginAddApi setAgainPwd(String againPwd) {
        this.againPwd = againPwd;
        return this;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public LoginAddApi setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public LoginAddApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginAddApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public LoginAddApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public int getType() {
        return type;
    }

    public LoginAddApi setType(int type) {
        this.type = type;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public LoginAddApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "/auth/v1/user/app/add";
    }

    /**
     * The answer; data tells whether the account was made.
     */
    public static class ResponseDataBean {
        /**
         * A status code to test before reading data, as the chart screen in this document does
         * with BaseApi.isRequestSuccess.
         */
        private int code;
        private String msg;
        private String seq;
        /**
         * timestamp is a primitive long and reads 0 when the answer has none.
         */
        private long timestamp;
        /**
         * Boxed Boolean, so it can be null as well as true or false; unboxing a null into a
         * boolean throws NullPointerException.
         */
        private Boolean data;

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

        public Boolean getData() {
            return data;
        }

        public void setData(Boolean data) {
            this.data = data;
        }
    }
}
