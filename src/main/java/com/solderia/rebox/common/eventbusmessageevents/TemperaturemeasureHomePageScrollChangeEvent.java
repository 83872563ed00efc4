package com.solderia.rebox.common.eventbusmessageevents;

/**
 * Whether the measurement home page may scroll (not while a timed test runs).
 */
public class TemperaturemeasureHomePageScrollChangeEvent extends MessageEvent {
    /**
     * true blocks scrolling; it stays false until set.
     */
    private boolean noScroll;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
