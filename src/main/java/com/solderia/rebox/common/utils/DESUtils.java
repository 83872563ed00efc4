package com.solderia.rebox.common.utils;

/**
 * Encrypts account fields as the server expects (the app's util.DESUtils).
 */
public class DESUtils {

    public static String encrypt(String text) {
        // Only passes on, so both classes always encrypt alike.
        return com.solderia.rebox.util.DESUtils.INSTANCE.encrypt(text);
    }
}
