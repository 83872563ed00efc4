/*
 * Carries a position id and name that never change after construction; only its class separates it
 * from the delete and re-add events with identical fields.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class DeviceManagerUnbindMessageEvent extends MessageEvent {
    private int positionId;
    private String positionName;
    public String getPositionName() {
        return positionName;
    }

    public int getPositionId() {
        return positionId;
    }

    public DeviceManagerUnbindMessageEvent(int positionId, String positionName) {
        this.positionId = positionId;
        this.positionName = positionName;
    }
}
