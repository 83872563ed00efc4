package com.brinerex.ap.refresh_ble_sdk.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Whether the phone's Bluetooth is there and switched on; with showTip a toast says when it is
 * not.
 */
public class BluetoothUtils {

    @SuppressWarnings("deprecation")
    public static boolean checkBluetoothAvailable(boolean showTip) {
        // Uses the default adapter, unlike BluetoothDeviceManager, which asks the context's
        // BluetoothManager first.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean available = adapter != null && adapter.isEnabled();
        if (!available && showTip) {
            ToastUtil.makeShortToast("请打开蓝牙");
        }
        return available;
    }
}
