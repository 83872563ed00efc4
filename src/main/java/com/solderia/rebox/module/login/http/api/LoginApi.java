/*
 * Groups shared constants for login requests: login-method codes, verification-code purposes, a
 * user-type value and a system-type string.
 */
package com.solderia.rebox.module.login.http.api;

public class LoginApi {

    public static final int LoginLoginApi_LOGINTYPE_WX = 1; //登录方式:微信
    public static final int LoginLoginApi_LOGINTYPE_PASSWORD = 2; //登录方式:账号+密码
    public static final int LoginLoginApi_LOGINTYPE_VERIFICATIONCODE = 3; //登录方式:验证码
    /**
     * Codes 1 to 3 appear in both the login-method and the verification-code groups, so a bare
     * number does not tell which group it belongs to.
     */
    public static final int LoginVerificationCodeApi_BUINESSTYPE_REGISTER = 1; //验证码类型:注册
    public static final int LoginVerificationCodeApi_BUINESSTYPE_LOGIN = 2; //验证码类型:登录
    public static final int LoginVerificationCodeApi_BUINESSTYPE_RETRIEVEPASSWORD = 3; //验证码类型:找回密码
    public static final int TYPE = 1; //用户类型, 普通用户:1, 超级管理员:2, 管理员:3, 其他:4
    public static final String SYSTEMTYPE = "REFRESH_TEMPERATURE"; //系统类型

}
