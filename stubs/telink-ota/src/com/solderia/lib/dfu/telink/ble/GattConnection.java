/* Stand-in for the Telink OTA SDK (device-side vendor library): one GATT connection of its own to the device, over
 * Android's BluetoothGatt. Reports state 1 (connected, services found) / 0 (disconnected), negotiates the MTU,
 * writes commands and hands on notifications. */
package com.solderia.lib.dfu.telink.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Opens its own BluetoothGatt to the device, and once services are found it turns on notification
 * for each characteristic that can notify, reports state 1, then asks for a 247-byte MTU.
 * Disconnects come back as state 0, and MTU changes and notifications are passed on too, all
 * posted to the main thread. sendCommand writes at once and reports only whether Android started
 * the write.
 */
@SuppressLint("MissingPermission")
public class GattConnection extends Peripheral {
    public interface ConnectionCallback {
        void onConnectionStateChange(int state, GattConnection connection, int code);

        void onMtuChanged(int mtu, GattConnection connection);

        void onNotify(byte[] value, UUID serviceId, UUID charId, GattConnection connection);
    }

    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int MTU = 247;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ConnectionCallback callback;
    private BluetoothGatt gatt;

    public GattConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConnectionCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    public void connect(BluetoothDevice device) {
        if (device == null) {
            main.post(() -> { if (callback != null) callback.onConnectionStateChange(0, this, -1); });
            return;
        }
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void sendCommand(Command.Callback cb, Command command) {
        BluetoothGattCharacteristic c = characteristic(command.serviceUUID, command.characteristicUUID);
        if (c == null) {
            if (cb != null) main.post(() -> cb.error(this, command, "characteristic not found"));
            return;
        }
        c.setWriteType(command.type == Command.CommandType.WRITE_NO_RESPONSE
                ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        c.setValue(command.data);
        boolean sent = gatt.writeCharacteristic(c);
        if (cb != null) main.post(() -> {
            if (sent) cb.success(this, command, null); else cb.error(this, command, "write failed");
        });
    }

    /** The address of the device this connection was opened to; null before connect. */
    public String getMacAddress() {
        return gatt == null ? null : gatt.getDevice().getAddress();
    }

    public void disconnect() {
        if (gatt != null) gatt.disconnect();
    }

    public void clearAll(boolean close) {
        if (close && gatt != null) gatt.close();
        gatt = null;
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        if (gatt == null) return null;
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                main.post(() -> { if (callback != null) callback.onConnectionStateChange(0, GattConnection.this, status); });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            for (BluetoothGattService s : g.getServices()) {
                for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                    if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) continue;
                    g.setCharacteristicNotification(c, true);
                    BluetoothGattDescriptor d = c.getDescriptor(CCC);
                    if (d != null) {
                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        g.writeDescriptor(d);
                    }
                }
            }
            main.post(() -> { if (callback != null) callback.onConnectionStateChange(1, GattConnection.this, status); });
            g.requestMtu(MTU);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> { if (callback != null) callback.onMtuChanged(mtu, GattConnection.this); });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            main.post(() -> {
                if (callback != null) callback.onNotify(value, c.getService().getUuid(), c.getUuid(), GattConnection.this);
            });
        }
    };
}
