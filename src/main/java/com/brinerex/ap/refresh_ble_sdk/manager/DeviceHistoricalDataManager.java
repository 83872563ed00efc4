package com.brinerex.ap.refresh_ble_sdk.manager;

import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;

/**
 * A device's history transfer: each history notification goes to the device (by MAC), whose
 * registered callback stores it (onRecvHisData).
 */
public class DeviceHistoricalDataManager {

    private final String mac;

    public DeviceHistoricalDataManager(String mac) {
        this.mac = mac;
    }

    public void handleHistoryData(byte[] data) {
        // The device is looked up on each frame, so one registered after the manager was made
        // still gets frames; without a device the frame is dropped.
        BaseDevice device = DeviceManager.getInstance().getDeviceInAllWithBLE_Pattern(mac, true);
        if (device != null) {
            device.onRecvHisData(mac, data);
        }
    }

    /**
     * The XTC models send their history on a characteristic of their own, in the same frames.
     */
    public void handleHistoryDataXTC(byte[] data) {
        handleHistoryData(data);
    }
}
