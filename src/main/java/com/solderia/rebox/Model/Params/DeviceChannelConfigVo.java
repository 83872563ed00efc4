/*
 * Holds the settings of one channel of a device configuration as plain fields, each with one
 * getter and one setter, and no method validates, converts or links values. Numeric settings are
 * ints that read 0 until set, and text settings are Strings that read null until set.
 * NewDeviceType keeps a list of these objects, and the deviceConfigCode field name also appears in
 * DeviceWearPartVo and NewDeviceType.
 */
package com.solderia.rebox.Model.Params;

public class DeviceChannelConfigVo {

    private int id;
    /**
     * deleteStatus is an int flag with no allowed range enforced here, so any int passed to the
     * setter is kept.
     */
    private int deleteStatus;
    private String deviceConfigCode;
    private String channelConfigVersion;
    /**
     * channelNum, channelEnable and channelDataStorage are ints taken as given; enable and storage
     * are not booleans, so whatever values callers use are stored unchanged.
     */
    private int channelNum;
    private int channelEnable;
    private int channelDataStorage;
    private String channelTestName;
    private String channelTestNameAlias;
    /**
     * The upper and lower test limits are separate ints and nothing keeps lower at or below upper;
     * setting upper 10 and then lower 20 stores both as they are.
     */
    private int channelTestUpperLimit;
    private int channelTestLowerLimit;
    private String channelTestUnit;
    private String testDef;
    /**
     * The alarm bounds are declared lower first, the reverse of the test limits above, and are
     * likewise unordered and never checked against the test limits.
     */
    private int channelAlarmLower;
    private int channelAlarmUpper;
    private int channelSampleLevel;
    /**
     * The five sampling intervals are raw Strings, so any parsing into numbers and any handling of
     * null or blank values must happen in the code that reads them.
     */
    private String sampInterval1;
    private String sampInterval2;
    private String sampInterval3;
    private String sampInterval4;
    private String sampInterval5;


    /**
     * The parameter is named deviceCode but its value goes into deviceConfigCode; this class has
     * no separate device code field.
     */
    public void setDeviceConfigCode(String deviceCode) {
        this.deviceConfigCode = deviceCode;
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


    /**
     * The version is a String with no format check, so any text is accepted.
     */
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


    public void setChannelTestUpperLimit(int channelTestUpperLimit) {
        this.channelTestUpperLimit = channelTestUpperLimit;
    }

    public int getChannelTestUpperLimit() {
        return channelTestUpperLimit;
    }


    public void setChannelTestLowerLimit(int channelTestLowerLimit) {
        this.channelTestLowerLimit = channelTestLowerLimit;
    }

    public int getChannelTestLowerLimit() {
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
