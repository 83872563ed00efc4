package com.brinerex.ap.refresh_ble_sdk;

/**
 * The link to a device (over Bluetooth: BLEInstrument): it carries the device's commands to it and
 * its answers back to the device.
 */
public abstract class Instrument {

    /**
     * Null until setBaseDevice; it must be set before any event reaches the link.
     */
    protected BaseDevice mBaseDevice;

    public void setBaseDevice(BaseDevice baseDevice) {
        mBaseDevice = baseDevice;
    }

    public BaseDevice getBaseDevice() {
        return mBaseDevice;
    }

    /**
     * Writes a command to the device.
     */
    public abstract void sendCMD(byte[] command);
}
