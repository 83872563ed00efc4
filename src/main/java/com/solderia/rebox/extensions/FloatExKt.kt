/*
 * Formats a float with a fixed count of decimals, such as 3.14159f giving "3.14".
 */
package com.solderia.rebox.extensions

fun Float.toFixed(decimals: Int = 2): String {
    require(decimals in 0..8) { "decimals must be between 0 and 8" }
    return "%.${decimals}f".format(this)
}
