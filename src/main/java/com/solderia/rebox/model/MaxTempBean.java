package com.solderia.rebox.model;

/**
 * A device's highest temperature of the running test and when it was taken (UTC millis).
 */
public class MaxTempBean {

    private long utcTime;
    private float maxTemp;

    /**
     * Both values are fixed here, because the bean has no setters.
     */
    public MaxTempBean(long utcTime, float maxTemp) {
        this.utcTime = utcTime;
        this.maxTemp = maxTemp;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public float getMaxTemp() {
        return maxTemp;
    }
}
