package com.solderia.rebox.firmware;

import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.devices.BleManager;

/**
 * The thermometers' firmware: a connected device whose firmware is older than the software version
 * of its device type can be updated.
 */
public class DeviceStatus {

    private static final DeviceStatus INSTANCE = new DeviceStatus();

    public static DeviceStatus getInstance() {
        return INSTANCE;
    }

    public boolean isUpdateAvailable() {
        for (BleCore core : BleManager.getInstance().getConnectedDevices()) {
            // A negative firmware code means the firmware is not yet known. Those devices, and
            // devices without a type, are skipped.
            if (core.getFirmwareCode() < 0 || core.getDeviceType() == null) {
                continue;
            }
            try {
                // Both versions are compared as integers, e.g. "12" > 11 means an update is
                // available. A version that is not a number skips the device.
                if (Integer.parseInt(core.getDeviceType().getDeviceSVersion()) > core.getFirmwareCode()) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // no version known for this type
            }
        }
        // Also false when no device is connected.
        return false;
    }

    /** A firmware update waits. */
    public boolean isRemindPending() {
        return isUpdateAvailable();
    }
}
