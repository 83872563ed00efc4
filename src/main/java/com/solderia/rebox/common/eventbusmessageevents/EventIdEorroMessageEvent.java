package com.solderia.rebox.common.eventbusmessageevents;

/**
 * Getting the event id of a device failed again.
 */
public class EventIdEorroMessageEvent extends MessageEvent {
    /**
     * Names the device whose event id lookup failed again.
     */
    private final String mac;

    public EventIdEorroMessageEvent(String mac) {
        this.mac = mac;
    }
}
