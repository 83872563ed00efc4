package com.solderia.rebox.Utils;

/**
 * Numbers in the device's frames: little-endian 32-bit integers and IEEE floats.
 */
public class ByteReadUtils {

    public static int readInt(byte[] bytes, int offset) {
        // The lowest byte comes first, so 01 00 00 00 reads as 1. offset + 3 must lie inside the
        // array.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
    }

    public static float readFloat(byte[] bytes, int offset) {
        return Float.intBitsToFloat(readInt(bytes, offset));
    }
}
