/*
 * Runs a BLE scan through the shared BleManager with a rule built on each call. The rule always
 * filters for the device name "XTC", and adds a timeout and a MAC filter only when they are given.
 * Every scan event is forwarded to the caller's callback when one is supplied; no scan results are
 * kept here.
 */
package com.brinerex.ble.manager;

import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.List;

public class RefreshScanBleManager {
    private static RefreshScanBleManager sInstance;

    public static RefreshScanBleManager getInstance() {
        if (sInstance == null) {
            sInstance = new RefreshScanBleManager();
        }
        return sInstance;
    }

    /**
     * 搜索蓝牙设备
     */
    public void scanBle(String mac, long timeOut, BleScanCallback scanCallback) {
        BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder();
        // With a zero or negative timeout no value is set, so the builder's default applies.
        if (timeOut > 0)
            builder.setScanTimeOut(timeOut);              // 扫描超时时间，可选
        // A null or empty MAC leaves the rule open to any device that passes the name filter.
        if (!TextUtils.isEmpty(mac))
            builder.setDeviceMac(mac);
        // The name filter is added on every call, so "XTC" applies no matter which MAC is given.
        builder.setDeviceName(true, "XTC");
        BleScanRuleConfig config = builder.build();
        // initScanRule sets the rule that BleManager's scans use, so it must run before scan
        // starts.
        BleManager.getInstance().initScanRule(config);


        // Each event is passed through only when scanCallback is not null; with null, the scan
        // still runs but its results are dropped.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (scanCallback != null)
                    scanCallback.onScanStarted(success);
            }
            //扫描到一个符合扫描规则的BLE设备
            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (scanCallback != null)
                    scanCallback.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                if (scanCallback != null)
                    scanCallback.onScanning(result);
            }

            //扫描结束，列出所有扫描到的符合扫描规则的BLE设备
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (scanCallback != null)
                    scanCallback.onScanFinished(scanResultList);
            }
        });
    }
}
