package com.brinerex.ap.refresh_ble_sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.brinerex.ap.refresh_ble_sdk.utils.ContextUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices' Bluetooth connections, by MAC: connects a device's link (BLEInstrument) over GATT
 * with BluetoothGattCallbackHandler's callback, reconnects it up to MAX_RECONNECT times in a row,
 * keeps the service found on each connection for its commands, disconnects and forgets it.
 */
public class BluetoothDeviceManager {

    private static final String TAG = "BluetoothDeviceManager";
    /**
     * Counted in a row: calls 1 to 5 try to connect, the 6th reports the failure and resets the
     * count.
     */
    private static final int MAX_RECONNECT = 5;
    private static final BluetoothDeviceManager INSTANCE = new BluetoothDeviceManager();

    /**
     * Keys are upper-case MACs; every lookup upper-cases its argument first.
     */
    private final ConcurrentHashMap<String, BLEInstrument> mConnectedDevices = new ConcurrentHashMap<>();
    /**
     * At most one open connection per MAC: an earlier one is closed before a new one opens.
     */
    private final Map<String, BluetoothGatt> mGatts = new ConcurrentHashMap<>();

    /**
     * Told of each device service found on a connection.
     */
    public interface DevicesConnectStateChangedCallback {
        void onDeviceServiceFound(String mac, BluetoothGattService service);
    }

    /**
     * A service found for a MAC that has no link is ignored.
     */
    private final DevicesConnectStateChangedCallback mStateCallback = (mac, service) -> {
        BLEInstrument ble = getBLEInstrumentByMac(mac);
        if (ble != null) {
            ble.setService(service);
        }
    };

    private BluetoothDeviceManager() {
    }

    public static BluetoothDeviceManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public BluetoothAdapter getBluetoothAdapter() {
        Context context = ContextUtil.getContext();
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a context or BluetoothManager, the default adapter is used.
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public ConcurrentHashMap<String, BLEInstrument> getConnectedDeviceList() {
        return mConnectedDevices;
    }

    public BLEInstrument getBLEInstrumentByMac(String mac) {
        return mac == null ? null : mConnectedDevices.get(mac.toUpperCase());
    }

    public DevicesConnectStateChangedCallback getDevicesConnectStateChangedCallback() {
        return mStateCallback;
    }

    /**
     * The open connection of the MAC, if any.
     */
    public BluetoothGatt checkDuplicatedGATT(String mac) {
        return mac == null ? null : mGatts.get(mac.toUpperCase());
    }

    /**
     * Connects the device's link, first telling the device it is connecting (or reconnecting).
     */
    public void connectBy_MAC1(String mac, BLEInstrument ble, boolean autoConnect) {
        // A link without a device still connects, only without telling anyone.
        BaseDevice device = ble.getBaseDevice();
        if (device != null) {
            device.setConnectState(BaseDevice.ConnectState.CONNECTING);
            if (ble.isFirstConn) {
                device.onDeviceConnecting(device);
            } else {
                device.onDeviceReconnecting(device);
            }
        }
        connectBy_MAC(mac, ble, autoConnect);
    }

    /**
     * Opens a GATT connection to the MAC for the link, closing an earlier one; after MAX_RECONNECT
     * attempts without a connection the device is told the connection failed.
     */
    public void connectBy_MAC(String mac, BLEInstrument ble, boolean autoConnect) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        String key = mac.toUpperCase();
        // The counter only grows when Bluetooth is on; a missing or disabled adapter fails at once
        // and also resets it.
        if (adapter == null || !adapter.isEnabled() || ble.reconnectTimes++ >= MAX_RECONNECT) {
            LogUtil.d(TAG, key + " not connected, reconnect attempts " + ble.reconnectTimes);
            ble.reconnectTimes = 0;
            if (ble.getBaseDevice() != null) {
                ble.getBaseDevice().onBLE_ConnectFailed();
            }
            return;
        }
        // The link is registered before connectGatt, so callbacks for this MAC can find it.
        mConnectedDevices.put(key, ble);
        // An earlier connection of the MAC is closed, so that only the new one stays open.
        BluetoothGatt old = mGatts.remove(key);
        if (old != null) {
            old.close();
        }
        BluetoothDevice device = adapter.getRemoteDevice(key);
        BluetoothGatt gatt = device.connectGatt(ContextUtil.getContext(), autoConnect,
                BluetoothGattCallbackHandler.getInstance().getPublicCallback(), BluetoothDevice.TRANSPORT_LE);
        // connectGatt can return null; nothing is stored then.
        if (gatt != null) {
            mGatts.put(key, gatt);
            ble.setGatt(gatt);
        }
    }

    /**
     * The link's notifications are set up: the device's own connection steps follow.
     */
    public void onBLEProtocolJustConnected(BLEInstrument ble) {
        if (ble.getBaseDevice() != null) {
            ble.getBaseDevice().onBLE_Connected();
        }
    }

    /**
     * Disconnects the MAC and forgets its link; false where it had none.
     */
    public boolean removeDevice(String mac) {
        String key = mac.toUpperCase();
        BluetoothGatt gatt = mGatts.remove(key);
        if (gatt != null) {
            // The connection is ended first and its resources are freed afterwards.
            gatt.disconnect();
            gatt.close();
        }
        // This reports the link, not the connection: it is true even where no connection was open.
        return mConnectedDevices.remove(key) != null;
    }
}
