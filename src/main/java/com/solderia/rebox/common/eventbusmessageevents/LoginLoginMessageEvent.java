/*
 * Delivers the outcome of a login request: a success flag, the LoginLoginApi response bean and an
 * exception. The constructor stores all three as given without checking that they agree, so the
 * flag should be tested before the bean or exception is read.
 */
package com.solderia.rebox.common.eventbusmessageevents;

import com.solderia.rebox.module.login.http.api.LoginLoginApi;

/**
 * 服务器登录事件
 */
public class LoginLoginMessageEvent extends MessageEvent {
    private boolean isRequestSuccess;
    private LoginLoginApi.ResponseDataBean bean;
    private Exception exception;
    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }

    public LoginLoginApi.ResponseDataBean getBean() {
        return bean;
    }

    public Exception getException() {
        return exception;
    }

    public LoginLoginMessageEvent(boolean isRequestSuccess, LoginLoginApi.ResponseDataBean bean, Exception exception) {
        this.isRequestSuccess = isRequestSuccess;
        this.bean = bean;
        this.exception = exception;
    }
}
