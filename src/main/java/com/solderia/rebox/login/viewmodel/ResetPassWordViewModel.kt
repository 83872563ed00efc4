/*
 * Wraps three account-recovery server calls: checking that a phone account exists, requesting an
 * SMS code, and submitting a new password. Each method encrypts the phone number, and any
 * passwords, with DESUtils and tags the request with systemType "REFRESH_TEMPERATURE". It then
 * runs the request through the inherited retrofit block using the shared showLoading flag. Both
 * outcomes are turned into a ResponseMsgModel and passed to the caller's callback, so callers
 * branch on isSuccess instead of catching errors. The reset request expects the SMS code that the
 * server sends after requestVerifyCode.
 */
package com.solderia.rebox.login.viewmodel

import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel
import com.solderia.rebox.bean.login.RegisterReq
import com.solderia.rebox.bean.login.ResetPasswordReq
import com.solderia.rebox.bean.login.VerificationCodeReq
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.util.log.AppLog
import java.util.Locale

/*
 *   @class_name : ResetPassWordViewModel
 *   @describe : 重置密码时的请求类
 */
class ResetPassWordViewModel : BaseRequestViewModel() {

    companion object {
        /**
         * Log tag used by the success and failure lines in the verification-code and reset
         * methods.
         */
        const val TAG = "ResetPassWordViewModel"
    }

    /**
     * 查询账号是否存在，data 为 true 表示账号已存在，false 表示不存在
     * @param callBck Function1<BaseViewModel.ResponseMsgModel, Unit>
     */
    fun checkExitAccount(phone: String, callBck: (BaseViewModel.ResponseMsgModel) -> Unit) {
        //request
        val req = RegisterReq(
            account = DESUtils.encrypt(phone),
            systemType = "REFRESH_TEMPERATURE",
            type = 1
        )
        retrofit(showLoading) {
            api { apiService.checkAccountExists(req) }
            onSuccess {
                // A reset needs an existing account, so data true becomes isSuccess true with the
                // server message. Data false becomes isSuccess false with a fixed prompt to
                // register, even though the call itself succeeded.
                if (it.data) {
                    callBck(
                        BaseViewModel.ResponseMsgModel(
                            isSuccess = true,
                            code = it.code,
                            msg = it.msg
                        )
                    )
                } else {
                    //用户不存在
                    callBck(
                        BaseViewModel.ResponseMsgModel(
                            isSuccess = false,
                            code = it.code,
                            msg = "用户不存在，请进行注册"
                        )
                    )
                }
            }
            // Transport or server errors land here; code is null when the error has no
            // responseWrapper, and the text comes from the exception's message.
            onFailed {
                callBck(
                    BaseViewModel.ResponseMsgModel(
                        isSuccess = false,
                        code = it.responseWrapper?.code,
                        msg = it.message
                    )
                )
            }
        }
    }

    /**
     * 获取验证码
     * @param callBck Function1<BaseViewModel.ResponseMsgModel, Unit>
     */
    fun requestVerifyCode(phone: String, callBck: (BaseViewModel.ResponseMsgModel) -> Unit) {
        // Only the phone is encrypted here; buinessType 3 and the device's ISO language code, for
        // example "en" from Locale.getDefault(), are sent as plain values.
        val req = VerificationCodeReq(
            account = DESUtils.encrypt(phone),
            buinessType = 3,
            language = Locale.getDefault().language,
            systemType = "REFRESH_TEMPERATURE"
        )
        retrofit(showLoading) {
            api {
                apiService.getVerifyCode(req)
            }
            onSuccess {
                callBck(
                    BaseViewModel.ResponseMsgModel(
                        isSuccess = true,
                        code = it.code,
                        msg = it.msg
                    )
                )
                AppLog.i(TAG, "requestVerifyCode success")
            }
            onFailed {
                callBck(
                    BaseViewModel.ResponseMsgModel(
                        isSuccess = false,
                        code = it.responseWrapper?.code,
                        msg = it.msg
                    )
                )
                // Logs the wrapper's message, which can differ from the it.msg given to the
                // callback; the template prints "null" when there is no wrapper.
                AppLog.i(TAG, "requestVerifyCode fail ${it.responseWrapper?.msg}")
            }
        }
    }


    /**
     *
     * @param phone String  手机号码
     * @param password String  新密码
     * @param confirmPassword String  确认密码（与新密码相同）
     * @param verificationCode String  手机验证码，由"获取手机号码的验证码"获得
     * @param callBck Function1<BaseViewModel.ResponseMsgModel, Unit>
     */
    fun resetPassWord(
        phone: String,
        password: String,
        confirmPassword: String,
        verificationCode: String,
        callBck: (BaseViewModel.ResponseMsgModel) -> Unit
    ) {
        //request
        val req = ResetPasswordReq(
            accountNo = DESUtils.encrypt(phone),
            confirmPassword = DESUtils.encrypt(confirmPassword),
            smsVerifyCode = verificationCode,  //手机验证码，由"获取手机号码的验证码"获得
            language = Locale.getDefault().language,
            password = DESUtils.encrypt(password),
            "REFRESH_TEMPERATURE",
            1
        )
        // The request above encrypts password and confirmPassword separately but never compares
        // them here, and it sends the SMS code unencrypted. Its last two arguments are passed by
        // position, so they fill the constructor's sixth and seventh parameters.
        retrofit(showLoading) {
            api {
                apiService.resetPwd(req)
            }
            onSuccess {
                callBck(
                    BaseViewModel.ResponseMsgModel(
                        isSuccess = true,
                        code = it.code,
                        msg = it.msg
                    )
                )
                AppLog.i(TAG, "resetPassWord success")
            }
            // As in the other methods, a failure without a responseWrapper reaches the callback
            // with a null code.
            onFailed {
                callBck(
                    BaseViewModel.ResponseMsgModel(
                        isSuccess = false,
                        code = it.responseWrapper?.code,
                        msg = it.msg
                    )
                )
                AppLog.i(TAG, "resetPassWord fail ${it.responseWrapper?.msg}")
            }
        }
    }
}
