package com.brinerex.ap.refresh_ble_sdk;

import java.util.List;

/**
 * The device parameter file: its version and the configuration of each device model.
 */
public class DevicesConfigsDesc {

    private String version;
    /**
     * Holds one entry per device model.
     */
    private List<DeviceConfigs> result;

    public String getVersion() {
        return version;
    }

    public List<DeviceConfigs> getResult() {
        return result;
    }
}
