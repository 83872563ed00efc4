/*
 * Holds one BLE command's bytes and target MAC, with a capped retry counter.
 */
package com.solderia.rebox.Bean;

public class LocalBLECommandBean {

    public static final int MAX_CMD_RESEND_TIME = 3;

    public String deviceMac;
    public byte[] byteCommand;
    public boolean isResendable = true;

    private int reconnectTimes = 0;

    /**
     * Returns true and counts up for the first three calls, then false afterwards; isResendable is
     * not checked here.
     */
    public boolean isShouldRetryAndAutoDesc() {
        if (reconnectTimes < MAX_CMD_RESEND_TIME) {
            reconnectTimes++;
            return true;
        } else {
            return false;
        }
    }
}
