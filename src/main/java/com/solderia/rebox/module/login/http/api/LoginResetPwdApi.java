/*
 * Describes one call to the password-reset endpoint: callers fill the account, the new password
 * twice, the received verification code and the client details through chained setters, and the
 * HTTP library sends the object to the path from getApi. ResponseDataBean is the shape of the
 * reply, and its Boolean data reports the outcome.
 */
package com.solderia.rebox.module.login.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Sets a new password with the verification code the server sent.
 */
public class LoginResetPwdApi implements IRequestApi {

    /**
     * The accessor names differ from the field names: setAccount fills accountNo, setAgainPwd
     * fills confirmPassword and setCode fills smsVerifyCode. Anything that reads fields by name
     * sees these field names, not the accessor ones.
     */
    private String accountNo;
    private String confirmPassword;
    private String smsVerifyCode;
    private String language;
    private String password;
    private String systemType;
    /**
     * A primitive, so it is 0 unless setType is called.
     */
    private int type;

    public String getAccount() {
        return accountNo;
    }

    /**
     * Every setter here returns this, so a request can be built in one expression.
     */
    public LoginResetPwdApi setAccount(String accountNo) {
        this.accountNo = accountNo;
        return this;
    }

    public String getAgainPwd() {
        return confirmPassword;
    }

    public LoginResetPwdApi setAgainPwd(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }

    public String getCode() {
        return smsVerifyCode;
    }

    public LoginResetPwdApi setCode(String smsVerifyCode) {
        this.smsVerifyCode = smsVerifyCode;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public LoginResetPwdApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginResetPwdApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public LoginResetPwdApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public int getType() {
        return type;
    }

    public LoginResetPwdApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library adds it to the server address it is configured with.
        return "/auth/v1/user/app/resetPwd";
    }

    /**
     * The answer; data tells whether the password was changed.
     */
    public static class ResponseDataBean {
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Boxed, so it is null when the answer has no data; unboxing it straight into a boolean
         * then throws NullPointerException.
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
