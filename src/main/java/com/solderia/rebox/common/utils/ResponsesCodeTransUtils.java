/*
 * Turns a numeric server response code into the Chinese message shown to the user. Codes 1000 to
 * 1020 have private constants, except 1011. The switch gives most of them their own text. Codes
 * 1004 and 1005 keep the starting "数据不存在！" text, and every unlisted code returns an empty string.
 */
package com.solderia.rebox.common.utils;

public class ResponsesCodeTransUtils {

    //成功
    private static final int SUCCESS = 1000;

    //系统异常
    private static final int SYSTEM_EXCEPTION = 1001;

    //参数错误
    private static final int ILLEGAL_ARGS_ERR = 1002;

    //业务数据验证未通过
    private static final int DATA_VERIFICATION_NOT_PASSED = 1003;

    //数据不存在
    private static final int DATA_NOT_FIND = 1004;

    //未登录
    private static final int NOT_LOGIN = 1005;

    //没有权限
    private static final int PERMISSIONS_NOT_PASSED = 1006;

    //参数绑定错误
    private static final int URL_NOT_FIND = 1007;

    //签名验证未通过
    private static final int SIGN_FAIL = 1008;

    //服务调用异常
    private static final int SERVICE_FAIL = 1009;

    //业务异常
    private static final int BIZ_FAIL = 1010;

    //token刷新失败
    private static final int TOKEN_REFRESH_FAIL = 1012;

    //验证码错误
    private static final int VERIFY_CODE_ERROR = 1013;

    //用户ID为空
    private static final int USER_ID_NULL = 1014;

    // 用户名或密码错误
    private static final int USER_PD_ERROR = 1015;

    //cosmos access_token 失效
    private static final int ACCESS_TOKEN_INVALID = 1016;

    //authorization_code 失效
    private static final int AUTH_CODE_INVALID = 1017;

    //cosmos refresh_token 失效
    private static final int REFRESH_TOKEN_INVALID = 1018;

    //用户ID错误
    private static final int USER_ID_ERROR = 1019;

    //用户不存在
    private static final int USER_ID_NOT_FOUND = 1020;

    /**
     * 获取响应码消息
     */
    public static String getCodeMessage(int msg) {
        // This starting value is only returned for 1004 and 1005. Every other listed code
        // overwrites it, and default replaces it with an empty string.
        String message = "数据不存在！";
        // The case labels can use the constants because they are private static final ints, which
        // count as compile-time constants.
        switch (msg) {
            case SUCCESS:
                message = "成功";
                break;
            case SYSTEM_EXCEPTION:
                message = "系统异常！";
                break;
            case ILLEGAL_ARGS_ERR:
                message = "参数错误";
                break;
            case DATA_VERIFICATION_NOT_PASSED:
                message = "业务数据验证未通过";
                break;
            // Both labels fall through to a bare break, so the not-logged-in code 1005 also
            // returns the data-not-found text.
            case DATA_NOT_FIND:
            case NOT_LOGIN:
                break;
            case PERMISSIONS_NOT_PASSED:
                message = "没有权限访问！";
                break;
            // Whatever the constant's name says, code 1007 returns the parameter-binding message.
            case URL_NOT_FIND:
                message = "参数绑定错误！";
                break;
            case SIGN_FAIL:
                message = "签名验证未通过";
                break;
            case SERVICE_FAIL:
                message = "服务调用异常";
                break;
            case BIZ_FAIL:
                message = "业务异常";
                break;
            // The constants jump from 1010 to 1012, so a code of 1011 goes to default.
            case TOKEN_REFRESH_FAIL:
                message = "token刷新失败";
                break;
            case VERIFY_CODE_ERROR:
                message = "验证码错误";
                break;
            case USER_ID_NULL:
                message = "用户ID为空！";
                break;
            case USER_PD_ERROR:
                message = "用户名或密码错误！";
                break;
            case ACCESS_TOKEN_INVALID:
                message = "cosmosAccessToken失效!";
                break;
            case AUTH_CODE_INVALID:
                message = "authorization_code失效!";
                break;
            case REFRESH_TOKEN_INVALID:
                message = "cosmosRefreshToken失效!";
                break;
            case USER_ID_ERROR:
                message = "用户ID错误！";
                break;
            case USER_ID_NOT_FOUND:
                message = "用户不存在！";
                break;
            // Unlisted codes such as 1011, 0 or -1 return "" and never null. Callers that need to
            // spot an unknown code must test for an empty string.
            default:
                message = "";
                break;
        }
        return message;
    }

}
