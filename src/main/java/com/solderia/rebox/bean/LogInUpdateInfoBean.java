/*
 * Holds one software update's details as plain fields, each with a getter and setter, plus a
 * readable toString, with no validation.
 */
package com.solderia.rebox.Bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the identifier is derived from the fields;
 * changing any field makes earlier serialized copies unreadable.
 */
public class LogInUpdateInfoBean implements Serializable {
    private String swName;
    private String swUrl;
    private String swDeliveryBy;
    private int swVersion;
    private String updateDatetime;
    private int updateLevel;
    /**
     * oldVersion is a String while swVersion is an int, so comparing them needs parsing, and an
     * unset oldVersion is null rather than 0.
     */
    private String oldVersion;
    private String swType;
    /**
     * valid is stored as a raw int with no meaning enforced here; like updateLevel, it reads 0
     * until set.
     */
    private int valid;
    /**
     * swSize is a long, so sizes beyond the int range fit; the delivery date is also a long, while
     * updateDatetime stays an unparsed String.
     */
    private long swSize;
    private long swDeliveryDate;
    private String swDeliveryDescription;
    private String updateBy;
    private String swCode;

    public String getSwName() {
        return swName;
    }

    public void setSwName(String swName) {
        this.swName = swName;
    }

    public String getSwUrl() {
        return swUrl;
    }

    public void setSwUrl(String swUrl) {
        this.swUrl = swUrl;
    }

    public String getSwDeliveryBy() {
        return swDeliveryBy;
    }

    public void setSwDeliveryBy(String swDeliveryBy) {
        this.swDeliveryBy = swDeliveryBy;
    }

    public int getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(int swVersion) {
        this.swVersion = swVersion;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public int getUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getSwType() {
        return swType;
    }

    public void setSwType(String swType) {
        this.swType = swType;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public long getSwSize() {
        return swSize;
    }

    public void setSwSize(long swSize) {
        this.swSize = swSize;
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

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getSwCode() {
        return swCode;
    }

    public void setSwCode(String swCode) {
        this.swCode = swCode;
    }

    /**
     * Quotes string fields even when null, for example oldVersion='null', and prints numbers bare,
     * so an unset bean shows swVersion=0 and swSize=0.
     */
    @Override
    public String toString() {
        return "LogInUpdateInfoBean{" +
                "swName='" + swName + '\'' +
                ", swUrl='" + swUrl + '\'' +
                ", swDeliveryBy='" + swDeliveryBy + '\'' +
                ", swVersion=" + swVersion +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", updateLevel=" + updateLevel +
                ", oldVersion='" + oldVersion + '\'' +
                ", swType='" + swType + '\'' +
                ", valid=" + valid +
                ", swSize=" + swSize +
                ", swDeliveryDate=" + swDeliveryDate +
                ", swDeliveryDescription='" + swDeliveryDescription + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", swCode='" + swCode + '\'' +
                '}';
    }
}
