// Stand-in for FastBle's com.clj.fastble.bluetooth.BleBluetooth (library not served by any registry here):
// one GATT connection over Android's BluetoothGatt (connect with retries and timeout, service discovery,
// MTU, notify, indicate, read, write split into packets, RSSI, disconnect). Results reach the app on the main thread.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleBluetooth {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int IDLE = 0, CONNECTING = 1, CONNECTED = 2;

    private final BleDevice bleDevice;
    private final BleManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BleGattCallback gattCallback;
    private int state = IDLE;
    private int retriesLeft;
    private boolean activeDisconnect;
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Map<UUID, BleIndicateCallback> indicateCallbacks = new HashMap<>();
    /** Operations waiting for the device's answer, by key ("mtu", "rssi", "write", "notify" + UUID). */
    private final Map<String, Object> pending = new HashMap<>();
    private final Map<String, Runnable> timers = new HashMap<>();
    private final ArrayDeque<WriteOp> writes = new ArrayDeque<>();

    private static class WriteOp {
        BluetoothGattCharacteristic characteristic;
        List<byte[]> packets;
        int index;
        BleWriteCallback callback;
    }

    BleBluetooth(BleDevice bleDevice, BleManager manager) {
        this.bleDevice = bleDevice;
        this.manager = manager;
    }

    public String getDeviceKey() {
        return bleDevice.getKey();
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    // ---- connection ----

    public void connect(BleGattCallback callback) {
        gattCallback = callback;
        callback.onStartConnect();
        if (state == CONNECTED) {
            final BluetoothGatt g = gatt;
            handler.post(() -> callback.onConnectSuccess(bleDevice, g, BluetoothGatt.GATT_SUCCESS));
            return;
        }
        if (state == CONNECTING) return;
        retriesLeft = manager.getReConnectCount();
        activeDisconnect = false;
        open();
    }

    private final Runnable connectTimeout = () -> connectFailed(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));

    private void open() {
        state = CONNECTING;
        handler.postDelayed(connectTimeout, manager.getConnectOverTime());
        gatt = bleDevice.getDevice().connectGatt(manager.getContext(), manager.getScanRuleConfig().isAutoConnect(),
                coreCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) connectFailed(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
    }

    private void connectFailed(BleException e) {
        handler.removeCallbacks(connectTimeout);
        closeGatt();
        if (retriesLeft > 0) {
            retriesLeft--;
            handler.postDelayed(this::open, manager.getReConnectInterval());
            return;
        }
        state = IDLE;
        manager.getMultipleBluetoothController().removeConnectingBle(this);
        gattCallback.onConnectFail(bleDevice, e);
    }

    private void closeGatt() {
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    private void clearOperations() {
        for (Runnable r : timers.values()) handler.removeCallbacks(r);
        timers.clear();
        pending.clear();
        writes.clear();
        notifyCallbacks.clear();
        indicateCallbacks.clear();
    }

    void disconnect() {
        if (state == CONNECTED && gatt != null) {
            activeDisconnect = true;
            gatt.disconnect();
        } else if (state == CONNECTING) {
            handler.removeCallbacksAndMessages(null);
            closeGatt();
            state = IDLE;
            manager.getMultipleBluetoothController().removeConnectingBle(this);
        }
    }

    void destroy() {
        state = IDLE;
        closeGatt();
        clearOperations();
        handler.removeCallbacksAndMessages(null);
    }

    private final BluetoothGattCallback coreCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && state == CONNECTING) {
                    if (!g.discoverServices()) connectFailed(new BleException(BleException.ERROR_CODE_OTHER, "GATT discover services exception occurred!"));
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (state == CONNECTING) {
                        connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    } else if (state == CONNECTED) {
                        state = IDLE;
                        closeGatt();
                        clearOperations();
                        manager.getMultipleBluetoothController().removeBleBluetooth(BleBluetooth.this);
                        gattCallback.onDisConnected(activeDisconnect, bleDevice, g, status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || state != CONNECTING) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    connectFailed(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                state = CONNECTED;
                manager.getMultipleBluetoothController().addBleBluetooth(BleBluetooth.this);
                gattCallback.onConnectSuccess(bleDevice, g, status);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            final byte[] data = value.clone();
            handler.post(() -> {
                BleNotifyCallback cb = g == gatt ? notifyCallbacks.get(c.getUuid()) : null;
                if (cb != null) cb.onCharacteristicChanged(data);
                BleIndicateCallback icb = g == gatt ? indicateCallbacks.get(c.getUuid()) : null;
                if (icb != null) icb.onCharacteristicChanged(data);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            handler.post(() -> {
                BleIndicateCallback icb = (BleIndicateCallback) answer("indicate" + d.getCharacteristic().getUuid());
                if (icb != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) icb.onIndicateSuccess();
                    else fail(icb, BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
                }
                BleNotifyCallback cb = (BleNotifyCallback) answer("notify" + d.getCharacteristic().getUuid());
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
                else fail(cb, BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            final byte[] data = value == null ? new byte[0] : value.clone();
            handler.post(() -> {
                BleReadCallback cb = (BleReadCallback) answer("read" + c.getUuid());
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onReadSuccess(data);
                else fail(cb, BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onCharacteristicRead(g, c, c.getValue(), status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            handler.post(() -> {
                WriteOp op = (WriteOp) answer("write");
                if (op == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    endWrite(op, new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    return;
                }
                byte[] sent = op.packets.get(op.index);
                op.index++;
                op.callback.onWriteSuccess(op.index, op.packets.size(), sent);
                if (op.index < op.packets.size()) writePacket(op);
                else endWrite(op, null);
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            handler.post(() -> {
                BleRssiCallback cb = (BleRssiCallback) answer("rssi");
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onRssiSuccess(rssi);
                else fail(cb, BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                BleMtuChangedCallback cb = (BleMtuChangedCallback) answer("mtu");
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
                else fail(cb, BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
            });
        }
    };

    // ---- operations ----

    /** Waits for the device's answer to key, failing the callback with a timeout after the operate timeout. */
    private void await(String key, Object callback) {
        Runnable timer = () -> {
            timers.remove(key);
            Object cb = pending.remove(key);
            if (cb instanceof WriteOp) endWrite((WriteOp) cb, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            else if (cb != null) fail(cb, BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
        };
        pending.put(key, callback);
        timers.put(key, timer);
        handler.postDelayed(timer, manager.getOperateTimeout());
    }

    private Object answer(String key) {
        Runnable timer = timers.remove(key);
        if (timer != null) handler.removeCallbacks(timer);
        return pending.remove(key);
    }

    /** Reports a failure to any of the operation callbacks, on the main thread. */
    public static void fail(Object cb, int code, String description) {
        BleException e = new BleException(code, description);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb instanceof BleNotifyCallback) ((BleNotifyCallback) cb).onNotifyFailure(e);
            else if (cb instanceof BleWriteCallback) ((BleWriteCallback) cb).onWriteFailure(e);
            else if (cb instanceof BleRssiCallback) ((BleRssiCallback) cb).onRssiFailure(e);
            else if (cb instanceof BleMtuChangedCallback) ((BleMtuChangedCallback) cb).onSetMTUFailure(e);
            else if (cb instanceof BleIndicateCallback) ((BleIndicateCallback) cb).onIndicateFailure(e);
            else if (cb instanceof BleReadCallback) ((BleReadCallback) cb).onReadFailure(e);
        });
    }

    private BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        if (gatt == null || serviceUuid == null || characteristicUuid == null) return null;
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    @SuppressWarnings("deprecation")
    public void enableNotify(String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, notifyUuid);
        if (c == null || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            fail(callback, BleException.ERROR_CODE_OTHER, "this characteristic not support notify!");
            return;
        }
        if (!gatt.setCharacteristicNotification(c, true)) {
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt setCharacteristicNotification fail");
            return;
        }
        notifyCallbacks.put(c.getUuid(), callback);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        // When the characteristic has no configuration descriptor, this stub still reports
        // success. FastBle instead fails the notify callback.
        if (d == null) {
            handler.post(callback::onNotifySuccess);
            return;
        }
        String key = "notify" + c.getUuid();
        await(key, callback);
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(d)) {
            answer(key);
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail");
        }
    }

    @SuppressWarnings("deprecation")
    public void disableNotify(String serviceUuid, String notifyUuid) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, notifyUuid);
        if (c == null) return;
        notifyCallbacks.remove(c.getUuid());
        answer("notify" + c.getUuid());
        gatt.setCharacteristicNotification(c, false);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(d);
        }
    }

    /** Like enableNotify, for a characteristic that indicates (the device waits for each value's receipt). */
    @SuppressWarnings("deprecation")
    public void enableIndicate(String serviceUuid, String indicateUuid, BleIndicateCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, indicateUuid);
        if (c == null || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            fail(callback, BleException.ERROR_CODE_OTHER, "this characteristic not support indicate!");
            return;
        }
        if (!gatt.setCharacteristicNotification(c, true)) {
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt setCharacteristicNotification fail");
            return;
        }
        indicateCallbacks.put(c.getUuid(), callback);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        // When there is no configuration descriptor, this stub reports success here as well.
        // FastBle fails the indicate callback instead.
        if (d == null) {
            handler.post(callback::onIndicateSuccess);
            return;
        }
        String key = "indicate" + c.getUuid();
        await(key, callback);
        d.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        if (!gatt.writeDescriptor(d)) {
            answer(key);
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail");
        }
    }

    public void read(String serviceUuid, String readUuid, BleReadCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, readUuid);
        if (c == null || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            fail(callback, BleException.ERROR_CODE_OTHER, "this characteristic not support read!");
            return;
        }
        String key = "read" + c.getUuid();
        await(key, callback);
        if (!gatt.readCharacteristic(c)) {
            answer(key);
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt readCharacteristic fail");
        }
    }

    /** Writes data in packets of the manager's split size, one after the other; writes to this device queue up. */
    public void write(String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(serviceUuid, writeUuid, data, true, callback);
    }

    /** split false: the data goes in one packet. */
    public void write(String serviceUuid, String writeUuid, byte[] data, boolean split, BleWriteCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, writeUuid);
        int props = c == null ? 0 : c.getProperties();
        if ((props & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            fail(callback, BleException.ERROR_CODE_OTHER, "this characteristic not support write!");
            return;
        }
        if (data == null || data.length == 0) {
            fail(callback, BleException.ERROR_CODE_OTHER, "the data to be written is empty");
            return;
        }
        WriteOp op = new WriteOp();
        op.characteristic = c;
        op.callback = callback;
        op.packets = new ArrayList<>();
        int size = split && manager.getSplitWriteNum() > 0 ? manager.getSplitWriteNum() : data.length;
        for (int i = 0; i < data.length; i += size) op.packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        writes.add(op);
        if (writes.size() == 1) writePacket(op);
    }

    @SuppressWarnings("deprecation")
    private void writePacket(WriteOp op) {
        BluetoothGattCharacteristic c = op.characteristic;
        c.setWriteType((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        c.setValue(op.packets.get(op.index));
        await("write", op);
        if (gatt == null || !gatt.writeCharacteristic(c)) {
            answer("write");
            endWrite(op, new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
        }
    }

    /** Ends a write (error null = done) and starts the next queued one. */
    private void endWrite(WriteOp op, BleException error) {
        writes.remove(op);
        if (error != null) fail(op.callback, error.getCode(), error.getDescription());
        WriteOp next = writes.peek();
        if (next != null) handler.post(() -> writePacket(next));
    }

    public void readRssi(BleRssiCallback callback) {
        await("rssi", callback);
        if (!gatt.readRemoteRssi()) {
            answer("rssi");
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt readRemoteRssi fail");
        }
    }

    public void setMtu(int mtu, BleMtuChangedCallback callback) {
        await("mtu", callback);
        if (!gatt.requestMtu(mtu)) {
            answer("mtu");
            fail(callback, BleException.ERROR_CODE_OTHER, "gatt requestMtu fail");
        }
    }
}
