/*
 * Builds one status record for a collector device and posts it to the server through EasyHttp,
 * passing AppApplication's lifecycle to the request. handlePost strips the MAC's delimiters,
 * stamps the current local time, turns the status constant into its numeric code, and adds the
 * phone model, OS version and app version. The record goes into a one-element list inside a data
 * bean with a fixed data-type tag. That bean goes into the request bean along with a timestamp,
 * the user id stored in MMKV and user type 1. The response callbacks do nothing, so the caller
 * gets no result.
 */
package com.solderia.rebox.module.temperaturemeasure.post;

import android.text.TextUtils;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.DeviceInfoUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.VersionUtils;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDeviceStatusApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 接收器设备状态
 */
public class CollectorDeviceStatusPost {

    /**
     * handlePost sends getCode(), not ordinal(), so these numbers are the values on the wire; they
     * happen to match the ordinals 0–9, but changing a code changes what is posted even if the
     * order stays the same.
     */
    public enum CollectorStatus {
        Disconnected(0),
        Connected(1),
        HisDataConnected(2),
        HisDataDisconnected(3),
        SetTimeConnected(4),
        SetTimeDisConnected(5),
        OTAConnected(6),
        OTADisConnected(7),
        OTASucces(8),
        OTAFail(9);

        private int code;

        CollectorStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * collectorStatus must be non-null because getCode() is called on it; rssi and eventId are
     * copied into the record unchanged.
     */
    public static void handlePost(String deviceMac, long eventId, CollectorStatus collectorStatus, String firmwareSystem, int rssi) {
        deviceMac = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);
        // TextUtils.isEmpty is true for both null and "", so a missing firmware string is sent as
        // "" rather than null.
        if (TextUtils.isEmpty(firmwareSystem)) {
            firmwareSystem = "";
        }

        CollectorDeviceStatusApi postBean = new CollectorDeviceStatusApi();
        CollectorDeviceStatusApi.DataBean dataBean = new CollectorDeviceStatusApi.DataBean();
        dataBean.setDataType("COLLECTOR-DATA-TYPE-DEVICE-STATUS");

        List<CollectorDeviceStatusApi.DataBean.DeviceStatusDataBean> deviceStatusDataBeans = new ArrayList<>();
        CollectorDeviceStatusApi.DataBean.DeviceStatusDataBean deviceStatusDataBean = new CollectorDeviceStatusApi.DataBean.DeviceStatusDataBean();
        deviceStatusDataBean.setDeviceMac(deviceMac);
        deviceStatusDataBean.setEventId(eventId);
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads;
        // it uses the device's default time zone and a 24-hour clock, e.g. "yyyy-MM-dd 14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        deviceStatusDataBean.setDataTime(sdf.format(date));
        deviceStatusDataBean.setCollectorStatus(collectorStatus.getCode());

        // Each of the three device lookups has its own try, so one failure does not clear the
        // others; a failed lookup is reported to CrashReport and its field is sent as "".
        String phoneInfo = "";
        try {
            phoneInfo = DeviceInfoUtils.getPhoneInfo();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        deviceStatusDataBean.setCollectorDevice(phoneInfo);
        String phoneVersion = "";
        try {
            phoneVersion = DeviceInfoUtils.getPhoneVersion();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        deviceStatusDataBean.setCollectorDeviceSystem(phoneVersion);
        String appVersion = "";
        try {
            // Element 1 of the returned array is cast to String; a bad index or a failed cast also
            // falls into the catch and leaves "".
            appVersion = (String) VersionUtils.getApplicationVersion()[1];
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        deviceStatusDataBean.setAppSystem(appVersion);
        deviceStatusDataBean.setFirmwareSystem(firmwareSystem);
        deviceStatusDataBean.setRssi(rssi);

        deviceStatusDataBeans.add(deviceStatusDataBean);
        dataBean.setReceiveData(deviceStatusDataBeans);

        // When the key is absent, MMKV's decodeLong yields 0, which is then sent as the string
        // "0".
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

        ((PostRequest) EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(postBean.setData(dataBean)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(userId + "")
                        .setUserType(1)
                ))
                .request(new HttpCallback<CollectorDeviceStatusApi.ResponseDataBean>(new OnHttpListener() {
                    // Success and failure are both ignored, so a failed post is not retried or
                    // reported here.
                    @Override
                    public void onSucceed(Object result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }) {
                    // The start and end hooks are left empty; no progress UI is shown for this
                    // request.
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }

}
