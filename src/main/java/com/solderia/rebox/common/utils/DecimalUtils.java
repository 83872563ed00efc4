/*
 * Rounds to two decimals. formatDecimal returns text with at least one integer digit, and
 * float2double returns a double parsed back from US-formatted text.
 */
package com.solderia.rebox.common.utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * @desc 保留两位小数.
 */
public class DecimalUtils {
    public static String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(value);
    }

    //double保留小数点后两位
    public static double float2double(float value) {
        return Double.parseDouble(String.format(Locale.US, "%.2f", value));
    }
}
