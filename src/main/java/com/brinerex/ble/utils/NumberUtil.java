/*
 * Holds named numeric constants and a hex formatter whose output matches BytesUtil.toHexString.
 */
package com.brinerex.ble.utils;

public class NumberUtil {
    public static final float HALF_FLOAT = 0.5f;
    public static final float ONE_FLOAT = 1.f;

    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;

    public static final int DOZEN = 12;
    /**
     * Derived from DOZEN, giving 24 and 36.
     */
    public static final int DOUBLE_DOZEN = 2*DOZEN;
    public static final int TRIPLE_DOZEN = 3*DOZEN;
    public static final int HALF_CIRC = 180;
    /**
     * 2 × 180 = 360.
     */
    public static final int CIRCLE = 2*HALF_CIRC;

    public static final long ONE_LONG = 1L;

    public static final int   OCT  = 8;
    public static final int   HEX = 16;
    /**
     * 2 × 16 = 32.
     */
    public static final int   DOUBLE_HEX = 2*HEX;
    public static final int   DECIMAL  = 10;

    public static final int   HUNDRED  = 100;
    public static final int   THOUSAND = 1000;
    public static final int   MILLION  = 1000000;

    /**1 kilo*/
    public static final int   ONE_K = 1024;

    /**
     * The product is computed in int arithmetic before widening to long; 86,400,000 fits within
     * int range.
     */
    public static final long  MILLISECONDS_IN_A_DAY = 24*60*60*1000;

    public static final int MINUS_ONE = -1;

    public static String toHexString(byte[] bytes) {
        // Each byte becomes two lowercase hex digits and a space, so {0x01,0x7F} gives "01 7f "
        // with a trailing space; null throws NullPointerException.
        StringBuffer buffer = new StringBuffer();
        for (byte aByte : bytes) {
            buffer.append(String.format("%02x", aByte) + " ");
        }
        return buffer.toString();
    }

}
