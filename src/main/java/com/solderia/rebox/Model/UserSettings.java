/*
 * Holds one channel's settings as raw strings. Nothing here parses or checks them, so the interval
 * and both alarm values reach callers exactly as they were set.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

/**
 * A channel's settings: sample interval, the two alarm temperatures and the ring tone.
 */
public class UserSettings implements Serializable {

    private String channel = "";
    private String interval = "";
    private String warning = "";
    private String warning2 = "";
    private String ring = "";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getWarning2() {
        return warning2;
    }

    public void setWarning2(String warning2) {
        this.warning2 = warning2;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }
}
