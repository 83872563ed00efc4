/*
 * Plain holder for one alarm's settings, stored as a row of ALARM_BEAN by AlarmBeanDao, which
 * reads and writes each field through these getters and setters.
 */
package com.solderia.rebox.database.bean;

public class AlarmBean {
    /**
     * Null until the row is inserted; AlarmBeanDao then writes the new row id back here.
     */
    private Long id;
    private float tempValue;
    private boolean isNotify;
    private boolean isRinging;

    /**
     * May be null, which is stored as a NULL RING_TONE column.
     */
    private String ringTone;
    private boolean isVibrate;
    private boolean isSet;
    private int position;

    /**
     * Argument order matches the column order AlarmBeanDao reads from a cursor, so a new field
     * must be added at the same place in both.
     */
    public AlarmBean(Long id, float tempValue, boolean isNotify, boolean isRinging, String ringTone, boolean isVibrate, boolean isSet, int position) {
        this.id = id;
        this.tempValue = tempValue;
        this.isNotify = isNotify;
        this.isRinging = isRinging;
        this.ringTone = ringTone;
        this.isVibrate = isVibrate;
        this.isSet = isSet;
        this.position = position;
    }

    public AlarmBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getTempValue() {
        return this.tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }

    public boolean getIsNotify() {
        return this.isNotify;
    }

    public void setIsNotify(boolean isNotify) {
        this.isNotify = isNotify;
    }

    public boolean getIsRinging() {
        return this.isRinging;
    }

    public void setIsRinging(boolean isRinging) {
        this.isRinging = isRinging;
    }

    public String getRingTone() {
        return this.ringTone;
    }

    public void setRingTone(String ringTone) {
        this.ringTone = ringTone;
    }

    public boolean getIsVibrate() {
        return this.isVibrate;
    }

    public void setIsVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
    }

    public boolean getIsSet() {
        return this.isSet;
    }

    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
