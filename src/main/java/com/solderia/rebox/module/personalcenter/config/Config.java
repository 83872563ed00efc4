package com.solderia.rebox.module.personalcenter.config;

/**
 * Timings of the measurement timers.
 */
public class Config {

    /** Tick of the data timers, ms. */
    public static final long TEST_DATA_INTERVAL = 1000L;

    /** A device with no reading for this long (ms) is reported abnormal. */
    public static final long DEVICE_TIMEOUT_STATUS_ABNORMAL = 90 * 1000L;
}
