/*
 * Describes a device model: its code, Chinese and English names, hardware and software versions,
 * colour, function text, application type and beta flag, plus the consumables it mounts and the
 * list of its channel configurations. Setters and getters store and return each value as given,
 * including the nested DeviceWearPart and list references, so a caller that changes the list
 * returned by getDeviceChannelConfigVo also changes this object's list. toString builds a readable
 * dump that pulls in the nested objects' own string forms.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;
import java.util.List;

public class DeviceType implements Serializable {
    private int id; //设备型号表ID

    private int deleteStatus; //删除状态

    private String deviceCode; //设备型号代码

    private String deviceNameZh; //设备名称（中文）

    private String deviceNameEn; //设备名称（英文）

    private String deviceHVersion; //设备硬件版本号

    private String deviceSVersion; //设备软件版本号

    private String deviceColor; //设备颜色

    private String deviceFunction; //功能简介

    private int deviceAppliType; //设备应用类型

    /**
     * This is an int flag, while TestRecord keeps its isBeta as a String, so moving the value
     * between them needs a conversion.
     */
    private int isBeta; //是否为预览内测设备

    /**
     * Null until set; toString then prints null in its place.
     */
    private DeviceWearPart deviceWearPartVo; //设备耗材

    /**
     * Null until set; each element is printed through its own toString, which DeviceChannelConfig
     * does not override.
     */
    private List<DeviceChannelConfig> deviceChannelConfigVo; //设备通道配置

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

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceNameZh(String deviceNameZh) {
        this.deviceNameZh = deviceNameZh;
    }

    public String getDeviceNameZh() {
        return deviceNameZh;
    }

    public void setDeviceNameEn(String deviceNameEn) {
        this.deviceNameEn = deviceNameEn;
    }

    public String getDeviceNameEn() {
        return deviceNameEn;
    }

    public void setDeviceHVersion(String deviceHVersion) {
        this.deviceHVersion = deviceHVersion;
    }

    public String getDeviceHVersion() {
        return deviceHVersion;
    }

    public void setDeviceSVersion(String deviceSVersion) {
        this.deviceSVersion = deviceSVersion;
    }

    public String getDeviceSVersion() {
        return deviceSVersion;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public String getDeviceColor() {
        return deviceColor;
    }

    public void setDeviceFunction(String deviceFunction) {
        this.deviceFunction = deviceFunction;
    }

    public String getDeviceFunction() {
        return deviceFunction;
    }

    public void setDeviceAppliType(int deviceAppliType) {
        this.deviceAppliType = deviceAppliType;
    }

    public int getDeviceAppliType() {
        return deviceAppliType;
    }

    public void setIsBeta(int isBeta) {
        this.isBeta = isBeta;
    }

    public int getIsBeta() {
        return isBeta;
    }

    public void setDeviceWearPartVo(DeviceWearPart deviceWearPartVo) {
        this.deviceWearPartVo = deviceWearPartVo;
    }

    public DeviceWearPart getDeviceWearPartVo() {
        return deviceWearPartVo;
    }

    public void setDeviceChannelConfigVo(List<DeviceChannelConfig> deviceChannelConfigVo) {
        this.deviceChannelConfigVo = deviceChannelConfigVo;
    }

    public List<DeviceChannelConfig> getDeviceChannelConfigVo() {
        return deviceChannelConfigVo;
    }

    public void setDeviceConfigCode(String deviceConfigCode) {
        this.deviceConfigCode = deviceConfigCode;
    }

    public String getDeviceConfigCode() {
        return deviceConfigCode;
    }

    /**
     * Concatenates every field, and the wear part appears through DeviceWearPart's toString. After
     * the channel list text, the list size is appended with no separator, or the marker NULL123
     * when the list is null: a two-item list yields '[..., ...]2', and a null list yields
     * 'nullNULL123'.
     */
    @Override
    public String toString() {
        return "DeviceType{" +
                "id=" + id +
                ", deleteStatus=" + deleteStatus +
                ", deviceCode='" + deviceCode + '\'' +
                ", deviceNameZh='" + deviceNameZh + '\'' +
                ", deviceNameEn='" + deviceNameEn + '\'' +
                ", deviceHVersion='" + deviceHVersion + '\'' +
                ", deviceSVersion='" + deviceSVersion + '\'' +
                ", deviceColor='" + deviceColor + '\'' +
                ", deviceFunction='" + deviceFunction + '\'' +
                ", deviceAppliType=" + deviceAppliType +
                ", isBeta=" + isBeta +
                ", deviceWearPartVo=" + deviceWearPartVo +
                ", deviceChannelConfigVo=" + deviceChannelConfigVo+(deviceChannelConfigVo!=null?""+deviceChannelConfigVo.size() : "NULL123") +
                ", deviceConfigCode='" + deviceConfigCode + '\'' +
                '}';
    }
}
