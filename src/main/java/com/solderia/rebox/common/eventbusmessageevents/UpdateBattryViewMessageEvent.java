package com.solderia.rebox.common.eventbusmessageevents;

/**
 * A device's battery level changed; the battery views refresh.
 */
public class UpdateBattryViewMessageEvent extends MessageEvent {
    /**
     * Names the device whose battery level changed.
     */
    private final String mac;

    public UpdateBattryViewMessageEvent(String mac) {
        this.mac = mac;
    }
}
