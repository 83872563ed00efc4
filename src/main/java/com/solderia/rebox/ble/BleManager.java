package com.solderia.rebox.ble;

/**
 * The name some V1 screens import V1's device list under: the same list as devices.BleManager.
 */
public class BleManager extends com.solderia.rebox.devices.BleManager {
}
