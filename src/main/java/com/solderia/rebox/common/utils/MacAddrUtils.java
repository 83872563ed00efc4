/*
 * Converts MAC addresses between the bare 12-hex-digit form and a delimited form.
 */
package com.solderia.rebox.common.utils;

import java.util.regex.Pattern;

public class MacAddrUtils {

    public static String handleMacAddr(String macAddr){
        return macAddrRemoveDelimiter(macAddr);
    }

    /**
     * 移除分隔符
     *
     * @param macAddr
     * @return
     */
    public static String macAddrRemoveDelimiter(String macAddr) {
        if (macAddr != null) {
           // Only colons are removed; hyphens or other separators stay. For example,
           // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
           return macAddr.replaceAll(":", "").toUpperCase();
        }
        return null;
    }

    /**
     * 添加默认分隔符
     *
     * @param macAddr
     * @return
     */
    public static String macAddrAddDelimiter(String macAddr) {
        // Anything longer than 12 characters is returned unchanged as already delimited. Anything
        // shorter, or non-hex input of length 12, throws below.
        if (macAddr.length() > 12) {
            return macAddr;
        }
        if (Pattern.compile("[0-9a-fA-F]{12}").matcher(macAddr).matches() == false) {
            throw new IllegalArgumentException("mac format is error");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 12; i++) {
//            mac符合规则，起始位置与结束位置回环 0->1 2->3 4->5 6->7 8->9 10->11
            char data = macAddr.charAt(i);
            builder.append(data);
            // A colon follows odd indexes 1, 3, 5, 7 and 9, giving five separators and none at the
            // end. For example, "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF", with letter case kept.
            if (((i & 1) == 1) && (i <= 9)) {
                builder.append(":");
            }
        }
        return builder.toString();
    }

    /**
     * 根据分隔符分割Mac
     *
     * @param macAddr
     * @param delimiter
     * @return
     */
    public static String macAddrAddDelimiter(String macAddr, String delimiter) {
        // There is no length shortcut here, so input must be exactly 12 hex digits or an
        // IllegalArgumentException is thrown.
        if (Pattern.compile("[0-9a-fA-F]{12}").matcher(macAddr).matches() == false) {
            throw new IllegalArgumentException("mac format is error");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 12; i++) {
//            mac符合规则，起始位置与结束位置回环 0->1 2->3 4->5 6->7 8->9 10->11
            char data = macAddr.charAt(i);
            builder.append(data);
            if (((i & 1) == 1) && (i <= 9)) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }
}
