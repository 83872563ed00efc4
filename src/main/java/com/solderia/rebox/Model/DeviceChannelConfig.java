/*
 * Carries one channel's test settings for a device: which test it runs, its display names, the
 * float measuring range, integer alarm lines, enable and storage flags, a sample-frequency level
 * and five custom interval strings. Every member is a plain field with a setter and getter that
 * store and return values as given, with no checks or conversions, so callers must keep the values
 * consistent themselves. Instances sit inside a DeviceType's channel list, and because the class
 * implements Serializable they can be written out along with it.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized earlier then fail to load.
 */
public class DeviceChannelConfig implements Serializable {

    /**
     * Defaults to 0 until set, as do all int and float fields here; String fields default to null.
     */
    private int id; //通道配置表ID

    private int deleteStatus; //删除状态

    private String channelConfigVersion; //通道配置文件版本

    private int channelNum; //通道序号

    private int channelEnable; //通道是否使能

    private String testDef; //检测项目

    private String channelTestName; //检测名称

    private String channelTestNameAlias; //检测名称别名

    /**
     * Stored as given: nothing keeps the lower limit at or below this one, so a caller who swaps
     * the two setters gets an inverted range.
     */
    private float channelTestUpperLimit; //检测范围上限

    private float channelTestLowerLimit; //检测范围下限

    private String channelTestUnit; //单位

    /**
     * The alarm lines are int while the test range limits are float, so a value such as 12.5 taken
     * from the range must be rounded or cast before it can be set here.
     */
    private int channelAlarmLower; //警戒线下限

    private int channelAlarmUpper; //警戒线上限

    private int channelDataStorage; //通道数据存储

    /**
     * An int level stored independently of the five interval strings below; the class does not
     * pick an interval from it.
     */
    private int channelSampleLevel; //采样频率级别

    /**
     * Kept as text with no parsing, so any format check or conversion to a number falls on whoever
     * reads it.
     */
    private String sampInterval1; //自定义采样频率1

    private String sampInterval2; //自定义采样频率2

    private String sampInterval3; //自定义采样频率3

    private String sampInterval4; //自定义采样频率4

    private String sampInterval5; //自定义采样频率5

    /**
     * A field of the same name also appears on DeviceType and DeviceWearPart.
     */
    private String deviceConfigCode; //设备配置代码

    public void setDeviceConfigCode(String deviceConfigCode) {
        this.deviceConfigCode = deviceConfigCode;
    }

    public String getDeviceConfigCode() {
        return deviceConfigCode;
    }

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

    public void setChannelConfigVersion(String channelConfigVersion) {
        this.channelConfigVersion = channelConfigVersion;
    }

    public String getChannelConfigVersion() {
        return channelConfigVersion;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelEnable(int channelEnable) {
        this.channelEnable = channelEnable;
    }

    public int getChannelEnable() {
        return channelEnable;
    }

    public void setChannelDataStorage(int channelDataStorage) {
        this.channelDataStorage = channelDataStorage;
    }

    public int getChannelDataStorage() {
        return channelDataStorage;
    }

    public void setChannelTestName(String channelTestName) {
        this.channelTestName = channelTestName;
    }

    public String getChannelTestName() {
        return channelTestName;
    }

    public void setChannelTestNameAlias(String channelTestNameAlias) {
        this.channelTestNameAlias = channelTestNameAlias;
    }

    public String getChannelTestNameAlias() {
        return channelTestNameAlias;
    }

    public void setChannelTestUpperLimit(float channelTestUpperLimit) {
        this.channelTestUpperLimit = channelTestUpperLimit;
    }

    public float getChannelTestUpperLimit() {
        return channelTestUpperLimit;
    }

    public void setChannelTestLowerLimit(float channelTestLowerLimit) {
        this.channelTestLowerLimit = channelTestLowerLimit;
    }

    public float getChannelTestLowerLimit() {
        return channelTestLowerLimit;
    }

    public void setChannelTestUnit(String channelTestUnit) {
        this.channelTestUnit = channelTestUnit;
    }

    public String getChannelTestUnit() {
        return channelTestUnit;
    }

    public void setTestDef(String testDef) {
        this.testDef = testDef;
    }

    public String getTestDef() {
        return testDef;
    }

    public void setChannelAlarmLower(int channelAlarmLower) {
        this.channelAlarmLower = channelAlarmLower;
    }

    public int getChannelAlarmLower() {
        return channelAlarmLower;
    }

    public void setChannelAlarmUpper(int channelAlarmUpper) {
        this.channelAlarmUpper = channelAlarmUpper;
    }

    public int getChannelAlarmUpper() {
        return channelAlarmUpper;
    }

    public void setChannelSampleLevel(int channelSampleLevel) {
        this.channelSampleLevel = channelSampleLevel;
    }

    public int getChannelSampleLevel() {
        return channelSampleLevel;
    }

    public void setSampInterval1(String sampInterval1) {
        this.sampInterval1 = sampInterval1;
    }

    public String getSampInterval1() {
        return sampInterval1;
    }

    public void setSampInterval2(String sampInterval2) {
        this.sampInterval2 = sampInterval2;
    }

    public String getSampInterval2() {
        return sampInterval2;
    }

    public void setSampInterval3(String sampInterval3) {
        this.sampInterval3 = sampInterval3;
    }

    public String getSampInterval3() {
        return sampInterval3;
    }

    public void setSampInterval4(String sampInterval4) {
        this.sampInterval4 = sampInterval4;
    }

    public String getSampInterval4() {
        return sampInterval4;
    }

    public void setSampInterval5(String sampInterval5) {
        this.sampInterval5 = sampInterval5;
    }

    public String getSampInterval5() {
        return sampInterval5;
    }
}
