// Stand-in for FastBle's com.clj.fastble.utils.HexUtil (library not served by any registry here):
// bytes as a hex string, for the app's log lines.
package com.clj.fastble.utils;

public class HexUtil {
    public static String encodeHexStr(byte[] data) {
        return encodeHexStr(data, true);
    }

    public static String encodeHexStr(byte[] data, boolean toLowerCase) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format(toLowerCase ? "%02x" : "%02X", b & 0xFF));
        return sb.toString();
    }
}
