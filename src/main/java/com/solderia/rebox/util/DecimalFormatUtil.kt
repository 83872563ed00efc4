/*
 * Formats a Double with at least two integer digits and two or one decimal places, building a new
 * DecimalFormat on each read, e.g. 5.236 becomes "05.24" or "05.2".
 */
package com.solderia.rebox.util

import java.text.DecimalFormat

object DecimalFormatUtil {
    val decimalFormat00: DecimalFormat
        get() = DecimalFormat("##00.00")

    val decimalFormat0: DecimalFormat
        /***
         * 保留1位小数
         */
        get() = DecimalFormat("##00.0")

    /***
     * 保留两位小数
     */
    fun getDecimalFormat00Data(value: Double?): String {
        return decimalFormat00.format(value)
    }

    /***
     * 保留1位小数
     */
    fun getDecimalFormat0Data(value: Double?): String {
        return decimalFormat0.format(value)
    }
}
