/*
 * Strips colons from 12-character strings and uppercases them; other strings are returned
 * unchanged.
 */
package com.solderia.rebox.extensions

fun String.verifyMac(): String {
    return if (length == 12) {
        this.replace(":".toRegex(), "").uppercase()
    } else {
        this
    }
}
