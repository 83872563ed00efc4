/*
 * Drives the login screen's network work. It builds login, verification-code, account-existence
 * and delete-account requests, sends them through the inherited retrofit helper with the shared
 * showLoading flag, and reports each result to the caller as a ResponseMsgModel. Phone numbers,
 * passwords and account ids pass through DESUtils.encrypt before they go into a request. A
 * successful login stores the returned user data in SpMMKV, and logout later reads it back. The
 * WeChat path runs in order: getWeChatAccessToken, then getWeChatUserInfo with that token, then
 * checkWeChatAccountIsBinding with the user's unionid, and finally startLogin with the prepared
 * LoginReq, which also navigates onward through loginToActivity.
 */
package com.solderia.rebox.login.viewmodel

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.solderia.rebox.base.BaseRequestViewModel
import com.solderia.rebox.base.BaseViewModel.ResponseMsgModel
import com.solderia.rebox.bean.login.DeleteAccountRequest
import com.solderia.rebox.bean.login.LoginReq
import com.solderia.rebox.bean.login.RegisterReq
import com.solderia.rebox.bean.login.VerificationCodeReq
import com.solderia.rebox.bean.wx.WxAccessToken
import com.solderia.rebox.bean.wx.WxUserInfo
import com.solderia.rebox.extensions.closeNow
import com.solderia.rebox.guide.activity.PreUseTipActivity
import com.solderia.rebox.main.HomeActivity
import com.solderia.rebox.network.ServerHost
import com.solderia.rebox.util.DESUtils
import com.solderia.rebox.ble.util.GsonUtil
import com.solderia.rebox.util.log.AppLog
import com.solderia.rebox.util.mkkv.SpMMKV
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import okhttp3.Call
import okhttp3.Response
import java.util.Locale

/**
 * @desc : 登录页面 ViewModel
 */
class LoginViewModel : BaseRequestViewModel() {

