/*
 * Stands in for the WeChat app on the phone: when its user agrees (or refuses) to sign in to this app with
 * WeChat, it answers the app's SendAuth request as WeChat does, through the WeChat SDK's message channel to
 * the app's wxapi.WXEntryActivity. The sign-in code it gives is known to the server stand-in's WeChat
 * endpoints (code X is the WeChat user with unionid "uX").
 */
package com.solderia.rebox.stub.wechat

import android.content.Context
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

object WeChatApp {

    /** Answers the sign-in request: [errCode] ERR_OK with the sign-in [code], or the user's refusal. */
    fun answerSignIn(context: Context, code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        val resp = SendAuth.Resp().apply {
            this.code = code
            this.errCode = errCode
            state = "random_state"
        }
        val bundle = Bundle().apply {
            resp.toBundle(this)
            putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        }
        MMessageActV2.send(context, MMessageActV2.Args().apply {
            targetPkgName = context.packageName
            content = "weixin://sendresp"
            this.bundle = bundle
        })
    }
}
