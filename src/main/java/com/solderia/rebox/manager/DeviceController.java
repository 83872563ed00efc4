package com.solderia.rebox.manager;

/**
 * The name the device-user screen imports V1's device controller under: the same controller as
 * firmware.DeviceController.
 */
public class DeviceController extends com.solderia.rebox.firmware.DeviceController {
}
