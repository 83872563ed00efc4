package com.brinerex.ap.refresh_ble_sdk;

import com.brinerex.ap.refresh_ble_sdk.manager.DeviceHistoricalDataManager;

/**
 * Hands a device's history notification to the MAC's history manager (made where it has none).
 */
public class HistoryDataHandler {

    public void handleHistoryData(String mac, byte[] data) {
        // The first notification of a MAC creates its manager, and later ones reuse it.
        DeviceHistoricalDataManager manager = DeviceManager.getInstance().getDeviceHisDataManager(mac);
        if (manager == null) {
            manager = new DeviceHistoricalDataManager(mac);
            DeviceManager.getInstance().putDeviceHisDataManager(mac, manager);
        }
        manager.handleHistoryData(data);
    }
}
