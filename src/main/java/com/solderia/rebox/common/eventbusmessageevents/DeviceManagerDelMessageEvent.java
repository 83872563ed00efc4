/*
 * Carries a position id and name, both fixed by the constructor; its shape matches the re-add and
 * unbind events, so only the type tells them apart.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class DeviceManagerDelMessageEvent extends MessageEvent {
    private int positionId;
    private String positionName;
    public String getPositionName() {
        return positionName;
    }

    public int getPositionId() {
        return positionId;
    }

    public DeviceManagerDelMessageEvent(int positionId, String positionName) {
        this.positionId = positionId;
        this.positionName = positionName;
    }
}
