package com.brinerex.ap.refresh_ble_sdk;

/**
 * The person wearing a device during the test it is running.
 */
public class DeviceUser {
}
