package com.solderia.rebox.Utils;

/**
 * The signed-in user's authorization level for a device user (alevel): 0 the user's own, 1 one the
 * user is authorized to watch; and the number checks of the settings screens.
 */
public class AuthLevelUtils {

    public static boolean isOwner(String alevel) {
        return "0".equals(alevel);
    }

    public static boolean isAuthorized(String alevel) {
        return "1".equals(alevel);
    }

    public static boolean isAuthorizedLevel(String alevel) {
        return isAuthorized(alevel);
    }

    public static boolean hasValue(String text) {
        // Blank text and the literal text "null" both count as no value.
        return text != null && !text.trim().isEmpty() && !"null".equals(text);
    }

    public static boolean isInteger(String text) {
        // Only digits, with an optional leading minus. "+1", spaces and exponents fail.
        return text != null && text.matches("-?\\d+");
    }

    public static boolean isDecimal(String text) {
        // Digits must stand on both sides of the point, so "1." and ".5" are not decimals.
        return text != null && text.matches("-?\\d+\\.\\d+");
    }

    public static boolean isNumeric(String text) {
        return isInteger(text) || isDecimal(text);
    }
}
