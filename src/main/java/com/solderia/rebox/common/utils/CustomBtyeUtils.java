package com.solderia.rebox.common.utils;

/**
 * The high-temperature reminder command for a device (as V3's ControlCenterClient writes it):
 * 0x55 0x00 0x02 0x22, the threshold as tenths of a degree above 37.5 and the interval index (up to
 * 16 minutes: 1, 31: 2, 61: 3, 91: 4, else 0).
 */
public class CustomBtyeUtils {

    public static byte[] getBytesRind(long inTime, float temp) {
        int index = 0;
        // The time is in milliseconds. Up to 6 minutes, and over 91, the index is 0.
        if (inTime > 6 * 60 * 1000) {
            if (inTime <= 16 * 60 * 1000) {
                index = 1;
            } else if (inTime <= 31 * 60 * 1000) {
                index = 2;
            } else if (inTime <= 61 * 60 * 1000) {
                index = 3;
            } else if (inTime <= 91 * 60 * 1000) {
                index = 4;
            }
        }
        // Truncated toward zero: 38.0 gives 5 and 37.0 gives -5. Values outside -128..127 wrap
        // when cast to a byte.
        byte tempByte = (byte) (int) (temp * 10 - 375);
        return new byte[]{0x55, 0x00, 0x02, 0x22, tempByte, (byte) index};
    }
}
