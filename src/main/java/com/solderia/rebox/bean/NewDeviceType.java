package com.solderia.rebox.Bean;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class NewDeviceType {
    private String id = "";// ID
    private String deviceCode = "";// 硬件设备代码
    private String deleteStatus = "";// 删除
    private String deviceNameZh = "";// 设备中文名称
    private String deviceNameEn = "";// 设备英文名称
    private String deviceHVersion = "";// 硬件版本号
    private String deviceSVersion = "";// 软件版本号
    private String deviceColor = "";// 设备颜色
    private String deviceFunction = "";// 设备功能
    private String deviceAppliType = "";// 适用麻醉机型
    private String preDownload = "";// 灌装下载MAC信息
    private String valid = "";
    private String deviceConfigCode = "";// 设备配置代码
    @Id(autoincrement = true)
    private Long mainId; //主ID

    @Generated(hash = 1841396810)
    public NewDeviceType(Long mainId, String id, String deviceCode,
                         String deleteStatus, String deviceNameZh, String deviceNameEn,
                         String deviceHVersion, String deviceSVersion, String deviceColor,
                         String deviceFunction, String deviceAppliType, String preDownload,
                         String valid, String deviceConfigCode) {
        this.mainId = mainId;
        this.id = id;
        this.deviceCode = deviceCode;
        this.deleteStatus = deleteStatus;
        this.deviceNameZh = deviceNameZh;
        this.deviceNameEn = deviceNameEn;
        this.deviceHVersion = deviceHVersion;
        this.deviceSVersion = deviceSVersion;
        this.deviceColor = deviceColor;
        this.deviceFunction = deviceFunction;
        this.deviceAppliType = deviceAppliType;
        this.preDownload = preDownload;
        this.valid = valid;
        this.deviceConfigCode = deviceConfigCode;
    }

    @Generated(hash = 601098092)
    public NewDeviceType() {
    }

    public String getDeviceConfigCode() {
        return deviceConfigCode;
    }

    public void setDeviceConfigCode(String deviceConfigCode) {
        this.deviceConfigCode = deviceConfigCode;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getPreDownload() {
        return preDownload;
    }

    public void setPreDownload(String preDownload) {
        this.preDownload = preDownload;
    }

    public String getDeviceAppliType() {
        return deviceAppliType;
    }

    public void setDeviceAppliType(String deviceAppliType) {
        this.deviceAppliType = deviceAppliType;
    }

    public String getDeviceFunction() {
        return deviceFunction;
    }

    public void setDeviceFunction(String deviceFunction) {
        this.deviceFunction = deviceFunction;
    }

    public String getDeviceColor() {
        return deviceColor;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public String getDeviceSVersion() {
        return deviceSVersion;
    }

    public void setDeviceSVersion(String deviceSVersion) {
        this.deviceSVersion = deviceSVersion;
    }

    public String getDeviceHVersion() {
        return deviceHVersion;
    }

    public void setDeviceHVersion(String deviceHVersion) {
        this.deviceHVersion = deviceHVersion;
    }

    public String getDeviceNameEn() {
        return deviceNameEn;
    }

    public void setDeviceNameEn(String deviceNameEn) {
        this.deviceNameEn = deviceNameEn;
    }

    public String getDeviceNameZh() {
        return deviceNameZh;
    }

    public void setDeviceNameZh(String deviceNameZh) {
        this.deviceNameZh = deviceNameZh;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMainId() {
        return mainId;
    }

    public void setMainId(Long mainId) {
        this.mainId = mainId;
    }
}
