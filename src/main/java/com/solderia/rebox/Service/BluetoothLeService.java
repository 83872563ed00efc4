/*
 * Keeps one BluetoothGatt per device in gatts and the last reported connection state in states.
 * Both maps are keyed by the upper-cased MAC, so callers may pass any case. connect opens a GATT
 * client, closing any earlier one for that address. The callback then records the state, mirrors
 * it into the device's BleCore, broadcasts it, discovers services and turns on notifications. Each
 * notification goes to BleCore.handleCmd and is rebroadcast as hex text. Commands leave through
 * write on the write characteristic.
 */
package com.solderia.rebox.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.ble.constant.RefreshConstants;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.devices.BleManager;

import java.util.Calendar;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * V1's BLE link: one GATT connection per thermometer (the service and characteristics of V3's
 * RefreshConstants), the device's frames handed to its BleCore, and the link state broadcast as
 * zg.bluetooth.* actions with the DEVICE_ADDRESS extra. While it runs it is ApiConfig.bleService.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {

    public static final String ACTION_GATT_CONNECTED = "zg.bluetooth.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "zg.bluetooth.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "zg.bluetooth.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "zg.bluetooth.ACTION_DATA_AVAILABLE";
    public static final String ACTION_BATTERY = "zg.bluetooth.Battery";
    public static final String EXTRA_DATA = "zg.bluetooth.EXTRA_DATA";
    private static final String TAG = "BluetoothLeService";
    private static final UUID SERVICE = UUID.fromString(RefreshConstants.UUID_SERVICE);
    private static final UUID NOTIFY = UUID.fromString(RefreshConstants.UUID_NOTIFY);
    private static final UUID WRITE = UUID.fromString(RefreshConstants.UUID_NOTIFY_WRITE);
    /**
     * The standard Client Characteristic Configuration descriptor. Writing the enable value to it
     * asks the device to start sending notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Concurrent maps, because the GATT callbacks, the reconnect loop and UI callers all touch
     * them.
     */
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, Integer> states = new ConcurrentHashMap<>();

    /** Every 10 s connects again each device the app holds as connected whose link is lost. */
    public final Thread reconnectThread = new Thread(() -> {
        // The loop ends once ApiConfig.bleService no longer refers to this instance. onDestroy
        // clears it, so a stopped or replaced service's thread exits at its next check.
        while (ApiConfig.bleService == this) {
            for (BleCore core : BleManager.getInstance().getConnectedDevices()) {
                // Only devices in the connected list for which ApiConfig.needsReconnect answers
                // true are reconnected. Each call to connect closes the previous client first.
                if (ApiConfig.needsReconnect(core.getMac())) {
                    connect(core.getMac());
                }
            }
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                // onDestroy interrupts the thread, which ends it here if it is asleep.
                return;
            }
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        ApiConfig.bleService = this;
    }

    @Override
    public void onDestroy() {
        // Cleared before the interrupt, so the loop condition also fails if the interrupt lands
        // while the thread is not sleeping.
        ApiConfig.bleService = null;
        reconnectThread.interrupt();
        // ConcurrentHashMap iterators tolerate the removals disconnectDevice makes during this
        // walk.
        for (String mac : gatts.keySet()) {
            disconnectDevice(mac);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected(String mac) {
        // A null mac throws here, as it does in every public method that upper-cases it. An
        // address never seen has no entry and counts as not connected.
        Integer state = states.get(mac.toUpperCase());
        return state != null && state == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean connect(String mac) {
        BluetoothAdapter adapter = adapter();
        // checkBluetoothAddress accepts only upper-case hex, so the upper-casing lets lower-case
        // input such as "aa:bb:…" pass.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            return false;
        }
        // The old client is closed before a new one opens, so each address keeps at most one open
        // client.
        BluetoothGatt old = gatts.remove(mac.toUpperCase());
        if (old != null) {
            old.close();
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac.toUpperCase());
        // autoConnect false makes a direct attempt. Every event from it arrives at the callback
        // field below.
        BluetoothGatt gatt = device.connectGatt(this, false, callback);
        if (gatt == null) {
            return false;
        }
        // Stored only when connectGatt gave back a client, so a failed call leaves no entry.
        gatts.put(mac.toUpperCase(), gatt);
        return true;
    }

    public void disconnect(String mac) {
        // Only asks the link to drop. The client stays in gatts, and states changes when the
        // callback reports it.
        BluetoothGatt gatt = gatts.get(mac.toUpperCase());
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Closes the link to the device; false if there was none. */
    public boolean disconnectDevice(String mac) {
        BluetoothGatt gatt = gatts.remove(mac.toUpperCase());
        if (gatt == null) {
            return false;
        }
        gatt.disconnect();
        // close stops further callbacks for this client, so the disconnected state is written here
        // directly instead of waiting for onConnectionStateChange.
        gatt.close();
        states.put(mac.toUpperCase(), BluetoothProfile.STATE_DISCONNECTED);
        return true;
    }

    /** The device is no longer held as connected: it leaves the connected list. */
    public void handleUnexpectedDisconnect(String mac) {
        BleCore core = find(mac);
        if (core != null) {
            core.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
            // Leaving the connected list also takes the device out of the reconnect loop's walk.
            BleManager.getInstance().getConnectedDevices().remove(core);
        }
    }

    /** Asks the device for its work state; it answers with a 03 03 frame (DEVICE_INIT_STATE). */
    public void writeCmdH(String mac) {
        write(mac, new byte[]{0x55, 0x00, 0x03, 0x03, 0x00, 0x00, 0x00});
    }

    /** Sets up the device for a measurement: it gets the phone's time (a 02 01 frame). */
    public void writeCmdF(String mac) {
        Calendar c = Calendar.getInstance();
        // The year is sent as its last two digits, and the month gets 1 added because Calendar
        // months start at 0. A time of 14:05:09, for example, goes out as bytes 0x0e 0x05 0x09.
        write(mac, new byte[]{0x55, 0x00, 0x02, 0x01, 0x06, 0x00, (byte) (c.get(Calendar.YEAR) % 100),
                (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), 0x00});
    }

    /** Ends the device's test on the phone: not testing, stopped now. */
    public void stopTest(String mac) {
        // Changes only the phone-side record; nothing is written to the device.
        BleCore core = find(mac);
        if (core != null) {
            core.setDeviceTesting(0);
            core.setStopTime(System.currentTimeMillis());
        }
    }

    public boolean write(String mac, byte[] bytes) {
        BluetoothGatt gatt = gatts.get(mac.toUpperCase());
        // Before services are discovered, getService gives null, so write returns false until
        // onServicesDiscovered has run. A true result only means the write was queued.
        BluetoothGattService service = gatt == null ? null : gatt.getService(SERVICE);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(WRITE);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(bytes);
        return gatt.writeCharacteristic(characteristic);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Looks in the connected list first, comparing case-insensitively, then in the full device map
     * under the upper-case key. It gives null when the device is in neither.
     */
    private static BleCore find(String mac) {
        for (BleCore core : BleManager.getInstance().getConnectedDevices()) {
            if (core.getMac().equalsIgnoreCase(mac)) {
                return core;
            }
        }
        return BleManager.getInstance().getDevices().get(mac.toUpperCase());
    }

    private void broadcast(String action, String mac) {
        Intent intent = new Intent(action);
        intent.putExtra("DEVICE_ADDRESS", mac);
        sendBroadcast(intent);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = gatt.getDevice().getAddress();
            // Every state change is recorded, including the in-between ones, and isConnected reads
            // it.
            states.put(mac.toUpperCase(), newState);
            BleCore core = find(mac);
            if (core != null) {
                core.setConnectionState(newState);
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (core != null) {
                    core.setHaveBeenConnected(true);
                }
                broadcast(ACTION_GATT_CONNECTED, mac);
                // Services are looked up only after the link is up. Notifications are switched on
                // once discovery reports back.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The client stays in gatts after a disconnect, so connect or disconnectDevice
                // must still close it.
                broadcast(ACTION_GATT_DISCONNECTED, mac);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The status is not checked. If the service or characteristic is missing,
            // notifications stay off, but discovery is still broadcast.
            BluetoothGattService service = gatt.getService(SERVICE);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY);
            if (notify != null) {
                // This enables delivery only on the phone. The descriptor write below is what
                // tells the device to send.
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice().getAddress());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String mac = gatt.getDevice().getAddress();
            byte[] value = characteristic.getValue();
            BleCore core = find(mac);
            // Empty or null values skip the handler but are still logged and broadcast, as an
            // empty string.
            if (core != null && value != null && value.length > 0) {
                core.handleCmd(value, null, false);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : value == null ? new byte[0] : value) {
                // Each byte becomes two lower-case hex digits and a space. Bytes 0x55 0x0A give
                // "55 0a ", which is trimmed to "55 0a" for EXTRA_DATA.
                hex.append(String.format("%02x ", b));
            }
            LogUtils.debug(TAG, mac + " -> " + hex);
            Intent intent = new Intent(ACTION_DATA_AVAILABLE);
            intent.putExtra("DEVICE_ADDRESS", mac);
            intent.putExtra(EXTRA_DATA, hex.toString().trim());
            sendBroadcast(intent);
        }
    };
}
