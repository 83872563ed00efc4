/*
 * Plain holder for one device's alarm settings, stored as a row of ALARM_DEVICE_BEAN by
 * AlarmDeviceBeanDao, which reads and writes each field through these getters and setters.
 */
package com.solderia.rebox.database;

public class AlarmDeviceBean {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back here.
     */
    private Long id;
    private int position;
    private float tempValue;
    private boolean isNotify;
    private boolean isRinging;

    /**
     * May be null, which is stored as a NULL RING_TONE column.
     */
    private String ringTone;
    private boolean isVibrate;
    /**
     * May be null, which is stored as a NULL MAC column.
     */
    private String mac;
    private long remindTime;
    /**
     * The capitalised name is also the DAO's property name for NEXT_ALERT_TIME.
     */
    private long NextAlertTime;

    /**
     * Argument order matches the column order the DAO reads from a cursor, so a new field must go
     * in the same place in both.
     */
    public AlarmDeviceBean(Long id, int position, float tempValue,
            boolean isNotify, boolean isRinging, String ringTone,
            boolean isVibrate, String mac, long remindTime, long NextAlertTime) {
        this.id = id;
        this.position = position;
        this.tempValue = tempValue;
        this.isNotify = isNotify;
        this.isRinging = isRinging;
        this.ringTone = ringTone;
        this.isVibrate = isVibrate;
        this.mac = mac;
        this.remindTime = remindTime;
        this.NextAlertTime = NextAlertTime;
    }

    public AlarmDeviceBean() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Chosen for a primitive long argument, as in the DAO's updateKeyAfterInsert; only setId(Long)
     * can set the id back to null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getRemindTime() {
        return this.remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getNextAlertTime() {
        return this.NextAlertTime;
    }

    public void setNextAlertTime(long NextAlertTime) {
        this.NextAlertTime = NextAlertTime;
    }

    /**
     * Chosen when the argument is a Long, including the DAO's cursor reads, which yield null for a
     * NULL _id.
     */
    public void setId(Long id) {
        this.id = id;
    }
    
}
