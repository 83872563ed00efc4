package com.brinerex.ap.refresh_ble_sdk.utils;

/**
 * Where LogUtil also writes its lines (a log file of the app), given the level, tag and text.
 */
public interface ExtendsLogInterface {

    /**
     * logicName is the log tag.
     */
    void writeLogFile(String level, String logicName, String msg);
}
