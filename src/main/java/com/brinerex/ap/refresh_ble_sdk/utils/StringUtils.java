package com.brinerex.ap.refresh_ble_sdk.utils;

/**
 * Device names and serial numbers: a Bluetooth name split into its type and the rest (as the app's
 * ble.util.StringUtils does), whether a text is letters and digits only.
 */
public class StringUtils {

    /**
     * The result array has the shape the app's parser gives; the SDK adds no splitting of its own.
     */
    public static String[] analysisBleName(String bleName) {
        return com.solderia.rebox.ble.util.StringUtils.INSTANCE.analysisBleName(bleName);
    }

    /**
     * Null and empty give false, and so does any space, symbol or non-ASCII letter.
     */
    public static boolean isLetterDigit(String text) {
        return text != null && text.matches("^[a-zA-Z0-9]+$");
    }
}
