/*
 * Holds one default wear part entry and five numbered ones for a device configuration, each a
 * String with a plain getter and setter and no checks. NewDeviceType holds a single instance of
 * it, and it carries the same deviceConfigCode field as the channel settings.
 */
package com.solderia.rebox.Model.Params;

public class DeviceWearPartVo {

    private int id;
    private int deleteStatus;
    /**
     * wearPartDefault is kept apart from the five numbered slots; nothing here copies it into an
     * empty slot or requires any slot to be set, so unset slots stay null.
     */
    private String wearPartDefault;
    private String wearPart1;
    private String wearPart2;
    private String wearPart3;
    private String wearPart4;
    private String wearPart5;
    private String deviceConfigCode;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setWearPartDefault(String wearPartDefault) {
        this.wearPartDefault = wearPartDefault;
    }

    public String getWearPartDefault() {
        return wearPartDefault;
    }

    public void setWearPart1(String wearPart1) {
        this.wearPart1 = wearPart1;
    }

    public String getWearPart1() {
        return wearPart1;
    }

    public void setWearPart2(String wearPart2) {
        this.wearPart2 = wearPart2;
    }

    public String getWearPart2() {
        return wearPart2;
    }

    public void setWearPart3(String wearPart3) {
        this.wearPart3 = wearPart3;
    }

    public String getWearPart3() {
        return wearPart3;
    }

    public void setWearPart4(String wearPart4) {
        this.wearPart4 = wearPart4;
    }

    public String getWearPart4() {
        return wearPart4;
    }

    public void setWearPart5(String wearPart5) {
        this.wearPart5 = wearPart5;
    }

    public String getWearPart5() {
        return wearPart5;
    }

    /**
     * The argument named deviceCode is stored as deviceConfigCode.
     */
    public void setDeviceConfigCode(String deviceCode) {
        this.deviceConfigCode = deviceCode;
    }

    public String getDeviceConfigCode() {
        return deviceConfigCode;
    }

}
