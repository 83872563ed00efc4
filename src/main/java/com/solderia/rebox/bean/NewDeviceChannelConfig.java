package com.solderia.rebox.Bean;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class NewDeviceChannelConfig {
    private String id = "";// ID
    private String deleteStatus = "";// 删除
    private String channelConfigVersion = "";// 版本号
    private String channelNum = "";// 通道号
    private String channelEnable = "";// 通道使能
    private String channelDataStorage = "";// 通道存储
    private String channelTestNameAlias = "";// 测试数据别名
    private String channelTestUpperLimit = "";// 测试数据上限
    private String channelTestLowerLimit = "";// 测试数据下限
    private String channelTestUnit = "";// 测试数据单位
    private String testDef = "";//测试数据定义存储
    private String channelAlarmLower = "";// 通道报警下限
    private String channelAlarmUpper = "";// 通道报警上限
    private String channelSampleLevel = "";// 通道采样等级
    private String sampInterval1 = "";// 采样间隔1
    private String sampInterval2 = "";// 采样间隔2
    private String sampInterval3 = "";// 采样间隔3
    private String sampInterval4 = "";// 采样间隔4
    private String sampInterval5 = "";// 采样间隔5

    @Id(autoincrement = true)
    private Long mainId; //主ID

    public NewDeviceChannelConfig() {
    }

    @Generated(hash = 467054198)
    public NewDeviceChannelConfig(Long mainId, String id, String deleteStatus, String channelConfigVersion,
            String channelNum, String channelEnable, String channelDataStorage,
            String channelTestNameAlias, String channelTestUpperLimit, String channelTestLowerLimit,
            String channelTestUnit, String testDef, String channelAlarmLower, String channelAlarmUpper,
            String channelSampleLevel, String sampInterval1, String sampInterval2, String sampInterval3,
            String sampInterval4, String sampInterval5) {
        this.mainId = mainId;
        this.id = id;
        this.deleteStatus = deleteStatus;
        this.channelConfigVersion = channelConfigVersion;
        this.channelNum = channelNum;
        this.channelEnable = channelEnable;
        this.channelDataStorage = channelDataStorage;
        this.channelTestNameAlias = channelTestNameAlias;
        this.channelTestUpperLimit = channelTestUpperLimit;
        this.channelTestLowerLimit = channelTestLowerLimit;
        this.channelTestUnit = channelTestUnit;
        this.testDef = testDef;
        this.channelAlarmLower = channelAlarmLower;
        this.channelAlarmUpper = channelAlarmUpper;
        this.channelSampleLevel = channelSampleLevel;
        this.sampInterval1 = sampInterval1;
        this.sampInterval2 = sampInterval2;
        this.sampInterval3 = sampInterval3;
        this.sampInterval4 = sampInterval4;
        this.sampInterval5 = sampInterval5;
    }

    public String getSampInterval5() {
        return sampInterval5;
    }

    public void setSampInterval5(String sampInterval5) {
        this.sampInterval5 = sampInterval5;
    }

    public String getSampInterval4() {
        return sampInterval4;
    }

    public void setSampInterval4(String sampInterval4) {
        this.sampInterval4 = sampInterval4;
    }

    public String getSampInterval3() {
        return sampInterval3;
    }

    public void setSampInterval3(String sampInterval3) {
        this.sampInterval3 = sampInterval3;
    }

    public String getSampInterval2() {
        return sampInterval2;
    }

    public void setSampInterval2(String sampInterval2) {
        this.sampInterval2 = sampInterval2;
    }

    public String getSampInterval1() {
        return sampInterval1;
    }

    public void setSampInterval1(String sampInterval1) {
        this.sampInterval1 = sampInterval1;
    }

    public String getChannelSampleLevel() {
        return channelSampleLevel;
    }

    public void setChannelSampleLevel(String channelSampleLevel) {
        this.channelSampleLevel = channelSampleLevel;
    }

    public String getChannelAlarmUpper() {
        return channelAlarmUpper;
    }

    public void setChannelAlarmUpper(String channelAlarmUpper) {
        this.channelAlarmUpper = channelAlarmUpper;
    }

    public String getChannelAlarmLower() {
        return channelAlarmLower;
    }

    public void setChannelAlarmLower(String channelAlarmLower) {
        this.channelAlarmLower = channelAlarmLower;
    }

    public String getTestDef() {
        return testDef;
    }

    public void setTestDef(String testDef) {
        this.testDef = testDef;
    }

    public String getChannelTestUnit() {
        return channelTestUnit;
    }

    public void setChannelTestUnit(String channelTestUnit) {
        this.channelTestUnit = channelTestUnit;
    }

    public String getChannelTestLowerLimit() {
        return channelTestLowerLimit;
    }

    public void setChannelTestLowerLimit(String channelTestLowerLimit) {
        this.channelTestLowerLimit = channelTestLowerLimit;
    }

    public String getChannelTestUpperLimit() {
        return channelTestUpperLimit;
    }

    public void setChannelTestUpperLimit(String channelTestUpperLimit) {
        this.channelTestUpperLimit = channelTestUpperLimit;
    }

    public String getChannelTestNameAlias() {
        return channelTestNameAlias;
    }

    public void setChannelTestNameAlias(String channelTestNameAlias) {
        this.channelTestNameAlias = channelTestNameAlias;
    }

    public String getChannelDataStorage() {
        return channelDataStorage;
    }

    public void setChannelDataStorage(String channelDataStorage) {
        this.channelDataStorage = channelDataStorage;
    }

    public String getChannelEnable() {
        return channelEnable;
    }

    public void setChannelEnable(String channelEnable) {
        this.channelEnable = channelEnable;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public String getChannelConfigVersion() {
        return channelConfigVersion;
    }

    public void setChannelConfigVersion(String channelConfigVersion) {
        this.channelConfigVersion = channelConfigVersion;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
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
