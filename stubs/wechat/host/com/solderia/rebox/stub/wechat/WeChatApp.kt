/*
 * Stands in for the WeChat app on the phone: when its user agrees (or refuses) to sign in to this app with
 * WeChat, it answers the app's SendAuth request as WeChat does, through the WeChat SDK's message channel to
 * the app's wxapi.WXEntryActivity. The sign-in code it gives is known to the server stand-in's WeChat
 * endpoints (code X is the WeChat user with unionid "uX").
 * Installed on the phone ([install]), it takes the app's share requests (the intents the SDK sends it) and its
 * mini-program launches (through its content provider, as the SDK calls it).
 */
package com.solderia.rebox.stub.wechat

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object WeChatApp {

    /** Answers the sign-in request: [errCode] ERR_OK with the sign-in [code], or the user's refusal. */
    fun answerSignIn(context: Context, code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        val resp = SendAuth.Resp().apply {
            this.code = code
            this.errCode = errCode
            // The state is always "random_state" here, whatever the app's SendAuth request
            // carried, unlike WeChat, which answers with the state of the request itself. An app
            // that compares the two sees a match with this stub only if it sent that same value.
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

    const val PACKAGE = "com.tencent.mm"

    /** The mini-programs the app asked WeChat to open: app id, mini-program user name, path, type, extra data. */
    val miniPrograms = mutableListOf<List<String?>>()

    /** Puts WeChat on the phone: its package, signed with WeChat's public certificate (the one the SDK checks the
     *  installed WeChat against), and its content provider for the SDK's calls. */
    fun install(context: Context) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(CERTIFICATE))
        })
        Robolectric.setupContentProvider(Provider::class.java, "com.tencent.mm.sdk.comm.provider")
    }

    /** The web page of a share request the app sent to WeChat ([intent] as the app started it), else null. */
    fun sharedPage(intent: Intent): String? {
        if (intent.component?.packageName != PACKAGE) return null
        val req = SendMessageToWX.Req().apply { fromBundle(intent.extras ?: return null) }
        return (req.message?.mediaObject as? WXWebpageObject)?.webpageUrl
    }

    /** WeChat's provider: a token for the SDK's requests, and mini-program launches. */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String?>?, sort: String?): Cursor? =
            when (uri.lastPathSegment) {
                "genTokenForOpenSdk" -> MatrixCursor(arrayOf("token")).apply { addRow(arrayOf("stand-in-token")) }
                "launchWXMiniprogram" -> MatrixCursor(arrayOf("result")).also { miniPrograms += args.orEmpty().toList() }
                else -> null
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private const val CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
}
