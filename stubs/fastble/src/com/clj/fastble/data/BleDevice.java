// Stand-in for FastBle's com.clj.fastble.data.BleDevice (library not served by any registry here):
// a device seen by a scan (or rebuilt from a MAC) with its signal and advertisement bytes.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /** Identifies the device in the connection list; it contains the MAC. */
    public String getKey() {
        // MAC only here; FastBle's key is the name followed by the MAC.
        return getMac();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    long getTimestampNanos() {
        return timestampNanos;
    }
}
