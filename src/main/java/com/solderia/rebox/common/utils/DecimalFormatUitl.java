/*
 * Builds a new DecimalFormat on each call, with at least two integer digits and two or one
 * decimals, so 3.456 becomes "03.46".
 */
package com.solderia.rebox.common.utils;

import java.text.DecimalFormat;

public class DecimalFormatUitl {
    public static DecimalFormat getDecimalFormat00() {
        return new DecimalFormat("##00.00");
    }

    public static DecimalFormat getDecimalFormat0() {
        return new DecimalFormat("##00.0");
    }

    public static String getDecimalFormat00Data(Double value) {
        return getDecimalFormat00().format(value);
    }

    public static String getDecimalFormat0Data(Double value) {
        return getDecimalFormat0().format(value);
    }
}
