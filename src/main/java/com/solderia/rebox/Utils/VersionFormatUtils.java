package com.solderia.rebox.Utils;

/**
 * A version number as text: 10203 becomes "1.2.3" (two decimal digits a part).
 */
public class VersionFormatUtils {

    public static String format(int version) {
        // Parts are not padded: 10203 gives "1.2.3" and 10230 gives "1.2.30".
        return (version / 10000) + "." + (version / 100 % 100) + "." + (version % 100);
    }
}
