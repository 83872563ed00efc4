/*
 * Lists the consumables a device can mount, one default and five switchable entries, each as a
 * string, beside an id, a delete status and a device configuration code. Its setters and getters
 * store and return values unchanged, and toString prints every field in order. A DeviceType holds
 * one of these, and DeviceType's toString embeds this string form.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

public class DeviceWearPart implements Serializable{
    private int id; //耗材表ID

    private int deleteStatus; //删除状态

    /**
     * Null until set, like every String field here; nothing ties it to the five switchable
     * entries, so it may or may not repeat one of them.
     */
    private String wearPartDefault; //默认挂载耗材

    private String wearPart1; //可切换耗材1

    private String wearPart2; //可切换耗材2

    private String wearPart3; //可切换耗材3

    private String wearPart4; //可切换耗材4

    private String wearPart5; //可切换耗材5

    private String deviceConfigCode; //设备配置代码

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

    public void setDeviceConfigCode(String deviceConfigCode) {
        this.deviceConfigCode = deviceConfigCode;
    }

    public String getDeviceConfigCode() {
        return deviceConfigCode;
    }

    /**
     * Unset String fields show as null between the quotes, e.g. wearPart1='null', and unset int
     * fields show 0.
     */
    @Override
    public String toString() {
        return "DeviceWearPart{" +
                "id=" + id +
                ", deleteStatus=" + deleteStatus +
                ", wearPartDefault='" + wearPartDefault + '\'' +
                ", wearPart1='" + wearPart1 + '\'' +
                ", wearPart2='" + wearPart2 + '\'' +
                ", wearPart3='" + wearPart3 + '\'' +
                ", wearPart4='" + wearPart4 + '\'' +
                ", wearPart5='" + wearPart5 + '\'' +
                ", deviceConfigCode='" + deviceConfigCode + '\'' +
                '}';
    }
}
