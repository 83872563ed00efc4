/*
 * Builds WeChat Open SDK requests and sends them through `App.wxApi`. `remoteShare` assembles a
 * query of names, share ids and the user id, then hands the URL to `shareWebPage`. `shareWebPage`
 * wraps it as a titled webpage message with a thumbnail. The two mini-program functions each check
 * that WeChat is installed, then launch the release build at a fixed path. `bmpToByteArray`
 * encodes a Bitmap as PNG bytes.
 */
package com.solderia.rebox.util

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.solderia.rebox.base.App
import com.solderia.rebox.main.home.fragment.RemoteShareDevicesFragment
import com.solderia.rebox.network.ServerHost
import com.solderia.rebox.util.mkkv.SpMMKV
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream

object WxKitUtil {
    /**
     * The map keys must run from 1 to size. `get(i + 1)!!` throws if any key in that range is
     * missing. Entries "Ann" and "Bo" give "name=Ann,Bo".
     */
    fun remoteShare(remoteShareDataHashMap: Map<Int?, RemoteShareDevicesFragment.RemoteShareData>) {
        // If there is no login info, string concatenation yields "userId=null".
        var userInfo = "userId=" + SpMMKV.getLoginUserInfo()?.userId

        var host = "https://api.share-host.example/share-page/ShareV3?"

        // Debug-enabled builds point at the alternate host.
        if (AppUtil.isApkDebugAble()) {
            host = "https://app.share-host.example/share-page/ShareV3?"
        }

        var name = "name="

        var shareId ="shareId="

        var size = remoteShareDataHashMap.size
        var i = 0
        while (i < size) {
            var data = remoteShareDataHashMap.get(i + 1)!!
            if (i != 0){
                name += ","
                shareId += ","
            }
            // Each value is URL encoded, so a "&" or "," inside a name does not change how the
            // query splits.
            name += Uri.encode(data.testUserName)
            shareId += Uri.encode(data.shareRecordId)
            i++
        }

        // name + shareId + userId

        shareWebPage(ServerHost.of("$host$name&$shareId&$userInfo"))
    }

    fun shareWebPage(webpageUrl: String) {
        val webpage = WXWebpageObject().apply { this.webpageUrl = webpageUrl }

        val msg = WXMediaMessage(webpage)
        msg.title = "刷芯测温"
        msg.description = "远程监测体温"
        msg.thumbData = BitMapUtil.getValidThumbData()

        val req = SendMessageToWX.Req()
        // The transaction is "webpage" followed by the current time in milliseconds.
        req.transaction = buildTransaction("webpage")
        req.message = msg
        App.wxApi.sendReq(req)
    }

    private fun buildTransaction(type: String = ""): String {
        return type + System.currentTimeMillis()
    }

    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect. The bitmap is recycled only
        // after compression has copied its pixels, and the caller must not use it afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        // The bytes are taken before `close`, which has no effect on a ByteArrayOutputStream.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            Log.i("WxKitUtil", "bmpToByteArray error " + e.message)
        }
        return result
    }

    fun gotoPopularScience() {

        // If WeChat is missing, a long toast is shown and no request is sent.
        if (!App.wxApi.isWXAppInstalled) {
            ToastUtils.showLong("您的设备未安装微信客户端")
            return
        }

        val req = WXLaunchMiniProgram.Req()
        // 跳转到微信小程序
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // The query values in this path are unencoded, unlike those in `gotoPopularScienceOnline`.
        req.path = "packages-planet/subject-detail/SubjectDetail?subjectId=14&utm_business_type=科普&utm_campaign=运营位&utm_source=刷新体温计-App&utm_medium=星球专题页-小程序&utm_content=应对儿童发烧"

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版

        App.wxApi.sendReq(req)
    }

    fun gotoPopularScienceOnline() {

        if (!App.wxApi.isWXAppInstalled) {
            ToastUtils.showLong("您的设备未安装微信客户端")
            return
        }

        val req = WXLaunchMiniProgram.Req()
        // 跳转到微信小程序
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // These query values are already percent-encoded.
        req.path = "pages/index/index?utm_business_type=%E9%97%AE%E8%AF%8A&utm_campaign=%E8%BF%90%E8%90%A5%E4%BD%8D&utm_source=%E5%88%B7%E6%96%B0%E4%BD%93%E6%B8%A9%E8%AE%A1-App&utm_medium=%E9%97%AE%E5%8C%BB%E7%94%9F%E9%A6%96%E9%A1%B5-%E5%B0%8F%E7%A8%8B%E5%BA%8F"

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版

        App.wxApi.sendReq(req)
    }

}
