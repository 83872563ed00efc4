package com.brinerex.ap.refresh_ble_sdk.utils;

/**
 * Bluetooth MAC addresses: their format (six hex pairs split by colons) and whether two name the
 * same device (case and separators aside).
 */
public class MacUtil {

    public static boolean checkMacFormat(String mac) {
        // Colons only: "AA-BB-CC-DD-EE-FF" fails here, although matchMACs accepts it.
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    public static boolean matchMACs(String mac1, String mac2) {
        if (mac1 == null || mac2 == null) {
            // Null never matches anything, not even another null.
            return false;
        }
        // E.g. "aa:bb:cc:dd:ee:ff" matches "AABBCCDDEEFF".
        return strip(mac1).equalsIgnoreCase(strip(mac2));
    }

    private static String strip(String mac) {
        return mac.replace(":", "").replace("-", "").trim();
    }
}
