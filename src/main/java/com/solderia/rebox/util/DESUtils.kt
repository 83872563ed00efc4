/*
 * Encrypts and decrypts strings with Triple DES (DESede) and carries the ciphertext as uppercase
 * hex. Encryption runs UTF-8 bytes through the cipher and then byte2hex. Decryption runs hex2byte,
 * then the cipher, then UTF-8 decoding. The one-argument overloads pass a fixed key, and any
 * exception inside the try blocks returns the literal "default".
 */
package com.solderia.rebox.util

import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object DESUtils {
    fun encrypt(connect: String): String {
        return encrypt(connect, "REPLACE_WITH_24_BYTE_KEY")
    }

    fun decrypt(connect: String?): String {
        return decrypt(connect, "REPLACE_WITH_24_BYTE_KEY")
    }

    /**
     * 加密
     *
     * @param inStr     需要加密的字串
     * @param secretKey 加密秘钥
     * @return String 返回加密后的密文，失败时返回 "default"
     */
    fun encrypt(inStr: String, secretKey: String): String {
        val skey = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "DESede")
        val key: SecretKey = skey
        try {
            val cipher = Cipher.getInstance("DESede")
            // A key whose UTF-8 bytes are not a valid DESede key length makes init throw, which
            // the catch turns into "default".
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val byteS = inStr.toByteArray(Charsets.UTF_8)
            val doFinal = cipher.doFinal(byteS)
            return byte2hex(doFinal)
        } catch (e: Exception) {
            return "default"
        }
    }

    /**
     * 解密
     *
     * @param inStr     需要解密的字串
     * @param secretKey 解密秘钥
     * @return String 返回解密后的明文，失败时返回 "default"
     */
    fun decrypt(inStr: String?, secretKey: String): String {
        val skey = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "DESede")
        val key: SecretKey = skey
        try {
            val cipher = Cipher.getInstance("DESede")
            cipher.init(Cipher.DECRYPT_MODE, key)
            // hex2byte gives null for null, empty, odd-length or non-hex input; doFinal then
            // rejects the null array and the catch returns "default".
            val bytes = hex2byte(inStr)
            val doFinal = cipher.doFinal(bytes)
            return String(doFinal, charset = Charsets.UTF_8)
        } catch (e: Exception) {
            return "default"
        }
    }

    private fun byte2hex(digest: ByteArray): String {
        val hs = StringBuffer()
        var stmp = ""
        for (n in digest.indices) {
            // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes ff rather than
            // ffffffff; single digits are zero-padded, e.g. 5 becomes 05.
            stmp = Integer.toHexString(digest[n].toInt() and 0XFF)
            if (stmp.length == 1) hs.append("0$stmp")
            else hs.append(stmp)
        }
        return hs.toString().uppercase(Locale.getDefault())
    }

    fun hex2byte(hexStr: String?): ByteArray? {
        var hexStr = hexStr
        if (hexStr == null) return null
        hexStr = hexStr.trim { it <= ' ' }
        // 空串或奇数长度不是合法的十六进制串
        if (hexStr.isEmpty() || hexStr.length % 2 == 1) return null
        var b: ByteArray? = null
        val length = hexStr.length / 2
        b = ByteArray(length)
        try {
            var i = 0
            while (i < hexStr.length) {
                // Each pair is decoded as a hex number, e.g. "FF" gives 255, which toByte wraps to
                // -1; a non-hex pair throws and the whole result becomes null.
                b[i / 2] = Integer.decode("0x" + hexStr.substring(i, i + 2)).toByte()
                i = i + 2
            }
        } catch (e: Exception) {
            return null
        }
        return b
    }
}
