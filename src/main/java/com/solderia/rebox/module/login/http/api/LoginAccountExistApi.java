/*
 * Describes the account-exist request for the HTTP library's IRequestApi interface, with getApi
 * giving the endpoint path. Chained setters fill user fields, and setAccount, setAgainPwd,
 * setMobile and setPassword keep only the DESUtils.encrypt result, never the plain text.
 * ResponseDataBean models the reply: a numeric code, a boolean data flag, a message, a sequence
 * string and an int timestamp.
 */
package com.solderia.rebox.module.login.http.api;

import com.solderia.rebox.common.utils.DESUtils;
import com.hjq.http.config.IRequestApi;

public class LoginAccountExistApi implements IRequestApi {
    public LoginAccountExistApi() {

    }

    @Override
    public String getApi() {
        return "/auth/v1/user/app/exit/account";
    }

    /**
     * Only systemId and nickname have getters in this class; every other field can only be written
     * through its setter.
     */
    private Integer systemId;
    private String nickname;
    private String account;
    private String againPwd;
    private Long departId;
    private String departName;
    private String email;
    private Long expireTime;
    private String memos;
    private String mobile;
    private String name;
    private String password;
    private String systemType;
    private Integer type;
    private String verificationCode;
    private String wxAccount;

    public Integer getSystemId() {
        return systemId;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * LoginAccountExistApi().setAccount(a).setPassword(p) yields one object with both fields set.
     */
    public LoginAccountExistApi setSystemId(Integer systemId) {
        this.systemId = systemId;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public LoginAccountExistApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * The plain value is assigned first and then overwritten by DESUtils.encrypt(account), so the
     * field ends up holding only the encrypted text.
     */
    public LoginAccountExistApi setAccount(String account) {
        this.account = account;
        this.account = DESUtils.encrypt(account);
        return this;
    }

    /**
     * Same two-step assignment as setAccount: againPwd keeps only the encrypted form.
     */
    public LoginAccountExistApi setAgainPwd(String againPwd) {
        this.againPwd = againPwd;
        this.againPwd = DESUtils.encrypt(againPwd);
        return this;
    }

    public LoginAccountExistApi setDepartId(Long departId) {
        this.departId = departId;
        return this;
    }

    public LoginAccountExistApi setDepartName(String departName) {
        this.departName = departName;
        return this;
    }

    public LoginAccountExistApi setEmail(String email) {
        this.email = email;
        return this;
    }

    public LoginAccountExistApi setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public LoginAccountExistApi setMemos(String memos) {
        this.memos = memos;
        return this;
    }

    /**
     * mobile is also kept only in encrypted form, unlike email and wxAccount, which are stored as
     * given.
     */
    public LoginAccountExistApi setMobile(String mobile) {
        this.mobile = mobile;
        this.mobile = DESUtils.encrypt(mobile);
        return this;
    }

    public LoginAccountExistApi setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * password follows the same pattern and keeps only the encrypted form.
     */
    public LoginAccountExistApi setPassword(String password) {
        this.password = password;
        this.password = DESUtils.encrypt(password);
        return this;
    }

    public LoginAccountExistApi setSystemType(String systemType) {
        this.systemType = systemType;
        return this;
    }

    public LoginAccountExistApi setType(Integer type) {
        this.type = type;
        return this;
    }

    public LoginAccountExistApi setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public LoginAccountExistApi setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
        return this;
    }

    public static class ResponseDataBean {
        /**
         * code is a primitive int, so it reads 0 when it was never set.
         */
        private int code;
        /**
         * data is a primitive boolean, so isData returns false when no value was ever set.
         */
        private boolean data;
        private String msg;
        private String seq;
        private int timestamp;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isData() {
            return data;
        }

        public void setData(boolean data) {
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

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }


}
