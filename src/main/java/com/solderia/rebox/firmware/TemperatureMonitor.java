package com.solderia.rebox.firmware;

/**
 * Watches the readings of a remote user against the alarm temperature and tells the screen whether
 * each is over it or not.
 */
public class TemperatureMonitor {

    public interface TemperatureListener {
        void onOverLimit(float temperature);

        void onBelowLimit(float temperature);
    }

    private static final TemperatureMonitor INSTANCE = new TemperatureMonitor();
    private TemperatureListener callback;

    public static TemperatureMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Only one listener is held; setting a new one replaces the old one, and null stops the calls.
     */
    public void setCallback(TemperatureListener callback) {
        this.callback = callback;
    }

    public boolean isAlarmOn() {
        return AlarmConfig.getInstance().isAlarmEnabled();
    }

    public float getAlarmTemperature() {
        return AlarmConfig.getInstance().getAlarmValue();
    }

    public void checkTemperature(float value) {
        // With no listener the reading is dropped.
        if (callback == null) {
            return;
        }
        // A value equal to the limit counts as below. With the alarm off every reading is reported
        // as below.
        if (isAlarmOn() && value > getAlarmTemperature()) {
            callback.onOverLimit(value);
        } else {
            callback.onBelowLimit(value);
        }
    }
}
