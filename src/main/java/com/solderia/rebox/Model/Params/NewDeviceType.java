/*
 * Describes a device type by its codes, names, versions and flags, and bundles it with one wear
 * part record and a list of channel settings so the whole configuration is held by one object.
 * Every member is a plain field with a getter and setter; nothing checks values or keeps the
 * nested deviceConfigCode values in step with the one stored here.
 */
package com.solderia.rebox.Model.Params;

import java.util.List;

public class NewDeviceType {
    private int id;
    private int deleteStatus;
    /**
     * deviceCode and deviceConfigCode are separate fields here, unlike the two Vo classes, whose
     * setter parameter is called deviceCode but fills deviceConfigCode.
     */
    private String deviceCode;
    private String deviceNameZh;
    private String deviceNameEn;
    /**
     * The hardware and software versions are free-form Strings with no format check.
     */
    private String deviceHVersion;
    private String deviceSVersion;
    private String deviceColor;
    private String deviceFunction;
    /**
     * deviceAppliType and isBeta are ints, not enums or booleans; any int value is stored as
     * given, and both read 0 until set.
     */
    private int deviceAppliType;
    private int isBeta;
    private String deviceConfigCode;


    /**
     * Both nested members start null and stay null until their setters run, so code reading them
     * must handle a missing wear part record or channel list.
     */
    private DeviceWearPartVo deviceWearPartVo;
    private List<DeviceChannelConfigVo> deviceChannelConfigVo;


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

    public void setDeviceWearPartVo(DeviceWearPartVo deviceWearPartVo) {
        this.deviceWearPartVo = deviceWearPartVo;
    }

    public DeviceWearPartVo getDeviceWearPartVo() {
        return deviceWearPartVo;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getDeviceChannelConfigVo, and the getter hands out that same list.
     */
    public void setDeviceChannelConfigVo(List<DeviceChannelConfigVo> deviceChannelConfigVo) {
        this.deviceChannelConfigVo = deviceChannelConfigVo;
    }

    public List<DeviceChannelConfigVo> getDeviceChannelConfigVo() {
        return deviceChannelConfigVo;
    }

    public void setDeviceConfigCode(String deviceConfigCode) {
        this.deviceConfigCode = deviceConfigCode;
    }

    public String getDeviceConfigCode() {
        return deviceConfigCode;
    }
}
