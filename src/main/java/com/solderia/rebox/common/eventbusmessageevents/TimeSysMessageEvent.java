package com.solderia.rebox.common.eventbusmessageevents;

/**
 * A device's clock is being synchronised.
 */
public class TimeSysMessageEvent extends MessageEvent {
    /**
     * Names the device whose clock is being synchronised.
     */
    private final String mac;

    public TimeSysMessageEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
