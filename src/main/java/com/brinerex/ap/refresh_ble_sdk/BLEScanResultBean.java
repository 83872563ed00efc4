package com.brinerex.ap.refresh_ble_sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import org.json.JSONObject;

/**
 * One device seen by a Bluetooth scan: its address, name, signal strength and advertised bytes,
 * and in iBeacon mode the reading parsed from them.
 */
public class BLEScanResultBean {

    private String mac;
    private String name;
    private int rssi;
    private byte[] scanRecord;
    /**
     * Null until set; filled only in iBeacon mode with the parsed reading.
     */
    private JSONObject jsonObject;
    private BluetoothDevice device;

    /**
     * The scan result under the given name (the advertised one, which the result's device may
     * lack).
     */
    public static BLEScanResultBean transferScanResult(ScanResult result, String name) {
        // The name is taken as given rather than from the result's device.
        return new BLEScanResultBean()
                .setMac(result.getDevice().getAddress())
                .setName(name)
                .setRssi(result.getRssi())
                .setScanRecord(result.getScanRecord() == null ? null : result.getScanRecord().getBytes())
                .setDevice(result.getDevice());
    }

    public String getMac() {
        return mac;
    }

    /**
     * Setters return this, so a bean is built in one chain as in transferScanResult.
     */
    public BLEScanResultBean setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getName() {
        return name;
    }

    public BLEScanResultBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getRssi() {
        return rssi;
    }

    public BLEScanResultBean setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public BLEScanResultBean setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
        return this;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public BLEScanResultBean setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BLEScanResultBean setDevice(BluetoothDevice device) {
        this.device = device;
        return this;
    }
}
