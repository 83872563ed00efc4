package com.brinerex.ap.refresh_ble_sdk;

/**
 * Gives a device the command set of its model; every thermometer model the SDK serves speaks the
 * same one (CMDConverter).
 */
public class CMDConverterFactory {

    public static CMDConverter getCMDConverter(String deviceName, BaseDevice device, boolean isConnected) {
        // Neither the name nor the connection state has any effect; each call gives a new
        // converter.
        return new CMDConverter(device);
    }
}
