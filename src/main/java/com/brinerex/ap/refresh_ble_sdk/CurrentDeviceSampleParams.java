package com.brinerex.ap.refresh_ble_sdk;

/**
 * The sampling settings a device is running with.
 */
public class CurrentDeviceSampleParams {
}
