/*
 * Carries the description of one firmware update as plain fields, each with a getter and setter,
 * plus a readable toString; it does no validation or conversion of its own.
 */
package com.solderia.rebox.Bean;

import java.io.Serializable;

/**
 * Being Serializable with no declared serialVersionUID, its stream identifier is computed from the
 * class structure, so adding, removing or retyping a field makes previously serialized instances
 * fail to deserialize.
 */
public class FirmwareUpdateInfoBean implements Serializable {
    private String swCode;
    private String swName;
    private String swType;
    /**
     * The version fields are ints, so comparing swVersion with oldVersion is a plain numeric
     * comparison; both read 0 until set.
     */
    private int swVersion;
    private String swUrl;
    /**
     * The delivery date is a long, while updateDatetime is kept as an unparsed String; nothing
     * here converts between them.
     */
    private long swDeliveryDate;
    private String swDeliveryDescription;
    private String swDeliveryBy;
    /**
     * Held as a raw int; this class attaches no meaning to its values, and it reads 0 until set.
     */
    private int valid;
    private String updateDatetime;
    private String updateBy;
    /**
     * swSize is an int, so it holds at most 2,147,483,647; a larger size has to fit that range
     * before it reaches the setter.
     */
    private int swSize;
    private int oldVersion;
    private int updateLevel;

    public String getSwCode() {
        return swCode;
    }

    public void setSwCode(String swCode) {
        this.swCode = swCode;
    }

    public String getSwName() {
        return swName;
    }

    public void setSwName(String swName) {
        this.swName = swName;
    }

    public String getSwType() {
        return swType;
    }

    public void setSwType(String swType) {
        this.swType = swType;
    }

    public int getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(int swVersion) {
        this.swVersion = swVersion;
    }

    public String getSwUrl() {
        return swUrl;
    }

    public void setSwUrl(String swUrl) {
        this.swUrl = swUrl;
    }

    public long getSwDeliveryDate() {
        return swDeliveryDate;
    }

    public void setSwDeliveryDate(long swDeliveryDate) {
        this.swDeliveryDate = swDeliveryDate;
    }

    public String getSwDeliveryDescription() {
        return swDeliveryDescription;
    }

    public void setSwDeliveryDescription(String swDeliveryDescription) {
        this.swDeliveryDescription = swDeliveryDescription;
    }

    public String getSwDeliveryBy() {
        return swDeliveryBy;
    }

    public void setSwDeliveryBy(String swDeliveryBy) {
        this.swDeliveryBy = swDeliveryBy;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public int getSwSize() {
        return swSize;
    }

    public void setSwSize(int swSize) {
        this.swSize = swSize;
    }

    public int getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(int oldVersion) {
        this.oldVersion = oldVersion;
    }

    public int getUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    /**
     * String fields are wrapped in single quotes even when null, so an unset swCode prints as
     * swCode='null', while numeric fields print bare, for example swVersion=0.
     */
    @Override
    public String toString() {
        return "FirmwareUpdateInfoBean{" +
                "swCode='" + swCode + '\'' +
                ", swName='" + swName + '\'' +
                ", swType='" + swType + '\'' +
                ", swVersion=" + swVersion +
                ", swUrl='" + swUrl + '\'' +
                ", swDeliveryDate=" + swDeliveryDate +
                ", swDeliveryDescription='" + swDeliveryDescription + '\'' +
                ", swDeliveryBy='" + swDeliveryBy + '\'' +
                ", valid=" + valid +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", swSize=" + swSize +
                ", oldVersion=" + oldVersion +
                ", updateLevel=" + updateLevel +
                '}';
    }
}
