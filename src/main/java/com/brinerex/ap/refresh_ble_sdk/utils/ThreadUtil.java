package com.brinerex.ap.refresh_ble_sdk.utils;

/**
 * Pauses the calling thread; an interrupt ends the pause early and stays set.
 */
public class ThreadUtil {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Puts the interrupt flag back so that callers further up still see it.
            Thread.currentThread().interrupt();
        }
    }
}
