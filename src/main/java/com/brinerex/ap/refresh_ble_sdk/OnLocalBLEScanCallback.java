package com.brinerex.ap.refresh_ble_sdk;

/***
 * BluetoothAdapter扫描实现.
 *
 */
public interface OnLocalBLEScanCallback {

    /***
     * Scan Started.
     */
    void onScanStart();

    /***
     *  Scan Ended.
     */
    void onScanEnd();

    /**
     * Scan Failed.
     *
     * @param errCode
     * @param result
     */
    void onBLEScanFailed(int errCode, String result);


    /**
     * BLEScan 间隔回调.
     * @param remainTimeout
     */
    default void onScanTimeFlowed(int remainTimeout) {

    }

    /**时间流失结束回调
     * @param timestamp 时间戳
     */
    default void oncBLEScanLastTime(long timestamp) {

    }
    /**
     * 发现设备时回调.
     * @param bleScanResultBean
     */
    void onBLEDeviceFound(BLEScanResultBean bleScanResultBean);




}
