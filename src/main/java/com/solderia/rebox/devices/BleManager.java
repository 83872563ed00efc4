/*
 * Keeps one shared record of thermometers: the scan results, the connected cores (held both in a
 * list and in a map keyed by upper-cased MAC) and the current core. connect asks ApiConfig's BLE
 * service to connect. Only if the service accepts does it record the core in both collections,
 * make it current and save a ConnectedBleInfo row. disconnect, reset and release undo this to
 * different depths, and every service call is skipped while ApiConfig.bleService is null. The
 * lists are copy-on-write, so a loop over them sees a snapshot even if another thread adds or
 * removes cores.
 */
package com.solderia.rebox.devices;

import com.solderia.rebox.Bean.ConnectedBleInfo;
import com.solderia.rebox.Bean.ConnectedBleInfoDao;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * V1's list of thermometers: those found by a scan, those connected (each with its BleCore, which
 * parses its frames) and the one in use; connecting goes through the BLE service and is noted in
 * the table of connected devices.
 */
public class BleManager {

    /**
     * The constructor is protected, but getInstance and getManager both return only this eagerly
     * built instance.
     */
    private static final BleManager INSTANCE = new BleManager();

    /**
     * getConnectedDevices and getBleCores both return this live list itself, so a caller that
     * changes it changes the manager's state.
     */
    private final List<BleCore> connectedDevices = new CopyOnWriteArrayList<>();
    private final List<BleCore> deviceList = new CopyOnWriteArrayList<>();
    /**
     * Keys are upper-cased in connect, so looking up a lower-case MAC finds nothing.
     */
    private final Map<String, BleCore> devices = new HashMap<>();
    /**
     * Only connect sets this; release and reset clear it, and disconnect leaves it as it is.
     */
    private BleCore currentBleCore;

    protected BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public static BleManager getManager() {
        return INSTANCE;
    }

    public List<BleCore> getConnectedDevices() {
        return connectedDevices;
    }

    public List<BleCore> getBleCores() {
        return connectedDevices;
    }

    /** The devices found by the latest scan. */
    public List<BleCore> getDeviceList() {
        return deviceList;
    }

    /** The devices connected so far, by MAC address. */
    public Map<String, BleCore> getDevices() {
        return devices;
    }

    /** The device in use: the one connected last; null if none. */
    public BleCore getCurrentBleCore() {
        return currentBleCore;
    }

    public BleCore getBleCore() {
        return currentBleCore;
    }

    /**
     * Connects the device through the BLE service; false if the service isn't running or refuses.
     * A forced connection (a device measuring someone the user isn't authorized for) is marked on
     * BleCore so its readings are broadcast apart.
     */
    public boolean connect(String mac, BleCore core, boolean isForce) {
        // This is a static flag shared by every BleCore, and it is set before the service is
        // asked, so it changes even when connect then returns false.
        BleCore.isForceToConn = isForce;
        core.setMac(mac);
        if (ApiConfig.bleService == null || !ApiConfig.bleService.connect(mac)) {
            return false;
        }
        // Connecting the same MAC again replaces its map entry, and the contains check stops a
        // core that is already listed from being added twice.
        devices.put(mac.toUpperCase(), core);
        if (!connectedDevices.contains(core)) {
            connectedDevices.add(core);
        }
        currentBleCore = core;
        saveConnected(core);
        return true;
    }

    /** Ends the link to the device in use. */
    public void disconnect() {
        // This only sends the disconnect request: the core stays current and stays in both
        // collections, unlike in reset and release.
        if (currentBleCore != null && ApiConfig.bleService != null) {
            ApiConfig.bleService.disconnectDevice(currentBleCore.getMac());
        }
    }

    /** Ends every link and forgets every device (sign-out). */
    public void release() {
        // The loop runs over a snapshot of the copy-on-write list, so the clear below can't
        // disturb it.
        for (BleCore core : connectedDevices) {
            if (ApiConfig.bleService != null) {
                ApiConfig.bleService.disconnectDevice(core.getMac());
            }
        }
        connectedDevices.clear();
        devices.clear();
        deviceList.clear();
        currentBleCore = null;
    }

    /** Starts over: the device in use is dropped and the scan list emptied. */
    public void reset() {
        // reset drops only the current core from the connected list. Its map entry stays, and any
        // other connected cores keep their links.
        disconnect();
        if (currentBleCore != null) {
            connectedDevices.remove(currentBleCore);
        }
        currentBleCore = null;
        deviceList.clear();
    }

    public boolean writeBytes(String mac, byte[] bytes) {
        // Returns false both when there is no service and when the service refuses the write.
        return ApiConfig.bleService != null && ApiConfig.bleService.write(mac, bytes);
    }

    /**
     * Reuses the row already stored for the MAC, so its other columns are kept and only the names
     * and connect time are refreshed before insertOrReplace. The MAC is looked up as given to
     * connect, not upper-cased as in the map.
     */
    private static void saveConnected(BleCore core) {
        ConnectedBleInfoDao dao = DaoManager.getInstance().getConnectedBleInfoDao();
        ConnectedBleInfo info = dao.queryBuilder().where(ConnectedBleInfoDao.Properties.Mac.eq(core.getMac())).unique();
        if (info == null) {
            info = new ConnectedBleInfo();
            info.setMac(core.getMac());
        }
        info.setDeviceName(core.getDevicName());
        info.setDeviceNameEn(core.getDeviceEn());
        info.setConnectTime(System.currentTimeMillis());
        dao.insertOrReplace(info);
    }
}
