package com.brinerex.ap.refresh_ble_sdk.eventbus;

/**
 * Posted when a device's Bluetooth connection comes up or goes down: its MAC, the GATT status and
 * the new connection state.
 */
public class ConnectionStateChangeMessageEvent {

    private final String devicemac;
    private final int status;
    private final int newState;

    public ConnectionStateChangeMessageEvent(String devicemac, int status, int newState) {
        this.devicemac = devicemac;
        // GATT_SUCCESS (0) on a normal change; newState is one of BluetoothProfile's STATE_
        // values.
        this.status = status;
        this.newState = newState;
    }

    public String getDevicemac() {
        return devicemac;
    }

    public int getStatus() {
        return status;
    }

    public int getNewState() {
        return newState;
    }
}
