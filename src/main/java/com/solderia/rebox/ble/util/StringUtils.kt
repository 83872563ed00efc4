/*
 * Splits a BLE name four characters after its first underscore, so "AB_CDEFGH" gives "AB_CDEF" and
 * "GH"; other names stay whole with an empty serial, and a null name gives two nulls.
 */
package com.solderia.rebox.ble.util

object StringUtils {
    fun analysisBleName(bleName: String?): Array<String?> {
        val ss = arrayOfNulls<String>(2)
        if (bleName == null) {
            return ss
        }
        val i = bleName.indexOf("_")
        if (i > -1 && bleName.length > 4 + i) {
            ss[0] = bleName.substring(0, i + 5)
            ss[1] = bleName.substring(i + 5)
        } else {
            ss[0] = bleName
            ss[1] = ""
        }
        return ss
    }
}
