package com.solderia.rebox.Utils;

import android.util.Patterns;

/**
 * Sign-in input: a mainland mobile number, or (as account) an e-mail address.
 */
public class InputValidator {

    public static boolean isValidPhone(String text) {
        // Exactly 11 digits starting with 1. A leading +, spaces or dashes fail.
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isValidAccount(String text) {
        return isValidPhone(text) || (text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches());
    }
}
