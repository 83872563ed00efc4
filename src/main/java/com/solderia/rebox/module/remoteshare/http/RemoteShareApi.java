/*
 * Builds and sends shares and launches through the WeChat open SDK. remoteShare joins a numbered
 * map of RemoteShareData into one share-page URL and passes it to shareWebPage, which wraps it in
 * a web page message with the app icon as thumbnail. The IWXAPI field is created lazily by
 * whichever of isInstalledWX, isInstalledWXtest or shareWebPage runs first, and later calls reuse
 * it. The two static methods each make a fresh instance, check for WeChat, then launch a mini
 * program.
 */
package com.solderia.rebox.module.remoteshare.http;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.network.ServerHost;
import com.solderia.rebox.util.WxKitUtil;
import com.solderia.rebox.managers.MMKVManager;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

/**
 * remote share api（在这里放了远程分享的相关方法）
 */
public class RemoteShareApi {
    /**
     * Created on first use and kept for the life of this instance; the method that creates it
     * decides which createWXAPI overload built it.
     */
    private IWXAPI api;

    /**
     * Holds one device's share entry; remoteShare reads only the test user name and the share
     * record id, never the MAC.
     */
    public static class RemoteShareData {
        /**
         * 设备mac
         */
        private String deviceMac;
        /**
         * 测量用户名称
         */
        private String testUserName;
        /**
         * 分享记录id
         */
        private String shareRecordId;

        public RemoteShareData(String deviceMac, String testUserName, String shareRecordId) {
            this.deviceMac = deviceMac;
            this.testUserName = testUserName;
            this.shareRecordId = shareRecordId;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public String getTestUserName() {
            return testUserName;
        }

        public void setTestUserName(String testUserName) {
            this.testUserName = testUserName;
        }

        public String getShareRecordId() {
            return shareRecordId;
        }

        public void setShareRecordId(String shareRecordId) {
            this.shareRecordId = shareRecordId;
        }

    }

    /**
     * Keys must run from 1 to size with no gaps, because the loop looks up i + 1; a missing key
     * returns null and the getter call then throws. An empty map still shares a URL, with empty
     * name and shareId values.
     */
    public void remoteShare(HashMap<Integer, RemoteShareData> deviceMap) {
        // 用户id参数
        String userIdParam = "userId=" + MMKVManager.getInstance().getUserId();

        // 在这里对数据进行分割和拼接（map的key从1开始）
        String name = "name=";
        String shareId = "shareId=";
        int size = deviceMap.size();
        for (int i = 0; i < size; i++) {
            RemoteShareData remoteShareData = deviceMap.get(i + 1);

            // A comma goes before every entry but the first, so names and ids stay in the same
            // order and pair up by position.
            if (i != 0) {
                name += ",";
                shareId += ",";
            }
            name += Uri.encode(remoteShareData.getTestUserName());
            shareId += Uri.encode(remoteShareData.getShareRecordId());
        }

        // Each value is URL encoded before it is joined, so a "&" or "," inside a name does not
        // change how the query splits.
        String url = ServerHost.of(RequestServer.SERVER_HOST) + "/share-page/ShareV3?";
        // For example, entries 1 = (A, 7) and 2 = (B, 9) give name=A,B&shareId=7,9&userId=
        // followed by the stored user id.
        url += name + "&" + shareId + "&" + userIdParam;

        shareWebPage(url);
    }

    /**
     * Asks the SDK whether WeChat is present, creating api with the two-argument overload if none
     * exists yet; gotoPopularScience relies on this side effect.
     */
    public boolean isInstalledWX() {

        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppApplication.getApplication(), "WX_APP_ID_PLACEHOLDER");
        }

        if (api.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

    /**
     * Takes the same steps and gives the same result as isInstalledWX.
     */
    public boolean isInstalledWXtest() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppApplication.getApplication(), "WX_APP_ID_PLACEHOLDER");
        }

        if (api.isWXAppInstalled()) {
            return true;
        }
        return false;
    }
    /**
     * Scans the installed package list for the WeChat package name, ignoring case, without
     * touching api; a null list counts as not installed.
     */
    public boolean isInstalledWXBackpack() {
        /**
         * 判断是否安装application,true为已安装，false为未安装,包名
         */
        boolean isInstall = false;
        PackageManager pm = AppApplication.getAppApplication().getPackageManager();
        @SuppressLint("QueryPermissionsNeeded") List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PackageInfo p = list.get(i);
                if (p.packageName.equalsIgnoreCase("com.tencent.mm")) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }

    /**
     * 分享网页到微信
     *
     * @param url 网页链接
     */
    public void shareWebPage(String url) {

        // Builds api with the three-argument overload passing false, unless an earlier call on
        // this instance already built it.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppApplication.getApplication(), "WX_APP_ID_PLACEHOLDER", false);
        }

        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "刷芯测温";
        msg.description = "远程监测体温";
        Bitmap bmp = BitmapFactory.decodeResource(AppApplication.getApplication().getResources(), R.mipmap.ic_launcher);
        // The launcher icon becomes the message thumbnail.
        msg.thumbData = WxKitUtil.INSTANCE.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the type followed by the current milliseconds, such as webpage
        // plus a run of digits.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        api.sendReq(req);
    }

    /**
     * With a null type the tag is only the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void gotoPopularScience(){
        RemoteShareApi remoteShareApi = new RemoteShareApi();
        // This check must come first: it is what creates api, so without it the sendReq below
        // would meet a null field.
        if (!remoteShareApi.isInstalledWX()) {
            ToastUtils.show("您的设备未安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName="gh_MINI_PROGRAM_ID_PLACEHOLDER";
        // The query text is sent as written, unlike gotoPopularScienceOnline, whose values are
        // already percent-encoded.
        req.path="packages-planet/subject-detail/SubjectDetail?subjectId=14" +
                "&utm_business_type=科普" +
                "&utm_campaign=运营位" +
                "&utm_source=刷新体温计-App" +
                "&utm_medium=星球专题页-小程序" +
                "&utm_content=应对儿童发烧";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        remoteShareApi.api.sendReq(req);
    }
    //点击在线问诊tab发问题
    public static void gotoPopularScienceOnline(){
        // Same flow as gotoPopularScience, with a different mini program page and query.
        RemoteShareApi remoteShareApi = new RemoteShareApi();
        if (!remoteShareApi.isInstalledWX()) {
            ToastUtils.show("您的设备未安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName="gh_MINI_PROGRAM_ID_PLACEHOLDER";
        req.path="pages/index/index?"+
        "utm_business_type="+"%E9%97%AE%E8%AF%8A"+
         "&utm_campaign="+"%E8%BF%90%E8%90%A5%E4%BD%8D"+
                "&utm_source="+"%E5%88%B7%E6%96%B0%E4%BD%93%E6%B8%A9%E8%AE%A1-App"+
                "&utm_medium="+"%E9%97%AE%E5%8C%BB%E7%94%9F%E9%A6%96%E9%A1%B5-%E5%B0%8F%E7%A8%8B%E5%BA%8F";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        remoteShareApi.api.sendReq(req);
    }


}
