/*
 * Decodes temperature packets and pushes temperature readings to the cloud. The MAC overload
 * decodes a reading and the device clock from a raw byte packet. It drops readings whose clock is
 * not later than its cutoff or that arrive within five seconds of the last one for the same
 * sensor, and stores the rest through DeviceTemperatureManager. A second overload decodes only the
 * float from the same layout, with no checks. The list overload wraps readings in a
 * CollectorDataApi request and posts it with EasyHttp, ignoring the outcome. The throttle state is
 * not held here: it lives in DeviceTemperatureManager, keyed by the delimiter-free MAC.
 */
package com.solderia.rebox.module.mainpage.ui;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.Date;
import java.util.List;

public class UpdownRealDataUtil {


    public static void uploadRealTime(byte[] buffer, String mac) {
        // The MAC is normalised first, so the throttle lookup and the stored value use the same
        // key whatever delimiter format the caller passed.
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);

        // Bytes 6 to 17 are read below, so shorter packets are ignored; a null buffer would throw
        // here.
        if (buffer.length < 18) {
            return;
        }

        // Date's constructor counts years from 1900 and months from zero, so a year byte of 24
        // becomes 124 (2024) and a month byte of 3 becomes 2 (March).
        int year = 2000 + buffer[6] - 1900;
        int month = buffer[7] - 1;
        int day = buffer[8];
        int hour = buffer[9];
        int minute = buffer[10];
        int second = buffer[11];
        int channel1 = buffer[12];
        int channel2 = buffer[13];
        // Bytes 14 to 17 hold a little-endian IEEE 754 float with byte 17 as the top byte; each
        // byte is masked so Java's signed-byte sign extension cannot spill into the higher bits.
        float tempValue = Float.intBitsToFloat(
                ((buffer[17] << 24) & 0xFF000000)
                        + ((buffer[16] << 16) & 0x00FF0000)
                        + ((buffer[15] << 8) & 0x0000FF00)
                        + (buffer[14] & 0x000000FF));
        // The fields are interpreted in the JVM's default time zone, so the resulting epoch
        // milliseconds depend on the phone's zone setting.
        Date date = new Date(year, month, day, hour, minute, second);
        long timeStamp = date.getTime();
        // 当设备时间超过 2024-01-01 才处理温度
        if (timeStamp <= 1704038400000L) {
            return;
        }

        // 同一传感器 5秒内只处理一条温度数据
        long lastTemperatureTime = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(mac);
        // A stored value of 0 means no earlier reading, so the first packet for a MAC always
        // passes; the check uses arrival time, not packet time: last at 10000 ms, now 15000 drops,
        // now 15001 accepts.
        if (lastTemperatureTime != 0 && lastTemperatureTime + 1000 * 5 >= System.currentTimeMillis()) {
            // 上一条数据的采样时间和当前时间间隔不足5秒，直接丢弃
            return;
        }

        // 记录此温度的时间为最后获取到的时间（用来过滤重复的蓝牙广播包）
        DeviceTemperatureManager.putLastBluetoothScanTemperatureTimeValue(mac, System.currentTimeMillis());

        // 写入此温度
        DeviceTemperatureManager.putTemperatureValue(mac, tempValue, "REALTIME_CONN_DATA", timeStamp);
    }


    /**
     * Uses the same byte layout as the MAC overload but has no length, clock or throttle checks; a
     * buffer shorter than 18 bytes throws ArrayIndexOutOfBoundsException.
     */
    public static float uploadRealTime(byte[] buffer) {

        int year = 2000 + buffer[6] - 1900;
        int month = buffer[7] - 1;
        int day = buffer[8];
        int hour = buffer[9];
        int minute = buffer[10];
        int second = buffer[11];
        int channel1 = buffer[12];
        int channel2 = buffer[13];
        float tempValue = Float.intBitsToFloat(
                ((buffer[17] << 24) & 0xFF000000)
                        + ((buffer[16] << 16) & 0x00FF0000)
                        + ((buffer[15] << 8) & 0x0000FF00)
                        + (buffer[14] & 0x000000FF));
        Date date = new Date(year, month, day, hour, minute, second);
        long timeStamp = date.getTime();


        return tempValue;
    }


    /**
     * 同步实时温度到云平台
     */
    public static void uploadRealTime(List<CollectorDataApi.DataBean.ReceiveDataBean> payload) {
        // A null or empty list sends no request.
        if (payload == null || payload.isEmpty()) {
            return;
        }

        CollectorDataApi.DataBean data = new CollectorDataApi.DataBean();
        data.setDataType("COLLECTOR-DATA-TYPE-TEMPERATURE");
        data.setReceiveData(payload);

        // The timestamp is the send time, not the sample time; the user id is sent as a string and
        // the user type is fixed at 1.
        CollectorDataApi api = new CollectorDataApi()
                .setData(data)
                .setTimestamp(System.currentTimeMillis())
                .setUserId(MMKVManager.getInstance().getUserId() + "")
                .setUserType(1);

        // The request is bound to the application lifecycle, and both callbacks are empty, so a
        // failed upload is neither retried nor reported.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(api)
                .request(new OnHttpListener<CollectorDataApi.ResponseDataBean>() {

                    @Override
                    public void onSucceed(CollectorDataApi.ResponseDataBean result) {
                        // ignore
                    }

                    @Override
                    public void onFail(Exception e) {
                        // ignore
                    }
                });
    }

}
