/*
 * Mutable per-device state holding a mac string, marking and dialog flags, a marking time, and
 * separate setting values.
 */
package com.solderia.rebox.bean;

public class DeviceState {

    private String mac;
    private boolean isMarking;
    private boolean isShowDialog;
    /**
     * The time's unit is set by callers, and this class only stores it.
     */
    private long markingTime;
    private boolean settingBoolean;
    private long settingTime;

    /**
     * Leaves settingBoolean and settingTime at false and 0 until their setters run.
     */
    public DeviceState(String mac, boolean isMarking, boolean isShowDialog, long markingTime) {
        this.mac = mac;
        this.isMarking = isMarking;
        this.isShowDialog = isShowDialog;
        this.markingTime = markingTime;
    }

    public String getMac() {
        return mac;
    }

    /**
     * The mac can be changed after construction, so it is not a fixed identity.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isMarking() {
        return isMarking;
    }

    public void setMarking(boolean marking) {
        isMarking = marking;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public long getMarkingTime() {
        return markingTime;
    }

    public void setMarkingTime(long markingTime) {
        this.markingTime = markingTime;
    }

    public void setSettingBoolean(boolean settingBoolean) {
        this.settingBoolean = settingBoolean;
    }

    public void setSettingTime(long settingTime) {
        this.settingTime = settingTime;
    }
}
