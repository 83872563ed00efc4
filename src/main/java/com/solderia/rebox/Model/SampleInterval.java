/*
 * Holds a sample-frequency configuration: a version, a default, five switchable interval values
 * and a level-7 entry, with an id and a delete status. Every field is a String preset to empty
 * text, and each setter and getter stores and returns the value untouched, so any numeric meaning
 * and validity are left to callers. No toString is declared, so printing one shows only Object's
 * class-and-hash form.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

public class SampleInterval implements Serializable {

    private String id = "";

    /**
     * This is a String here, while DeviceType and DeviceWearPart use int for the field of the same
     * name, so values must be converted when copied between them.
     */
    private String deleteStatus = ""; //删除状态

    private String sampIntervalVersion = ""; //采样频率配置版本

    private String sampIntervalDefault = ""; //采样频率默认值

    private String sampInterval1 = ""; //可切换采样频率1

    private String sampInterval2 = ""; //可切换采样频率2

    private String sampInterval3 = ""; //可切换采样频率3

    private String sampInterval4 = ""; //可切换采样频率4

    private String sampInterval5 = ""; //可切换采样频率5

    /**
     * Stands alone: the class has no other sampleLevel fields, and nothing links this one to the
     * interval slots above.
     */
    private String sampleLevel7 = ""; //采样级别7

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getSampIntervalVersion() {
        return sampIntervalVersion;
    }

    public void setSampIntervalVersion(String sampIntervalVersion) {
        this.sampIntervalVersion = sampIntervalVersion;
    }

    public String getSampIntervalDefault() {
        return sampIntervalDefault;
    }

    public void setSampIntervalDefault(String sampIntervalDefault) {
        this.sampIntervalDefault = sampIntervalDefault;
    }

    public String getSampInterval1() {
        return sampInterval1;
    }

    public void setSampInterval1(String sampInterval1) {
        this.sampInterval1 = sampInterval1;
    }

    public String getSampInterval2() {
        return sampInterval2;
    }

    public void setSampInterval2(String sampInterval2) {
        this.sampInterval2 = sampInterval2;
    }

    public String getSampInterval3() {
        return sampInterval3;
    }

    public void setSampInterval3(String sampInterval3) {
        this.sampInterval3 = sampInterval3;
    }

    public String getSampInterval4() {
        return sampInterval4;
    }

    public void setSampInterval4(String sampInterval4) {
        this.sampInterval4 = sampInterval4;
    }

    public String getSampInterval5() {
        return sampInterval5;
    }

    public void setSampInterval5(String sampInterval5) {
        this.sampInterval5 = sampInterval5;
    }

    public String getSampleLevel7() {
        return sampleLevel7;
    }

    public void setSampleLevel7(String sampleLevel7) {
        this.sampleLevel7 = sampleLevel7;
    }
}
