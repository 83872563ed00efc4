/*
 * Rounds a Float to two decimal places, either as text or back as a Float.
 */
package com.solderia.rebox.util

import java.text.DecimalFormat
import java.util.Locale

object DecimalUtil {
    /**
     * 把数据处理成只有2位小数
     */
    fun formatDecimal(value: Float): String {
        val decimalFormat = DecimalFormat("#0.00")
        //格式化小数
        return decimalFormat.format(value)
    }

    fun float2Float(value: Float): Float {
        // Locale.ROOT keeps the dot separator that toFloat can parse; float2FloatString uses the
        // default locale instead.
        return String.format(Locale.ROOT, "%.2f", value).toFloat()
    }

    fun float2FloatString(value: Float): String {
        return String.format("%.2f", value)
    }
}
