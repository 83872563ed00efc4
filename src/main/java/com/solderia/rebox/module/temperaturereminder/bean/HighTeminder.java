/*
 * Holds the settings of one high-temperature reminder slot as HighTeminderModel reads them from
 * storage. Every field is boxed, so a null stands for a setting that was never stored; the model's
 * getters return null in that case.
 */
package com.solderia.rebox.module.temperaturereminder.bean;

public class HighTeminder {
    /**
     * One-based slot order, assigned by HighTeminderModel.initValue from the order of its name
     * list.
     */
    private Integer postion;
    private String teminderName;
    private Boolean teminderON;
    private Boolean bellON;
    private Boolean vibrateON;
    private String ringtone;
    /**
     * Threshold in degrees that HighTeminderModel.getHighTeminders compares with a reading using
     * exact float equality.
     */
    private Float temperature;
    /**
     * Whether the slot takes part in matching. Default slots start true and custom slots start
     * false.
     */
    private Boolean exist;
    /**
     * Marks a user-defined slot. revertValue uses it to decide whether exist goes back to false
     * (custom) or true (default).
     */
    private Boolean customize;

    public HighTeminder(Integer postion, String teminderName, Boolean teminderON, Boolean bellON, Boolean vibrateON, String ringtone, Float temperature, Boolean exist, Boolean customize) {
        this.postion = postion;
        this.teminderName = teminderName;
        this.teminderON = teminderON;
        this.bellON = bellON;
        this.vibrateON = vibrateON;
        this.ringtone = ringtone;
        this.temperature = temperature;
        this.exist = exist;
        this.customize = customize;
    }

    public Integer getPostion() {
        return postion;
    }

    public void setPostion(Integer postion) {
        this.postion = postion;
    }

    public String getTeminderName() {
        return teminderName;
    }

    public void setTeminderName(String teminderName) {
        this.teminderName = teminderName;
    }

    public Boolean getTeminderON() {
        return teminderON;
    }

    public void setTeminderON(Boolean teminderON) {
        this.teminderON = teminderON;
    }

    public Boolean getBellON() {
        return bellON;
    }

    public void setBellON(Boolean bellON) {
        this.bellON = bellON;
    }

    public Boolean getVibrateON() {
        return vibrateON;
    }

    public void setVibrateON(Boolean vibrateON) {
        this.vibrateON = vibrateON;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public Boolean getExist() {
        return exist;
    }

    public void setExist(Boolean exist) {
        this.exist = exist;
    }

    public Boolean getCustomize() {
        return customize;
    }

    public void setCustomize(Boolean customize) {
        this.customize = customize;
    }
}
