package com.brinerex.ap.refresh_ble_sdk;

/**
 * Something that describes itself in a line of text (a device's latest data).
 */
public interface Describable {

    /**
     * Implementations describe their latest data in one line.
     */
    String getDescription();
}