    /**
     * Sends a deleteAccount request built from the stored login user. Both callbacks receive a
     * ResponseMsgModel whose first field tells success from failure.
     */
    fun logout(onSuccess:(msg: ResponseMsgModel) -> Unit, onFailure: (msg: ResponseMsgModel) -> Unit) {
        // The stored userId fills the first two fields. With no stored user, the ?. chain yields
        // null and toString() turns it into the text "null". The type field falls back to 0.
        val deleteAccountRequest = DeleteAccountRequest(
            SpMMKV.loginUserInfo?.userId.toString(),
            SpMMKV.loginUserInfo?.userId.toString(),
            SpMMKV.loginUserInfo?.type?:0,
            "",
            Locale.getDefault().language,
            "REFRESH_TEMPERATURE",
            System.currentTimeMillis()
        )
        retrofit(showLoading) {
            api {
                apiService.deleteAccount(deleteAccountRequest)
            }
            onSuccess {
                onSuccess(
                    ResponseMsgModel(
                        true,
                        it.code,
                        it.msg
                    )
                )
            }
            // On failure the code comes from the response wrapper when there is one, but the
            // message comes from the exception rather than the wrapper.
            onFailed {
                AppLog.i(TAG, "requestLoginApp fail ${it.responseWrapper?.msg}")
                onFailure(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code ,
                        it.message)
                )
            }
        }
    }

    /** 登录 */
    fun requestLoginApp(
        password: String? = null,
        code: String? = null,
        phone: String,
        loginType: Int,
        callback: (msg: ResponseMsgModel) -> Unit) {
        // Only fields whose arguments are non-null are set, so a password login leaves code unset
        // and a code login leaves password unset. The phone is encrypted once, and that same
        // ciphertext is used for both account and mobile.
        val req = LoginReq().apply {
            if (password != null) {
                this.password = DESUtils.encrypt(password)
            }
            if (code != null) {
                this.code = code
            }
            this.loginType = loginType
            this.systemType = "REFRESH_TEMPERATURE" //系统类型
            this.language = Locale.getDefault().language
            this.type = 1
            this.account = DESUtils.encrypt(phone)
            this.mobile = this.account
        }
        retrofit(showLoading) {
            api {
                apiService.login(req)
            }
            onSuccess {
                // The user data is stored before the callback runs, so a callback that reads
                // SpMMKV already sees the new login.
                SpMMKV.putLoginUserInfo(it.data)
                AppLog.i(TAG, "requestLoginApp success")
                callback(
                    ResponseMsgModel(
                        true,
                        it.code,
                        it.msg
                    )
                )
            }
            onFailed {
                // Codes 1013 and 1015 only choose a different log message (verification code error
                // and password error). Every failure reaches the callback the same way.
                when (it.responseWrapper?.code) {
                    (1013) -> {
                        AppLog.i(TAG, "requestLoginApp fail 验证码错误")
                    }
                    (1015) -> {
                        AppLog.i(TAG, "requestLoginApp fail 密码错误")
                    }
                    else -> {
                        AppLog.i(TAG, "requestLoginApp fail ${it.responseWrapper?.msg}")
                    }
                }
                // A missing wrapper gives code -1, and the message falls back to the exception's
                // message.
                callback(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code ?: -1,
                        it.responseWrapper?.msg ?: it.message)
                )
            }
        }
    }

    /** 获取验证码 */
    fun requestVerifyCode(phone: String, callback: (msg: ResponseMsgModel) -> Unit) {
        // The positional arguments are the encrypted phone, the fixed value 2, the device language
        // and the system type string.
        val req = VerificationCodeReq(
            DESUtils.encrypt(phone),
            2,
            Locale.getDefault().language,
            "REFRESH_TEMPERATURE")
        retrofit(showLoading) {
            api {
                apiService.getVerifyCode(req)
            }
            onSuccess {
                callback(
                    ResponseMsgModel(
                        true,
                        it.code,
                        it.msg
                    )
                )
                AppLog.i(TAG, "requestVerifyCode success")
            }
            // Unlike requestLoginApp, code and message stay null here when there is no response
            // wrapper.
            onFailed {
                callback(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code,
                        it.responseWrapper?.msg ) )
                AppLog.i(TAG, "requestVerifyCode fail ${it.responseWrapper?.msg}")
            }
        }
    }

    /**
     * On first use (getFirsUseApp returns false) this opens PreUseTipActivity, otherwise
     * HomeActivity, with no transition animation, and then closes the current activity with
     * closeNow. If context is not an AppCompatActivity, nothing happens beyond the auto-login
     * flag.
     */
    fun loginToActivity(context: Context, isAutoLogin: Boolean = false) {
        // The flag is written only when isAutoLogin is true; false leaves the stored value
        // unchanged.
        if(isAutoLogin) SpMMKV.putIsAutoLogin(true)
        if (!SpMMKV.getFirsUseApp()) {
            (context as? AppCompatActivity)?.apply {
                startActivity(Intent(this, PreUseTipActivity::class.java))
                overridePendingTransition(0, 0)
            }
            (context as? AppCompatActivity)?.apply {
                closeNow()
            }
        } else {
            (context as? AppCompatActivity)?.apply {
                startActivity(Intent(this, HomeActivity::class.java))
                overridePendingTransition(0, 0)
            }
            (context as? AppCompatActivity)?.apply {
                closeNow()
            }
        }
    }

    /**
     * 获取微信access token
     */
    fun getWeChatAccessToken(code: String, onSuccess:(wxAccessToken: WxAccessToken) -> Unit, onFailure: (msg: String) -> Unit) {
        // Within this method the loading flag is cleared only in onError; onResponse leaves it as
        // it is.
        showLoading.postValue(true)
        // The code argument is placed in the query of WeChat's OAuth access_token endpoint, and
        // the URL passes through ServerHost.of before use.
        OkHttpUtils.get().url(ServerHost.of("https://api.weixin.qq.com/sns/oauth2/access_token?appid=WX_APP_ID_PLACEHOLDER&secret=WX_APP_SECRET_PLACEHOLDER&code=$code&grant_type=authorization_code"))
            .build().execute(object: Callback<WxAccessToken>() {
            // Reads the whole body as a string and maps it to WxAccessToken with the app's Gson
            // instance. The !! assumes the response has a body.
            override fun parseNetworkResponse(response: Response, id: Int): WxAccessToken {
                val res = response.body!!.string()
                android.util.Log.i("wx","access_token返回")
                val gson = GsonUtil.createGson()
                return gson.fromJson(res, WxAccessToken::class.java)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                android.util.Log.e("wx", "微信WxAccessToken获取失败", e)
                showLoading.postValue(false)
                // When e.message is null, toString() passes the text "null" to the caller.
                onFailure(e.message.toString())
            }

            override fun onResponse(response: WxAccessToken, id: Int) {
                android.util.Log.i("wx", "微信WxAccessToken获取成功")
                onSuccess(response)
            }
        })
    }

    /**
     * 获取微信用户信息
     */
    fun getWeChatUserInfo(wxAccessToken: WxAccessToken, onSuccess:(wxAccessToken: WxUserInfo) -> Unit, onFailure: (msg: String) -> Unit) {
        // Uses the access_token and openid from the previous step's result. Unlike
        // getWeChatAccessToken, this method does not turn the loading flag on.
        OkHttpUtils.get().url(ServerHost.of("https://api.weixin.qq.com/sns/userinfo?access_token=${wxAccessToken.access_token}&openid=${wxAccessToken.openid}"))
            .build().execute(object: Callback<WxUserInfo>() {
            override fun parseNetworkResponse(response: Response, id: Int): WxUserInfo {
                val res = response.body!!.string()
                // Logs the full raw JSON body before parsing it.
                android.util.Log.i("wx","userinfo返回：$res")
                val gson = GsonUtil.createGson()
                return gson.fromJson(res, WxUserInfo::class.java)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                android.util.Log.e("wx", "微信用户信息获取失败", e)
                showLoading.postValue(false)
                onFailure(e.message.toString())
            }

            override fun onResponse(response: WxUserInfo, id: Int) {
                android.util.Log.i("wx", "微信用户信息获取成功: $response")
                onSuccess(response)
            }
        })
    }

    /**
     * 判断微信账号是否已存在.存在时调用onSuccess回调,否则调用onFailure回调
     *
     * @param wxUserInfo
     * @param onSuccess  返回LoginReq实例
     * @param onFailure  返回LoginReq实例和ResponseMsgModel实例
     */
    fun checkWeChatAccountIsBinding(wxUserInfo: WxUserInfo, onSuccess: (userInfo: LoginReq) -> Unit,
                                    onFailure: (userInfo: LoginReq, msgModel: ResponseMsgModel) -> Unit) {
        // The account is keyed on unionid. When unionid is null or empty, the method returns
        // without calling either callback.
        val accountUniqueId = wxUserInfo.unionid
        if (accountUniqueId.isNullOrEmpty()) {
            return
        }
        // The existence check and the later login both use the same encrypted unionid as the
        // account.
        val req = RegisterReq().apply {
            account = DESUtils.encrypt(accountUniqueId)
            systemType = "REFRESH_TEMPERATURE" //系统类型
            type = 1
        }
        //初始化登录请求体
        val loginRequestBody = LoginReq().apply {
            this.account = DESUtils.encrypt(accountUniqueId)
            // Uses loginType 1 with neither password nor code set. This body is handed back to the
            // caller in both callbacks, ready for startLogin.
            this.loginType = 1
            this.systemType = "REFRESH_TEMPERATURE" //系统类型
            this.type = 1
        }

        retrofit(showLoading) {
            api {
                apiService.checkAccountExists(req)
            }
            onSuccess {
                // it.data is a boolean. True means the account exists, and the caller gets the
                // login body. False reaches onFailure with the server's code and message.
                if (it.data) {
                    onSuccess(loginRequestBody)
                } else {
                    onFailure(
                        loginRequestBody,
                        ResponseMsgModel(
                            false,
                            it.code,
                            it.msg
                        )
                    )
                }
            }
            // onFailure also receives request failures, with code -1 when there is no response
            // wrapper. The first field is false in every onFailure call.
            onFailed {
                onFailure(
                    loginRequestBody,
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code ?: -1,
                        it.msg
                    )
                )
            }
        }
    }

    /**
     * Uses the same login call and failure logging as requestLoginApp, but for a prepared
     * LoginReq. On success it also leaves the screen.
     */
    fun startLogin(loginRequestBody: LoginReq, onSuccess: (msg: ResponseMsgModel) -> Unit, onFailure: (msg: ResponseMsgModel) -> Unit) {
        retrofit(showLoading) {
            api {
                apiService.login(loginRequestBody)
            }
            onSuccess {
                SpMMKV.putLoginUserInfo(it.data)
                AppLog.i(TAG, "requestLoginApp success")
                onSuccess(
                    ResponseMsgModel(
                        true,
                        it.code,
                        it.msg
                    )
                )
                // After the caller's callback runs, the topmost activity from ActivityUtils is
                // used to navigate with isAutoLogin set to true. If there is no top activity, no
                // navigation happens.
                val topActivity = ActivityUtils.getTopActivity()
                topActivity?.let { activity ->
                    loginToActivity(activity, true)
                }
            }
            onFailed {
                when (it.responseWrapper?.code) {
                    (1013) -> {
                        AppLog.i(TAG, "requestLoginApp fail 验证码错误")
                    }
                    (1015) -> {
                        AppLog.i(TAG, "requestLoginApp fail 密码错误")
                    }
                    else -> {
                        AppLog.i(TAG, "requestLoginApp fail ${it.responseWrapper?.msg}")
                    }
                }
                // Here the code stays null without a wrapper and the message is the exception's,
                // whereas requestLoginApp falls back to -1 and the wrapper message.
                onFailure(
                    ResponseMsgModel(
                        false,
                        it.responseWrapper?.code,
                        it.message)
                )
            }
        }
    }

    companion object{
        /**
         * This log tag is shared by every AppLog call in this class.
         */
        const val TAG = "LoginViewModel"
    }
}
