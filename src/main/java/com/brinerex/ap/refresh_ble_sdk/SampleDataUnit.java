package com.brinerex.ap.refresh_ble_sdk;

/**
 * One reading of a device channel: when it was taken, its value and the channel.
 */
public class SampleDataUnit {

    private final long timeStamp;
    private final float value;
    private final int channel;

    /**
     * Unlike BaseDevice.setValue, which takes the channel first, this constructor takes the
     * channel last.
     */
    public SampleDataUnit(long timeStamp, float value, int channel) {
        this.timeStamp = timeStamp;
        this.value = value;
        this.channel = channel;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getValue() {
        return value;
    }

    public int getChannel() {
        return channel;
    }
}
