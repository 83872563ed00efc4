/*
 * Holds named numeric constants and a formatter that turns a byte array into readable hex text.
 */
package com.solderia.rebox.ble.util

object NumberUtil {
    const val ZERO = 0
    const val ONE = 1
    const val TWO = 2
    const val THREE = 3
    const val FOUR = 4
    const val FIVE = 5
    const val SIX = 6
    const val SEVEN = 7
    const val EIGHT = 8
    const val NINE = 9
    const val TEN = 10
    const val DECIMAL = 10
    const val HEX = 16
    const val OCT = 8
    const val DOUBLE_HEX = 32
    const val DOZEN = 12
    const val DOUBLE_DOZEN = 24
    const val TRIPLE_DOZEN = 36
    const val HALF_CIRC = 180
    const val CIRCLE = 360
    const val HALF_FLOAT = 0.5f
    const val ONE_FLOAT = 1.0f
    const val ONE_LONG = 1L
    const val ONE_K = 1024
    const val MILLION = 1_000_000
    const val HUNDRED = 100
    const val THOUSAND = 1000
    const val MINUS_ONE = -1
    /**
     * Equals 24 × 60 × 60 × 1000.
     */
    const val MILLISECONDS_IN_A_DAY = 86400000L

    fun toHexString(bytes: ByteArray): String {
        val buffer = StringBuffer()
        for (b in bytes) {
            // Negative bytes print unsigned as two lowercase digits, so -1 gives ff.
            val str = String.format("%02x", b)
            // A space follows every byte, including the last, so [10, -1] gives "0a ff " and an
            // empty array gives empty text.
            buffer.append(str).append(" ")
        }
        return buffer.toString()
    }
}
