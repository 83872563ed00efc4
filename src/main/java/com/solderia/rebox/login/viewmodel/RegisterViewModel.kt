/*
 * Runs phone-number registration against the backend. checkExitAccount asks whether the
 * DES-encrypted phone is already registered and, only when it is not, chains into
 * requestVerifyCode. registerUser sends the account, both passwords and the code. Each request
 * goes through retrofit(showLoading) with api, onSuccess and onFailed blocks, and reports its
 * outcome once through a ResponseMsgModel callback. No request state is kept between calls, so the
 * caller must hand the received code to registerUser.
 */
package com.solderia.rebox.login.viewmodel

import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel.ResponseMsgModel
import com.solderia.rebox.bean.login.RegisterReq
import com.solderia.rebox.bean.login.VerificationCodeReq
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.util.log.AppLog
import java.util.Locale

class RegisterViewModel : BaseRequestViewModel() {

    companion object {
        const val TAG = "RegisterViewModel"
    }


    /**
     * 验证账号是否已被注册，未注册时请求验证码
     *
     * @param phone String
     * @param callBck Function1<ResponseMsgModel, Unit>
     */
    fun checkExitAccount(
        phone: String,
        callBck: (ResponseMsgModel) -> Unit
    ) {
        // Only the encrypted phone, the fixed systemType string and type 1 are set here; every
        // other RegisterReq field keeps its default.
        val registerReq = RegisterReq(
            account = DESUtils.encrypt(phone),
            systemType = "REFRESH_TEMPERATURE",
            type = 1
        )
        retrofit(showLoading) {
            api {
                apiService.checkAccountExists(registerReq)
            }
            onSuccess {
                // The response's data is read as a Boolean. True means the account exists, so the
                // caller gets a failure with a fixed message and no code is requested.
                if (it.data as Boolean) {
                    callBck.invoke(ResponseMsgModel(isSuccess = false, code = it.code, msg = "账号已被注册！"))
                } else {
                    // On this path the outer request reports nothing itself. The caller's callback
                    // fires once, from the nested code request, with the same success flag, code
                    // and message.
                    requestVerifyCode(phone = phone) { responseMsgModel ->
                        if (responseMsgModel.isSuccess) {
                            callBck.invoke(
                                ResponseMsgModel(
                                    isSuccess = true,
                                    code = responseMsgModel.code,
                                    msg = responseMsgModel.msg
                                )
                            )
                        } else {
                            callBck.invoke(
                                ResponseMsgModel(
                                    isSuccess = false,
                                    code = responseMsgModel.code,
                                    msg = responseMsgModel.msg
                                )
                            )
                        }
                    }
                }
            }
            onFailed {
                // On failure the code comes from responseWrapper and is null when there is none.
                // The text comes from the exception's message.
                callBck.invoke(ResponseMsgModel(isSuccess = false, code = it.responseWrapper?.code, msg = it.message))
            }
        }
    }


    /**
     * 请求验证码
     *
     * @param phone String
     */
    private fun requestVerifyCode(
        phone: String,
        callBck: (ResponseMsgModel) -> Unit
    ) {
        // The language is the device's default locale language, such as "en", so the code message
        // can follow the user's language.
        val verificationCodeReq =
            VerificationCodeReq(
                account = DESUtils.encrypt(phone),
                buinessType = 1,
                language = Locale.getDefault().language,
                systemType = "REFRESH_TEMPERATURE"
            )
        retrofit(showLoading) {
            api {
                apiService.getVerifyCode(verificationCodeReq)
            }
            onSuccess {
                // The caller is notified before the log line, so logging has no effect on the
                // result.
                callBck.invoke(ResponseMsgModel(isSuccess = true, code = it.code, msg = it.msg))
                AppLog.i(TAG, "requestVerifyCode success")
            }
            onFailed {
                // The callback text uses it.msg, while the log below prints responseWrapper's msg,
                // so the two can differ.
                callBck.invoke(ResponseMsgModel(isSuccess = false, code = it.responseWrapper?.code, msg = it.msg))
                AppLog.i(TAG, "requestVerifyCode fail ${it.responseWrapper?.msg}")
            }
        }
    }


    /**
     * 注册
     *
     * @param phone String
     * @param password String
     * @param confirmPassword String
     * @param verificationCode String
     */
    fun registerUser(
        phone: String,
        password: String,
        confirmPassword: String,
        verificationCode: String,
        callBck: (ResponseMsgModel) -> Unit
    ) {
        // The arguments are positional and must stay in RegisterReq's constructor order. The phone
        // is encrypted twice, for the first and last slots. Both passwords are encrypted
        // separately, and the verification code is sent as typed.
        val registerReq = RegisterReq(
            DESUtils.encrypt(phone),
            DESUtils.encrypt(confirmPassword),
            verificationCode,
            Locale.getDefault().language,
            DESUtils.encrypt(password),
            "REFRESH_TEMPERATURE",
            1,
            DESUtils.encrypt(phone)
        )

        retrofit(showLoading) {
            api {
                apiService.registerUser(registerReq)
            }
            onSuccess {
                callBck.invoke(ResponseMsgModel(isSuccess = true, code = it.code, msg = it.msg))
                AppLog.i(TAG, "注册成功")
            }
            onFailed {
                // Here both code and message come from responseWrapper, so both are null when no
                // server response was wrapped.
                callBck.invoke(
                    ResponseMsgModel(
                        isSuccess = false,
                        code = it.responseWrapper?.code,
                        msg = it.responseWrapper?.msg
                    )
                )
                AppLog.i(TAG, "注册失败")
                // The wrapper message, the failure's own msg and the code are logged separately to
                // tell server rejections from local failures.
                AppLog.i(TAG, "registerUser fail responseWrapper msg:${it.responseWrapper?.msg}")
                AppLog.i(TAG, "registerUser fail it.msg:${it.msg}")
                AppLog.i(TAG, "registerUser fail code:${it.responseWrapper?.code}")
            }
        }
    }

}
