/*
 * Commands can go out only after BluetoothDeviceManager has stored both the connection (setGatt,
 * in connectBy_MAC) and the service (setService, from its service-found callback); until then
 * sendCMD logs and drops them. Every event method passes straight on to mBaseDevice, so a device
 * must be attached before any GATT event arrives.
 */
package com.brinerex.ap.refresh_ble_sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;

/**
 * A device's Bluetooth link: its GATT connection (kept by BluetoothDeviceManager), the service
 * found on it, whose write characteristic takes the commands, and the connection's bookkeeping
 * (signal strength, connect time, reconnect count). GATT events go on to the device.
 */
public class BLEInstrument extends Instrument {

    private static final String TAG = "BLEInstrument";

    private BluetoothGatt mGatt;
    private BluetoothGattService mService;
    private int rssi;
    private long currentConnectedTime;
    /**
     * connectBy_MAC adds one to this on each attempt and resets it to 0 when it gives up after
     * MAX_RECONNECT attempts.
     */
    int reconnectTimes;
    /**
     * connectBy_MAC1 reads this to choose between telling the device onDeviceConnecting (true) and
     * onDeviceReconnecting (false).
     */
    boolean isFirstConn = true;

    public String getMac() {
        // Null while no device is attached; sendCMD's log then shows "null".
        return mBaseDevice == null ? null : mBaseDevice.getMac();
    }

    void setGatt(BluetoothGatt gatt) {
        mGatt = gatt;
    }

    void setService(BluetoothGattService service) {
        mService = service;
    }

    /**
     * The device of the connection, or the adapter's device of this MAC.
     */
    public BluetoothDevice getBluetoothDevice() {
        if (mGatt != null) {
            return mGatt.getDevice();
        }
        String mac = getMac();
        // Upper-cased like the keys BluetoothDeviceManager stores, because the adapter's
        // getRemoteDevice rejects lower-case hex addresses.
        return mac == null ? null : BluetoothDeviceManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac.toUpperCase());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void sendCMD(byte[] command) {
        // A missing connection, a missing service or an empty command is only logged, never queued
        // for later.
        if (mGatt == null || mService == null || command == null || command.length == 0) {
            LogUtil.d(TAG, getMac() + " not ready, command not sent");
            return;
        }
        // A service without the configured characteristic still works if any of its
        // characteristics accepts writes.
        BluetoothGattCharacteristic write = mService.getCharacteristic(UUID_Config.UUID_NOTIFY_WRITE);
        if (write == null) {
            write = firstWritable(mService);
        }
        if (write == null) {
            return;
        }
        write.setValue(command);
        // onCommandSend is reported only when the platform accepts the write request; on a false
        // return the command is lost without notice.
        if (mGatt.writeCharacteristic(write)) {
            mBaseDevice.onCommandSend(mBaseDevice, command);
        }
    }

    private static BluetoothGattCharacteristic firstWritable(BluetoothGattService service) {
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            // Either write property is enough: a characteristic that allows only
            // write-without-response matches, because its bit is part of the mask.
            if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                return c;
            }
        }
        return null;
    }

    public void onDeviceConnected(BaseDevice device) {
        mBaseDevice.onDeviceConnected(device);
    }

    public void onDeviceDisconnected(BaseDevice device) {
        mBaseDevice.onDeviceDisconnected(device);
    }

    public void onConnectionStateChange(int status, int newState) {
        mBaseDevice.onConnectionStateChange(status, newState);
    }

    public void onRemoteRssi(int rssi) {
        mBaseDevice.onRemoteRssi(rssi);
    }

    /**
     * A notification of the device (gatt: the connection it came on, where known).
     */
    public void onRecvData(BluetoothGatt gatt, BaseDevice device, byte[] data) {
        mBaseDevice.onRecvData(device, data);
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setCurrentConnectedTime(long currentConnectedTime) {
        this.currentConnectedTime = currentConnectedTime;
    }

    public void setReconnectTimes(int reconnectTimes) {
        this.reconnectTimes = reconnectTimes;
    }

    public void setIsFirstConn(boolean isFirstConn) {
        this.isFirstConn = isFirstConn;
    }
}
