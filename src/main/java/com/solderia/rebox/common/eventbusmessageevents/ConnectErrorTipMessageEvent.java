/*
 * Carries a tip request: whether to show the tip, an integer tip type and, optionally, a device
 * address. Every field has a setter, so a receiver can alter it.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class ConnectErrorTipMessageEvent {
    private boolean viewTip;
    private int tipType;
    private String mac;

    public boolean isViewTip() {
        return viewTip;
    }

    public void setViewTip(boolean viewTip) {
        this.viewTip = viewTip;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
    /**
     * Leaves mac null; use the three-argument form when the address is known.
     */
    public ConnectErrorTipMessageEvent(boolean viewTip, int tipType){
        this.viewTip = viewTip;
        this.tipType = tipType;
    }
    public ConnectErrorTipMessageEvent(boolean viewTip, int tipType, String mac){
        this.viewTip = viewTip;
        this.tipType = tipType;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
