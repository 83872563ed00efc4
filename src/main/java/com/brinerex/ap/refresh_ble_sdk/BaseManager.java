package com.brinerex.ap.refresh_ble_sdk;

/**
 * Base of the managers, holding the SDK's settings: which device family it serves (4: the
 * thermometers, DeviceTypeManager's names and MAC prefixes), whether a reconnected device starts
 * sampling again by itself, whether battery and state are asked for after a connection, whether
 * plain notifications are logged.
 */
public class BaseManager {

    /**
     * DeviceTypeManager's thermometer names and MAC prefixes are chosen by this value.
     */
    private static final int sSdkType = 4;
    private static final boolean sAutoDoStart = true;
    private static final boolean sAutoSendGetElectricityOrder = true;
    /**
     * Off, so plain notifications are not logged.
     */
    private static final boolean sLogUuidNotifyHisOn = false;

    public static int getSdkType() {
        return sSdkType;
    }

    public static boolean isAutoDoStart() {
        return sAutoDoStart;
    }

    /**
     * The settings are constants, so these getters never change during a run.
     */
    public static boolean isIsAutoSendGetElectricityOrder() {
        return sAutoSendGetElectricityOrder;
    }

    public static boolean isIsLog_UUID_NOTIFY_HIS_on() {
        return sLogUuidNotifyHisOn;
    }

    /** Sets a manager up; the managers extending this one override it. */
    public void init() {
    }

    /** Releases what a manager holds. */
    public void drop() {
    }
}
