/*
 * Static helpers that fire one-off EasyHttp POST requests: a trigger call bound to a caller's
 * lifecycle, a multipart upload of the saved log file, and a request carrying a log URL. The
 * upload deletes the local log only after a success code. The other callbacks are empty, so
 * callers get no result or error back.
 */
package com.solderia.rebox.common.http.utils;

import androidx.lifecycle.LifecycleOwner;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.loge.LogeApi;
import com.solderia.rebox.common.utils.loge.LogeUtils;
import com.solderia.rebox.module.mainpage.ui.Triggerbean;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EasyHttpUtils {
    public static void getTrigger(LifecycleOwner lifecycleOwner){
        // The request is tied to the caller's lifecycle owner; with empty callbacks, success and
        // failure are both ignored.
        EasyHttp.post(lifecycleOwner)
                .api(new Triggerbean())
                .request(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
    public static void uploatLoge(String mac){
        // Whatever LogeUtils.getSaveFile returns is sent as a text/plain body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), LogeUtils.getSaveFile());
        // Form field "file"; the name is current millis, underscore, mac, ".txt", e.g. 5000 and
        // "AB" give "5000_AB.txt".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() +"_" +mac + ".txt", requestBody);
        // Uses the application-wide lifecycle rather than a screen's, so the upload is not tied to
        // any single page.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new UpdateImageApi(body)
                        .setFileType("FIRMWARE-LOG"))
                .request(new OnUpdateListener<UpdateImageApi.ResponseDataBean>() {
                    @Override
                    public void onSucceed(UpdateImageApi.ResponseDataBean   result) {
                        int code = result.getCode();
                        // Local log file is removed once the server accepted it
                        if (1000 == code){
                            LogeUtils.delete();
                        }
                     }
                    @Override
                    public void onFail(Exception e) {
                    }
                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onProgress(int progress) {}
                });
    }
    public static  void updownloge(String url) {
        // The URL is set as the app log field of the request body; the response is ignored.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new LogeApi(new LogeApi.Response().setAppLog(url)))
                .request(new   OnUpdateListener<LogeApi.Responsresult>() {
                    @Override
                    public void onSucceed(LogeApi.Responsresult result) {
                     }

                    @Override
                    public void onFail(Exception e) {
                    }
                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onProgress(int progress) {}

                    @Override
                    public void onStart(Call call) {
                    }
                });
    }

}
