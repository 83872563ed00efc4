// Stand-in for FastBle's com.clj.fastble.bluetooth.MultipleBluetoothController (library not served by any
// registry here): the connections being made and the connected devices, by device key.
package com.clj.fastble.bluetooth;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultipleBluetoothController {
    private final Map<String, BleBluetooth> connecting = new HashMap<>();
    /**
     * Connected devices are kept here with no limit on their number, unlike FastBle, whose
     * controller holds them in an LRU map capped at the manager's maximum connection count and
     * disconnects the eldest when a new one goes over it.
     */
    private final Map<String, BleBluetooth> connected = new LinkedHashMap<>();

    public synchronized BleBluetooth buildConnectingBle(BleDevice device, BleManager manager) {
        BleBluetooth b = connected.get(device.getKey());
        if (b == null) b = connecting.get(device.getKey());
        if (b == null) {
            b = new BleBluetooth(device, manager);
            connecting.put(device.getKey(), b);
        }
        return b;
    }

    synchronized void removeConnectingBle(BleBluetooth b) {
        connecting.remove(b.getDeviceKey(), b);
    }

    synchronized void addBleBluetooth(BleBluetooth b) {
        connecting.remove(b.getDeviceKey(), b);
        connected.put(b.getDeviceKey(), b);
    }

    public synchronized void removeBleBluetooth(BleBluetooth b) {
        connected.remove(b.getDeviceKey(), b);
    }

    /** The connected devices (a copy: the caller may disconnect and remove while going through it). */
    public synchronized List<BleBluetooth> getBleBluetoothList() {
        return new ArrayList<>(connected.values());
    }

    public synchronized BleBluetooth getBleBluetooth(BleDevice device) {
        return device == null ? null : connected.get(device.getKey());
    }

    public void disconnect(BleDevice device) {
        BleBluetooth b = getBleBluetooth(device);
        if (b != null) b.disconnect();
    }

    public void disconnectAllDevice() {
        for (BleBluetooth b : getBleBluetoothList()) b.disconnect();
    }

    public synchronized void destroy() {
        for (BleBluetooth b : connected.values()) b.destroy();
        for (BleBluetooth b : connecting.values()) b.destroy();
        connected.clear();
        connecting.clear();
    }
}
