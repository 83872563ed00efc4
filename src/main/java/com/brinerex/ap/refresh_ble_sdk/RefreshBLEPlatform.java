/*
 * Entry point of the SDK: a lazily created singleton that stores the context, loads the device
 * configuration JSON from assets into DeviceTypeManager and local storage, and forwards scanning,
 * connection and iBeacon thermometer parsing to the scanner, device managers and
 * IBeaconThermometer. The two-argument getInstance must run first, because the no-argument form
 * returns null until then. register checks the key and secret on a worker thread and records an
 * expiry time in validitySDK.
 */
package com.brinerex.ap.refresh_ble_sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinerex.ap.refresh_ble_sdk.net.BaseResponse;
import com.brinerex.ap.refresh_ble_sdk.service.IBeaconThermometer;
import com.brinerex.ap.refresh_ble_sdk.utils.ArrayUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ContextUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.LocalSPUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.MacUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import java.util.concurrent.FutureTask;

import org.json.JSONObject;

/**
 * SDK入口
 */
public class RefreshBLEPlatform {

    /**
     * Seven days in milliseconds, 604,800,000, applied after register gets result 0.
     */
    private static final long VALIDITY = 7 * 24 * 60 * 60 * 1000l;
    /**
     * Ten minutes, 600,000 ms, applied when register gets a non-zero result.
     */
    private static final long VALIDITY_INVALID = 10 * 60 * 1000L;

    private static volatile RefreshBLEPlatform sPlatform;

    /**
     * Expiry time in epoch milliseconds; stays 0 until task.get() in register returns without
     * throwing.
     */
    private long validitySDK = 0;

    private boolean isIBeaconMode = false;

    /**
     * 平台初始化
     *
     * @param context         可传入ApplicationContext
     * @param deviceParamJson 描述设备配置信息的json文件
     * @return 平台单例
     */
    public static RefreshBLEPlatform getInstance(Context context, String deviceParamJson) {
        // Double-checked locking on the volatile field: the inner check stops two threads that
        // both passed the outer one from creating two instances. Arguments to later calls are
        // ignored, so only the first config file is ever loaded.
        if (sPlatform == null) {
            synchronized (RefreshBLEPlatform.class) {
                if (sPlatform == null) {
                    sPlatform = new RefreshBLEPlatform(context);
                    if (deviceParamJson == null) {
                        deviceParamJson = "ReFreshDeviceParams.min.json";
                    }
                    sPlatform.initDeviceParams(context, deviceParamJson);
                }
            }
        }
        return sPlatform;
    }


    public static RefreshBLEPlatform getInstance() {
        return sPlatform;
    }

    private RefreshBLEPlatform(Context context) {
        ContextUtil.setContext(context);
    }

    /**
     * 显示SDK内部的异常提示
     */
    public void setShowRFToast(boolean show) {
        ToastUtil.setShowRFToast(show);
    }


    /**
     * delay goes straight to the scanner as its iBeacon sampling interval; the mode flag is only
     * stored and read back by getBLEIBeaconMode.
     */
    public void setBLEIBeaconMode(boolean mode, long delay) {
        this.isIBeaconMode = mode;
        BLE_Scanner.getInstance().setIBeaconSamplingInterval(delay);
    }

    public boolean getBLEIBeaconMode() {
        return this.isIBeaconMode;
    }

    public JSONObject analysisThermometerData(BLEScanResultBean beaconBean) {
        return IBeaconThermometer.getInstance().getThermometerValue(beaconBean);
    }

