/*
 * Describes one request that asks for a verification code: account, buinessType and the client
 * details are set through chained setters and sent to the path from getApi. ResponseDataBean is
 * the shape of the reply, with a Boolean data flag.
 */
package com.solderia.rebox.module.login.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks the server to send a verification code to the account's phone; buinessType says what for (LoginApi's BUINESSTYPE values).
 */
public class LoginVerificationCodeApi implements IRequestApi {

    private String account;
    /**
     * A primitive int, so it reads 0 until setBuinessType is called.
     */
    private int buinessType;
    private String language;
    private String systemType;

    public String getAccount() {
        return account;
    }

    public LoginVerificationCodeApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getBuinessType() {
        return buinessType;
    }

    /**
     * Returns this, so setAccount, setBuinessType and the rest can be chained.
     */
    public LoginVerificationCodeApi setBuinessType(int buinessType) {
        this.buinessType = buinessType;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public LoginVerificationCodeApi setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getSystemType() {
        return systemType;
    }

    public LoginVerificationCodeApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    @Override
    public String getApi() {
        // Path only; the library joins it to the configured server address.
        return "/auth/v1/user/app/account/verification_code";
    }

    /**
     * The answer; data tells whether the code was sent.
     */
    public static class ResponseDataBean {
        /**
         * Filled when the answer is parsed; an int, so a missing code reads as 0.
         */
        private int code;
        private String msg;
        private String seq;
        private long timestamp;
        /**
         * Null when the answer carries no data, so check it before unboxing.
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
