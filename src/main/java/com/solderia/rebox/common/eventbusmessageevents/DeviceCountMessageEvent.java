/*
 * Carries a device total; with no constructor declared, deviceSum stays 0 until setDeviceSum is
 * called.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class DeviceCountMessageEvent extends MessageEvent{
    private int deviceSum;

    public int getDeviceSum() {
        return deviceSum;
    }

    public void setDeviceSum(int deviceSum) {
        this.deviceSum = deviceSum;
    }
}
