/*
 * Carries a position id and name set once in the constructor; it has the same fields as the delete
 * and unbind events and differs only in type.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class DeviceManagerReAddMessageEvent extends MessageEvent {
    private int positionId;
    private String positionName;
    public String getPositionName() {
        return positionName;
    }

    public int getPositionId() {
        return positionId;
    }

    public DeviceManagerReAddMessageEvent(int positionId, String positionName) {
        this.positionId = positionId;
        this.positionName = positionName;
    }
}
