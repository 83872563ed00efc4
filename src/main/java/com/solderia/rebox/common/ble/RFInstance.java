package com.solderia.rebox.common.ble;

import com.brinerex.ap.refresh_ble_sdk.RefreshBLEPlatform;

/**
 * Holds the one Bluetooth platform of the V2 app, set where the app starts, read by the device
 * managers and screens.
 */
public final class RFInstance {

    /**
     * Null until setPlatform is called; anything reading earlier gets null.
     */
    private static RefreshBLEPlatform sPlatform;

    private RFInstance() {
    }

    public static RefreshBLEPlatform getPlatform() {
        return sPlatform;
    }

    /**
     * A later call replaces the platform for every reader.
     */
    public static void setPlatform(RefreshBLEPlatform platform) {
        sPlatform = platform;
    }
}
