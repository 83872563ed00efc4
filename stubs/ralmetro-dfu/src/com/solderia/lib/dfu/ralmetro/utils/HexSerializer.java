/* Stand-in for the Ralmetro DFU SDK (device-side vendor library): reads little-endian unsigned values
 * of 1 to 8 bytes one after the other from the bytes a chip reports. */
package com.solderia.lib.dfu.ralmetro.utils;

public class HexSerializer {
    private final byte[] data;
    private int position;

    public HexSerializer(byte[] data) {
        this.data = data;
    }

    /** The next size bytes as a little-endian unsigned number; bytes past the end read as 0. */
    public long get(int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            int index = position + i;
            long b = index < data.length ? data[index] & 0xFF : 0;
            value |= b << (8 * i);
        }
        position += size;
        return value;
    }
}