    /**
     * 从本地配置文件初始化设备参数,如Assets目录下
     */
    private int initDeviceParams(Context context, String deviceParamJson) {
        /*获取Assets目录下设备的配置文件*/
        String localParams = ArrayUtil.getJson(context, deviceParamJson);
        LogUtil.logForLong("Local data", "Local data -> " + localParams);

        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // DevicesConfigsDesc instead of a raw map.
        BaseResponse<DevicesConfigsDesc> configs = new Gson().fromJson(localParams, new TypeToken<BaseResponse<DevicesConfigsDesc>>() {
        }.getType());
        LogUtil.d("params", " -> " + (configs.getData() != null ? configs.getData().getVersion() : null));


        // Only when data is present are the device list handed to DeviceTypeManager and the raw
        // JSON and its version cached; either way the method returns 0.
        if (configs.getData() != null) {
            DeviceTypeManager.getInstance().setDeviceConfigsList(configs.getData().getResult());
            /*配置文件保存到本地*/
            LocalSPUtil.setLocalDeviceParams(localParams);
            LocalSPUtil.setLocalDeviceParamsVersion(configs.getData().getVersion());
        }

        return 0;
    }

    /**
     * 扫描BLE设备
     *
     * @param callback 外部传入BLE扫描处理
     */
    public int scanBleDevices(OnLocalBLEScanCallback callback) {
        return scanBleDevices(callback, false);
    }

    public void setBleScanCallback(OnLocalBLEScanCallback callback) {
        BLE_Scanner.getInstance().setOnBleScanCallback(callback);
    }

    /**
     * 扫描BLE设备
     *
     * @param callback 外部传入扫描处理
     * @param onlyKnow true仅扫描支持的设备，false所有设备
     */
    public int scanBleDevices(OnLocalBLEScanCallback callback, boolean onlyKnow) {
        BLE_Scanner.getInstance().setOnBleScanCallback(callback);
        // The first flag is always false; onlyKnow decides whether all devices or only supported
        // ones reach the callback set on the line before.
        return BLE_Scanner.getInstance().startBLEScan(false, onlyKnow);
    }

    /**
     * 连接设备
     *
     * @param mac      设备地址
     * @param callback 回调给外层的设备相关操作和状态
     * @return 0表示已发起连接，其余为错误码
     */
    public int connDevice(String mac, OnSingleDeviceStatusAndOperationCallback callback) {
        // Checks run in this order, so a bad MAC returns 97 even with a null callback; a valid MAC
        // with a null callback returns 99, and a MAC not yet found by a scan returns 98.
        if (!MacUtil.checkMacFormat(mac)) {
            return 97;
        }
        if (callback == null) {
            return 99;
        }
        if (!DeviceManager.getInstance().isDeviceInBleFoundQueue(mac)) {
            return 98;
        }
        BaseDevice device = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(mac, true);
        DeviceManager.getInstance().addOrUpdateDevice(device);
        /*连接前,将设备相关回调先注册到Device实例*/
        device.registerCurrentDeviceStateCallback(callback);
        BluetoothDeviceManager.getInstance().connectBy_MAC1(mac, (BLEInstrument) device.getInstrument(), true);
        return 0;
    }

    /**
     * SDK授权
     * 校验过程出现异常时弹Toast提示检查网络
     *
     * @param appkey    申请的key
     * @param appSecret 申请的密钥
     */
    public int register(String appkey, String appSecret) {
        // The check runs on a new thread while this method blocks in task.get(), so the caller
        // waits for the whole check.
        CheckSDKValidityTask checkSDKValidityTask = new CheckSDKValidityTask(appkey, appSecret);
        FutureTask<Integer> task = new FutureTask<>(checkSDKValidityTask);
        new Thread(task).start();
        // Kept if task.get() throws; then a toast is shown and validitySDK is left unchanged.
        int errType = 153;
        try {
            try {
                errType = task.get(); //阻塞等待checkSDKValidityTask执行完成
                // Example: result 0 at time T sets validitySDK to T + 604,800,000; any other code
                // sets T + 600,000 and is returned as is.
                if (errType == 0) {
                    validitySDK = System.currentTimeMillis() + VALIDITY;
                    return errType;
                } else {
                    validitySDK = System.currentTimeMillis() + VALIDITY_INVALID;
                    return errType;
                }
            } catch (Exception e) {
                ToastUtil.makeShortToast("Please check the network status.");
                return errType;
            }
        } finally {
            return errType;
        }
    }

    public long getValiditySDK() {
        return validitySDK;
    }

    public String getSDKVersionName() {
        return "V1.6";
    }
}
