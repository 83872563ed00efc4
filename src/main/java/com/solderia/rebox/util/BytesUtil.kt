/*
 * Converts byte arrays to hexadecimal text in two formats: lowercase pairs each followed by a
 * space, or uppercase pairs with no separator.
 */
package com.solderia.rebox.util

import java.util.Locale

object BytesUtil {
    /**
     * 字节数组转16进制
     *
     * @param data 需要转换的byte数组
     * @return 转换后的Hex字符串
     */
    fun toHexString(data: ByteArray): String {
        val sb = StringBuffer()
        sb.setLength(0)
        for (i in data.indices) {
            // %x prints a negative byte as its unsigned value, so [0x0A, -1] gives "0a ff " with a
            // trailing space.
            val str = String.format("%02x", data[i])
            sb.append(str + " ")
        }
        return sb.toString()
    }

    /**
     * byte数组 转成 字符串
     *
     * @return string
     */
    fun byte2hex(b: ByteArray?): String {
        // 一个字节的数，
        // 转成16进制字符串
        if (b == null) {
            throw IllegalArgumentException(
                "Argument b ( byte array ) is null! ")
        }
        var str = ""
        for (i in b.indices) {
            // Masking with 0xff maps negative bytes to 0..255, and the padding below turns 0x0A,
            // "A", into "0A".
            val tmp = Integer.toHexString(b[i].toInt() and 0xff)
                .uppercase(Locale.getDefault())
            str += if (tmp.length == 1) {
                "0$tmp"
            } else {
                tmp
            }
        }
        return str
    }
}
