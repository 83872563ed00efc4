package com.solderia.rebox.config;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceType;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Model.UserInfo;
import com.solderia.rebox.Service.BluetoothLeService;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.db.DaoManager;
import com.solderia.rebox.devices.BleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * V1's shared state: the server's address (its host goes through the rebox.server setting when a
 * request is made, see HttpUtils), the signed-in user, the device users and device types, the BLE
 * service and the broadcasts it sends.
 */
public class ApiConfig {

    public static final String BASE_URL = "https://api.vendor.example/";
    /**
     * The mutable copy code reads and may repoint at runtime, leaving BASE_URL as the fixed
     * default.
     */
    public static String baseUrl = BASE_URL;

    /**
     * Static fields initialise in textual order, so this must stay above dbName, which reads it
     * during class loading.
     */
    public static Context appContext = AppContext.getContext();
    /**
     * If the context is null when ApiConfig first loads, this throws and the class cannot be used
     * at all.
     */
    public static String dbName = appContext.getDatabasePath(DaoManager.DB_NAME).getPath();

    /**
     * Starts as an empty user, never null, and disconnect replaces it rather than clearing it, so
     * readers need no null check.
     */
    public static UserInfo currentUser = new UserInfo();
    /**
     * Plain ArrayLists with no locking; readers and writers on different threads must coordinate
     * themselves.
     */
    public static List<DeviceUser> deviceUsers = new ArrayList<>();
    public static List<DeviceUser> cachedUsers = new ArrayList<>();
    public static List<DeviceType> deviceTypes = new ArrayList<>();
    public static List<DeviceType> cachedDeviceTypes = new ArrayList<>();

    /** Set by the service once it runs. */
    public static BluetoothLeService bleService;
    public static Intent serviceIntent;
    /**
     * Captured once at class load; needsReconnect asks BleManager.getInstance() again instead of
     * reading this field.
     */
    public static BleManager bleController = BleManager.getInstance();
    public static BleCore lastBleCore;
    public static final ServerConnection serverConnection = new ServerConnection();

    /** The signed-in session with the server. */
    public static class ServerConnection {
        /** Ends the session: the signed-in user and the device users are forgotten. */
        public void disconnect() {
            // A fresh object, not null, keeps currentUser safe to read; the device types and their
            // cache are kept.
            currentUser = new UserInfo();
            deviceUsers.clear();
            cachedUsers.clear();
        }
    }

    /** The broadcasts of the BLE service: connected, disconnected, services found, data, battery. */
    public static IntentFilter gattIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        filter.addAction(BluetoothLeService.ACTION_BATTERY);
        return filter;
    }

    /** The service's broadcasts and the device's init state. */
    public static IntentFilter getIntentFilter() {
        // Built on gattIntentFilter, so both filters always carry the same five service
        // broadcasts.
        IntentFilter filter = gattIntentFilter();
        // This action string must match the sender's exactly, letter case included, or the
        // broadcast never arrives.
        filter.addAction("DEVICE_INIT_STATE");
        return filter;
    }

    public static boolean isDeviceConnected(String mac) {
        // False while the service has not set itself yet.
        return bleService != null && bleService.isConnected(mac);
    }

    /** A device the app holds as connected has lost its link. */
    public static boolean needsReconnect(String mac) {
        // Only devices the manager still lists count; a MAC it does not hold gives false.
        for (BleCore core : BleManager.getInstance().getConnectedDevices()) {
            // MACs are compared ignoring case, so "AA:BB" and "aa:bb" match.
            if (core.getMac().equalsIgnoreCase(mac)) {
                // The first match decides; true means listed as connected but the service no
                // longer reports a link.
                return !isDeviceConnected(mac);
            }
        }
        return false;
    }
}
