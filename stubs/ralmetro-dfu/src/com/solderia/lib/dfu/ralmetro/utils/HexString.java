/* Stand-in for the Ralmetro DFU SDK (device-side vendor library): writes numbers in hex for its log texts. */
package com.solderia.lib.dfu.ralmetro.utils;

public final class HexString {

    private HexString() {
    }

    /**
     * Appends value as byteCount bytes of hex, most significant first (0x1000 in 4 bytes: "00001000"),
     * with separator between the bytes when it is not null.
     */
    public static StringBuilder toHexString(long value, int byteCount, boolean upperCase, String separator, StringBuilder builder) {
        for (int i = byteCount - 1; i >= 0; i--) {
            String hex = String.format(upperCase ? "%02X" : "%02x", (value >>> (8 * i)) & 0xFF);
            builder.append(hex);
            if (separator != null && i > 0) {
                builder.append(separator);
            }
        }
        return builder;
    }
}
