/*
 * Stateless string helpers on a singleton object. One splits a Bluetooth LE device name into a
 * prefix and a suffix. One reports whether a string contains any character from a fixed set of
 * ASCII and full-width punctuation or whitespace. One scans for emoji by checking UTF-16 chars
 * against fixed ranges. The three functions share no state.
 */
package com.solderia.rebox.util

import java.util.regex.Pattern

object StringUtils {

    /**
     * Always returns a two-element array; for null input both elements stay null.
     */
    fun analysisBleName(bleName: String?): Array<String?> {
        var array = arrayOfNulls<String>(2)

        if (bleName == null) {
            return array
        }

        var spIndex = bleName.indexOf("_")

        // This holds only when at least four chars follow the first underscore, so `spIndex + 5`
        // is within bounds. For "ABC_1234XYZ", spIndex is 3 and the length is 11, which gives
        // "ABC_1234" and "XYZ". With exactly four chars after the underscore, the second part is
        // "". With no underscore, or a shorter tail, the whole name is returned with "".
        if (spIndex > -1 && bleName.length > spIndex + 4) {
            array[0] = bleName.substring(0, spIndex + 5)
            array[1] = bleName.substring(spIndex + 5)
        } else {
            array[0] = bleName
            array[1] = ""
        }

        return array
    }

    fun isSpecialChar(str: String): Boolean {

        var regex = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t"

        var p = Pattern.compile(regex)

        var m = p.matcher(str)

        // `find` succeeds on the first match anywhere in the string, so a single space, underscore
        // or newline is enough to return true.
        return m.find()
    }


    fun containsEmoji(source: String): Boolean {
        val len = source.length
        for (i in 0 until len) {
            // This walks UTF-16 chars rather than code points, so characters outside the BMP
            // arrive as surrogate pairs.
            val codePoint: Char = source[i]

            // high surrogate: combine with the next char and check the supplementary emoji range
            if (codePoint in '\uD800'..'\uDBFF'){
                // A high surrogate as the last character has no low surrogate to join.
                if (i < len - 1) {
                    val codePoint: Int = Character.toCodePoint(codePoint, source[i + 1])
                    if (codePoint >= 0x1D000 && codePoint <= 0x1F77F) {
                        return true
                    }
                }

                continue
            }

            // BMP symbol blocks count as emoji, except U+263B.
            if (codePoint in '\u2100'..'\u27ff' && codePoint != '\u263b'){
                return true
            }

            if (codePoint in '\u2B05'..'\u2B07'){
                return true
            }

            if (codePoint in '\u2934'..'\u2935'){
                return true
            }

            if (codePoint in '\u3297'..'\u3299'){
                return true
            }

            if (codePoint == '\u00a9'
                || codePoint == '\u00ae'
                || codePoint == '\u303d'
                || codePoint == '\u3030'
                || codePoint == '\u2b55'
                || codePoint == '\u2b1c'
                || codePoint == '\u2b1b'
                || codePoint == '\u2b50'
                || codePoint == '\u231a'
            ) {
                return true
            }

            // Any char followed by U+20E3, the combining enclosing keycap, counts as emoji, so "1"
            // plus U+20E3 returns true.
            if (source.length > 1) {
                if (i < source.length - 1) {
                    if (source[i + 1].code == '\u20e3'.code) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
