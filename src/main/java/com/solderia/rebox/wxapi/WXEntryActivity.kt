/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the shared App.wxApi,
 * which dispatches the result back to onResp here. A successful auth response passes its
 * authorization code on to LoginByWechatActivity, while cancel, denial and other errors show a
 * toast, and each onResp call ends by closing this activity.
 */
package com.solderia.rebox.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.base.Global
import com.solderia.rebox.extensions.putExtraSmart
import com.solderia.rebox.login.activity.LoginByWechatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 *
 * 微信平台回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * 微信请求
     */
    override fun onReq(baseReq: BaseReq?) {}

    /**
     * 微信响应
     */
    override fun onResp(resp: BaseResp) {
        LogUtils.i("WeChat onResp json=" + Global.instance.gson.toJson(resp))
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast relies on the type check above, so responses of other types skip straight
            // to finishing.
            val authResp = resp as SendAuth.Resp
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val code = authResp.code
                    LogUtils.d("登录成功")
                    // 携带授权 code 跳转到微信登录页
                    val loginIntent = Intent(this, LoginByWechatActivity::class.java)
                    loginIntent.putExtraSmart("code", code)
                    startActivity(loginIntent)
                    // Zero animations keep the hand-off to the login page free of a visible
                    // transition.
                    overridePendingTransition(0, 0)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showLong("用户取消授权微信登录")
                BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils.showLong("用户拒绝授权微信登录")
                else -> {
                    ToastUtils.showLong("微信登录授权失败")
                    LogUtils.e("登录失败 错误码：" + authResp.errCode)
                }
            }
        }
        // This runs for every response type and outcome, so the activity does not stay open after
        // a callback.
        finishAfterTransition()
    }
}
