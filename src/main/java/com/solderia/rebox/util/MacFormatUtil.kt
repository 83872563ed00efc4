/*
 * Converts MAC addresses between the bare uppercase twelve-hex form and the colon form.
 */
package com.solderia.rebox.util

import java.util.Locale

/**
 * MAC 地址格式：去掉分隔符的 "AABBCCDDEEFF"（本地存储和 map 的 key）与带冒号的 "AA:BB:CC:DD:EE:FF"（蓝牙扫描到的地址）。
 */
object MacFormatUtil {

    fun macRemoveDelimiter(mac: String): String {
        return mac.replace(":", "").uppercase(Locale.ROOT)
    }

    /**
     * 12 位十六进制地址转为冒号分隔的格式；其它输入原样返回。
     */
    fun formatToMac(mac: String): String {
        val plain = macRemoveDelimiter(mac)
        // Dashed or short input fails this check and comes back unchanged, not uppercased.
        if (!plain.matches(Regex("[0-9A-F]{12}"))) return mac
        return plain.chunked(2).joinToString(":")
    }
}
